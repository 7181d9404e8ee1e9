// Stand-in for Glide's entry point: Glide.with(context) gives the RequestManager.
package com.bumptech.glide;

import android.content.Context;

public final class Glide {
    public static RequestManager with(Context context) {
        return new RequestManager();
    }
}
