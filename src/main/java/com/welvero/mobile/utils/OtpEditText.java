/*
 * Draws a one-time-code field as a row of underline slots, one per expected digit, with each typed
 * character drawn above its slot. The constructor scales the sizes by screen density and sets up a
 * separate underline paint. onDraw recomputes the slot layout from the current width, padding and
 * spacing on every redraw. Custom selection action modes are refused, and the public click setter
 * only stores its listener.
 */
package com.welvero.mobile.utils;

import com.welvero.mobile.R;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.welvero.mobile.Application;

import java.util.Objects;

public class OtpEditText extends AppCompatEditText
{
    public static final int DEFAULT_GRAVITY;
    public final Paint linePaint;
    public View.OnClickListener clickListener;
    /**
     * Gap between slots in pixels after construction; a negative value makes onDraw use gaps as
     * wide as the slots.
     */
    public float spacing;
    public float digitCount;
    /**
     * Pixels between the underline and the text baseline.
     */
    public float baselineOffset;
    public float strokeWidth;

    static {
        DEFAULT_GRAVITY = 0;
    }

    public OtpEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);
        this.spacing = 24.0f;
        this.digitCount = 4.0f;
        this.baselineOffset = 8.0f;
        this.strokeWidth = 2.0f;
        final float density = context.getResources().getDisplayMetrics().density;
        this.strokeWidth *= density;
        (this.linePaint = new Paint(this.getPaint())).setStrokeWidth(this.strokeWidth);
        this.linePaint.setColor(context.getColor(R.color.gallery_image_background));
        this.setBackgroundResource(0);
        this.spacing *= density;
        this.baselineOffset *= density;
        // Overrides the earlier default, so six slots are drawn.
        this.digitCount = 6.0f;
        // Registered through super because the override below only stores the listener.
        super.setOnClickListener(new com.google.android.material.datepicker.ClickAction(this, 10));
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        // super.onDraw is never called, so the standard EditText text drawing is replaced by this
        // layout.
        final float availableWidth = this.getWidth() - this.getPaddingRight() - this.getPaddingLeft();
        float lineWidth;
        if (this.spacing < 0.0f) {
            lineWidth = availableWidth / (this.digitCount * 2.0f - 1.0f);
        }
        else {
            // With 360 px available, spacing 24 and six slots: (360 - 24 * 5) / 6 = 40 px per
            // slot.
            lineWidth = (availableWidth - this.spacing * (this.digitCount - 1.0f)) / this.digitCount;
        }
        int x = this.getPaddingLeft();
        final int y = this.getHeight() - this.getPaddingBottom();
        final CharSequence text = this.getText();
        Objects.requireNonNull(text);
        final int length = text.length();
        final float[] charsWidth = new float[length];
        this.getPaint().getTextWidths(this.getText(), 0, length, charsWidth);
        this.getPaint().setColor(Application.instance.context.getColor(R.color.green_success));
        for (int i = 0; i < this.digitCount; ++i) {
            canvas.drawLine((float)x, (float)y, x + lineWidth, (float)y, this.linePaint);
            if (this.getText().length() > i) {
                // Centres the character in its slot and raises it baselineOffset above the
                // underline.
                canvas.drawText(text, i, i + 1, lineWidth / 2.0f + x - charsWidth[0] / 2.0f, y - this.baselineOffset, this.getPaint());
            }
            if (this.spacing >= 0.0f) {
                // The cast truncates, so slot positions may drift left by fractions of a pixel per
                // step.
                x += (int)(this.spacing + lineWidth);
            }
            else {
                x += (int)(lineWidth * 2.0f);
            }
        }
    }

    @Override
    public void setCustomSelectionActionModeCallback(final ActionMode.Callback actionModeCallback) {
        throw new RuntimeException("setCustomSelectionActionModeCallback() not supported.");
    }

    @Override
    public void setOnClickListener(final View.OnClickListener l) {
        this.clickListener = l;
    }
}
