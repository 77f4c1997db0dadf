/*
 * A bottom toolbar view with comment, collect, like and publish buttons that keeps collected and
 * liked flags and the count labels in line with the values the caller pushes in. onClick routes
 * each tap. Collect always needs a session and then goes to PublishActionManager. Publish and like
 * need a login only for TYPE_DISCOVER. Comment is passed to the registered CommentClickListener.
 * Callers should set type, targetId and item first, because the requests, dialogs and events read
 * them. like, collect and uncollect change the counts by parsing the label text, so those labels
 * must hold plain integers.
 */
package com.solvitro.groupon.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.DeviceConfig;
import com.solvitro.groupon.common.util.DensityUtil;
import com.solvitro.groupon.common.event.EventBus;
import com.solvitro.groupon.common.event.EventData;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest;
import com.solvitro.groupon.common.xutils.http.RequestParams;
import com.solvitro.groupon.core.discover.ShareApi;
import com.solvitro.groupon.core.publish.ui.PublishDialog;
import com.solvitro.groupon.core.publish.util.EntrySource;
import com.solvitro.groupon.core.user.UserCollectApi;
import com.solvitro.groupon.core.user.login.LoginActivity;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.ui.action.PublishActionManager;
import android.animation.ValueAnimator;

/**
 * 带发布器的通用bottom底部工具条
 */
public class BottomToolBar extends LinearLayout implements View.OnClickListener {
    /**
     * The type values decide the login rule, the publish path, the like request and whether a like
     * is broadcast.
     */
    public static final int TYPE_MERCHANT = 1;
    public static final int TYPE_TOPIC = 2;
    public static final int TYPE_VIDEO = 3;
    public static final int TYPE_DISCOVER = 4;
    private LinearLayout publishButton;
    private ImageView loveIcon;
    private ImageView collectIcon;
    private TextView commentCountView;
    private TextView collectCountView;
    private TextView loveCountView;
    private CommentClickListener commentListener;
    private String sourceTag;
    /**
     * Captured on the first hideWithAnimation call so the animation update listener can change it.
     */
    RelativeLayout.LayoutParams layoutParams;
    /**
     * Built lazily in hideWithAnimation and reused by later calls.
     */
    private ValueAnimator animator;
    private Context context;
    int type;
    String targetId;
    ResponseListener item;
    /**
     * collected and liked are 1 when marked and any other value when not, matching the istMarked
     * arguments of the state setters.
     */
    private int collected;
    private int liked;
    private FallbackListener fallbackListener;

    public BottomToolBar(Context context) {
        this(context, null);
    }

    public BottomToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public BottomToolBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with attachToRoot true returns the root passed in, which is this LinearLayout,
        // so the cast holds and the buttons become children of the toolbar.
        LinearLayout rootView = (LinearLayout) inflater.inflate(R.layout.publish_bottom_toolbar,
                this, true);
        publishButton = (LinearLayout) rootView.findViewById(R.id.tv_publish_bottom_toolbar);
        LinearLayout commentButton = (LinearLayout) rootView.findViewById(R.id.ll_publish_bottom_toolbar_comment);
        LinearLayout collectButton = (LinearLayout) rootView.findViewById(R.id.ll_publish_bottom_toolbar_collect);
        LinearLayout loveButton = (LinearLayout) rootView.findViewById(R.id.ll_publish_bottom_toolbar_love);
        collectIcon = (ImageView) rootView.findViewById(R.id.iv_publish_bottom_toolbar_collect);
        loveIcon = (ImageView) rootView.findViewById(R.id.iv_publish_bottom_toolbar_love);
        commentCountView = (TextView) rootView.findViewById(R.id.tv_publish_bottom_toolbar_comment);
        collectCountView = (TextView) rootView.findViewById(R.id.tv_publish_bottom_toolbar_collect);
        loveCountView = (TextView) rootView.findViewById(R.id.tv_publish_bottom_toolbar_love);

        commentButton.setOnClickListener(this);
        collectButton.setOnClickListener(this);
        loveButton.setOnClickListener(this);
        publishButton.setOnClickListener(this);
    }

    public final void setCommentCount(String commentorListSize) {
        commentCountView.setText(commentorListSize);
    }

    /**
     * Only an istMarked of 1 shows the filled icon; every other value shows the outline icon.
     */
    public final void setCollectState(String collectorListSize, int istMarked) {
        collectCountView.setText(collectorListSize);
        collected = istMarked;
        if (collected == 1) {
            collectIcon.setImageResource(R.drawable.icon_merchant_collect_p);
        } else {
            collectIcon.setImageResource(R.drawable.ic_bottom_toolbar_collect);
        }
    }

    /**
     * Goes through onClick exactly like a user tap, so the discover login rule still applies.
     */
    public final void clickPublish() {
        publishButton.performClick();
    }

    public final void setLoveState(String fancierListSize, int istMarked) {
        loveCountView.setText(fancierListSize);
        liked = istMarked;
        if (liked == 1) {
            loveIcon.setImageResource(R.drawable.ic_bottom_toolbar_love_pick);
        } else {
            loveIcon.setImageResource(R.drawable.ic_bottom_toolbar_love_normal);
        }
    }

    public final void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setItem(ResponseListener item) {
        this.item = item;
    }

    public final void like() {
        liked = 1;
        CenterToast.makeCenterToast(context, "已点赞", Toast.LENGTH_SHORT).show();
        loveIcon.setImageResource(R.drawable.ic_bottom_toolbar_love_pick);
        // Parses the displayed count and writes it back one higher, for example "12" becomes "13".
        // Text that is not an integer throws NumberFormatException.
        int count = Integer.parseInt(loveCountView.getText().toString());
        loveCountView.setText(String.valueOf(count + 1));

        // 发现页点赞时广播事件
        if (type == TYPE_DISCOVER) {
            // Only discover-type likes are broadcast, and the event carries targetId as its data.
            EventData eventData = new EventData("publish_eventsource", 16387, targetId);
            EventBus bus = EventBus.getInstance();
            bus.dispatchEvent(eventData);
        }
    }

    public final int getCommentCount() {
        return Integer.parseInt(commentCountView.getText().toString());
    }

    public final void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    /**
     * This is the local flag set by setCollectState, collect or uncollect, not a fresh server
     * value.
     */
    public final int getCollectState() {
        return collected;
    }

    public final void collect() {
        collected = 1;
        CenterToast.makeCenterToast(context, "已收藏", Toast.LENGTH_SHORT).show();
        collectIcon.setImageResource(R.drawable.icon_merchant_collect_p);
        int count = Integer.parseInt(collectCountView.getText().toString());
        collectCountView.setText(String.valueOf(count + 1));
    }

    /**
     * Mirrors collect, decrementing the parsed label count by one.
     */
    public final void uncollect() {
        collected = 0;
        CenterToast.makeCenterToast(context, "已取消收藏", Toast.LENGTH_SHORT).show();
        collectIcon.setImageResource(R.drawable.ic_bottom_toolbar_collect);
        int count = Integer.parseInt(collectCountView.getText().toString());
        collectCountView.setText(String.valueOf(count - 1));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_publish_bottom_toolbar_collect:
                // Unlike publish and like, collecting needs a session for every type.
                if (DeviceConfig.getInstance(context).hasSession()) {
                    PublishActionManager.getInstance().handleAction(item, targetId, type);
                } else {
                    CenterToast.makeText(context, R.string.user_login_notification, Toast.LENGTH_SHORT).show();
                    LoginActivity.launch(context, new BottomToolBarShareCallback(this));
                }
                break;
            case R.id.ll_publish_bottom_toolbar_comment:
                notifyCommentClick();
                break;
            case R.id.tv_publish_bottom_toolbar:
                // 发现页需要登录后才能发布
                if (DeviceConfig.getInstance(context).hasSession() || type != TYPE_DISCOVER) {
                    openPublish();
                } else {
                    Toast.makeText(context, R.string.user_login_notification, Toast.LENGTH_SHORT).show();
                    LoginActivity.launch(context, new BottomToolBarLoginCallback(this));
                }
                break;
            case R.id.ll_publish_bottom_toolbar_love:
                if (DeviceConfig.getInstance(context).hasSession() || type != TYPE_DISCOVER) {
                    sendPraiseRequest();
                } else {
                    Toast.makeText(context, R.string.user_login_notification, Toast.LENGTH_SHORT).show();
                    LoginActivity.launch(context, new BottomToolBarLogoutCallback(this));
                }
                break;
            default:
                break;
        }
    }

    private void notifyCommentClick() {
        if (commentListener != null) {
            commentListener.onAction();
        }
    }

    /**
     * Only merchant type builds a PublishDialog. Every other type hands off to fallbackListener,
     * and when none is set the tap does nothing.
     */
    final void openPublish() {
        if (type == TYPE_MERCHANT) {
            PublishDialog dialog = new PublishDialog(context, targetId, sourceTag,
                    EntrySource.FROM_MERCHANT_FRAGMENT);
            dialog.showIfLoggedIn(new BottomToolBarPublishCallback(this, dialog));
        } else {
            if (fallbackListener != null) {
                fallbackListener.onAction();
            }
        }
    }

    public final void setFallbackListener(FallbackListener fallbackListener) {
        this.fallbackListener = fallbackListener;
    }

    /**
     * The listener's own type picks the button it serves, whichever setter the caller used:
     * comment listeners open the comment list, fallback listeners open the comment input.
     */
    public final void setFallbackListener(CommentClickListener commentListener) {
        this.commentListener = commentListener;
    }

    public final void setCommentListener(FallbackListener fallbackListener) {
        this.fallbackListener = fallbackListener;
    }

    final void sendPraiseRequest() {
        // 已点赞时仅提示，发现页不再重复请求
        if (liked == 1) {
            CenterToast.makeCenterToast(context, "已点赞", Toast.LENGTH_SHORT).show();
            if (type == TYPE_DISCOVER) {
                return;
            }
        }
        if (type == TYPE_DISCOVER) {
            ShareApi.getInstance().praiseShare(item, targetId);
        } else {
            UserCollectApi api = UserCollectApi.getInstance();
            RequestParams params = new RequestParams();
            // Non-discover likes go out as a GET to ApiConstants.zzUrl with the type number and
            // targetId. item and the UserCollectApi instance are handed to the request along with
            // it.
            params.c("_c", "zz");
            params.c("_a", "praise");
            params.c("type", String.valueOf(type));
            params.c("targetId", targetId);
            NetworkRequest request = new NetworkRequest(6147, ApiConstants.zzUrl, params, item, api);
            request.method = HttpRequest.HttpMethod.GET;
            RequestDispatcher.getInstance().dispatch(request);
        }
    }

    public final void setCommentListener(CommentClickListener commentListener) {
        this.commentListener = commentListener;
    }

    /**
     * 首次调用时创建动画，之后复用
     */
    public final void hideWithAnimation() {
        // A GONE toolbar is skipped. The 50dp height is converted to pixels, for example 100 px at
        // a density of 2.
        if (getVisibility() != View.GONE) {
            int height = DensityUtil.dp2px(context, 50.0F);
            if (animator == null) {
                // The cast requires the toolbar's parent to be a RelativeLayout.
                layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
                animator = ValueAnimator.ofInt(new int[]{0, height});
                animator.setDuration(300L);
                // Each animated value from the 0 to height range goes to
                // BottomToolBarMarginListener, which is given this toolbar.
                animator.addUpdateListener(new BottomToolBarMarginListener(this));
            }
            // reverse plays the range from its end back toward its start, on the first call as
            // well as on later ones.
            animator.reverse();
        }
    }

    public interface CommentClickListener {
        public void onAction();
    }

    public interface FallbackListener {
        public void onAction();
    }

    /**
     * Because it extends CommentClickListener, it can be passed to either comment-listener setter.
     */
    public interface OnScrollTopListener extends CommentClickListener {
    }
}
