// Stand-in for recyclerview-animators' FadeInLeftAnimator: an item animator with the default durations.
package jp.wasabeef.recyclerview.animators;

import androidx.recyclerview.widget.DefaultItemAnimator;

public class FadeInLeftAnimator extends DefaultItemAnimator {
}
