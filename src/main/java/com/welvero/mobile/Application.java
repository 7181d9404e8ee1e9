package com.welvero.mobile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.welvero.mobile.threads.ThreadSendException;
import com.welvero.mobile.utils.MyUtils;
import com.welvero.mobile.utils.WriteException;

public class Application extends android.app.Application implements android.app.Application.ActivityLifecycleCallbacks {
    public static Application instance, app, companion;
    public Context context, appContext;
    public Activity currentActivity, activity;

    public static Context getAppContext() {
        return instance.appContext;
    }

    public final Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = app = companion = this;
        context = appContext = getApplicationContext();
        registerActivityLifecycleCallbacks(this);
        MyUtils.getInstance().init(this);
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> new WriteException(e).start());
        new ThreadSendException().start();
    }

    private void follow(Activity a) {
        currentActivity = activity = a;
    }

    @Override
    public void onActivityCreated(Activity a, Bundle savedInstanceState) {
        follow(a);
    }

    @Override
    public void onActivityStarted(Activity a) {
    }

    @Override
    public void onActivityResumed(Activity a) {
        follow(a);
    }

    @Override
    public void onActivityPaused(Activity a) {
    }

    @Override
    public void onActivityStopped(Activity a) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity a) {
        if (currentActivity == a) {
            follow(null);
        }
    }
}
