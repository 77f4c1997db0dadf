/*
 * Connects each view in UserFragment's layout to its field and click handler. bind looks every id
 * up in source through the Finder and casts it into the target's field where one exists. For
 * clickable ids it attaches a DebouncingOnClickListener that forwards to a method on the target,
 * and unbind later sets the same fields back to null. bind must run after the layout exists, and
 * every lookup is required, so an id missing from the layout makes binding fail with the quoted
 * description instead of leaving a null field.
 */
package com.solvitro.groupon.core.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvitro.customer.R;

/**
 * T is bounded by UserFragment so the binder can assign its package-private view fields and call
 * its handler methods directly from the same package.
 */
public class UserFragment$$ViewBinder <T extends com.solvitro.groupon.core.user.UserFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each castView reads it before the next
    // findRequiredView overwrites it.
    View view;
    // The description string only builds the error message used when the id is absent or the view
    // cannot be cast to the field's type.
    view = finder.findRequiredView(source, R.id.id_user_album_num, "field 'mAlbumNum'");
    target.mAlbumNum = finder.castView(view, R.id.id_user_album_num, "field 'mAlbumNum'");
    view = finder.findRequiredView(source, R.id.id_user_attention_num, "field 'mAttentionNum'");
    target.mAttentionNum = finder.castView(view, R.id.id_user_attention_num, "field 'mAttentionNum'");
    view = finder.findRequiredView(source, R.id.id_user_fans_num, "field 'mFansNum'");
    target.mFansNum = finder.castView(view, R.id.id_user_fans_num, "field 'mFansNum'");
    // This view is both a field and a click source, so the description names both, and the
    // listener below goes on the same instance that was stored in mMyMsg.
    view = finder.findRequiredView(source, R.id.user_item_my_msg, "field 'mMyMsg' and method 'onUserMsg'");
    target.mMyMsg = finder.castView(view, R.id.user_item_my_msg, "field 'mMyMsg'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      // The debouncing listener filters rapid repeated taps before doClick reaches the fragment;
      // the clicked view p0 is dropped because onUserMsg takes no arguments.
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onUserMsg(
        );
      }
    });
    view = finder.findRequiredView(source, R.id.user_item_my_collect, "field 'mMyCollect' and method 'onUserCollection'");
    target.mMyCollect = finder.castView(view, R.id.user_item_my_collect, "field 'mMyCollect'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onUserCollection(
        );
      }
    });
    view = finder.findRequiredView(source, R.id.user_item_my_integrate, "field 'mMyIntegrate' and method 'onUserPoints'");
    target.mMyIntegrate = finder.castView(view, R.id.user_item_my_integrate, "field 'mMyIntegrate'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onUserPoints(
        );
      }
    });
    view = finder.findRequiredView(source, R.id.user_item_signin, "field 'mMySigin' and method 'onSignInClick'");
    target.mMySigin = finder.castView(view, R.id.user_item_signin, "field 'mMySigin'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onSignInClick(
        );
      }
    });
    view = finder.findRequiredView(source, R.id.id_user_level, "field 'mUserLevel'");
    target.mUserLevel = finder.castView(view, R.id.id_user_level, "field 'mUserLevel'");
    view = finder.findRequiredView(source, R.id.id_user_name, "field 'mUserName' and method 'onNameClick'");
    target.mUserName = finder.castView(view, R.id.id_user_name, "field 'mUserName'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onNameClick(
        );
      }
    });
    view = finder.findRequiredView(source, R.id.id_user_sign, "field 'mUserSign'");
    target.mUserSign = finder.castView(view, R.id.id_user_sign, "field 'mUserSign'");
    view = finder.findRequiredView(source, R.id.id_user_have_login_container, "field 'mUserHaveLoginContainer'");
    target.mUserHaveLoginContainer = finder.castView(view, R.id.id_user_have_login_container, "field 'mUserHaveLoginContainer'");
    view = finder.findRequiredView(source, R.id.iv_user_center_bg, "field 'background'");
    target.background = finder.castView(view, R.id.iv_user_center_bg, "field 'background'");
    view = finder.findRequiredView(source, R.id.id_user_icon, "field 'mUserIconView'");
    target.mUserIconView = finder.castView(view, R.id.id_user_icon, "field 'mUserIconView'");
    // Feedback has a handler but no field, so it is looked up only to attach the listener and
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.user_item_feedback, "method 'onFeedbackClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onFeedbackClick(
        );
      }
    });
    view = finder.findRequiredView(source, R.id.user_item_share, "method 'share'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        // share is the one handler besides onClick that receives the clicked view.
        target.share(
          (android.view.View) p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.user_item_creditsmall, "method 'onCreditsMallClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onCreditsMallClick(
        );
      }
    });
    view = finder.findRequiredView(source, R.id.id_user_album, "method 'onUserAlbum'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onUserAlbum(
        );
      }
    });
    view = finder.findRequiredView(source, R.id.id_user_setting, "method 'onUserSetting'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onUserSetting(
        );
      }
    });
    // Attention, fans and find-friends all route to the same onClick, which tells them apart by
    // v.getId(); a new id added here also needs a case in that switch.
    view = finder.findRequiredView(source, R.id.id_user_attention, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(
          (android.view.View) p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.id_user_fans, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(
          (android.view.View) p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.id_user_find_friends, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(
          (android.view.View) p0
        );
      }
    });
  }
  @Override
  public void unbind(T target) {
    target.mAlbumNum = null;
    target.mAttentionNum = null;
    target.mFansNum = null;
    target.mMyMsg = null;
    target.mMyCollect = null;
    target.mMyIntegrate = null;
    target.mMySigin = null;
    target.mUserLevel = null;
    target.mUserName = null;
    target.mUserSign = null;
    target.mUserHaveLoginContainer = null;
    target.background = null;
    target.mUserIconView = null;
  }
}
