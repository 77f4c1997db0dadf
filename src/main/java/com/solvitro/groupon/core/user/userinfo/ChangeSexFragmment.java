/*
 * Lets the user pick between two radio buttons. b1 is checked when isGirl is false and b2 when it
 * is true. onCreateView attaches listener objects to both buttons and to the back image, each
 * holding this fragment. onResume reloads isGirl from the host intent on every resume and checks
 * the matching button. onResponse handles request 1282 by closing dialogs and, on success, returns
 * the current isGirl as the activity result.
 */
package com.solvitro.groupon.core.user.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.common.bus.event.CommentSignRule;
import com.solvitro.groupon.common.util.DialogUtil;
import com.solvitro.groupon.core.ResponseListener.Response;
import com.solvitro.groupon.ui.CenterToast;

public class ChangeSexFragmment extends BaseFragment {

    public RadioButton b1;
    public RadioButton b2;

    boolean isGirl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_sex, container, false);

        b1 = (RadioButton) view.findViewById(R.id.tab_0);
        b2 = (RadioButton) view.findViewById(R.id.tab_1);

        b2.setOnClickListener(new ChangeSexFemaleListener(this));
        ((ImageView) view.findViewById(R.id.id_back)).setOnClickListener(new ChangeSexBackListener(this));
        b1.setOnClickListener(new ChangeSexMaleListener(this));

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        Bundle arg = getActivity().getIntent().getExtras();
        if (arg != null) {
            // getBoolean gives false when the key is absent, so a missing flag selects b1.
            isGirl = arg.getBoolean(ChangeSexActivity.INTENT_FLAG_IS_GIRL);
        }
        if (isGirl) {
            b2.setChecked(true);
        } else {
            b1.setChecked(true);
        }

    }

    /**
     * Performs the same intent read as onResume, without touching the buttons.
     */
    private void loadSexFromIntent() {
        Bundle arg = getActivity().getIntent().getExtras();
        if (arg != null) {
            isGirl = arg.getBoolean(ChangeSexActivity.INTENT_FLAG_IS_GIRL);
        }
    }

    private static void noOp() {
    }

    @Override
    public final void onResponse(Response response) {
        super.onResponse(response);
        switch (response.requestId) {
            case 1282:
                // Dialogs are dismissed before the data is checked, so they close on success, on
                // an error code, and on null data.
                DialogUtil.dismissAll();
                CommentSignRule info = (CommentSignRule) response.data;
                if (info != null) {
                    if (info.code == 0) {

                        Intent data = getActivity().getIntent();
                        data.putExtra(ChangeSexActivity.INTENT_FLAG_IS_GIRL, isGirl);
                        // Success is reported with result code 0, and the chosen value goes under
                        // the same extra key it arrived with.
                        getActivity().setResult(0, data);
                        getActivity().onBackPressed();
                    } else {
                        // If the data is null, nothing is shown beyond dismissing the dialogs.
                        CenterToast.makeCenterToast(getActivity(), info.message, Toast.LENGTH_LONG).show();
                    }
                }

                break;
        }
    }
}
