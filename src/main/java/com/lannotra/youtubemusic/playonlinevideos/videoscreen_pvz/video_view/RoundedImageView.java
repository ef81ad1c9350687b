/*
 * Clips the image to a rounded rectangle the size of the view, reading the corner radius from the
 * cardview_default_radius dimension on each draw. The path and rect fields are reset and reused
 * rather than built anew, so onDraw allocates nothing per frame.
 */
package com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.lannotra.youtubemusic.playonlinevideos.R;

/**
 * Image view drawn with rounded corners (the card corner radius).
 */
public class RoundedImageView extends AppCompatImageView {
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getResources().getDimension(R.dimen.cardview_default_radius);
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // save and restore bracket the clip, so it limits only this view's image and not what the
        // canvas draws afterwards.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
