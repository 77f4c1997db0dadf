// Stand-in for an image filter library's filter (obfuscated name): a colour matrix drawn with the
// framework's Canvas (no OpenGL here); the no-argument filter leaves the image as it is.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public class ah {

	private final ColorMatrix matrix;

	public ah() {
		this(new ColorMatrix());
	}

	public ah(ColorMatrix matrix) {
		this.matrix = matrix;
	}

	/** Returns a copy of the bitmap with the filter applied. */
	Bitmap apply(Bitmap source) {
		Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		paint.setColorFilter(new ColorMatrixColorFilter(matrix));
		new Canvas(result).drawBitmap(source, 0, 0, paint);
		return result;
	}
}
