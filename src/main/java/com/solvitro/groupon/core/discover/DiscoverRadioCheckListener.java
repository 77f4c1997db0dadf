/*
 * Mirrors a check change into the fragment's newDiscoverRadioGroup. For the child of the source
 * group whose id matches checkedId, it checks the child at that index modulo 2 in the other group,
 * so a match at index 3 checks child 1.
 */
package com.solvitro.groupon.core.discover;

import android.widget.RadioButton;
import android.widget.RadioGroup;

final class DiscoverRadioCheckListener implements RadioGroup.OnCheckedChangeListener {
  final NewDiscoverFragment fragment;

  DiscoverRadioCheckListener(NewDiscoverFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onCheckedChanged(RadioGroup group, int checkedId) {
    int count = group.getChildCount();

    for (int i = 0; i < count; i++) {
      RadioButton radio = (RadioButton) fragment.newDiscoverRadioGroup.getChildAt(i % 2);
      if (group.getChildAt(i).getId() == checkedId) {
        radio.setChecked(true);
      }
    }
  }
}
