/*
 * Supplies the shared setup for the app's activities. It installs the base layout and loads the
 * dialog animations. It plays zoom transitions whenever an activity is started or finished, and
 * sends the back key through progress-dialog dismissal. It passes activity results to the Umeng
 * social service. For list screens, bindRecyclerView stores a recycler view and its
 * CustomLoadingView. showState then maps a LoadingState constant onto one of that view's loading,
 * hidden, network-error or no-result displays, and does nothing until a recycler view has been
 * bound.
 */
package com.solvitro.groupon.base;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.solvitro.customer.R;
import com.solvitro.groupon.common.util.DensityUtil;
import com.solvitro.groupon.common.util.DialogUtil;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.ui.CustomLoadingView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.umeng.message.PushAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.x;

/**
 * Implements ResponseListener with an empty onResponse, so subclasses override it when they need
 * to react to responses.
 */
public abstract class BaseActivity extends AppCompatActivity implements ResponseListener {
    public static final String TAG = "BaseActivity";
    public static final int MSG_START = 1;
    public static final int MSG_PROGRESS = 2;
    public static final int MSG_SUCCESS = 3;
    public static final int MSG_FAILURE = 4;
    public boolean visible = false;
    public Handler handler;
    /**
     * Loaded once per activity in initAnimations; only enterAnim and exitAnim report to
     * animationListener, the two alpha animations run without it.
     */
    Animation enterAnim;
    Animation exitAnim;
    Animation enterAlphaAnim;
    Animation exitAlphaAnim;

    /**
     * Obtained under the key "com.umeng.login" when the activity object is constructed, before
     * onCreate runs; onActivityResult uses a separate service under "com.umeng.share".
     */
    protected UMSocialService shareService = UMServiceFactory.getUMSocialService("com.umeng.login");
    private UltimateRecyclerView recyclerView;
    private CustomLoadingView loadingView;
    int currentState = -1;

    /**
     * Built with this activity and attached in initAnimations to the enter and exit animations.
     */
    private Animation.AnimationListener animationListener = new AnimationEndListener(this);
    private BroadcastReceiver receiver = new ActionReceiver(this);

    /**
     * uiHandler belongs to each instance while MAIN_HANDLER is one static handler shared by every
     * activity; both are bound to the main looper, so anything posted to them runs on the UI
     * thread whichever thread posts it.
     */
    public Handler uiHandler = new Handler(Looper.getMainLooper());
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());


    private static boolean isBackLocked() {
        return false;
    }

    private void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the superclass directly with the shared base layout, so every subclass starts
        // inside activity_base_layout before it adds its own content.
        super.setContentView(R.layout.activity_base_layout);
        initAnimations();
        // Reports an app start to the Umeng push agent each time any subclass is created.
        PushAgent.getInstance(this).onAppStart();


    }

    private void initAnimations() {
        enterAnim = AnimationUtils.loadAnimation(
                this,
                R.anim.dialog_enter_anim);
        exitAnim = AnimationUtils.loadAnimation(
                this,
                R.anim.dialog_exit_anim);
        enterAlphaAnim = AnimationUtils.loadAnimation(this,
                R.anim.dialog_enter_alpha);
        exitAlphaAnim = AnimationUtils.loadAnimation(this,
                R.anim.dialog_exit_alpha);
        // Only these two get the listener; adding it to the alpha animations would make them
        // report their end as well.
        enterAnim.setAnimationListener(animationListener);
        exitAnim.setAnimationListener(animationListener);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DensityUtil.dp(13.0F), DensityUtil.dp(13.0F));
        layoutParams.leftMargin = DensityUtil.screenWidth / 4 + DensityUtil.dp(10.0F);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onResponse(ResponseListener.Response response) {
    }

    /**
     * @return layout file id.
     */
    private static int getLayoutId() {
        return R.layout.activity_base_layout;
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
    }

    @Override
    public void setContentView(View view) {
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
    }

    /**
     * After the superclass marks the activity as finishing, zoom_out is set as the exit animation
     * for this activity.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(-1, R.anim.zoom_out);
    }


    /**
     * The superclass sees the key first. HOME then gets the zoom_out exit animation and keeps the
     * superclass result. BACK is routed through handleBack and always returns false, so the event
     * is reported as not consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = super.onKeyDown(keyCode, event);
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            overridePendingTransition(-1, R.anim.zoom_out);
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            result = false;
        }
        return result;
    }

    /**
     * Each start made from a subclass uses zoom_in for the incoming activity and
     * zoom_in_background for this one.
     */
    @Override
    public void startActivity(Intent i) {
        overridePendingTransition(R.anim.zoom_in, R.anim.zoom_in_background);
        super.startActivity(i);
    }


    /**
     * While DialogUtil reports a progress dialog, back closes every dialog and leaves the activity
     * open; otherwise the default back handling runs, which can end in the overridden finish and
     * its zoom_out.
     */
    private void handleBack() {
        if (DialogUtil.isProgressShowing()) {
            DialogUtil.dismissAll();
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Same transitions as startActivity for starts that return a result; marked for Jelly Bean
     * because the overload taking an options Bundle exists from that API level.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        overridePendingTransition(R.anim.zoom_in,
                R.anim.zoom_in_background);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.zoom_in, R.anim.zoom_in_background);
    }

    /**
     * Uses the decor view's window token, so the keyboard closes whichever view holds focus;
     * nothing happens when the manager is missing or reports no active input.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView()
                    .getWindowToken(), 0);
        }
    }

    /**
     * 友盟分享回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Looked up by its own share key, separate from shareService; processing stops after the
        // superclass call when either the service or its c() result is null.
        UMSocialService mController = UMServiceFactory.
                getUMSocialService("com.umeng.share");
        if (mController == null || mController.c() == null)
            return;
        mController.c();
        // When m.a(requestCode) gives a non-null value, it receives the request code, result code
        // and data unchanged; a null value ends the method.
        x ssoHandler = com.umeng.socialize.bean.m
                .a(requestCode);
        if (ssoHandler != null)
            ssoHandler.a(requestCode, resultCode, data);
    }

    /**
     * Constants 1 to 9 for showState. Each value minus one indexes ACTIVITY_ORDINALS, so 0 or a
     * negative number always throws ArrayIndexOutOfBoundsException, and larger values must stay
     * within that array.
     */
    public static final class LoadingState {
        public static final int LOADING = 1;
        public static final int LOADED = 2;
        public static final int EMPTY = 3;
        public static final int ERROR = 4;
        public static final int NETWORK_ERROR = 5;
        public static final int TIMEOUT = 6;
        public static final int RETRY = 7;
        public static final int NO_DATA = 8;
        public static final int FINISHED = 9;
        private static final int[] VALUES = new int[] {
                LOADING,
                LOADED,
                EMPTY,
                ERROR,
                NETWORK_ERROR,
                TIMEOUT,
                RETRY,
                NO_DATA,
                FINISHED};

        /**
         * Private, and LoadingState itself creates no instance, so the class only holds constants.
         */
        private LoadingState(String s, int i) {
        }

        /**
         * Returns a clone, so callers can reorder or overwrite their copy without touching VALUES.
         */
        public static int[] copyValues() {
            return VALUES.clone();
        }
    }

    /**
     * If c() on the given recycler view returns null, d() is called before c() is read again. That
     * result is cast to CustomLoadingView, so it must be one or the cast throws
     * ClassCastException. A null argument fails at the first call. Loading shows at once, until
     * showState or hideLoading changes it.
     */
    public final void bindRecyclerView(UltimateRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        if (this.recyclerView.c() == null)
            this.recyclerView.d();

        this.loadingView = (CustomLoadingView) this.recyclerView.c();
        this.loadingView.showLoading();
    }

    /**
     * Calls e() on the bound recycler view; does nothing before bindRecyclerView.
     */
    private void stopRefreshing() {
        if (this.recyclerView != null) {
            this.recyclerView.e();
        }
    }

    /**
     * Does nothing until bindRecyclerView has stored a loading view.
     */
    private void hideLoading() {
        if (this.loadingView != null) {
            this.loadingView.hide();
        }
    }

    /**
     * The state minus one is the index: LoadingState.EMPTY (3) reads ACTIVITY_ORDINALS[2], and the
     * value stored there picks the case, not the constant itself. Cases 3, 4, 6 and 7 show network
     * error, 5 and 8 show no result, 2 and 9 hide the view, and 1 shows loading. Any other stored
     * value changes nothing.
     */
    public final void showState(int loadingState) {
        if (this.recyclerView != null)

            switch (BaseActivityOrdinalMap.ACTIVITY_ORDINALS[(loadingState - 1)]) {
                case 1:
                    this.loadingView.showLoading();
                    break;
                case 2:
                    this.loadingView.hide();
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
                case 7:
                    this.loadingView.showNetworkError();
                    break;
                case 8:
                    this.loadingView.showNoResult();
                    break;
                case 9:
                    this.loadingView.hide();
                    break;
            }
    }
}
