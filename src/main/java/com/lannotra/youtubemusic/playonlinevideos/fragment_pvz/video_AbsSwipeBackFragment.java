package com.lannotra.youtubemusic.playonlinevideos.fragment_pvz;

/**
 * Base of the list screens a bottom-bar tab shows (favourites, playlist).
 */
public abstract class video_AbsSwipeBackFragment extends video_AbsFragment {
}
