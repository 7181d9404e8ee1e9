/*
 * Blocks a set of punctuation and symbol characters from being typed into a text field. The filter
 * returns null to keep the incoming text as it is, and an empty string to drop it. The mode given
 * at construction selects a branch, but every branch, including default, runs the same test, so
 * the mode has no effect on the result.
 */
package com.welvero.mobile.controllers.locations.diafonbox;

import android.text.InputFilter;
import android.text.Spanned;

public final class SpecialCharacterFilter implements InputFilter {
    public final int mode;

    public SpecialCharacterFilter(int mode) {
        this.mode = mode;
    }

    // Rejects the typed text when it is one of the restricted special characters.
    @Override
    public final CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int start2, int end2) {
        // Starts as null so that the early returns accept the input unchanged; it becomes empty
        // only when the input is blocked.
        String string = null;
        switch (mode) {
            case 0: {
                // The check asks whether the whole new text, turned into a String, occurs inside
                // the symbol list, so it works per keystroke. Typing # yields an empty result and
                // nothing is inserted, and typing a returns null and is kept. A pasted a# is not a
                // substring of the list, so it passes untouched. Null input is accepted without
                // the check.
                if (charSequence == null || !".?:-_#\u00bd%&/()'!><|+/*-;,}][{$\u00a8\u00a8~".contains(charSequence + "")) {
                    return string;
                }
                // Returning an empty string replaces the whole source range with nothing. The
                // start, end and destination arguments are never read, so the test always covers
                // the entire source.
                string = "";
                return string;
            }
            case 1: {
                if (charSequence == null || !".?:-_#\u00bd%&/()'!><|+/*-;,}][{$\u00a8\u00a8~".contains(charSequence + "")) {
                    return string;
                }
                string = "";
                return string;
            }
            case 2: {
                if (charSequence == null || !".?:-_#\u00bd%&/()'!><|+/*-;,}][{$\u00a8\u00a8~".contains(charSequence + "")) {
                    return string;
                }
                string = "";
                return string;
            }
            case 3: {
                if (charSequence == null || !".?:-_#\u00bd%&/()'!><|+/*-;,}][{$\u00a8\u00a8~".contains(charSequence + "")) {
                    return string;
                }
                string = "";
                return string;
            }
            case 4: {
                if (charSequence == null || !".?:-_#\u00bd%&/()'!><|+/*-;,}][{$\u00a8\u00a8~".contains(charSequence + "")) {
                    return string;
                }
                string = "";
                return string;
            }
            case 5: {
                if (charSequence == null || !".?:-_#\u00bd%&/()'!><|+/*-;,}][{$\u00a8\u00a8~".contains(charSequence + "")) {
                    return string;
                }
                string = "";
                return string;
            }
            case 6: {
                if (charSequence == null || !".?:-_#\u00bd%&/()'!><|+/*-;,}][{$\u00a8\u00a8~".contains(charSequence + "")) {
                    return string;
                }
                string = "";
                return string;
            }
            case 7: {
                if (charSequence == null || !".?:-_#\u00bd%&/()'!><|+/*-;,}][{$\u00a8\u00a8~".contains(charSequence + "")) {
                    return string;
                }
                string = "";
                return string;
            }
            case 8: {
                if (charSequence == null || !".?:-_#\u00bd%&/()'!><|+/*-;,}][{$\u00a8\u00a8~".contains(charSequence + "")) {
                    return string;
                }
                string = "";
                return string;
            }
            case 9: {
                if (charSequence == null || !".?:-_#\u00bd%&/()'!><|+/*-;,}][{$\u00a8\u00a8~".contains(charSequence + "")) {
                    return string;
                }
                string = "";
                return string;
            }
            case 10: {
                if (charSequence == null || !".?:-_#\u00bd%&/()'!><|+/*-;,}][{$\u00a8\u00a8~".contains(charSequence + "")) {
                    return string;
                }
                string = "";
                return string;
            }
            default: {
                if (charSequence == null || !".?:-_#\u00bd%&/()'!><|+/*-;,}][{$\u00a8\u00a8~".contains(charSequence + "")) {
                    return string;
                }
                string = "";
                return string;
            }
        }
    }
}
