package com.fasterxml.jackson.databind;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

public final class LayoutHelper {

    public static int dp(int dp) {
        return AppHelpers.dpToPx(dp);
    }

    public static ConstraintLayout.LayoutParams paramsOf(ViewGroup root, int width, int height) {
        return AppHelpers.clearForParams(root, width, height);
    }

    public static ConstraintLayout.LayoutParams paramsFor(ViewGroup root, int width, int height) {
        return AppHelpers.clearForParams(root, width, height);
    }

    public static void applyMargins(int bottomDp, ViewGroup.MarginLayoutParams params, int left, int top, int right) {
        AppHelpers.setMarginsBottomDp(bottomDp, params, left, top, right);
    }

    public static void setMarginsDp(int bottomDp, ViewGroup.MarginLayoutParams params, int left, int top, int right) {
        AppHelpers.setMarginsBottomDp(bottomDp, params, left, top, right);
    }

    public static ConstraintSet createConstraintSet(ViewGroup panel, View last) {
        return AppHelpers.addAndNewSet(panel, last);
    }

    public static ConstraintSet cloneConstraintSet(ConstraintSet set, ConstraintLayout root) {
        return AppHelpers.applyAndNewSet(set, root);
    }

    public static ConstraintSet cloneConstraints(ConstraintSet set, ConstraintLayout root) {
        return AppHelpers.applyAndNewSet(set, root);
    }
}
