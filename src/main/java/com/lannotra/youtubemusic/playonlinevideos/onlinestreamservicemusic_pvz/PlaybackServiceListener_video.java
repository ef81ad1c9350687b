package com.lannotra.youtubemusic.playonlinevideos.onlinestreamservicemusic_pvz;

import android.view.WindowManager;

/**
 * A listener interface for callbacks from the {@link video_PlayBackService_video}
 */

public interface PlaybackServiceListener_video {
    /**
     * Each method returns the window layout parameters for one player state: minimized, maximized,
     * full screen or initial.
     */
    public WindowManager.LayoutParams minimizePlayer();
    public WindowManager.LayoutParams maximizePlayer();
    public WindowManager.LayoutParams fullScreenPlayer();
    public WindowManager.LayoutParams initLayoutParam();
}
