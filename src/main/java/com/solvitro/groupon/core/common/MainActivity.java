/*
 * Hosts the four bottom tabs and the centre publish button, restores a cached login on start and
 * reacts to app events. onCreate restores the user, wires the tab clicks, shows tab 0, registers
 * for four bus events and posts a MainInitRunnable to uiHandler; onDestroy removes the same four
 * registrations. showTab is the only place that adds, shows or hides tab fragments, and onResponse
 * can switch tabs or toggle the unread dot on the Me tab.
 */
package com.solvitro.groupon.core.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseActivity;
import com.solvitro.groupon.base.DeviceConfig;
import com.solvitro.groupon.base.ZzApp;
import com.solvitro.groupon.common.api.ContextHolder;
import com.solvitro.groupon.common.bus.event.UserInfo;
import com.solvitro.groupon.common.event.EventBus;
import com.solvitro.groupon.common.event.EventData;
import com.solvitro.groupon.common.event.EventListener;
import com.solvitro.groupon.core.discover.NewDiscoverFragment;
import com.solvitro.groupon.core.information.InformationFragment;
import com.solvitro.groupon.core.merchant.MerchantFragment;
import com.solvitro.groupon.core.publish.ui.PublishDialog;
import com.solvitro.groupon.core.publish.util.EntrySource;
import com.solvitro.groupon.core.user.UserFragment;
import com.solvitro.groupon.db.cache.UserCache;
import com.solvitro.groupon.db.entity.UserBean;
import com.umeng.message.PushAgent;

/**
 * Main screen: the bottom tabs Home, Discover, the centre publish button, Information and Me.
 * Each tab fragment is added on its first selection and then only shown or hidden.
 */
public class MainActivity extends BaseActivity implements EventListener, View.OnClickListener {
    /**
     * Tab fragments are tagged main_tab_0 to main_tab_3 so showTab can find ones already added,
     * including those the fragment manager restores after the activity is recreated.
     */
    private static final String TAB_TAG = "main_tab_";
    /**
     * ARGB text colors for the selected label and for the other labels.
     */
    private static final int COLOR_TAB_SELECTED = 0xFFFF6A3C;
    private static final int COLOR_TAB_NORMAL = 0xFF666666;

    /** True between onResume and onPause; the publish dialog opens only then. */
    boolean resumable;
    /**
     * Holds the dialog from the last showPublishDialog call; each call replaces it with a new one.
     */
    PublishDialog publishDialog;

    private TextView[] tabViews;
    private View userTabDot;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // onDestroy clears this registration only if no other activity has taken its place.
        ZzApp.getInstance().setCurrentActivity(this);
        // Restoring before showTab(0) puts the session in place before the first tab fragment is
        // added.
        restoreUser();

        // The array order defines tab indexes 0 to 3, used by showTab, newTab and event 265; the
        // publish button is not in it.
        tabViews = new TextView[]{(TextView) findViewById(R.id.main_tab_merchant),
                (TextView) findViewById(R.id.main_tab_discover),
                (TextView) findViewById(R.id.main_tab_information),
                (TextView) findViewById(R.id.main_tab_user)};
        for (TextView tab : tabViews) {
            tab.setOnClickListener(this);
        }
        // The publish button has its own listener, so onClick never receives it.
        findViewById(R.id.main_tab_publish).setOnClickListener(new MainLoginClickListener(this));
        userTabDot = findViewById(R.id.main_tab_user_dot);
        // After recreation, showTab finds the restored tab 0 fragment by its tag and shows it
        // instead of adding a second one.
        showTab(0);

        EventBus.getInstance().addListener(this, "index_eventsource", 263);
        EventBus.getInstance().addListener(this, "index_eventsource", 264);
        EventBus.getInstance().addListener(this, "index_eventsource", 265);
        EventBus.getInstance().addListener(this, "login_eventsource", 4);
        uiHandler.post(new MainInitRunnable(this));
    }

    /** The user saved by UserCache at login is the session again after a restart. */
    private void restoreUser() {
        // Returns when DeviceConfig already has a session or nothing is cached, so a live session
        // is never overwritten.
        if (DeviceConfig.getInstance(this).hasSession() || UserCache.getInstance().isEmpty()) {
            return;
        }
        // Only the first cached user is used; the isEmpty check above ensures there is one.
        UserBean user = (UserBean) UserCache.getInstance().loadAll().get(0);
        UserInfo info = new UserInfo();
        info.uid = user.getUid();
        info.sid = user.getSid();
        info.nick = user.getNick();
        info.avatar = user.getAvatar();
        info.phone = user.getPhone();
        info.signature = user.getSignature();
        // The same uid and sid go to both the ContextHolder settings and DeviceConfig, so both
        // hold one session.
        ContextHolder.getInstance().setSettings(info);
        DeviceConfig.getInstance(this).setUid(info.uid);
        DeviceConfig.getInstance(this).setSid(info.sid);
    }

    void initPush() {
        PushAgent.getInstance(this).enable();
    }

    void showPublishDialog() {
        publishDialog = new PublishDialog(this, null, null, EntrySource.FROM_PUBLISH_FRAGMENT);
        publishDialog.showIfLoggedIn(new MainRefreshCallback(this));
    }

    private void showTab(int index) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < tabViews.length; i++) {
            // Fragments are looked up by tag on every switch rather than kept in fields, so
            // fragments recreated by the system are reused.
            Fragment tab = manager.findFragmentByTag(TAB_TAG + i);
            if (i == index) {
                if (tab == null) {
                    transaction.add(R.id.main_container, newTab(i), TAB_TAG + i);
                } else {
                    transaction.show(tab);
                }
            } else if (tab != null) {
                // Hiding rather than removing keeps the other tabs' views and state.
                transaction.hide(tab);
            }
            // Label state and color are updated for every tab, so exactly one label looks
            // selected.
            tabViews[i].setSelected(i == index);
            tabViews[i].setTextColor(i == index ? COLOR_TAB_SELECTED : COLOR_TAB_NORMAL);
        }
        // commitAllowingStateLoss still commits when called after the state is saved, for example
        // from an event; such a change may be missing after a restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Maps a tab index to a new fragment; 0 and any unlisted index give MerchantFragment.
     */
    private static Fragment newTab(int index) {
        switch (index) {
            case 1:
                return new NewDiscoverFragment();
            case 2:
                return new InformationFragment();
            case 3:
                return new UserFragment();
            default:
                return new MerchantFragment();
        }
    }

    @Override
    public void onClick(View view) {
        // Compares by identity against the four labels; a click on any other view changes nothing.
        for (int i = 0; i < tabViews.length; i++) {
            if (tabViews[i] == view) {
                showTab(i);
            }
        }
    }

    @Override
    public void onResponse(EventData event) {
        // The source is checked before the type, so a login event never reaches the type switch
        // below.
        if ("login_eventsource".equals(event.source)) {
            // Logged out: the unread marker belonged to that user.
            userTabDot.setVisibility(View.GONE);
            return;
        }
        switch (event.type) {
            case 263:
                // Network is back: register for push again.
                uiHandler.post(new MainInitRunnable(this));
                break;
            case 264:
                // The dot shows only when the payload is the Integer 1; a String "1", null or any
                // other value hides it.
                userTabDot.setVisibility(Integer.valueOf(1).equals(event.payload) ? View.VISIBLE : View.GONE);
                break;
            case 265:
                // The payload names the tab to show: "0" Home ... "3" Me.
                try {
                    // String.valueOf accepts any payload type: Integer 2 and " 2 " both give tab
                    // 2, while null gives "null", which fails to parse.
                    int index = Integer.parseInt(String.valueOf(event.payload).trim());
                    // Indexes outside the tab range, such as 4 or -1, are ignored.
                    if (index >= 0 && index < tabViews.length) {
                        showTab(index);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumable = true;
    }

    @Override
    protected void onPause() {
        resumable = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // These removals mirror the four registrations made in onCreate, same sources and types.
        EventBus.getInstance().removeListener(this, "index_eventsource", 263);
        EventBus.getInstance().removeListener(this, "index_eventsource", 264);
        EventBus.getInstance().removeListener(this, "index_eventsource", 265);
        EventBus.getInstance().removeListener(this, "login_eventsource", 4);
        // Cleared only while still current, so a newer activity that has already replaced it is
        // not unset.
        if (ZzApp.getInstance().getCurrentActivity() == this) {
            ZzApp.getInstance().setCurrentActivity(null);
        }
        super.onDestroy();
    }
}
