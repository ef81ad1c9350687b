/*
 * Shows the player full screen by taking the player's wrapper view out of the playback service's
 * window container and placing it in this activity's layout, then starting playback. A hardware
 * receiver reports home presses and screen on, off and unlock to this activity. Leaving by back,
 * home, long home or backApp puts the wrapper back into the service's container at index 1, stops
 * the receiver and sends the service an action intent; screen events only send an action intent.
 * The static fields let other components check whether full screen is open.
 */
package com.lannotra.youtubemusic.playonlinevideos;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.lannotra.youtubemusic.playonlinevideos.onlinestreamservicemusic_pvz.video_HardwareReceiver;
import com.lannotra.youtubemusic.playonlinevideos.onlinestreamservicemusic_pvz.video_PlayBackService_video;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.youtubeplayer.PlayerView;

public class FullScreenPlayerActivity_pvz extends Activity implements video_HardwareReceiver.HardwareActionListener {

    /**
     * The player and both views come from static getters on the playback service, so the service
     * must already hold them when this activity is created.
     */
    private PlayerView player;
    private video_HardwareReceiver mHardwareReceiver;
    /**
     * Static, so other components can tell whether full screen is open. Both are set before
     * super.onCreate; active is cleared again when the activity is destroyed.
     */
    public static boolean active = false;
    public static Activity fullScreenAct;
    /**
     * The service's container that the wrapper is borrowed from and later returned to.
     */
    private ViewGroup parent;
    private View playerVideoWraper;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        active = true;
        fullScreenAct = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_player);
        mHardwareReceiver = new video_HardwareReceiver(this);
        LinearLayout layoutFullScreen = (LinearLayout) findViewById(R.id.layout_fullscreen);

        player = video_PlayBackService_video.getPlayer();


        // MATCH_PARENT in both directions makes the wrapper fill the full-screen layout.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        parent = video_PlayBackService_video.getWrapWindowPlayer();
        playerVideoWraper = video_PlayBackService_video.getWrapPlayer();

        // A view can have only one parent, and addView throws IllegalStateException if it already
        // has one, so it is detached first.
        parent.removeView(playerVideoWraper);
        layoutFullScreen.addView(playerVideoWraper, layoutParams);


        player.play();

        // The listener is set before listening starts so that the first events reach this
        // activity.
        mHardwareReceiver.setHardwareActionListener(this);
        mHardwareReceiver.startListen();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        active = false;
        // stopListen may already have run in onBackPressed or a home handler; any exception it
        // throws here is dropped so destruction completes.
        if (mHardwareReceiver != null) {
            try {
                mHardwareReceiver.stopListen();
            } catch (Exception e) {
            }
        }
    }


    @Override
    public void onBackPressed() {

        // Guarded by active, so the wrapper is restored at most once per back press.
        if (active) {
            ((ViewGroup) playerVideoWraper.getParent()).removeView(playerVideoWraper);
            // With the wrapper gone the container holds its other children; if they are [A, B],
            // rebuilding gives [A, wrapper, B]. Any child past index 1 is removed by
            // removeAllViews and not added back.
            View first = parent.getChildAt(0);
            View third = parent.getChildAt(1);
            parent.removeAllViews();

            parent.addView(first);
            parent.addView(playerVideoWraper);
            parent.addView(third);

            mHardwareReceiver.stopListen();

            Intent intent = new Intent(this, video_PlayBackService_video.class);
            // Tells the service that full screen was left with Back.
            intent.setAction("com.lokistudios.stream.music.service.action.FULL_BACKPRESS");
            startService(intent);
        }

        active = false;
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Restores the wrapper the same way as Back, without the active guard, sends a home-press
     * action and closes the activity itself.
     */
    @Override
    public void onHomePressed() {

        ((ViewGroup) playerVideoWraper.getParent()).removeView(playerVideoWraper);
        View first = parent.getChildAt(0);
        View third = parent.getChildAt(1);
        parent.removeAllViews();

        parent.addView(first);
        parent.addView(playerVideoWraper);
        parent.addView(third);
        mHardwareReceiver.stopListen();
        Intent intent = new Intent(this, video_PlayBackService_video.class);
        intent.setAction("com.lokistudios.stream.music.service.action.FULL_SCREENHOMEPRESS");
        startService(intent);

        finish();
    }

    /**
     * Public twin of onHomePressed, sending the same action, for leaving full screen from code.
     */
    public void backApp() {
        ((ViewGroup) playerVideoWraper.getParent()).removeView(playerVideoWraper);
        View first = parent.getChildAt(0);
        View third = parent.getChildAt(1);
        parent.removeAllViews();

        parent.addView(first);
        parent.addView(playerVideoWraper);
        parent.addView(third);
        mHardwareReceiver.stopListen();
        Intent intent = new Intent(this, video_PlayBackService_video.class);
        intent.setAction("com.lokistudios.stream.music.service.action.FULL_SCREENHOMEPRESS");
        startService(intent);

        finish();
    }

    /**
     * A long home press is handled exactly like a short one, with the same action.
     */
    @Override
    public void onHomeLongPressed() {

        ((ViewGroup) playerVideoWraper.getParent()).removeView(playerVideoWraper);
        View first = parent.getChildAt(0);
        View third = parent.getChildAt(1);
        parent.removeAllViews();

        parent.addView(first);
        parent.addView(playerVideoWraper);
        parent.addView(third);

        mHardwareReceiver.stopListen();
        Intent intent = new Intent(this, video_PlayBackService_video.class);
        intent.setAction("com.lokistudios.stream.music.service.action.FULL_SCREENHOMEPRESS");
        startService(intent);

        finish();
    }

    /**
     * Screen events leave the wrapper where it is and only pass the event on to the service.
     */
    @Override
    public void onScreenOff() {
        Intent intent = new Intent(this, video_PlayBackService_video.class);
        intent.setAction("com.lokistudios.stream.music.service.action.FULL_SCREENOFF");
        startService(intent);
    }

    @Override
    public void onScreenOn() {
        Intent intent = new Intent(this, video_PlayBackService_video.class);
        intent.setAction("com.lokistudios.stream.music.service.action.FULL_SCREENON");
        startService(intent);
    }

    @Override
    public void onUnlockScreen() {
        Intent intent = new Intent(this, video_PlayBackService_video.class);
        intent.setAction("com.lokistudios.stream.music.service.action.FULL_SCREENUNLOCK");
        startService(intent);
    }


}
