/*
 * Keeps the topic fragment and a publish dialog; when cancel is invoked, it calls showIfLoggedIn
 * with a null argument on that dialog.
 */
package com.solvitro.groupon.core.discover;

import com.solvitro.groupon.core.publish.ui.PublishDialog;
import com.solvitro.groupon.core.user.login.CountdownHandle;

final class DiscoverTopicLoginCallback implements CountdownHandle {
  final NewDiscoverTopicFragment fragment;
  final PublishDialog publisher;

  DiscoverTopicLoginCallback(NewDiscoverTopicFragment fragment, PublishDialog publisher) {
    this.fragment = fragment;
    this.publisher = publisher;
  }

  @Override public final void cancel() {
    publisher.showIfLoggedIn(null);
  }
}
