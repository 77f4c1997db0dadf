/*
 * Shows a merchant's shared comments as rows in a RecyclerView and keeps each row's like, follow,
 * comment and delete state in step with network replies. a(ViewGroup) inflates each row and also
 * captures the Context that later calls use. onBindViewHolder fills rows from the comments list,
 * which setComments replaces and addComments extends. Before a request, a network action stores
 * its target row in a position field. onResponse then changes the list entry or a pending counter
 * and requests a refresh, and the next bind of that row applies the pending change and clears it.
 * Each row's layout depends on the item's type: one picture, a picture grid, a video snapshot, or
 * a view inflated from a stub.
 */
package com.solvitro.groupon.core.merchant.details;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.Constants;
import com.solvitro.groupon.common.util.DensityUtil;
import com.solvitro.groupon.common.api.ContextHolder;
import com.solvitro.groupon.common.event.EventBus;
import com.solvitro.groupon.common.event.EventData;
import com.solvitro.groupon.common.util.ImageLoader;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.core.discover.ShareApi;
import com.solvitro.groupon.core.discover.ui.SeeAllTextView;
import com.solvitro.groupon.core.timeline.PictureViewDialogActivity;
import com.solvitro.groupon.ui.AnimatedDialog;
import com.solvitro.groupon.ui.ShareDialog;
import com.marshalchen.ultimaterecyclerview.ag;
import com.marshalchen.ultimaterecyclerview.ah;
import com.marshalchen.ultimaterecyclerview.e_2;

import java.util.ArrayList;
import java.util.List;

public final class MerchantCommentRecyclerAdpter
	extends
	ah implements ResponseListener{
	
    /** 评论列表数据 */
    private ArrayList<MerchantDetailsLoader.ShareItem> comments = new ArrayList<MerchantDetailsLoader.ShareItem>();
    /** 评论内容View */
    private SeeAllTextView sat;
    /**
     * Context of the RecyclerView parent, stored each time a row is created. Drawables, image
     * loading, toasts, dialogs and startActivity all go through it, so these calls need at least
     * one row to have been created first.
     */
    Context ct;
    //网络请求id 区分请求
    private static final int REQUEST_ID_LIKE = 260; // 点赞
    private static final int REQUEST_ID_COMMENT_DELETE = 5655; //删除评论
    private static final int REQUEST_ID_DISCOVER_ATTENTION = 5637; //关注改用户
    //喜欢
    private Drawable likedDrawable;
    /**
     * Love icons for the liked and not-liked states. Each row creation reloads them and sets their
     * bounds.
     */
    private Drawable doLikeDrawable;
    //用来标注当前发起喜欢请求的item的position
    int likePosition = -1;
    //喜欢请求已成功返回、等待刷新item的标志
    boolean likePending = false;
    
    //当前要关注的user的position
    int attentionPosition = -1;
    //当前要评论的分享的pposition（防止其它item的评论数量发生变化）
    int commentPosition = -1;
    //发起评论回来评论数量应该+1
    int pendingCommentIncrement = 0;
    
    /** 喜欢增加的数量 */
    private int pendingLikeIncrement = 0;

    ShareDialog dialog;
    String userId;

	/**
	 * 当前要删除的分享的position
	 */
    int deletePosition = -1;
    
	/**
	 * Builds a holder around a view passed in from outside. The -1 argument skips ButterKnife
	 * binding, so every view field of this holder stays null.
	 */
	@Override
	public final RecyclerView.ViewHolder a(View itemView) {
		return new MerCommentHolder(itemView, -1);
	}

	@Override
	public final RecyclerView.ViewHolder b() {
		return null;
	}

	@Override
	public final void c() {
	}

	/**
	 * Inflates one comment row and binds its views, because the constructor argument 0 runs
	 * ButterKnife. It also stores the parent's Context in ct, which the bind and response code
	 * depend on.
	 */
	@Override
	public final RecyclerView.ViewHolder a(ViewGroup parent) {
		ct = parent.getContext();
		LayoutInflater inflater = LayoutInflater.from(ct);// 创建视图容器并设置布局;
		View rowView = inflater.inflate(R.layout.listcell_discover_recyclerview_item,parent, false);// 获取自定义布局文件item.xml的视图
		MerCommentHolder holder = new MerCommentHolder(rowView, 0);
		
		//点赞
		likedDrawable = ct.getResources().getDrawable(R.drawable.icon_mer_comm_item_love_p);
		doLikeDrawable = ct.getResources().getDrawable(R.drawable.icon_mer_comm_item_love);
		// setCompoundDrawables uses a drawable's bounds as they are, so each icon is sized here to
		// its own minimum width and height.
		likedDrawable.setBounds(0, 0, likedDrawable.getMinimumWidth(),likedDrawable.getMinimumHeight());
		doLikeDrawable.setBounds(0, 0, doLikeDrawable.getMinimumWidth(),doLikeDrawable.getMinimumHeight());
        return holder;
	}

	@SuppressLint("NewApi")
	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		MerCommentHolder mHolder= (MerCommentHolder) holder;
		if (comments != null && comments.size() > 0 && position < comments.size()) {
			final MerchantDetailsLoader.ShareItem item = comments.get(position);
			
			ImageLoader.getInstance().displayAvatar(
					item.avatar,
					mHolder.mUserImage, R.drawable.ic_default_head_icon,100);// 加载头像

            // item.level must parse to an integer from 1 up to the length of USER_LEVEL_ICONS. For
            // example, level "3" selects index 2. Text that is not a number throws
            // NumberFormatException.
            int rewardLevel = Integer.parseInt(item.level);
            Drawable drawable = ct.getResources().getDrawable(
                    Constants.USER_LEVEL_ICONS[rewardLevel - 1]);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            mHolder.mUserName.setCompoundDrawables(null, null, drawable, null);
            mHolder.mUserName.setText(item.nick);

            // Each bind builds a new SeeAllTextView and empties the container first, so a recycled
            // row shows only this item's text. The sat field keeps only the view built by the
            // latest bind.
            sat = new SeeAllTextView(ct, item.content,false);
            LinearLayout.LayoutParams lp_all1 = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
            		android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            sat.setLayoutParams(lp_all1);
            mHolder.mCommentContent.removeAllViews();
            mHolder.mCommentContent.addView(sat);
            mHolder.mCommentContent.setVisibility(View.VISIBLE);
            mHolder.mCommentTime.setText(item.date);
            
            // The follow badge is hidden on posts whose userId matches the uid in the global
            // settings, and shown on all other posts.
            if(item.userId.equals(ContextHolder.getInstance().getSettings().uid)){
                mHolder.rlAttention.setVisibility(View.GONE);
            }else{
                mHolder.rlAttention.setVisibility(View.VISIBLE);
            }
            // isAttention 1 draws the followed state: grey text, the attention background and no
            // icon. Any other value draws the follow prompt with white text, the blue background
            // and the follow icon on the left.
            if(item.isAttention==1){//已关注
            	mHolder.mAttention.setTextColor(0xff333333);
                mHolder.rlAttention.setBackgroundResource(R.drawable.shape_discover_attention);
            	mHolder.mAttention.setText("已关注");
            	 mHolder.mAttention.setCompoundDrawables(null, null, null, null);
            }else{
                mHolder.rlAttention.setBackgroundResource(R.drawable.shape_discover_category_blue);
            	mHolder.mAttention.setText("关注");
            	mHolder.mAttention.setTextColor(0xffffffff);
            	Drawable shopCouponDrawable = ct.getResources().getDrawable(R.drawable.ic_new_discover_attention);
                if (shopCouponDrawable != null) {
                	shopCouponDrawable.setBounds(0, 0, shopCouponDrawable.getMinimumWidth(),
                            shopCouponDrawable.getMinimumHeight());
                	mHolder.mAttention.setCompoundDrawables(shopCouponDrawable, null, null, null);
                }
            }
            // The follow badge's listener receives this adapter, the item and the row position.
            mHolder.rlAttention.setOnClickListener(new PraiseLoginClickListener(this, item, position, position));
            mHolder.mUserImage.setOnClickListener(new AlbumClickListener(this, item));
            String thisUserId = ContextHolder.getInstance().getSettings().uid;
            //显示删除评论
            if((thisUserId != null) && (thisUserId.replaceAll(" ", "").length() > 0) && (item.userId.equals(thisUserId) && item.nick.equals("我")) ){
            	mHolder.mDelete.setVisibility(View.VISIBLE);
            	mHolder.mDelete.setOnClickListener(new CommentPositionClickListener(this, position, item));
            }else{
            	mHolder.mDelete.setVisibility(View.GONE);
            }
            
            
            // Type "1" is a picture post. Exactly one image goes into the big image view inside
            // mVideoLayout; zero images, or two or more, go through bindImages to the grid.
            if (item.type.equals("1")) {
                mHolder.mVideoPlayBut.setVisibility(View.GONE);
                if (mHolder.foolView != null) {
                    mHolder.foolView.setVisibility(View.GONE);
                }
                if(item.images.size()==1){
                	mHolder.mVideoLayout.setVisibility(View.VISIBLE);
                	mHolder.mImageRecyclerView.setVisibility(View.GONE);
                	mHolder.mCommentBigImage.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(item.images.get(0), mHolder.mCommentBigImage,
                            R.drawable.icon_default_bg_c);
                }else{
                	mHolder.mVideoLayout.setVisibility(View.GONE);
                	mHolder.mImageRecyclerView.setVisibility(View.VISIBLE);
                    mHolder.mCommentBigImage.setVisibility(View.GONE);
                    bindImages(mHolder, item.images);
                }
            } else if (item.type.equals("2")){//视频
            	mHolder.mVideoLayout.setVisibility(View.VISIBLE);
            	mHolder.mCommentBigImage.setVisibility(View.VISIBLE);
            	mHolder.mVideoPlayBut.setVisibility(View.VISIBLE);
            	mHolder.mImageRecyclerView.setVisibility(View.GONE);
                if (mHolder.foolView != null) {
                    mHolder.foolView.setVisibility(View.GONE);
                }
                String videosnapshot = item.snapshot;
                ImageLoader.getInstance().displayImage(videosnapshot, mHolder.mCommentBigImage, R.drawable.icon_default_bg_c);
            } else { //糊涂帖
            	mHolder.mVideoLayout.setVisibility(View.GONE);
            	mHolder.mCommentBigImage.setVisibility(View.GONE);
            	mHolder.mVideoPlayBut.setVisibility(View.GONE);
            	mHolder.mImageRecyclerView.setVisibility(View.GONE);
            	mHolder.mCommentContent.setVisibility(View.GONE);
            	
                if (mHolder.foolView == null) {
                    mHolder.foolView = mHolder.mFoolLayout.inflate();
                }
                if (mHolder.foolView != null) {
                    mHolder.foolView.setVisibility(View.VISIBLE);
                }
                ImageLoader.getInstance().loadImage(item.firstImage, (ImageView)mHolder.foolView.findViewById(R.id.fool_image));
                ((TextView)mHolder.foolView.findViewById(R.id.fool_content)).setText(item.content);
                mHolder.foolView.setOnClickListener(new FoodNotesClickListener(this, item));
            }
            mHolder.mShopName.setText(item.merchantName);
			// The counts are stored as strings and shown as they are. The pending-increment steps
			// below parse them, so they must hold whole numbers.
			mHolder.mCommentTextBut.setText(item.commentCount);
			mHolder.mGoodBut.setText(item.praiseCount);
			
            if (item.isPraised == 1) {
            	setLikeState(mHolder,true);
            } else {
            	setLikeState(mHolder,false);
            }
            // The like listener receives the position, so a later reply can find this row again.
            mHolder.mGoodBut.setOnClickListener(new PraiseClickListener(this, position, item));
            //请求返回这修改isParise和praiseCount
            if (likePosition!=-1 && position == likePosition && likePending) {
            	setLikeState(mHolder,true);
            	mHolder.mGoodBut.setText(
                        (Integer.valueOf(item.praiseCount) 
                                + pendingLikeIncrement) + "");
                item.praiseCount = "" +(Integer.valueOf(item.praiseCount) 
                        + pendingLikeIncrement);
                pendingLikeIncrement = 0;
                item.isPraised = 1;
                likePosition = -1;
                likePending = false;
            }
            mHolder.mShareTextBut.setOnClickListener(new ShareClickListener(this, item));
            mHolder.mCommentTextBut.setOnClickListener(new CommentClickListener(this, item, position));
            
            //评论请求返回这修改commmentCount
			if (commentPosition!=-1 && commentPosition == position) {
                mHolder.mCommentTextBut.setText(
                        (Integer.valueOf(item.commentCount) 
                                + pendingCommentIncrement) + "");
                item.commentCount = "" + (Integer.valueOf(item.commentCount) 
                        + pendingCommentIncrement);
                pendingCommentIncrement = 0;
			} 
			mHolder.mVideoPlayBut.setOnClickListener(new VideoClickListener(this, item));
			
			// Removes the touch listener that the previous bind of this holder added before adding
			// a new one. Without this step, a recycled row would build up listeners that still
			// refer to earlier items.
			if (mHolder.imageTouchListener != null) {
				mHolder.mImageRecyclerView.removeOnItemTouchListener(mHolder.imageTouchListener);
			}
			mHolder.imageTouchListener = new e_2(mHolder.mImageRecyclerView,
					new CommentLoadListener(this, item));
			mHolder.mImageRecyclerView.addOnItemTouchListener(mHolder.imageTouchListener);
			
			// The big image's listener receives the item and the position for the picture preview.
			mHolder.mCommentBigImage.setOnClickListener(new ImagePreviewClickListener(this, item, position));
		}
		
	}
	
    /**
     * 请求结果回调方法
     * 
     * @param listener 请求返回结果
     */
	@Override
    public final void onResponse(final ResponseListener.Response listener) {
        // Code 0 is success and is then dispatched on requestId. Any other code only shows the
        // reply message.
        switch (listener.code) {
            case 0:
                switch (listener.requestId) {
                    case REQUEST_ID_LIKE:
                        // Only the first successful like while nothing is pending sets the
                        // increment to 1 and refreshes. A reply that arrives while a like is still
                        // waiting for its bind only shows its toast.
                        if (!likePending) {
	                        likePending = true;
	                        pendingLikeIncrement = 1;
	                        notifyDataSetChanged();
                        }
                        Toast.makeText(ct, listener.message, Toast.LENGTH_SHORT).show();
                        break;
                    case REQUEST_ID_DISCOVER_ATTENTION:
                    	// attentionPosition was stored by requestAttention. The entry is marked as
                    	// followed and only that row is redrawn.
                    	comments.get(attentionPosition).isAttention = 1;
                        notifyItemChanged(attentionPosition);
                		Toast.makeText(ct, listener.message, Toast.LENGTH_SHORT).show();
                        break;
                    case REQUEST_ID_COMMENT_DELETE:
                    	// Removes the entry at deletePosition. The full refresh is needed because
                    	// every later row moves up one position, and item ids equal positions.
                    	comments.remove(deletePosition);
                    	notifyDataSetChanged();
                        Toast.makeText(ct, R.string.delect_item_notify_text, Toast.LENGTH_SHORT).show();
                        //发送评论已删除的事件
                        EventData data = new EventData(
                                "merchant_search",
                                1843, Boolean.valueOf(true));
                        // Sends the deletion notice through EventBus as an EventData that carries
                        // Boolean true.
                        EventBus.getInstance().dispatchEvent(data);
                        break;
					default:
						break;
                }
                break;
            default:
            	Toast.makeText(ct, listener.message, Toast.LENGTH_SHORT).show();
                break;
        }
    }
	
	
	 //替换当前的评论列表
	 public final void setComments(List comments) {
	        // Empties the existing list and refills it, keeping the same list object. Elements of
	        // the raw List are expected to be ShareItem; a wrong element type fails only when its
	        // row is read.
	        if(this.comments != null){
	        	this.comments.clear();
	        }
	        this.comments.addAll(comments);
	        notifyDataSetChanged();
	    }
	 
	//追加列表数据
	public final void addComments(ArrayList datas){
		// Appends new items after the current ones and refreshes every row.
		if(comments != null){
			this.comments.addAll(datas);
        	notifyDataSetChanged();
        }
	}

	 /**
     * 创建评论ViewHolder
     */
	private MerCommentHolder createHolderFromView(View view) {
    	// Same as a(View): with -1, no views are bound.
    	MerCommentHolder holder = new MerCommentHolder(view,-1);
		return holder;
	}

	/**
	 * Performs the same steps as a(ViewGroup): inflates and binds a row, stores ct and prepares
	 * the love icons.
	 */
	private MerCommentHolder createHolder(ViewGroup parent) {
		ct = parent.getContext();
		LayoutInflater inflater = LayoutInflater.from(ct);// 创建视图容器并设置布局;
		View rowView = inflater.inflate(R.layout.listcell_discover_recyclerview_item,parent, false);// 获取自定义布局文件item.xml的视图
		MerCommentHolder holder = new MerCommentHolder(rowView, 0);
		
		likedDrawable = ct.getResources().getDrawable(R.drawable.icon_mer_comm_item_love_p);
		doLikeDrawable = ct.getResources().getDrawable(R.drawable.icon_mer_comm_item_love);
		likedDrawable.setBounds(0, 0, likedDrawable.getMinimumWidth(),likedDrawable.getMinimumHeight());
		doLikeDrawable.setBounds(0, 0, doLikeDrawable.getMinimumWidth(),doLikeDrawable.getMinimumHeight());
			
        return holder;
	}
	
    @Override
	public final int a() {
		// Returns the list size; an empty list gives 0.
		return comments != null && comments.size() > 0 ? comments.size() : 0;
	}
	
	
	@Override
	public final long a(int position) {
		// The id is the position itself, so ids move with their rows when an earlier row is
		// deleted.
		return position;
	}
	
	@SuppressLint("NewApi")
	private void bindComment(MerCommentHolder mHolder, int position){
		if (comments != null && comments.size() > 0 && position < comments.size()) {
			final MerchantDetailsLoader.ShareItem item = comments.get(position);
			
			ImageLoader.getInstance().displayAvatar(
					item.avatar,
					mHolder.mUserImage, R.drawable.ic_default_head_icon,100);// 加载头像

            int rewardLevel = Integer.parseInt(item.level);
            Drawable drawable = ct.getResources().getDrawable(
                    Constants.USER_LEVEL_ICONS[rewardLevel - 1]);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            mHolder.mUserName.setCompoundDrawables(null, null, drawable, null);
            mHolder.mUserName.setText(item.nick);


            sat = new SeeAllTextView(ct, item.content,false);
            LinearLayout.LayoutParams lp_all1 = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
            		android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            sat.setLayoutParams(lp_all1);
            mHolder.mCommentContent.removeAllViews();
            mHolder.mCommentContent.addView(sat);
            mHolder.mCommentContent.setVisibility(View.VISIBLE);
            
            mHolder.mCommentTime.setText(item.date);
            
            if(item.userId.equals(ContextHolder.getInstance().getSettings().uid)){
                mHolder.rlAttention.setVisibility(View.GONE);
            }else{
                mHolder.rlAttention.setVisibility(View.VISIBLE);
            }
            if(item.isAttention==1){//已关注
            	mHolder.mAttention.setTextColor(0xff333333);
                mHolder.rlAttention.setBackgroundResource(R.drawable.shape_discover_attention);
            	mHolder.mAttention.setText("已关注");
            	 mHolder.mAttention.setCompoundDrawables(null, null, null, null);
            }else{
                mHolder.rlAttention.setBackgroundResource(R.drawable.shape_discover_category_blue);
            	mHolder.mAttention.setText("关注");
            	mHolder.mAttention.setTextColor(0xffffffff);
            	Drawable shopCouponDrawable = ct.getResources().getDrawable(R.drawable.ic_new_discover_attention);
                if (shopCouponDrawable != null) {
                	shopCouponDrawable.setBounds(0, 0, shopCouponDrawable.getMinimumWidth(),
                            shopCouponDrawable.getMinimumHeight());
                	mHolder.mAttention.setCompoundDrawables(shopCouponDrawable, null, null, null);
                }
            }
            
            
            mHolder.rlAttention.setOnClickListener(new PraiseLoginClickListener(this, item, position, position));
            
            mHolder.mUserImage.setOnClickListener(new AlbumClickListener(this, item));
            
            String thisUserId = ContextHolder.getInstance().getSettings().uid;
            //显示删除评论
            if((thisUserId != null) && (thisUserId.replaceAll(" ", "").length() > 0) && (item.userId.equals(thisUserId) && item.nick.equals("我")) ){
            	mHolder.mDelete.setVisibility(View.VISIBLE);
            	mHolder.mDelete.setOnClickListener(new CommentPositionClickListener(this, position, item));
            }else{
            	mHolder.mDelete.setVisibility(View.GONE);
            }
            
            
            //控制显示图片与否
            if (item.type.equals("1")) {
                mHolder.mVideoPlayBut.setVisibility(View.GONE);
                if (mHolder.foolView != null) {
                    mHolder.foolView.setVisibility(View.GONE);
                }
                if(item.images.size()==1){//只有一张图片显示大图模式
                	mHolder.mVideoLayout.setVisibility(View.VISIBLE);
                	mHolder.mImageRecyclerView.setVisibility(View.GONE);
                	mHolder.mCommentBigImage.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(item.images.get(0), mHolder.mCommentBigImage,
                            R.drawable.icon_default_bg_c);
                }else{
                	mHolder.mVideoLayout.setVisibility(View.GONE);
                	mHolder.mImageRecyclerView.setVisibility(View.VISIBLE);
                    mHolder.mCommentBigImage.setVisibility(View.GONE);
                    bindImages(mHolder, item.images);
                }
            } else if (item.type.equals("2")){//视频
            	mHolder.mVideoLayout.setVisibility(View.VISIBLE);
            	mHolder.mCommentBigImage.setVisibility(View.VISIBLE);
            	mHolder.mVideoPlayBut.setVisibility(View.VISIBLE);
            	mHolder.mImageRecyclerView.setVisibility(View.GONE);
                if (mHolder.foolView != null) {
                    mHolder.foolView.setVisibility(View.GONE);
                }
                String videosnapshot = item.snapshot;
                ImageLoader.getInstance().displayImage(videosnapshot, mHolder.mCommentBigImage, R.drawable.icon_default_bg_c);
            } else {//糊涂帖
            	mHolder.mVideoLayout.setVisibility(View.GONE);
            	mHolder.mCommentBigImage.setVisibility(View.GONE);
            	mHolder.mVideoPlayBut.setVisibility(View.GONE);
            	mHolder.mImageRecyclerView.setVisibility(View.GONE);
            	mHolder.mCommentContent.setVisibility(View.GONE);
                if (mHolder.foolView == null) {
                    mHolder.foolView = mHolder.mFoolLayout.inflate();
                }
                if (mHolder.foolView != null) {
                    mHolder.foolView.setVisibility(View.VISIBLE);
                }
                ImageLoader.getInstance().loadImage(item.firstImage, (ImageView)mHolder.foolView.findViewById(R.id.fool_image));
                ((TextView)mHolder.foolView.findViewById(R.id.fool_content)).setText(item.content);
                mHolder.foolView.setOnClickListener(new FoodNotesClickListener(this, item));
            }
            mHolder.mShopName.setText(item.merchantName);
			mHolder.mCommentTextBut.setText(item.commentCount);
			mHolder.mGoodBut.setText(item.praiseCount);
			
            if (item.isPraised == 1) {
            	setLikeState(mHolder,true);
            } else {
            	setLikeState(mHolder,false);

            }
            mHolder.mGoodBut.setOnClickListener(new PraiseClickListener(this, position, item));

            
            //喜欢请求返回这修改isParise和praiseCount
            if (likePosition!=-1 && position == likePosition && likePending) {
            	setLikeState(mHolder,true);
            	mHolder.mGoodBut.setText(
                        (Integer.valueOf(item.praiseCount) 
                                + pendingLikeIncrement) + "");
                item.praiseCount = "" +(Integer.valueOf(item.praiseCount) 
                        + pendingLikeIncrement);
                pendingLikeIncrement = 0;
                item.isPraised = 1;
                likePosition = -1;
                likePending = false;
            }
            mHolder.mShareTextBut.setOnClickListener(new ShareClickListener(this, item));
            
            mHolder.mCommentTextBut.setOnClickListener(new CommentClickListener(this, item, position));
            
            //评论请求返回这修改commmentCount
			if (commentPosition!=-1 && commentPosition == position) {
                mHolder.mCommentTextBut.setText(
                        (Integer.valueOf(item.commentCount) 
                                + pendingCommentIncrement) + "");
                item.commentCount = "" + (Integer.valueOf(item.commentCount) 
                        + pendingCommentIncrement);
                pendingCommentIncrement = 0;
			} 
			
			mHolder.mVideoPlayBut.setOnClickListener(new VideoClickListener(this, item));
			
			
			
			mHolder.mImageRecyclerView.addOnItemTouchListener(new e_2(mHolder.mImageRecyclerView,
					new CommentLoadListener(this, item)));
			
			mHolder.mCommentBigImage.setOnClickListener(new ImagePreviewClickListener(this, item, position));
		}
		
	}
	
	/**
	 * Loads a new drawable on each call instead of reusing likedDrawable or doLikeDrawable. The
	 * bounds are set because setCompoundDrawables does not size the icon.
	 */
	private void setLikeState(MerCommentHolder holder, boolean loved) {
		Drawable drawable;
		if(loved){
			drawable =  ct.getResources().getDrawable(R.drawable.icon_mer_comm_item_love_p); 
		}else{
			drawable =  ct.getResources().getDrawable(R.drawable.icon_mer_comm_item_love); 
		}
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
		holder.mGoodBut.setCompoundDrawables(drawable, null, null, null);
	}

	
	
    /**
     * Holds one row's views. The fields marked with Bind are filled only when the holder is built
     * with 0. Each bind replaces imageAdapter and imageTouchListener, while foolView is created
     * from the stub once and then kept.
     */
    public class MerCommentHolder extends ag{
    	@Bind(R.id.mer_comm_item_use_img)
    	ImageView mUserImage;
        @Bind(R.id.mer_comm_item_title)
        TextView mUserName;
        
        @Bind(R.id.mer_comm_item_time)
        TextView mCommentTime;
        @Bind(R.id.mer_comm_item_content)
        LinearLayout mCommentContent;
        
        @Bind(R.id.mer_comm_item_big_image)
        ImageView mCommentBigImage;

        @Bind(R.id.mer_comm_item_shop_name)
        TextView mShopName;
        @Bind(R.id.mer_comm_item_share)
        TextView mShareTextBut;
        @Bind(R.id.mer_comm_item_comment)
        TextView mCommentTextBut;
        @Bind(R.id.mer_comm_item_good)
        TextView mGoodBut;
        
        @Bind(R.id.mer_comm_item_image_recyclerview)
        RecyclerView mImageRecyclerView;
        public MerCommentItemImageRecyclerAdapter imageAdapter;
        e_2 imageTouchListener;
        
        @Bind(R.id.mer_comm_item_video_play)
        ImageView mVideoPlayBut;
        @Bind(R.id.mer_comm_item_video_layout)
        View mVideoLayout;
        
        @Bind(R.id.mer_commr_attention)
        TextView mAttention;
        @Bind(R.id.rl_mer_commr_attention)
        RelativeLayout rlAttention;
        @Bind(R.id.mer_comm_item_delete)
        TextView mDelete;
        public View foolView;
        @Bind(R.id.mer_comm_item_fool_dialy)
        ViewStub mFoolLayout;
		public MerCommentHolder(View view, int i) {
			super(view);
			// Only 0 runs ButterKnife; a holder built with -1 keeps null view fields.
			if(i == 0){
				ButterKnife.bind(this, view);
			}
			
		}
    }
    
    private void setLevelIcon(TextView textView, int levels) {
        // Same index rule as the row binding: levels 1 selects the first icon, and values outside
        // 1 to the array length throw.
        Drawable shopCouponDrawable = ct.getResources().getDrawable(Constants.USER_LEVEL_ICONS[levels - 1]);
        shopCouponDrawable.setBounds(0, 0,
                shopCouponDrawable.getMinimumWidth(), shopCouponDrawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, shopCouponDrawable, null);
    }
    
    void showDeleteDialog() {
    	// Builds a centred 276 by 133 dp dialog from dialog_custom_exit. The cancel and confirm
    	// views each get a listener that receives this adapter and the dialog.
    	AnimatedDialog ad = new AnimatedDialog(ct, Gravity.CENTER, 0,
    			DensityUtil.dip2px(ct, 276.0F), DensityUtil.dip2px(ct, 133.0F));
    	 View cEditView = LayoutInflater.from(ct).inflate(R.layout.dialog_custom_exit,
    	            null);
    	 TextView content = (TextView) cEditView.findViewById(R.id.dialog_content);
         content.setText(ct.getResources().getString(R.string.album_delect_dialog_text1));
         cEditView.findViewById(R.id.dialog_cancle).setOnClickListener(new DismissDialogClickListener(this, ad));
         cEditView.findViewById(R.id.dialog_comfirmation).setOnClickListener(new ShareDialogClickListener(this, ad));
    	 ad.showAt(cEditView, 0);
    }
    
    private void bindImages(MerCommentHolder holder, ArrayList<String> images) {
        // A null or empty list hides the grid and returns before any layout work.
        if (holder == null || images == null || images.size() <= 0) {
        	holder.mImageRecyclerView.setVisibility(View.GONE);
            return;
        }
        // More than three images get 156 dp, which is twice the 78 dp used for up to three images.
        // With three columns, four images fill two rows and two images fit in one.
        if(images.size()>3){
        	holder.mImageRecyclerView.setLayoutParams(
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,DensityUtil.dip2px(ct, 156.0F)));
        }else{
        	holder.mImageRecyclerView.setLayoutParams(
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,DensityUtil.dip2px(ct, 78.0F)));
        }
        // Each bind creates a new adapter and layout manager, so no image list from a recycled row
        // is carried over.
        holder.imageAdapter = new MerCommentItemImageRecyclerAdapter();

        GridLayoutManager layoutManager = new GridLayoutManager(ct, 3, GridLayoutManager.VERTICAL, false);
        holder.mImageRecyclerView.setLayoutManager(layoutManager);
        holder.mImageRecyclerView.setAdapter(holder.imageAdapter);
        holder.imageAdapter.setImages(images);
        holder.mImageRecyclerView.postInvalidate();
    }



    void showPictures(ArrayList<String> mPictureUrls, int position) {
        Bundle b = new Bundle();
        // An empty list opens nothing. Otherwise the URLs and the starting index go to
        // PictureViewDialogActivity through the extras bundle.
        if (mPictureUrls.size() > 0) {
            b.putStringArrayList("INTENT_FLAG_IMAGE_URLS_ARRAYLIST", mPictureUrls);
            b.putInt("INTENT_PICTURE_CURRENT_POSITION", position);
            Intent viewIntent = new Intent(ct, PictureViewDialogActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP brings an existing viewer in the task to the front and
            // closes the activities above it, instead of stacking a second viewer.
            viewIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            viewIntent.putExtras(b);
            ct.startActivity(viewIntent);
        }
    }
    
    
    /**
     * 发起关注请求
     * 
     * @param share 被关注用户的分享
     * @param position 位置
     */
    void requestAttention(MerchantDetailsLoader.ShareItem share, int position) {
        //未关注才发请求
    	if(share.isAttention == 0){
    		// Only users not yet followed (isAttention 0) cause a request. The position is stored
    		// before the call so onResponse can update the right row.
    		attentionPosition = position;
            ShareApi.getInstance().requestAttention(this, "1", share.userId);
    	}
    }
    
}
