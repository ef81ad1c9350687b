package com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz;

import com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.app_thumb.VideoThumbnails;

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
    }
}
