/*
 * Bottom-bar tab whose root screen is the settings page. newInstance builds it with an empty
 * arguments Bundle, and video_AbsTab calls newScreen only on first creation to add SettingFragment
 * to the tab's container.
 */
package com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_tab;

import android.os.Bundle;

import com.lannotra.youtubemusic.playonlinevideos.appsupport_pvz.v1_version.fragments.video_SupportFragment;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_fragment.SettingFragment;

/**
 * Bottom-bar tab for settings: shows SettingFragment.
 */
public class TabMoreOption extends video_AbsTab {

    public static TabMoreOption newInstance() {

        // An empty Bundle still gives the fragment non-null arguments for later reads.
        Bundle args = new Bundle();

        TabMoreOption fragment = new TabMoreOption();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected video_SupportFragment newScreen() {
        return SettingFragment.newInstance();
    }
}
