package com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.app_thumb;

/**
 * The "high" entry of a YouTube thumbnails object; only its url is read.
 */
public class Video_HighResource {
    private String url;

    public String getUrl() {
        return url;
    }
}
