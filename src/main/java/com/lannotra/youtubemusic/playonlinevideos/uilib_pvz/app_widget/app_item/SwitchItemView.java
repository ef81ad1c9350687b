/*
 * Puts the title and subtitle in a vertical column that takes the free width, with a switch at the
 * end. setData also sets the switch from the data's checked flag. setOnCheckedChangeListener lets
 * the owning SettingView hear toggles.
 */
package com.lannotra.youtubemusic.playonlinevideos.uilib_pvz.app_widget.app_item;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.lannotra.youtubemusic.playonlinevideos.uilib_pvz.app_widget.app_entity.SettingData;

/**
 * Setting row with title and subtitle on the left and a switch on the right.
 */
public class SwitchItemView extends SettingItemView {
    /**
     * Reached from outside only through setData and setOnCheckedChangeListener.
     */
    private SwitchCompat switchView;

    public SwitchItemView(Context context) {
        super(context, HORIZONTAL);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.addView(title);
        texts.addView(subTitle);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        switchView = new SwitchCompat(context);
        addView(switchView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setData(SettingData data) {
        super.setData(data);
        // Setting the checked state fires any change listener that is already attached.
        switchView.setChecked(data.isChecked());
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        switchView.setOnCheckedChangeListener(listener);
    }
}
