package com.lannotra.youtubemusic.playonlinevideos.onlinestreamservicemusic_pvz;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.Calendar;

/**
 * Binds to video_ScheduleServicevideo and forwards alarm requests to it once the connection is up.
 */
public class ScheduleClientvideo {


    // The hook into our service
    private video_ScheduleServicevideo mBoundService;
    // The context to start the service in
    private Context mContext;
    // A flag if we are connected to the service or not
    private boolean mIsBound;

    /**
     * Create a new service client for the ScheduleService -
     * we use this from our UI activities
     * @param context to be used
     */
    public ScheduleClientvideo(Context context) {
        // Create a new reference to the context to be used
        mContext = context;
    }

    /**
     * Connect our activity to the service
     */
    public void doBindService() {
        // Establish a connection with the service.
        mContext.bindService(new Intent(mContext, video_ScheduleServicevideo.class), mConnection,
                Context.BIND_AUTO_CREATE);
        // This is set as soon as binding is requested, before onServiceConnected runs, so
        // doUnbindService still unbinds if the connection never arrived.
        mIsBound = true;
    }

    /**
     * Set an alarm for the date passed in
     *
     * @param c date to set the notification alarm for
     */
    public void setAlarmForNotification(Calendar c) {
        // Calls made before the service connects, or with a null date, are silently dropped.
        if (mBoundService != null && c != null) {
            mBoundService.setAlarm(c);
        }
    }

    /**
     * Disconnect our activity from the service
     */
    public void doUnbindService() {
        if (mIsBound) {
            // Detach our existing connection.
            mContext.unbindService(mConnection);
            mIsBound = false;
        }
    }

    private ServiceConnection mConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder binder) {
            // The cast holds because the service's onBind returns its ServiceBinder.
            mBoundService = ((video_ScheduleServicevideo.ServiceBinder)binder).getService();

        }

        public void onServiceDisconnected(ComponentName className) {
            mBoundService = null;
        }
    };

}
