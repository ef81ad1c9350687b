package com.lannotra.youtubemusic.playonlinevideos.eventcustom_pvz;

/**
 * Callbacks of the YouTube iframe player page shown by PlayerView. Every callback is optional to
 * override and runs on the main thread. States are the iframe API's: -1 unstarted, 0 ended,
 * 1 playing, 2 paused, 3 buffering, 5 cued.
 */
public abstract class YouTubeListener_app {

    public void onReady() {
    }

    public void onVideoTitle(String title) {
    }

    public void onStateChange(int state) {
    }
}
