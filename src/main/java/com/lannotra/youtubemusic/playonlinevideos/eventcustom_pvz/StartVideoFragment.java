/*
 * Carries a single video_SupportFragment reference, set by the constructor and read through the
 * public field.
 */
package com.lannotra.youtubemusic.playonlinevideos.eventcustom_pvz;

import com.lannotra.youtubemusic.playonlinevideos.appsupport_pvz.v1_version.fragments.video_SupportFragment;

public class StartVideoFragment {
    public video_SupportFragment targetFragment;

    public StartVideoFragment(video_SupportFragment _targetFragment) {
        this.targetFragment = _targetFragment;
    }
}
