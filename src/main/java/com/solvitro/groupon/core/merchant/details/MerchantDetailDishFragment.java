/*
 * Lists a merchant's dishes, taking them from the detail already held by the MerchantDetailsLoader
 * singleton instead of requesting them itself. onCreateView binds the views, connects the adapter
 * and layout manager to the list, and fills the adapter straight away. onResponse replaces the
 * dishes when a reply with request id 258 arrives with code 0. For a non-zero code from any
 * request, it shows the reply's message instead.
 */
package com.solvitro.groupon.core.merchant.details;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.ui.CustomTitleBar;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class MerchantDetailDishFragment extends BaseFragment{

    @Bind(R.id.id_mer_comms_titlebar)
    CustomTitleBar titleBar;

    @Bind(R.id.id_mer_comms_list)
    UltimateRecyclerView mMerItemComms;

    private MerchantGoodsListAdapter adapter;
    private LinearLayoutManager layoutManager;


    /**
     * Public no-argument constructor, so the framework can recreate the fragment after a
     * configuration change or process restart.
     */
    public MerchantDetailDishFragment(){}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_merchant_goods,container, false);
        ButterKnife.bind(this, v);
        this.adapter = new MerchantGoodsListAdapter(getActivity().getSupportFragmentManager());
        this.layoutManager = new LinearLayoutManager(getActivity());
        this.mMerItemComms.a(this.layoutManager);
        this.mMerItemComms.a(this.adapter);

        titleBar.setLeftClickListener(new DishFragmentCloseListener(this));

        // Reads merchantDetail from the loader singleton, so the detail must already be loaded
        // before this screen opens. If merchantDetail is null, this line throws a
        // NullPointerException.
        this.adapter.setGoodsList(MerchantDetailsLoader.getInstance().merchantDetail.dishes);

        return v;
    }

    private void initList() {
        this.adapter = new MerchantGoodsListAdapter(getActivity().getSupportFragmentManager());
        this.layoutManager = new LinearLayoutManager(getActivity());
        this.mMerItemComms.a(this.layoutManager);
        this.mMerItemComms.a(this.adapter);

        titleBar.setLeftClickListener(new DishFragmentCloseListener(this));

        this.adapter.setGoodsList(MerchantDetailsLoader.getInstance().merchantDetail.dishes);
    }


    @Override
    public final void onResponse(ResponseListener.Response response) {
        super.onResponse(response);

        // The code is checked before the request id, so an error reply from any request produces a
        // toast, not only one for 258.
        final int rCode = response.code;
        if(rCode != 0)
        {
            Toast.makeText(getActivity(),response.message,Toast.LENGTH_SHORT).show();
        }else{
            switch (response.requestId)
            {
                case 258:
                    final MerchantDetailsLoader.MerchantDetailResponse rep = (MerchantDetailsLoader.MerchantDetailResponse) response.data;
                    this.adapter.setGoodsList(rep.dishes);
                    // Asks the list to redraw, from any thread, once the new dishes are set on the
                    // adapter.
                    mMerItemComms.postInvalidate();
                    break;

            }
        }


    }
}
