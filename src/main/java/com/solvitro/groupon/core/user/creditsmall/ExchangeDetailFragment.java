/*
 * Shows one points-mall goods item, whose id comes from the exchange_id intent extra, and drives
 * its exchange. onCreateView binds the views and sends a GET tagged 519. onResponse routes each
 * reply by requestId: it binds a GoodsDetail (519), reacts to ExchangeOrder codes (517), handles
 * 8209 results and fills the history dialog (529). The submit button is enabled only for status 0
 * or 1. With a session it leads to PointsApi.exchangeGoods or a share prompt, and without one to
 * LoginActivity. The address dialog shares addressList, selectedAddress and selectedAddressIndex
 * with onActivityResult, which puts returned addresses first and reopens that dialog.
 */
package com.solvitro.groupon.core.user.creditsmall;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.base.DeviceConfig;
import com.solvitro.groupon.common.util.DensityUtil;
import com.solvitro.groupon.common.util.DialogUtil;
import com.solvitro.groupon.common.util.ImageLoader;
import com.solvitro.groupon.common.util.NetworkUtils;
import com.solvitro.groupon.common.util.DensityUtil;
import com.solvitro.groupon.common.xutils.http.RequestParams;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.core.user.PointsApi;
import com.solvitro.groupon.core.user.creditsmall.model.AddressItem;
import com.solvitro.groupon.core.user.creditsmall.model.ExchangeOrder;
import com.solvitro.groupon.core.user.creditsmall.model.GoodsDetail;
import com.solvitro.groupon.core.user.creditsmall.model.RecordItem;
import com.solvitro.groupon.core.user.creditsmall.model.RecordList;
import com.solvitro.groupon.core.user.login.LoginActivity;
import com.solvitro.groupon.sys.click.ThrottledClickListener;
import com.solvitro.groupon.ui.AnimatedDialog;
import com.solvitro.groupon.ui.CenterToast;
import com.solvitro.groupon.ui.CustomExchangeContentItem;
import com.solvitro.groupon.ui.CustomTitleBar;

public class ExchangeDetailFragment extends BaseFragment {

    /**
     * Request codes matched in onActivityResult: an added address is pushed to the front of
     * addressList.receivers, while an edited one replaces the entry at selectedAddressIndex and
     * moves to the front.
     */
    public static final int REQUEST_ADD_ADDRESS = 3;
    public static final int REQUEST_EDIT_ADDRESS = 4;

    private CustomTitleBar titleBar;
    private ImageView exchangeImage;
    private TextView needPointsView;
    private Button submitButton;

    /**
     * Content rows filled by bindExchangeDetail; each is made visible only when its GoodsDetail
     * field has text or list entries.
     */
    private CustomExchangeContentItem titleItem, scopeItem, processItem, noticeItem;

    /**
     * Goods id sent as goodsId in the detail request; it stays null when the activity's intent is
     * null, and the request is still sent then.
     */
    String exchangeId = null;
    /**
     * Set only by a 519 response with code 0; bindExchangeDetail and handleExchangeClick read it,
     * and the submit button gets its click listener only after it is set.
     */
    private GoodsDetail exchangeDetail;

    /**
     * Dialog content created by showLotteryHistory and filled later by fillHistoryList when the
     * 529 response arrives.
     */
    View historyDialogView;

    /**
     * Last ExchangeOrder from a 517 response, assigned even when null; showAddressDialog and
     * onActivityResult read its receivers list and need it non-null.
     */
    ExchangeOrder addressList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.detail_exchange, container, false);
        // The goods id is read from the hosting activity's intent, not from fragment arguments.
        Intent i = getActivity().getIntent();
        if (i != null) {
            exchangeId = i.getStringExtra("exchange_id");
        }
        exchangeImage = (ImageView) view.findViewById(R.id.id_exchange_detail_image);
        // Width -1 is MATCH_PARENT; the height keeps a 180:109 ratio to the screen width,
        // multiplied before dividing in int arithmetic, e.g. 1080 * 109 = 117720, then / 180 = 654
        // px.
        LinearLayout.LayoutParams exchangeParams = new LinearLayout.LayoutParams(-1,
                DensityUtil.screenWidth * 109/180);
        exchangeImage.setLayoutParams(exchangeParams);

        titleBar = (CustomTitleBar) view.findViewById(R.id.id_exchange_detail_topbar);
        titleBar.setLeftClickListener(new ExchangeBackClickListener(this));
        View historyBtn = titleBar.findViewById(R.id.title_right_area);

        historyBtn.setOnClickListener(new ThrottledClickListener(new ExchangeRetryListener(this)));

        submitButton = (Button) view.findViewById(R.id.id_exchange_detail_submit);
        needPointsView = (TextView) view.findViewById(R.id.id_exchange_detail_need_points);

        titleItem = (CustomExchangeContentItem) view.findViewById(R.id.id_exchange_detail_title);
        scopeItem = (CustomExchangeContentItem) view.findViewById(R.id.id_exchange_detail_scope);
        processItem = (CustomExchangeContentItem) view.findViewById(R.id.id_exchange_detail_process);
        noticeItem = (CustomExchangeContentItem) view.findViewById(R.id.id_exchange_detail_notice);

        // Without network the detail request is skipped and the page stays unbound; no message is
        // shown here.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            PointsApi pointsApi = PointsApi.getInstance();
            getActivity();
            RequestParams requestParams = new RequestParams();
            requestParams.c("_c", "zz");
            requestParams.c("_a", "goods");
            requestParams.c("goodsId", exchangeId);
            // Request id 519 routes the reply to the goods-detail branch of onResponse, with this
            // fragment as listener and the PointsApi instance passed along.
            NetworkRequest request = new NetworkRequest(519, ApiConstants.zzUrl, requestParams, this, pointsApi);
            request.method = HttpRequest.HttpMethod.GET;
            RequestDispatcher.getInstance().dispatch(request);
        }
        return view;
    }

    AddressItem selectedAddress = null;

    /**
     * Action codes handed to showConfirmDialog and on to ExchangeActionListener: actionExchange
     * for the exchange confirmation, actionShare for the share prompt.
     */
    int actionExchange = 0;
    int actionShare = 1;
    private int pendingAction =2;
    int checkedPosition = 0;

    /**
     * Repeats the view lookup and setup done in onCreateView for the given root view, but sends no
     * request.
     */
    private void initViews(View view) {
        exchangeImage = (ImageView) view.findViewById(R.id.id_exchange_detail_image);
        LinearLayout.LayoutParams exchangeParams = new LinearLayout.LayoutParams(-1,
                DensityUtil.screenWidth * 109/180);
        exchangeImage.setLayoutParams(exchangeParams);

        titleBar = (CustomTitleBar) view.findViewById(R.id.id_exchange_detail_topbar);
        titleBar.setLeftClickListener(new ExchangeBackClickListener(this));
        View historyBtn = titleBar.findViewById(R.id.title_right_area);

        historyBtn.setOnClickListener(new ThrottledClickListener(new ExchangeRetryListener(this)));

        submitButton = (Button) view.findViewById(R.id.id_exchange_detail_submit);
        needPointsView = (TextView) view.findViewById(R.id.id_exchange_detail_need_points);

        titleItem = (CustomExchangeContentItem) view.findViewById(R.id.id_exchange_detail_title);
        scopeItem = (CustomExchangeContentItem) view.findViewById(R.id.id_exchange_detail_scope);
        processItem = (CustomExchangeContentItem) view.findViewById(R.id.id_exchange_detail_process);
        noticeItem = (CustomExchangeContentItem) view.findViewById(R.id.id_exchange_detail_notice);
    }

    /**
     * Copies exchangeDetail into the views; it is called only from the 519 branch of onResponse,
     * after exchangeDetail has been set.
     */
    private void bindExchangeDetail() {
        needPointsView.setText(exchangeDetail.point);
        submitButton.setText(exchangeDetail.hint);
        ImageLoader.getInstance().displayImage(exchangeDetail.coverImage, exchangeImage, 0);

        // Status 0 or 1 enables the button with this fragment as its click listener, so onClick
        // handles taps; any other status disables it and shows the not-enough-points background.
        switch (exchangeDetail.status) {
            case 0:
            case 1:
                submitButton.setOnClickListener(this);
                submitButton.setEnabled(true);
                submitButton.setBackgroundResource(R.drawable.selector_exchange_btn);
                break;
            default:
                submitButton.setEnabled(false);
                submitButton.setBackgroundResource(R.drawable.ic_not_enough_point);
                break;
        }

        if (!TextUtils.isEmpty(exchangeDetail.title)) {
            titleItem.setVisibility(View.VISIBLE);
            titleItem.setContent("商品名称", exchangeDetail.title, exchangeDetail.price);
        }
        if (!TextUtils.isEmpty(exchangeDetail.scope)) {
            scopeItem.setVisibility(View.VISIBLE);
            scopeItem.setContent("活动范围", exchangeDetail.scope, "");
        }
        // Entries are joined with newlines, e.g. entries a, b and c become three lines a, b, c; an
        // empty list leaves the row's visibility unchanged.
        if (exchangeDetail.process.size() > 0) {
            processItem.setVisibility(View.VISIBLE);
            String process = "";
            for (int i = 0; i < exchangeDetail.process.size(); i++) {
                if (i == 0) {
                    process = exchangeDetail.process.get(0);
                }else
                    process += "\n" + exchangeDetail.process.get(i);
            }
            processItem.setContent("兑换流程", process, "");
        }
        // Same newline join as the process list, applied to the notice entries.
        if (exchangeDetail.notice.size() > 0) {
            noticeItem.setVisibility(View.VISIBLE);

            String notice ="";
            for (int i = 0; i < exchangeDetail.notice.size(); i++) {
                if (i == 0) {
                    notice = exchangeDetail.notice.get(0);
                }else
                    notice += "\n" + exchangeDetail.notice.get(i);
            }

            noticeItem.setContent("温馨提示",notice, "");
        }
    }

    /**
     * Sends the same goods-detail request as onCreateView, so the 519 branch of onResponse rebinds
     * the page; it does nothing when offline.
     */
    final void loadGoodsDetail() {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            PointsApi pointsApi = PointsApi.getInstance();
            getActivity();
            RequestParams requestParams = new RequestParams();
            requestParams.c("_c", "zz");
            requestParams.c("_a", "goods");
            requestParams.c("goodsId", exchangeId);
            NetworkRequest request = new NetworkRequest(519, ApiConstants.zzUrl, requestParams, this, pointsApi);
            request.method = HttpRequest.HttpMethod.GET;
            RequestDispatcher.getInstance().dispatch(request);
        }
    }

    /**
     * Reached only after onClick finds a session. Status 0 sends the exchange through PointsApi
     * with this fragment and "0", and status 1 asks whether to go and share. Other statuses do
     * nothing, matching the disabled button.
     */
    private void handleExchangeClick() {
        if (exchangeDetail.status == 0) {
            //exchange goods
            PointsApi pointsApi = PointsApi.getInstance();
            getActivity();
            pointsApi.exchangeGoods(this, exchangeId, "0");
        } else if (exchangeDetail.status == 1) {
            //go share page
            showConfirmDialog("前去分享", "提示：您当前积分不足， 前去分享?", actionShare);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_exchange_detail_submit:
                // Without a session the user is told to log in and LoginActivity is started; this
                // code does not retry the exchange afterwards.
                if (DeviceConfig.getInstance(getActivity()).hasSession()) {
                    //exchange goods
                    handleExchangeClick();
                } else {
                    CenterToast.makeCenterToast(getActivity(), "您没有登录,请登录", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent);
                }

                break;
        }
    }

    /**
     * Sends the exchange-history request (529) without a network check and at once shows the
     * history dialog without rows; fillHistoryList adds the rows when the reply arrives.
     */
    final void showLotteryHistory() {
        PointsApi pointsApi = PointsApi.getInstance();
        getActivity();
        RequestParams requestParams = new RequestParams();
        requestParams.c("_c", "user");
        requestParams.c("_a", "userExchangeGoods");
        NetworkRequest request = new NetworkRequest(529, ApiConstants.zzUrl, requestParams, this, pointsApi);
        request.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(request);
        historyDialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_my_lottery_history, null);

        ((TextView)historyDialogView.findViewById(R.id.id_dialog_title)).setText("我的积分兑换");
        ((TextView)historyDialogView.findViewById(R.id.id_dialog_award_name)).setText("礼品名称");
        ((TextView)historyDialogView.findViewById(R.id.id_dialog_award_id)).setText("礼品ID");

        // The returned Dialog is only handed to ExchangeCancelListener for the close button.
        Dialog d = DialogUtil.showViewDialog(getActivity(), historyDialogView);

        View close = historyDialogView.findViewById(R.id.id_lottery_history_close);
        close.setOnClickListener(new ExchangeCancelListener(this,d));
    }

    /**
     * Appends one row per RecordItem, each MATCH_PARENT wide and 26 dp tall; rows already in the
     * container are kept.
     */
    private void fillHistoryList(RecordList list) {
        LinearLayout container = (LinearLayout) historyDialogView.findViewById(R.id.id_lottery_history_container);
        for (int i = 0; i < list.items.size(); i++) {
            RecordItem item = list.items.get(i);
            View itemView = createHistoryItemView(item);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, DensityUtil.dpToPx(26f));
            container.addView(itemView, lp);
        }
    }

    /**
     * Each row shows the record's title, goodsId and time, with the goodsId in the id column.
     */
    private View createHistoryItemView(RecordItem item) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.item_my_lottery_history, null);
        TextView title = (TextView) view.findViewById(R.id.id_item_history_name);
        TextView rank = (TextView) view.findViewById(R.id.id_item_history_id);
        TextView time = (TextView) view.findViewById(R.id.id_item_history_date);

        title.setText(item.title);
        rank.setText(item.goodsId);
        time.setText(item.time);
        return view;
    }

    /**
     * Builds a centered 276 x 133 dp AnimatedDialog. The title becomes the confirmation button's
     * text and the message fills the body. The action is passed to ExchangeActionListener together
     * with the dialog.
     */
    private void showConfirmDialog(String title, String message, final int action) {
        final AnimatedDialog d = new AnimatedDialog(getActivity(), Gravity.CENTER, 0, DensityUtil.dip2px(getActivity(), 276), DensityUtil.dip2px(getActivity(), 133));
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_custom_exit, null);
        ((TextView) v.findViewById(R.id.dialog_content)).setText(message);
        ((TextView) v.findViewById(R.id.dialog_comfirmation)).setText(title);

        ((TextView) v.findViewById(R.id.dialog_cancle)).setOnClickListener(new PromptDismissListener(this, d));
        ((TextView) v.findViewById(R.id.dialog_comfirmation)).setOnClickListener(new ExchangeActionListener(this, action,d));
        d.showAt(v, 0);
    }



    Dialog lotteryDialog = null;
    /**
     * Shows a one-button tip dialog: the cancel button is hidden and the sure button runs the
     * given listener. The shown Dialog is returned so the caller can keep it, as onResponse does
     * in lotteryDialog.
     */
    private Dialog createTipDialog(String message, View.OnClickListener listener) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_lottery_tip, null);
        Dialog d = DialogUtil.showViewDialog(getActivity(), view);
        TextView tv = (TextView) view.findViewById(R.id.id_lottery_tip_title);
        Button yes = (Button) view.findViewById(R.id.id_lottery_tip_sure);
        Button cancel = (Button) view.findViewById(R.id.id_lottery_tip_cancel);
        cancel.setVisibility(View.GONE);

        tv.setText(message);
        yes.setText("确定");
        yes.setOnClickListener(listener);

        return d;
    }

    /**
     * Index of the address being edited; onActivityResult removes this entry on
     * REQUEST_EDIT_ADDRESS, so it must point into addressList.receivers before that result
     * arrives.
     */
    int selectedAddressIndex = -1;

    /**
     * Requires addressList to be set. It preselects the first receiver, which after
     * onActivityResult is the address just added or edited; with no receivers, selectedAddress
     * keeps its previous value.
     */
    final void showAddressDialog() {
        if (addressList.receivers.size() > 0) {
            selectedAddress = addressList.receivers.get(0);
        }

        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_address_list, null);
        Dialog dialog = DialogUtil.showViewDialog(getActivity(), contentView);

        View addBtn = contentView.findViewById(R.id.id_dialog_address_new);
        Button submit = (Button) contentView.findViewById(R.id.id_dialog_address_sure);
        Button cancel = (Button) contentView.findViewById(R.id.id_dialog_address_cancel);

        ListView listView = (ListView) contentView.findViewById(R.id.id_dialog_address_listview);
        listView.setAdapter(new AddressListAdapter(this,dialog));

        addBtn.setOnClickListener(new AddAddressListener(this, dialog));
        submit.setOnClickListener(new ExchangeSubmitListener(this, dialog));

        cancel.setOnClickListener(new CancelExchangeClickListener(this, dialog));
    }

    final void showPhoneInputDialog() {
        View content = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_input_phone, null);
        Dialog dialog = DialogUtil.showViewDialog(getActivity(), content);

        EditText editText = (EditText) content.findViewById(R.id.id_dialog_phone_input);
        Button submit = (Button) content.findViewById(R.id.id_dialog_phone_sure);
        Button cancel = (Button) content.findViewById(R.id.id_dialog_phone_cancel);

        // The submit listener is given the EditText itself rather than its current text, along
        // with the dialog.
        submit.setOnClickListener(new ExchangePhoneSubmitListener(this,editText,dialog));
        cancel.setOnClickListener(new ExchangeDismissListener(this, dialog));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; the address dialog is reopened even when data or the returned
        // item is null, showing the list unchanged.
        if(resultCode == Activity.RESULT_OK){
            if (data != null) {
                Bundle bundle = data.getExtras();
                AddressItem item = (AddressItem) bundle.getSerializable("user_address_item_data");
                if(item != null){
                    // For an edit, the old entry at selectedAddressIndex is removed and the new
                    // one inserted at index 0, e.g. editing index 2 of [A, B, C] gives [C', A, B].
                    if(requestCode == REQUEST_EDIT_ADDRESS){
                        addressList.receivers.remove(selectedAddressIndex);
                        addressList.receivers.add(0, item);

                    }else if(requestCode == REQUEST_ADD_ADDRESS){
                        addressList.receivers.add(0, item);
                    }
                }
            }
            showAddressDialog();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onResponse(ResponseListener.Response response) {
        // The base class sees every response first; the switch then routes by request id.
        super.onResponse(response);
        switch (response.requestId) {
            // ExchangeOrder reply: code 0 shows a tip dialog whose confirm listener gets the
            // order, 2044 offers an exchange confirmation, 2043 offers to go on with actionShare,
            // and any other code shows the server message.
            case 517:
                ExchangeOrder order = (ExchangeOrder) response.data;
                // Stored before the null check, so a null reply sets addressList to null.
                addressList = order;
                if(order != null){
                    if (order.code == 0) {
                        //success
                        String message = order.notice;
                        lotteryDialog = createTipDialog(message, new ExchangeConfirmListener(this, order));
                    } else if (order.code == 2044) {
                        showConfirmDialog("兑换", order.message, actionExchange);
                    } else if (order.code == 2043) {
                        showConfirmDialog("前往", order.message, actionShare);
                    } else {
                        CenterToast.makeCenterToast(getActivity(), order.message, Toast.LENGTH_SHORT).show();
                    }
                }else{
                    CenterToast.makeCenterToast(getActivity(), "获取数据失败", Toast.LENGTH_SHORT).show();
                }
                break;
            // Goods-detail reply: only code 0 replaces exchangeDetail and rebinds; otherwise the
            // server message is shown and earlier data stays.
            case 519:
                GoodsDetail detail = (GoodsDetail) response.data;
                if(detail != null){
                    if (detail.code == 0) {
                        //success
                        exchangeDetail = detail;
                        bindExchangeDetail();
                    } else {
                        CenterToast.makeCenterToast(getActivity(), detail.message, Toast.LENGTH_SHORT).show();
                    }
                }else{
                    CenterToast.makeCenterToast(getActivity(), "获取数据失败", Toast.LENGTH_SHORT).show();
                }

                break;
            // No payload is read here: code 0 shows a completion toast, 2002 reopens the phone
            // input dialog along with the message, and other codes only show the message.
            case 8209:
                if(response.code == 0 ){
                    CenterToast.makeCenterToast(getActivity(), "操作完成", Toast.LENGTH_SHORT).show();
                }else if(response.code == 2002){
                    showPhoneInputDialog();
                    CenterToast.makeCenterToast(getActivity(), response.message, Toast.LENGTH_SHORT).show();
                }else{
                    CenterToast.makeCenterToast(getActivity(), response.message, Toast.LENGTH_SHORT).show();
                }
                break;
            // History reply; on code 0 it fills the dialog content built by showLotteryHistory.
            case 529:
                RecordList list = (RecordList) response.data;
                if(list != null){
                    if (list.code == 0) {
                        //success
                        fillHistoryList(list);

                    } else {
                        CenterToast.makeCenterToast(getActivity(), list.message, Toast.LENGTH_SHORT).show();
                    }
                }else{
                    CenterToast.makeCenterToast(getActivity(), "获取数据失败", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared PointsApi instance that this fragment passed to each of its requests.
        PointsApi.getInstance();
        PointsApi.clearInstance();
    }
}
