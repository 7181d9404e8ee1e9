/*
 * Runs on its own thread to append a crash report for one Throwable to exception.txt in the app's
 * WelveroCloud files folder, then restart the app. The report header collects the app version, the
 * stored user mail and the device maker and model, each defaulting to "unknown". The finally block
 * then stops the Linphone service through MyUtils, launches the app's launch activity as a fresh
 * task and ends the process. Everything goes through Application.instance.context, which must be
 * set before this runs.
 */
package com.welvero.mobile.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.Log;

import com.welvero.mobile.Application;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class WriteException extends Thread {

    public final Throwable cause;

    public WriteException(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public final void run() {
        // Declared outside the inner try so that it stays "unknown" if the lookup below fails
        // before assigning it.
        String device = "unknown";
        super.run();
        FileOutputStream fos = null;
        try {

            File dir = new File(
                    Application.instance.context.getFilesDir().getAbsolutePath()
                            + "/WelveroCloud/");
            // mkdirs returns false when the folder already exists, so the logged value is true
            // only on the run that created it.
            boolean exist = dir.mkdirs();
            MyUtils.getInstance().logMessage("ExceptionFile exist: " + exist);

            String app = "Android";
            String version = "unknown";
            String userMail = "unknown";
            // A failure here leaves the later fields at "unknown" but the report is still written;
            // since getPackageInfo runs first, its failure leaves all three unset.
            try {
                PackageInfo pInfo = Application.instance.context.getPackageManager().getPackageInfo(Application.instance.context.getPackageName(),0);
                version = pInfo.versionName;
                SharedPreferences preferences = Application.instance.context.getSharedPreferences("CloudShared", Context.MODE_PRIVATE);
                userMail = preferences.getString("UserMail", "unknown");
                device = Build.MANUFACTURER + "(" + Build.MODEL + ")";
            } catch (Exception ex) {
                Log.e("EXCEPTION", Log.getStackTraceString(ex));
            }

            File file = new File(dir, "exception.txt");
            // Append mode, so each crash adds an entry rather than replacing the file.
            fos = new FileOutputStream(file, true);
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm dd.MM.yyyy", Locale.getDefault());
            String datetime = sdf.format(System.currentTimeMillis());
            // Each entry starts after two blank lines with a header of the form "*** date:HH:mm
            // dd.MM.yyyy  app:Android  version:...", and the stack trace follows on the next line.
            String info = "\r\n\r\n*** date:" + datetime + "  app:" + app +
                    "  version:" + version + "  user:" + userMail + "  device:" + device + "\r\n";
            String exceptionInfo = "Detail:" + Log.getStackTraceString(cause);
            // getBytes uses the platform default charset.
            byte[] output = (info + "  " + exceptionInfo + "***").getBytes();
            fos.write(output);
            fos.flush();
            fos.close();

        } catch (Exception ex){
            Log.e("EXCEPTION", Log.getStackTraceString(ex));
        } finally {
            // restart the app after the report has been written
            try {
                // Covers the case where writing threw before the close above; closing a stream
                // that is already closed has no effect.
                if (fos != null) fos.close();
                MyUtils.getInstance().stopLinphoneService(false);
                // If no launch intent is found, nothing is restarted and this method does not end
                // the process.
                Intent mStartActivity = Application.instance.context.getPackageManager().getLaunchIntentForPackage("com.welvero.mobile");
                if (mStartActivity != null) {
                    // makeRestartActivityTask clears the existing task, so the launch activity
                    // starts on a fresh back stack.
                    mStartActivity = Intent.makeRestartActivityTask(mStartActivity.getComponent());
                    Application.instance.context.startActivity(mStartActivity);
                    // Ends the process after the restart has been requested; this is reached only
                    // when a launch intent was found.
                    Runtime.getRuntime().exit(0);
                }
            } catch (Exception ex) {
                Log.e("EXCEPTION", Log.getStackTraceString(ex));
            }
        }
    }
}
