/*
 * A CountdownHandle whose cancel opens the collection screen with the type id, source id, title
 * and cover stored on the given UserFragment; these fields are read when cancel runs, not at
 * construction.
 */
package com.solvitro.groupon.core.user;

import com.solvitro.groupon.core.user.collection.CollectionActivity;
import com.solvitro.groupon.core.user.login.CountdownHandle;

final class CollectionOpener implements CountdownHandle {
  final UserFragment fragment;

  CollectionOpener(UserFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void cancel() {
    CollectionActivity.start(fragment.getActivity(),
            fragment.collectionTypeId,
            fragment.collectionSourceId,
            fragment.collectionTitle,
            fragment.collectionCover);
  }
}
