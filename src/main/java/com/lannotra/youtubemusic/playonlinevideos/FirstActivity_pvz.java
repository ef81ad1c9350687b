/*
 * Keeps the user on a start screen until the app may both draw over other apps and change system
 * settings, then opens MainActivity_pvz. Below API 23 the start button opens the main screen at
 * once. From API 23, a tap with both grants goes straight through; otherwise it builds a dialog
 * with one row per grant, and each row opens that grant's system settings page for a result. The
 * dialog's tick images and the dialog itself are kept in fields so that onActivityResult can mark
 * new grants and, once both are held, dismiss the dialog and start the main screen. This activity
 * is not finished, so Back from the main screen returns here.
 */
package com.lannotra.youtubemusic.playonlinevideos;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.app_permission.app_ActionSheetHelper;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.app_permission.app_ActionSheetOverlayListener;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.app_permission.app_ActionSheetOverlayPermission;

public class FirstActivity_pvz extends AppCompatActivity {
    TextView mStart;
    /**
     * Holds the dialog built by the most recent start tap; onActivityResult dismisses it and must
     * allow for null, since no tap may have happened in this instance.
     */
    AlertDialog dialog;
    private TextView system;
    private TextView overlay;
    private ImageView mOverlay;
    private ImageView mSystem;
    /**
     * Seeded from canDrawOverlays, then toggled by each overlay app-op change reported for this
     * package.
     */
    private boolean mCanDraw;
    private AppOpsManager.OnOpChangedListener mOnOpChangedListener = null;
    /**
     * Request code for the overlay settings page, matched in onActivityResult; the write-settings
     * page uses request code 1.
     */
    private static int OVERLAY_PERMISSION_REQUEST_CODE = 2016;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);

        mStart = (TextView) findViewById(R.id.btn_start);
        mStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("<<<<", "onClick ------000-----");

                // Overlay and write-settings grants are only checked at runtime from API 23, so
                // older devices skip the dialog.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    Log.i("<<<<", "onClick-----------");

                    Intent intent = new Intent(FirstActivity_pvz.this, MainActivity_pvz.class);
                    startActivity(intent);
                } else {
                    // Repeats the API check so the API 23 calls below stay guarded; both grants
                    // present means no dialog is needed.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                            && isSystemAlertPermissionGranted()
                            && android.provider.Settings.System.canWrite(FirstActivity_pvz.this)) {

                        Intent intent = new Intent(FirstActivity_pvz.this, MainActivity_pvz.class);
                        startActivity(intent);

                    } else {


                        // A new dialog is built on every tap, and the four view fields are rebound
                        // to its views, so later results update the dialog that is showing.
                        final AlertDialog.Builder builder = new AlertDialog.Builder(FirstActivity_pvz.this);
                        LayoutInflater inflater = getLayoutInflater();
                        // Inflated with a null root because the dialog supplies the container for
                        // the layout.
                        View dialogLayout = inflater.inflate(R.layout.custom_dialog, null);
                        builder.setView(dialogLayout);
                        overlay = (TextView) dialogLayout.findViewById(R.id.overlay_text);
                        system = (TextView) dialogLayout.findViewById(R.id.system_text);
                        mOverlay = (ImageView) dialogLayout.findViewById(R.id.overlay_img);
                        mSystem = (ImageView) dialogLayout.findViewById(R.id.system_img);
                        overlay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (isSystemAlertPermissionGranted()) {
                                    Toast.makeText(FirstActivity_pvz.this, "Permission Already Granted", Toast.LENGTH_SHORT).show();
                                } else {
                                    // The package URI opens the overlay page for this app only;
                                    // the outcome is read in onActivityResult under code 2016.
                                    startActivityForResult(new Intent(
                                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                            Uri.parse("package:" + getPackageName())), OVERLAY_PERMISSION_REQUEST_CODE);
                                }
                            }
                        });

                        system.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    boolean settingsCanWrite = Settings.System.canWrite(FirstActivity_pvz.this);

                                    if (settingsCanWrite) {
                                        Log.i("<<<<", "Can Write Settings: " + settingsCanWrite);
                                        Toast.makeText(FirstActivity_pvz.this, "Permission Already Granted", Toast.LENGTH_SHORT).show();
                                    } else {
                                        // Opens the write-settings page under request code 1 when
                                        // the grant is missing; the boolean it returns is not used
                                        // here.
                                        checkSystemWritePermission();
                                    }
                                }
                            }
                        });
                        // Ticks grants already held when the dialog opens; for a missing grant the
                        // image's visibility is left unchanged.
                        if (Settings.canDrawOverlays(FirstActivity_pvz.this)) {
                            mOverlay.setVisibility(View.VISIBLE);
                        }

                        if (android.provider.Settings.System.canWrite(FirstActivity_pvz.this)) {
                            mSystem.setVisibility(View.VISIBLE);
                        }

                        dialog = builder.create();
                        dialog.show();

                    }
                }
            }

        });
    }

    /**
     * Returns true below API 23; from API 23 it reports Settings.canDrawOverlays.
     */
    private boolean isSystemAlertPermissionGranted() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            return Settings.canDrawOverlays(this);
        }
    }

    /**
     * Shows an action sheet first and opens the overlay settings page only when the sheet reports
     * RESULT_OK; on API 26 and up it also starts watching the overlay app-op before leaving, so
     * mCanDraw follows changes made on that page.
     */
    private void requestOverlayPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Nothing to do.
            return;
        }

        if (!Settings.canDrawOverlays(this)) {

            final app_ActionSheetOverlayPermission frag = new app_ActionSheetOverlayPermission();
            frag.setListener(new app_ActionSheetOverlayListener() {
                @Override
                public void onComplete(int result) {
                    if (result == app_ActionSheetOverlayPermission.RESULT_OK) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            AppOpsManager appOpsMgr =
                                    (AppOpsManager) FirstActivity_pvz.this.getSystemService(Context.APP_OPS_SERVICE);

                            // Starting from this value, each matching callback flips it: false,
                            // then one callback, gives true, and a second gives false again.
                            mCanDraw = Settings.canDrawOverlays(FirstActivity_pvz.this);
                            mOnOpChangedListener = new AppOpsManager.OnOpChangedListener() {
                                @Override
                                public void onOpChanged(String op, String packageName) {
                                    FirstActivity_pvz.this.getPackageManager();
                                    // Changes reported for other packages are ignored.
                                    if (!FirstActivity_pvz.this.getPackageName().equals(packageName)) {
                                        return;
                                    }
                                    if (AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW.equals(op)) {
                                        mCanDraw = !mCanDraw;
                                    }
                                }
                            };
                            // The listener stays in mOnOpChangedListener; it filters by package
                            // and op itself.
                            appOpsMgr.startWatchingMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, null, mOnOpChangedListener);
                        }
                        startActivityForResult(new Intent(
                                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + getPackageName())), OVERLAY_PERMISSION_REQUEST_CODE);

                        // Applies a fade to the settings page that was just launched.
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    }
                }
            });
            app_ActionSheetHelper.showActionSheet(this, frag);
        }
    }

    /**
     * Returns true below API 23; from API 23 returns the current grant and, when it is missing,
     * opens the settings page and returns false before the user has chosen.
     */
    private boolean checkSystemWritePermission() {
        boolean retval = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            retval = Settings.System.canWrite(this);
            if (!retval) {
                openAndroidPermissionsMenu();
            }
        }
        return retval;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void openAndroidPermissionsMenu() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        intent.setData(Uri.parse("package:" + FirstActivity_pvz.this.getPackageName()));
        // Code 1 is what onActivityResult checks to refresh the write-settings tick.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // mSystem is null when this instance never built the dialog, so it is checked
                // before use.
                if (android.provider.Settings.System.canWrite(this) && mSystem != null) {
                    mSystem.setVisibility(View.VISIBLE);
                }
                break;
        }

        if (requestCode == OVERLAY_PERMISSION_REQUEST_CODE) {
            // The same null rule holds for mOverlay here.
            if (Settings.canDrawOverlays(this) && mOverlay != null) {
                // continue here - permission was granted
                mOverlay.setVisibility(View.VISIBLE);
            }
        }

        // Runs for every request code, so the main screen opens as soon as the second grant
        // arrives, whichever it is. An activity recreated while a settings page was open has no
        // dialog and no ticks.
        if (android.provider.Settings.System.canWrite(FirstActivity_pvz.this) &&
                Settings.canDrawOverlays(FirstActivity_pvz.this)) {
            // Dismissed before leaving; the activity stays in the back stack.
            if (dialog != null) dialog.dismiss();
            Intent intent = new Intent(FirstActivity_pvz.this, MainActivity_pvz.class);
            startActivity(intent);
        }
    }
}
