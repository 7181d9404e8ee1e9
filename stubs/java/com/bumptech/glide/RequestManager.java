// Stand-in for Glide's RequestManager: load(File) starts a load.
package com.bumptech.glide;

import java.io.File;

public final class RequestManager {
    public final RequestBuilder load(File file) {
        return new RequestBuilder(file);
    }
}
