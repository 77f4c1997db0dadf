/*
 * User-center tab that fills a header with the signed-in user's name, signature, avatar, level and
 * counters, or with a logged-out placeholder, and opens a screen for each entry. Entries that need
 * a session check DeviceConfig.hasSession(); without one they show a toast and launch
 * LoginActivity with an opener object for the chosen screen. Header data comes from the
 * ContextHolder settings and from onResponse(Response) for the share-info and counters requests.
 * EventBus events handled in onResponse(EventData) also update it. View fields are usable only
 * between bind in onCreateView and unbind in onDestroyView.
 */
package com.solvitro.groupon.core.user;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.Constants;
import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.base.DeviceConfig;
import com.solvitro.groupon.base.UserActionTracker;
import com.solvitro.groupon.common.util.DensityUtil;
import com.solvitro.groupon.common.api.ContextHolder;
import com.solvitro.groupon.common.api.ShareManager;
import com.solvitro.groupon.common.bean.user.UserCounters;
import com.solvitro.groupon.common.event.EventBus;
import com.solvitro.groupon.common.event.EventData;
import com.solvitro.groupon.common.event.EventListener;
import com.solvitro.groupon.common.util.DensityUtil;
import com.solvitro.groupon.common.util.ImageLoader;
import com.solvitro.groupon.common.util.NetworkUtils;
import com.solvitro.groupon.common.xutils.http.RequestParams;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest.HttpMethod;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;
import com.solvitro.groupon.core.ResponseListener.Response;
import com.solvitro.groupon.core.user.album.MyAlbumActivity;
import com.solvitro.groupon.core.user.collection.CollectionActivity;
import com.solvitro.groupon.core.user.creditsmall.CreditsMallActivity;
import com.solvitro.groupon.core.user.creditsmall.SigninDetailActivity;
import com.solvitro.groupon.core.user.creditsmall.model.ShareContent;
import com.solvitro.groupon.core.user.login.LoginActivity;
import com.solvitro.groupon.core.user.msg.MessageCenterActivity;
import com.solvitro.groupon.core.user.points.PointsActivity;
import com.solvitro.groupon.core.user.searchFrishs.SearchFrishsActivity;
import com.solvitro.groupon.core.user.setting.FeedbackActivity;
import com.solvitro.groupon.core.user.setting.SettingActivity;
import com.solvitro.groupon.core.user.userFansAndAttention.UserFansAndAttentioActivity;
import com.solvitro.groupon.ui.AnimatedDialog;
import com.solvitro.groupon.ui.CenterToast;
import com.solvitro.groupon.ui.CustomLinearItem;
import com.solvitro.groupon.ui.ShareDialog;

import java.io.File;

/**
 * 用户中心Fragment
 */
public class UserFragment extends BaseFragment implements EventListener {
  /**
   * onActivityResult answers this code by reading the file path stored under HEAD_ICON_KEY in the
   * HEAD_ICON_PREFS preferences and showing that file as the avatar.
   */
  public static final int REQUEST_HEAD_ICON = 1;

  public static final String HEAD_ICON_PREFS = "head_icon_path_file";
  public static final String HEAD_ICON_KEY = "head_icon";

  public static final int REQUEST_CAMERA = 3;
  public static final int REQUEST_GALLERY = 8;
  /**
   * onActivityResult reads the new signature from the "sign" extra of results with this code.
   */
  public static final int REQUEST_SIGN = 257;
  public static final int REQUEST_CROP = 7;
  public static final int REQUEST_PROFILE = 9;

  /**
   * Built from the external storage directory when the class is first loaded, so both paths are
   * fixed for the life of the process.
   */
  public static final String IMAGE_DIR =
      Environment.getExternalStorageDirectory() + "/zhuzhu/image/";

  public static final String PICTURE_DIR =
      Environment.getExternalStorageDirectory() + "/zhuzhu/picture/";

  @Bind(R.id.id_user_album_num)
  TextView mAlbumNum;
  @Bind(R.id.id_user_attention_num)
  TextView mAttentionNum;
  @Bind(R.id.id_user_fans_num)
  TextView mFansNum;
  @Bind(R.id.user_item_my_msg)
  CustomLinearItem mMyMsg;
  @Bind(R.id.user_item_my_collect)
  CustomLinearItem mMyCollect;
  @Bind(R.id.user_item_my_integrate)
  CustomLinearItem mMyIntegrate;
  @Bind(R.id.user_item_signin)
  CustomLinearItem mMySigin;
  @Bind(R.id.id_user_level)
  ImageView mUserLevel;
  @Bind(R.id.id_user_name)
  TextView mUserName;
  @Bind(R.id.id_user_sign)
  TextView mUserSign;
  @Bind(R.id.id_user_have_login_container)
  RelativeLayout mUserHaveLoginContainer;
  @Bind(R.id.iv_user_center_bg)
  ImageView background;
  @Bind(R.id.id_user_icon)
  ImageView mUserIconView;

  /**
   * The four collection fields are filled from the counters response and handed to
   * CollectionActivity.start; they stay null until a counters response with code 0 arrives.
   */
  String collectionTypeId;

  String collectionSourceId;
  String collectionCover;
  AnimatedDialog loginOutDialog;

  String collectionTitle;
  /**
   * Set by the response to the share-info request from onCreate; while it is null, share skips
   * ShareManager and only shows the dialog.
   */
  private ShareContent shareInfo;

  @OnClick(R.id.user_item_feedback) void onFeedbackClick() {
    FeedbackActivity.start(getActivity());
  }

  @OnClick(R.id.id_user_name) void onNameClick() {
    // With a session this click does nothing; only a logged-out user is sent to login, with no
    // follow-up opener.
    if (!DeviceConfig.getInstance(getActivity()).hasSession()) {// 未登陆
      LoginActivity.launch(getActivity(), null);
    }
  }

  @OnClick(R.id.user_item_signin) void onSignInClick() {
    if (!DeviceConfig.getInstance(getActivity()).hasSession()) {// 未登陆
      CenterToast.makeCenterToast(getActivity(), "您没有登录,请登录", Toast.LENGTH_SHORT).show();
      LoginActivity.launch(getActivity(), new SigninDetailOpener(this));
    } else {
      startActivity(new Intent(getActivity(), SigninDetailActivity.class));
    }
  }

  @OnClick(R.id.user_item_share) public void share(View v) {
    if (shareInfo != null) {
      ShareManager.getInstance(getActivity());
      ShareManager.shareToAll(getActivity(), shareInfo.title, shareInfo.content,
          shareInfo.firstImg, shareInfo.url);
    }
    new ShareDialog(getActivity()).show();

    UserActionTracker.getInstance().trackAction("比逗分享");
  }

  @OnClick(R.id.user_item_creditsmall) void onCreditsMallClick() {
    CreditsMallActivity.start(getActivity());
    UserActionTracker.getInstance().trackAction("积分商城");
  }

  @OnClick(R.id.id_user_album) public void onUserAlbum() {
    if (DeviceConfig.getInstance(getActivity()).hasSession()) {
      getActivity().startActivity(new Intent(getActivity(), MyAlbumActivity.class));

      UserActionTracker.getInstance().trackAction("用户动态");
    } else {
      CenterToast.makeCenterToast(getActivity(), "您没有登录,请登录", Toast.LENGTH_SHORT).show();
      LoginActivity.launch(getActivity(), new MyAlbumOpener(this));
    }
  }

  @OnClick(R.id.user_item_my_collect) public void onUserCollection() {

    if (DeviceConfig.getInstance(getActivity()).hasSession()) {

      // Passes nulls if no counters response with code 0 has arrived yet.
      CollectionActivity.start(getActivity(), collectionTypeId, collectionSourceId, collectionTitle,
          collectionCover);
    } else {
      CenterToast.makeCenterToast(getActivity(), "您没有登录,请登录", Toast.LENGTH_SHORT).show();
      LoginActivity.launch(getActivity(), new CollectionOpener(this));
    }
  }

  @OnClick(R.id.user_item_my_msg) public void onUserMsg() {
    if (DeviceConfig.getInstance(getActivity()).hasSession()) {
      startActivity(new Intent(getActivity(), MessageCenterActivity.class));
    } else {
      CenterToast.makeCenterToast(getActivity(), "您没有登录,请登录", Toast.LENGTH_SHORT).show();
      LoginActivity.launch(getActivity(), new MessageCenterOpener(this));
    }
  }

  @OnClick(R.id.user_item_my_integrate) public void onUserPoints() {
    if (DeviceConfig.getInstance(getActivity()).hasSession()) {
      PointsActivity.launch(getActivity());

      UserActionTracker.getInstance().trackAction("我的积分");
    } else {
      CenterToast.makeCenterToast(getActivity(), "您没有登录,请登录", Toast.LENGTH_SHORT).show();
      LoginActivity.launch(getActivity(), new PointsOpener(this));
    }
  }

  @OnClick(R.id.id_user_setting) public void onUserSetting() {
    SettingActivity.start(getActivity());
  }

  /**
   * Sent once per fragment instance rather than per view, so the share info survives view
   * recreation; the fragment is the response listener and id 1318 is how onResponse recognises the
   * answer.
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    UserInfoApi userInfoApi = UserInfoApi.getInstance();
    RequestParams params = new RequestParams();
    params.c("_c", "zz");
    params.c("_a", "getShareAppInfo");

    NetworkRequest request = new NetworkRequest(1318,
        ApiConstants.zzUrl, params, this, userInfoApi);

    request.method = HttpMethod.GET;

    RequestDispatcher.getInstance().dispatch(request);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    // attachToRoot is false because the fragment manager adds the returned view to container
    // itself.
    View view = inflater.inflate(R.layout.fragment_user, container, false);
    // Binding must precede every field access below.
    ButterKnife.bind(this, view);

    // These five source/type pairs must match the removals in onDestroyView.
    EventBus.getInstance().addListener(this, "login_eventsource", 1);

    // Of the user_eventsource types registered here, onResponse(EventData) acts on 257 (name), 258
    // (avatar) and 262 (signature).
    EventBus.getInstance().addListener(this, "user_eventsource", 257);
    EventBus.getInstance().addListener(this, "user_eventsource", 262);
    EventBus.getInstance().addListener(this, "user_eventsource", 258);
    EventBus.getInstance().addListener(this, "user_eventsource", 261);

    String mUserId = ContextHolder.getInstance().getSettings().uid;
    String mUserName = ContextHolder.getInstance().getSettings().nick;
    String mUserHeadIconPath = ContextHolder.getInstance().getSettings().avatar;
    // A null or empty uid counts as logged out, whatever the session check would say.
    if (mUserId == null || "".equals(mUserId)) {

      showLoggedOutState();
    } else {
      // An empty nick leaves whatever text mUserName already shows.
      if (mUserName != null && mUserName.length() > 0) {
        this.mUserName.setText(mUserName);
      }
      showLoginViews();
      String sign = ContextHolder.getInstance().getSettings().signature;
      mUserSign.setText(sign);
      // A uid can be stored while there is no session; then counters aren't requested and the
      // message tip is hidden.
      if (DeviceConfig.getInstance(getActivity()).hasSession()) {
        requestUserInfo();
      } else {
        mMyMsg.setTipVisibility(View.GONE);
      }
    }
    // Runs after either branch, so a stored avatar replaces the default icon even in the
    // logged-out state.
    if (mUserHeadIconPath != null) {
      ImageLoader.getInstance()
          .displayImage(ContextHolder.getInstance().getSettings().avatar, mUserIconView,
              R.drawable.ic_default_head_icon, 200);
    }

    // The avatar click is wired here by hand rather than through @OnClick, and is set again each
    // time the view is created.
    mUserIconView.setOnClickListener(new UserInfoClickListener(this));

    return view;
  }

  @Override public void onResume() {
    super.onResume();
    // Runs on every resume, so coming back from login or another screen reloads the counters or
    // resets the header.
    if (!DeviceConfig.getInstance(getActivity()).hasSession()) {
      showLoggedOutState();
    } else {
      requestUserInfo();
    }
  }

  /**
   * 刷新用户信息
   */
  private void refreshUserInfo() {
    // Repeats the header setup of onCreateView from the current settings; views must be bound when
    // it runs.
    String mUserId = ContextHolder.getInstance().getSettings().uid;
    String mUserName = ContextHolder.getInstance().getSettings().nick;
    String mUserHeadIconPath = ContextHolder.getInstance().getSettings().avatar;
    if (mUserId == null || "".equals(mUserId)) {
      showLoggedOutState();
    } else {
      if (mUserName != null && mUserName.length() > 0) {
        this.mUserName.setText(mUserName);
      }
      showLoginViews();
      String sign = ContextHolder.getInstance().getSettings().signature;
      mUserSign.setText(sign);
      if (DeviceConfig.getInstance(getActivity()).hasSession()) {
        requestUserInfo();
      } else {
        mMyMsg.setTipVisibility(View.GONE);
      }
    }
    if (mUserHeadIconPath != null) {
      ImageLoader.getInstance()
          .displayImage(ContextHolder.getInstance().getSettings().avatar, mUserIconView,
              R.drawable.ic_default_head_icon, 200);
    }

    mUserIconView.setOnClickListener(new UserInfoClickListener(this));
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Listeners are removed before unbind, so no event reaches the handlers once the view fields
    // are null.
    EventBus.getInstance().removeListener(this, "login_eventsource", 1);

    EventBus.getInstance().removeListener(this, "user_eventsource", 257);
    EventBus.getInstance().removeListener(this, "user_eventsource", 262);
    EventBus.getInstance().removeListener(this, "user_eventsource", 258);
    EventBus.getInstance().removeListener(this, "user_eventsource", 261);
    ButterKnife.unbind(this);
  }

  private void showLoginViews() {
    mUserHaveLoginContainer.setVisibility(View.VISIBLE);
    mUserSign.setVisibility(View.VISIBLE);
  }

  /**
   * Resets the header without touching mUserHaveLoginContainer; the counters show "0" until the
   * next successful counters response.
   */
  final void showLoggedOutState() {
    mUserName.setText(getActivity().getResources().getString(R.string.user_center_click_to_client));

    mUserLevel.setVisibility(View.GONE);

    ImageLoader.getInstance().displayImage("", mUserIconView, R.drawable.ic_default_head_icon);
    mMyMsg.setTipVisibility(View.GONE);
    mUserSign.setVisibility(View.GONE);

    mAlbumNum.setText("0");
    mAttentionNum.setText("0");
    mFansNum.setText("0");
  }

  /** Reloads the tab's data only where there is a session, as onResume does. */
  void requestData() {
    if (DeviceConfig.getInstance(getActivity()).hasSession()) {
      requestUserInfo();
    }
  }

  void requestUserInfo() {
    // With no network it does nothing; otherwise the answer comes back to this fragment's
    // onResponse.
    if (NetworkUtils.isNetworkAvailable(getActivity(), false)) {
      UserInfoApi.getInstance().requestInfoNumber(this);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    switch (requestCode) {
      case REQUEST_HEAD_ICON:
        SharedPreferences sp = getActivity().getSharedPreferences(HEAD_ICON_PREFS, Context.MODE_PRIVATE);
        String defaultname = "defaultname";
        String path = sp.getString(HEAD_ICON_KEY, defaultname);
        // The "defaultname" fallback marks a missing key: with no stored path getString returns it
        // and the avatar is left unchanged; an empty stored path is skipped too.
        if (!defaultname.equals(path) && !"".equals(path)) {
          Uri uri = Uri.fromFile(new File(path));
          mUserIconView.setImageURI(uri);
        }
        break;
      case REQUEST_SIGN:
        // The intent is null when the sign screen finishes without data, and then the signature
        // stays as it is.
        if (intent != null) {
          mUserSign.setText(intent.getStringExtra("sign"));
        }
        break;
      default:
        break;

    }
    super.onActivityResult(requestCode, resultCode, intent);
  }

  @Override public final void onResponse(Response response) {
    // Response code 2015 opens the login-out dialog at most once per fragment instance, because
    // the flag is never cleared afterwards.
    if (response.code == 2015 && !loginOutDialogShown) {
      showLoginOutDialog();
      loginOutDialogShown = true;
    }
    if (response.requestId == 1318) {
      shareInfo = (ShareContent) response.data;
    }
    // The null check skips counters that arrive after onDestroyView has cleared the fields.
    if (response.requestId == 1285 && mAlbumNum != null) {
      UserCounters userCounters = (UserCounters) response.data;
      if (userCounters != null) {
        if (userCounters.code == 0) {
          ImageLoader.getInstance().displayImage(userCounters.backgroundUrl, background, R.drawable.icon_bg_user_center);
          collectionSourceId = userCounters.articleLoveCount;
          collectionTypeId = userCounters.merchantLoveCount;
          collectionTitle = userCounters.themeLoveCount;
          collectionCover = userCounters.diaryLoveCount;

          // Example: messages "3" shows the tip and sends payload 1 on index_eventsource type 264;
          // "0" hides it and sends 0, so listeners on that source learn whether unread messages
          // exist.
          boolean hasMsg = false;
          // messages must be a decimal integer string. Null or other text throws
          // NumberFormatException.
          if (Integer.parseInt(userCounters.messages) > 0) {
            mMyMsg.setTipVisibility(View.VISIBLE);
            hasMsg = true;
          } else {
            mMyMsg.setTipVisibility(View.GONE);
          }

          if (!hasMsg) {
            EventBus.getInstance().dispatchEvent(new EventData("index_eventsource", 264, 0));
          } else {
            EventBus.getInstance().dispatchEvent(new EventData("index_eventsource", 264, 1));
          }

          // Only 1 selects the first right-text label; any other value selects the second.
          int signState = userCounters.isSign;
          if (signState == 1) {
            mMySigin.setRightText("已签到");
          } else {
            mMySigin.setRightText("未签到");
          }

          // Points, share, attention and fan counts are shown as the server sends them, with no
          // parsing.
          mMyIntegrate.setRightText(userCounters.myLeftPoint);

          mAlbumNum.setText(userCounters.shareCount);
          mAttentionNum.setText(userCounters.attentionCount);
          mFansNum.setText(userCounters.fansCount);

          // Level n selects USER_LEVEL_ICONS[n - 1], so "3" shows index 2; the value must be at
          // least 1 and no larger than the array length.
          int level = Integer.parseInt(userCounters.myLevel);
          mUserLevel.setVisibility(View.VISIBLE);
          mUserLevel.setImageResource(Constants.USER_LEVEL_ICONS[level - 1]);
          // Example: a 1080 px screen and a 60 px level icon give a max name width of 1080 - 60 -
          // 250 = 770 px.
          mUserName.setMaxWidth(DensityUtil.screenWidth - mUserLevel.getWidth() - 250);
        } else {
          // Code 2015 is left to the dialog above; other non-zero codes show the server's message.
          if (response.code != 2015) {
            CenterToast.makeCenterToast(getActivity(), userCounters.message, Toast.LENGTH_SHORT).show();
          }
        }
      }
    }
  }

  /**
   * Set on the first 2015 response and kept for the life of this instance.
   */
  boolean loginOutDialogShown = false;

  /**
   * Payloads for the name and signature events are cast to String, so senders must put a String
   * there.
   */
  @Override public final void onResponse(EventData event) {
    if ("user_eventsource".equals(event.source)) {
      switch (event.type) {
        case 257:
          if (event.payload != null) {
            mUserName.setText((String) event.payload);
          }
          break;
        case 258:
          if (ContextHolder.getInstance().getSettings().avatar != null) {
            ImageLoader.getInstance()
                .displayImage(ContextHolder.getInstance().getSettings().avatar, mUserIconView,
                    R.drawable.ic_default_head_icon, 200);
          }
          break;
        case 262:
          if (event.payload != null) {
            mUserSign.setText((String) event.payload);
          }
          break;
        default:
          break;
      }
    }
    if ("login_eventsource".equals(event.source)) {
      switch (event.type) {
        case 1://登录成功
          // After login, name, avatar and signature are reloaded from settings; counters and level
          // are not requested here but on the next onResume.
          showLoginViews();
          mUserName.setText(ContextHolder.getInstance().getSettings().nick);
          ImageLoader.getInstance()
              .displayImage(ContextHolder.getInstance().getSettings().avatar, mUserIconView,
                  R.drawable.ic_default_head_icon, 200);
          String sign = ContextHolder.getInstance().getSettings().signature;
          mUserSign.setText(sign);
          break;
        default:
          break;
      }
    }
  }

  private void showLoginOutDialog() {
    // The dialog is 276 by 133 dp converted to pixels and can't be dismissed by touching outside,
    // so the user must pick cancel or login-again.
    loginOutDialog =
        new AnimatedDialog(getActivity(), Gravity.CENTER, 0, DensityUtil.dip2px(getActivity(), 276),
            DensityUtil.dip2px(getActivity(), 133));
    View dialogLayout =
        LayoutInflater.from(getActivity()).inflate(R.layout.dialog_notify_login_out, null);
    loginOutDialog.setCanceledOnTouchOutside(false);
    dialogLayout.findViewById(R.id.dialog_notity_loginout_cancle)
        .setOnClickListener(new DismissClickListener(this));
    dialogLayout.findViewById(R.id.dialog_notity_loginout_login_again)
        .setOnClickListener(new LoginDismissClickListener(this));
    loginOutDialog.showAt(dialogLayout, 0);
  }

  private TextView createTagView(String tag) {
    // Example: at a density where 6 dp is 12 px, the padding is 12 px left and right and 6 px top
    // and bottom around 11 sp white text.
    int hPad = DensityUtil.dip2px(getActivity(), 6);
    TextView t = new TextView(getActivity());
    t.setBackgroundResource(R.drawable.bg_text_blue);
    t.setTextColor(Color.parseColor("#ffffff"));
    t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
    t.setGravity(Gravity.CENTER);
    t.setPadding(hPad, hPad / 2, hPad, hPad / 2);
    t.setText(tag);
    return t;
  }

  @Override @OnClick({ R.id.id_user_attention, R.id.id_user_fans, R.id.id_user_find_friends })
  public void onClick(View v) {
    // Attention opens the list with type 1, fans with type 2; find-friends checks the session
    // itself.
    switch (v.getId()) {
      case R.id.id_user_attention:
        openFansOrAttention(1);
        UserActionTracker.getInstance().trackAction("用户关注");
        break;
      case R.id.id_user_fans:
        openFansOrAttention(2);
        UserActionTracker.getInstance().trackAction("用户粉丝");
        break;
      case R.id.id_user_find_friends:
        if (DeviceConfig.getInstance(getActivity()).hasSession()) {

          startActivity(new Intent(getActivity(), SearchFrishsActivity.class));
        } else {
          CenterToast.makeCenterToast(getActivity(), "您没有登录,请登录", Toast.LENGTH_SHORT).show();
          LoginActivity.launch(getActivity(), new SearchFrishsOpener(this));
        }
        break;
    }
  }

  /**
   * 打开关注或粉丝列表
   */
  private void openFansOrAttention(int type) {
    // Passes the name currently shown in the header rather than the stored nick; without a session
    // the type is handed to FansAttentionOpener.
    if (DeviceConfig.getInstance(getActivity()).hasSession()) {
      Intent intent = new Intent(getActivity(), UserFansAndAttentioActivity.class);
      intent.putExtra("type", type);
      intent.putExtra("name", mUserName.getText());
      intent.putExtra("userId", ContextHolder.getInstance().getSettings().uid);
      startActivity(intent);
    } else {
      CenterToast.makeCenterToast(getActivity(), "您没有登录,请登录", Toast.LENGTH_SHORT).show();
      LoginActivity.launch(getActivity(), new FansAttentionOpener(this, type));
    }
  }
}
