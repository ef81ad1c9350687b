/*
 * Models the JSON shape of an activities-list response, where each item holds a snippet plus
 * contentDetails. A video id is reached by the chain
 * getContentDetails().getBulletin().getResourceId().getVideoId(). Any link in that chain can be
 * absent.
 */
package com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz;

import com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.app_video.VideoSnippet_data;

import java.util.List;

/**
 * Response of a YouTube activities list; the video id sits in contentDetails.bulletin.resourceId.
 */
public class ActiveYoutubeVideo {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private SnippetBean snippet;
        private ContentDetailsBean contentDetails;

        public SnippetBean getSnippet() {
            return snippet;
        }

        public ContentDetailsBean getContentDetails() {
            return contentDetails;
        }

        /**
         * Adds no fields; the snippet keeps the shared snippet shape.
         */
        public static class SnippetBean extends VideoSnippet_data {
        }

        public static class ContentDetailsBean {
            private BulletinBean bulletin;

            public BulletinBean getBulletin() {
                return bulletin;
            }

            public static class BulletinBean {
                /**
                 * Reuses the playlist-item resourceId type, so its videoId is read the same way.
                 */
                private VideoSnippet_data.ResourceIdBean resourceId;

                public VideoSnippet_data.ResourceIdBean getResourceId() {
                    return resourceId;
                }
            }
        }
    }
}
