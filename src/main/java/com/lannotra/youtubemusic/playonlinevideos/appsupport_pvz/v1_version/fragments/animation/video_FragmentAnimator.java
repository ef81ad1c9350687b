package com.lannotra.youtubemusic.playonlinevideos.appsupport_pvz.v1_version.fragments.animation;

/**
 * The four animation resources a fragment transaction runs: enter and exit when a fragment is
 * started, popEnter and popExit when back pops it. 0 means no animation.
 */
public class video_FragmentAnimator {
    protected int enter;
    protected int exit;
    protected int popEnter;
    protected int popExit;

    public video_FragmentAnimator() {
    }

    public video_FragmentAnimator(int enter, int exit, int popEnter, int popExit) {
        this.enter = enter;
        this.exit = exit;
        this.popEnter = popEnter;
        this.popExit = popExit;
    }

    public int getEnter() {
        return enter;
    }

    public int getExit() {
        return exit;
    }

    public int getPopEnter() {
        return popEnter;
    }

    public int getPopExit() {
        return popExit;
    }
}
