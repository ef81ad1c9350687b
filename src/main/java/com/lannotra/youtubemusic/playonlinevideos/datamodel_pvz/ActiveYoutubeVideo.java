package com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz;

import com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.app_thumb.VideoThumbnails;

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

        public static class SnippetBean {
            private String publishedAt;
            private String title;
            private String description;
            private String channelTitle;
            private VideoThumbnails thumbnails;

            public String getPublishedAt() {
                return publishedAt;
            }

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public String getChannelTitle() {
                return channelTitle;
            }

            public VideoThumbnails getThumbnails() {
                return thumbnails;
            }
        }

        public static class ContentDetailsBean {
            private BulletinBean bulletin;

            public BulletinBean getBulletin() {
                return bulletin;
            }

            public static class BulletinBean {
                private ResourceIdBean resourceId;

                public ResourceIdBean getResourceId() {
                    return resourceId;
                }

                public static class ResourceIdBean {
                    private String videoId;

                    public String getVideoId() {
                        return videoId;
                    }
                }
            }
        }
    }
}
