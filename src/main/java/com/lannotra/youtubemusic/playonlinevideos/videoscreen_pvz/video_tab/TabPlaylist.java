/*
 * Bottom-bar tab whose root screen is the playlist list. newInstance builds it with an empty
 * arguments Bundle, and video_AbsTab calls newScreen only on first creation to add
 * PlaylistFragment to the tab's container.
 */
package com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_tab;

import android.os.Bundle;

import com.lannotra.youtubemusic.playonlinevideos.appsupport_pvz.v1_version.fragments.video_SupportFragment;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_fragment.PlaylistFragment;

/**
 * Bottom-bar tab for playlist: shows PlaylistFragment.
 */
public class TabPlaylist extends video_AbsTab {

    public static TabPlaylist newInstance() {

        // An empty Bundle still gives the fragment non-null arguments for later reads.
        Bundle args = new Bundle();

        TabPlaylist fragment = new TabPlaylist();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected video_SupportFragment newScreen() {
        return PlaylistFragment.newInstance();
    }
}
