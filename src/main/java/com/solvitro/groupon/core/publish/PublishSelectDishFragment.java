/*
 * Fragment for picking a dish at a merchant or typing a custom one. onCreate reads the merchant
 * from the arguments, and onCreateView binds the views, shows the merchant name, sets up the
 * result list and schedules a DishFetchTask after 300 ms. A response with request id 770 is passed
 * as a MSG_DISH_RESULT message to a main-looper handler, and the done button returns the typed
 * text to the calling activity.
 */
package com.solvitro.groupon.core.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.common.bean.response.SimpleMerchantData;
import com.solvitro.groupon.common.util.KeyboardUtil;
import com.solvitro.groupon.core.ResponseListener.Response;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.e_2;
import com.marshalchen.ultimaterecyclerview.ui.a_2;

/**
 * 选择菜品，或输入自定义菜品
 */
public class PublishSelectDishFragment extends  BaseFragment{
    @Bind(R.id.id_dishcan_edt_box)TextView mCanEdtContent;
    @Bind(R.id.id_dish_edt_box) EditText mDishEdtContent;
    @Bind(R.id.id_dish_results)
    UltimateRecyclerView mDishResults;
    public PublishDishListAdapter dishAdapter;
    public LinearLayoutManager layoutManager;
    /**
     * Merchant read from the key_mid argument. onCreateView reads merchantName from it, so the
     * argument must be supplied.
     */
    public SimpleMerchantData mid;

    /**
     * Tags the dish-result messages sent to handler7.
     */
    public static final int MSG_DISH_RESULT = 0x100;
    /**
     * The handler is bound to the main looper, so its messages and delayed tasks run on the UI
     * thread whichever thread delivers the response.
     */
    private Handler handler7 = new DishResultsHandler(this, Looper.getMainLooper());

    @OnClick(R.id.id_dishcan_edt_box)
    public void onDishCanteenClick(){
        getActivity().finish();
    }
    @OnClick(R.id.id_publish_accomplish)
    public void onAccomplishClick(){
        KeyboardUtil.hideKeyboard(getActivity(),mDishEdtContent);

        // The result is RESULT_OK with is_custom_dish set to true and the edit box text, which may
        // be empty, under custom_dish.
        Intent i = new Intent();
        i.putExtra("is_custom_dish", true);
        i.putExtra("custom_dish", mDishEdtContent.getText().toString());
        getActivity().setResult(Activity.RESULT_OK, i);
        getActivity().finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getArguments()!=null){
            mid = (SimpleMerchantData) getArguments().getSerializable("key_mid");
        }
    }

    @OnClick(R.id.id_publish_can_close)
    public void cancelPublish(){
        getActivity().finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View accomplishView = inflater.inflate(R.layout.fragment_publish_selecte_dish,container,false);
        ButterKnife.bind(this, accomplishView);

        mCanEdtContent.setText(mid.merchantName);

        bindRecyclerView(mDishResults);

        dishAdapter = new PublishDishListAdapter();
        layoutManager = new LinearLayoutManager(getActivity());
        mDishResults.k();
        mDishResults.a(layoutManager);
        mDishResults.a(dishAdapter);
        mDishResults.a(new a_2(getActivity()));
        e_2 scrollListener = new e_2(mDishResults.b, new DishPickListener(this));
        mDishResults.a(scrollListener);
        postInitDelayed();

        return accomplishView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the three bound fields, so they must not be used after the view is
        // destroyed.
        ButterKnife.unbind(this);
    }

    private void postInitDelayed(){
        // The fetch starts 300 ms after the view is created, on the main thread.
        handler7.postDelayed(new DishFetchTask(this), 300);
    }

    @Override
    public final void onResponse(Response response) {
        super.onResponse(response);
        // Other request ids are left to the base class, and the response data travels as the
        // message object.
        if (response.requestId == 770) {
            Message msg = Message.obtain();
            msg.obj = response.data;
            msg.what = MSG_DISH_RESULT;
            handler7.sendMessage(msg);
        }
    }
}
