package com.lannotra.youtubemusic.playonlinevideos.appsupport_pvz.v1_version.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.lannotra.youtubemusic.playonlinevideos.appsupport_pvz.v1_version.fragments.animation.video_FragmentAnimator;

/**
 * Activity holding video_SupportFragments in one root container: loads the first one, starts others
 * over it (hiding what was shown), swaps shown and hidden ones, and routes back to the stack of the
 * shown fragment.
 */
public class video_SupportActivity extends AppCompatActivity {

    /**
     * Launch mode of start: a fragment of the same class already added is shown instead of adding
     * another.
     */
    private static final int SINGLETASK = 2;

    private static final String KEY_CONTAINER = "video_support_container";
    private int mContainerId;
    private video_FragmentAnimator mFragmentAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mContainerId = savedInstanceState.getInt(KEY_CONTAINER);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CONTAINER, mContainerId);
    }

    /**
     * Animations for the transactions of this activity and its fragments. Default: none.
     */
    public video_FragmentAnimator onCreateFragmentAnimator() {
        return new video_FragmentAnimator();
    }

    video_FragmentAnimator getFragmentAnimator() {
        if (mFragmentAnimator == null) {
            mFragmentAnimator = onCreateFragmentAnimator();
        }
        return mFragmentAnimator;
    }

    /**
     * Adds the first fragment into containerId, which becomes the container start uses.
     */
    public void loadRootFragment(int containerId, video_SupportFragment toFragment) {
        mContainerId = containerId;
        getSupportFragmentManager().beginTransaction()
                .add(containerId, toFragment, toFragment.getClass().getName())
                .commit();
    }

    /**
     * The added fragment of exactly this class, or null.
     */
    public <T> T findFragment(Class<T> fragmentClass) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment.getClass() == fragmentClass) {
                return fragmentClass.cast(fragment);
            }
        }
        return null;
    }

    /**
     * Adds toFragment into the root container and hides every fragment shown there. With
     * SINGLETASK, a fragment of its class already added is shown instead.
     */
    public void start(video_SupportFragment toFragment, int launchMode) {
        video_SupportFragment added = launchMode == SINGLETASK ? findFragment(toFragment.getClass()) : null;
        FragmentTransaction transaction = beginAnimated(getSupportFragmentManager());
        hideShown(transaction, mContainerId, added);
        if (added != null) {
            transaction.show(added);
        } else {
            transaction.add(mContainerId, toFragment, toFragment.getClass().getName());
        }
        transaction.commit();
    }

    /**
     * Shows showFragment and hides hideFragment, with every other fragment shown in the same
     * container: hideFragment may be an instance that was never added.
     */
    public void showHideFragment(video_SupportFragment showFragment, video_SupportFragment hideFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideShown(transaction, showFragment.getId(), showFragment);
        transaction.show(showFragment).commit();
    }

    private void hideShown(FragmentTransaction transaction, int containerId, Fragment keep) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment != keep && fragment.getId() == containerId && !fragment.isHidden()) {
                transaction.hide(fragment);
            }
        }
    }

    FragmentTransaction beginAnimated(FragmentManager manager) {
        video_FragmentAnimator animator = getFragmentAnimator();
        return manager.beginTransaction().setCustomAnimations(animator.getEnter(), animator.getExit(),
                animator.getPopEnter(), animator.getPopExit());
    }

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    /**
     * Pops the back stack of a shown fragment's children, else this activity's back stack, else
     * finishes.
     */
    public void onBackPressedSupport() {
        FragmentManager manager = getSupportFragmentManager();
        for (Fragment fragment : manager.getFragments()) {
            if (!fragment.isHidden() && fragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
                fragment.getChildFragmentManager().popBackStack();
                return;
            }
        }
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else {
            finish();
        }
    }
}
