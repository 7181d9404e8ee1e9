package com.fasterxml.jackson.databind;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

public final class LayoutHelper {

    public static int dp(int dp) {
        return a_2.a(dp);
    }

    public static ConstraintLayout.LayoutParams paramsOf(ViewGroup root, int width, int height) {
        return a_2.e(root, width, height);
    }

    public static ConstraintLayout.LayoutParams paramsFor(ViewGroup root, int width, int height) {
        return a_2.e(root, width, height);
    }

    public static void applyMargins(int bottomDp, ViewGroup.MarginLayoutParams params, int left, int top, int right) {
        a_2.v(bottomDp, params, left, top, right);
    }

    public static void setMarginsDp(int bottomDp, ViewGroup.MarginLayoutParams params, int left, int top, int right) {
        a_2.v(bottomDp, params, left, top, right);
    }

    public static ConstraintSet createConstraintSet(ViewGroup panel, View last) {
        return a_2.f(panel, last);
    }

    public static ConstraintSet cloneConstraintSet(ConstraintSet set, ConstraintLayout root) {
        return a_2.g(set, root);
    }

    public static ConstraintSet cloneConstraints(ConstraintSet set, ConstraintLayout root) {
        return a_2.g(set, root);
    }
}
