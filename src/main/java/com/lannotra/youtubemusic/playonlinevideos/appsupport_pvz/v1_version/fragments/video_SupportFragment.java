package com.lannotra.youtubemusic.playonlinevideos.appsupport_pvz.v1_version.fragments;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

/**
 * Fragment that knows its activity from attach on (before onCreate) and can start another
 * fragment over itself; back pops it.
 */
public class video_SupportFragment extends Fragment {

    protected FragmentActivity _mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = (FragmentActivity) context;
    }

    /**
     * Adds toFragment over this one in its container and hides this one, on the back stack.
     */
    public void start(video_SupportFragment toFragment) {
        FragmentTransaction transaction = _mActivity instanceof video_SupportActivity
                ? ((video_SupportActivity) _mActivity).beginAnimated(getFragmentManager())
                : getFragmentManager().beginTransaction();
        transaction.add(getId(), toFragment, toFragment.getClass().getName())
                .hide(this)
                .addToBackStack(toFragment.getClass().getName())
                .commit();
    }
}
