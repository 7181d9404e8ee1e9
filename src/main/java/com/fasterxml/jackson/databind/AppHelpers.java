package com.fasterxml.jackson.databind;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.google.gson.Gson;
import com.welvero.mobile.retrofit.monitor.MqGeneralModel;
import com.welvero.mobile.retrofit.monitor.MqSmartModel;
import com.welvero.mobile.utils.MyUtils;

import java.util.HashMap;

// The app's shared helpers, merged by the shrinker into this package.
public final class AppHelpers {

    public static int dpToPx(int dp) {
        return MyUtils.getInstance().dpToPx(dp);
    }

    public static boolean isEmpty(TextView view) {
        return view.getText().toString().isEmpty();
    }

    public static boolean isBlank(TextView view) {
        return view.getText().toString().trim().isEmpty();
    }

    public static Window dialogWindow(int alpha, int layout, Dialog dialog, ColorDrawable background) {
        background.setAlpha(alpha);
        dialog.setContentView(layout);
        return dialog.getWindow();
    }

    public static void setWindowLayout(int width, int height, Dialog dialog, ColorDrawable background) {
        dialog.getWindow().setLayout(width, height);
        dialog.getWindow().setBackgroundDrawable(background);
    }

    public static ConstraintLayout.LayoutParams clearForParams(ViewGroup root, int width, int height) {
        root.removeAllViews();
        return new ConstraintLayout.LayoutParams(width, height);
    }

    public static ConstraintSet addAndNewSet(ViewGroup panel, View last) {
        panel.addView(last);
        return new ConstraintSet();
    }

    public static ConstraintSet applyAndNewSet(ConstraintSet set, ConstraintLayout root) {
        set.applyTo(root);
        return new ConstraintSet();
    }

    public static void setMarginsBottomDp(int bottomDp, ViewGroup.MarginLayoutParams params, int left, int top, int right) {
        params.setMargins(left, top, right, dpToPx(bottomDp));
    }

    public static MyUtils log(MyUtils utils, String message, int[] levels) {
        MyUtils.logMessage(message, levels);
        return utils;
    }

    public static String concat(String prefix, Throwable t) {
        return prefix + t;
    }

    public static String localeName() {
        return MyUtils.getLocaleName();
    }

    public static String trimmedText(TextView view) {
        return view.getText().toString().trim();
    }

    public static String concat(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }

    public static void putPair(int firstId, HashMap map, String firstKey, int secondId, String secondKey) {
        map.put(firstKey, firstId);
        map.put(secondKey, secondId);
    }

    public static void setDetail(MqSmartModel payload, MqGeneralModel message) {
        message.setDetailString(new Gson().toJson(payload));
    }
}
