package com.lannotra.youtubemusic.playonlinevideos.fragment_pvz;

/**
 * Base of the screens a bottom-bar tab shows at its root (trending, settings).
 */
public abstract class video_AbsMainFragment extends video_AbsFragment {
}
