// Stand-in for Glide's RequestOptions: carries the one transformation a request applies.
package com.bumptech.glide.request;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class RequestOptions {
    public final BitmapTransformation transformation;

    private RequestOptions(BitmapTransformation transformation) {
        this.transformation = transformation;
    }

    public static RequestOptions bitmapTransform(BitmapTransformation transformation) {
        return new RequestOptions(transformation);
    }

    /** The centre square, masked to a circle on a transparent ground. */
    public static RequestOptions circleCropTransform() {
        // The result's size is the source's shorter side, where Glide's CircleCrop scales to the
        // target's width and height.
        return new RequestOptions(new BitmapTransformation() {
            @Override
            public Bitmap transform(Bitmap source) {
                Bitmap square = centreSquare(source);
                int side = square.getWidth();
                Bitmap out = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                new Canvas(out).drawCircle(side / 2f, side / 2f, side / 2f, paint);
                return out;
            }
        });
    }
}
