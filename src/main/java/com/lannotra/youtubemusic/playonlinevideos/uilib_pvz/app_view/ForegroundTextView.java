package com.lannotra.youtubemusic.playonlinevideos.uilib_pvz.app_view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Text view of the genre tiles; a foreground, when the layout gives one, is drawn by the platform
 * view over the text.
 */
public class ForegroundTextView extends AppCompatTextView {

    public ForegroundTextView(Context context) {
        super(context);
    }

    public ForegroundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ForegroundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
