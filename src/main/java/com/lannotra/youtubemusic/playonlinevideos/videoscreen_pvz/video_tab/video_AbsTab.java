package com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_tab;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lannotra.youtubemusic.playonlinevideos.R;
import com.lannotra.youtubemusic.playonlinevideos.appsupport_pvz.v1_version.fragments.video_SupportFragment;

/**
 * Bottom-bar tab: holds its screen as the root of its own container, with the screens started
 * from it (search) stacked above it in this tab.
 */
public abstract class video_AbsTab extends video_SupportFragment {

    /**
     * The screen this tab shows.
     */
    protected abstract video_SupportFragment newScreen();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the child fragment manager restores the screen itself.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().add(R.id.tab_container, newScreen()).commit();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(inflater.getContext());
        layout.setId(R.id.tab_container);
        return layout;
    }
}
