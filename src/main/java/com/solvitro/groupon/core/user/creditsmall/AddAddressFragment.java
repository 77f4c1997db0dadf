/*
 * Form for entering or editing a delivery address and saving it to the server. onCreateView reads
 * an optional AddressItem from the host activity's intent extras, sets up four input bars and
 * pre-fills them when editing. The save button leads to onClick, which checks the fields, shows a
 * progress dialog, keeps the entered values in savedAddress and sends a request through
 * RequestDispatcher with this fragment as listener. onResponse closes the dialog and, on success,
 * returns savedAddress to the caller as the activity result and finishes the activity.
 */
package com.solvitro.groupon.core.user.creditsmall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.Toast;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.common.util.DialogUtil;
import com.solvitro.groupon.common.util.NetworkUtils;
import com.solvitro.groupon.common.bus.event.CommentSignRule;
import com.solvitro.groupon.common.xutils.http.RequestParams;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.core.user.PointsApi;
import com.solvitro.groupon.core.user.creditsmall.model.AddressItem;
import com.solvitro.groupon.ui.CenterToast;
import com.solvitro.groupon.ui.CustomInputBar;
import com.solvitro.groupon.ui.CustomTitleBar;

public class AddAddressFragment extends BaseFragment {

    private CustomInputBar userNameInput;

    private CustomInputBar areaInput;

    private CustomInputBar detailInput;

    private CustomInputBar phoneInput;

    private Button saveButton;

    /**
     * Address being edited, read from the intent; null means a new address is being added.
     */
    private AddressItem originalAddress = null;

    /**
     * Values sent in the last save request. onResponse hands this object back to the caller, so it
     * must be set before the request goes out.
     */
    private AddressItem savedAddress = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_add_address, container, false);

        // The extras come from the host activity's intent, not from fragment arguments. With no
        // extras at all the screen stays in add mode.
        Bundle bundle = this.getActivity().getIntent().getExtras();
        if (bundle != null) {
            this.originalAddress = (AddressItem) bundle.getSerializable(
                    AddAddressActivity.EXTRA_ADDRESS_DATA);
        }

        CustomTitleBar titleBar = (CustomTitleBar)view.findViewById(R.id.id_addr_add_title);
        titleBar.setLeftClickListener(new AddressFinishListener(this));
        saveButton = (Button) view.findViewById(R.id.add_address_save);
        // The fragment itself is the click listener, and onClick reacts only to this button's id.
        saveButton.setOnClickListener(this);
        userNameInput = (CustomInputBar) view.findViewById(R.id.add_address_user_name);
        areaInput = (CustomInputBar) view.findViewById(R.id.add_address_area);
        detailInput = (CustomInputBar) view.findViewById(R.id.add_address_detail);
        phoneInput = (CustomInputBar) view.findViewById(R.id.add_address_phonenumber);

        userNameInput.setTextSize(15);

        userNameInput.setHint("姓名");
        userNameInput.setIcon(R.drawable.ic_username);
        userNameInput.setInputType(InputType.TYPE_CLASS_TEXT);
        // IME_ACTION_NEXT on each field lets the keyboard move focus from one input to the next.
        userNameInput.editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);

        areaInput.setTextSize(15);

        areaInput.setHint("省/市/区");
        areaInput.setIcon(R.drawable.ic_area);
        areaInput.setInputType(InputType.TYPE_CLASS_TEXT);
        areaInput.editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);

        detailInput.setTextSize(15);

        detailInput.setHint("详细地址");
        detailInput.setIcon(R.drawable.ic_detail_address);
        detailInput.setInputType(InputType.TYPE_CLASS_TEXT);
        detailInput.editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);

        phoneInput.setTextSize(15);

        phoneInput.setHint("手机号码");
        phoneInput.setIcon(R.drawable.ic_phone);
        phoneInput.setInputType(InputType.TYPE_CLASS_TEXT);
        phoneInput.editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);

        // Only name, detail and phone are filled. The stored address is one string that was saved
        // as area plus detail, so all of it goes into the detail field and the area field stays
        // empty.
        if (this.originalAddress != null) {
            userNameInput.setText(originalAddress.name);
            detailInput.setText(originalAddress.address);
            phoneInput.setText(originalAddress.call);
        }

        return view;
    }

    /**
     * Performs the same view lookups, styling and pre-filling as onCreateView, on the given root
     * view.
     */
    private void initViews(View view) {
        CustomTitleBar titleBar = (CustomTitleBar)view.findViewById(R.id.id_addr_add_title);
        titleBar.setLeftClickListener(new AddressFinishListener(this));
        saveButton = (Button) view.findViewById(R.id.add_address_save);
        saveButton.setOnClickListener(this);
        userNameInput = (CustomInputBar) view.findViewById(R.id.add_address_user_name);
        areaInput = (CustomInputBar) view.findViewById(R.id.add_address_area);
        detailInput = (CustomInputBar) view.findViewById(R.id.add_address_detail);
        phoneInput = (CustomInputBar) view.findViewById(R.id.add_address_phonenumber);

        userNameInput.setTextSize(15);

        userNameInput.setHint("姓名");
        userNameInput.setIcon(R.drawable.ic_username);
        userNameInput.setInputType(InputType.TYPE_CLASS_TEXT);
        userNameInput.editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);

        areaInput.setTextSize(15);

        areaInput.setHint("省/市/区");
        areaInput.setIcon(R.drawable.ic_area);
        areaInput.setInputType(InputType.TYPE_CLASS_TEXT);
        areaInput.editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);

        detailInput.setTextSize(15);

        detailInput.setHint("详细地址");
        detailInput.setIcon(R.drawable.ic_detail_address);
        detailInput.setInputType(InputType.TYPE_CLASS_TEXT);
        detailInput.editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);

        phoneInput.setTextSize(15);

        phoneInput.setHint("手机号码");
        phoneInput.setIcon(R.drawable.ic_phone);
        phoneInput.setInputType(InputType.TYPE_CLASS_TEXT);
        phoneInput.editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);

        if (this.originalAddress != null) {
            userNameInput.setText(originalAddress.name);
            detailInput.setText(originalAddress.address);
            phoneInput.setText(originalAddress.call);
        }
    }

    /**
     * Sends the save request with the given values. index refers to the record to update and is
     * empty when adding.
     */
    private void saveAddress(String index, String name, String address, String call) {
        if (NetworkUtils.isNetworkAvailable(getActivity(), true)) {
            PointsApi pointsApi = PointsApi.getInstance();
            RequestParams requestParams = new RequestParams();
            requestParams.c("_c", "user");
            requestParams.c("_a", "saveReceiver");
            requestParams.c("index", index);
            requestParams.c("name", name);
            requestParams.c("address", address);
            requestParams.c("call", call);
            // Request id 5640 is what onResponse switches on to recognise this reply. The fragment
            // is the listener and pointsApi is passed alongside.
            NetworkRequest networkRequest = new NetworkRequest(5640,
                    ApiConstants.zzUrl, requestParams, this, pointsApi);
            networkRequest.method = HttpRequest.HttpMethod.GET;
            RequestDispatcher.getInstance().dispatch(networkRequest);
        } else {
            // Without a network no request is sent, so the progress dialog opened in onClick is
            // closed here; otherwise onResponse closes it.
            DialogUtil.dismissAll();
        }
    }

    @Override
    public void onClick(View container) {
        switch (container.getId()) {
            case R.id.add_address_save:
                // An empty id marks a new address. When editing, the existing index is sent so the
                // request refers to that record.
                String id = "";
                if (originalAddress != null) {
                    id = originalAddress.index;
                }
                String name = userNameInput.getText();
                // Area and detail are joined with no separator: area "X" and detail "Y" give "XY",
                // which is the single address string that is saved and returned.
                String address = areaInput.getText() + detailInput.getText();
                String call = phoneInput.getText();

                // All three values must be non-empty. Because address is the concatenation, a
                // filled area alone or a filled detail alone passes the check.
                if (TextUtils.isEmpty(name) ||
                        TextUtils.isEmpty(address) ||
                        TextUtils.isEmpty(call)) {
                            CenterToast.makeCenterToast(this.getActivity(), "请填写完整收货信息", Toast.LENGTH_SHORT)
                                    .show();
                } else {
                    // The dialog stays up until onResponse or the no-network branch of saveAddress
                    // dismisses it. While it shows, AddAddressActivity turns Back into closing it.
                    DialogUtil.showProgress(this.getActivity(), null, "正在保存");
                    // A fresh AddressItem is built on each save, so a failed attempt followed by
                    // an edit and a retry returns the latest values.
                    savedAddress = new AddressItem();
                    savedAddress.index = id;
                    savedAddress.name = name;
                    savedAddress.address = address;
                    savedAddress.call = call;
                    saveAddress(id, name, address, call);
                }

                break;
        }
    }

    @Override
    public final void onResponse(ResponseListener.Response response) {
        super.onResponse(response);
        // Dismissing first closes the progress dialog for every reply, whatever its id or outcome.
        DialogUtil.dismissAll();
        switch (response.requestId) {
            case 5640: {
                // The reply body is cast to CommentSignRule; a null body is reported below as a
                // failed fetch.
                CommentSignRule data = (CommentSignRule) response.data;
                if (data != null) {
                    // Code 0 counts as success. Any other code shows the server's message and
                    // keeps the form open for another try.
                    if (data.code == 0) {
                        CenterToast.makeCenterToast(this.getActivity(),
                                "保存成功", Toast.LENGTH_SHORT).show();
                        // The saved values go back under EXTRA_ADDRESS_ITEM_DATA with RESULT_OK,
                        // so the calling screen receives the new or changed address in
                        // onActivityResult.
                        Bundle resultBundle = new Bundle();
                        resultBundle.putSerializable(AddAddressActivity.EXTRA_ADDRESS_ITEM_DATA,
                                savedAddress);
                        Intent intent = new Intent();
                        intent.putExtras(resultBundle);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    } else {
                        CenterToast.makeCenterToast(this.getActivity(),
                                data.message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    CenterToast.makeCenterToast(this.getActivity(), "获取数据失败", Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PointsApi.getInstance();
        PointsApi.clearInstance();
    }
}
