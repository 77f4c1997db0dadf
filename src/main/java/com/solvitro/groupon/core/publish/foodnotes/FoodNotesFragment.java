/*
 * Drives a screen for composing a titled post from a cover image and an ordered list of text,
 * picture and video rows, uploading media as it is added and handing the result to
 * PublishActivity. The items list and the children of contentLinearLayout are kept parallel: each
 * insertion adds the bean and its row at the same insertIndex, and the handlers map a row to its
 * bean by child index. Each row gets an id from itemIdCounter, which upload responses use to find
 * the row again after later insertions shift positions. An insert menu, in the header or in a row,
 * is opened by fading its choose button and closed by reversing a button animation, with
 * focusedIndex and animationReady tracking which menu is open. The static flags isJsonEnabled and
 * allUploaded are shared across instances and reset when the view is created.
 */
package com.solvitro.groupon.core.publish.foodnotes;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.common.util.DensityUtil;
import com.solvitro.groupon.common.event.EventData;
import com.solvitro.groupon.common.event.EventBus;
import com.solvitro.groupon.common.event.EventListener;
import com.solvitro.groupon.common.image.ImageCompressor;
import com.solvitro.groupon.common.util.ImageLoader;
import com.solvitro.groupon.common.json.JsonArrayReader;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;
import com.solvitro.groupon.core.discover.ItemVideo.TextureVideoView;
import com.solvitro.groupon.core.discover.ItemVideo.VideoCacheManager;
import com.solvitro.groupon.core.publish.MyCameraActivity;
import com.solvitro.groupon.core.publish.PublishActivity;
import com.solvitro.groupon.core.publish.Video.VideoPickActivity;
import com.solvitro.groupon.core.publish.crop.ImageCropActivity;
import com.solvitro.groupon.core.publish.ui.UpLoadProgress;
import com.solvitro.groupon.core.publish.util.EntrySource;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.sys.network.NetworkState;

import java.io.File;
import java.util.ArrayList;

public class FoodNotesFragment
        extends BaseFragment
        implements ResponseListener, EventListener, net.yazeed44.imagepicker.util.d.b_2 {
    /**
     * Request code for the video picker; onActivityResult handles it apart from request code 0,
     * which the camera uses.
     */
    private static final int PICK_REQUEST = 2;
    /**
     * Upper limit given to the image picker when pictures are added as rows; the cover picker is
     * limited to one image.
     */
    private static final int MAX_PICTURE_COUNT = 9;
    /**
     * Item types stored in FoodNotesItemBean. The insert menu and pendingAction use a different
     * numbering: 1 text, 2 picture, 3 video.
     */
    private static final int TYPE_TEXT = 0;
    private static final int TYPE_PICTURE = 1;
    private static final int TYPE_VIDEO = 2;
    /**
     * Static, so every instance shares it. buildItemJson clears it when a media item has no url,
     * upload responses set or clear it, and next() attaches the content json only while it is
     * true.
     */
    public static boolean isJsonEnabled = true;
    /**
     * Static flag cleared by failed uploads and by event 16388, and set back to true by
     * checkAllUploaded once every media item has a url.
     */
    public static boolean allUploaded = true;
    /**
     * Pre-incremented before each use, so the first item gets id 1 and ids only grow within an
     * instance.
     */
    int itemIdCounter = 0;
    /**
     * Beans in display order; the handlers here read index i as the bean of child i of
     * contentLinearLayout.
     */
    ArrayList<FoodNotesItemBean> items = new ArrayList();
    /**
     * Shared fade of a choose button; showInsertMenu replaces its listener before each use.
     */
    AlphaAnimation fadeAnimation;
    /**
     * Child index of the row whose insert menu is open, or -1 for the header menu.
     */
    int focusedIndex = -1;
    /**
     * Tells a() what the picked images are for: 1 for the cover, 2 for picture rows. Any other
     * value makes a() show an error toast.
     */
    int pickMode = 0;
    /**
     * Set true by FadeOutListener once a menu has expanded, and false when finishInsertMenu starts
     * collapsing it.
     */
    boolean animationReady;
    /**
     * Position in both items and contentLinearLayout where the next new row goes; the insert menu
     * sets it before the row or picker is created.
     */
    int insertIndex;
    int pendingIndex;
    /**
     * Set by InsertItemClickListener together with pendingAction, which records the chosen menu
     * entry (1 text, 2 picture, 3 video) for performPendingAction to read.
     */
    boolean actionPending = false;
    int pendingAction = 0;
    /**
     * The menu animation value of the previous frame; LayoutAnimatorListener moves the buttons by
     * the change since then.
     */
    int lastValue;
    /**
     * True only after updateNextState found a cover, a title and content; next() publishes only
     * while it is true.
     */
    boolean canSubmit;
    @Bind(R.id.tv_food_notes_choose_cover_image)
    TextView chooseCoverImage;
    @Bind(R.id.et_food_notes_edit_title)
    EditText editTitle;
    @Bind(R.id.iv_food_notes_cover_image)
    ImageView coverImage;
    @Bind(R.id.tv_food_notes_edit_count)
    TextView editCount;
    @Bind(R.id.tv_food_notes_add_article)
    TextView addArticle;
    @Bind(R.id.tv_food_notes_add_picture)
    TextView addPicture;
    @Bind(R.id.tv_food_notes_add_video)
    TextView addVideo;
    @Bind(R.id.iv_food_notes_choose_item)
    ImageView chooseItem;
    @Bind(R.id.ll_content)
    LinearLayout contentLinearLayout;
    @Bind(R.id.tv_food_notes_next_step)
    TextView nextStep;
    @Bind(R.id.tv_food_notes_change_cover_image)
    TextView changeCoverImage;
    @Bind(R.id.scrollView_food_notes)
    ScrollView scrollView;
    /**
     * Set when the cover event arrives with its url, not when a picture is merely chosen.
     */
    private boolean coverSelected;
    int screenHeight;
    /**
     * Number of uploads in flight: one per video and one per picture batch, decremented by each
     * upload response.
     */
    int uploadingCount;
    AlertDialog dialog;
    VideoCacheManager videoController = new VideoCacheManager();
    Handler handler = new ScrollHandler(this);
    /**
     * The activity captured in onCreate; event 103 uses it to start the crop screen.
     */
    private Context context;
    private String topicId;
    private String merchantId;
    private String merchantName;
    private EntrySource publishType;
    /**
     * Url delivered by event 1542 and passed to PublishActivity as coverImage.
     */
    private String coverImageUrl;
    /**
     * Serializes every item in display order into one JSON array through buildItemJson. As a side
     * effect it may clear isJsonEnabled when a media item still lacks a url.
     */
    private String buildContentJson() {
        JsonArrayReader array = new JsonArrayReader();
        for (int i = 0; i < items.size(); i++) {
            array.put(buildItemJson(items.get(i)));
        }
        return array.toString();
    }

    /**
     * Picture items become {url, type 1}, video items become {url, firstImage, type 2} with
     * firstImage taken from the bean's path, and text items become {type 3, content}. A media item
     * without a url gets no url or type but still gets its content if any, and it clears the
     * static isJsonEnabled. For example, a picture with no url and caption "hi" yields
     * {"content":"hi"}. JSON errors are printed and leave a partly filled object, and an unknown
     * type yields {}.
     */
    private static JsonObjectReader buildItemJson(FoodNotesItemBean item) {
        JsonObjectReader json = new JsonObjectReader();
        switch (item.getType()) {
            case 1:
                try {
                    if (item.getUrl() == null) {
                        isJsonEnabled = false;
                    } else {
                        json.put("url", item.getUrl());
                        json.put("type", TYPE_PICTURE);
                    }
                    if (!TextUtils.isEmpty(item.getContent())) {
                        json.put("content", item.getContent());
                    }
                } catch (JsonException e1) {
                    e1.printStackTrace();
                }
                break;
            case TYPE_VIDEO:
                try {
                    if (item.getUrl() == null) {
                        isJsonEnabled = false;
                    } else {
                        json.put("url", item.getUrl());
                        json.put("firstImage", item.getPath());
                        json.put("type", TYPE_VIDEO);
                    }
                    if (!TextUtils.isEmpty(item.getContent())) {
                        json.put("content", item.getContent());
                    }
                } catch (JsonException e2) {
                    e2.printStackTrace();
                }
                break;
            case TYPE_TEXT:
                try {
                    // Text is written as type 3 even though its bean type is 0.
                    json.put("type", 3);
                    json.put("content", item.getContent());
                } catch (JsonException e3) {
                    e3.printStackTrace();
                }
                break;
            default:
                break;
        }
        return json;
    }

    /**
     * Asks for confirmation before leaving. Only the positive button has a listener,
     * FinishActivityListener; the negative button just closes the dialog.
     */
    @OnClick({R.id.iv_food_notes_back})
    public void back() {
        new android.app.AlertDialog.Builder(this.getActivity()).setMessage("是否放弃本次编辑").setPositiveButton("确定", new FinishActivityListener(this)).setNegativeButton("取消", null).show();
    }

    /**
     * Hides the keyboard, then shows a toast for the first missing part, checked in the order
     * cover, title, content. These toasts do not stop the method, because publishing depends only
     * on canSubmit. When canSubmit is false, the state is recomputed, a toast follows if it just
     * became true, and canSubmit is forced back to false, so that press never publishes. A later
     * press, after another callback has set it true, does publish.
     */
    @OnClick({R.id.tv_food_notes_next_step})
    public void next() {
        ((android.view.inputmethod.InputMethodManager)this.getActivity().getSystemService("input_method")).hideSoftInputFromWindow(this.editTitle.getWindowToken(), 0);
        if (!this.coverSelected) {
            com.solvitro.groupon.ui.CenterToast.makeCenterToast(this.getActivity(), "请添加封面", 0).show();
        } else if (TextUtils.isEmpty(this.editTitle.getText())) {
            com.solvitro.groupon.ui.CenterToast.makeCenterToast(this.getActivity(), "请输入标题", 0).show();
        } else if (this.contentLinearLayout.getChildCount() == 0) {
            com.solvitro.groupon.ui.CenterToast.makeCenterToast(this.getActivity(), "请添加内容", 0).show();
        }
        if (!this.canSubmit) {
            this.updateNextState();
            if (this.canSubmit) {
                com.solvitro.groupon.ui.CenterToast.makeCenterToast(this.getActivity(), "请输入内容", 0).show();
            }
            this.canSubmit = false;
        } else {
            // PublishActivity receives the arguments this fragment was created with, plus the
            // cover url, the title and, only while isJsonEnabled is true, the content array.
            Intent intent = new Intent(this.getActivity(), PublishActivity.class);
            intent.putExtra("merchantId", merchantId);
            intent.putExtra("merchantName", merchantName);
            intent.putExtra("type", publishType);
            intent.putExtra("topicId", topicId);
            // buildContentJson may clear isJsonEnabled while building, which affects later presses
            // but not this one.
            if (isJsonEnabled) {
                intent.putExtra("json", buildContentJson());
            }
            intent.putExtra("coverImage", coverImageUrl);
            intent.putExtra("title", editTitle.getText()
                    .toString());
            intent.putExtra("isFoodNotes", true);
            this.getActivity()
                    .startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this.getActivity();
    }

    /**
     * Binds the views, subscribes to the three event types that onDestroy unsubscribes, reads the
     * optional arguments and wires the cover, title and header menu listeners.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View localView = inflater.inflate(R.layout.fragment_food_notes, container, false);
        ButterKnife.bind(this, localView);
        EventBus.getInstance()
                .addListener(this, "publish_eventsource", 1542);
        EventBus.getInstance()
                .addListener(this, "publish_eventsource", 16386);
        EventBus.getInstance()
                .addListener(this, "index_eventsource", 16388);
        // Arguments are optional; without them, merchantId, merchantName, publishType and topicId
        // stay null and are passed on to PublishActivity as null.
        if (this.getArguments() != null) {
            this.merchantId = this.getArguments()
                    .getString("merchantId");
            this.merchantName = this.getArguments()
                    .getString("merchantName");
            this.publishType = (EntrySource) this.getArguments()
                    .getSerializable("type");
            this.topicId = this.getArguments()
                    .getString("topicId");
        }
        this.screenHeight = this.getActivity()
                .getWindowManager()
                .getDefaultDisplay()
                .getHeight();
        // Resets the shared static flags so that values left by an earlier instance do not carry
        // into this one.
        this.allUploaded = true;
        this.isJsonEnabled = true;
        ShowPublishDialogListener showDialogListener = new ShowPublishDialogListener(this);
        this.chooseCoverImage.setOnClickListener(showDialogListener);
        this.changeCoverImage.setOnClickListener(showDialogListener);
        this.editTitle.addTextChangedListener(new CommentTextWatcher(this));
        // Fades from fully opaque to transparent in 150 ms and is used to hide a choose button
        // before its menu expands.
        this.fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
        this.fadeAnimation.setDuration(150L);
        this.chooseItem.setOnClickListener(new ChooseItemClickListener(this));
        // Header buttons pass null as itemView, which makes InsertItemClickListener insert at
        // index 0, the top of the list.
        this.addArticle.setOnClickListener(new FoodNotesFragment.InsertItemClickListener(1, this.chooseItem, this.addArticle, this.addVideo, null));
        this.addPicture.setOnClickListener(new FoodNotesFragment.InsertItemClickListener(2, this.chooseItem, this.addArticle, this.addVideo, null));
        this.addVideo.setOnClickListener(new FoodNotesFragment.InsertItemClickListener(3, this.chooseItem, this.addArticle, this.addVideo, null));
        return localView;
    }

    /**
     * Repeats the flag reset and listener setup of onCreateView without inflating or binding
     * views, so the bound fields must already be set.
     */
    @TargetApi(11)
    private void bindListeners() {
        this.allUploaded = true;
        this.isJsonEnabled = true;
        ShowPublishDialogListener showDialogListener = new ShowPublishDialogListener(this);
        this.chooseCoverImage.setOnClickListener(showDialogListener);
        this.changeCoverImage.setOnClickListener(showDialogListener);
        this.editTitle.addTextChangedListener(new CommentTextWatcher(this));
        this.fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
        this.fadeAnimation.setDuration(150L);
        this.chooseItem.setOnClickListener(new ChooseItemClickListener(this));
        this.addArticle.setOnClickListener(new FoodNotesFragment.InsertItemClickListener(1, this.chooseItem, this.addArticle, this.addVideo, null));
        this.addPicture.setOnClickListener(new FoodNotesFragment.InsertItemClickListener(2, this.chooseItem, this.addArticle, this.addVideo, null));
        this.addVideo.setOnClickListener(new FoodNotesFragment.InsertItemClickListener(3, this.chooseItem, this.addArticle, this.addVideo, null));
    }

    /**
     * Request code 0 is the camera permission request made by PublishDialogListener. A grant opens
     * the camera; a denial or an empty result shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 0) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
                this.openCamera();
            } else {
                Toast.makeText(this.getActivity(), "请手动开启权限", 0).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Request code 0 sends the captured photo's path to the cover crop branch of onActivityResult.
     */
    public final void openCamera() {
        this.startActivityForResult(new Intent(this.getActivity(), MyCameraActivity.class), 0);
    }

    // The next step is only enabled with a cover, a title and at least one content item.
    final void updateNextState() {
        // Only the success path changes the text color; the failure path clears canSubmit but
        // keeps the current color, which onTitleEmpty resets.
        if (this.coverSelected && !TextUtils.isEmpty(this.editTitle.getText()) && this.contentLinearLayout.getChildCount() != 0) {
            this.canSubmit = true;
            this.nextStep.setTextColor(-13421773);
        } else {
            this.canSubmit = false;
        }
    }

    // An empty title disables the next step again until updateNextState finds all three parts.
    final void onTitleEmpty() {
        this.canSubmit = false;
        this.nextStep.setTextColor(-6710887);
    }

    // The header menu (focusedIndex -1) takes the focus back from a row whose menu was closed.
    final void clearFocusedItem() {
        this.focusedIndex = -1;
    }

    /**
     * Builds fresh 86 x 33.5 dp layout params for both buttons and runs a 150 ms animator from 0
     * to 103 dp converted to pixels. start() plays it forward to expand, and reverse() plays it
     * backward to collapse. LayoutAnimatorListener receives each frame together with the two views
     * and their params.
     */
    @TargetApi(11)
    private void animateMenuButtons(boolean expand, View articleView, View videoView) {
        RelativeLayout.LayoutParams articleParams = new RelativeLayout.LayoutParams(DensityUtil.dp2px(this.getActivity(), 86.0f),
                DensityUtil.dp2px(this.getActivity(), 33.5f));
        RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(DensityUtil.dp2px(this.getActivity(), 86.0f),
                DensityUtil.dp2px(this.getActivity(), 33.5f));
        articleParams.addRule(15);
        videoParams.addRule(15);
        ValueAnimator animator = ValueAnimator.ofInt(0, DensityUtil.dp2px(this.getActivity(), 103.0f));
        animator.setDuration(150L);
        animator.addUpdateListener(new LayoutAnimatorListener(this, articleParams, articleView, videoParams, videoView));
        if (expand) {
            animator.start();
        } else {
            animator.reverse();
        }
    }

    /**
     * Closes a menu. The title loses focus, the choose view reappears, animationReady drops so
     * showInsertMenu will not close this menu a second time, and the buttons animate back.
     */
    @TargetApi(11)
    void finishInsertMenu(View chooseView, View articleView, View videoView) {
        this.editTitle.clearFocus();
        chooseView.setVisibility(0);
        this.animationReady = false;
        this.animateMenuButtons(false, articleView, videoView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Video picker result. A null data means nothing was picked, and the method returns before
        // touching any state.
        if (requestCode == PICK_REQUEST) {
            if (data == null) {
                return;
            }
            String picturePath = data.getStringExtra("picturePath");
            String videoPath = data.getStringExtra("path");
            File videoFile = new File(videoPath);
            // Builds a video row as addVideoItem does. The bean and the view go in at insertIndex,
            // the cover stays hidden until the upload succeeds, and shareVideo gets the new bean's
            // id so that its response can find the row later.
            this.items.add(this.insertIndex, new FoodNotesItemBean(++this.itemIdCounter, TYPE_VIDEO));
            View itemView = LayoutInflater.from(this.getActivity()).inflate(R.layout.view_add_video, null);
            ImageView videoCover = (ImageView) itemView.findViewById(R.id.iv_add_food_notes_video_item);
            TextureVideoView videoView = (TextureVideoView) itemView.findViewById(R.id.video_texture_view);
            ImageView playView = (ImageView) itemView.findViewById(R.id.iv_video_food_notes_play);
            UpLoadProgress progress = (UpLoadProgress) itemView.findViewById(R.id.up_load_progress_bar);
            playView.setOnClickListener(new VideoPlayClickListener(this, videoCover, playView, videoView, videoPath));
            videoView.setPositionListener(new VideoPlayerListener(this, videoCover, playView));
            EditText contentText = (EditText) itemView.findViewById(R.id.et_add_article);
            contentText.addTextChangedListener(new ArticleTextWatcher(itemView));
            contentText.requestFocus();
            ImageLoader.getInstance().displayImage("file://" + picturePath, videoCover, R.drawable.icon_default_bg_c, 15);
            videoCover.setVisibility(8);
            this.bindItemListeners(itemView);
            this.contentLinearLayout.addView(itemView, this.insertIndex);
            FoodNotesShareClient.getInstance().shareVideo(this, this.items.get(this.insertIndex).getId(), videoFile,
                    new UploadProgressUpdater(this, progress));
            TextView reUploadView = (TextView) itemView.findViewById(R.id.tv_re_up_load);
            reUploadView.setOnClickListener(new UploadClickListener(this, progress, videoPath, reUploadView));
            // Counts this upload as in flight; the video response decrements the count.
            this.uploadingCount++;
            this.updateNextState();
        }
        // Camera result: only RESULT_OK (-1) continues. The path goes to the cover crop screen,
        // and the choose-cover button is swapped for the change-cover button.
        if (requestCode == 0 && resultCode == -1) {
            String path = data.getStringExtra("path");
            Intent cropIntent = new Intent(this.getActivity(), ImageCropActivity.class);
            cropIntent.putExtra("srcImg", path);
            cropIntent.putExtra("isCoverImage", true);
            this.getActivity().startActivity(cropIntent);
            if (this.chooseCoverImage.getVisibility() == 0) {
                this.chooseCoverImage.setVisibility(8);
                this.changeCoverImage.setVisibility(0);
            }
        }
    }

    /**
     * Inserts a video row at insertIndex and starts its upload, as the picker branch of
     * onActivityResult does, but without calling updateNextState.
     */
    private void addVideoItem(String picturePath, String videoPath) {
        File videoFile = new File(videoPath);
        this.items.add(this.insertIndex, new FoodNotesItemBean(++this.itemIdCounter, TYPE_VIDEO));
        View itemView = LayoutInflater.from(this.getActivity()).inflate(R.layout.view_add_video, null);
        ImageView videoCover = (ImageView) itemView.findViewById(R.id.iv_add_food_notes_video_item);
        TextureVideoView videoView = (TextureVideoView) itemView.findViewById(R.id.video_texture_view);
        ImageView playView = (ImageView) itemView.findViewById(R.id.iv_video_food_notes_play);
        UpLoadProgress progress = (UpLoadProgress) itemView.findViewById(R.id.up_load_progress_bar);
        playView.setOnClickListener(new VideoPlayClickListener(this, videoCover, playView, videoView, videoPath));
        videoView.setPositionListener(new VideoPlayerListener(this, videoCover, playView));
        EditText contentText = (EditText) itemView.findViewById(R.id.et_add_article);
        contentText.addTextChangedListener(new ArticleTextWatcher(itemView));
        contentText.requestFocus();
        ImageLoader.getInstance().displayImage("file://" + picturePath, videoCover, R.drawable.icon_default_bg_c, 15);
        videoCover.setVisibility(8);
        this.bindItemListeners(itemView);
        this.contentLinearLayout.addView(itemView, this.insertIndex);
        FoodNotesShareClient.getInstance().shareVideo(this, this.items.get(this.insertIndex).getId(), videoFile,
                new UploadProgressUpdater(this, progress));
        TextView reUploadView = (TextView) itemView.findViewById(R.id.tv_re_up_load);
        reUploadView.setOnClickListener(new UploadClickListener(this, progress, videoPath, reUploadView));
        this.uploadingCount++;
    }

    @Override
    public void onPause() {
        super.onPause();
        this.videoController.notifyPrepared();
    }

    /**
     * Inserts an empty text row at insertIndex and focuses it. Text rows have no upload, so
     * uploadingCount is unchanged.
     */
    private void addArticleItem() {
        this.items.add(this.insertIndex, new FoodNotesItemBean(++this.itemIdCounter, TYPE_TEXT));
        View itemView = LayoutInflater.from(this.getActivity()).inflate(R.layout.view_add_article, null);
        EditText contentText = (EditText) itemView.findViewById(R.id.tv_add_article);
        contentText.addTextChangedListener(new ArticleTextWatcher(itemView));
        contentText.requestFocus();
        this.bindItemListeners(itemView);
        this.contentLinearLayout.addView(itemView, this.insertIndex);
    }

    /**
     * Gives a row its own choose button, insert menu and delete button. The insert buttons capture
     * the row view, so each insertion goes right after the row's position at click time.
     */
    private void bindItemListeners(View itemView) {
        View chooseView = itemView.findViewById(R.id.iv_food_notes_choose_item);
        chooseView.post(new ViewVisibilityRunnable(this, chooseView));
        chooseView.setOnClickListener(new ToggleClickListener(this, chooseView, itemView));
        View articleView = itemView.findViewById(R.id.tv_food_notes_add_article);
        View videoView = itemView.findViewById(R.id.tv_food_notes_add_video);
        articleView.setOnClickListener(new FoodNotesFragment.InsertItemClickListener(1, chooseView, articleView, videoView, itemView));
        itemView.findViewById(R.id.tv_food_notes_add_picture)
                .setOnClickListener(new FoodNotesFragment.InsertItemClickListener(2, chooseView, articleView, videoView, itemView));
        videoView.setOnClickListener(new FoodNotesFragment.InsertItemClickListener(3, chooseView, articleView, videoView, itemView));
        itemView.findViewById(R.id.iv_delete_food_notes_item).setOnClickListener(new RemoveItemClickListener(this, itemView));
    }

    // Fades out the choose button of the given item and closes the menu that is still open.
    void showInsertMenu(View itemView, View chooseView) {
        // Example: opening row 2's menu while the header menu is open sets insertIndex to 3,
        // collapses the header buttons, fades row 2's choose button and leaves focusedIndex at 2.
        this.insertIndex = this.contentLinearLayout.indexOfChild(itemView) + 1;
        // The shared animation gets a new listener each time, so only the latest row's buttons
        // expand when the fade ends.
        this.fadeAnimation.setAnimationListener(new FadeOutListener(chooseView, itemView.findViewById(R.id.tv_food_notes_add_article),
                itemView.findViewById(R.id.tv_food_notes_add_video)));
        if (this.animationReady) {
            if (this.focusedIndex == -1) {
                this.finishInsertMenu(this.chooseItem, this.addArticle, this.addVideo);
            } else {
                // focusedIndex is a child index, so this lookup relies on the open row still being
                // at that position.
                View child = this.contentLinearLayout.getChildAt(this.focusedIndex);
                this.finishInsertMenu(child.findViewById(R.id.iv_food_notes_choose_item),
                        child.findViewById(R.id.tv_food_notes_add_article),
                        child.findViewById(R.id.tv_food_notes_add_video));
            }
        }
        chooseView.startAnimation(this.fadeAnimation);
        this.focusedIndex = this.contentLinearLayout.indexOfChild(itemView);
    }

    /**
     * Resets isJsonEnabled, releases the bound views and removes the same three listener
     * registrations that onCreateView made.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        isJsonEnabled = true;
        ButterKnife.unbind(this);
        EventBus.getInstance()
                .removeListener(this, "publish_eventsource", 1542);
        EventBus.getInstance()
                .removeListener(this, "publish_eventsource", 16386);
        EventBus.getInstance()
                .removeListener(this, "index_eventsource", 16388);
    }

    /**
     * Picker callback whose use depends on pickMode. For the cover, only the first image is sent
     * to the crop screen, and the choose-cover button swaps for the change-cover button. For rows,
     * every image becomes a picture row and the next-step state is rechecked.
     */
    @Override
    public final void a(ArrayList<net.yazeed44.imagepicker.a.b_2> images) {
        switch (this.pickMode) {
            case 1: {
                Intent intent = new Intent(this.getActivity(), ImageCropActivity.class);
                intent.putExtra("srcImg", images.get(0).b);
                intent.putExtra("isCoverImage", true);
                this.getActivity().startActivity(intent);
                if (this.chooseCoverImage.getVisibility() == 0) {
                    this.chooseCoverImage.setVisibility(8);
                    this.changeCoverImage.setVisibility(0);
                }
                break;
            }
            case 2:
                this.addPictureItems(images);
                this.updateNextState();
                break;
            default:
                Toast.makeText(this.getActivity(), "图片出错", 0).show();
                break;
        }
    }

    @Override
    public final void d() {
    }

    /**
     * Walks the images from last to first and inserts each at the same insertIndex, so each new
     * row pushes the earlier ones down and the final order matches the picker's. Example: images
     * A, B, C at insertIndex 1 become rows 1, 2 and 3 as A, B, C, while ids and files hold C, B,
     * A. All the pictures go up in one shareImages call, counted as one upload.
     */
    private void addPictureItems(ArrayList<net.yazeed44.imagepicker.a.b_2> images) {
        ArrayList<File> files = new ArrayList<>();
        ArrayList<Integer> ids = new ArrayList<>();
        for (int i = images.size() - 1; i >= 0; i--) {
            this.items.add(this.insertIndex, new FoodNotesItemBean(++this.itemIdCounter, TYPE_PICTURE));
            ids.add(Integer.valueOf(this.items.get(this.insertIndex).getId()));
            // Each image is compressed for upload, while the row still shows the original file.
            files.add(new File(ImageCompressor.compress(images.get(i).b)));
            View itemView = LayoutInflater.from(this.getActivity()).inflate(R.layout.view_add_picture, null);
            EditText contentText = (EditText) itemView.findViewById(R.id.et_add_article);
            TextView reUploadView = (TextView) itemView.findViewById(R.id.tv_re_up_load);
            // ids and files are in reverse picker order, so this image is their last entry.
            reUploadView.setOnClickListener(new SingleImageShareClickListener(this, ids, ids.size() - 1, files, reUploadView));
            // Focus goes to the caption of the first image, which ends up as the topmost of the
            // new rows.
            if (i == 0) {
                contentText.requestFocus();
            }
            contentText.addTextChangedListener(new ArticleTextWatcher(itemView));
            FoodNotesImageView pictureView = (FoodNotesImageView) itemView.findViewById(R.id.iv_add_food_notes_picture_item);
            ImageLoader.getInstance().displayImage("file://" + images.get(i).b, pictureView);
            this.bindItemListeners(itemView);
            this.contentLinearLayout.addView(itemView, this.insertIndex);
        }
        FoodNotesShareClient.getInstance().shareImages(this, ids, files);
        this.uploadingCount++;
    }

    /**
     * Handles bus events by type. 1542 carries the cover url. 16386 carries a flag that finishes
     * the activity when true. 103 carries a local path to crop as the cover. 16388 carries a flag
     * that either marks missing uploads for retry or rechecks allUploaded.
     */
    @Override
    public final void onResponse(EventData event) {
        if (event.type == 1542) {
            this.coverImageUrl = (String) event.payload;
            this.chooseCoverImage.setVisibility(8);
            ImageLoader.getInstance().displayImage(this.coverImageUrl, this.coverImage);
            this.coverSelected = true;
            this.updateNextState();
        } else if (event.type == 16386) {
            // The payload is unboxed from a Boolean, so it must be a non-null Boolean.
            if ((Boolean) event.payload) {
                this.getActivity().finish();
            }
        } else if (event.type == 103) {
            String path = (String) event.payload;
            Intent intent = new Intent(this.context, ImageCropActivity.class);
            intent.putExtra("srcImg", path);
            intent.putExtra("isCoverImage", true);
            this.context.startActivity(intent);
            if (this.chooseCoverImage.getVisibility() == 0) {
                this.chooseCoverImage.setVisibility(8);
                this.changeCoverImage.setVisibility(0);
            }
        } else if (event.type == 16388) {
            if ((Boolean) event.payload) {
                // Show the re-upload button on every media item that has no url yet.
                for (int i = 0; i < this.items.size(); i++) {
                    if (this.items.get(i).getType() != 0 && this.items.get(i).getUrl() == null) {
                        allUploaded = false;
                        this.contentLinearLayout.getChildAt(i).findViewById(R.id.tv_re_up_load).setVisibility(0);
                        if (this.items.get(i).getType() == 2) {
                            this.contentLinearLayout.getChildAt(i).findViewById(R.id.up_load_progress_bar).setVisibility(8);
                        }
                    }
                }
            } else {
                this.checkAllUploaded();
            }
        }
    }

    /**
     * Runs the menu choice recorded by InsertItemClickListener at insertIndex. Choice 1 adds a
     * text row at once. Choice 2 opens the multi-image picker limited to MAX_PICTURE_COUNT and
     * sets pickMode so that a() adds rows. Choice 3 opens the video picker, whose result arrives
     * as PICK_REQUEST. It does not clear actionPending or pendingAction.
     */
    void performPendingAction() {
        switch (this.pendingAction) {
            case 1: {
                this.items.add(this.insertIndex, new FoodNotesItemBean(++this.itemIdCounter, TYPE_TEXT));
                View itemView = LayoutInflater.from(this.getActivity()).inflate(R.layout.view_add_article, null);
                EditText contentText = (EditText) itemView.findViewById(R.id.tv_add_article);
                contentText.addTextChangedListener(new ArticleTextWatcher(itemView));
                contentText.requestFocus();
                this.bindItemListeners(itemView);
                this.contentLinearLayout.addView(itemView, this.insertIndex);
                break;
            }
            case 2:
                new net.yazeed44.imagepicker.util.d.a_2(this.getActivity(), this, (byte) 0)
                        .a(net.yazeed44.imagepicker.util.d.c.MULTIPLE_IMAGES)
                        .a(MAX_PICTURE_COUNT)
                        .a()
                        .a();
                this.pickMode = 2;
                break;
            case 3: {
                Intent intent = new Intent(this.getActivity(), VideoPickActivity.class);
                intent.putExtra("isShow", false);
                this.startActivityForResult(intent, PICK_REQUEST);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Every upload response decrements uploadingCount, whether it succeeded or not. Request id
     * 6401 carries a FoodNotesImagesResponse and 6402 a FoodNotesVideoResponse. On failure it
     * shows the message, clears allUploaded and shows re-upload buttons on the failed rows; while
     * NetworkState reports 1, it also shows them on every row of the same media type that still
     * lacks a url. On success it stores the urls on the beans matched by id.
     */
    @Override
    public final void onResponse(ResponseListener.Response response) {
        super.onResponse(response);
        this.uploadingCount--;
        if (response.code != 0) {
            allUploaded = false;
            Toast.makeText(this.getActivity(), response.message, 0).show();
            switch (response.requestId) {
                case 6401: {
                    // On failure, sequence lists the items of the failed batch.
                    ArrayList<Integer> failedIds = ((FoodNotesImagesResponse) response.data).sequence;
                    for (int i = 0; i < failedIds.size(); i++) {
                        // Rows are matched by bean id rather than by index, because later
                        // insertions may have moved the row.
                        for (int j = 0; j < this.items.size(); j++) {
                            if (failedIds.get(i).intValue() == this.items.get(j).getId()) {
                                this.contentLinearLayout.getChildAt(j).findViewById(R.id.tv_re_up_load).setVisibility(0);
                            }
                        }
                    }
                    if (NetworkState.getInstance().getState() == 1) {
                        for (int i = 0; i < this.items.size(); i++) {
                            if (this.items.get(i).getType() == 1 && this.items.get(i).getUrl() == null) {
                                this.contentLinearLayout.getChildAt(i).findViewById(R.id.tv_re_up_load).setVisibility(0);
                            }
                        }
                    }
                    break;
                }
                case 6402: {
                    FoodNotesVideoResponse result = (FoodNotesVideoResponse) response.data;
                    for (int i = 0; i < this.items.size(); i++) {
                        // A video response carries a single id in sequence.
                        if (result.sequence == this.items.get(i).getId()) {
                            this.contentLinearLayout.getChildAt(i).findViewById(R.id.tv_re_up_load).setVisibility(0);
                            this.contentLinearLayout.getChildAt(i).findViewById(R.id.up_load_progress_bar).setVisibility(8);
                        }
                    }
                    if (NetworkState.getInstance().getState() == 1) {
                        for (int i = 0; i < this.items.size(); i++) {
                            if (this.items.get(i).getType() == 2 && this.items.get(i).getUrl() == null) {
                                this.contentLinearLayout.getChildAt(i).findViewById(R.id.tv_re_up_load).setVisibility(0);
                                this.contentLinearLayout.getChildAt(i).findViewById(R.id.up_load_progress_bar).setVisibility(8);
                            }
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        } else {
            switch (response.requestId) {
                case 6401: {
                    FoodNotesImagesResponse result = (FoodNotesImagesResponse) response.data;
                    for (int i = 0; i < result.sequence.size(); i++) {
                        for (int j = 0; j < this.items.size(); j++) {
                            if (result.sequence.get(i).intValue() == this.items.get(j).getId()) {
                                // result.sequence and result.images are parallel: images[i]
                                // belongs to sequence[i].
                                this.items.get(j).setUrl(result.images.get(i));
                                this.contentLinearLayout.getChildAt(j).findViewById(R.id.tv_re_up_load).setVisibility(8);
                            }
                        }
                    }
                    break;
                }
                case 6402: {
                    FoodNotesVideoResponse result = (FoodNotesVideoResponse) response.data;
                    for (int i = 0; i < this.items.size(); i++) {
                        if (result.sequence == this.items.get(i).getId()) {
                            // The bean receives both the video url and the firstImage value, which
                            // buildItemJson later writes as firstImage.
                            this.items.get(i).setUrl(result.video);
                            this.items.get(i).setPath(result.firstImage);
                            this.contentLinearLayout.getChildAt(i).findViewById(R.id.iv_video_food_notes_play).setVisibility(0);
                            this.contentLinearLayout.getChildAt(i).findViewById(R.id.up_load_progress_bar).setVisibility(8);
                            this.contentLinearLayout.getChildAt(i).findViewById(R.id.iv_add_food_notes_video_item).setVisibility(0);
                            this.contentLinearLayout.getChildAt(i).findViewById(R.id.tv_re_up_load).setVisibility(8);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
            // Example: two picture batches and one video give uploadingCount 3, and only the
            // response that brings it to 0 sets isJsonEnabled and dispatches the content json on
            // event 16385.
            if (this.uploadingCount == 0) {
                isJsonEnabled = true;
                EventBus.getInstance()
                        .dispatchEvent(new EventData("publish_eventsource", 16385, this.buildContentJson()));
            } else {
                isJsonEnabled = false;
            }
            this.checkAllUploaded();
        }
    }

    // Once an upload failed, allUploaded turns true again only when every media item has a url.
    final void checkAllUploaded() {
        if (!allUploaded) {
            // Text rows (type 0) never need a url; the first media row without one ends the scan.
            for (int i = 0; i < this.items.size(); i++) {
                if (this.items.get(i).getType() != 0 && this.items.get(i).getUrl() == null) {
                    allUploaded = false;
                    return;
                }
            }
            allUploaded = true;
        }
    }

    /**
     * Shows the re-upload button on each row whose bean id is in ids; ids that match no bean are
     * ignored.
     */
    private void showReUploadViews(ArrayList<Integer> ids) {
        for (int i = 0; i < ids.size(); i++) {
            for (int j = 0; j < this.items.size(); j++) {
                if (ids.get(i).intValue() == this.items.get(j).getId()) {
                    this.contentLinearLayout.getChildAt(j).findViewById(R.id.tv_re_up_load).setVisibility(0);
                }
            }
        }
    }

    /**
     * Copies each returned image url onto the bean with the matching id and hides that row's
     * re-upload button. result.images must be at least as long as result.sequence.
     */
    private void applyPictureUrls(FoodNotesImagesResponse result) {
        for (int i = 0; i < result.sequence.size(); i++) {
            for (int j = 0; j < this.items.size(); j++) {
                if (result.sequence.get(i).intValue() == this.items.get(j).getId()) {
                    this.items.get(j).setUrl(result.images.get(i));
                    this.contentLinearLayout.getChildAt(j).findViewById(R.id.tv_re_up_load).setVisibility(8);
                }
            }
        }
    }

    /**
     * Click handler for one insert-menu button, either in the header (itemView null) or in a row.
     * It records the insert position and the choice that performPendingAction reads, then closes
     * the menu through finishInsertMenu.
     */
    public final class InsertItemClickListener
            implements View.OnClickListener {
        private int itemType;
        private View chooseView;
        private View articleView;
        private View videoView;
        private View itemView;

        public InsertItemClickListener(int itemType, View chooseView, View articleView, View videoView, View itemView) {
            this.itemType = itemType;
            this.chooseView = chooseView;
            this.videoView = videoView;
            this.articleView = articleView;
            this.itemView = itemView;
        }

        @Override
        public final void onClick(View v) {
            if (this.itemView == null) {
                FoodNotesFragment.this.insertIndex = 0;
            } else {
                // The position is read at click time, so rows added above since binding are
                // counted; a row at index 2 inserts at 3.
                FoodNotesFragment.this.insertIndex = FoodNotesFragment.this.contentLinearLayout.indexOfChild(this.itemView) + 1;
            }
            FoodNotesFragment.this.actionPending = true;
            FoodNotesFragment.this.pendingAction = this.itemType;
            FoodNotesFragment.this.finishInsertMenu(this.chooseView, this.articleView, this.videoView);
        }
    }

    /**
     * Keeps a bean's content in step with its row's text field, finding the bean through the row's
     * current child index.
     */
    public final class ArticleTextWatcher
            implements TextWatcher {
        private View parent;

        public ArticleTextWatcher(View parent) {
            this.parent = parent;
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only non-empty text triggers the next-step check; clearing a row's text does not
            // disable the next step.
            if (s.length() != 0) {
                FoodNotesFragment.this.updateNextState();
            }
            ((FoodNotesItemBean) FoodNotesFragment.this.items.get(FoodNotesFragment.this.contentLinearLayout.indexOfChild(this.parent))).setContent(s.toString());
        }

        @Override
        public final void afterTextChanged(Editable s) {
        }
    }

    /**
     * Runs when a choose button's fade ends. It hides the button, expands that row's menu buttons
     * and marks the menu as open for showInsertMenu.
     */
    final class FadeOutListener
            implements Animation.AnimationListener {
        private View collapsingView;
        private View articleView;
        private View videoView;

        public FadeOutListener(View collapsingView, View articleView, View videoView) {
            this.collapsingView = collapsingView;
            this.articleView = articleView;
            this.videoView = videoView;
        }

        @Override
        public final void onAnimationStart(Animation animation) {
        }

        @Override
        public final void onAnimationEnd(Animation animation) {
            this.collapsingView.setVisibility(8);
            FoodNotesFragment.this.animateMenuButtons(true, this.articleView, this.videoView);
            FoodNotesFragment.this.animationReady = true;
        }

        @Override
        public final void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * Handles the cover source dialog. The photo entry opens the camera, first asking for the
     * camera permission on API 23 and above. The album entry sets pickMode 1 and opens the picker
     * for one image. dialog must be set before any click, since every path dismisses it.
     */
    final class PublishDialogListener
            implements View.OnClickListener {
        @Override
        public final void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_publish_dialog_photo:
                    if (android.os.Build.VERSION.SDK_INT >= 23) {
                        if (ContextCompat.checkSelfPermission(FoodNotesFragment.this.getActivity(), "android.permission.CAMERA")
                                != 0) {
                            // Request code 0 brings the answer to onRequestPermissionsResult.
                            FoodNotesFragment.this.requestPermissions(new String[]{"android.permission.CAMERA"}, 0);
                        } else {
                            FoodNotesFragment.this.openCamera();
                        }
                    } else {
                        FoodNotesFragment.this.openCamera();
                    }
                    break;
                case R.id.tv_publish_dialog_album:
                    FoodNotesFragment.this.pickMode = 1;
                    new net.yazeed44.imagepicker.util.d.a_2(FoodNotesFragment.this.getActivity(), FoodNotesFragment.this, (byte) 0)
                            .a(net.yazeed44.imagepicker.util.d.c.MULTIPLE_IMAGES)
                            .a(1)
                            .a()
                            .a();
                    break;
                case R.id.tv_publish_dialog_cancel:
                    FoodNotesFragment.this.dialog.dismiss();
                    break;
                default:
                    break;
            }
            FoodNotesFragment.this.dialog.dismiss();
        }
    }

}
