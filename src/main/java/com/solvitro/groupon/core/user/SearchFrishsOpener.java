/*
 * A CountdownHandle whose cancel builds an explicit intent for SearchFrishsActivity and starts it
 * from the given UserFragment, so the fragment must still be attached when cancel runs.
 */
package com.solvitro.groupon.core.user;

import android.content.Intent;

import com.solvitro.groupon.core.user.login.CountdownHandle;
import com.solvitro.groupon.core.user.searchFrishs.SearchFrishsActivity;

final class SearchFrishsOpener implements CountdownHandle {
  final UserFragment fragment;

  SearchFrishsOpener(UserFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void cancel() {
	  Intent intent = new Intent(fragment.getActivity(),SearchFrishsActivity.class);
	fragment.startActivity(intent);
  }
}
