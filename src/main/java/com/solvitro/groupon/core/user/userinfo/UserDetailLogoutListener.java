package com.solvitro.groupon.core.user.userinfo;

import android.app.Activity;
import android.content.DialogInterface;

import com.solvitro.groupon.common.bus.event.UserInfo;
import com.solvitro.groupon.common.event.EventBus;
import com.solvitro.groupon.common.event.EventData;
import com.solvitro.groupon.core.RequestDispatcher;
import com.solvitro.groupon.core.publish.ui.PublishDialog;
import com.solvitro.groupon.db.cache.UserCache;

/**
 * "Leave" button of the logout dialog: logs out the same way as the profile screen's
 * LogoutClickListener (clears local user state, leaves the screen, then notifies listeners).
 */
final class UserDetailLogoutListener implements DialogInterface.OnClickListener {

    final UserDetailFragment fragment;

    UserDetailLogoutListener(UserDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PublishDialog.isPublishing = false;
        RequestDispatcher.getInstance().handler.removeMessages(1);
        UserCache.getInstance().deleteAll();
        fragment.handleEvent(new UserInfo());
        fragment.getActivity().setResult(Activity.RESULT_OK);
        fragment.getActivity().onBackPressed();
        EventBus.getInstance().dispatchEvent(new EventData("login_eventsource", 4, ""));
        com.a.a.a.a_2.a();
    }
}
