/*
 * Feedback form: onCreateView binds the content and email fields, sends back clicks to
 * FeedbackBackListener and submit clicks to FeedbackClickListener. Server replies arrive through
 * onResponse, and for the one request id handled here, FeedbackSuccessRunnable runs on the main
 * handler after a short delay. When the fragment is destroyed, the FeedbackApi instance is
 * cleared.
 */
package com.solvitro.groupon.core.user.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.core.ResponseListener;

public class FeedbackFragmment extends BaseFragment {
    EditText contentInput;
    EditText emailInput;
    private View submitButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_advise, container, false);
        view.findViewById(R.id.id_feedback_back).setOnClickListener(new FeedbackBackListener(this));
        contentInput = (EditText) view.findViewById(R.id.advise_content);
        emailInput = (EditText) view.findViewById(R.id.advise_email);
        submitButton = view.findViewById(R.id.advise_submit);
        submitButton.setOnClickListener(new FeedbackClickListener(this));
        return view;
    }

    private void initViews(View view) {
        view.findViewById(R.id.id_feedback_back).setOnClickListener(new FeedbackBackListener(this));
        contentInput = (EditText) view.findViewById(R.id.advise_content);
        emailInput = (EditText) view.findViewById(R.id.advise_email);
        submitButton = view.findViewById(R.id.advise_submit);
        submitButton.setOnClickListener(new FeedbackClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private static void reset() {
    }

    @Override
    public final void onResponse(ResponseListener.Response response) {
        super.onResponse(response);
        // Every response goes through the base class first; only request id 5377 gets extra
        // handling here.
        switch (response.requestId) {
            case 5377:
                // The success step runs 300 ms later on MAIN_HANDLER instead of inside this
                // callback.
                MAIN_HANDLER.postDelayed(new FeedbackSuccessRunnable(this), 300L);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FeedbackApi.getInstance();
        FeedbackApi.clearInstance();
    }
}
