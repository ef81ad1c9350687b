package com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz;

import com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.app_video.VideoSnippet_data;

import java.util.List;

/**
 * Response of a YouTube search list: the video id is under each item's id, not its snippet.
 */
public class SearchVideo_youtube {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private IdBean id;
        private SnippetBean snippet;

        public IdBean getId() {
            return id;
        }

        public SnippetBean getSnippet() {
            return snippet;
        }

        public static class IdBean {
            private String videoId;

            public String getVideoId() {
                return videoId;
            }
        }

        public static class SnippetBean extends VideoSnippet_data {
        }
    }
}
