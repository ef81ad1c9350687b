package com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.app_video;

/**
 * One item of a YouTube playlistItems list; a missing snippet stays null.
 */
public class VideoItem_list {
    private VideoSnippet_data snippet;

    public VideoSnippet_data getSnippet() {
        return snippet;
    }
}
