/*
 * Drives the multi-image edit step before publishing. Each picked image gets its own PreImageView
 * page: the selected page sits in the large container, the others in a second layout, and a
 * horizontal preview strip switches between them. Tags arrive from a tag activity or from
 * event-bus events, and the current page stores them as parallel lists of frame layouts, tag beans
 * and encoded names. Stickers come from a network list that is cached in shared storage by
 * version. Saving snapshots filters into PublishDraft, renders each page into a cropped bitmap,
 * converts tag positions into scaled coordinates and publishes both results through the event bus.
 */
package com.solvitro.groupon.core.publish;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.base.Constants;
import com.solvitro.groupon.common.bean.response.SimpleMerchantData;
import com.solvitro.groupon.common.bean.share.ResultTags;
import com.solvitro.groupon.common.bean.share.RestoreSingleTags;
import com.solvitro.groupon.common.bean.share.RestoreTags;
import com.solvitro.groupon.common.bean.share.TagGroups;
import com.solvitro.groupon.common.bean.share.TagItem;
import com.solvitro.groupon.common.bean.share.TagList;
import com.solvitro.groupon.common.event.EventBus;
import com.solvitro.groupon.common.event.EventData;
import com.solvitro.groupon.common.event.EventListener;
import com.solvitro.groupon.common.util.ImageLoader;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;
import com.solvitro.groupon.common.util.DensityUtil;
import com.solvitro.groupon.common.util.DialogUtil;
import com.solvitro.groupon.common.util.MediaFileChecker;
import com.solvitro.groupon.core.publish.adapter.FilterAdapter;
import com.solvitro.groupon.core.publish.adapter.PreImageEditAdpter;
import com.solvitro.groupon.core.publish.adapter.StickerTypeAdapter;
import com.solvitro.groupon.core.publish.model.PasteBean;
import com.solvitro.groupon.core.publish.model.PasteDraft;
import com.solvitro.groupon.core.publish.model.PasteImage;
import com.solvitro.groupon.core.publish.ui.PreImageView;
import com.solvitro.groupon.core.publish.ui.PublishEditorFrameLayout;
import com.solvitro.groupon.core.publish.ui.Style_one_two;
import com.solvitro.groupon.core.publish.ui.Style_three_four;
import com.solvitro.groupon.core.publish.ui.Style_three_one;
import com.solvitro.groupon.core.publish.ui.Style_three_six;
import com.solvitro.groupon.core.publish.ui.Style_three_three;
import com.solvitro.groupon.core.publish.ui.Style_three_two;
import com.solvitro.groupon.core.publish.ui.Style_two_four;
import com.solvitro.groupon.core.publish.ui.Style_two_three;
import com.solvitro.groupon.core.publish.ui.Style_two_two;
import com.solvitro.groupon.core.publish.util.LabelUtils;
import com.solvitro.groupon.core.publish.util.StorageManager;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.core.ResponseParser;

import it.sephiroth.android.library.widget.HListView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 编辑发布页面
 */
public class PublishFilterFragment extends BaseFragment implements ResponseParser, EventListener,
        net.yazeed44.imagepicker.util.d.b_2 {

    // 底部tab键
    @Bind(R.id.main_tabs_rg)
    RadioGroup mMenuGroup;
    // 贴纸
    @Bind(R.id.id_sticker_container)
    LinearLayout mStickerContainer;
    @Bind(R.id.ll_pre_image_view)
    LinearLayout preImageViewLinearLayout;
    @Bind(R.id.ll_add_image)
    LinearLayout addimage;

    // 贴纸类型recycleview
    @Bind(R.id.id_sticker_types)
    RecyclerView stickerTypes;
    @Bind(R.id.tv_publish_filter_tag)
    TextView bottomTextView;
    @Bind(R.id.list_tools)
    HListView bottomToolBar;
    /**
     * REQUEST_CAMERA is used both as the camera permission request code and as the camera activity
     * request code, so both callbacks branch on it.
     */
    private static final int REQUEST_TAGS = 1;
    private static final int REQUEST_CAMERA = 2;
    FilterAdapter filterAdapter = null;
    public TagList pageData;
    /**
     * Filled by composeStickerBitmaps with one cropped bitmap per page, in page order; onPicSave
     * creates a new list before each compose.
     */
    private ArrayList<Bitmap> resultBitmaps;

    StickerTypeAdapter stickerTypeAdapter;
    AlertDialog photoDialog;
    Handler handler5 = new FilterMessageHandler(this);
    private PreImageEditAdpter preImageAdapter;
    boolean stickersReady = false;
    @Bind(R.id.id_pre_edit_imgs)
    RecyclerView mPreImageRecyclerView;

    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean canSave = true;
    /**
     * One page view per entry of imageList, in the same order; methods here index both lists with
     * currentIndex without a bounds check.
     */
    ArrayList<PreImageView> preImageViews = new ArrayList<>();
    List<net.yazeed44.imagepicker.a.b_2> imageList = new LinkedList<>();
    int currentIndex = 0;
    /**
     * Set once sticker data is usable, either from the cached JSON or after a download step;
     * showStickerGroup fills its lists only while it is true.
     */
    boolean stickersCached = false;
    String topicTitle;

    /**
     * Per-page lists from PublishDraft, filled by buildPublishData; pageIndex must be below the
     * number of pages recorded there.
     */
    private static ArrayList<ResultTags> getStickerTags(int pageIndex) {
        return PublishDraft.getInstance().tagGroups.get(pageIndex);
    }

    private static ArrayList<ArrayList<String>> getTagTexts(int pageIndex) {
        return PublishDraft.getInstance().tagNames.get(pageIndex);
    }

    // 取最后一个不是TextView的子view下标
    private static int findEditorChildIndex(
            FrameLayout frameLayout) {
        // Starts at 0, so a layout with no children, or with only TextView children, yields 0 and
        // the caller reads child 0.
        int editorIndex = 0;
        for (int i = 0 ; i < frameLayout.getChildCount() ; i++) {
            if (!(frameLayout.getChildAt(i) instanceof TextView)) {
                editorIndex = i;
            }
        }
        return editorIndex;
    }

    /**
     * Type code for a tag view: 2 for Style_two_three, Style_two_four, Style_three_four and
     * Style_three_three; 3 for Style_three_one and Style_three_two; 1 for anything else.
     */
    private static int getStyleTypeCode(View frameLayout) {
        int style = 1;
        if (frameLayout instanceof Style_two_three ||
                frameLayout instanceof Style_two_four ||
                frameLayout instanceof Style_three_four ||
                frameLayout instanceof Style_three_three) {
            style = 2;
        } else if (frameLayout instanceof Style_three_one ||
                frameLayout instanceof Style_three_two) {
            style = 3;
        }
        return style;
    }

    /**
     * Size code: 2 for the six listed styles and 1 for any other view; buildPublishData stores it
     * as item.right and tagItem.direction.
     */
    private static int getStyleSizeCode(View frameLayout) {
        int size = 1;
        if (frameLayout instanceof Style_one_two ||
                frameLayout instanceof Style_two_two ||
                frameLayout instanceof Style_three_two ||
                frameLayout instanceof Style_two_four ||
                frameLayout instanceof Style_three_six ||
                frameLayout instanceof Style_three_four) {
            size = 2;
        }
        return size;
    }

    /**
     * 关闭贴在栏
     */
    @OnClick(R.id.id_sticker_close)
    void onStickerClose() {
        // Slides the sticker panel from its resting position to one screen width to the right over
        // 300 ms; StickerHideListener receives the animator callbacks.
        android.animation.ObjectAnimator animator = android.animation.ObjectAnimator.ofFloat(mStickerContainer, "translationX", new float[]{0.0F, DensityUtil.screenWidth}).setDuration(300L);
        animator.addListener(new StickerHideListener(this));
        animator.start();
    }

    @OnClick(R.id.id_pics_modify_btn_cancel)
    void onBtnCancel() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.id_pics_modify_btn_confirm)
    void onPicSave() {

        // canSave turns false on the first pass and nothing in this class turns it back, so
        // further taps do nothing.
        if (canSave) {
            // Order matters. Filters and overlays are copied into PublishDraft first.
            // composeStickerBitmaps then needs resultBitmaps to be non-null and dispatches event
            // 1544 with the bitmaps. buildPublishData then prunes empty tag layouts, and its
            // result goes out in string form as event 1543.
            collectPreImageState();
            canSave = false;
            resultBitmaps = new ArrayList<>();
            composeStickerBitmaps();
            TagGroups tagGroups = buildPublishData();
            DialogUtil.showMaterialLoading(getActivity(), "保存中...");
            EventBus.getInstance().dispatchEvent(new EventData("publish_eventsource", 1543, tagGroups.toString()));
            // ClearImagesTask runs on the main looper half a second after both events have been
            // dispatched.
            mainHandler.postDelayed(new ClearImagesTask(this), 500);
        }
    }

    /**
     * 保存当前滤镜和贴图状态
     */
    final void collectPreImageState() {
        // After the draft's filter state is cleared, appends one overlay list and one GPU filter
        // per page, so the draft's lists are indexed by page just like preImageViews.
        PublishDraft.getInstance().clearFilters();
        for (int i = 0; i < preImageViews.size(); i++) {
            PublishDraft.getInstance().stickerViews.add(preImageViews.get(i).overlayList);
            PublishDraft.getInstance().gpuFilters.add(preImageViews.get(i).gpuImageView.getFilter());
        }
    }

    /**
     * Removes layouts with no children together with the matching entries in the page's beanList
     * and pathGroups, keeping the three lists aligned by index. i is decremented after each
     * removal so that the element shifted into slot i is checked too. For example, with child
     * counts 0, 0, 2, both empty layouts are removed and one entry remains.
     */
    ArrayList<PublishEditorFrameLayout> pruneEmptyLayouts(ArrayList<PublishEditorFrameLayout> divs, int pageIndex) {
        for (int i = 0; i < divs.size(); i++) {
            if (divs.get(i).getChildCount() == 0) {
                divs.remove(i);
                preImageViews.get(pageIndex).beanList.remove(i);
                preImageViews.get(pageIndex).pathGroups.remove(i);
                i--;
            }
        }
        return divs;
    }

    /**
     * Builds the upload form of all tags and refreshes PublishDraft's tag state. The first loop
     * prunes empty layouts and records each page's tag beans and encoded names. The second loop
     * walks each page's children in view order and skips anything that is not a non-empty
     * PublishEditorFrameLayout. As a result, styleIndex counts only the kept layouts and lines up
     * with the pruned divs, beanList and pathGroups.
     */
    public final TagGroups buildPublishData() {
        TagGroups tagGroups = new TagGroups();
        tagGroups.tagGroups = new ArrayList<>();
        ArrayList<RestoreTags> pageItemsList = new ArrayList<>();
        ArrayList<ArrayList<PublishEditorFrameLayout>> pageDivs = new ArrayList<>();
        PublishDraft.getInstance().clearTags();
        // 获取标签数据
        int pageSize = preImageViews.size();
        for (int pageIndex = 0; pageIndex < pageSize; pageIndex++) {
            preImageViews.get(pageIndex).frameLayouts = pruneEmptyLayouts(preImageViews.get(pageIndex).frameLayouts, pageIndex);
            pageDivs.add(preImageViews.get(pageIndex).frameLayouts);
            // 获取已添加的标签分组
            PublishDraft.getInstance().tagNames.add(preImageViews.get(pageIndex).pathGroups);
            PublishDraft.getInstance().tagGroups.add(preImageViews.get(pageIndex).beanList);
        }
        for (int pageIndex = 0; pageIndex < preImageViews.size(); pageIndex++) {
            RestoreTags divItems = new RestoreTags();
            // pageData is a field replaced on every page, so after the loop it holds only the last
            // page's list; the returned TagGroups holds the lists of all pages.
            pageData = new TagList();
            pageData.tagItems = new ArrayList<>();
            ArrayList<PublishEditorFrameLayout> divs = pageDivs.get(pageIndex);
            // 遍历每页的标签
            int styleIndex = 0;
            for (int k = 0; k < preImageViews.get(pageIndex).getChildCount(); k++) {
                if (preImageViews.get(pageIndex).getChildAt(k) instanceof PublishEditorFrameLayout) {
                    if (((PublishEditorFrameLayout) preImageViews.get(pageIndex).getChildAt(k)).getChildCount() == 0) {
                        continue;
                    }
                } else {
                    continue;
                }
                // 创建新的item数据包
                RestoreSingleTags item = new RestoreSingleTags();
                // 获取标签对象(具体tag, 而不是frameLayout)
                int styleEditorIndex = findEditorChildIndex((FrameLayout) divs.get(styleIndex));
                // 标签在容器内的绝对位置
                int properX = divs.get(styleIndex).getChildAt(styleEditorIndex).getLeft() + (pageIndex == currentIndex ? preImageViews.get(pageIndex).getLeft() : preImageViews.get(pageIndex).itemIndex);
                int properY = divs.get(styleIndex).getChildAt(styleEditorIndex).getTop() + (pageIndex == currentIndex ? preImageViews.get(pageIndex).getTop() : preImageViews.get(pageIndex).selectedIndex);
                item.posX = properX;
                item.posY = properY;
                // 标签样式code
                int styleCode = getStyleTypeCode(divs.get(styleIndex).getChildAt(styleEditorIndex));
                // 标签相对屏幕的位置(比例= 标签图片左边和top在dp/屏幕宽高的比例)
                int properDpi_ww = (720 * (properX + 100)) / DensityUtil.screenWidth;
                // The page top is subtracted again, and the height is scaled to 711 over
                // DensityUtil.screenWidth * 741 / 750, which is the crop height. With DensityUtil.screenWidth 750 the
                // divisor is 741. A tag 641 below the page top gives 711 * 741 / 741 = 711. The
                // float quotient is truncated.
                int properDpiTop = (int) (((711 * (properY - preImageViews.get(pageIndex).getTop() + 100)) / ((float) DensityUtil.screenWidth * (float) 741 / (float) 750)));
                int styleSize = getStyleSizeCode(divs.get(styleIndex).getChildAt(styleEditorIndex));
                item.right = styleSize;
                // 文字code
                ArrayList<ResultTags> pageTagGroups = PublishDraft.getInstance().tagGroups.get(pageIndex);
                // An empty list means no tag beans were recorded for this page, and item.tags
                // stays unset; otherwise styleIndex picks the bean of the same kept layout.
                if (pageTagGroups.size() != 0) {
                    item.tags = pageTagGroups.get(styleIndex).resultTags;
                }
                item.style = styleCode;
                TagItem tagItem = new TagItem();
                ArrayList<ArrayList<String>> tagNames = PublishDraft.getInstance().tagNames.get(pageIndex);
                // Same rule for the URL-encoded names: an empty list leaves tagItem.tags unset,
                // otherwise the names of the same kept layout are used.
                if (tagNames.size() != 0) {
                    tagItem.tags = tagNames.get(styleIndex);
                }
                tagItem.posX = properDpi_ww;
                tagItem.posY = properDpiTop;
                tagItem.style = styleCode;
                tagItem.direction = styleSize;
                pageData.tagItems.add(tagItem);
                divItems.restoreSingleTags.add(item);
                styleIndex++;
            }
            pageItemsList.add(divItems);
            tagGroups.tagGroups.add(pageData);
        }
        // One RestoreTags per page, in page order, replacing whatever items the draft held before.
        PublishDraft.getInstance().items = pageItemsList;

        return tagGroups;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments bundle must carry the serializable image list, the starting position and a
        // topic title; a null bundle throws here.
        imageList = (List<net.yazeed44.imagepicker.a.b_2>) getArguments().getSerializable("CurImageList");
        currentIndex = getArguments().getInt("CurImagePos");
        topicTitle = getArguments().getString("topicTitle");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.detail_pre_images, container, false);
        ButterKnife.bind(this, rootView);
        // 预览图
        final List<net.yazeed44.imagepicker.a.b_2> images = imageList;
        // Creates one page view per image; the page at currentIndex goes into the addimage
        // container and every other page into preImageViewLinearLayout.
        for (int i = 0; i < images.size(); i++) {
            PreImageView preImageView = new PreImageView(getActivity());
            preImageView.showPage(i);
            preImageView.loadImage(images.get(i).b);
            preImageViews.add(preImageView);
            if (i == currentIndex) {
                addimage.addView(preImageView);
            } else {
                preImageViewLinearLayout.addView(preImageView);
            }
        }
        // Must run after the page views exist, because it ends with refreshCurrentImage, which
        // indexes preImageViews by currentIndex.
        setupPreImageList();
        // 查询贴纸列表
        PublishRequestManager requestManager = PublishRequestManager.getInstance();
        com.solvitro.groupon.common.xutils.http.RequestParams params = new com.solvitro.groupon.common.xutils.http.RequestParams();
        params.c("_c", "zz");
        params.c("_a", "paster");
        // onResponse(Response) matches request id 772 to recognise the sticker list reply; this
        // fragment is passed as the parser and PublishRequestManager as the manager.
        NetworkRequest request = new NetworkRequest(772, ApiConstants.zzUrl, params, this, requestManager);
        request.method = com.solvitro.groupon.common.xutils.http.client.HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(request);
        // onDestroy removes the same three event types, and onResponse(EventData) handles each of
        // them.
        EventBus.getInstance().addListener(this, "publish_eventsource", 1539);
        EventBus.getInstance().addListener(this, "publish_eventsource", 1540);
        EventBus.getInstance().addListener(this, "publish_eventsource", 1542);
        // Filters are the first content of the bottom tool bar.
        setupFilterTabs();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().removeListener(this, "publish_eventsource", 1539);
        EventBus.getInstance().removeListener(this, "publish_eventsource", 1540);
        EventBus.getInstance().removeListener(this, "publish_eventsource", 1542);
        // Calls resetInstance on the shared request manager that was used for the sticker request.
        PublishRequestManager.getInstance().resetInstance();
    }

    private void addPreImageViews(List<net.yazeed44.imagepicker.a.b_2> images) {
        for (int i = 0; i < images.size(); i++) {
            PreImageView preImageView = new PreImageView(getActivity());
            preImageView.showPage(i);
            preImageView.loadImage(images.get(i).b);
            preImageViews.add(preImageView);
            if (i == currentIndex) {
                addimage.addView(preImageView);
            } else {
                preImageViewLinearLayout.addView(preImageView);
            }
        }
    }

    static void resetState() {
        // 删除滤镜状态
        PublishDraft.getInstance().clearFilters();
    }

    /**
     * Picker callback. It accepts between one and six new items and otherwise returns with no
     * change. The items are appended to imageList before appendPreImageViews runs, because it
     * derives page numbers from the grown list, and the selection moves to the first new item.
     * Example: with 2 images and 3 picked, pages 2 to 4 are created and position 2 is selected.
     * Event 1541 then carries the new items.
     */
    @Override
    public final void a(ArrayList<net.yazeed44.imagepicker.a.b_2> imageItems) {
        int prevSize = imageList.size();
        if (imageItems.size() == 0
                || imageItems.size() > 6) {
            return;
        }
        // 增加图片和预览图
        for(net.yazeed44.imagepicker.a.b_2 imageItem : imageItems) {
            imageList.add(imageItem);
        }
        appendPreImageViews(imageItems);
        preImageAdapter.images = imageList;
        refreshCurrentImage();
        preImageAdapter.notifyDataSetChanged();
        preImageAdapter.setSelectedPosition(prevSize);
        EventBus.getInstance().dispatchEvent(new EventData("publish_eventsource", 1541, imageItems));
    }

    private void appendPreImageViews(ArrayList<net.yazeed44.imagepicker.a.b_2> images) {
        for (int i = 0; i < images.size(); i++) {
            PreImageView preImageView = new PreImageView(getActivity());
            // Page number of the new image within imageList, which must already contain the new
            // items: with 5 images after adding 3, i = 0 to 2 gives pages 2, 3 and 4.
            preImageView.showPage(imageList.size() - images.size() + i);
            preImageView.loadImage(images.get(i).b);
            preImageViews.add(preImageView);
            if (imageList.size() - images.size() + i == currentIndex) {
                addimage.addView(preImageView);
            } else {
                preImageViewLinearLayout.addView(preImageView);
            }
        }
    }

    @Override
    public final void d() {
    }

    /**
     * 设置预览图列表
     */
    private void setupPreImageList() {
        // Tab changes go to MenuCheckListener; the preview strip lists imageList and starts with
        // currentIndex selected.
        mMenuGroup.setOnCheckedChangeListener(new MenuCheckListener(this));
        // 预览图list
        preImageAdapter = new PreImageEditAdpter(getActivity(), imageList);
        preImageAdapter.setSelectedPosition(currentIndex);
        preImageAdapter.setListener(new PreImageEditListener(this));
        mPreImageRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mPreImageRecyclerView.setHasFixedSize(true);
        mPreImageRecyclerView.setAdapter(preImageAdapter);

        refreshCurrentImage();
    }

    private void showToolBar() {
        bottomToolBar.setVisibility(View.VISIBLE);
        bottomTextView.setVisibility(View.GONE);
    }

    private void openCamera() {
        Intent intent = new Intent(getActivity(), MyCameraActivity.class);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @android.support.annotation.NonNull String[] permissions, @android.support.annotation.NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CAMERA:
                // An empty result array, which occurs when the request is interrupted, is treated
                // as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    Toast.makeText(getActivity(), "请手动开启权限", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Only the page at currentIndex is affected. Every tag frame layout is removed from it, its
     * parallel bean and name lists are cleared, and its image is reloaded from imageList.
     */
    private void refreshCurrentImage() {
        for (int i = 0; i < preImageViews.size(); i++) {
            PreImageView page = preImageViews.get(currentIndex);
            for (PublishEditorFrameLayout layout : page.frameLayouts) {
                page.removeView(layout);
            }
            page.frameLayouts.clear();
            page.beanList.clear();
            page.pathGroups.clear();
        }
        preImageViews.get(currentIndex).loadImage(imageList.get(currentIndex).b);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A tag result reads the tags extra; a non-empty list swaps the bottom tool bar for the
        // tag text view.
        if (requestCode == REQUEST_TAGS && resultCode == FragmentActivity.RESULT_OK) {
            ResultTags resultTags = new ResultTags();
            resultTags.resultTags = data.getStringArrayListExtra("tags");
            if (resultTags.resultTags.size() != 0) {
                bottomTextView.setVisibility(View.VISIBLE);
                bottomToolBar.setVisibility(View.GONE);
            }
            // 文字编码
            ArrayList<String> names = new ArrayList<>();
            for (int i = 0; i < resultTags.resultTags.size(); i++) {
                try {
                    // Names are stored URL-encoded (a space becomes +) in pathGroups, which
                    // buildPublishData later sends as tagItem.tags.
                    names.add(URLEncoder.encode(resultTags.resultTags.get(i), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            // 创建布局
            int width = RelativeLayout.LayoutParams.MATCH_PARENT;
            int height = RelativeLayout.LayoutParams.MATCH_PARENT;
            PublishEditorFrameLayout frameLayout = new PublishEditorFrameLayout(getActivity(), resultTags.resultTags, true);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
            // Full-size layout with a right margin of minus 500 pixels, so it may extend past the
            // page's right edge.
            layoutParams.setMargins(0,0,-500,0);
            frameLayout.setLayoutParams(layoutParams);
            // The view and its three parallel list entries are added together, because
            // pruneEmptyLayouts and buildPublishData index frameLayouts, beanList and pathGroups
            // with one shared index.
            preImageViews.get(currentIndex).addView(frameLayout);
            preImageViews.get(currentIndex).frameLayouts.add(frameLayout);
            preImageViews.get(currentIndex).beanList.add(resultTags);
            preImageViews.get(currentIndex).pathGroups.add(names);
        } else if (requestCode==REQUEST_CAMERA && resultCode == FragmentActivity.RESULT_OK ) {
            // A camera result adds one image with the returned path and selects it, like the
            // picker callback but without the count check.
            String path = data.getStringExtra("path");
            net.yazeed44.imagepicker.a.b_2 newImage = new net.yazeed44.imagepicker.a.b_2((path));
            int prevSize = imageList.size();
            imageList.add(newImage);
            ArrayList<net.yazeed44.imagepicker.a.b_2> newImages = new ArrayList<>();
            newImages.add(newImage);
            appendPreImageViews(newImages);
            preImageAdapter.images = imageList;
            refreshCurrentImage();
            preImageAdapter.notifyDataSetChanged();
            preImageAdapter.setSelectedPosition(prevSize);
        }
    }

    /**
     * Renders every page to a bitmap the size of its overlay. It draws the filtered image scaled
     * into the full rectangle, then stickers, then tag labels, then crops. Finally it sends all
     * bitmaps as event 1544. resultBitmaps must be non-null beforehand.
     */
    private void composeStickerBitmaps() {
        int pageSize = preImageViews.size();
        for (int pageIndex = 0; pageIndex < pageSize; pageIndex++) {
            // 获取贴纸和滤镜图
            MyImageViewDrawableOverlay drawableOverlay = preImageViews.get(pageIndex).drawableOverlay;
            // 创建合成图片
            Bitmap bitmap = Bitmap.createBitmap(drawableOverlay.getWidth(), drawableOverlay.getHeight(), Bitmap.Config.ARGB_8888);
            // 创建画布
            Canvas canvas = new Canvas(bitmap);
            // 设置画布的绘制区域
            RectF r = new RectF(0, 0, drawableOverlay.getWidth(), drawableOverlay.getHeight());
            // 获取滤镜并绘制滤镜效果
            try {
                canvas.drawBitmap(preImageViews.get(pageIndex).gpuImageView.getBitmap(), null, r, null);
            } catch (InterruptedException e) {
                e.printStackTrace();
                // If reading the GPU result is interrupted, the page's unfiltered bitmap is drawn
                // instead, so the page is not left blank.
                canvas.drawBitmap(preImageViews.get(pageIndex).bitmap, null, r, null);
            }
            // 绘制贴纸
            LabelUtils.drawLabels(canvas, preImageViews.get(pageIndex).overlayList, drawableOverlay);
            // 绘制标签
            int labelSize = preImageViews.get(pageIndex).labels.size();
            for (int j = 0; j < labelSize; j++) {
                // The drawing cache is built first so that getDrawingCache returns the label's
                // current look, which is drawn at the label's own left and top.
                preImageViews.get(pageIndex).labels.get(j).buildDrawingCache();
                // 获取标签
                LabelView labelView = preImageViews.get(pageIndex).labels.get(j);
                canvas.drawBitmap(labelView.getDrawingCache(), labelView.getLeft(), labelView.getTop(), null);
            }
            // 绘制完成后裁剪
            Bitmap content = pageIndex == currentIndex ? Bitmap.createBitmap(bitmap, -preImageViews.get(pageIndex).getLeft(), -preImageViews.get(pageIndex).getTop(), DensityUtil.screenWidth, (int) ((float) DensityUtil.screenWidth * 0.988), null, false) :
                    Bitmap.createBitmap(bitmap, -preImageViews.get(pageIndex).itemIndex, -preImageViews.get(pageIndex).selectedIndex, DensityUtil.screenWidth, (int) ((float) DensityUtil.screenWidth * 0.988), null, false);
            // The crop above starts at minus the page offset and is DensityUtil.screenWidth wide by
            // DensityUtil.screenWidth * 0.988 high, so 750 gives 750 by 741. createBitmap throws unless that
            // rectangle lies inside the composed bitmap. The offset must therefore not be
            // positive, and the overlay must be at least that large.
            resultBitmaps.add(content);
        }
        EventBus.getInstance().dispatchEvent(new EventData("publish_eventsource", 1544, resultBitmaps));
    }

    /**
     * Handles the three buttons of the photo source dialog; every path ends by dismissing the
     * dialog, so the cancel case only dismisses.
     */
    final class PhotoDialogListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_publish_dialog_photo:
                    // From API 23, a missing camera permission triggers a runtime request whose
                    // answer arrives in onRequestPermissionsResult; below 23 the permission cannot
                    // be requested at runtime, so only a hint is shown.
                    if (Build.VERSION.SDK_INT >= 23) {
                        int checkPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
                        if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[] {Manifest.permission.CAMERA}, REQUEST_CAMERA);
                            break;
                        }else {
                            openCamera();
                        }
                    } else {
                        int checkCallPhonePermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
                        if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                            Toast.makeText(getActivity(), "请手动开启相机权限", Toast.LENGTH_SHORT).show();
                        }else {
                            openCamera();
                        }
                    }
                    break;
                case R.id.tv_publish_dialog_album:
                    // The album picker is limited to 6 minus the images already present, so 4
                    // images leave room for 2; this fragment is passed to it as the callback.
                    new net.yazeed44.imagepicker.util.d.a_2(getActivity(), PublishFilterFragment.this, (byte) 0)
                            .a(net.yazeed44.imagepicker.util.d.c.MULTIPLE_IMAGES)
                            .a(6 - preImageAdapter.images.size())
                            .a()
                            .a();
                    break;
                case R.id.tv_publish_dialog_cancel:
                    photoDialog.dismiss();
                    break;
            }
            photoDialog.dismiss();
        }
    }

    @Override
    public final void onResponse(EventData data) {
        // Event 1539 carries a tag string and 1540 a SimpleMerchantData; each becomes a Spot label
        // on the current page only when hasText accepts its text.
        if (1539 == data.type) {
            String tag = (String) data.payload;
            if (TextChecker.hasText(tag)) {
                addSpotLabel(new Spot(0, tag));
            }
        } else if (1540 == data.type) {
            SimpleMerchantData merchant = (SimpleMerchantData) data.payload;
            if (TextChecker.hasText(merchant.merchantName)) {
                addSpotLabel(new Spot(1, merchant.merchantName));
            }
        } else if (1542 == data.type) {
            // Event 1542 carries the path of a replacement for the current image.
            // refreshCurrentImage then drops that page's tags and reloads it, and the new list
            // goes out as event 16389 on a second source.
            String filePath = (String) data.payload;
            // 更新图片列表
            imageList.set(currentIndex, new net.yazeed44.imagepicker.a.b_2(filePath));
            preImageAdapter.images = imageList;
            preImageAdapter.notifyDataSetChanged();

            preImageViews.get(currentIndex).resetTouch();
            preImageViews.get(currentIndex).loadImage(filePath);
            refreshCurrentImage();
            EventBus.getInstance().dispatchEvent(new EventData("finish_publish", 16389, imageList));
        }
    }

    @Override
    public final void parse(String response, NetworkRequest request) {

    }

    @Override
    public final void onResponse(ResponseListener.Response resp) {
        super.onResponse(resp);
        // Sticker list reply: stickerGroups receives the groups from the network reply. If the
        // server version is newer than the stored sticker_version, every group's download flag is
        // reset and SaveStickersTask fetches the files; stickersCached is then left for
        // downloadStickers to set. Otherwise the model is refilled from the cached stickers JSON.
        if (resp.requestId == 772) {
            LabelUtils.model = (PasteDraft) resp.data;
            for (int i = 0; i < LabelUtils.model.pastes.size(); i++) {
                PasteBean pasteBean = LabelUtils.model.pastes.get(i);
                stickerGroups.add(pasteBean);
            }
            int localVersion = MediaFileChecker.getInt("sticker_version");
            if (LabelUtils.model.version > localVersion) {
                for (int i = 0; i < LabelUtils.model.pastes.size(); i++) {
                    MediaFileChecker.putBoolean("Zzsticker" + i, false);
                }
                new SaveStickersTask().execute(new Void[0]);
                return;
            }
            try {
                LabelUtils.model.clear();
                JsonObjectReader reader = new JsonObjectReader(MediaFileChecker.getString("stickers"));
                LabelUtils.model.parseData(reader);
            } catch (JsonException e) {
                e.printStackTrace();
                LabelUtils.model.clear();
            } finally {
                // Set even when parsing fails and the model is cleared, so showStickerGroup goes
                // ahead with whatever the model then holds.
                stickersCached = true;
            }
        }
    }

    // 贴纸数据
    List<PasteImage> stickerItems = new ArrayList<>();
    List<PasteBean> stickerGroups = new ArrayList<>();
    /**
     * Downloads only groups 0 and 1, off the main thread and without a progress holder, then
     * stores the server version so a later reply with the same version uses the cache.
     */
    final class SaveStickersTask extends AsyncTask {
        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected final Object doInBackground(Object[] params) {
            downloadStickers(null, 0);
            downloadStickers(null, 1);
            // 更新版本段存
            MediaFileChecker.putInt("sticker_version", LabelUtils.model.version);
            return null;
        }
    }

    /**
     * Downloads each image of group groupId, saves it under the sticker root using the part of its
     * url from the last slash on, and records the saved path in pathUrl.
     */
    public final void downloadStickers(StickerTypeAdapter.StickerViewHolder holder, int groupId) {
        PasteBean pasteBean = LabelUtils.model.pastes.get(groupId);
        for (int i = 0; i < pasteBean.images.size(); i++) {
            try {
                Bitmap thumbImage = ImageLoader.getInstance().loadBitmap(pasteBean.images.get(i).url);
                String path = StorageManager.getInstance().getStickerRootDir() + pasteBean.images.get(i).url.substring(pasteBean.images.get(i).url.lastIndexOf("/"));
                LabelUtils.model.pastes.get(groupId).images.get(i).pathUrl = BitmapSaver.save(path, thumbImage);
                if (groupId != 0 && groupId != 1) {
                    if (holder != null) {
                        // Progress is reported only for groups other than 0 and 1 that have a
                        // holder. The steps are integers: with 3 images 100 / 3 = 33, so progress
                        // reads 33, 66 and then 100 on the last image.
                        if (i + 1 == LabelUtils.model.pastes.get(groupId).images.size()) {
                            holder.progressBar.setProgress(100.0F);
                        } else {
                            holder.progressBar.setProgress(100 / LabelUtils.model.pastes.get(groupId).images.size() * (i + 1));
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Runs after every image, even when loading or saving throws IOException, so the
                // stored JSON and stickersCached follow each step.
                MediaFileChecker.putString("stickers", LabelUtils.model.toJson());
                stickersCached = true;
            }
        }
        // The group's download flag is set after the loop whatever happened to individual images.
        MediaFileChecker.putBoolean("Zzsticker" + groupId, true);
    }

    void showStickerGroup(int id) {
        // 贴纸类型数据为空时填充
        if (stickerItems.isEmpty() && stickersCached) {
            // Filled once, using the first image of each group as its type icon; each group must
            // therefore have at least one image.
            for (int i = 0; i < LabelUtils.model.pastes.size(); i++) {
                stickerItems.add(LabelUtils.model.pastes.get(i).images.get(0));
            }
        }
        // 贴纸列表
        if (stickerTypeAdapter == null) {
            stickerTypeAdapter = new StickerTypeAdapter(getActivity(), stickerItems, stickerGroups);
            stickerTypeAdapter.setListener(new StickerItemClickListener(this));
            stickerTypes.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            stickerTypes.setHasFixedSize(true);
            stickerTypes.setAdapter(stickerTypeAdapter);
        }
        // 道具列表
        if (toolAdapter == null) {
            toolAdapter = new StickerAdapter(getContext());
        }
        // The tool adapter goes into the bottom bar only while tab_2 is checked; its items are
        // still replaced below whenever stickers are cached.
        if(mMenuGroup.getCheckedRadioButtonId() == R.id.tab_2){
            bottomToolBar.setAdapter(toolAdapter);
        }
        // 底部道具条
        if (stickersCached) {
            StickerAdapter adapter = toolAdapter;
            List<PasteImage> pasteImages = LabelUtils.model.pastes.get(id).images;
            adapter.items.clear();
            adapter.items.addAll(pasteImages);
            // The listener keeps id so that taps resolve to images of this group.
            bottomToolBar.setOnItemClickListener(new FilterItemClickListener(this, id));
            toolAdapter.notifyDataSetChanged();
        }
    }

    final void setupFilterTabs() {
        // The filter adapter is created once and reattached on each call, replacing whatever
        // adapter the bar held.
        if (filterAdapter == null) {
            filterAdapter = new FilterAdapter(getActivity());
        }
        // 底部滤镜条
        bottomToolBar.setAdapter(filterAdapter);
        bottomToolBar.setOnItemClickListener(new EffectItemClickListener(this));
        filterAdapter.notifyDataSetChanged();
    }

    StickerAdapter toolAdapter;

    /**
     * 添加标签
     */
    private void addSpotLabel(Spot spot) {
        // A new label starts where the page's labelView template sits, and the template is hidden
        // here. For the first label, with the template still at 0,0, the start is derived from the
        // overlay width for both axes: a width of 700 gives left 340 and top 350.
        int left;
        int top;
        preImageViews.get(currentIndex).labelView.setVisibility(View.INVISIBLE);
        left = preImageViews.get(currentIndex).labelView.getLeft();
        top = preImageViews.get(currentIndex).labelView.getTop();
        if (preImageViews.get(currentIndex).labels.size() == 0 && left == 0 && top == 0) {
            left = preImageViews.get(currentIndex).drawableOverlay.getWidth() / 2 - 10;
            top = preImageViews.get(currentIndex).drawableOverlay.getWidth() / 2;
        }
        LabelView label = new LabelView(getActivity());
        label.copyState(spot);
        LabelUtils.attachLabel(preImageViews.get(currentIndex).drawableOverlay, preImageViews.get(currentIndex), label, left, top);
        // Appended to labels so that composeStickerBitmaps draws it into the saved bitmap.
        preImageViews.get(currentIndex).labels.add(label);
    }
}
