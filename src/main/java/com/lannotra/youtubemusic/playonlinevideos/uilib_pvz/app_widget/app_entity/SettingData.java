package com.lannotra.youtubemusic.playonlinevideos.uilib_pvz.app_widget.app_entity;

/**
 * What one setting row shows: a title, a subtitle and, for switch rows, the switch state.
 */
public class SettingData {
    private String title;
    private String subTitle;
    private boolean checked;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
