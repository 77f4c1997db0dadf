// Stand-in for a RecyclerView library's adapter base (obfuscated name of UltimateViewAdapter).
package com.marshalchen.ultimaterecyclerview;

public abstract class ah extends UltimateViewAdapter {
}
