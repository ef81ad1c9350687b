package com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.app_thumb;

/**
 * The "medium" entry of a YouTube thumbnails object; only its url is read.
 */
public class VideoMediumResource {
    private String url;

    public String getUrl() {
        return url;
    }
}
