/*
 * Starts app_ActionSheetActivity to show a fragment. A fragment can't go in an Intent, so it is
 * parked in app_Temp and only its key travels as the "fragment" extra. NEW_TASK lets a
 * non-Activity context start the activity, and NO_ANIMATION skips the opening transition.
 */
package com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.app_permission;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

public class app_ActionSheetHelper {
    public static void showActionSheet(Context context, Fragment actionSheetFragment) {
        Intent intent = new Intent(context, app_ActionSheetActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION|Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("fragment",app_Temp.put(actionSheetFragment));
        context.startActivity(intent);
    }

    public static void showActionSheet(Context context, Fragment actionSheetFragment,app_HDModel model) {
        Intent intent = new Intent(context, app_ActionSheetActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION|Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("fragment",app_Temp.put(actionSheetFragment));
        intent.putExtra("model",model);
        context.startActivity(intent);
    }
}
