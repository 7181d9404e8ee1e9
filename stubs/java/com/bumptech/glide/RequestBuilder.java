// Stand-in for Glide's RequestBuilder: decodes the file and puts it in the ImageView.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public final class RequestBuilder {
    private final File file;
    private RequestOptions options = new RequestOptions();
    private boolean centerCrop;

    RequestBuilder(File file) {
        this.file = file;
    }

    public final RequestBuilder apply(RequestOptions options) {
        this.options = options;
        return this;
    }

    // this stand-in keeps no cache
    public final RequestBuilder skipMemoryCache(boolean skip) {
        return this;
    }

    public final RequestBuilder centerCrop() {
        centerCrop = true;
        return this;
    }

    public final void into(ImageView view) {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if (bitmap == null) return;
        if (options.transformation != null) bitmap = options.transformation.transform(bitmap);
        if (centerCrop) view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setImageBitmap(bitmap);
    }
}
