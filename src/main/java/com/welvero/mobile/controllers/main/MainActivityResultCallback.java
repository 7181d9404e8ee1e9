/*
 * Receives activity results for the profile photo and stores the image as img_profile.jpeg in the
 * folder MyUtils reports. The mode fixed at construction picks the branch: 0 treats the result as
 * a content uri that is resolved through the content resolver, and any other value copies the file
 * whose path is held in the static MainActivity.photoPath. Results whose code is not RESULT_OK are
 * ignored. After copying, both branches post MainActivityUpdateRunnable with code 1 to the UI
 * thread.
 */
package com.welvero.mobile.controllers.main;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.welvero.mobile.utils.MyUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Objects;

public final class MainActivityResultCallback implements ActivityResultCallback {
    public final MainActivity activity;
    /**
     * Selects the branch in onActivityResult: 0 for a returned uri, any other value for the file
     * at MainActivity.photoPath.
     */
    public final int mode;

    public MainActivityResultCallback(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        // The arrow cases do not fall through, so only one branch runs per result.
        switch (mode) {
            case 0 -> {
                final ActivityResult activityResult = (ActivityResult) result;
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent data = activityResult.getData();
                    if (data != null) {
                        try {
                            Uri uri = data.getData();
                            // Only the DATA column is requested, the file path the media store
                            // holds for the uri, if it has one.
                            String[] filePath = {MediaStore.Images.Media.DATA};
                            if (uri != null) {
                                Cursor cursor = activity.getContentResolver().query(uri, filePath, null, null, null);
                                if (cursor != null) {
                                    cursor.moveToFirst();
                                    // The column is looked up by name rather than assumed to be
                                    // index 0.
                                    int columnIndex = cursor.getColumnIndex(filePath[0]);
                                    String selectedImagePath = cursor.getString(columnIndex);
                                    // A null path means no file is exposed, so the bytes are
                                    // streamed from the uri instead. An empty path or a path to a
                                    // missing file copies nothing, but the update below is still
                                    // posted.
                                    if (selectedImagePath == null) {
                                        copyUriToProfile(uri);
                                    } else if (!Objects.equals(selectedImagePath, "") && new File(selectedImagePath).exists()) {
                                        copyFileToProfile(new File(selectedImagePath));
                                    }
                                    cursor.close();
                                    activity.runOnUiThread(new MainActivityUpdateRunnable(activity, 1));
                                }
                            }
                        } catch (Exception ex) {
                            // A failure in the query or cursor read lands here, so the update
                            // runnable is skipped.
                            Log.e("EXCEPTION", Log.getStackTraceString(ex));
                        }
                    }
                }
            }
            default -> {
                final ActivityResult activityResult = (ActivityResult) result;
                // photoPath is static state on MainActivity, and a null value means there is no
                // file to copy.
                if (activityResult.getResultCode() == Activity.RESULT_OK && MainActivity.photoPath != null) {
                    File fileSource = new File(MainActivity.photoPath);
                    copyFileToProfile(fileSource);
                    // The source is removed after copying, leaving the photo only as
                    // img_profile.jpeg. The delete result is just logged.
                    boolean delFileSource = fileSource.delete();
                    MyUtils.logMessage(" cameraProfilePhotoResult fileSource deleted " + delFileSource, new int[]{});
                    activity.runOnUiThread(new MainActivityUpdateRunnable(activity, 1));
                    // Clearing the static path stops a later result from copying or deleting the
                    // same file again.
                    MainActivity.photoPath = null;
                }
            }
        }

    }

    // Copies the image behind the given uri into the profile photo folder as img_profile.jpeg
    private void copyUriToProfile(Uri uri) {
        // try-with-resources closes the input even when the copy fails. openInputStream can give
        // null, which ends the method here.
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return;
            }
            File folder = new File(MyUtils.getInstance().getProfilePhotoPath());
            if (!folder.exists()) {
                boolean created = folder.mkdirs();
                MyUtils.logMessage(" fileProfilePhotoPath folder created " + created, new int[]{});
            }
            // Unlike copyFileToProfile, the target is not deleted first. FileOutputStream
            // truncates an existing file instead.
            try (FileOutputStream out = new FileOutputStream(new File(folder, "img_profile.jpeg"))) {
                byte[] buffer = new byte[1024];
                int read;
                // read returns -1 at end of stream, so a 2500-byte image is copied in chunks of
                // 1024, 1024 and 452 bytes.
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            }
        } catch (Exception ex) {
            Log.e("EXCEPTION", Log.getStackTraceString(ex));
        }
    }

    // Copies the chosen image into the profile photo folder as img_profile.jpeg, replacing any previous one
    private void copyFileToProfile(File fileSource) {
        File folder = new File(MyUtils.getInstance().getProfilePhotoPath());
        if (!folder.exists()) {
            // mkdirs also creates missing parent folders. Its result is only logged, so a failure
            // surfaces as an exception when the target is opened.
            boolean created = folder.mkdirs();
            MyUtils.logMessage(" fileProfilePhotoPath folder created " + created, new int[]{});
        }
        File fileTarget = new File(folder, "img_profile.jpeg");
        if (fileTarget.exists()) {
            boolean deleted = fileTarget.delete();
            MyUtils.logMessage(" fileProfilePhotoPath file deleted " + deleted, new int[]{});
        }
        try {
            FileOutputStream out = new FileOutputStream(fileTarget);
            FileInputStream in = new FileInputStream(fileSource);
            byte[] buffer = new byte[1024];
            while (true) {
                int read = in.read(buffer);
                // Stops when read returns -1 at end of file, and treats a 0-byte read the same
                // way.
                if (read <= 0) {
                    break;
                }
                out.write(buffer, 0, read);
            }
            in.close();
            out.close();
        } catch (Exception ex) {
            Log.e("EXCEPTION", Log.getStackTraceString(ex));
        }
    }
}
