/*
 * Shows one article in a web view and keeps a native toolbar of praise, collect and comment state
 * in step with it. Setup reads the intent, wires listeners and loads any given URL, then fetches
 * article data as request 5905. The activity is both parser and listener for that request, so
 * parse builds the result and onResponse applies it. articleHistory holds visited article ids with
 * the current one last. A back press pops it, refetches the previous article and sets
 * skipPageLoad, so the reply refreshes only the toolbar.
 */
package com.solvitro.groupon.core.information;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseActivity;
import com.solvitro.groupon.base.DeviceConfig;
import com.solvitro.groupon.common.api.ContextHolder;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;
import com.solvitro.groupon.common.util.DensityUtil;
import com.solvitro.groupon.common.util.DialogUtil;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest;
import com.solvitro.groupon.core.discover.ui.TitleClickListener;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.core.ResponseParser;
import com.solvitro.groupon.ui.BottomToolBar;
import com.solvitro.groupon.ui.CommentDialog;
import com.solvitro.groupon.ui.ShareDialog;

import java.util.ArrayList;

public class InformationDetailActivity extends BaseActivity implements ResponseListener, ResponseParser {

    @Bind(R.id.infor_detail_share_button)
    ImageView mShareButton;

    @Bind(R.id.info_detail_webview)
    InformationWebView mInforWebView;

    @Bind(R.id.infor_detail_back_button)
    View mBackBut;

    @Bind(R.id.infor_detail_loading)
    SpinnerLoader mLoadingView;

    @Bind(R.id.infor_detail_exit)
    ImageView mExitBut;

    @Bind(R.id.infor_detail_title)
    TextView mTitleView;

    @Bind(R.id.publish_bottom_toolbar)
    com.solvitro.groupon.ui.BottomToolBar bottomToolbar;

    @Bind(R.id.comment_dialog_information)
    CommentDialog commentDialog;

    /**
     * 挂起评论
     */
    String pendingComment;
    /**
     * Intent URL with app=1 inserted. While it is non-null, a 5905 reply loads articleData.url
     * only through the activity-with-session branch.
     */
    private String articleUrl;
    /**
     * Replaced on every successful 5905 reply, and the toolbar is updated only when it is
     * non-null.
     */
    InformationArticleResponse.ArticleInfo articleData;

    /**
     * Article URL with html=1 appended, set each time a 5905 reply is applied.
     */
    String htmlUrl;
    String articleId;
    ShareDialog actionSheet;
    ArrayList<String> urlQueue = new ArrayList<>();
    /**
     * Visited article ids, current one last. Two or more entries mean an earlier article exists,
     * which decides whether the exit button shows.
     */
    ArrayList<String> articleHistory = new ArrayList<>();
    private boolean needsReload = false;
    boolean loaded = false;

    private boolean flag = false;

    /**
     * Set when the web view has already shown the page that the next article fetch is for.
     */
    private boolean skipPageLoad = false;

    /**
     * Taken from the boolean intent extra "activity". Together with a session, it makes the 5905
     * reply load the article URL with the user's uid appended.
     */
    private boolean fromActivity = false;

    /**
     * 标记评论用户
     */
    String replyToUserId = null;
    String pendingText = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_detail);
        // Binding must follow setContentView so the ids exist in the inflated layout, and precede
        // initAnimations, which uses every bound view.
        ButterKnife.bind(this);
        initAnimations();
    }

    /**
     * Reads the intent, wires toolbar, dialog and web view callbacks, loads any supplied URL, then
     * requests article data. The fetch is skipped only when a URL was supplied without an article
     * id.
     */
    private void initAnimations() {
        fromActivity = getIntent().getBooleanExtra("activity", false);
        String commentId = getIntent().getStringExtra("commentId");

        articleId = getIntent().getStringExtra("articleId");

        if (articleId != null) {
            // Seeds the history with the starting article, so a later back press can tell whether
            // an earlier article exists.
            articleHistory.add(articleId);
        }

        bottomToolbar.setItem(this);
        bottomToolbar.setType(2);
        bottomToolbar.setTargetId(articleId);

        bottomToolbar.setCommentListener(new CommentButtonListener(InformationDetailActivity.this));
        bottomToolbar.setFallbackListener(new JumpToCommentListener(InformationDetailActivity.this));

        commentDialog.setOnCommentSubmitListener(new CommentSubmitListener(InformationDetailActivity.this));
        mInforWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        /**
         * WebSettings
         */
        WebSettings webSettings = mInforWebView.getSettings();
        // 设置缓存
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // JavaScript must stay on because comments reach the page through javascript: URLs.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBlockNetworkImage(false);
        webSettings.setBuiltInZoomControls(false);

        InformationChromeClient chromeClient = new InformationChromeClient(this);
        mInforWebView.setWebChromeClient(chromeClient);

        TitleClickListener titleClickListener = new TitleClickListener();
        titleClickListener.setListener(new ScrollToTopListener(InformationDetailActivity.this));
        mTitleView.setOnClickListener(titleClickListener);

        mInforWebView.setWebViewClient(new InformationDetailWebClient(this));
        mBackBut.setOnClickListener(new InformationDetailBackClickListener(this));

        mShareButton.setOnClickListener(new InformationDetailShareClickListener(this));
        mExitBut.setOnClickListener(new InformationDetailCloseClickListener(this));

        articleUrl = getIntent().getStringExtra("url");

        if (articleUrl != null) {

            if (articleUrl.contains("#")) {

                // A limit of -1 keeps trailing empty pieces, so a URL ending in # still yields
                // tmp[1] as an empty string instead of a one-element array.
                String[] tmp = articleUrl.split("#", -1);

                articleUrl = tmp[0] + "&app=1#" + tmp[1];
            } else {
                articleUrl = articleUrl + "&app=1";
            }

            mInforWebView.loadUrl(articleUrl);

            // With a URL but no id there is nothing to fetch, so the page shows without toolbar
            // data.
            if (articleId == null) {
                return;
            }
        }

        // Requests the article data as 5905; the toolbar is filled later in onResponse.
        getLayoutId();

    }


    /**
     * 判断后退按钮显示
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    void refreshNavigation() {
        // Example: with screenWidth 1080 and the exit button's right edge at 120, the title gets
        // max width 1080 - 240 - 10 = 830 and starts at x = 130. setLeft exists only from
        // Honeycomb on, hence the TargetApi annotation.
        if (articleHistory.size() >= 2) {
            mExitBut.setVisibility(View.VISIBLE);
            mTitleView.setMaxWidth(DensityUtil.screenWidth - mExitBut.getRight() * 2 - 10);
            mTitleView.setLeft(mExitBut.getRight() + 10);

        } else {
            mExitBut.setVisibility(View.GONE);
            mTitleView.setMaxWidth(DensityUtil.screenWidth - mBackBut.getRight() * 2 - 10);
        }
    }

    /**
     * 查询URL中参数
     */
    static String findParamValue(String[] split, String key) {
        // Returns the text between the first and second '=' of the first element that contains key
        // anywhere, or an empty string when none does. For example, with {"a=1","articleId=42"}
        // and key "articleId" it returns "42".
        String value = "";

        for (String str : split)

        {
            if (str.contains(key)) {
                value = str.split("=")[1];
                break;
            }
        }
        return value;
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.a.g.b(this);
        // Refetches the article when the screen returns while needsReload is set.
        if (needsReload)

        {
            getLayoutId();
        }
    }

    private void postComment(String text, String targetId) {

        JsonObjectReader json = new JsonObjectReader();
        try {
            json.put("_c", "user");
            json.put("_a", "commentArticle");
            json.put("uid", ContextHolder.getInstance().getSettings().uid);
            json.put("articleId", articleId);
            json.put("toUserId", targetId);
            json.put("content", text);
            json.put("type", "1");
        } catch (JsonException e) {
            e.printStackTrace();
        }
        // 转义后放入单引号的JS字符串
        String payload = json.toString().replace("\\", "\\\\").replace("'", "\\'");
        mInforWebView.loadUrl("javascript:commentArticle('" + payload + "')");
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.a.g.a(this);
    }

    /**
     * 获取当前文章信息
     */
    final void getLayoutId() {

        String uid = ContextHolder.getInstance().getSettings().uid;

        com.solvitro.groupon.common.xutils.http.RequestParams params = new com.solvitro.groupon.common.xutils.http.RequestParams();
        params.c("_c", "zz");
        params.c("_a", "article");
        params.c("uid", uid);
        params.c("articleId", articleId);

        // Sends GET parameters _c=zz, _a=article, the stored uid and the current articleId. Id
        // 5905 routes the reply to the article branches of parse and onResponse, and this activity
        // is passed as both parser and listener.
        NetworkRequest request = new NetworkRequest(5905, ApiConstants.zzUrl, params, this, this);

        request.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(request);
    }

    @Override
    public final void parse(String content, NetworkRequest request) {
        switch (request.requestId) {
            case 5905: {
                InformationArticleResponse response = new InformationArticleResponse();
                // Only spaces are stripped for the emptiness test. A blank body delivers an
                // unfilled response, and a parse failure still delivers whatever was read before
                // it.
                if (!(content == null || content.replaceAll(" ", "").length() <= 0)) {
                    try {
                        response.parse(content);
                    } catch (JsonException e) {
                        e.printStackTrace();
                    }
                }
                request.deliverResult(response);
                break;
            }
            case 5906: {
                NoOpInformationParser noop = new NoOpInformationParser();
                try {
                    noop.parse(content);
                } catch (JsonException e) {
                    e.printStackTrace();
                    // On a parse failure this break skips deliverResult, so no result for this
                    // request is delivered from here.
                    break;
                }
                request.deliverResult(noop);
                break;
            }
            // Other request ids are neither parsed nor delivered here.
            default:
                break;
        }
    }


    @Override
    public final void onResponse(ResponseListener.Response response) {
        super.onResponse(response);

        // Any non-zero code closes open dialogs and shows the server message; no state is updated.
        if (response.code != 0)

        {
            DialogUtil.dismissAll();
            Toast.makeText(InformationDetailActivity.this, response.message, Toast.LENGTH_SHORT).show();
        } else {
            // Dialogs are dismissed on both outcomes before any result is applied.
            DialogUtil.dismissAll();

            switch (response.requestId) {
                case 5905:
                    articleData = ((InformationArticleResponse) response.data).info;
                    // Read and cleared together, so the flag affects only the next successful 5905
                    // reply, whether or not that reply carries data.
                    boolean skipLoad = skipPageLoad;
                    skipPageLoad = false;

                    if (articleData != null && !needsReload)

                    {
                        if (skipLoad) {
                            // The page was already restored by goBack.
                        } else if (fromActivity && DeviceConfig.getInstance(InformationDetailActivity.this).hasSession()) {
                            mInforWebView.loadUrl(articleData.url + "&uid=" + ContextHolder.getInstance().getSettings().uid);
                        } else {
                            // An intent URL was already loaded during setup, so the server URL is
                            // used only when there was none.
                            if (articleUrl == null) {
                                mInforWebView.loadUrl(articleData.url);
                            }
                        }
                        bottomToolbar.setLoveState(articleData.praiseCount, articleData.isPraise);
                        bottomToolbar.setCollectState(articleData.love, articleData.isLoved);
                        bottomToolbar.setCommentCount(articleData.comment);
                        htmlUrl = articleData.url + "&html=1";//添加链接后面html参数

                        // A reply fromActivity of 1 hides the whole toolbar; any other value shows
                        // it.
                        if (articleData.fromActivity == 1) {
                            bottomToolbar.setVisibility(View.GONE);
                        } else {
                            bottomToolbar.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case 5906:
                    // Toggles from the toolbar's current state: 0 collects, and any other value
                    // uncollects.
                    if (bottomToolbar.getCollectState() == 0)

                    {
                        bottomToolbar.collect();
                    } else {
                        bottomToolbar.uncollect();
                    }
                    break;
                case 5911:
                    Toast.makeText(InformationDetailActivity.this, "发送评论成功", Toast.LENGTH_SHORT).show();

                    // The count is bumped locally by one, so 7 becomes "8", without a refetch.
                    bottomToolbar.setCommentCount(String.valueOf(bottomToolbar.getCommentCount() + 1));
                    String text = pendingComment;

                    // This local copy is read before the field is cleared below.
                    String replyToUserId = this.replyToUserId;
                    JsonObjectReader json = new JsonObjectReader();
                    try {
                        json.put("_c", "user");
                        json.put("_a", "commentArticle");
                        json.put("uid", ContextHolder.getInstance().getSettings().uid);
                        json.put("articleId", articleId);
                        json.put("toUserId", replyToUserId);
                        json.put("content", text);
                        json.put("type", "1");
                    } catch (JsonException e) {
                        e.printStackTrace();
                    }
                    // 转义后放入单引号的JS字符串
                    String payload = json.toString().replace("\\", "\\\\").replace("'", "\\'");
                    // Backslashes are doubled before quotes are escaped. Otherwise the backslash
                    // added before each quote would itself be doubled and end the JS string early.
                    // For example, content it's reaches the page as it\'s inside the single-quoted
                    // argument.
                    mInforWebView.loadUrl("javascript:commentArticle('" + payload + "')");
                    // Both values are cleared only here, so they persist until a 5911 success
                    // arrives.
                    pendingComment = null;
                    this.replyToUserId = null;
                    break;
                case 6147:
                    bottomToolbar.like();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Back is handled here only while the web view has history of its own; every other key, or
        // back without history, goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && mInforWebView != null && mInforWebView.canGoBack()) {
            mInforWebView.goBack();

            // Example: history [A, B] drops B, articleId becomes A and the toolbar retargets to A.
            // With history [A] the list empties and articleId stays A, but the refetch still runs.
            if (articleHistory != null && articleHistory.size() > 0) {
                int index = articleHistory.size() - 1;
                articleHistory.remove(index);
                if (articleHistory.size() > 0) {
                    articleId = articleHistory.get(articleHistory.size() - 1);
                    bottomToolbar.setTargetId(articleId);
                }
                // Set before the fetch so the reply updates only the toolbar, since goBack already
                // restored the page.
                skipPageLoad = true;
                getLayoutId();
                // Hides the exit button once no earlier article remains; the title width set by
                // refreshNavigation is left unchanged.
                if (articleHistory.size() < 2) {
                    mExitBut.setVisibility(View.GONE);
                }
            }

            result = true;
        } else {

            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
