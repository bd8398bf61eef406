package com.alronix.Views.Activity.Sketching;

import android.graphics.Bitmap;

import app.filter.FilterPresets;

/** PencilSketch's screen with the Mars preset's colours over the pencil sketch. */
public class MarsSketch extends PencilSketch {

    @Override
    public Bitmap sketch(Bitmap bitmap) {
        // The pencil sketch is drawn first, and the Mars preset's colours are then laid over that
        // result.
        return FilterPresets.marsFilter(this).processFilter(super.sketch(bitmap));
    }
}
