/*
 * Builds a colour-matrix filter from one FilterType and hands it to a new ah. Saturation is
 * applied first, then a tone matrix multiplies each channel by its gain and adds its offset. The
 * context parameter is not read.
 */
package com.solvitro.groupon.core.publish;

import android.content.Context;
import android.graphics.ColorMatrix;

import jp.co.cyberagent.android.gpuimage.ah;

/**
 * The photo filters of the editor. Each type is a tone given as saturation, per-channel gain and
 * per-channel offset; NORMAL leaves the image as it is.
 */
public final class FilterEffect {

    /**
     * Each constant gives saturation, then the red, green and blue gains, then the red, green and
     * blue offsets, in the constructor's order.
     */
    public enum FilterType {
        /**
         * Saturation and gains of 1 with zero offsets give the identity matrix.
         */
        NORMAL(1f, 1f, 1f, 1f, 0, 0, 0),
        ACV_AIMEI(1.1f, 1.08f, 0.96f, 1.04f, 12, 0, 8),
        ACV_DANLAN(0.9f, 0.94f, 1f, 1.12f, 0, 6, 18),
        ACV_DANHUANG(1f, 1.08f, 1.04f, 0.86f, 14, 10, 0),
        ACV_FUGU(0.6f, 1.05f, 0.96f, 0.8f, 20, 10, 0),
        ACV_GAOLENG(0.7f, 0.92f, 1f, 1.1f, 0, 4, 16),
        ACV_HUAIJIU(0.4f, 1.04f, 0.98f, 0.86f, 24, 14, 4),
        ACV_JIAOPIAN(1.2f, 1.1f, 1.02f, 0.94f, -10, -6, 0),
        ACV_KEAI(1.15f, 1.1f, 1f, 1.05f, 16, 8, 12),
        ACV_LOMO(1.3f, 1.15f, 1.1f, 0.95f, -20, -20, -10),
        ACV_NUANXIN(1.05f, 1.1f, 1.02f, 0.92f, 10, 4, 0),
        ACV_QINGXIN(0.95f, 0.96f, 1.06f, 1.04f, 0, 10, 10),
        ACV_RIXI(0.8f, 1f, 1.02f, 1.04f, 18, 18, 18),
        ACV_WENNUAN(1.05f, 1.12f, 1f, 0.88f, 16, 6, 0);

        final float saturation;
        final float red;
        final float green;
        final float blue;
        /**
         * Offsets are added after the gain, in 0 to 255 channel units, as ColorMatrix uses.
         */
        final float redOffset;
        final float greenOffset;
        final float blueOffset;

        FilterType(float saturation, float red, float green, float blue, float redOffset, float greenOffset, float blueOffset) {
            this.saturation = saturation;
            this.red = red;
            this.green = green;
            this.blue = blue;
            this.redOffset = redOffset;
            this.greenOffset = greenOffset;
            this.blueOffset = blueOffset;
        }
    }

    private FilterEffect() {
    }

    /** A new filter of the given type. */
    public static ah createFilter(Context context, FilterType type) {
        ColorMatrix matrix = new ColorMatrix();
        // A value of 1 keeps the colour and 0 turns it grey, so ACV_HUAIJIU's 0.4 keeps 40 percent
        // of it.
        matrix.setSaturation(type.saturation);
        ColorMatrix tone = new ColorMatrix(new float[] {
                type.red, 0, 0, 0, type.redOffset,
                0, type.green, 0, 0, type.greenOffset,
                0, 0, type.blue, 0, type.blueOffset,
                0, 0, 0, 1, 0});
        // postConcat applies the tone after saturation. For ACV_AIMEI, a grey pixel of 100 passes
        // saturation unchanged, and its red becomes 100 × 1.08 + 12 = 120.
        matrix.postConcat(tone);
        return new ah(matrix);
    }
}
