/*
 * Connects a DynamicFragment to its inflated layout. bind looks up each required view in source,
 * casts it to the field's declared type and stores it on the target, then attaches a debounced
 * click listener to five views. unbind clears only the view fields, so the click listeners stay on
 * the views. The fragment binds in onCreateView and unbinds in onDestroyView, and its response
 * handlers check for the nulls this leaves behind.
 */
package com.solvitro.groupon.core.user.album;

import android.view.View;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class DynamicFragment$$ViewBinder<T extends DynamicFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from source, and the quoted description names
   * the field or method in the error. A layout lacking any of these ids therefore fails the whole
   * bind instead of leaving one field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_dynamic_recyclerview, "field 'mUserDynamicRecyclerview'");
    target.mUserDynamicRecyclerview = finder.castView(view, R.id.user_dynamic_recyclerview, "field 'mUserDynamicRecyclerview'");
    view = finder.findRequiredView(source, R.id.id_user_icon, "field 'idUserIcon'");
    target.idUserIcon = finder.castView(view, R.id.id_user_icon, "field 'idUserIcon'");
    view = finder.findRequiredView(source, R.id.id_user_name, "field 'idUserName'");
    target.idUserName = finder.castView(view, R.id.id_user_name, "field 'idUserName'");
    view = finder.findRequiredView(source, R.id.id_user_album_num, "field 'idUserAlbumNum'");
    target.idUserAlbumNum = finder.castView(view, R.id.id_user_album_num, "field 'idUserAlbumNum'");
    view = finder.findRequiredView(source, R.id.id_user_attention_num, "field 'idUserAttentionNum'");
    target.idUserAttentionNum = finder.castView(view, R.id.id_user_attention_num, "field 'idUserAttentionNum'");
    view = finder.findRequiredView(source, R.id.id_user_fans_num, "field 'idUserFansNum'");
    target.idUserFansNum = finder.castView(view, R.id.id_user_fans_num, "field 'idUserFansNum'");
    view = finder.findRequiredView(source, R.id.user_first_functions_layout, "field 'userFirstFunctionsLayout'");
    target.userFirstFunctionsLayout = finder.castView(view, R.id.user_first_functions_layout, "field 'userFirstFunctionsLayout'");
    view = finder.findRequiredView(source, R.id.dynamic_appbar, "field 'mDynamicAppBarLayout'");
    target.mDynamicAppBarLayout = finder.castView(view, R.id.dynamic_appbar, "field 'mDynamicAppBarLayout'");
    // mHeaderLayoutBg is declared as a plain View, so it is stored without castView.
    view = finder.findRequiredView(source, R.id.user_header_layout_bg, "field 'mHeaderLayoutBg'");
    target.mHeaderLayoutBg = view;
    view = finder.findRequiredView(source, R.id.iv_user_center_bg, "field 'ivUserCenterBg'");
    target.ivUserCenterBg = finder.castView(view, R.id.iv_user_center_bg, "field 'ivUserCenterBg'");
    view = finder.findRequiredView(source, R.id.dynamic_bottom_bar, "field 'dynamicBottomBar'");
    target.dynamicBottomBar = finder.castView(view, R.id.dynamic_bottom_bar, "field 'dynamicBottomBar'");
    view = finder.findRequiredView(source, R.id.user_attention, "field 'mUserAttention'");
    target.mUserAttention = finder.castView(view, R.id.user_attention, "field 'mUserAttention'");
    view = finder.findRequiredView(source, R.id.id_user_sign, "field 'mUserSignText'");
    target.mUserSignText = finder.castView(view, R.id.id_user_sign, "field 'mUserSignText'");
    // These five ids get listeners instead of fields. Each listener receives this binder and the
    // target; the album and attention listeners forward the click to the fragment's onClick, which
    // tells the views apart by id.
    view = finder.findRequiredView(source, R.id.id_user_album, "method 'onClick'");
    view.setOnClickListener(
      new AlbumClickListener(this, target));
    view = finder.findRequiredView(source, R.id.id_user_attention, "method 'onClick'");
    view.setOnClickListener(
      new AttentionClickListener(this, target));
    view = finder.findRequiredView(source, R.id.id_user_fans, "method 'onClick'");
    view.setOnClickListener(
      new DynamicFragmentBackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.discover_item_back, "method 'onClick'");
    view.setOnClickListener(
      new DynamicFragmentDeleteClickListener(this, target));
    view = finder.findRequiredView(source, R.id.rl_user_attention, "method 'onClick'");
    view.setOnClickListener(
      new DynamicFragmentShareClickListener(this, target));
  }

  /**
   * Releases all thirteen bound views so the fragment keeps no references to a destroyed view
   * hierarchy. Fragment code that runs after this and touches these fields must check them for
   * null.
   */
  @Override public void unbind(T target) {
    target.mUserDynamicRecyclerview = null;
    target.idUserIcon = null;
    target.idUserName = null;
    target.idUserAlbumNum = null;
    target.idUserAttentionNum = null;
    target.idUserFansNum = null;
    target.userFirstFunctionsLayout = null;
    target.mDynamicAppBarLayout = null;
    target.mHeaderLayoutBg = null;
    target.ivUserCenterBg = null;
    target.dynamicBottomBar = null;
    target.mUserAttention = null;
    target.mUserSignText = null;
  }
}
