/*
 * Submit handler for the feedback form: it checks that the content has at least five characters,
 * shows a progress dialog, and sends content and contact as a GET request with id 5377. The
 * fragment receives the reply as listener while FeedbackApi parses it.
 */
package com.solvitro.groupon.core.user.setting;

import android.view.View;
import android.widget.Toast;

import com.solvitro.groupon.common.util.DialogUtil;
import com.solvitro.groupon.common.xutils.http.RequestParams;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest.HttpMethod;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;
import com.solvitro.groupon.ui.CenterToast;

final class FeedbackClickListener implements View.OnClickListener {

    final FeedbackFragmment fragment;

    FeedbackClickListener(FeedbackFragmment feedbackFragmment) {
        fragment = feedbackFragmment;
    }

    @Override
    public final void onClick(View view) {
        // A null Editable becomes an empty string, so the length check below rejects it.
        String content = fragment.contentInput.getText() == null ? ""
                : fragment.contentInput.getText()
                .toString();
        // Length counts UTF-16 chars, so five characters such as "hello" pass and four fail.
        if (content == null || content.length() < 5) {
            CenterToast.makeCenterToast(fragment.getActivity(), "反馈内容不能少于5个字", Toast.LENGTH_SHORT).show();
            return;
        }

        // Contact is optional: an empty value is sent as is.
        String email = fragment.emailInput.getText() == null ? "" : fragment.emailInput
                .getText().toString();

        DialogUtil.showProgress(fragment.getActivity(), null, "正在提交");
        FeedbackApi feedbackApi = FeedbackApi.getInstance();
        RequestParams params = new RequestParams();
        params.c("_c", "advise");
        params.c("_a", "advise");
        params.c("advise", content);
        params.c("contact", email);
        NetworkRequest request = new NetworkRequest(5377, ApiConstants.zzUrl,
                params, fragment, feedbackApi);
        request.method = HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(request);
    }
}
