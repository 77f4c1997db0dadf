// Stand-in for an FFmpeg wrapper library's command callbacks (obfuscated names).
package com.github.hiteshsondhi88.libffmpeg;

public interface i {
	/** The command started. */
	void a();

	/** The command wrote a line. */
	void b();

	/** The command ended, after d or e. */
	void c();

	/** The command failed. */
	void d();

	/** The command succeeded. */
	void e();
}
