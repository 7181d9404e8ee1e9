package com.welvero.mobile.controllers.main;

import android.view.View;

// The page dots only show the page; a tap on one does nothing
public final class DotClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
    }
}
