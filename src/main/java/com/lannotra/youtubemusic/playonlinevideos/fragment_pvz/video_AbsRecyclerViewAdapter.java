/*
 * Gives every item a scale-in entrance on top of the animated adapter base: each view grows on
 * both axes from 70% of its size to full size.
 */
package com.lannotra.youtubemusic.playonlinevideos.fragment_pvz;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

public abstract class video_AbsRecyclerViewAdapter extends video_AbsAnimAdapter {
    private final float mFrom = .7f;
    public video_AbsRecyclerViewAdapter(Context context) {
        super(context);
    }

    @Override
    public Animator[] getAnimators(View view) {
        // Both animators share the start value mFrom, so the X and Y scale stay in step.
        return new ObjectAnimator[]{
                ObjectAnimator.ofFloat(view, "scaleX", mFrom, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", mFrom, 1f)
        };
    }
}
