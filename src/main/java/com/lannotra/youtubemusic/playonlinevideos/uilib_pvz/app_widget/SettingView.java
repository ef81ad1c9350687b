/*
 * Lays out setting rows top to bottom from a list of entries, each pairing a row view with its
 * data. setAdapter replaces all rows, fills each one from its data and wires click and switch
 * callbacks that report the row's index. modifyTitle and modifySubTitle then update both the
 * stored data and the shown row by that index, so they need setAdapter to have run first.
 * Listeners may be set before or after setAdapter, because the callbacks read the fields only when
 * they fire.
 */
package com.lannotra.youtubemusic.playonlinevideos.uilib_pvz.app_widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.lannotra.youtubemusic.playonlinevideos.uilib_pvz.app_widget.app_entity.SettingViewItemData;
import com.lannotra.youtubemusic.playonlinevideos.uilib_pvz.app_widget.app_item.SettingItemView;
import com.lannotra.youtubemusic.playonlinevideos.uilib_pvz.app_widget.app_item.SwitchItemView;

import java.util.List;

/**
 * A vertical list of setting rows. Row clicks and switch changes are reported with the row's
 * position in the list given to setAdapter.
 */
public class SettingView extends LinearLayout {
    /**
     * Kept so modifyTitle and modifySubTitle can reach each row's data and view; it is null until
     * setAdapter runs.
     */
    private List<SettingViewItemData> items;
    private onSettingViewItemClickListener itemClickListener;
    private onSettingViewItemSwitchListener itemSwitchListener;

    public SettingView(Context context) {
        this(context, null);
    }

    public SettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(List<SettingViewItemData> items) {
        this.items = items;
        // Clears the previous rows, so a second call replaces the rows rather than appending to
        // them.
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            // The row view comes from the entry itself, so it must not already have a parent
            // elsewhere, or addView below throws.
            SettingItemView row = items.get(i).getItemView();
            // Data is applied before the listeners are attached, so setting a switch's first state
            // here is not reported as a change.
            row.setData(items.get(i).getData());
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) itemClickListener.onItemClick(position);
                }
            });
            // Only switch rows get a switch callback; other rows report clicks alone.
            if (row instanceof SwitchItemView) {
                ((SwitchItemView) row).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (itemSwitchListener != null) itemSwitchListener.onSwitchChanged(position, isChecked);
                    }
                });
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Position is the index in the list given to setAdapter, and an index outside it throws. The
     * data is updated as well, so it stays in step with what the row shows.
     */
    public void modifyTitle(String title, int position) {
        items.get(position).getData().setTitle(title);
        items.get(position).getItemView().setTitle(title);
    }

    public void modifySubTitle(String subTitle, int position) {
        items.get(position).getData().setSubTitle(subTitle);
        items.get(position).getItemView().setSubTitle(subTitle);
    }

    public void setOnSettingViewItemClickListener(onSettingViewItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnSettingViewItemSwitchListener(onSettingViewItemSwitchListener listener) {
        this.itemSwitchListener = listener;
    }

    public interface onSettingViewItemClickListener {
        void onItemClick(int position);
    }

    public interface onSettingViewItemSwitchListener {
        void onSwitchChanged(int position, boolean isOn);
    }
}
