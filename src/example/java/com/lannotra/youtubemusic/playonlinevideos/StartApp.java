/*
 * Drives one launch of the app under Robolectric, from the launcher screen through both permission
 * grants to the loaded chart. start makes the calls in a fixed order: it registers the
 * schedule-service binder and resets the two grants before any activity exists, then clicks,
 * grants and follows intents. grantOnSystemPage and setWriteSettings change the same shadow grant
 * state that the app reads. idle runs queued main-thread work after each step, so posted dialogs
 * and results appear before the next step reads them.
 */
package com.lannotra.youtubemusic.playonlinevideos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Process;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileOutputStream;

import com.lannotra.youtubemusic.playonlinevideos.onlinestreamservicemusic_pvz.video_ScheduleServicevideo;

import youtubeapi.YouTubeApiStandIn;

/**
 * The start: does the host's part under Robolectric and no more. It starts the API stand-in (the
 * storage stand-in reads stubs/storage), launches the launcher activity, grants the two special
 * permissions on their system pages, follows the main screen, lets the chart load, saves the screen
 * to target/start-home.png and prints the chart's titles.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("API stand-in at " + YouTubeApiStandIn.startShared().baseUrl());
        Context context = RuntimeEnvironment.getApplication();
        // The system answers the main screen's bind to the schedule service.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(context, video_ScheduleServicevideo.class),
                Robolectric.buildService(video_ScheduleServicevideo.class).create().get().onBind(null));

        // A fresh install holds neither special grant.
        ShadowSettings.setCanDrawOverlays(false);
        // MODE_ERRORED marks the write-settings app op as denied for this uid and package.
        setWriteSettings(context, AppOpsManager.MODE_ERRORED);

        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher intent is handed to the activity, so it sees the same intent as a launch
        // from the home screen.
        Activity first = Robolectric.buildActivity(FirstActivity_pvz.class, launcher).setup().get();
        first.findViewById(R.id.btn_start).performClick();
        // Without this idle, the dialog that the click posts would not exist yet for
        // grantOnSystemPage.
        idle();

        // The grant dialog: each row opens its system page, where the user allows the app.
        grantOnSystemPage(first, R.id.overlay_text);
        // Each call takes the next intent started for a result, so the rows are clicked in the
        // order their pages open.
        grantOnSystemPage(first, R.id.system_text);

        Intent main = shadowOf(first).getNextStartedActivity();
        // Started intents are recorded in order; any that are not for MainActivity_pvz are
        // skipped.
        while (!MainActivity_pvz.class.getName().equals(main.getComponent().getClassName())) {
            main = shadowOf(first).getNextStartedActivity();
        }
        System.out.println("Started: " + main.getComponent().getShortClassName());
        // visible() attaches and lays out the window, so the decor view has a real size when it is
        // drawn below.
        Activity home = Robolectric.buildActivity(MainActivity_pvz.class, main).setup().visible().get();

        RecyclerView chart = home.findViewById(R.id.lv_discovery_list);
        long end = System.currentTimeMillis() + 20000;
        // Polls for at most 20 seconds, sleeping 100 ms and idling each time so that responses
        // posted to the main looper get delivered. It stops as soon as the adapter has items and
        // goes on even if time runs out.
        while ((chart.getAdapter() == null || chart.getAdapter().getItemCount() == 0) && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            idle();
        }
        // One more pass lets the rows bound from the last delivery be laid out before drawing.
        idle();

        View root = home.getWindow().getDecorView();
        // The qualifiers give 360 by 640 dp at xhdpi (2x), so a full-screen decor view yields a
        // 720 by 1280 pixel bitmap.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        File png = new File("target/start-home.png");
        // Creates target/ when it is missing, so the first run can write the file.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + png.getAbsolutePath());

        System.out.println("Chart (" + chart.getAdapter().getItemCount() + " videos), shown on screen:");
        // getItemCount counts every video, while child views exist only for the rows that are laid
        // out, so only the visible rows are printed.
        for (int i = 0; i < chart.getChildCount(); i++) {
            TextView title = chart.getChildAt(i).findViewById(R.id.tv_video_title);
            TextView rank = chart.getChildAt(i).findViewById(R.id.chart_position);
            // A rank is optional, and rows without a title view are skipped.
            if (title != null) System.out.println("  " + (rank == null ? "" : rank.getText() + " ") + title.getText());
        }
    }

    /**
     * The grant is set before the result is delivered, so whatever the activity checks on
     * RESULT_OK already sees the permission allowed.
     */
    private static void grantOnSystemPage(Activity first, int row) {
        ShadowAlertDialog.getLatestAlertDialog().findViewById(row).performClick();
        Intent page = shadowOf(first).getNextStartedActivityForResult().intent;
        System.out.println("System page: " + page.getAction());
        if (row == R.id.overlay_text) {
            ShadowSettings.setCanDrawOverlays(true);
        } else {
            setWriteSettings(first, AppOpsManager.MODE_ALLOWED);
        }
        shadowOf(first).receiveResult(page, Activity.RESULT_OK, null);
        idle();
    }

    private static void setWriteSettings(Context context, int mode) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // Sets the mode for this process's uid and package only.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), context.getPackageName(), mode);
    }

    private static void idle() {
        // Runs every task that is due on the main looper now; delayed tasks wait.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
