// Stand-in for Glide's entry point: Glide.c(context) gives the RequestManagerRetriever.
package com.bumptech.glide;

import android.content.Context;

public final class Glide {
    private static final RequestManagerRetriever RETRIEVER = new RequestManagerRetriever();

    public static RequestManagerRetriever c(Context context) {
        return RETRIEVER;
    }
}
