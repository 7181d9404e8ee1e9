// Stand-in for recyclerview-animators' FadeInUpAnimator: an item animator with the default durations.
package jp.wasabeef.recyclerview.animators;

import androidx.recyclerview.widget.DefaultItemAnimator;

public class FadeInUpAnimator extends DefaultItemAnimator {
}
