// Stand-in for Material's Snackbar: a bar holding the text (id snackbar_text) shown at the bottom of the screen's content.
package com.google.android.material.snackbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.R;

public class Snackbar extends BaseTransientBottomBar<Snackbar> {

    private Snackbar(ViewGroup parent, SnackbarLayout view) {
        super(parent, view);
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        ViewGroup parent = null;
        View v = view;
        while (v != null) {
            if (v instanceof ViewGroup) {
                parent = (ViewGroup) v;
                if (v.getId() == android.R.id.content) break;
            }
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        SnackbarLayout layout = new SnackbarLayout(view.getContext());
        if (parent instanceof FrameLayout) {
            layout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        layout.text.setText(text);
        Snackbar snackbar = new Snackbar(parent, layout);
        snackbar.duration = duration;
        return snackbar;
    }

    public static final class SnackbarLayout extends LinearLayout {
        public final TextView text;

        public SnackbarLayout(Context context) {
            this(context, null);
        }

        public SnackbarLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
            setOrientation(VERTICAL);
            text = new TextView(context);
            text.setId(R.id.snackbar_text);
            addView(text);
        }
    }
}
