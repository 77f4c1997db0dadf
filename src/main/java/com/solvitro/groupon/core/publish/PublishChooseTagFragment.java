/*
 * Lets the user pick up to three tags for a new topic. Hot tags are requested page by page into a
 * RecyclerView, and typed tags appear in linearLayout as a TextView followed by a delete icon.
 * onCreateView binds the views, sets up the list, refresh and scroll listeners, requests the
 * current page, and pre-adds the topicTitle argument when present. tagCount tracks how many tag
 * pairs are in linearLayout, and addTag checks it against three. choose reads the tag texts back
 * out of linearLayout, returns them under the "tags" extra with RESULT_OK, and finishes the
 * activity.
 */
package com.solvitro.groupon.core.publish;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.common.util.DensityUtil;
import com.solvitro.groupon.core.publish.adapter.PublishChooseAdapter;
import com.solvitro.groupon.core.publish.util.RecyclerViewSwipeRefreshLayout;

import java.util.ArrayList;

/**
 * 发布话题页面的选择标签
 */
public class PublishChooseTagFragment  extends BaseFragment {

    //输入待添加标签的EditText
    @Bind(R.id.et_publish_choose_tag)
    EditText et_choose;

    /** 热门标签列表 */
    @Bind(R.id.rcl_publish_choose_tag)
    RecyclerView recyclerView;

    /** 已添加标签的容器 */
    @Bind(R.id.ll_publish_choose_tag)
    LinearLayout linearLayout;

    /** 滑动刷新布局 */
    @Bind(R.id.srfl_choose_tag)
    RecyclerViewSwipeRefreshLayout swipeRefreshLayout;


    /**线性布局管理器*/
    LinearLayoutManager layoutManager;

    /** 已经添加了的标签的个数 */
    int tagCount = 0;

    /**要加载的页*/
    public int page = 1;

    /** 热门标签解析数据 */
    TagListParser dataSource = new TagListParser();

    /** 是否有更多HotShareTag*/
    boolean hasMore = true;

    /** 是否正在刷新*/
    boolean refreshing = true;

    boolean firstLoad = true;
    PublishChooseAdapter tagAdapter;



    /**
     * Filled by choose from the TextViews in linearLayout and sent back as the result extra.
     */
    ArrayList<String> selectedTags = new ArrayList<>();
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //先获取主页面
        View view = inflater.inflate(R.layout.fragment_publish_choose_tag, container, false);
        // Requires fragment arguments to be set. topicTitle may be absent or empty, in which case
        // no tag is pre-added.
        String topicTitle = getArguments().getString("topicTitle");
        // Must run before recyclerView and swipeRefreshLayout are used below, because the fields
        // stay null until bind assigns them.
        ButterKnife.bind(this, view);


        //布局管理器
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        //分割线
        recyclerView.addItemDecoration(new com.marshalchen.ultimaterecyclerview.a.j.a_2(getActivity())
                .a(0x40FFFFFF)
                .b(1)
                .b());
        //设置适配器
        tagAdapter = new PublishChooseAdapter(dataSource.tags,getContext());
        recyclerView.setAdapter(tagAdapter);
        // The click listener holds this fragment so that picking a hot tag can call back into it.
        tagAdapter.setItemClickListener(new HotShareTagItemClickListener(this));

        //刷新控件
        swipeRefreshLayout.setColorSchemeResources(R.color.accent_material_light);
        // The refresh listener also receives this fragment, as do the scroll listener and the
        // response listener.
        swipeRefreshLayout.setOnRefreshListener(new HotShareTagOnRefreshListener(this));

        //滑动监听器
        recyclerView.setOnScrollListener(new HotShareTagOnScrollListener(this));

        // 加载HotShareTag

        loadTags(page);



        //如果从话题详情界面点击进入，将话题加入已选列表
        if(!TextUtils.isEmpty(topicTitle)){
            // The pre-added topic counts as one of the three tags that addTag allows, so the user
            // can type at most two more.
            addTagView(topicTitle);
            tagCount++;
        }

        return view;
    }
    /**
     * Hands the page number to the shared HotShareTagsRequest instance. Results are delivered to a
     * HotShareTagsResponseListener that holds this fragment.
     */
    final void loadTags(int page) {
        HotShareTagsRequest request = HotShareTagsRequest.getInstance();
        request.fetchHotShareTags(new HotShareTagsResponseListener(this), page);
    }





    @OnClick(R.id.tv_publish_choose_tag_cancle)
    public void cancle(View view) {
        // Finishing without setResult leaves the caller with the default RESULT_CANCELED.
        getActivity().finish();
    }
    //完成选择，返回已选标签
    @OnClick(R.id.tv_publish_choose_tag_true)
    public void choose(View view) {
        // Children alternate between TextView and ImageView in the order addTagView adds them.
        // Only the TextViews carry tag text, so the delete icons are skipped.
        int childcount= linearLayout.getChildCount();
        for (int i =0 ; i< childcount; i++) {
            /**如果是textview*/
            if ( linearLayout.getChildAt(i) instanceof TextView) {
                String tag = ((TextView)linearLayout.getChildAt(i)).getText().toString().trim();
                selectedTags.add(tag);
            }
        }
        //三个标签时交换第二、三个的位置
        if (selectedTags.size() == 3) {
            String str = selectedTags.get(1);
            selectedTags.set(1,selectedTags.get(2));
            selectedTags.set(2,str);
        }
        Intent intent=new Intent();
        intent.putStringArrayListExtra("tags",selectedTags);
        // -1 is the value of Activity.RESULT_OK.
        getActivity().setResult(-1,intent);
        getActivity().finish();
    }


    //把输入的标签加入已选列表
    @OnClick(R.id.bt_publish_choose_tag)
    public void addTag(View view) {
        // Trimmed, so input made only of spaces counts as empty.
        String tagName = et_choose.getText().toString().trim();
        if(TextUtils.isEmpty(tagName)){
            //标签为空
            Toast.makeText(getContext(),"添加的标签名不能为空",Toast.LENGTH_SHORT).show();
        }else if (tagCount < 3) {
            //已选列表最多加三个话题
            addTagView(tagName);
            //置空
            et_choose.setText("");
            tagCount++;
        }else {
            //已达到三个的上限
            Toast.makeText(getContext(),"最多添加三个哟,亲",Toast.LENGTH_SHORT).show();
        }
    }



   /**
    * Appends a tag TextView and its delete ImageView as adjacent children of linearLayout. It does
    * not change tagCount, so each caller increments the count itself. Clicking the icon removes
    * both views and decrements tagCount, which keeps the count and the layout in step.
    */
   void addTagView(String tagName){
       //动态加入标签
       final TextView textView = new TextView(getContext());
       LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
       // setMargins takes raw pixels, while the icon size below is converted from 30dp through
       // DensityUtil.dip2px.
       linearParams.setMargins(24,14,0,16);
       // Single-line mode keeps a long tag from wrapping inside the horizontal row.
       textView.setSingleLine();
       textView.setLayoutParams(linearParams);
       textView.setTextSize(15);
       textView.setTextColor(0x9AFFFFFF);
       textView.setText(tagName);

        final ImageView image = new ImageView(getContext());
       LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(getActivity(), 30.0), DensityUtil.dip2px(getActivity(), 30.0));
       imageParams.setMargins(3, 5, 0, 0);
       image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
       image.setLayoutParams(imageParams);
       image.setImageResource(R.drawable.ic_publish_delete_tags);
       image.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // Both views are captured as final locals, so each icon removes exactly its own
               // pair.
               linearLayout.removeView(textView);
               linearLayout.removeView(image);
               tagCount--;
           }
       });
       linearLayout.addView(textView);
       linearLayout.addView(image);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs the generated ViewBinder's unbind, which nulls the four bound view fields.
        ButterKnife.unbind(this);
    }

    }
