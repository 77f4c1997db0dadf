// Stand-in for a RecyclerView library's scroll callbacks (obfuscated name).
package com.marshalchen.ultimaterecyclerview;

public interface h {
	/** The list's vertical scroll offset changed. */
	void a(int scrollY);

	/** A touch went down on the list. */
	void a();

	/** The touch went up or was cancelled. */
	void b();
}
