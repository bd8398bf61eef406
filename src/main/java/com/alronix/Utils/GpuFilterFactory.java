/*
 * Maps a filter index to a configured GPUImage filter and installs it on the given GPUImage.
 * applyFilterByType only builds the filter through create and passes it to setFilter, so each call
 * yields a fresh filter instance. The context is needed only by BrannanFilter. Indexes outside 0
 * to 26 fall back to the plain GPUImageFilter, which draws the image unchanged.
 */
package com.alronix.Utils;

import android.content.Context;
import android.graphics.PointF;

import app.filter.BrannanFilter;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFalseColorFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGlassSphereFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageKuwaharaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminanceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminanceThresholdFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVibranceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

/**
 * Sets the filter for a position of OldManSketch's filter names, in that list's order: Peacock,
 * Painting, 1977, Amaro, Brannan, Earlybird, Toon, Invert, Vignette, Matrix, Hefe, Hudson,
 * Inkwell, Lomo, LordKelvin, Rise, Sierra, sutro, Toaster, Walden, Xproll, Inkwell, Nashville,
 * Zombi, Luminance, Zee Luminance, Glass.
 */
public class GpuFilterFactory {

    public static void applyFilterByType(int type, Context context, GPUImage gpuImage) {
        gpuImage.setFilter(create(type, context));
    }

    /**
     * The case numbers must follow the order of the name list, because the index is the only link
     * between a name and its filter; inserting a case means renumbering every case after it.
     */
    private static GPUImageFilter create(int type, Context context) {
        switch (type) {
            case 0: return new GPUImageFalseColorFilter(0f, 0.2f, 0.45f, 0.3f, 0.95f, 0.7f);
            case 1: return new GPUImageKuwaharaFilter();
            // The three factors scale red, green and blue, so a red value of 200 becomes 230 while
            // green drops by 5 percent and blue rises by 5.
            case 2: return new GPUImageRGBFilter(1.15f, 0.95f, 1.05f);
            case 3: return new GPUImageExposureFilter(0.3f);
            case 4: return new BrannanFilter(context);
            case 5: return new GPUImageSepiaToneFilter(0.7f);
            case 6: return new GPUImageToonFilter();
            case 7: return new GPUImageColorInvertFilter();
            case 8: return new GPUImageVignetteFilter();
            // The first argument is the intensity, where 1 lets the matrix result replace the
            // colour fully. The sixteen values form the 4 by 4 colour matrix, and its last row and
            // column keep alpha unchanged.
            case 9: return new GPUImageColorMatrixFilter(1f, new float[]{
                    0.1f, 0.2f, 0.05f, 0f,
                    0.3f, 0.59f, 0.11f, 0f,
                    0.1f, 0.2f, 0.05f, 0f,
                    0f, 0f, 0f, 1f});
            case 10: return new GPUImageContrastFilter(1.5f);
            case 11: return new GPUImageWhiteBalanceFilter(4000f, 0f);
            // Index 12 and index 21 both carry the name Inkwell in the list, so both give the same
            // grayscale filter.
            case 12:
            case 21: return new GPUImageGrayscaleFilter();
            case 13: return new GPUImageSaturationFilter(1.7f);
            case 14: return new GPUImageWhiteBalanceFilter(7500f, 0f);
            case 15: return new GPUImageGammaFilter(0.8f);
            case 16: return new GPUImageHazeFilter(0.2f, 0f);
            case 17: return new GPUImageMonochromeFilter(0.7f, new float[]{0.45f, 0.3f, 0.5f, 1f});
            case 18: return new GPUImageRGBFilter(1.2f, 1f, 0.75f);
            case 19: return new GPUImageBrightnessFilter(0.12f);
            case 20:
                GPUImageToneCurveFilter curve = new GPUImageToneCurveFilter();
                // Control points run from 0 to 1 on both axes. An input level of 0.25 is pulled
                // down to 0.15 and 0.75 is raised to 0.85, so dark tones darken and light tones
                // brighten while black and white stay fixed.
                curve.setRgbCompositeControlPoints(new PointF[]{new PointF(0f, 0f),
                        new PointF(0.25f, 0.15f), new PointF(0.75f, 0.85f), new PointF(1f, 1f)});
                return curve;
            case 22: return new GPUImageVibranceFilter(0.8f);
            case 23: return new GPUImageMonochromeFilter(1f, new float[]{0.5f, 0.7f, 0.35f, 1f});
            case 24: return new GPUImageLuminanceFilter();
            case 25: return new GPUImageLuminanceThresholdFilter();
            case 26: return new GPUImageGlassSphereFilter();
            // Any other index, negative ones included, gets the pass-through filter rather than an
            // exception.
            default: return new GPUImageFilter();
        }
    }
}
