/*
 * Base snippet type shared by playlist, video, search and activity responses, which extend it or
 * embed it. Only resourceId varies in presence between them. The other fields are the common
 * title, text, channel and thumbnails.
 */
package com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.app_video;

import com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.app_thumb.VideoThumbnails;

/**
 * Snippet of a YouTube playlist item, video, search result or activity; resourceId is present in
 * playlist items only.
 */
public class VideoSnippet_data {
    /**
     * Kept as the raw string from the response, not parsed into a date.
     */
    private String publishedAt;
    private String title;
    private String description;
    private String channelTitle;
    private VideoThumbnails thumbnails;
    /**
     * Null outside playlist items, so those responses carry the video id elsewhere, such as an
     * item id, the search IdBean or the activity bulletin.
     */
    private ResourceIdBean resourceId;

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
