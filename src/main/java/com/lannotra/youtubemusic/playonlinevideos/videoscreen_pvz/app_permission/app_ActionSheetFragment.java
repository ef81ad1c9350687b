/*
 * Base class for sheet content; dismiss asks the host to close through callback, and does nothing
 * while no callback is set.
 */
package com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.app_permission;

import android.support.v4.app.Fragment;

public class app_ActionSheetFragment extends Fragment {

    public Callback callback;
    public void dismiss()
    {
        if (callback!=null)
        {
            callback.onDismiss();
        }
    }
    public interface Callback
    {
        void onDismiss();
    }
}
