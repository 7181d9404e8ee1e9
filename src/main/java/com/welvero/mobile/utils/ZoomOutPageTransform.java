/*
 * Animates ViewPager pages by shrinking and fading them as they move away from the centre, hiding
 * pages that are entirely off-screen.
 */
package com.welvero.mobile.utils;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ZoomOutPageTransform implements ViewPager.PageTransformer {

    @Override
    public final void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();
        if (position < -1) {
            view.setAlpha(0);
        } else if (position <= 1) {
            // Scale never drops below 0.85; at position 0.1 it is 0.9, while at 0.5 it is already
            // clamped to 0.85.
            float scaleFactor = Math.max(0.85f, 1 - Math.abs(position));
            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;
            if (position < 0) {
                // Shifts the shrunken page back toward the centre so the gap between neighbours
                // stays small.
                view.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                view.setTranslationX(-horzMargin + vertMargin / 2);
            }
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
            // Maps scale 0.85 to 1 onto alpha 0.5 to 1; scale 0.9 gives 0.5 + (0.05 / 0.15) * 0.5
            // ≈ 0.67.
            view.setAlpha(0.5f + (scaleFactor - 0.85f) / (1 - 0.85f) * (1 - 0.5f));
        } else {
            view.setAlpha(0);
        }
    }
}
