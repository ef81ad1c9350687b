package com.lannotra.youtubemusic.playonlinevideos.uilib_pvz.app_widget.app_entity;

import com.lannotra.youtubemusic.playonlinevideos.uilib_pvz.app_widget.app_item.SettingItemView;

/**
 * One entry of a SettingView: the row's data and the view that shows it.
 */
public class SettingViewItemData {
    private SettingData data;
    private SettingItemView itemView;

    public SettingData getData() {
        return data;
    }

    public void setData(SettingData data) {
        this.data = data;
    }

    public SettingItemView getItemView() {
        return itemView;
    }

    public void setItemView(SettingItemView itemView) {
        this.itemView = itemView;
    }
}
