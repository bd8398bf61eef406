// Stand-in for Glide's RequestBuilder: loads a Bitmap or a Uri (decoded through the ContentResolver) at once, transforms it and shows it.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;

import java.io.IOException;
import java.io.InputStream;

public class RequestBuilder {
    private final Context context;
    private Object model;
    private BitmapTransformation transformation;

    RequestBuilder(Context context) {
        this.context = context;
    }

    public RequestBuilder load(Bitmap bitmap) {
        model = bitmap;
        return this;
    }

    public RequestBuilder load(Uri uri) {
        model = uri;
        return this;
    }

    public RequestBuilder apply(RequestOptions options) {
        transformation = options.transformation;
        return this;
    }

    /**
     * Loads and sets the image synchronously, where Glide decodes off the main thread and sets the
     * view later; a failed decode here sets a null bitmap.
     */
    public void into(ImageView view) {
        Bitmap bitmap = model instanceof Uri ? decode((Uri) model) : (Bitmap) model;
        if (bitmap != null && transformation != null) {
            bitmap = transformation.transform(bitmap);
        }
        view.setImageBitmap(bitmap);
    }

    private Bitmap decode(Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
