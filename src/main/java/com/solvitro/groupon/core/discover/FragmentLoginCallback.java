/*
 * Countdown handle built with a discover fragment and a publish dialog; when cancel() is called,
 * it calls the dialog's showIfLoggedIn with a null argument.
 */
package com.solvitro.groupon.core.discover;

import com.solvitro.groupon.core.publish.ui.PublishDialog;
import com.solvitro.groupon.core.user.login.CountdownHandle;

final class FragmentLoginCallback implements CountdownHandle {

  final NewDiscoverDynamicFragment fragment;
  final PublishDialog callback;

  FragmentLoginCallback(NewDiscoverDynamicFragment fragment1, PublishDialog publishdialog) {
    fragment = fragment1;
    callback = publishdialog;
  }

  @Override
  public final void cancel() {
    callback.showIfLoggedIn(null);
  }
}
