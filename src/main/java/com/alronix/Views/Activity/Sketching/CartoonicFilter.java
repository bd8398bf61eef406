package com.alronix.Views.Activity.Sketching;

import android.graphics.Bitmap;
import android.os.Bundle;

import org.opencv.android.OpenCVLoader;
import org.opencv.android.Utils;
import org.opencv.core.Mat;

import app.filter.EdgeAwareFilter;

/** PencilSketch's screen whose picture is EdgeAwareFilter's cartoon of the photo. */
public class CartoonicFilter extends PencilSketch {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // OpenCV is loaded before PencilSketch starts the worker that calls sketch().
        OpenCVLoader.initDebug();
        // OpenCV is loaded before super.onCreate, which starts the work that calls sketch().
        super.onCreate(savedInstanceState);
    }

    @Override
    public Bitmap sketch(Bitmap bitmap) {
        Mat src = new Mat();
        Mat dst = new Mat();
        // An ARGB_8888 bitmap becomes a 4-channel RGBA Mat.
        Utils.bitmapToMat(bitmap, src);
        new EdgeAwareFilter().process(src, dst);
        Bitmap cartoon = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // matToBitmap needs dst to have cartoon's size, which is the source's size.
        Utils.matToBitmap(dst, cartoon);
        return cartoon;
    }
}
