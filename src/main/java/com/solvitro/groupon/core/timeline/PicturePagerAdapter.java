/*
 * Supplies the picture pager with one PictureItemFragment per image URL, passing that URL and its
 * index as arguments.
 */
package com.solvitro.groupon.core.timeline;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

final class PicturePagerAdapter extends FragmentStatePagerAdapter {
  final PictureViewDialogFragment fragment;

  PicturePagerAdapter(PictureViewDialogFragment fragment, FragmentManager fm) {
    super(fm);
    this.fragment = fragment;
  }

  /**
   * A fresh fragment is built on each call, because FragmentStatePagerAdapter can drop off-screen
   * pages and ask again; position 2 gets imageUrls.get(2) and index 2.
   */
  @Override public final Fragment getItem(int position) {
    Bundle arg = new Bundle();
    arg.putString(PictureViewDialogFragment.USER_ARG_KEY,
        fragment.imageUrls.get(position));
    arg.putInt(PictureViewDialogFragment.USER_ARG_POSITION, position);
    Fragment itemFragment = new PictureItemFragment();
    itemFragment.setArguments(arg);
    return itemFragment;
  }

  @Override public final int getCount() {
    // The count reads imageUrls live, so that list must be filled before the adapter is set.
    return fragment.imageUrls.size();
  }
}
