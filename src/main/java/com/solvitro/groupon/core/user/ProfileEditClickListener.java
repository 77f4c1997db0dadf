/*
 * Confirms an edit dialog on the user detail screen, with mode picking the field: 1 edits the
 * nickname, any other value the signature. The text in R.id.user_info_edit_input is stored on the
 * fragment first; the signature then goes out as a GET through RequestDispatcher, the nickname
 * through UserInfoApi.updateNick, and the dialog closes only once a request is sent.
 */
package com.solvitro.groupon.core.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.solvitro.customer.R;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest;
import com.solvitro.groupon.common.xutils.http.RequestParams;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;
import com.solvitro.groupon.ui.AnimatedDialog;
import com.solvitro.groupon.ui.CenterToast;

final class ProfileEditClickListener implements View.OnClickListener {
    final UserDetailFragment fragment;
    final int                mode;
    final View               view;
    final AnimatedDialog     dialog;

    ProfileEditClickListener(UserDetailFragment fragment, int i, View view, AnimatedDialog dialog) {
        this.fragment = fragment;
        this.mode = i;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view2) {
        if (this.mode != 1) {
            String trim;
            this.fragment.pendingSign = ((EditText) this.view.findViewById(R.id.user_info_edit_input)).getText().toString();
            if (!TextUtils.isEmpty(this.fragment.pendingSign)) {
                trim = this.fragment.pendingSign.replaceAll(" ", "");
                trim.length();
            }
            UserInfoApi instance = UserInfoApi.getInstance();
            UserDetailFragment userDetailFragment = this.fragment;
            trim = this.fragment.pendingSign;
            // Unlike the nickname branch, no emptiness check gates this request, so an empty
            // signature is still sent with the update action.
            RequestParams requestParams = new RequestParams();
            requestParams.c("signature", trim);
            requestParams.c("_c", "user");
            requestParams.c("_a", "update");
            NetworkRequest networkRequest = new NetworkRequest(1319, ApiConstants.zzUrl, requestParams, userDetailFragment, instance);
            networkRequest.method = HttpRequest.HttpMethod.GET;
            RequestDispatcher.getInstance().dispatch(networkRequest);
            this.dialog.dismiss();
        } else {
            this.fragment.pendingNickName = ((EditText) this.view.findViewById(R.id.user_info_edit_input)).getText().toString();
            // Only ASCII spaces are stripped, so "  " gives length 0 and shows the toast, while a
            // tab or full-width space counts as content and passes.
            if (TextUtils.isEmpty(this.fragment.pendingNickName) || this.fragment.pendingNickName.replaceAll(" ", "").length() <= 0) {
                // The dialog stays open here so the user can correct the name.
                CenterToast.makeCenterToast(this.fragment.getActivity(), "昵称不能为空", 0).show();
            } else {
                UserInfoApi.getInstance().updateNick(this.fragment, this.fragment.pendingNickName);
                this.dialog.dismiss();
            }
        }
    }
}
