// Stand-in for a RecyclerView library's item animator (obfuscated name); hands on to DefaultItemAnimator.
package com.marshalchen.ultimaterecyclerview.animators;

import android.support.v7.widget.DefaultItemAnimator;

public class a_2 extends DefaultItemAnimator {
}
