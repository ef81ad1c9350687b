/*
 * Sets up a row with padding, a minimum height and two styled text views, which each subclass
 * places in its own arrangement. setData pushes a SettingData's title and subtitle into them.
 * setSubTitle hides the subtitle when it is null or empty, so the row collapses to the title
 * alone.
 */
package com.lannotra.youtubemusic.playonlinevideos.uilib_pvz.app_widget.app_item;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannotra.youtubemusic.playonlinevideos.R;
import com.lannotra.youtubemusic.playonlinevideos.uilib_pvz.app_widget.app_entity.SettingData;

/**
 * Base of the rows a SettingView shows: a title and a subtitle, the subtitle hidden when empty.
 */
public abstract class SettingItemView extends LinearLayout {
    /**
     * Created here but not added to the layout; each subclass adds them, so a view a subclass
     * skips is never shown.
     */
    protected TextView title;
    protected TextView subTitle;

    public SettingItemView(Context context, int orientation) {
        super(context);
        setOrientation(orientation);
        setGravity(Gravity.CENTER_VERTICAL);
        // dp truncates the result: 16 dp gives 24 px at density 1.5, and 16 × 1.33 = 21.28 becomes
        // 21 px.
        int pad = dp(16);
        setPadding(pad, pad, pad, pad);
        setMinimumHeight(dp(56));
        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setTextColor(getResources().getColor(R.color.textColorDarkPrimary));
        subTitle = new TextView(context);
        subTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        subTitle.setTextColor(getResources().getColor(R.color.textColorDarkSecondary));
    }

    protected int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void setData(SettingData data) {
        setTitle(data.getTitle());
        setSubTitle(data.getSubTitle());
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setSubTitle(String text) {
        subTitle.setText(text);
        subTitle.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
