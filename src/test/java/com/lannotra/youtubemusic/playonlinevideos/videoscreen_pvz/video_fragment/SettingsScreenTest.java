/*
 * Robolectric tests cover the settings tab, bottom-bar index 3, and the settings list that
 * openSettingList opens over tab 0 with SettingFragment1, reusing the activity and service helpers
 * of SettingsFavoriteTest. Each test clicks a view, then checks the SETTING_PRES preferences, the
 * shown texts, and intents taken from the started-activity and started-service queues. choose
 * drives the latest AlertDialog, texts flattens a row's TextViews into one pipe-separated string
 * for prefix and substring checks, and switchOf takes a row's last child as its switch. The @After
 * hook resets the static default night mode, since one test turns it on and it would carry into
 * later tests.
 */
package com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_fragment;

import static com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_fragment.SettingsFavoriteTest.idle;
import static com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_fragment.SettingsFavoriteTest.nextService;
import static com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_fragment.SettingsFavoriteTest.openTab;
import static com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_fragment.SettingsFavoriteTest.serviceRunning;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lannotra.youtubemusic.playonlinevideos.MainActivity_pvz;
import com.lannotra.youtubemusic.playonlinevideos.R;
import com.lannotra.youtubemusic.playonlinevideos.givefeedbak_pvz.videoQActivity;
import com.lannotra.youtubemusic.playonlinevideos.trendingvideos_pvz.TrendingvideosActivity;
import com.lannotra.youtubemusic.playonlinevideos.util_pvz.video_Developer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import youtubeapi.YouTubeApiStandIn;

/** Settings tab (job 10) and the settings list screen (job 12). */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    @BeforeClass
    public static void api() {
        YouTubeApiStandIn.startShared();
    }

    @After
    public void dayMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /** Picks a row (none if negative) of the latest choice dialog and presses OK; returns the dialog's row count. */
    static int choose(int which) {
        // Expects the latest dialog to be an AppCompat AlertDialog with a list; which is a list
        // position, so 4 picks the fifth row.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView rows = d.getListView();
        // Skipping the click leaves the row the dialog opened with checked, so OK confirms the
        // stored value unchanged.
        if (which >= 0) rows.performItemClick(null, which, which);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The row count tells the tab's five-size dialog apart from the list's four-size one.
        return rows.getAdapter().getCount();
    }

    static String texts(View v) {
        // Recursion ends at a TextView with its text plus "|"; groups join their children depth
        // first and other views add nothing, so a row titled "Popup player size" showing "0x0"
        // yields "Popup player size|0x0|".
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    static SwitchCompat switchOf(ViewGroup row) {
        // Works only for rows whose switch is the last child.
        return (SwitchCompat) row.getChildAt(row.getChildCount() - 1);
    }

    static Intent chooserTarget(MainActivity_pvz a) {
        // Share and mail start a chooser, and the intent actually offered sits in its
        // EXTRA_INTENT.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void settingsTab() {
        ActivityController<MainActivity_pvz> c = openTab(3);
        MainActivity_pvz a = c.get();
        // Mode 0 is MODE_PRIVATE; this file holds the popup type, dark-mode and toolbar flags that
        // the views write.
        SharedPreferences set = a.getSharedPreferences("SETTING_PRES", 0);

        TextView country = a.findViewById(R.id.count_name);
        // Nothing is stored for the country here, and the tab then shows India.
        assertEquals("India", country.getText().toString());
        a.findViewById(R.id.change_cnt).performClick();
        assertEquals(TrendingvideosActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        serviceRunning(true);
        while (nextService() != null) { }
        a.findViewById(R.id.btn).performClick();
        // Row 4 of the five-row dialog stores type 4 and shows full width at 16:9 with integer
        // division, so for example a width of 320 shows 320x180.
        assertEquals(5, choose(4));
        int w = video_Developer.getWidthScreen(a);
        assertEquals(4, set.getInt("SETTING_POUP_TYPE", -1));
        assertEquals(w + "x" + (w * 9 / 16), ((TextView) a.findViewById(R.id.itemPluginSize)).getText().toString());
        // Because the service is listed as running, the size change also sends an action ending in
        // CHANGE.
        assertTrue(nextService().getAction().endsWith("CHANGE"));
        // OK without a tap keeps the stored size that the dialog shows checked
        set.edit().putInt("SETTING_POUP_TYPE", 2).commit();
        a.findViewById(R.id.btn).performClick();
        choose(-1);
        assertEquals(2, set.getInt("SETTING_POUP_TYPE", -1));
        // In this dialog type 2 is three quarters width at 16:9, w*3/4 by w*27/64, so a width of
        // 320 gives 240x135.
        assertEquals((w * 3 / 4) + "x" + (w * 27 / 64), ((TextView) a.findViewById(R.id.itemPluginSize)).getText().toString());

        set.edit().putBoolean("setting_dark_mode", true).commit();
        // The theme row flips the stored dark-mode flag, here from true to false.
        a.findViewById(R.id.theme_change).performClick();
        assertFalse(set.getBoolean("setting_dark_mode", true));

        SwitchCompat toolbar = a.findViewById(R.id.show_toolbar);
        assertTrue(toolbar.isChecked());
        // Turning the switch off writes false to setting_player_show_toolbar and to key value in
        // the bool file, and the label changes to the toolbar-on string.
        toolbar.performClick();
        assertFalse(set.getBoolean("setting_player_show_toolbar", true));
        assertFalse(a.getSharedPreferences("bool", 0).getBoolean("value", true));
        assertEquals(a.getString(R.string.setting_player_toolbar_on), ((TextView) a.findViewById(R.id.backText)).getText().toString());

        a.findViewById(R.id.feedback).performClick();
        assertEquals(videoQActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    static ActivityController<MainActivity_pvz> openSettingList() {
        // Opens tab 0 and hands a new SettingFragment1 to the activity's start with 0; idling
        // attaches its views before callers look up sv_app_setting.
        ActivityController<MainActivity_pvz> c = openTab(0);
        c.get().start(SettingFragment1.newInstance(), 0);
        idle();
        return c;
    }

    @Test
    public void settingListSwitchesAndPopupSize() {
        ActivityController<MainActivity_pvz> c = openSettingList();
        MainActivity_pvz a = c.get();
        SharedPreferences set = a.getSharedPreferences("SETTING_PRES", 0);
        ViewGroup player = a.findViewById(R.id.sv_app_setting);
        // The three player rows are toolbar switch, popup size and night mode, and the size reads
        // 0x0 before one is chosen.
        assertEquals(3, player.getChildCount());
        assertTrue(texts(player.getChildAt(1)).startsWith("Popup player size|0x0|"));
        assertTrue(texts(player.getChildAt(2)).startsWith("Turn night mode on|"));

        serviceRunning(true);
        while (nextService() != null) { }
        // While the switch is checked the row's label is the _off string; turning it off stores
        // false, swaps in the _on string and, with the service running, sends a HIDE_TOOLBAR
        // action.
        assertTrue(texts(player.getChildAt(0)).startsWith(a.getString(R.string.setting_player_toolbar_off)));
        SwitchCompat toolbar = switchOf((ViewGroup) player.getChildAt(0));
        assertTrue(toolbar.isChecked());
        toolbar.performClick();
        assertFalse(set.getBoolean("setting_player_show_toolbar", true));
        assertTrue(texts(player.getChildAt(0)).startsWith(a.getString(R.string.setting_player_toolbar_on)));
        assertTrue(nextService().getAction().endsWith("HIDE_TOOLBAR"));

        // OK without a tap keeps the stored size that the dialog shows checked
        int w = video_Developer.getWidthScreen(a);
        set.edit().putInt("SETTING_POUP_TYPE", 2).commit();
        player.getChildAt(1).performClick();
        choose(-1);
        assertEquals(2, set.getInt("SETTING_POUP_TYPE", -1));
        // This list maps type 2 to 90% width at 16:9, w*9/10 by w*81/160, so a width of 320 gives
        // 288x162, unlike the tab's mapping.
        assertTrue(texts(player.getChildAt(1)).contains((w * 9 / 10) + "x" + (w * 81 / 160)));
        assertTrue(nextService().getAction().endsWith("CHANGE"));

        // type 4 comes from the five-size dialog of the settings tab: beyond this four-size list
        set.edit().putInt("SETTING_POUP_TYPE", 4).commit();
        player.getChildAt(1).performClick();
        assertEquals(4, choose(3));
        // The four-row list has positions 0 to 3, and picking 3 stores 3, the full-width 16:9 size
        // that type 4 shows in the tab.
        assertEquals(3, set.getInt("SETTING_POUP_TYPE", -1));
        assertTrue(texts(player.getChildAt(1)).contains(w + "x" + (w * 9 / 16)));
        assertTrue(nextService().getAction().endsWith("CHANGE"));

        // Turning night mode on stores the flag, sets the global default to MODE_NIGHT_YES and
        // recreates the activity, so c.get() then returns a new instance.
        switchOf((ViewGroup) player.getChildAt(2)).performClick();
        idle();
        assertTrue(set.getBoolean("setting_dark_mode", false));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // the switch recreated the screen: its rows are back, the night-mode row on, in night mode
        player = c.get().findViewById(R.id.sv_app_setting);
        assertTrue(c.get() != a && player.getChildCount() == 3);
        assertEquals(3, ((ViewGroup) c.get().findViewById(R.id.sv_app_other_setting)).getChildCount());
        assertTrue(texts(player.getChildAt(2)).startsWith(a.getString(R.string.setting_dark_mode_off)));
        assertTrue(switchOf((ViewGroup) player.getChildAt(2)).isChecked());
        assertEquals(Configuration.UI_MODE_NIGHT_YES, c.get().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }

    static void rate() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void settingListRateFeedbackShare() {
        MainActivity_pvz a = openSettingList().get();
        ViewGroup other = a.findViewById(R.id.sv_app_other_setting);
        assertEquals(3, other.getChildCount());
        // The web store link for this package is both the expected share text and the browser
        // fallback target.
        String store = "https://play.google.com/store/apps/details?id=" + a.getPackageName();

        other.getChildAt(1).performClick();
        // The mail row, index 1, wraps a message/rfc822 intent whose body is the output of
        // video_Developer.deviceInfo.
        Intent mail = chooserTarget(a);
        assertEquals("message/rfc822", mail.getType());
        assertEquals(video_Developer.deviceInfo(a), mail.getStringExtra(Intent.EXTRA_TEXT));

        other.getChildAt(2).performClick();
        assertTrue(chooserTarget(a).getStringExtra(Intent.EXTRA_TEXT).contains(store));

        other.getChildAt(0).performClick();
        rate();
        assertEquals("market://details?id=" + a.getPackageName(), shadowOf(a).getNextStartedActivity().getDataString());

        // no store app: the browser opens the store page
        shadowOf(a.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(store)), browser);
        other.getChildAt(0).performClick();
        rate();
        assertEquals(store, shadowOf(a).getNextStartedActivity().getDataString());
    }
}
