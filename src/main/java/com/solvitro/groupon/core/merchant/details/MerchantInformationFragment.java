/*
 * Shows the merchant's extra tip sections in a recycler list and fills it when an event of type
 * 1543 arrives. The layout is inflated and bound in onCreate rather than onCreateView, and
 * onCreateView returns that same view. setupRecyclerView attaches the adapter and layout manager
 * and registers the fragment on the event bus; onDestroy removes it with the same source name and
 * type. The section data is read from the MerchantDetailsLoader singleton at event time, not
 * passed in the event.
 */
package com.solvitro.groupon.core.merchant.details;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.common.event.EventBus;
import com.solvitro.groupon.common.event.EventData;
import com.solvitro.groupon.common.event.EventListener;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.ArrayList;

/**
 * 商家详情：商家简介
 */
public class MerchantInformationFragment extends BaseFragment implements EventListener {


    private ArrayList<MerchantDetailsLoader.MerchantInfoSection> infoItems;

    private View rootView;
    @Bind(R.id.mer_detail_information_recyclerview) UltimateRecyclerView mInforRecyclerView;
    private MerInfomationRecyclerAdapter adapter;
    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        rootView = LayoutInflater.from(context).inflate(R.layout.fragment_merchant_information,null);
        ButterKnife.bind(this, rootView);
        // Must follow ButterKnife.bind, since setupRecyclerView uses mInforRecyclerView.
        this.setupRecyclerView();
    }

    @Override
    @android.support.annotation.Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // The view built in onCreate is returned as is; no inflation happens here.
        return rootView;
    }

    private void setupRecyclerView() {
        bindRecyclerView(mInforRecyclerView);
        adapter = new MerInfomationRecyclerAdapter();
        mInforRecyclerView.a(adapter);
        mInforRecyclerView.a(new LinearLayoutManager(context));
        // The source name and type must match the removal in onDestroy or the listener stays
        // registered.
        EventBus.getInstance().addListener(this, "mer_information_eventsource", 1543);
    }

    @Override
    public void onResponse(EventData eventData) {
        switch (eventData.type) {
            case 1543:
                if (adapter != null) {
                    // Requires merchantDetail to be loaded; an empty tip list only switches the
                    // state to LOADED and leaves the adapter's sections untouched.
                    if (MerchantDetailsLoader.getInstance().merchantDetail.otherTips.size() == 0) {
                        this.showState(FragmentState.LOADED);
                    } else {
                        adapter.setSections(MerchantDetailsLoader.getInstance().merchantDetail.otherTips);
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters with the same key pair used in setupRecyclerView.
        EventBus.getInstance().removeListener(this, "mer_information_eventsource", 1543);
    }

}
