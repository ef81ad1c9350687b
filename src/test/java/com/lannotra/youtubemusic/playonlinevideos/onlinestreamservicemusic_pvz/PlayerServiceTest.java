/*
 * Robolectric tests that drive the floating player service, video_PlayBackService_video, the way
 * the app does. Each trigger only records a service start: static helpers such as
 * playVideoFromPlayList, preparePlayer and hideToolBar, plain startService calls with its action
 * constants, or notification buttons. deliver() then runs those starts in order through one
 * ServiceController. The test plays the page's side by calling the PlayerBridge JavaScript
 * interface on mPlayer, and reads the player's replies as the last javascript: URL it loaded. The
 * service's state (windowPlayer, globalParams, mPlayer, the flags) is static and read directly.
 * setUp and tearDown reset that state between tests.
 */
package com.lannotra.youtubemusic.playonlinevideos.onlinestreamservicemusic_pvz;

import static com.lannotra.youtubemusic.playonlinevideos.onlinestreamservicemusic_pvz.video_PlayBackService_video.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lannotra.youtubemusic.playonlinevideos.FullScreenPlayerActivity_pvz;
import com.lannotra.youtubemusic.playonlinevideos.MainActivity_pvz;
import com.lannotra.youtubemusic.playonlinevideos.R;
import com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.app_video.VideoBean_id;
import com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.video_DataHelper;
import com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.video_DataHelper1;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.youtubeplayer.PlayerControlView;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.youtubeplayer.PlayerInfoView;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.youtubeplayer.PlayerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import youtubeapi.YouTubeApiStandIn;

/**
 * Jobs 14 and 15: the floating player driven by its own intents, controls, touch and broadcasts;
 * the test plays the iframe page's part through the page bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerServiceTest {

    /**
     * An android.resource URI resolved from the app's own drawables, so thumbnails need no
     * network.
     */
    static final String THUMB = "android.resource://com.lannotra.youtubemusic.playonlinevideos/drawable/placeholder";
    private Application app;
    /**
     * Created by deliver() on the first player-service start and reused, so every intent in a test
     * reaches one service instance.
     */
    private ServiceController<video_PlayBackService_video> controller;
    /**
     * Start id for each onStartCommand; pre-incremented, so the first start gets 1.
     */
    private int startId;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // These static fields outlive a test; resetting them keeps one test's service instance,
        // full-screen or save-energy flag from leaking into the next.
        instance = null;
        isFullScreen = false;
        isSaveEnergy = false;
    }

    @After
    public void tearDown() {
        // Null when a test never started the service; destroying otherwise runs the service's
        // onDestroy.
        if (controller != null) controller.destroy();
    }

    /**
     * One bean per id, with title "Title x" and description "About x"; for example videos("b")
     * yields the "Title b" that notificationTitle later compares against.
     */
    static ArrayList<VideoBean_id> videos(String... ids) {
        ArrayList<VideoBean_id> list = new ArrayList<>();
        for (String id : ids) list.add(new VideoBean_id(id, "Title " + id, "About " + id, THUMB, "Channel", "0:0", "2026-01-02T10:00:00Z", 0L));
        return list;
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs every service intent the app started since the last call. */
    private void deliver() {
        Intent intent;
        // Pops recorded starts until none are left, including any the service records while
        // handling one, so chained starts also run.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            // Other services the app starts are skipped.
            if (!intent.getComponent().getClassName().equals(video_PlayBackService_video.class.getName())) continue;
            // The first matching intent creates the service, so onCreate runs once per test.
            if (controller == null) controller = Robolectric.buildService(video_PlayBackService_video.class, intent).create();
            controller.withIntent(intent).startCommand(0, ++startId);
            // Idling after each start lets posted work settle before the next intent, keeping
            // start order.
            idle();
        }
    }

    private void play(String list, int pos, String... ids) {
        playVideoFromPlayList(app, list, videos(ids), pos);
        deliver();
    }

    private void send(String action) {
        app.startService(new Intent(app, video_PlayBackService_video.class).setAction(action));
        deliver();
    }

    private PlayerView.PlayerBridge page() {
        // PlayerView registers this object under "PlayerBridge"; calling its methods does what the
        // page's script would do.
        return (PlayerView.PlayerBridge) shadowOf(mPlayer).getJavascriptInterface("PlayerBridge");
    }

    private void ready() {
        page().onReady();
        idle();
    }

    private void state(int state) {
        page().onStateChange(state);
        idle();
    }

    private String script() {
        // The player sends commands to the page with loadUrl("javascript:..."), so the last loaded
        // URL is the last command.
        return shadowOf(mPlayer).getLastLoadedUrl();
    }

    private void assertLoaded(String id) {
        // Switching video is expected to load it from position 0.0.
        assertEquals("javascript:player.loadVideoById('" + id + "', 0.0)", script());
    }

    private View view(int id) {
        return windowPlayer.findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        idle();
    }

    private PlayerInfoView info() {
        return (PlayerInfoView) view(R.id.view_player_bottom_info);
    }

    private int queueRows() {
        // Adapter position 0 is the playing video's details header (see the repeat-mode test), so
        // rows are the count minus one; three queued videos give an item count of 4.
        return info().getQueueList().getAdapter().getItemCount() - 1;
    }

    private View notificationView() {
        // RemoteViews.apply inflates the foreground notification's layout into real views. The
        // test then checks their texts and visibilities and clicks their buttons, whose pending
        // intents show up as started services for deliver().
        return shadowOf(controller.get()).getLastForegroundNotification().contentView.apply(app, null);
    }

    private String notificationTitle() {
        return ((TextView) notificationView().findViewById(R.id.player_notification_title)).getText().toString();
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // A RecyclerView makes no view holders until measured and laid out; the fixed 320 by 2000
        // size gives room for the first rows, so findViewHolderForAdapterPosition finds them.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 2000);
        return list;
    }

    private int windows() {
        // Counts the views the service has added to the window manager: 3 while floating, 0 while
        // full screen holds the player.
        return ((ShadowWindowManagerImpl) Shadow.extract(mWindowManager)).getViews().size();
    }

    private boolean visible(int id) {
        return view(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void playShowsWindowNotificationQueueAndLoadsWhenReady() {
        // Position 1 of three, so "b" is current.
        play("PL1", 1, "a", "b", "c");
        assertEquals(View.VISIBLE, windowPlayer.getVisibility());
        assertEquals(3, windows());
        assertEquals("Title b", notificationTitle());
        assertEquals(3, queueRows());
        // The controls stay not ready until the page reports onReady.
        assertFalse(((PlayerControlView) view(R.id.player_control_view)).isReady());
        ready();
        // Loading waits for onReady, then loads the current video.
        assertLoaded("b");
    }

    @Test
    public void nextAndPreviousWrapFromControlsAndNotification() {
        // Starting on the last of three makes next wrap to "a", and prev from "a" wrap back to
        // "c".
        play("PL1", 2, "a", "b", "c");
        ready();
        click(R.id.player_control_next);
        assertLoaded("a");
        assertEquals("Title a", notificationTitle());
        // Notification buttons only record a service start; deliver() runs it.
        notificationView().findViewById(R.id.status_bar_prev).performClick();
        deliver();
        assertLoaded("c");
        click(R.id.player_control_previous);
        assertLoaded("b");
        notificationView().findViewById(R.id.status_bar_next).performClick();
        deliver();
        assertLoaded("c");
        notificationView().findViewById(R.id.status_bar_play).performClick();
        deliver();
        // With "c" loaded, status_bar_play sends pauseVideo.
        assertEquals("javascript:player.pauseVideo()", script());
    }

    /** What the home screen does first: "equal" prepares a hidden player, and the page gets ready. */
    private void prepare() throws Exception {
        // preparePlayer is expected to do nothing while the static alreadyExecuted is true, and
        // that flag survives across tests, so reflection clears it first.
        Field executed = video_PlayBackService_video.class.getDeclaredField("alreadyExecuted");
        executed.setAccessible(true);
        executed.set(null, false);
        preparePlayer(app);
        deliver();
        ready();
    }

    @Test
    public void endOfVideoFollowsRepeatModeCycledByQueueButton() throws Exception {
        prepare();
        play("PL1", 1, "a", "b", "c");
        // The page is already ready after prepare(), so play loads "b" without another onReady.
        assertLoaded("b");
        page().onVideoTitle("Page title b");
        idle();
        // Header row 0 shows the title the page reported, not the bean's "Title b".
        TextView header = laidOut(info().getQueueList()).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.view_video_details_title);
        assertEquals("Page title b", header.getText().toString());
        // The states are the iframe API's codes: 1 playing, 2 paused, 0 ended.
        state(1);
        assertTrue(PlayerControlView.isPlaying);
        assertEquals(View.VISIBLE, notificationView().findViewById(R.id.status_bar_play).getVisibility());
        state(2);
        assertEquals(View.VISIBLE, notificationView().findViewById(R.id.status_bar_pause).getVisibility());
        // In the starting mode, an ended video moves on to the next one: "b" to "c".
        state(0);
        assertLoaded("c");
        state(0);
        // An ended last video in that mode pauses rather than wrapping.
        assertEquals("javascript:player.pauseVideo()", script());
        // First click selects repeat-one, so an ended video replays with playVideo.
        click(R.id.player_control_queue);
        ImageView queue = (ImageView) view(R.id.player_control_queue);
        assertEquals(R.drawable.ic_repeat_one_white_24dp, shadowOf(queue.getDrawable()).getCreatedFromResId());
        state(0);
        assertEquals("javascript:player.playVideo()", script());
        // Second click selects repeat-all, so an ended "c" wraps to "a".
        click(R.id.player_control_queue);
        assertEquals(R.drawable.ic_repeat_white_24dp, shadowOf(queue.getDrawable()).getCreatedFromResId());
        state(0);
        assertLoaded("a");
        // Third click returns to the starting mode, so an ended "a" moves on to "b".
        click(R.id.player_control_queue);
        state(0);
        assertLoaded("b");
    }

    @Test
    public void shuffleTogglesItsColour() {
        play("PL1", 0, "a");
        TextView shuffle = (TextView) view(R.id.player_control_shuffle);
        click(R.id.player_control_shuffle);
        assertEquals(app.getResources().getColor(R.color.colorPrimary), shuffle.getCurrentTextColor());
        click(R.id.player_control_shuffle);
        assertEquals(app.getResources().getColor(R.color.c_antique_white), shuffle.getCurrentTextColor());
    }

    @Test
    public void closeHidesWindowPausesAndKeepsService() {
        // Way 0 sends ACTION_CLOSE, way 1 clicks the collapsed delete button and way 2 the close
        // control; each pass plays again, so the window starts visible.
        for (int way = 0; way < 3; way++) {
            play("PL1", 0, "a");
            ready();
            if (way == 0) send(ACTION_CLOSE);
            else click(way == 1 ? R.id.view_player_collapsed_delete : R.id.player_control_close);
            assertEquals(View.INVISIBLE, windowPlayer.getVisibility());
            assertEquals("javascript:player.pauseVideo()", script());
            // Leaves the foreground but is not stopped, so the next pass reuses the same
            // controller.
            assertTrue(shadowOf(controller.get()).isForegroundStopped());
            assertFalse(shadowOf(controller.get()).isStoppedBySelf());
        }
    }

    @Test
    public void zoomMaximizesAndCollapseOrBackMinimizes() {
        play("PL1", 0, "a");
        ready();
        send(ACTION_ZOOM);
        assertTrue(visible(R.id.player_control_view));
        assertFalse(visible(R.id.cover_video_view) || visible(R.id.view_player_action_bar));
        // Maximized width: with Robolectric's default density of 1 the factor is 1, so the window
        // spans screenWidth.
        assertEquals(screenWidth, globalParams.width * (int) app.getResources().getDisplayMetrics().density);
        send(ACTION_COLLAPSE);
        assertTrue(visible(R.id.cover_video_view) && visible(R.id.view_player_action_bar));
        assertFalse(visible(R.id.player_control_view));
        // Collapsed, the window is half the screen wide.
        assertEquals(screenWidth / 2, globalParams.width);
        send(ACTION_ZOOM);
        // The back control also collapses a maximized player.
        click(R.id.player_control_back);
        assertTrue(visible(R.id.cover_video_view));
    }

    private boolean trashActive() {
        return shadowOf(trashView.getBackground()).getCreatedFromResId() == R.drawable.view_trash_background_activated;
    }

    private void drag(int dy) throws InterruptedException {
        View cover = view(R.id.cover_video_view);
        long t = SystemClock.uptimeMillis();
        // Pressing on the cover shows both drop targets, trash and battery.
        cover.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 200, 0));
        assertTrue(trashView.getVisibility() == View.VISIBLE && BatteryView.getVisibility() == View.VISIBLE);
        cover.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, 200 + dy, 0));
        // Trash lights up only for a long enough drag: of the offsets used, 50 and -235 leave it
        // off and 1000 turns it on.
        assertEquals(dy > 500, trashActive());
        Thread.sleep(250);
        cover.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 200 + dy, 0));
        idle();
        // Releasing hides both targets again.
        assertTrue(trashView.getVisibility() == View.GONE && BatteryView.getVisibility() == View.GONE);
    }

    @Test
    public void dropTargetsDecideWhatADragDoes() throws InterruptedException {
        play("PL1", 0, "a");
        ready();
        // A short drag over no target just moves the window, to y 150, and keeps it shown.
        drag(50);
        assertEquals(150, globalParams.y);
        assertEquals(View.VISIBLE, windowPlayer.getVisibility());
        // A drag up onto the battery target turns on save-energy after a short delay, hence the
        // 100 ms idle.
        drag(-235);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(visible(R.id.showBatterySaverView) && visible(R.id.player_wrap_content));
        send(ACTION_COLLAPSE);
        assertFalse(visible(R.id.showBatterySaverView));
        send(ACTION_COLLAPSE);
        // A drop onto the trash hides the window and pauses the video.
        drag(1000);
        assertEquals(View.INVISIBLE, windowPlayer.getVisibility());
        assertEquals("javascript:player.pauseVideo()", script());
    }

    private int brightness() {
        // Returns -1 while the setting is unset.
        return Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1);
    }

    @Test
    public void saveEnergyModeAndItsSlider() {
        play("PL1", 0, "a");
        ready();
        send(ACTION_ZOOM);
        click(R.id.player_control_save_energy);
        assertTrue(visible(R.id.showBatterySaverView));
        assertFalse(visible(R.id.player_control_view) || visible(R.id.view_player_bottom_info));
        // Save-energy mode drops screen brightness to 0 and hides the controls and info.
        assertEquals(0, brightness());
        SeekBar slider = (SeekBar) view(R.id.sbSlider);
        slider.setProgress(slider.getMax() / 2);
        assertTrue(visible(R.id.showBatterySaverView));
        // Half the slider keeps the mode; the full slider leaves it, shows the collapsed cover and
        // sets brightness to 80.
        slider.setProgress(slider.getMax());
        assertFalse(visible(R.id.showBatterySaverView));
        assertTrue(visible(R.id.cover_video_view));
        assertEquals(80, brightness());
    }

    @Test
    public void suggestionsPageLoadsRelatedVideosAndPlaysOne() throws InterruptedException {
        // Related videos come from the shared local API server.
        YouTubeApiStandIn.startShared();
        play("PL1", 0, "hL0cean01aA");
        ready();
        // Page 1 of the info view holds the suggestions.
        info().setCurrentItem(1);
        RecyclerView suggestions = info().getSuggestList();
        // Polls for up to 200 rounds of 25 ms, idling each time so results posted to the main
        // thread get applied.
        for (int i = 0; i < 200 && suggestions.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue(suggestions.getAdapter().getItemCount() > 0);
        laidOut(suggestions).findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertTrue(script().startsWith("javascript:player.loadVideoById('"));
        assertFalse(script().contains("hL0cean01aA"));
        // The tapped suggestion is added after the original video, giving two rows.
        assertEquals(2, queueRows());
    }

    @Test
    public void shareCollapsesAndOffersTheLink() {
        play("PL1", 0, "a");
        send(ACTION_ZOOM);
        laidOut(info().getQueueList()).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.view_video_details_share).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser wraps the share intent, whose text carries the video's short link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("http://youtu.be/a"));
        deliver();
        // Sharing also records a collapse for the service; delivering it shows the cover.
        assertTrue(visible(R.id.cover_video_view));
    }

    private void menu(int item) {
        click(R.id.player_control_option);
        // Runs the item through the popup's menu so the player's own item handler acts on it.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(item, 0);
    }

    @Test
    public void playerMenuAddsAndDeletesThePlayingVideo() {
        play("PL1", 1, "a", "b");
        click(R.id.player_control_option);
        Menu menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();
        assertFalse(menu.findItem(R.id.delete_favorite_video).isVisible() || menu.findItem(R.id.delete_playlist_video).isVisible());
        menu(R.id.add_play_video_to_favorite);
        menu(R.id.add_play_video_to_playlist);
        // Favourites live in db.sqlite and the playlist in "favourites"; both get the playing
        // video "b".
        assertEquals("b", new video_DataHelper(app, "db.sqlite").getFavoriteVideo().get(0).getVideoId());
        assertEquals("b", new video_DataHelper1(app, "favourites").getFavoriteVideo().get(0).getVideoId());
        // With the "menu" preference set, the delete items remove the video from both stores.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("menu", "any").commit();
        menu(R.id.delete_favorite_video);
        menu(R.id.delete_playlist_video);
        assertTrue(new video_DataHelper(app, "db.sqlite").getFavoriteVideo().isEmpty());
        assertTrue(new video_DataHelper1(app, "favourites").getFavoriteVideo().isEmpty());
    }

    @Test
    public void queueRulesOfPlayAndAddQueue() {
        play("PL1", 0, "a", "b", "c");
        ready();
        // One intent is reused; each putExtra replaces VIDEO_DATA.
        Intent add = new Intent(app, video_PlayBackService_video.class).setAction(ADDQUEUE);
        app.startService(add.putExtra("VIDEO_DATA", videos("d").get(0)));
        deliver();
        assertEquals(4, queueRows());
        app.startService(add.putExtra("VIDEO_DATA", videos("b").get(0)));
        deliver();
        // A video already in the queue is not added again; a toast says so instead.
        assertEquals(4, queueRows());
        assertEquals(app.getString(R.string.had_been_added_play_queue), ShadowToast.getTextOfLatestToast());
        play("PL1", 2, "a", "b", "c");
        // Playing a list replaces the queue, here 4 rows back to 3.
        assertEquals(3, queueRows());
        assertLoaded("c");
        play("PL2", 1, "x", "y");
        assertEquals(2, queueRows());
        assertLoaded("y");
        play(null, 0, "z");
        play(null, 0, "w");
        play(null, 0, "z");
        // With no playlist name, single videos are kept in the queue and duplicates are skipped:
        // z, w, z leaves z and w.
        assertEquals(2, queueRows());
        assertLoaded("z");
    }

    @Test
    public void hideToolbarTogglesAndChangeResizes() {
        play("PL1", 0, "a");
        hideToolBar(app);
        deliver();
        assertFalse(visible(R.id.view_player_action_bar));
        hideToolBar(app);
        deliver();
        assertTrue(visible(R.id.view_player_action_bar));
        app.getSharedPreferences("SETTING_PRES", Context.MODE_PRIVATE).edit().putInt("SETTING_POUP_WIDTH", 200).commit();
        // ACTION_CHANGE reads the popup width from SETTING_PRES.
        send(ACTION_CHANGE);
        assertEquals(200, globalParams.width);
    }

    @Test
    public void equalPreparesAHiddenPlayer() throws Exception {
        prepare();
        assertEquals(View.INVISIBLE, windowPlayer.getVisibility());
        // The hidden player loads HTML that pulls in the iframe API script.
        assertTrue(shadowOf(mPlayer).getLastLoadDataWithBaseURL().data.contains("https://www.youtube.com/iframe_api"));
        // Prepare only cues a video and does not play it.
        assertEquals("javascript:player.cueVideoById('2gcsgfzqN8k', 0.0)", script());
        assertFalse(((PlayerControlView) view(R.id.player_control_view)).isReady());
        play("PL1", 0, "a");
        // The page is already ready, so play loads at once.
        assertLoaded("a");
    }

    private void broadcast(String action) {
        // Every broadcast carries reason=homekey, the extra Android adds to
        // ACTION_CLOSE_SYSTEM_DIALOGS when Home is pressed.
        app.sendBroadcast(new Intent(action).putExtra("reason", "homekey"));
        idle();
    }

    @Test
    public void homeAndScreenEventsReachThePlayer() {
        play("PL1", 0, "a");
        ready();
        send(ACTION_ZOOM);
        broadcast(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // Home while maximized collapses the player.
        assertTrue(visible(R.id.cover_video_view));
        broadcast(Intent.ACTION_SCREEN_OFF);
        assertEquals("javascript:player.pauseVideo()", script());
        // Screen off pauses the video and opens the main screen.
        assertEquals(MainActivity_pvz.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        broadcast(Intent.ACTION_SCREEN_ON);
        // Screen on shows a dialog, and unlocking resumes playback.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        broadcast(Intent.ACTION_USER_PRESENT);
        assertEquals("javascript:player.playVideo()", script());
        assertEquals("Title a", notificationTitle());
    }

    @Test
    public void fullScreenTakesThePlayerAndBackOrHomeGiveItBack() {
        play("PL1", 0, "a");
        ready();
        // The same player view moves into the full-screen activity and back; identity is compared.
        View wrapPlayer = getWrapPlayer();
        // Way 0 returns with Back, way 1 with Home, after a screen off and on while full screen.
        for (int way = 0; way < 2; way++) {
            send(ACTION_ZOOM);
            click(R.id.player_control_full_screen);
            // Full screen removes all three floating windows.
            assertEquals(0, windows());
            Intent intent = shadowOf(app).getNextStartedActivity();
            ActivityController<FullScreenPlayerActivity_pvz> screen = Robolectric.buildActivity(FullScreenPlayerActivity_pvz.class, intent).create();
            FullScreenPlayerActivity_pvz activity = screen.get();
            assertEquals(activity.findViewById(R.id.layout_fullscreen), wrapPlayer.getParent());
            if (way == 1) {
                broadcast(Intent.ACTION_SCREEN_OFF);
                deliver();
                // While full screen, screen off switches the notification title to the terms text.
                assertEquals(app.getString(R.string.youtube_terms), notificationTitle());
                broadcast(Intent.ACTION_SCREEN_ON);
                deliver();
                assertTrue(ShadowDialog.getLatestDialog().isShowing());
                // the overlay type that apps may show from Android 8.0 on
                assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, ShadowDialog.getLatestDialog().getWindow().getAttributes().type);
                ShadowDialog.getLatestDialog().dismiss();
            }
            if (way == 0) activity.onBackPressed();
            else broadcast(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            // Returning puts the player back at index 1 of the window wrapper's three children.
            assertEquals(wrapPlayer, getWrapWindowPlayer().getChildAt(1));
            assertEquals(3, getWrapWindowPlayer().getChildCount());
            // The return records a service start; running it restores the windows and playback.
            deliver();
            assertEquals(3, windows());
            assertEquals("javascript:player.playVideo()", script());
            assertFalse(isFullScreen);
            screen.destroy();
            assertFalse(FullScreenPlayerActivity_pvz.active);
        }
    }
}
