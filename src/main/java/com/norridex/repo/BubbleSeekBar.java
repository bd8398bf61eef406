/*
 * Maps a float range onto the framework SeekBar's integer steps. The inner listener turns each
 * step back into a float progress, then reports user drags and touch release to one listener.
 * getConfigBuilder copies the current settings out, and applyConfig writes them back and moves the
 * thumb to match.
 */
package com.norridex.repo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A seek bar over a float range from min to max, divided into steps. Settings come in through a
 * ConfigBuilder; the framework SeekBar underneath counts the steps.
 */
public class BubbleSeekBar extends SeekBar {

    private float min = 0f, max = 100f, progress = 0f;
    private int steps = 100;
    private OnProgressChangedListener listener;

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(steps);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int step, boolean fromUser) {
                // Step to float: with min -1, max 1 and 100 steps, step 75 gives -1 + 75 * 2 / 100
                // = 0.5. Because max - min is a float, the product is never cut down to an
                // integer.
                progress = min + step * (max - min) / steps;
                if (fromUser && listener != null) {
                    // Only user drags reach the listener, and the int it gets is the rounded
                    // value, so 0.5 becomes 1. setProgress calls from applyConfig update progress
                    // here but notify nobody.
                    listener.onProgressChanged(BubbleSeekBar.this, Math.round(progress), progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    // On release, both callbacks get the same last value, with action-up first.
                    listener.getProgressOnActionUp(BubbleSeekBar.this, Math.round(progress), progress);
                    listener.getProgressOnFinally(BubbleSeekBar.this, Math.round(progress), progress);
                }
            }
        });
    }

    /** A builder holding the current settings; they change nothing here until its apply(). */
    public ConfigBuilder getConfigBuilder() {
        ConfigBuilder builder = new ConfigBuilder(this);
        builder.minValue = min;
        builder.maxValue = max;
        builder.progressValue = progress;
        builder.steps = steps;
        return builder;
    }

    void applyConfig(ConfigBuilder builder) {
        min = builder.minValue;
        max = builder.maxValue;
        // Keeps at least one step, so neither the step-to-float sum above nor the one below
        // divides by zero.
        steps = Math.max(1, builder.steps);
        // Clamps the wanted progress into min..max before it is turned into a step.
        float value = Math.min(Math.max(builder.progressValue, min), max);
        setMax(steps);
        // Float to step: with min 0, max 4, 100 steps and value 2, this gives round(2 * 100 / 4) =
        // 50. An empty or inverted range puts the thumb at step 0.
        setProgress(max > min ? Math.round((value - min) * steps / (max - min)) : 0);
        // Set after setProgress because its callback rebuilds progress from the rounded step; this
        // keeps the exact clamped value instead.
        progress = value;
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    public interface OnProgressChangedListener {

        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);
    }
}
