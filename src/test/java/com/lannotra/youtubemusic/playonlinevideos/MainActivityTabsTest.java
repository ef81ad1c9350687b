/*
 * Robolectric tests for MainActivity_pvz and Main2Activity_pvz. They cover bottom-bar tab
 * switching, search stacked on a tab, binding the schedule service and waking the screen for a
 * shown player, and Main2's layout. Each bar position hosts one top-level tab fragment, and the
 * screen the user sees is that tab's single unhidden child fragment. shownScreen checks this
 * structure on every call. State shared across tests: the YouTubeApiStandIn is started once per
 * class, bind answers are registered before each test, and the static windowPlayer is cleared
 * after each. Most assertions follow idle(), so posted work has already run.
 */
package com.lannotra.youtubemusic.playonlinevideos;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.lannotra.youtubemusic.playonlinevideos.onlinestreamservicemusic_pvz.video_PlayBackService_video;
import com.lannotra.youtubemusic.playonlinevideos.onlinestreamservicemusic_pvz.video_ScheduleServicevideo;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_fragment.FavoriteFragment;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_fragment.PlaylistFragment;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_fragment.SettingFragment;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_fragment.TrendingFragment;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_tab.TabSearch;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import youtubeapi.YouTubeApiStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTabsTest {

    /**
     * Indexed by bar position: position i shows SCREENS[i]. The order-mixing loop in
     * eachTabShowsItsScreenInAnyOrder relies on this order.
     */
    private static final Class<?>[] SCREENS = {TrendingFragment.class, FavoriteFragment.class,
            PlaylistFragment.class, SettingFragment.class};

    @BeforeClass
    public static void apiStandIn() {
        // Runs once, before any activity of this class is built, so every test shares the same
        // started instance.
        YouTubeApiStandIn.startShared();
    }

    /** As on a device, binding the schedule service hands over its own binder. */
    @Before
    public void scheduleServiceAnswersBinds() {
        // Registers the binder from a freshly created schedule service's onBind(null) for that
        // component. The activity's bindService then receives this binder in its connection
        // callback.
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(app, video_ScheduleServicevideo.class),
                Robolectric.buildService(video_ScheduleServicevideo.class).create().get().onBind(null));
    }

    @After
    public void noPlayer() {
        // windowPlayer is static. A View left here by
        // bindsScheduleServiceAndWakesScreenForShownPlayer would otherwise reach activities built
        // in later tests.
        video_PlayBackService_video.windowPlayer = null;
    }

    private static void idle() {
        // Runs main-looper tasks due within the next second, including delayed posts. Tasks
        // delayed longer stay queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Returns a new list of the non-hidden fragments, keeping their order. An empty input gives an
     * empty list.
     */
    private static List<Fragment> shown(List<Fragment> fragments) {
        List<Fragment> shown = new ArrayList<>();
        for (Fragment fragment : fragments) {
            if (!fragment.isHidden()) {
                shown.add(fragment);
            }
        }
        return shown;
    }

    /** The one screen shown: the top child of the one tab shown, whose view alone is visible. */
    private static Fragment shownScreen(MainActivity_pvz activity) {
        // Exactly one top-level fragment may be unhidden. Tabs not shown stay in the manager
        // hidden, which is why the final count in eachTabShowsItsScreenInAnyOrder is four.
        List<Fragment> tabs = shown(activity.getSupportFragmentManager().getFragments());
        assertEquals(1, tabs.size());
        ViewGroup container = activity.findViewById(R.id.main_fragment);
        // Counts visible children of main_fragment. Each must be the shown tab's view, and there
        // must be exactly one, so a hidden tab whose view stayed visible fails here.
        int visible = 0;
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i).getVisibility() == View.VISIBLE) {
                visible++;
                assertEquals(tabs.get(0).getView(), container.getChildAt(i));
            }
        }
        assertEquals(1, visible);
        // A tab can hold several child fragments, such as a search over its first screen, but only
        // one of them may be unhidden.
        List<Fragment> screens = shown(tabs.get(0).getChildFragmentManager().getFragments());
        assertEquals(1, screens.size());
        return screens.get(0);
    }

    /**
     * Clicks the bar child at position, idles, then checks that this child alone is selected. A
     * position outside 0..childCount-1 makes getChildAt return null and the click throw.
     */
    private static void selectTab(MainActivity_pvz activity, int position) {
        ViewGroup bar = activity.findViewById(R.id.bottomBar);
        bar.getChildAt(position).performClick();
        idle();
        for (int i = 0; i < bar.getChildCount(); i++) {
            assertEquals(i == position, bar.getChildAt(i).isSelected());
        }
    }

    @Test
    public void eachTabShowsItsScreenInAnyOrder() {
        // setup() drives the activity through create, start and resume. The first shown screen
        // must be tab 0's TrendingFragment.
        ActivityController<MainActivity_pvz> controller = Robolectric.buildActivity(MainActivity_pvz.class).setup();
        idle();
        assertEquals(TrendingFragment.class, shownScreen(controller.get()).getClass());
        selectTab(controller.get(), 3);
        assertEquals(SettingFragment.class, shownScreen(controller.get()).getClass());

        // Recreated (e.g. by the night-mode setting), it keeps the tab; tabs never opened still open.
        controller.recreate();
        // After recreate, controller.get() returns the new activity instance.
        idle();
        assertEquals(SettingFragment.class, shownScreen(controller.get()).getClass());
        assertTrue(((ViewGroup) controller.get().findViewById(R.id.bottomBar)).getChildAt(3).isSelected());
        // Tabs 1 and 2 are opened for the first time only after recreation, and 2 is selected
        // twice in a row, so reselecting the shown tab must keep its screen.
        for (int position : new int[]{1, 0, 2, 3, 1, 3, 0, 2, 2, 0, 1}) {
            selectTab(controller.get(), position);
            assertEquals(SCREENS[position], shownScreen(controller.get()).getClass());
        }
        // One fragment per tab: neither recreation nor reselecting added duplicates.
        assertEquals(4, controller.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void searchStacksOverItsTabAndBackReturns() {
        MainActivity_pvz activity = Robolectric.buildActivity(MainActivity_pvz.class).setup().get();
        idle();
        Toolbar toolbar = activity.findViewById(R.id.trending_toolbar);
        // performIdentifierAction returns true only if the search menu item was handled.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_search, 0));
        idle();
        // The search becomes tab 0's shown child, replacing Trending as the visible screen.
        assertEquals(TabSearch.class, shownScreen(activity).getClass());

        // The search stays on its tab while another tab is shown.
        selectTab(activity, 3);
        assertEquals(SettingFragment.class, shownScreen(activity).getClass());
        selectTab(activity, 0);
        assertEquals(TabSearch.class, shownScreen(activity).getClass());

        // First back pops the search off tab 0. The second back, with nothing stacked, finishes
        // the activity.
        activity.onBackPressed();
        idle();
        assertEquals(TrendingFragment.class, shownScreen(activity).getClass());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bindsScheduleServiceAndWakesScreenForShownPlayer() {
        Context app = RuntimeEnvironment.getApplication();
        // A non-null windowPlayer marks a player window as shown.
        video_PlayBackService_video.windowPlayer = new View(app);
        PowerManager power = (PowerManager) app.getSystemService(Context.POWER_SERVICE);
        // Screen off, so the activity's wake handling has something to do.
        shadowOf(power).setIsInteractive(false);
        // Built now but registered with the activity manager only later, so the first activity
        // sees no playback service running.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, video_PlayBackService_video.class);
        ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);

        // A window left over from a service no longer running wakes nothing.
        ActivityController<MainActivity_pvz> idleScreen = Robolectric.buildActivity(MainActivity_pvz.class).setup();
        idle();
        // With no playback service running, FLAG_TURN_SCREEN_ON stays clear and no wake lock is
        // created, even though windowPlayer is set.
        assertEquals(0, idleScreen.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        assertEquals(null, ShadowPowerManager.getLatestWakeLock());
        // Setup binds one connection; stopping the activity unbinds it.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());
        idleScreen.pause().stop();
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size());

        // From here the running-services list holds the playback service.
        shadowOf(activityManager).setServices(Collections.singletonList(running));
        ActivityController<MainActivity_pvz> woken = Robolectric.buildActivity(MainActivity_pvz.class).setup();
        int flags = woken.get().getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON) != 0);
        assertTrue((flags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED) != 0);
        // The vibrator was asked for 500 ms when the player was found shown.
        assertEquals(500, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        idle();
        // The wake lock is acquired only after the main looper is idled, so it is read after
        // idle().
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());

        // Leaving the screen gives the lock screen and the screen timeout back.
        woken.pause().stop();
        // Stopping releases the lock that was held.
        assertFalse(lock.isHeld());
        int lockFlags = WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
        assertEquals(0, woken.get().getWindow().getAttributes().flags & lockFlags);
    }

    @Test
    public void main2ShowsItsLayout() {
        // The content root's first child is a group whose first child is a TextView showing
        // app_name.
        Main2Activity_pvz activity = Robolectric.buildActivity(Main2Activity_pvz.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        android.widget.TextView title = (android.widget.TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(activity.getString(R.string.app_name), title.getText().toString());
    }
}
