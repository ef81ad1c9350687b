/*
 * Indeterminate progress bar that fades between hidden and visible over 200 ms. The shown flag
 * records the latest request, so a fade-out that ends after a newer smoothToShow leaves the view
 * visible, while hide() drops the view at once with no animation.
 */
package com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Spinning loading indicator that fades in and out.
 */
public class video_LoadingView extends ProgressBar {
    private static final int DURATION = 200;
    private boolean shown;

    public video_LoadingView(Context context) {
        this(context, null);
    }

    public video_LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public void smoothToShow() {
        // shown is set before cancelling, because cancelling a running fade-out can still deliver
        // its end callback, which must now see true and keep the view.
        shown = true;
        animate().cancel();
        if (getVisibility() != VISIBLE) {
            // Only a hidden view starts from alpha 0; a visible one, such as during a fade-out,
            // fades up from its current alpha.
            setAlpha(0f);
            setVisibility(VISIBLE);
        }
        // Clearing the listener stops an earlier hide listener from firing when this fade ends.
        animate().alpha(1f).setDuration(DURATION).setListener(null);
    }

    /**
     * Fades out, then leaves the view gone unless it was shown again meanwhile.
     */
    public void smoothToHide() {
        shown = false;
        animate().cancel();
        animate().alpha(0f).setDuration(DURATION).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!shown) setVisibility(GONE);
            }
        });
    }

    public void hide() {
        shown = false;
        animate().cancel();
        setVisibility(GONE);
    }
}
