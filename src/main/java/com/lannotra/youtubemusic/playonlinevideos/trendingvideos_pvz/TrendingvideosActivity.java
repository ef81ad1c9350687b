package com.lannotra.youtubemusic.playonlinevideos.trendingvideos_pvz;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lannotra.youtubemusic.playonlinevideos.MainActivity_pvz;
import com.lannotra.youtubemusic.playonlinevideos.R;

/**
 * Country choice for the chart. Picking a country stores its region code under "Country" and its
 * name under "CountryLong" in the default preferences, then opens the main screen afresh in place
 * of the old one, so its settings row and chart show the new country. Back closes it alone.
 */
public class TrendingvideosActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trendingvideos);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.choose_country));
        toolbar.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back_inverted);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        final String[] names = getResources().getStringArray(R.array.country_names);
        final String[] codes = getResources().getStringArray(R.array.country_codes);
        ListView list = (ListView) findViewById(R.id.lv_country);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PreferenceManager.getDefaultSharedPreferences(TrendingvideosActivity.this).edit()
                        .putString("Country", codes[position])
                        .putString("CountryLong", names[position])
                        .apply();
                startActivity(new Intent(TrendingvideosActivity.this, MainActivity_pvz.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            }
        });
    }
}
