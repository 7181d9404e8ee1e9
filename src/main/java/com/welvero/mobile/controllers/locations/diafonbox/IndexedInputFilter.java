package com.welvero.mobile.controllers.locations.diafonbox;

import android.text.InputFilter;
import android.text.Spanned;

// Input filter by kind; 11: names, which keep letters and spaces only.
public final class IndexedInputFilter implements InputFilter {
    public final int kind;

    public IndexedInputFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (Character.isLetter(c) || c == ' ') {
                kept.append(c);
            }
        }
        return kept.length() == end - start ? null : kept;
    }
}
