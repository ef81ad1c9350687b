/*
 * Robolectric tests of TrendingFragment, which launch() takes as the first child fragment of
 * TabHome on MainActivity_pvz. Its segments show a ranked chart, a genres grid, a channels list
 * and paged trending videos. API calls go to one shared HTTP server started once per class by
 * YouTubeApiStandIn.startShared. Loads finish off the main thread, so waitFor alternates looper
 * idling with real sleeps until a condition holds. launch, idle, waitFor, titles and assertPlayed
 * are public and static, and SettingsCountryTest reuses them. Tests also switch connectivity, the
 * overlay permission, the API's answers and the storage directory.
 */
package com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.lannotra.youtubemusic.playonlinevideos.MainActivity_pvz;
import com.lannotra.youtubemusic.playonlinevideos.R;
import com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.app_video.VideoBean_id;
import com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.video_DataHelper;
import com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.video_DataHelper1;
import com.lannotra.youtubemusic.playonlinevideos.onlinestreamservicemusic_pvz.video_PlayBackService_video;
import com.lannotra.youtubemusic.playonlinevideos.onlinestreamservicemusic_pvz.video_ScheduleServicevideo;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.app_permission.app_ActionSheetActivity;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_tab.TabHome;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import youtubeapi.YouTubeApiStandIn;

/**
 * Jobs 3 to 5 and 7 on the Trending tab of the main screen, against the API and storage
 * stand-ins: the chart, the genres/channels grid, the trending pages, taps and row menus.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTrendingTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private TrendingFragment fragment;
    /**
     * Static because launch() is static; holds the last launched main screen so a test can drive
     * its lifecycle.
     */
    private static ActivityController<MainActivity_pvz> screen;

    @BeforeClass
    public static void api() {
        // Started once for the class; apiDown gets the same instance back from later startShared
        // calls.
        YouTubeApiStandIn.startShared();
    }

    @After
    public void storage() {
        // One test points storage at an empty directory through this property; clearing it after
        // each test keeps later tests from reading it.
        System.clearProperty("firebase.storage.dir");
    }

    /** Opens the main screen, whose first tab shows TrendingFragment. */
    public static TrendingFragment launch() {
        Application app = RuntimeEnvironment.getApplication();
        video_ScheduleServicevideo schedule = Robolectric.buildService(video_ScheduleServicevideo.class).create().get();
        // The main screen binds to the schedule service; registering its binder lets that bind
        // connect.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, video_ScheduleServicevideo.class), schedule.onBind(null));
        // setup() runs the activity through create, start and resume to a visible state.
        screen = Robolectric.buildActivity(MainActivity_pvz.class).setup();
        idle();
        // The cast holds only while TrendingFragment is TabHome's first child fragment.
        return (TrendingFragment) screen.get().findFragment(TabHome.class).getChildFragmentManager().getFragments().get(0);
    }

    public static void idle() {
        // Advances the paused looper's clock by 50 ms, so tasks delayed within that time run too,
        // not only immediate ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Idles the main looper until the condition holds; background work runs meanwhile. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // A 10-second wall-clock limit; the sleeps give background threads time to post results
        // between idles.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            idle();
            Thread.sleep(20);
        }
    }

    /** The titles of the shown rows of a list. */
    public static List<String> titles(RecyclerView list, int id) {
        // Idles first so pending adapter updates are laid out; only attached children are read, so
        // rows off screen are missing.
        idle();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return titles;
    }

    /** The last service start, checked to play the given list from the given position. */
    public static ArrayList<VideoBean_id> assertPlayed(Application app, String playlist, int pos) {
        Intent intent = shadowOf(app).getNextStartedService();
        // Keeps the last of all recorded starts, so starts made earlier, such as during launch,
        // are skipped.
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) intent = next;
        assertEquals(video_PlayBackService_video.ACTION_PLAY, intent.getAction());
        assertEquals(playlist, intent.getStringExtra("VIDEO_PLAYLIST"));
        // Default -1 makes a missing position extra fail.
        assertEquals(pos, intent.getIntExtra("VIDEO_POS", -1));
        return intent.getParcelableArrayListExtra("VIDEO_LIST");
    }

    private RecyclerView list() {
        return (RecyclerView) fragment.getView().findViewById(R.id.lv_discovery_list);
    }

    private View view(int id) {
        return fragment.getView().findViewById(id);
    }

    private void segment(int index) {
        ((ViewGroup) view(R.id.sm_trending_list)).getChildAt(index).performClick();
        idle();
    }

    private void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reads as offline; online is a connected Wi-Fi network.
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void chartOfStoredCountryShowsRanked() throws Exception {
        // Stored before launch so the first chart load uses the VN chart.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("Country", "VN").commit();
        fragment = launch();
        waitFor(() -> list().getChildCount() > 0);
        assertEquals(Arrays.asList("Mua Ha Xanh - Linh Chi", "Pho Co Dem Mua - Bao Tran", "Song Xa - Minh Khang"),
                titles(list(), R.id.tv_video_title).subList(0, 3));
        TextView rank = (TextView) list().getChildAt(1).findViewById(R.id.chart_position);
        // Ranks are zero-padded to two digits, and the colour is the rainbow entry at the row's
        // index.
        assertEquals("02", rank.getText().toString());
        assertEquals(app.getResources().getIntArray(R.array.rainbow)[1], rank.getCurrentTextColor());
        // The loading animation is hidden once rows arrive.
        assertEquals(View.GONE, view(R.id.anim_id).getVisibility());
    }

    @Test
    public void chartTapPlaysWithOverlayGrantElseAsks() throws Exception {
        fragment = launch();
        waitFor(() -> list().getChildCount() > 0);
        // Without the overlay permission, a tap opens app_ActionSheetActivity instead of playing.
        ShadowSettings.setCanDrawOverlays(false);
        list().getChildAt(0).performClick();
        assertEquals(app_ActionSheetActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        ShadowSettings.setCanDrawOverlays(true);
        list().getChildAt(1).performClick();
        ArrayList<VideoBean_id> played = assertPlayed(app, app.getString(R.string.trending_playlist), 1);
        // The whole nine-item chart is handed over, with the tapped row's position.
        assertEquals(9, played.size());
        assertEquals("Dil Ki Dhadkan - Arjun Rao", played.get(1).getVideoTitle());
    }

    @Test
    public void leavingBeforeTheChartArrives() {
        List<Runnable> held = new ArrayList<>();
        // AsyncTask work is collected here instead of run, so it can be released after the screen
        // is gone.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        fragment = launch();
        // The chart fetch ends after the screen is gone; its result must leave the released views alone.
        screen.pause().stop().destroy();
        held.forEach(Runnable::run);
        idle();
        // Launch queues exactly one task; the test passes when running it late throws nothing.
        assertEquals(1, held.size());
    }

    @Test
    public void rowMenuAddsToFavouritesAndPlaylist() throws Exception {
        fragment = launch();
        waitFor(() -> list().getChildCount() > 1);
        int[] items = {R.id.add_to_favorite, R.id.add_to_playlist};
        for (int row = 0; row < 2; row++) {
            list().getChildAt(row).findViewById(R.id.iv_more_video_option).performClick();
            PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
            // The menu's listener is called directly with the item: row 0 adds to favourites, row
            // 1 to the playlist.
            shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(items[row]));
        }
        assertTrue(ShadowToast.showedToast("Added To Favourite"));
        assertTrue(ShadowToast.showedToast("Added To Playlist"));
        // Favourites go to db.sqlite and the playlist to "favourites", each holding its row's
        // video.
        assertEquals("Baarish Aayi - Riya Sen Gupta", new video_DataHelper(app, "db.sqlite").getFavoriteVideo().get(0).getVideoTitle());
        assertEquals("Dil Ki Dhadkan - Arjun Rao", new video_DataHelper1(app, "favourites").getFavoriteVideo().get(0).getVideoTitle());
    }

    @Test
    public void genresSegmentShowsGrid() {
        fragment = launch();
        segment(1);
        // Genres show as a three-column grid.
        assertEquals(3, ((GridLayoutManager) list().getLayoutManager()).getSpanCount());
        assertEquals(Arrays.asList("Pop", "Rock", "Hip Hop"), titles(list(), R.id.square_genres_title).subList(0, 3));
    }

    @Test
    @Config(qualifiers = "vi-rVN")
    public void channelsSegmentForVietnamese() {
        fragment = launch();
        view(R.id.b2).performClick();
        assertEquals("Nhạc Trẻ", titles(list(), R.id.tv_channel_title).get(0));
    }

    @Test
    public void trendingSegmentPagesAndTapPlays() throws Exception {
        fragment = launch();
        segment(2);
        // The first trending page holds 25 items.
        waitFor(() -> list().getAdapter().getItemCount() == 25);
        assertEquals("Top Hits Megamix 2025", titles(list(), R.id.tv_video_title).get(0));

        // Scrolling to the last item asks for the next page, which adds 2 to make 27.
        list().scrollToPosition(24);
        waitFor(() -> list().getAdapter().getItemCount() == 27);
        list().scrollToPosition(26);
        List<String> shown = titles(list(), R.id.tv_video_title);
        assertEquals(Arrays.asList("Ben Song - Thu Ha", "Festival Anthems Live"), shown.subList(shown.size() - 2, shown.size()));

        list().getChildAt(0).performClick();
        // After scrolling, the first child is not item 0, so its adapter position is what must be
        // played.
        int pos = list().getChildAdapterPosition(list().getChildAt(0));
        // The whole 27-item list is handed over, not just the shown rows.
        assertEquals(27, assertPlayed(app, app.getString(R.string.trending_playlist), pos).size());
    }

    @Test
    public void emptyPageEndsPaging() throws Exception {
        fragment = launch();
        segment(2);
        waitFor(() -> list().getAdapter().getItemCount() == 25);
        // The stand-in's last page of the playlist has no token; a token past its end gives a page with no items.
        Field token = TrendingFragment.class.getDeclaredField("nextPageToken");
        token.setAccessible(true);
        // The next load asks for a page past the end, which comes back empty.
        token.set(fragment, "CP27");
        list().scrollToPosition(24);
        waitFor(() -> app.getString(R.string.no_more_video).equals(ShadowToast.getTextOfLatestToast()));
        // An empty page adds nothing and shows the no-more toast.
        assertEquals(25, list().getAdapter().getItemCount());
    }

    @Test
    public void offlineShowsErrorAndRetryLoads() throws Exception {
        setOnline(false);
        fragment = launch();
        assertEquals(View.VISIBLE, view(R.id.ly_internet_error).getVisibility());
        assertEquals(0, list().getAdapter().getItemCount());

        setOnline(true);
        // Retry hides the banner at once, then loads the chart.
        view(R.id.retry_connect).performClick();
        assertEquals(View.GONE, view(R.id.ly_internet_error).getVisibility());
        waitFor(() -> list().getChildCount() > 0);
        assertEquals("Baarish Aayi - Riya Sen Gupta", titles(list(), R.id.tv_video_title).get(0));
    }

    /** While down, the API stand-in answers every call with 503 Service Unavailable. */
    private static void apiDown(boolean down) throws Exception {
        Field field = YouTubeApiStandIn.class.getDeclaredField("server");
        field.setAccessible(true);
        // The server is read from YouTubeApiStandIn's private field by reflection.
        HttpServer server = (HttpServer) field.get(YouTubeApiStandIn.startShared());
        if (down) server.createContext("/youtube/v3/", exchange -> {
            // Length -1 sends the 503 with no body.
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        else server.removeContext("/youtube/v3/");
    }

    @Test
    public void failedChartAndTrendingLoadsAreTriedAgain() throws Exception {
        apiDown(true);
        try {
            fragment = launch();
            // The chart attempt ends, with its animation hidden, even though the API failed.
            waitFor(() -> view(R.id.anim_id).getVisibility() == View.GONE);
            segment(2);
            waitFor(() -> view(R.id.ly_internet_error).getVisibility() == View.VISIBLE);
        } finally {
            // Restored in finally so a failing assertion cannot leave the API down for other
            // tests.
            apiDown(false);
        }
        // the chart then comes from storage, and the trending page once the API answers again
        view(R.id.b1).performClick();
        waitFor(() -> list().getChildCount() > 0);
        assertEquals("Baarish Aayi - Riya Sen Gupta", titles(list(), R.id.tv_video_title).get(0));
        view(R.id.b3).performClick();
        waitFor(() -> list().getAdapter().getItemCount() == 25);
        assertEquals(View.GONE, view(R.id.ly_internet_error).getVisibility());
    }

    @Test
    public void unloadedChartComesFromStorageAndIsCached() throws Exception {
        setOnline(false);
        fragment = launch();
        // An empty directory as storage means the chart has nowhere to come from.
        System.setProperty("firebase.storage.dir", Files.createTempDirectory("empty").toString());
        ((ViewGroup) view(R.id.sm_trending_list)).getChildAt(0).performClick();
        // The loading view shows at once and hides when the load ends with no items.
        assertEquals(View.VISIBLE, view(R.id.loading_view).getVisibility());
        waitFor(() -> view(R.id.loading_view).getVisibility() == View.GONE);
        assertEquals(0, list().getAdapter().getItemCount());

        // Without the property, storage holds the chart again.
        System.clearProperty("firebase.storage.dir");
        view(R.id.b1).performClick();
        waitFor(() -> list().getChildCount() > 0);
        assertEquals(Arrays.asList("Baarish Aayi - Riya Sen Gupta", "Dil Ki Dhadkan - Arjun Rao"), titles(list(), R.id.tv_video_title).subList(0, 2));
        // the rows show below the no-connection banner, not under it
        View banner = view(R.id.ly_internet_error);
        int[] bannerAt = new int[2], rowAt = new int[2];
        banner.getLocationInWindow(bannerAt);
        list().getChildAt(0).getLocationInWindow(rowAt);
        // The first row starts at or below the banner's bottom edge.
        assertTrue(banner.getVisibility() == View.VISIBLE && rowAt[1] >= bannerAt[1] + banner.getHeight());
        assertEquals(View.GONE, view(R.id.loading_view).getVisibility());
        // A storage load is cached as streamtube/top_en.json, and day_load records today in
        // yyyyMMdd form.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "streamtube/top_en.json").isFile());
        assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()),
                app.getSharedPreferences("SETTING_PRES", Context.MODE_PRIVATE).getString("day_load", ""));
    }

    @Test
    public void todaysCachedChartIsUsed() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "streamtube");
        folder.mkdirs();
        // A one-item chart written where the cache lives, with a thumbnail from the app's own
        // drawables.
        try (FileOutputStream out = new FileOutputStream(new File(folder, "top_en.json"))) {
            out.write(("[{\"videoId\":\"c1\",\"title\":\"Cached Hit\",\"description\":\"d\",\"thumbnails1\":\"android.resource://"
                    + app.getPackageName() + "/drawable/placeholder\",\"channelTitle\":\"c\",\"publishedAt\":\"2025-06-01T00:00:00Z\"}]").getBytes());
        }
        // Marks the cache as written today.
        app.getSharedPreferences("SETTING_PRES", Context.MODE_PRIVATE).edit()
                .putString("day_load", new SimpleDateFormat("yyyyMMdd").format(new Date())).commit();
        setOnline(false);
        fragment = launch();
        // Back online before the tap, so the network is available; the chart still shows only the
        // cached item.
        setOnline(true);
        view(R.id.b1).performClick();
        assertEquals(Arrays.asList("Cached Hit"), titles(list(), R.id.tv_video_title));
    }
}
