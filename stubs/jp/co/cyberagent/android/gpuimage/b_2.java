// Stand-in for an image filter library's engine class (obfuscated name); here it only holds the scale types.
package jp.co.cyberagent.android.gpuimage;

public class b_2 {

	/** How the image fits the view: a inside it, b cropped to fill it. */
	public enum g {
		a, b
	}
}
