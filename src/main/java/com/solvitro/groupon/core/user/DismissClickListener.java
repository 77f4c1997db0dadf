/*
 * Click handler for the fragment's loginOutDialog: it switches the UserFragment to its logged-out
 * state, closes the dialog, then requests the page data again.
 */
package com.solvitro.groupon.core.user;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
  final UserFragment fragment;

  DismissClickListener(UserFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
	  fragment.showLoggedOutState();
	  fragment.loginOutDialog.dismiss();
	  fragment.requestData();
  }
}
