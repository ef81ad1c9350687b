package com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.app_thumb;

/**
 * The "default" entry of a YouTube thumbnails object; only its url is read.
 */
public class Apps_DefaultResource {
    private String url;

    public String getUrl() {
        return url;
    }
}
