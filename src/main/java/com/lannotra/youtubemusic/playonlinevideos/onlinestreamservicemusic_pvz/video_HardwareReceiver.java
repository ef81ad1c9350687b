/*
 * Turns system broadcasts into calls on a HardwareActionListener. The constructor prepares an
 * IntentFilter, startListen registers this receiver with the stored context, and stopListen
 * unregisters it, so the two calls must be paired. onReceive maps the home-key and recent-apps
 * reasons of the close-system-dialogs broadcast, plus the screen-off, screen-on and user-present
 * broadcasts, to the matching listener method.
 */
package com.lannotra.youtubemusic.playonlinevideos.onlinestreamservicemusic_pvz;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;

public class video_HardwareReceiver extends BroadcastReceiver{
    private static final String TAG = video_HardwareReceiver.class.getSimpleName();
    private IntentFilter mFilter;
    private HardwareActionListener mListener;
    private Context mContext;
    final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    final String SYSTEM_DIALOG_REASON_KEY = "reason";
    final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
    private KeyEvent event;

    public video_HardwareReceiver(Context context){
        mContext=context;
        mFilter = new IntentFilter();
        mFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // The media-button and answer actions are registered too, but they match no branch in
        // onReceive, so they call nothing.
        mFilter.addAction(Intent.ACTION_MEDIA_BUTTON);
        mFilter.addAction(Intent.ACTION_SCREEN_ON);
        mFilter.addAction(Intent.ACTION_SCREEN_OFF);
        mFilter.addAction(Intent.ACTION_ANSWER);
        mFilter.addAction(Intent.ACTION_USER_PRESENT);
    }

    public interface HardwareActionListener{
        public void onHomePressed();
        public void onHomeLongPressed();
        public void onScreenOff();
        public void onScreenOn();
        public void onUnlockScreen();
    }

    public void setHardwareActionListener(HardwareActionListener listener){
        mListener = listener;
    }

    public void startListen(){
        mContext.registerReceiver(this, mFilter);
    }

    /**
     * Calling this without an earlier startListen, or calling it twice, makes unregisterReceiver
     * throw IllegalArgumentException.
     */
    public void stopListen(){
        mContext.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Without a listener every broadcast is dropped, so setHardwareActionListener must be
        // called before events have any effect.
        if(mListener==null)
            return;
        if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            // The reason extra tells a home press apart from a recent-apps press; a missing reason
            // or any other reason is ignored.
            String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
            if (reason == null)
                return;
            else if (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)) {
                mListener.onHomePressed();
            }
            else if (reason.equals(SYSTEM_DIALOG_REASON_RECENT_APPS)) {
                // A recent-apps press is reported to the listener as a long home press.
                mListener.onHomeLongPressed();
            }
        }
        //锁屏
        else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
            mListener.onScreenOff();
        }
        //开屏
        else if (action.equals(Intent.ACTION_SCREEN_ON)) {
            mListener.onScreenOn();
        }
        //解锁
        else if (action.equals(Intent.ACTION_USER_PRESENT)) {
            mListener.onUnlockScreen();
        }



    }
}
