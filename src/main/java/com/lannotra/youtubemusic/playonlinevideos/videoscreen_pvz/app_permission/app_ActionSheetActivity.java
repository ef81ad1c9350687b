/*
 * Shows a fragment as a bottom sheet over a dimmed overlay. The fragment comes from app_Temp under
 * the "fragment" extra. Show grows mainContent's height to the fragment view's height while fading
 * the overlay to 0.5 alpha. Back, overlay taps and the fragment's dismiss all lead to
 * onBackPressed, which plays the reverse and finishes when it ends. The isAppear and isAnimation
 * fields are shared by these calls and make Show ignore overlapping requests.
 */
package com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.app_permission;

import android.animation.Animator;
import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.lannotra.youtubemusic.playonlinevideos.R;

public class app_ActionSheetActivity extends FragmentActivity {

    private View overlay;
    private RelativeLayout mainContentLayout;
    /**
     * True only after a show animation has ended, and false again after a hide ends; a hide is
     * skipped while it is false.
     */
    private boolean isAppear = false;
    private boolean isAnimation;
    private app_ActionSheetFragment fragment ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_sheet);
        overlay = (View) findViewById(R.id.overlay);
        mainContentLayout = (RelativeLayout) findViewById(R.id.mainContent);
        // An empty listener makes the content area clickable, so taps on it are consumed and do
        // nothing.
        mainContentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        String id = getIntent().getStringExtra("fragment");
        // get removes the entry, so a second lookup with the same id, as when the activity is
        // recreated, returns null and the activity just closes.
        fragment = (app_ActionSheetFragment) app_Temp.get(id);
        if (fragment==null)
        {
            finish();
            return;
        }

        fragment.callback =new app_ActionSheetFragment.Callback() {
            @Override
            public void onDismiss() {
                onBackPressed();
            }
        };
        setMainFragment(fragment);
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        Handler handler = new Handler(getMainLooper());
        // Show reads fragment.getView(), which the just-committed transaction has not built yet;
        // the 50 ms post lets the transaction run first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Show(false,null);
            }
        },50);
    }

    private void setMainFragment(Fragment actionSheetFragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.mainContent,actionSheetFragment,actionSheetFragment.getTag());
        fragmentTransaction.commitAllowingStateLoss();
    }
    @Override
    public void onBackPressed() {
        // Finishes only after the hide animation ends. If Show returns early, because the sheet
        // has not appeared yet or an animation is running, the press is ignored.
        Show(true, new AnimationFinished() {
            @Override
            public void onEnd() {
                finish();
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Zero resources remove the exit transition, matching FLAG_ACTIVITY_NO_ANIMATION on
        // launch.
        overridePendingTransition(0, 0);
    }

    private void Show(final boolean hide,final AnimationFinished callback)
    {
        if ((!isAppear&&hide)||isAnimation)
        {
            return ;
        }
        isAnimation = true;
        // Animates from the current height to 0 when hiding, or to the fragment root's layout
        // height when showing, e.g. 0 to 400 px over 250 ms.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(mainContentLayout.getLayoutParams().height,hide?0: fragment.getView().getLayoutParams().height);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float x = (float)animation.getAnimatedValue();
                mainContentLayout.getLayoutParams().height = (int)x;
                // Reassigning the params requests a new layout, so each frame's height takes
                // effect.
                mainContentLayout.setLayoutParams(mainContentLayout.getLayoutParams());

            }
        });
        valueAnimator.setEvaluator(new FloatEvaluator());
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(250);
        valueAnimator.start();
        overlay.setVisibility(View.VISIBLE);
        // Overlay alpha goes from 0 to 0.5 when showing and from 0.5 to 0 when hiding.
        ValueAnimator overlayAnimator = ValueAnimator.ofFloat(hide?0.5f:0,hide?0:0.5f);
        overlayAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float x = (float)animation.getAnimatedValue();
                overlay.setAlpha(x);
            }
        });
        // Only this animator updates the flags and fires the callback; it shares the sheet's 250
        // ms duration and interpolator, so both end together.
        overlayAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isAppear = !hide;
                if (hide)
                {
                    overlay.setVisibility(View.INVISIBLE);
                }
                isAnimation =false;
                if (callback!=null)
                {
                    callback.onEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancel clears isAnimation but leaves isAppear and skips the callback.
                isAnimation =false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        overlayAnimator.setEvaluator(new FloatEvaluator());
        overlayAnimator.setInterpolator(new DecelerateInterpolator());
        overlayAnimator.setDuration(250);
        overlayAnimator.start();
    }
    interface AnimationFinished
    {
        void onEnd();
    }
}
