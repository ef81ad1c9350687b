/*
 * Bottom-bar tab whose root screen is the favourites list. newInstance builds it with an empty
 * arguments Bundle, and video_AbsTab calls newScreen only on first creation to add
 * FavoriteFragment to the tab's container.
 */
package com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_tab;

import android.os.Bundle;

import com.lannotra.youtubemusic.playonlinevideos.appsupport_pvz.v1_version.fragments.video_SupportFragment;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_fragment.FavoriteFragment;

/**
 * Bottom-bar tab for favourites: shows FavoriteFragment.
 */
public class TabPersonal extends video_AbsTab {

    public static TabPersonal newInstance() {

        // An empty Bundle still gives the fragment non-null arguments for later reads.
        Bundle args = new Bundle();

        TabPersonal fragment = new TabPersonal();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected video_SupportFragment newScreen() {
        return FavoriteFragment.newInstance();
    }
}
