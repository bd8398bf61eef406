/*
 * Checks that BubbleSeekBar settings made through a ConfigBuilder take effect only on apply(), and
 * that a tap maps to the float progress within the new range. The builder chain holds min, max,
 * progress and steps while the bar keeps its defaults, and apply() hands them to the bar. The bar
 * is then measured and laid out so the touch has a track to land on. A listener records the float
 * values reported for the press and for the lift.
 */
package com.norridex.repo;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigBuilderTest {

    @Test
    public void settingsReachTheSeekBarOnApplyAndDraggingReportsTheFloatProgress() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        BubbleSeekBar seekBar = new BubbleSeekBar(activity, null);
        // As AdjustmentActivity.configureSeekBar does: min, max, then setProgress, steps, apply.
        ConfigBuilder builder = seekBar.getConfigBuilder().setMin(-4f).setMax(4f).setProgress(2f).setSteps(8);
        // A fresh getConfigBuilder() reads the bar's current settings, still the defaults of 0 and
        // 100, because the chained builder has not been applied yet.
        assertEquals(0f, seekBar.getConfigBuilder().minValue, 0f);
        assertEquals(100f, seekBar.getConfigBuilder().maxValue, 0f);

        builder.apply();
        ConfigBuilder applied = seekBar.getConfigBuilder();
        assertEquals(-4f, applied.minValue, 0f);
        assertEquals(2f, applied.progressValue, 0f);
        assertEquals(4f, applied.maxValue, 0f);
        assertEquals(8, seekBar.getMax());

        final float[] reported = new float[2];
        seekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bar, int progress, float progressFloat) {
                reported[0] = progressFloat;
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bar, int progress, float progressFloat) {
                reported[1] = progressFloat;
            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bar, int progress, float progressFloat) {
            }
        });
        seekBar.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        seekBar.layout(0, 0, 400, 60);
        // A quarter of the way along the track between the paddings: -4 + 0.25 × (4 - (-4)) = -2,
        // the value both callbacks must report.
        float x = seekBar.getPaddingLeft() + (400 - seekBar.getPaddingLeft() - seekBar.getPaddingRight()) * 0.25f;
        long now = SystemClock.uptimeMillis();
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 30, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 30, 0));
        assertEquals(-2f, reported[0], 1e-6f);
        assertEquals(-2f, reported[1], 1e-6f);
    }
}
