// Stand-in for glide-transformations' CropSquareTransformation: keeps the centre square of the image.
package jp.wasabeef.glide.transformations;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class CropSquareTransformation extends BitmapTransformation {
    @Override
    public Bitmap transform(Bitmap source) {
        // The real one also scales the square to the requested target size.
        return centreSquare(source);
    }
}
