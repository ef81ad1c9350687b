package com.lannotra.youtubemusic.playonlinevideos.uilib_pvz.app_widget.app_item;

import android.content.Context;

/**
 * Setting row with the title on the left and the subtitle (a value) on the right.
 */
public class BasicItemViewH extends SettingItemView {

    public BasicItemViewH(Context context) {
        super(context, HORIZONTAL);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(subTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
