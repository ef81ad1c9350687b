/*
 * Posts a notification when this receiver gets the push_notification action. The notification is
 * titled with the app name and shows one string picked at random from the SuggestNotification
 * array.
 */
package com.lannotra.youtubemusic.playonlinevideos.onlinestreamservicemusic_pvz;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lannotra.youtubemusic.playonlinevideos.R;

import java.util.Random;

public class video_NotificationPusher extends BroadcastReceiver {

    public static String NOTIFICATION_ID = "notification-id";
    public static String NOTIFICATION = "notification";
    public static String NOTIFICATION_ACTION = "push_notification";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if(action.equals(NOTIFICATION_ACTION)){
            // Show a randomly picked suggestion text
            String suggestions[] =context.getResources().getStringArray(R.array.SuggestNotification);
            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // nextInt(length) picks an index from 0 to length-1; with 5 suggestions it picks 0 to
            // 4, and an empty array would make nextInt throw IllegalArgumentException.
            Notification notification = getNotification(context,suggestions[new Random().nextInt(suggestions.length)]);
            // The id comes from the intent and defaults to 0; posting again with the same id
            // replaces the earlier notification instead of adding a new one.
            notificationManager.notify(intent.getIntExtra(NOTIFICATION_ID, 0), notification);

        }


    }

    private Notification getNotification(Context context, String text) {

        Notification.Builder builder = new Notification.Builder(context);
        builder.setContentTitle(context.getString(R.string.app_name));
        builder.setContentText(text);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        return builder.build();
    }


}
