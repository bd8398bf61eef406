/*
 * Wraps one ImageView in a draggable sticker. The view keeps the bitmap's aspect ratio and is
 * capped at 160dp each way, converted to pixels with the screen density.
 */
package sketch.editor.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * A sticker showing a picture, at most 160dp on its longer side.
 */
public class ImageStickerView extends StickerView {
    private final ImageView imageView;

    public ImageStickerView(Context context) {
        super(context);
        imageView = new ImageView(context);
        // The max width and height below only take effect when the view adjusts its bounds.
        imageView.setAdjustViewBounds(true);
        // For example, 160dp at density 2 gives 320 pixels.
        int maxSize = Math.round(160 * getResources().getDisplayMetrics().density);
        imageView.setMaxWidth(maxSize);
        imageView.setMaxHeight(maxSize);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setImageBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }
}
