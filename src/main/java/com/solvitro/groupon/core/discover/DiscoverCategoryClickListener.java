/*
 * Routes a tap on a discover category. Type 2 needs a session, so without one it shows a centered
 * short toast and launches login with a callback that holds the id and name; any other case opens
 * the dynamic screen at once. The tap is tracked by name in both branches.
 */
package com.solvitro.groupon.core.discover;

import android.widget.Toast;

import com.solvitro.groupon.base.DeviceConfig;
import com.solvitro.groupon.base.UserActionTracker;
import com.solvitro.groupon.core.user.login.LoginActivity;
import com.solvitro.groupon.ui.CenterToast;

final class DiscoverCategoryClickListener implements NewDiscoverCategoryAdapter.CategoryClickListener {
  final NewDiscoverFragment fragment;

  DiscoverCategoryClickListener(NewDiscoverFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onCategoryClick(String id, String name, int type) {
    if (type == 2 && !DeviceConfig.getInstance(fragment.getActivity()).hasSession()) {
      CenterToast.makeCenterToast(fragment.getActivity(), "您没有登录,请登录", Toast.LENGTH_SHORT).show();
      LoginActivity.launch(fragment.getActivity(), new DiscoverCategoryLoginCallback(this, id, name));
    } else {
      NewDiscoverDynamicActivity.start(fragment.getActivity(), id, name, false);
    }

    UserActionTracker.getInstance().trackAction(name);
  }
}
