// Stand-in for Glide's RequestManager: c(File) starts a load.
package com.bumptech.glide;

import java.io.File;

public final class RequestManager {
    public final RequestBuilder c(File file) {
        return new RequestBuilder(file);
    }
}
