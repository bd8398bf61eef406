// Stand-in for Glide's BitmapTransformation: turns the loaded bitmap into the one shown.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

public abstract class BitmapTransformation {
    public abstract Bitmap transform(Bitmap source);

    /** The largest square from the middle of the bitmap. */
    protected static Bitmap centreSquare(Bitmap source) {
        int w = source.getWidth(), h = source.getHeight(), side = Math.min(w, h);
        return Bitmap.createBitmap(source, (w - side) / 2, (h - side) / 2, side, side);
    }
}
