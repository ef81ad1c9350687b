/*
 * Stacks the base row's title above its subtitle, each filling the row's width; when the subtitle
 * is hidden, the title stands alone.
 */
package com.lannotra.youtubemusic.playonlinevideos.uilib_pvz.app_widget.app_item;

import android.content.Context;

/**
 * Setting row with the subtitle under the title.
 */
public class BasicItemViewV extends SettingItemView {

    public BasicItemViewV(Context context) {
        super(context, VERTICAL);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(subTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
