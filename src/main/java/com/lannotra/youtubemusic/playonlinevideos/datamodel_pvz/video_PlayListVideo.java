package com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz;

import com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.app_video.VideoItem_list;

import java.util.List;

/**
 * One page of a YouTube playlistItems list; nextPageToken is null on the last page.
 */
public class video_PlayListVideo {
    private String nextPageToken;
    private List<VideoItem_list> items;

    public String getNextPageToken() {
        return nextPageToken;
    }

    public List<VideoItem_list> getItems() {
        return items;
    }
}
