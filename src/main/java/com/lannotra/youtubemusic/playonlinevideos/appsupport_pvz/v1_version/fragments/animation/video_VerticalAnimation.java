package com.lannotra.youtubemusic.playonlinevideos.appsupport_pvz.v1_version.fragments.animation;

import com.lannotra.youtubemusic.playonlinevideos.R;

/**
 * A started fragment slides up from the bottom over the one below, which stays in place; back
 * slides it down again.
 */
public class video_VerticalAnimation extends video_FragmentAnimator {

    public video_VerticalAnimation() {
        super(R.anim.v_fragment_enter, R.anim.v_fragment_exit,
                R.anim.v_fragment_pop_enter, R.anim.v_fragment_pop_exit);
    }
}
