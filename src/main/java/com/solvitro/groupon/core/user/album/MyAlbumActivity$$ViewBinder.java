/*
 * Binds MyAlbumActivity to its layout. bind looks up the title and list views, casts and stores
 * them, and gives the back button a debounced MyAlbumBackClickListener. unbind clears the two
 * fields but leaves the listener on the view. Any missing id makes bind throw.
 */
package com.solvitro.groupon.core.user.album;

import android.view.View;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class MyAlbumActivity$$ViewBinder<T extends MyAlbumActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_my_album, "field 'title'");
    target.title = finder.castView(view, R.id.tv_my_album, "field 'title'");
    view = finder.findRequiredView(source, R.id.recycler_my_album, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_my_album, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.iv_my_album_back, "method 'back'");
    view.setOnClickListener(
      new MyAlbumBackClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.recyclerView = null;
  }
}
