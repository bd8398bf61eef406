package com.alronix.Views.Activity.Custmization;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.alronix.R;
import com.alronix.Utils.ImageStore;

/**
 * Signature screen: the finger draws over the working photo; Apply stores the photo with the
 * drawing in it as the working photo.
 */
public class Signature extends AppCompatActivity implements View.OnTouchListener {
    ImageView imageView;
    /** A copy of the working photo that the strokes are drawn into, in the photo's own pixels. */
    Bitmap photoBitmap;
    Canvas canvas;
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    float lastX, lastY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature);
        // A decoded bitmap is immutable, and a Canvas needs a mutable one. The stored photo stays
        // unchanged until Apply.
        photoBitmap = ImageStore.getBitmap(this).copy(Bitmap.Config.ARGB_8888, true);
        canvas = new Canvas(photoBitmap);
        paint.setStrokeCap(Paint.Cap.ROUND);
        imageView = findViewById(R.id.imageView);
        imageView.setImageBitmap(photoBitmap);
        imageView.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The inverse of the image matrix takes the touch from the view to the photo's pixels.
        Matrix toPhoto = new Matrix();
        // Recomputed on every event, so it follows the view's current scale and offset.
        imageView.getImageMatrix().invert(toPhoto);
        float[] point = {event.getX(), event.getY()};
        toPhoto.mapPoints(point);
        int action = event.getActionMasked();
        // DOWN draws nothing and only sets the start point. MOVE and UP draw from the last point.
        if (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            // The stroke is 4 dp on screen, measured in photo pixels. For example, density 2 with
            // the photo shown at half size gives 16 pixels.
            paint.setStrokeWidth(toPhoto.mapRadius(4 * getResources().getDisplayMetrics().density));
            canvas.drawLine(lastX, lastY, point[0], point[1], paint);
            // The canvas draws into the bitmap the view shows. invalidate makes the view redraw
            // it.
            imageView.invalidate();
        }
        // Kept in photo pixels, the same space the next line is drawn in.
        lastX = point[0];
        lastY = point[1];
        return true;
    }

    public void applySettings(View view) {
        ImageStore.saveBitmap(this, photoBitmap);
        Toast.makeText(this, "Your setting successfully applied", Toast.LENGTH_LONG).show();
    }
}
