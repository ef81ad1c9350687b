/*
 * One Robolectric test of the country picker in TrendingvideosActivity. Clicking the "Vietnam" row
 * stores the code and name in default preferences, finishes the activity and starts
 * MainActivity_pvz with FLAG_ACTIVITY_CLEAR_TOP. The test then opens the main screen through
 * HomeTrendingTest's public helpers. It checks that the chart follows the stored country and that
 * another tab shows the country name.
 */
package com.lannotra.youtubemusic.playonlinevideos.trendingvideos_pvz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lannotra.youtubemusic.playonlinevideos.MainActivity_pvz;
import com.lannotra.youtubemusic.playonlinevideos.R;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_fragment.HomeTrendingTest;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_fragment.TrendingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import youtubeapi.YouTubeApiStandIn;

/** Country choice (job 11): picking a country stores its code and name, then shows it on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsCountryTest {

    @Test
    public void pickingACountryStoresCodeAndName() throws InterruptedException {
        // The main screen fetches its chart over HTTP, so the shared local API server must be
        // running first.
        YouTubeApiStandIn.startShared();
        TrendingvideosActivity a = Robolectric.setupActivity(TrendingvideosActivity.class);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(a);
        assertNull(pref.getString("Country", null));

        ListView list = a.findViewById(R.id.lv_country);
        String[] names = a.getResources().getStringArray(R.array.country_names);
        // Names and codes are parallel arrays, with row i's name pairing with code i, so their
        // lengths must match.
        assertEquals(names.length, a.getResources().getStringArray(R.array.country_codes).length);
        // The click uses this index as both position and id, since the list has one row per name.
        int vn = Arrays.asList(names).indexOf("Vietnam");
        assertEquals(names.length, list.getAdapter().getCount());
        list.performItemClick((View) null, vn, vn);
        shadowOf(Looper.getMainLooper()).idle();

        // The code at Vietnam's index in the codes array is stored.
        assertEquals("VN", pref.getString("Country", null));
        assertEquals("Vietnam", pref.getString("CountryLong", null));
        assertTrue(a.isFinishing());

        // the main screen opens afresh in place of the old one and shows the country
        Intent main = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity_pvz.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // A new main screen is built rather than started from the captured intent; the stored
        // "Country" alone makes its chart Vietnamese.
        TrendingFragment home = HomeTrendingTest.launch();
        RecyclerView chart = home.getView().findViewById(R.id.lv_discovery_list);
        // The chart loads in the background, so the helper polls until rows appear.
        HomeTrendingTest.waitFor(() -> chart.getChildCount() > 0);
        assertEquals("Mua Ha Xanh - Linh Chi", HomeTrendingTest.titles(chart, R.id.tv_video_title).get(0));
        ((ViewGroup) home.getActivity().findViewById(R.id.bottomBar)).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The fourth bottom-bar item shows count_name, which must hold the stored name.
        assertEquals("Vietnam", ((TextView) home.getActivity().findViewById(R.id.count_name)).getText().toString());
    }
}
