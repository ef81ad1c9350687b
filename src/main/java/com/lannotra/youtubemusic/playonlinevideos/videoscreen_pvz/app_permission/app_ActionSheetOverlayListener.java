/*
 * Receives the sheet's choice, RESULT_OK or RESULT_CANCEL, from app_ActionSheetOverlayPermission.
 */
package com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.app_permission;

public interface app_ActionSheetOverlayListener {
    void onComplete(int results);
}
