package com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.app_video;

import java.util.List;

/**
 * Response of the YouTube videos list by id: each item carries the video id and its snippet.
 */
public class VideoJson_data {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String id;
        private VideoSnippet_data snippet;

        public String getId() {
            return id;
        }

        public VideoSnippet_data getSnippet() {
            return snippet;
        }
    }
}
