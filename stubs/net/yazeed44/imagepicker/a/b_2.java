// Stand-in for an image picker library's picked image (obfuscated name): a file path.
package net.yazeed44.imagepicker.a;

import java.io.Serializable;

public class b_2 implements Serializable {

	/** The image's file path. */
	public String b;

	public b_2(String path) {
		this.b = path;
	}
}
