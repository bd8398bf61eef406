/*
 * Offers static helpers for reading device facts. The system build.prop file is loaded once into a
 * shared Properties and then checked for a MIUI key, and sp and dp sizes are converted to pixels
 * with the system display metrics.
 */
package com.norridex.repo;

import android.content.res.Resources;
import android.os.Environment;
import android.util.TypedValue;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

class SystemUtils {

    private static final File BUILD_PROP_FILE = new File(Environment.getRootDirectory(),
            "build.prop");
    private static Properties buildProps;
    private final static Object LOCK = new Object();


    /**
     * buildProps is assigned before the load, so if reading fails it stays empty or partly filled
     * and is never read again. In that case isMiui simply finds no key.
     */
    private static Properties loadBuildProps() {
        synchronized (LOCK) {
            if (buildProps == null) {
                buildProps = new Properties();
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(BUILD_PROP_FILE);
                    buildProps.load(fis);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        return buildProps;
    }

    static boolean isMiui() {

        return loadBuildProps().containsKey("ro.miui.ui.version.name");
    }

    /**
     * The cast truncates. For example, 14 sp at a scaled density of 2.625 gives 36.75, which
     * becomes 36.
     */
    static int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                Resources.getSystem().getDisplayMetrics());
    }

    /**
     * For example, 10 dp at a density of 1.5 gives 15 px.
     */
    static int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                Resources.getSystem().getDisplayMetrics());
    }
}
