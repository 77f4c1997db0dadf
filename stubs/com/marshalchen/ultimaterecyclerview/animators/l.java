// Stand-in for a RecyclerView library's fade-in item animator (obfuscated name); DefaultItemAnimator fades.
package com.marshalchen.ultimaterecyclerview.animators;

import android.support.v7.widget.DefaultItemAnimator;

public class l extends DefaultItemAnimator {
}
