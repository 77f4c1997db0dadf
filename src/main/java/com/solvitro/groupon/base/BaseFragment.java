/*
 * Gives fragments the same list-state handling as BaseActivity. bindRecyclerView stores a recycler
 * view and its CustomLoadingView, and showState maps FragmentState constants onto its displays.
 * onResponse hides the loading view and clears refreshing on the recycler view's d field once a
 * response arrives. It also copies a UserInfo event into ContextHolder and DeviceConfig, and
 * passes the subclass's class name to com.umeng.a.g on resume and pause.
 */
package com.solvitro.groupon.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.solvitro.groupon.common.api.ContextHolder;
import com.solvitro.groupon.common.bus.event.UserInfo;
import com.solvitro.groupon.common.util.NetworkUtils;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.ui.CustomLoadingView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

/**
 * onClick is empty here, so a subclass that registers itself as click listener must override it.
 */
public class BaseFragment extends Fragment implements View.OnClickListener, ResponseListener {
    private UltimateRecyclerView recyclerView;
    public CustomLoadingView loadingView;
    /**
     * MAIN_HANDLER is one static instance shared by all fragments, handler is created per
     * fragment; both post to the main thread.
     */
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    public Handler handler = new Handler(Looper.getMainLooper());


    /**
     * Same binding as in BaseActivity: the c() result must be a CustomLoadingView, and loading
     * shows at once.
     */
    public final void bindRecyclerView(UltimateRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        if (this.recyclerView.c() == null)
            this.recyclerView.d();

        this.loadingView = ((CustomLoadingView) this.recyclerView.c());
        this.loadingView.showLoading();
    }

    public final void stopRefreshing() {
        if (this.recyclerView != null) {
            this.recyclerView.e();
        }
    }

    public final void hideLoading() {
        if (this.loadingView != null)
            this.loadingView.hide();
    }

    /**
     * Indexed by the state minus one, e.g. FragmentState.EMPTY (5) reads FRAGMENT_ORDINALS[4]. The
     * stored value picks the case: 3, 4, 6 and 7 show network error, 5 and 8 show no result, 2
     * hides the view, and 1 shows loading.
     */
    public final void showState(int loadingState) {
        if (this.recyclerView != null) {
            switch (BaseFragmentOrdinalMap.FRAGMENT_ORDINALS  [(loadingState - 1)]) {
                case 1:
                    this.loadingView.showLoading();
                    break;
                case 2:
                    this.loadingView.hide();
                    break;
                case 7:
                    this.loadingView.showNetworkError();
                    break;
                case 3:
                    this.loadingView.showNetworkError();
                    break;
                case 4:
                    this.loadingView.showNetworkError();
                    break;
                case 5:
                    this.loadingView.showNoResult();
                    break;
                case 6:
                    this.loadingView.showNetworkError();
                    break;
                case 8:
                    this.loadingView.showNoResult();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Connectivity is checked once at creation; the request only shows anything if a recycler
        // view is already bound, since showState ignores calls before that.
        if (!NetworkUtils.isNetworkAvailable(getActivity()))
            showState(FragmentState.NETWORK_ERROR);
    }

    @Override
    public void onResponse(ResponseListener.Response response) {
        if ((this.loadingView != null) && (this.loadingView.isShown()))
            this.loadingView.hide();

        // Each check guards the next dereference, so a response that arrives before binding, or
        // while d is null, only clears what exists.
        if ((this.recyclerView != null) && (this.recyclerView.d != null) && (this.recyclerView.d.isRefreshing())) {
            this.recyclerView.d.setRefreshing(false);
        }
    }

    /**
     * A null event is ignored; otherwise the whole object goes to ContextHolder and its sid and
     * uid to DeviceConfig.
     */
    public final void handleEvent(UserInfo userInfo) {
        if (userInfo != null) {
            ContextHolder.getInstance().setSettings(userInfo);
            DeviceConfig.getInstance(getActivity()).setSid(userInfo.sid);
            DeviceConfig.getInstance(getActivity()).setUid(userInfo.uid);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the runtime class name, so each subclass is passed under its own name, and the same
        // name goes to g.b in onPause.
        com.umeng.a.g.a(getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.a.g.b(getClass().getName());
    }

    /**
     * The numbering differs from BaseActivity.LoadingState: NETWORK_ERROR is 3 here but 5 there,
     * and there is no NO_DATA. Constants from one class must not be passed to the other's
     * showState.
     */
    public static final class FragmentState {
        public static final int LOADING = 1;
        public static final int LOADED = 2;
        public static final int NETWORK_ERROR = 3;
        public static final int ERROR = 4;
        public static final int EMPTY = 5;
        public static final int TIMEOUT = 6;
        public static final int RETRY = 7;
        public static final int FINISHED = 8;

        private static final int[] VALUES = new int[] {
                LOADING,
                LOADED,
                NETWORK_ERROR,
                ERROR,
                EMPTY,
                TIMEOUT,
                RETRY,
                FINISHED};

        private FragmentState(String s, int i) {
        }

        public static int[] copyValues() {
            return VALUES.clone();
        }
    }
}
