/*
 * Click handler for MainActivity whose fixed mode picks one action. The actions are opening the
 * camera once permission is held, picking an image from the gallery, emptying the profile photo
 * folder and reloading the photo, or dismissing the bottom dialog, optionally also resending a
 * request. One class serves several views by holding the activity and a mode set at construction.
 */
package com.welvero.mobile.controllers.main;

import android.content.Intent;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.welvero.mobile.R;
import com.welvero.mobile.retrofit.RetrofitRequests;
import com.welvero.mobile.utils.MyUtils;

import java.io.File;

public final class MainActivityClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int mode;

    public MainActivityClickListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0 -> {
                if (MyUtils.hasPermission(activity, "android.permission.CAMERA")) {
                    activity.openCamera();
                } else {
                    // Without the camera permission it only asks for it, with request code 222;
                    // the result goes to the activity's permission callback, not back here.
                    ActivityCompat.requestPermissions(activity, new String[]{"android.permission.CAMERA"}, 222);
                }
            }
            case 1 -> {
                Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                activity.galleryLauncher.launch(intent);
            }
            case 2 -> {
                File folder = new File(MyUtils.getInstance().profilePhotoDirectory);
                if (folder.exists() && folder.isDirectory()) {
                    String[] children = folder.list();
                    if (children != null) {
                        // Each file is deleted on its own and its boolean result is logged, so one
                        // failed delete does not stop the rest.
                        for (String child : children) {
                            try {
                                MyUtils.logMessage("deleteProfilePhoto delete file calls " + new File(folder, child).delete());
                            } catch (Exception ex) {
                                Log.e("EXCEPTION", Log.getStackTraceString(ex));
                            }
                        }
                    }
                }
                // Reloads the profile photo through the update runnable's mode 1 after the folder
                // is emptied.
                activity.runOnUiThread(new MainActivityUpdateRunnable(activity, 1));
            }
            case 3 -> {
                activity.bottomDialog.dismiss();
            }
            // Any mode above 3 dismisses the dialog, shows a green snackbar and fires the resend
            // request before refreshing user state.
            default -> {
                activity.bottomDialog.dismiss();
                activity.showSnackbar(activity.getColor(R.color.green), -2, activity.getResources().getString(R.string.toast_request_resend));
                RetrofitRequests.fetchUserEmpty();
                activity.refreshUserState();
            }
        }
    }
}
