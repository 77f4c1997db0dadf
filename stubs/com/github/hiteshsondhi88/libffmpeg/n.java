// Stand-in for an FFmpeg wrapper library's callback base (obfuscated name).
package com.github.hiteshsondhi88.libffmpeg;

public abstract class n {

	public n() {
	}

	/** Called when the work is done. */
	public abstract void a();
}
