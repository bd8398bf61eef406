package app.filter;

import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

/**
 * The Mat buffers are fields reused by every process call, so each call overwrites the previous
 * call's buffers.
 */
public class EdgeAwareFilter {
    Mat gray = new Mat();
    Mat edges = new Mat();
    float colorRadius;
    float spatialRadius;
    Mat scratch = new Mat();
    Mat working = new Mat();
    Mat truemap = new Mat();
    Mat edgesBgr = new Mat();

    public EdgeAwareFilter() {
        int smoothness = 15;
        int edgeStrength = 40;
        // Both values have a floor of 1; with the fixed inputs spatialRadius is 15 and
        // colorRadius is 40.
        spatialRadius = Math.max(1, smoothness);
        colorRadius = Math.max(1, edgeStrength);
    }

    void convertToGray(Mat src, Mat dst) {
        int c = src.channels();
        // Only the values 4 and 3 are handled; any other value leaves dst untouched.
        if (c == 4) {
            Imgproc.cvtColor(src, dst, Imgproc.COLOR_BGRA2GRAY);
        } else if (c == 3) {
            Imgproc.cvtColor(src, dst, Imgproc.COLOR_RGB2GRAY);
        }
    }

    // Smooths the image, takes its gray version through a second pass and merges the result back in
    public boolean process(Mat src, Mat dst) {

        Imgproc.cvtColor(src, working, Imgproc.COLOR_BGRA2BGR);

        // working is also the destination, so the source is its copy in the reused scratch buffer.
        working.copyTo(scratch);
        Imgproc.pyrMeanShiftFiltering(scratch, working, spatialRadius, colorRadius);

        convertToGray(working, gray);

        Imgproc.Canny(gray, edges, 150, 150);

        Imgproc.cvtColor(edges, edgesBgr, Imgproc.COLOR_GRAY2BGR);

        Core.subtract(working, edgesBgr, working);

        Imgproc.cvtColor(working, dst, Imgproc.COLOR_BGR2BGRA);

        // Always returns true.
        return true;
    }
}
