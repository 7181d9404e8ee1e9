/*
 * Click listener that sets a clicked view back to full opacity when its action code is 0. The only
 * constructor sets that code to 0, so every click does this.
 */
package com.welvero.mobile.controllers.main;

import android.view.View;

public final class AlphaClickListener
    implements android.view.View.OnClickListener
{
    public final int action;

    private final void ignoreClick(View view)
    {
    }

    public final void onClick(View view)
    {
        switch (action)
        {
        case 0:
            view.setAlpha(1.0F);
            return;

        default:
            return;
        }
    }

    public AlphaClickListener()
    {
        action = 0;
    }
}
