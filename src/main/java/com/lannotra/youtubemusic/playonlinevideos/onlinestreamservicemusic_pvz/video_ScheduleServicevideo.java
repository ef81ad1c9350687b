package com.lannotra.youtubemusic.playonlinevideos.onlinestreamservicemusic_pvz;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import java.util.Calendar;

/**
 * Bound service whose only job is to set the daily notification alarm for clients in the same
 * process.
 */
public class video_ScheduleServicevideo extends Service {

    private final IBinder mBinder = new ServiceBinder();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("ScheduleService", "Received start id " + startId + ": " + intent);
        // START_STICKY asks the system to recreate the service after it is killed, with a null
        // intent.
        return START_STICKY; // run until explicitly stopped.

    }


    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Class for clients to access. Because we know this service always runs in
     * the same process as its clients, we don't need to deal with IPC.
     */
    public class ServiceBinder extends Binder {
        public video_ScheduleServicevideo getService() {
            return video_ScheduleServicevideo.this;
        }
    }

    /**
     * This is our only API - set the alarm!
     *
     * @param c Calendar to activate the alarm at the correct time
     */
    public void setAlarm(Calendar c) {
        // Runs the task synchronously on the caller's thread. It only registers the alarm.
        new videoAlarmTask(this, c).run();
    }



}
