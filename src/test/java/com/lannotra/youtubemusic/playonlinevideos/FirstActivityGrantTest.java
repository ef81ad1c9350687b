/*
 * Robolectric tests for FirstActivity_pvz's start button and grant dialog, and for a chart tap in
 * MainActivity_pvz while the overlay grant is missing. grant() sets the overlay grant through
 * ShadowSettings and the write-settings grant through the AppOpsManager shadow, so each test fixes
 * both grants before or between steps. With both grants held, the start button goes straight to
 * MainActivity_pvz. Otherwise a dialog shows one row and tick per grant, each row opens its
 * settings page for a result, and the main screen opens once a result finds both grants held.
 */
package com.lannotra.youtubemusic.playonlinevideos;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.app_permission.app_ActionSheetActivity;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_fragment.SettingsFavoriteTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import youtubeapi.YouTubeApiStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityGrantTest {

    private ActivityController<FirstActivity_pvz> controller;
    private FirstActivity_pvz activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so its views can be clicked
        // at once.
        controller = Robolectric.buildActivity(FirstActivity_pvz.class).setup();
        activity = controller.get();
    }

    private static void grant(boolean overlay, boolean writeSettings) {
        ShadowSettings.setCanDrawOverlays(overlay);
        Application app = RuntimeEnvironment.getApplication();
        // The mode is set for this app's own uid and package name.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(),
                writeSettings ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    /** The settings page opened for a result, taken off both of the shadow's queues. */
    private static Intent page(ShadowActivity shadow) {
        // Asserting that the same intent sits on both queues also consumes it from both, so later
        // null checks start clean.
        ShadowActivity.IntentForResult forResult = shadow.getNextStartedActivityForResult();
        assertEquals(forResult.intent, shadow.getNextStartedActivity());
        return forResult.intent;
    }

    private static boolean shown(View tick) {
        return tick.getVisibility() == View.VISIBLE;
    }

    private void clickStart() {
        activity.findViewById(R.id.btn_start).performClick();
        // Idling the main looper runs whatever the click posted, such as showing the dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startWithBothGrantsOpensMainScreen() {
        grant(true, true);
        clickStart();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity_pvz.class.getName(), next.getComponent().getClassName());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void dialogRowsOpenEachGrantPageAndBothGrantsOpenMainScreen() {
        grant(false, false);
        clickStart();
        ShadowActivity shadow = shadowOf(activity);
        // With grants missing, the dialog appears instead of the main screen.
        assertNull(shadow.getNextStartedActivity());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        View overlayTick = dialog.findViewById(R.id.overlay_img);
        View systemTick = dialog.findViewById(R.id.system_img);
        assertFalse(shown(overlayTick));
        assertFalse(shown(systemTick));

        dialog.findViewById(R.id.overlay_text).performClick();
        Intent overlayPage = page(shadow);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlayPage.getAction());
        assertEquals("package:" + activity.getPackageName(), overlayPage.getDataString());
        // The grant is changed before the result is delivered, as if the user turned it on in the
        // settings page.
        grant(true, false);
        // receiveResult hands the result for this intent's request to the activity's
        // onActivityResult.
        shadow.receiveResult(overlayPage, 0, null);
        assertTrue(shown(overlayTick));
        assertFalse(shown(systemTick));
        assertTrue("one grant still missing keeps the dialog", dialog.isShowing());
        assertNull(shadow.getNextStartedActivity());

        // A row whose grant already holds only tells so.
        dialog.findViewById(R.id.overlay_text).performClick();
        assertEquals("Permission Already Granted", ShadowToast.getTextOfLatestToast());
        assertNull(shadow.getNextStartedActivityForResult());

        dialog.findViewById(R.id.system_text).performClick();
        Intent writePage = page(shadow);
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, writePage.getAction());
        grant(true, true);
        shadow.receiveResult(writePage, 0, null);
        assertTrue(shown(systemTick));
        // Once both ticks show, the dialog is dismissed and the main screen is started.
        assertFalse(dialog.isShowing());
        assertEquals(MainActivity_pvz.class.getName(),
                shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void grantsArrivingAfterRecreationOpenMainScreen() {
        grant(false, false);
        clickStart();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.overlay_text).performClick();
        page(shadowOf(activity));
        // recreated while the settings page is open: the new screen has neither dialog nor ticks
        FirstActivity_pvz recreated = controller.recreate().get();
        grant(true, false);
        // Results are delivered directly with request codes 2016 and 1; with only the overlay
        // grant held, nothing starts.
        recreated.onActivityResult(2016, 0, null);
        assertNull(shadowOf(recreated).getNextStartedActivity());
        grant(true, true);
        recreated.onActivityResult(1, 0, null);
        assertEquals(MainActivity_pvz.class.getName(),
                shadowOf(recreated).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dialogTicksShowGrantsAlreadyHeld() {
        grant(false, true);
        clickStart();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shown(dialog.findViewById(R.id.overlay_img)));
        assertTrue(shown(dialog.findViewById(R.id.system_img)));
        dialog.findViewById(R.id.system_text).performClick();
        assertEquals("Permission Already Granted", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void chartTapWithoutOverlayGrantOpensSheetWhoseOkOpensOverlayPage() throws Exception {
        YouTubeApiStandIn.startShared();
        grant(false, true);
        // Reuses MainActivityTabsTest's preparation step before the main screen is built.
        new MainActivityTabsTest().scheduleServiceAnswersBinds();
        ActivityController<MainActivity_pvz> screen = Robolectric.buildActivity(MainActivity_pvz.class).setup();
        MainActivity_pvz main = screen.get();
        RecyclerView chart = main.findViewById(R.id.lv_discovery_list);
        // Polls for up to 200 rounds of 50 ms, about 10 s, idling the main looper each round until
        // the chart's first row is bound; the real sleeps give work outside the main looper time
        // to finish.
        for (int i = 0; i < 200 && chart.findViewHolderForAdapterPosition(0) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        chart.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Without the overlay grant, tapping a chart row opens the action sheet.
        Intent sheetIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(app_ActionSheetActivity.class.getName(), sheetIntent.getComponent().getClassName());

        ActivityController<app_ActionSheetActivity> sheet =
                Robolectric.buildActivity(app_ActionSheetActivity.class, sheetIntent).setup();
        // Advances 500 ms of main-looper time so the sheet's posted work runs before its height is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Expected height is 200 dp in pixels, truncated to int as layout params are: 200 px at
        // density 1.0, 400 px at 2.0.
        float sheetHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200,
                main.getResources().getDisplayMetrics());
        assertEquals((int) sheetHeight, sheet.get().findViewById(R.id.mainContent).getLayoutParams().height);

        // The overlay settings page is looked for on the main activity's started-activity queue.
        sheet.get().findViewById(R.id.ripOpenSetting).performClick();
        Intent overlayPage = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlayPage.getAction());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // After the page opens, the sheet finishes itself.
        assertTrue(sheet.get().isFinishing());
        // Hands over to SettingsFavoriteTest with the chart's first row to continue the flow.
        SettingsFavoriteTest.acceptOverlaySheetTwiceThenLeave(screen, chart.findViewHolderForAdapterPosition(0).itemView);
    }
}
