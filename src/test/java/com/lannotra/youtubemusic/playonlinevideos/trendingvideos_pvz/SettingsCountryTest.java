package com.lannotra.youtubemusic.playonlinevideos.trendingvideos_pvz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;

import com.lannotra.youtubemusic.playonlinevideos.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Country choice (job 11): picking a country stores its code and name, then closes. */
@RunWith(RobolectricTestRunner.class)
public class SettingsCountryTest {

    @Test
    public void pickingACountryStoresCodeAndName() {
        TrendingvideosActivity a = Robolectric.setupActivity(TrendingvideosActivity.class);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(a);
        assertNull(pref.getString("Country", null));

        ListView list = a.findViewById(R.id.lv_country);
        String[] names = a.getResources().getStringArray(R.array.country_names);
        assertEquals(names.length, a.getResources().getStringArray(R.array.country_codes).length);
        int vn = Arrays.asList(names).indexOf("Vietnam");
        assertEquals(names.length, list.getAdapter().getCount());
        list.performItemClick((View) null, vn, vn);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("VN", pref.getString("Country", null));
        assertEquals("Vietnam", pref.getString("CountryLong", null));
        assertTrue(a.isFinishing());
    }
}
