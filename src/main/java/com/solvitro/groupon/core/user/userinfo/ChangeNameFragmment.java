/*
 * Edits the user's nickname. onCreateView reads the starting name from the host activity's intent
 * and sets up the input bar, and onResume writes that name into the field. onSave sends the edited
 * text through UserInfoApi with this fragment as listener. onResponse then handles the reply for
 * request id 1282. The name field holds the value sent, so onResponse can hand it back.
 * originalName holds the value received, so onSave can detect that nothing changed.
 */
package com.solvitro.groupon.core.user.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.common.bus.event.CommentSignRule;
import com.solvitro.groupon.common.util.DensityUtil;
import com.solvitro.groupon.core.user.UserInfoApi;
import com.solvitro.groupon.core.ResponseListener.Response;
import com.solvitro.groupon.ui.CenterToast;
import com.solvitro.groupon.ui.CustomInputBar;

public class ChangeNameFragmment extends BaseFragment {

    private CustomInputBar inputBar;

    private String name;

    private String originalName;

    @OnClick(R.id.id_name_back)
    void onBack() {
        getActivity().finish();
    }

    @OnClick(R.id.id_name_save)
    void onSave() {
        // A save is sent only for non-empty text that differs from the original. Anything else
        // just leaves the screen.
        if (inputBar.editText.getText() != null) {
            String s = inputBar.editText.getText().toString();
            if (s != null && s.length() > 0 && !s.equals(originalName)) {

                // Kept so that a successful response can return exactly the text that was sent.
                this.name = s;

                UserInfoApi.getInstance().updateNick(this, name);
            } else {
                getActivity().onBackPressed();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_name, container, false);
        ButterKnife.bind(this, view);

        // Extras may be absent, leaving name and originalName null. In that case onResume shows an
        // empty field.
        Bundle arg = getActivity().getIntent().getExtras();
        if (arg != null) {
            name = arg.getString(ChangeNameActivity.INTENT_ARG_NAME);
            originalName = name;
        }


        inputBar = (CustomInputBar) view.findViewById(R.id.reg_input);

        inputBar.initStyle();
        inputBar.setBarHeight(DensityUtil.dpToPx(50f));
        inputBar.setHint("请输入您的姓名");
        inputBar.setInputMode(1);
        inputBar.editText.addTextChangedListener(new ChangeNameLengthWatcher(this));
        return view;
    }

    private void initInputBar(View v) {
        this.inputBar = (CustomInputBar) v.findViewById(R.id.reg_input);

        this.inputBar.initStyle();
        this.inputBar.setBarHeight(DensityUtil.dpToPx(50f));
        this.inputBar.setHint("请输入您的姓名");
        this.inputBar.setInputMode(1);
        this.inputBar.editText.addTextChangedListener(new ChangeNameLengthWatcher(this));
    }

    // Cuts the text so that its encoded form comes as close to the given byte count as possible
    static String truncateToBytes(Editable s, int length) {
        // Starts from a guess of length/2 characters, then adjusts using the default-charset byte
        // count. It drops one character while the byte count is over the limit, or adds one while
        // it is under and text remains. For example, with length 10 and 12 ASCII letters, it
        // starts at 5 characters (5 bytes) and grows to 10 characters (10 bytes).
        String ss = s.toString();
        String result;
        // If even half the byte limit exceeds the character count, adjustment starts from the
        // whole string.
        if (length / 2 > ss.length()) {
            result = ss;
        } else {
            result = ss.substring(0, length / 2);
        }
        if (result.getBytes().length > length) {
            while (result.getBytes().length > length) {
                result = result.substring(0, result.length() - 1);
            }
        } else {
            // The loop stops at the first prefix whose byte count reaches or passes the limit, or
            // at the end of the text.
            while (result.getBytes().length < length && result.length() < ss.length()) {
                result = ss.substring(0, result.length() + 1);
            }
        }
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen puts back the last stored name.
        if (name != null && name.length() > 0) {
            inputBar.setText(name);
            CharSequence etable = inputBar.editText.getText();
            if (etable instanceof Spannable) {
                // Puts the cursor after the last character so that typing appends.
                Selection.setSelection((Spannable) etable, etable.length());
            }

        }
    }

    /**
     * Repeats the intent read from onCreateView, resetting both name and originalName to the
     * intent's value.
     */
    private void loadNameFromIntent() {
        Bundle arg = getActivity().getIntent().getExtras();
        if (arg != null) {
            name = arg.getString(ChangeNameActivity.INTENT_ARG_NAME);
            originalName = name;
        }
    }

    @Override
    public final void onResponse(Response response) {
        super.onResponse(response);
        switch (response.requestId) {
            case 1282:

                CommentSignRule info = (CommentSignRule) response.data;
                if (info != null) {
                    if (info.code == 0) {

                        // The launching intent is reused as the result data, with the new name
                        // written under the same key it arrived with.
                        Intent data = getActivity().getIntent();
                        data.putExtra(ChangeNameActivity.INTENT_ARG_NAME, name);
                        // The caller gets result code 2 together with the updated name.
                        getActivity().setResult(2, data);
                        getActivity().onBackPressed();
                    } else {
                        CenterToast.makeCenterToast(getActivity(), info.message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Missing response data is treated as a failed save.
                    CenterToast.makeCenterToast(getActivity(), "保存失败", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
