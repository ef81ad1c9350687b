/*
 * Shows the activity_main2 layout and does nothing else.
 */
package com.lannotra.youtubemusic.playonlinevideos;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class Main2Activity_pvz extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
    }
}
