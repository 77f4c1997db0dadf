// Stand-in for an image filter library's view: shows a bitmap with the current filter applied and
// returns the filtered bitmap.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class GPUImageView extends FrameLayout {

	private final ImageView image;
	private ah filter = new ah();
	private Bitmap source;
	private Bitmap filtered;

	public GPUImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** Sets the filter and shows the image through it. */
	public void a(ah filter) {
		this.filter = filter;
		render();
	}

	public void a(b_2.g scaleType) {
		image.setScaleType(scaleType == b_2.g.b ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
	}

	/** Sets the image. */
	public void b(Bitmap bitmap) {
		source = bitmap;
		render();
	}

	private void render() {
		filtered = source == null ? null : filter.apply(source);
		image.setImageBitmap(filtered);
	}

	public ah getFilter() {
		return filter;
	}

	/** The image with the filter applied. */
	public Bitmap getBitmap() throws InterruptedException {
		return filtered;
	}
}
