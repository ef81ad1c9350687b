/*
 * Bottom-bar tab whose root screen is the trending list. newInstance builds it with an empty
 * arguments Bundle, and video_AbsTab calls newScreen only on first creation to add
 * TrendingFragment to the tab's container.
 */
package com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_tab;

import android.os.Bundle;

import com.lannotra.youtubemusic.playonlinevideos.appsupport_pvz.v1_version.fragments.video_SupportFragment;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_fragment.TrendingFragment;

/**
 * Bottom-bar tab for trending: shows TrendingFragment.
 */
public class TabHome extends video_AbsTab {

    public static TabHome newInstance() {

        // An empty Bundle still gives the fragment non-null arguments for later reads.
        Bundle args = new Bundle();

        TabHome fragment = new TabHome();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected video_SupportFragment newScreen() {
        return TrendingFragment.newInstance();
    }
}
