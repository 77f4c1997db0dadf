// Stand-in for a RecyclerView library's adapter-side callback holder (obfuscated name).
package com.marshalchen.ultimaterecyclerview.f;

public class d_2 {

	/** Implemented by adapters. */
	public interface a_2 {
		void d();
	}
}
