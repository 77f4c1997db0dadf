/*
 * Reads values from an android.graphics.Matrix through its 9-element row-major getValues array.
 */
package com.solvitro.groupon.core.publish.util;

import android.graphics.Matrix;

public final class MatrixUtils {
    private static float[] getScaleXY(Matrix matrix) {
        float[] mValues = new float[9];
        matrix.getValues(mValues);
        // Indexes 0 and 4 are the diagonal x and y scale entries.
        float[] xy = new float[] {mValues[0], mValues[4]};
        return xy;
    }

    /**
     * Maps two points stored as x0,y0,x1,y1 in place using only scale (indexes 0, 4) and
     * translation (2, 5), ignoring skew; scale 2 and x-translation 10 turn x = 3 into 16.
     */
    private static void mapPoints(Matrix matrix, float[] src) {
        float[] dst = new float[] {0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F};
        matrix.getValues(dst);
        src[0] = (src[0] * dst[0] + dst[2]);
        src[1] = (src[1] * dst[4] + dst[5]);
        src[2] = (src[2] * dst[0] + dst[2]);
        src[3] = (src[3] * dst[4] + dst[5]);
    }

    private static float[] getMatrixValues(Matrix matrix) {
        float[] dst = new float[9];
        matrix.getValues(dst);
        return dst;
    }
}
