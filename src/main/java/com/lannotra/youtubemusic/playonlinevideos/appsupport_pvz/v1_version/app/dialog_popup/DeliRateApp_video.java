/*
 * Shows a two-button dialog whose positive button opens the app's store listing, first through the
 * store scheme and then through a web page. The negative button has no listener, so it only
 * dismisses the dialog.
 */
package com.lannotra.youtubemusic.playonlinevideos.appsupport_pvz.v1_version.app.dialog_popup;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.lannotra.youtubemusic.playonlinevideos.R;

/**
 * Rate dialog: its rate button opens this app's page in the store app, or in the browser when no
 * store app is installed.
 */
public class DeliRateApp_video {

    public static void showRateDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.vote_app))
                .setMessage(context.getString(R.string.rate_dialog_message))
                .setPositiveButton(context.getString(R.string.rate_dialog_rate), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The package name is the id the store listing is keyed by.
                        String id = context.getPackageName();
                        try {
                            // The market: scheme is handled only by an installed store app; when
                            // none is installed, startActivity throws ActivityNotFoundException.
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
                        } catch (ActivityNotFoundException e) {
                            // The fallback is an https page, which a browser can open.
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
                        }
                    }
                })
                .setNegativeButton(context.getString(R.string.rate_dialog_later), null)
                .show();
    }
}
