package com.welvero.mobile.threads;

import android.util.Log;

import com.welvero.mobile.utils.MyUtils;

public class ThreadSendException extends Thread {

    public ThreadSendException() {
    }

    @Override
    public final void run() {
        super.run();
        try {
            MyUtils.getInstance();
            // No crash report is available here, so sending always fails and is only logged
            throw new NullPointerException();
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        } finally {
            try {
                throw new NullPointerException();
            } catch (Exception e) {
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            }
        }
    }

    public static class ExceptionModel {

    }
}
