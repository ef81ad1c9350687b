package com.lannotra.youtubemusic.playonlinevideos.onlinestreamservicemusic_pvz;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by the daily alarm of videoAlarmTask. With INTENT_NOTIFY set it has
 * video_NotificationPusher post the app's notification; either way it then stops.
 */
public class video_NotifyService extends Service {

    public static final String INTENT_NOTIFY = "com.example.tut.service.INTENT_NOTIFY";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent.getBooleanExtra(INTENT_NOTIFY, false)) {
            // Explicit to the app's own receiver, which is not exported.
            sendBroadcast(new Intent(video_NotificationPusher.NOTIFICATION_ACTION)
                    .setClass(this, video_NotificationPusher.class));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
