// Stand-in for Glide's RequestOptions: transform(transformation) sets how the bitmap is reshaped.
package com.bumptech.glide.request;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

public class RequestOptions {
    public CircleCrop transformation;

    public final RequestOptions transform(CircleCrop transformation) {
        this.transformation = transformation;
        return this;
    }
}
