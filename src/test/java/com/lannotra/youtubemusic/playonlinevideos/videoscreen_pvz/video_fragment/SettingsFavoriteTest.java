/*
 * Robolectric tests drive the main activity's favourites and playlist tabs, and their static
 * helpers are also imported by SettingsScreenTest. openTab binds the schedule service, builds the
 * activity and clicks a bottom-bar child, then list forces a layout so RecyclerView rows exist as
 * children, and rowMenu and acceptOverlaySheetTwiceThenLeave act on those rows. Each test seeds a
 * database helper, then reads what taps produce from Robolectric's queues of started services and
 * activities, drained first with nextService so only the tap's intents remain. serviceRunning
 * edits the activity manager's running list, and ShadowSettings toggles the overlay grant that the
 * tests show deciding between playback and the permission sheet.
 */
package com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupMenu;

import com.lannotra.youtubemusic.playonlinevideos.MainActivity_pvz;
import com.lannotra.youtubemusic.playonlinevideos.R;
import com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.app_video.VideoBean_id;
import com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.video_DataHelper;
import com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.video_DataHelper1;
import com.lannotra.youtubemusic.playonlinevideos.onlinestreamservicemusic_pvz.video_PlayBackService_video;
import com.lannotra.youtubemusic.playonlinevideos.onlinestreamservicemusic_pvz.video_ScheduleServicevideo;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.app_permission.app_ActionSheetActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import youtubeapi.YouTubeApiStandIn;

/** Favourites and playlist tabs (jobs 8, 9): list, reload, tap to play, row menus. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFavoriteTest {

    @BeforeClass
    public static void api() {
        YouTubeApiStandIn.startShared();
    }

    /**
     * The title is derived from the id, so "a1" gives "Title a1"; every other field is fixed, so
     * seeded rows differ only by id and title.
     */
    static VideoBean_id video(String id) {
        return new VideoBean_id(id, "Title " + id, "", "android.resource://com.lannotra.youtubemusic.playonlinevideos/drawable/placeholder",
                "Channel", "PT3M", "2024-01-01T00:00:00Z", 1);
    }

    /** Opens the main screen and taps a tab of its bottom bar. */
    static ActivityController<MainActivity_pvz> openTab(int tab) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The binder of a freshly created schedule service is registered for that component before
        // the activity is built, so a bindService made during setup gets this binder back.
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, video_ScheduleServicevideo.class),
                Robolectric.buildService(video_ScheduleServicevideo.class).create().get().onBind(null));
        // setup() drives the activity to resumed; the tab is chosen by bottom-bar child index, and
        // the tests use 1 for favourites, 2 for playlist and 3 for settings.
        ActivityController<MainActivity_pvz> c = Robolectric.buildActivity(MainActivity_pvz.class).setup();
        ((android.view.ViewGroup) c.get().findViewById(R.id.bottomBar)).getChildAt(tab).performClick();
        // Runs posted work so the chosen tab's fragment and list are attached before the caller
        // looks them up.
        idle();
        return c;
    }

    static void idle() {
        // Runs the tasks already due on the main looper; tasks delayed into the future stay
        // queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static RecyclerView list(MainActivity_pvz a, int id) {
        RecyclerView rv = a.findViewById(id);
        // An exact 1080x1920 measure and layout makes the RecyclerView bind its visible rows, so
        // getChildCount and getChildAt see them; callers call list again after a reload to pick up
        // new rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    static void serviceRunning(boolean running) {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new android.content.ComponentName(RuntimeEnvironment.getApplication(), video_PlayBackService_video.class);
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        // true makes the playback service the only running service, false leaves the list empty;
        // the add-to-queue test needs it set to true.
        shadowOf(am).setServices(running ? Collections.singletonList(info) : new ArrayList<ActivityManager.RunningServiceInfo>());
    }

    /** Taps the "more" button of a row and then the given item of its popup menu. */
    static void rowMenu(RecyclerView rv, int row, int itemId) {
        // row is a child index of the laid-out RecyclerView; the popup's listener is then called
        // directly with the item found by id, so no popup window has to be shown.
        rv.getChildAt(row).findViewById(R.id.iv_more_video_option).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(itemId));
        idle();
    }

    /**
     * Taps the row twice, each time accepting the overlay sheet, then leaves the screen; the
     * overlay grant changes after that.
     */
    public static void acceptOverlaySheetTwiceThenLeave(ActivityController<MainActivity_pvz> c, View row) {
        for (int i = 0; i < 2; i++) {
            row.performClick();
            Intent sheet = shadowOf(c.get()).getNextStartedActivity();
            Robolectric.buildActivity(app_ActionSheetActivity.class, sheet).setup().get().findViewById(R.id.ripOpenSetting).performClick();
            assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(c.get()).getNextStartedActivity().getAction());
            // Idling 500 ms between passes lets delayed looper work from the first tap run before
            // the second one.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        // The app op is only set after destroy, so checks made while the screen lives still see
        // the earlier grant.
        c.pause().stop().destroy();
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    static Intent nextService() {
        // Returns the next queued started-service intent or null when the queue is empty; the
        // empty while loops use this to discard intents left by setup.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    @Test
    public void favouritesReloadOnResumeAndTapPlaysTheList() {
        // With overlays allowed, a row tap starts playback instead of the permission sheet.
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<MainActivity_pvz> c = openTab(1);
        RecyclerView rv = list(c.get(), R.id.rv_favorite_list);
        assertEquals(0, rv.getAdapter().getItemCount());

        // The helper writes the same database name the tab reads, but the list only shows the new
        // rows after the pause and resume below.
        video_DataHelper db = new video_DataHelper(c.get(), "db.sqlite");
        db.addToFavorite(video("a1"));
        db.addToFavorite(video("b2"));
        c.pause().resume();
        idle();
        rv = list(c.get(), R.id.rv_favorite_list);
        assertEquals(2, rv.getChildCount());

        // Discards intents started during setup and reload so the next one comes from the tap.
        while (nextService() != null) { }
        rv.getChildAt(1).performClick();
        Intent play = nextService();
        // Tapping row 1 sends the whole two-item list, position 1 and the favourite_list tag, and
        // also stores "favourite" under the default preferences key menu.
        assertEquals("favorite_list", play.getStringExtra("VIDEO_PLAYLIST"));
        assertEquals(1, play.getIntExtra("VIDEO_POS", -1));
        assertEquals(2, play.<VideoBean_id>getParcelableArrayListExtra("VIDEO_LIST").size());
        assertEquals("favourite", PreferenceManager.getDefaultSharedPreferences(c.get()).getString("menu", null));

        // without the overlay grant the tap asks for it
        ShadowSettings.setCanDrawOverlays(false);
        // With the grant off, the tap starts app_ActionSheetActivity instead of a service.
        rv.getChildAt(0).performClick();
        assertEquals(app_ActionSheetActivity.class.getName(),
                shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
        acceptOverlaySheetTwiceThenLeave(c, rv.getChildAt(0));
    }

    @Test
    public void favouriteMenuAddsToRunningQueueAndDeletes() {
        // Seeding before the tab opens means the first load already shows both rows, with no
        // resume needed.
        video_DataHelper db = new video_DataHelper(RuntimeEnvironment.getApplication(), "db.sqlite");
        db.addToFavorite(video("a1"));
        db.addToFavorite(video("b2"));
        ActivityController<MainActivity_pvz> c = openTab(1);
        RecyclerView rv = list(c.get(), R.id.rv_favorite_list);

        // With the service listed as running, "add to play" on row 1 sends an action ending in
        // ADDQUEUE that carries that row's video, b2.
        serviceRunning(true);
        while (nextService() != null) { }
        rowMenu(rv, 1, R.id.add_to_play);
        Intent add = nextService();
        assertTrue(add.getAction().endsWith("ADDQUEUE"));
        assertEquals("b2", add.<VideoBean_id>getParcelableExtra("VIDEO_DATA").getVideoId());

        // Deleting row 0 removes a1 from both the adapter and the database, leaving only b2.
        rowMenu(rv, 0, R.id.delete_from_favorite);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("b2", db.getFavoriteVideo().get(0).getVideoId());
        assertEquals(1, db.getFavoriteVideo().size());
    }

    @Test
    public void playlistTapPlaysAndMenuDeletes() {
        ShadowSettings.setCanDrawOverlays(true);
        // The playlist tab reads video_DataHelper1 on the database named favourites, which is
        // separate from the db.sqlite file used by the favourites tab.
        video_DataHelper1 db = new video_DataHelper1(RuntimeEnvironment.getApplication(), "favourites");
        db.addToFavorite(video("p1"));
        db.addToFavorite(video("p2"));
        ActivityController<MainActivity_pvz> c = openTab(2);
        RecyclerView rv = list(c.get(), R.id.rv_playlist_list);
        assertEquals(2, rv.getChildCount());

        while (nextService() != null) { }
        rv.getChildAt(0).performClick();
        Intent play = nextService();
        // Row 0 plays with the playlist_list tag and position 0.
        assertEquals("playlist_list", play.getStringExtra("VIDEO_PLAYLIST"));
        assertEquals(0, play.getIntExtra("VIDEO_POS", -1));

        rowMenu(rv, 0, R.id.delete_from_playlist);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("p2", db.getFavoriteVideo().get(0).getVideoId());
        // the favourites database is another one
        assertEquals(0, new video_DataHelper(c.get(), "db.sqlite").getFavoriteVideo().size());

        ShadowSettings.setCanDrawOverlays(false);
        // The list is looked up and laid out again after the delete, so row 0 is now p2 when it
        // goes through the overlay sheet flow.
        acceptOverlaySheetTwiceThenLeave(c, list(c.get(), R.id.rv_playlist_list).getChildAt(0));
    }
}
