/*
 * Base RecyclerView adapter whose onBindViewHolder only plays entry animations on each bound row;
 * subclasses supply the animators through getAnimators and bind their own data. Animation can be
 * switched off, limited to rows not yet shown, and tuned by the shared duration and interpolator.
 */
package com.lannotra.youtubemusic.playonlinevideos.fragment_pvz;

import android.animation.Animator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.lannotra.youtubemusic.playonlinevideos.util_pvz.video_Developer;

public abstract class video_AbsAnimAdapter extends RecyclerView.Adapter<video_RecyclerViewHolder> {

    private boolean enableAnim = true;

    private boolean isFirstOnly = false;
    private int mDuration = 300;

    private Interpolator mInterpolator = new LinearInterpolator();

    private int mLastPosition = -1;
    private Context mContext;

    public video_AbsAnimAdapter(Context context) {
        mContext = context;
    }

    @Override
    public void onBindViewHolder(video_RecyclerViewHolder holder, int position) {
        // When disabled, mLastPosition is left untouched, so turning animation back on resumes
        // from the last animated row.
        if (!enableAnim) {
            return;
        }

        // In first-only mode, positions already animated are reset instead of animated again
        if (!isFirstOnly || position > mLastPosition) {
            for (Animator anim : getAnimators(holder.itemView)) {
                anim.setDuration(mDuration).start();
                anim.setInterpolator(mInterpolator);
            }
            // In first-only mode this is the highest position animated so far; for example, with
            // last 5, binding 3 fails the test and is cleared.
            mLastPosition = position;
        } else {
            video_Developer.clear(holder.itemView);
        }
    }

    public abstract Animator[] getAnimators(View view);

    public void setDuration(int duration) {
        mDuration = duration;
    }

    public void setInterpolator(Interpolator mInterpolator) {
        this.mInterpolator = mInterpolator;
    }

    /**
     * In first-only mode positions up to and including this value are never animated.
     */
    public void setStartPosition(int startPosition) {
        mLastPosition = startPosition;
    }

    public void setFirstOnly(boolean firstOnly) {
        this.isFirstOnly = firstOnly;
    }

    public Context getContext() {
        return mContext;
    }

    public void enableAnim(boolean enabled){
        enableAnim = enabled;
    }

    public boolean isEnableAnim(){
        return enableAnim;
    }
}
