/*
 * Robolectric tests for the daily suggestion notification. In the first test a ScheduleClientvideo
 * bound to video_ScheduleServicevideo sets a repeating alarm. Firing that alarm starts
 * video_NotifyService, which must post one notification and then stop itself. The notification's
 * text must come from the SuggestNotification array and its title must be the app name. A second
 * test starts the service with a bare intent, and a third sends broadcasts straight to
 * video_NotificationPusher. setUp gathers the notification manager, its shadow and the suggestion
 * texts that all three tests share.
 */
package com.lannotra.youtubemusic.playonlinevideos.onlinestreamservicemusic_pvz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.lannotra.youtubemusic.playonlinevideos.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Jobs 17 and 18: the daily alarm reaches video_NotifyService, which has video_NotificationPusher
 * post a suggestion; the pusher alone posts under the given id.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedsNotificationTest {

    private Application app;
    private NotificationManager manager;
    /**
     * Shadow of manager, which lets the tests look up posted notifications by id and count them.
     */
    private ShadowNotificationManager notifications;
    /**
     * Every text a suggestion may carry; which one is picked is not asserted, only that the posted
     * text is among them.
     */
    private List<String> suggestions;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        notifications = shadowOf(manager);
        suggestions = Arrays.asList(app.getResources().getStringArray(R.array.SuggestNotification));
    }

    /**
     * Checks a suggestion stored under the given id. The size check also rules out a second
     * notification posted under some other id.
     */
    private void assertSuggestionPosted(int id) {
        Notification n = notifications.getNotification(id);
        assertEquals(1, notifications.size());
        assertTrue(suggestions.contains(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString()));
        assertEquals(app.getString(R.string.app_name), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void dailyAlarmPostsNotification() {
        // Shadow of the alarm manager, read after scheduling for trigger time and interval, and
        // used to fire the alarm by hand.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ServiceController<video_ScheduleServicevideo> schedule =
                Robolectric.buildService(video_ScheduleServicevideo.class).create();
        // Registers the schedule service's binder so the client's bindService connects to it; the
        // connection callback is posted to the main looper, not run at once.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, video_ScheduleServicevideo.class), schedule.get().onBind(null));
        ScheduleClientvideo client = new ScheduleClientvideo(app);
        Calendar date = Calendar.getInstance();
        // One hour ahead, so the trigger is in the future and must equal date's millis exactly.
        date.add(Calendar.HOUR_OF_DAY, 1);

        // Before the binding arrives, and with no date, nothing is scheduled.
        client.doBindService();
        // Still unbound because the looper has not run, so the client is expected to drop this
        // request.
        client.setAlarmForNotification(date);
        // Runs the pending onServiceConnected, which gives the client its binding.
        shadowOf(Looper.getMainLooper()).idle();
        client.setAlarmForNotification(null);
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        // Now bound, this must schedule one alarm at date repeating every day.
        client.setAlarmForNotification(date);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(date.getTimeInMillis(), alarm.getTriggerAtMs());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());

        // Binding is recorded as a started service too: only what the alarm starts counts.
        shadowOf(app).clearStartedServices();
        // Firing sends the alarm's PendingIntent, which Robolectric records as a started service
        // instead of running it.
        alarms.fireAlarm(alarm);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(video_NotifyService.class.getName(), started.getComponent().getClassName());
        ServiceController<video_NotifyService> notify =
                Robolectric.buildService(video_NotifyService.class, started).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The alarm path posts under id 0.
        assertSuggestionPosted(0);
        assertTrue(shadowOf(notify.get()).isStoppedBySelf());
    }

    @Test
    public void notifyServiceWithoutExtraPostsNothing() {
        // A bare intent with no extras: the service must post nothing and still stop itself.
        ServiceController<video_NotifyService> notify = Robolectric.buildService(video_NotifyService.class,
                new Intent(app, video_NotifyService.class)).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, notifications.size());
        assertTrue(shadowOf(notify.get()).isStoppedBySelf());
    }

    @Test
    public void pushedNotificationUsesGivenId() {
        // Limited to the app's package so only its own receivers get it; NOTIFICATION_ID 7 must
        // become the notification's id.
        app.sendBroadcast(new Intent("push_notification").setPackage(app.getPackageName())
                .putExtra(video_NotificationPusher.NOTIFICATION_ID, 7));
        // Broadcast delivery is posted to the main looper; idling runs onReceive.
        shadowOf(Looper.getMainLooper()).idle();
        assertSuggestionPosted(7);

        // Other actions are ignored, even when sent to the receiver itself.
        manager.cancelAll();
        // setClass aims at the receiver directly, so only the receiver's own action check keeps
        // this from posting.
        app.sendBroadcast(new Intent("other").setClass(app, video_NotificationPusher.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, notifications.size());
    }
}
