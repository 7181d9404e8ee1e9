// Stand-in for Material's TextInputLayout: a row holding the EditText and its end icon, with an error line under it.
package com.google.android.material.textfield;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TextInputLayout extends LinearLayout {
    public static final int END_ICON_CUSTOM = -1;
    public static final int END_ICON_NONE = 0;

    private final LinearLayout inputFrame;
    private final ImageButton endIcon;
    private final TextView errorView;
    private EditText editText;
    private CharSequence hint;
    private boolean errorEnabled = true;
    private boolean counterEnabled;
    private boolean helperTextEnabled;
    private boolean endIconCheckable;

    public TextInputLayout(Context context) {
        this(context, null);
    }

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inputFrame = new LinearLayout(context);
        inputFrame.setGravity(Gravity.CENTER_VERTICAL);
        super.addView(inputFrame, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        endIcon = new ImageButton(context);
        endIcon.setBackground(null);
        endIcon.setVisibility(GONE);
        inputFrame.addView(endIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        errorView = new TextView(context);
        errorView.setVisibility(GONE);
        super.addView(errorView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        int icon = attrs == null ? 0 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "endIconDrawable", 0);
        if (icon != 0) setEndIconDrawable(icon);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (editText == null && child instanceof EditText) {
            editText = (EditText) child;
            if (hint != null) editText.setHint(hint);
            inputFrame.addView(child, 0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1));
        } else {
            super.addView(child, index < 0 ? getChildCount() - 1 : index, params);
        }
    }

    public EditText getEditText() {
        return editText;
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
        if (editText != null) editText.setHint(hint);
    }

    public CharSequence getHint() {
        return hint;
    }

    public void setError(CharSequence error) {
        errorView.setText(error);
        errorView.setVisibility(error == null || !errorEnabled ? GONE : VISIBLE);
    }

    public CharSequence getError() {
        return errorView.getVisibility() == VISIBLE ? errorView.getText() : null;
    }

    public void setErrorEnabled(boolean enabled) {
        errorEnabled = enabled;
        if (!enabled) errorView.setVisibility(GONE);
    }

    public void setErrorTextColor(ColorStateList colors) {
        errorView.setTextColor(colors);
    }

    public void setCounterEnabled(boolean enabled) {
        counterEnabled = enabled;
    }

    public void setHelperTextEnabled(boolean enabled) {
        helperTextEnabled = enabled;
    }

    public void setEndIconMode(int mode) {
        endIcon.setVisibility(mode == END_ICON_NONE ? GONE : VISIBLE);
    }

    public void setEndIconDrawable(int resId) {
        endIcon.setImageResource(resId);
        endIcon.setVisibility(VISIBLE);
    }

    public void setEndIconTintList(ColorStateList tint) {
        endIcon.setImageTintList(tint);
    }

    public void setEndIconOnClickListener(View.OnClickListener listener) {
        endIcon.setOnClickListener(listener);
        endIcon.setVisibility(VISIBLE);
    }

    public void setEndIconActivated(boolean activated) {
        endIcon.setActivated(activated);
    }

    public void setEndIconCheckable(boolean checkable) {
        endIconCheckable = checkable;
    }
}
