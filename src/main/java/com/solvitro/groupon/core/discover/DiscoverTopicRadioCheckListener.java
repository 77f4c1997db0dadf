/*
 * Copies a check change into the fragment's topicRadioGroup. The source child whose id equals
 * checkedId has its index taken modulo 2, and that child in topicRadioGroup is checked, so index 2
 * checks child 0.
 */
package com.solvitro.groupon.core.discover;

import android.widget.RadioButton;
import android.widget.RadioGroup;

final class DiscoverTopicRadioCheckListener implements RadioGroup.OnCheckedChangeListener {
  final NewDiscoverTopicFragment fragment;

  DiscoverTopicRadioCheckListener(NewDiscoverTopicFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onCheckedChanged(RadioGroup group, int checkedId) {
    int count = group.getChildCount();

    for (int i = 0; i < count; i++) {
      RadioButton radio = (RadioButton) fragment.topicRadioGroup.getChildAt(i % 2);
      if (group.getChildAt(i).getId() == checkedId) {
        radio.setChecked(true);
      }
    }
  }
}
