/*
 * Confirmation sheet with two buttons. The open-settings button reports RESULT_OK and the cancel
 * button reports RESULT_CANCEL to the listener set through setListener. Each button also calls
 * dismiss, so the host activity animates closed. With no listener set, a tap only dismisses.
 */
package com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.app_permission;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lannotra.youtubemusic.playonlinevideos.R;

public class app_ActionSheetOverlayPermission extends app_ActionSheetFragment {

    private TextView tvMessage;
    private FrameLayout ripOpenSetting;
    private FrameLayout ripCancel;
    private app_ActionSheetOverlayListener mListener;
    public static int RESULT_CANCEL = 0;
    public static int RESULT_OK = 1;


    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public app_ActionSheetOverlayPermission() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.actionsheet_overlay_permission, container, false );
        tvMessage = (TextView) rootView.findViewById(R.id.tvMessage);

        ripOpenSetting = (FrameLayout) rootView.findViewById(R.id.ripOpenSetting);
        ripOpenSetting.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // dismiss only starts the host's hide animation, so the listener still runs before
                // the activity finishes, though here it runs after dismiss and on cancel before
                // it.
                dismiss();
                if (mListener != null) {
                    mListener.onComplete(RESULT_OK);
                }
            }
        });

        ripCancel = (FrameLayout) rootView.findViewById(R.id.ripCancel);
        ripCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onComplete(RESULT_CANCEL);
                }
                dismiss();
            }
        });


        return rootView;

    }

    /**
     * The listener is read at tap time, so setting it after the view exists still works; a later
     * call replaces the earlier one.
     */
    public void setListener(app_ActionSheetOverlayListener listener) {
        this.mListener = listener;
    }
}
