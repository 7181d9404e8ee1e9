// Stand-in for Glide's RequestManagerRetriever: b/c/d(context) give the RequestManager for an activity or context.
package com.bumptech.glide;

import android.content.Context;

public final class RequestManagerRetriever {
    public final RequestManager b(Context context) {
        return new RequestManager();
    }

    public final RequestManager c(Context context) {
        return new RequestManager();
    }

    public final RequestManager d(Context context) {
        return new RequestManager();
    }
}
