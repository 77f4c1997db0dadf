package com.solvitro.groupon.core.discover.comment;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvitro.customer.R;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.common.util.DensityUtil;
import com.solvitro.groupon.common.api.ContextHolder;
import com.solvitro.groupon.common.event.EventBus;
import com.solvitro.groupon.common.event.EventData;
import com.solvitro.groupon.common.util.DialogUtil;
import com.solvitro.groupon.common.util.FileCache;
import com.solvitro.groupon.core.merchant.theme.ThemeRequestManager;
import com.solvitro.groupon.core.merchant.theme.comment.CommentAdapter;
import com.solvitro.groupon.core.merchant.theme.comment.CommentNormalItem;
import com.solvitro.groupon.core.merchant.theme.comment.CommentPage;
import com.solvitro.groupon.core.user.ChatFaceManager;
import com.solvitro.groupon.ui.BottomToolBar;
import com.solvitro.groupon.ui.CommentDialog;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.animators.l;

/**
 * Container for comment list as well as a dialog to send new comment.
 */
public class NewCommentFragment extends BaseFragment implements
		SwipeRefreshLayout.OnRefreshListener, CommentNormalItem.CommentClickListener, UltimateRecyclerView.c {

	@Bind(R.id.comment_recycler_view) UltimateRecyclerView commentRecyclerView;
	@Bind(R.id.new_comment_bottom_bar) BottomToolBar newCommentBottomBar;
	@Bind(R.id.comment_dialog_theme) CommentDialog commentDialog;

	/** Adapter for incoming data. */
	private CommentAdapter adapter;

	/** ID of share order. */
	/*package*/ String shareId;

	/** ID of the user who is replied to, "0" when replying to nobody. */
	private String replyToId = "0";

	/** Name of user who is replied to. */
	private String replyToName;

	/** ID of comment who should be the parent of the comment to be sent. */
	/*package*/ String parentCommentId;

	/** Content of the comment being sent, shown locally once it is posted. */
	/*package*/ String pendingContent;

	/** Whether the request of loading front comments is made. */
	/*package*/ boolean frontLoading = false;

	/** Whether the pending request appends the next page to the list. */
	private boolean refreshing = false;

	/** Header view that loads earlier comments. */
	/*package*/ View frontLoadMoreView;

	/**
	 * Relative layout params for the comment dialog, whose bottom margin is animated.
	 */
	/*package*/ RelativeLayout.LayoutParams dialogLayoutParams;

	/** Animator sliding the comment dialog by its bottom margin. */
	private ValueAnimator dialogAnimator;

	/**
	 * One-based page counter. f_ increments it, onRefresh resets it to 1, and showLoadMoreHeader
	 * may set it to the page the server returned.
	 */
	private int page = 1;
	/**
	 * Comment to scroll to after the first load. onRefresh clears it, so a refresh scrolls to the
	 * top instead.
	 */
	private String commentId;

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_new_comment, container, false);
		ButterKnife.bind(this, view);
		setupViews();
		return view;
	}

	private void setupViews() {
		shareId = getArguments().getString("shareId");
		commentId = getArguments().getString("commentId");

		// The faces are read before the first reply, whose parser turns face codes into images.
		ChatFaceManager.getInstance().load(getActivity());
		// Only this first load passes commentId; paging and refresh always pass null.
		loadComments(commentId);
		bindRecyclerView(commentRecyclerView);
		adapter = new CommentAdapter(this);
		commentRecyclerView.a(new LinearLayoutManager(getActivity()));
		commentRecyclerView.a(adapter);
		l mDefaultItemAnimator = new l();
		mDefaultItemAnimator.setAddDuration(250);
		mDefaultItemAnimator.setRemoveDuration(250);
		commentRecyclerView.a(mDefaultItemAnimator);
		commentRecyclerView.a((SwipeRefreshLayout.OnRefreshListener) this);
		commentRecyclerView.a((com.marshalchen.ultimaterecyclerview.UltimateRecyclerView.c) this);
		adapter.setFooter(LayoutInflater.from(getActivity()).inflate(R.layout.item_load_more, commentRecyclerView.b, false));
		commentRecyclerView.a(new ScrollStateListener(this));

		// These listeners activate the dialog for editing text-based comment.
		newCommentBottomBar.setFallbackListener(new ReplyBarListener(this));
		commentDialog.setOnCommentSubmitListener(new CommentSubmitListener(this));
		commentDialog.hide();
	}

	/**
	 * Requests the next page. Setting refreshing to true makes the response append rather than
	 * replace the list.
	 */
	@Override
	public final void f_() {
		refreshing = true;
		page++;
		loadComments(null);
	}

	/**
	 * Pull-to-refresh: back to page 1 with no scroll target and paging re-enabled, so the response
	 * replaces the list and scrolls to the top.
	 */
	@Override
	public void onRefresh() {
		refreshing = false;
		page = 1;
		commentId = null;
		adapter.setNoMore(false);
		loadComments(null);
	}

	/**
	 * Send request to load the comments of the current page.
	 * @param linkUrl ID of the comment to scroll to, or null
	 */
	private void loadComments(String linkUrl) {
		ThemeRequestManager.getInstance().requestCommentDetail(this, shareId, page, linkUrl);
	}

	@Override
	public final void onResponse(ResponseListener.Response result) {

		super.onResponse(result);
		// On any nonzero code open dialogs are dismissed and the message is shown. Reply target
		// and pendingContent stay as they were. A failed next page steps page back, so the next
		// load-more asks for it again.
		if(result.code!=0){
			if (refreshing && !frontLoading && result.requestId == 5910) {
				page--;
			}
			DialogUtil.dismissAll();
			Snackbar.make(commentRecyclerView,result.message,Snackbar.LENGTH_SHORT).show();
		}else {
			switch (result.requestId) {
				// comment list loaded
				case 5910:
					final CommentPage commentPage = (CommentPage) result.data;
					if(commentPage.comments.size()>0){
						commentRecyclerView.h();
					}else {
						commentRecyclerView.j();
					}

					// Page 1 has nothing before it, so the earlier-comments header is removed once
					// a front load reaches it.
					if (frontLoading && commentPage.page==1) {
						adapter.removeHeader();
					}

					// An empty appended page ends paging only when the first row is not completely
					// visible, that is, when the list is scrolled away from the top.
					if(refreshing) {
						if(commentPage.comments.size()==0 && (((LinearLayoutManager)commentRecyclerView.b.getLayoutManager()).findFirstCompletelyVisibleItemPosition()) != 0){
							adapter.setNoMore(true);
						}
					}
					// frontLoading is checked before refreshing, so it takes precedence when both
					// are set. Earlier pages are merged in, and the header's text returns in place
					// of the spinner.
					if (frontLoading) {
						adapter.mergeItems(commentPage.comments);
						((TextView) frontLoadMoreView.findViewById(R.id.front_load_more)).setVisibility(View.VISIBLE);
						((ProgressBar) frontLoadMoreView.findViewById(R.id.front_load_pb)).setVisibility(View.GONE);
					} else if (refreshing) {
						adapter.appendItems(commentPage.comments);
					} else {
						// A plain load replaces the list, then decides from the returned page
						// whether earlier pages exist.
						adapter.setItems(commentPage.comments);
						showLoadMoreHeader(commentPage);
						if(commentId!=null){
							// A list index is converted with toAdapterPosition before scrolling,
							// since adapter positions need not equal list indices.
							for(int i=0;i<commentPage.comments.size();i++){
								if(commentPage.comments.get(i).commentId.equals(commentId)){
									(commentRecyclerView.b.getLayoutManager()).smoothScrollToPosition(commentRecyclerView.b,new RecyclerView.State(),adapter.toAdapterPosition(i));
								}
							}
						}else {
							(commentRecyclerView.b.getLayoutManager()).scrollToPosition(0);
						}

					}
					// Cleared after every successful list response, while refreshing stays true
					// until onRefresh.
					frontLoading = false;
					// Only an empty load that is not appending switches the state to LOADED here.
					if(!refreshing && commentPage.comments.size()==0) {
						showState(BaseFragment.FragmentState.LOADED);
					}
					break;

				// comment posted
				case 5912:
					// The posted comment is shown locally at the top of the list, built from the
					// local settings and pendingContent, without reloading the list.
					DialogUtil.dismissAll();
					Toast.makeText(getActivity(), "发送评论成功", Toast.LENGTH_SHORT).show();
					CommentPage.CommentData newComment = new CommentPage.CommentData();
					newComment.userName = "我";
					newComment.userAvatar = ContextHolder.getInstance().getSettings().avatar;
					newComment.userId = ContextHolder.getInstance().getSettings().uid;
					newComment.content = ChatFaceManager.getInstance().getFaceHelper().applyEmojiSpans(pendingContent);
					newComment.toUserId = replyToId;
					newComment.toUserName = replyToName;
					newComment.addTime = FileCache.formatShortDateTime(System.currentTimeMillis());
					adapter.prependItem(newComment);
					// Reply state goes back to "0"/null, so the next comment is top-level. This
					// must come after newComment has copied replyToId and replyToName.
					replyToId = "0";
					pendingContent = null;
					replyToName = null;
					parentCommentId = null;
					EventBus.getInstance().dispatchEvent(new EventData("discover_infomation",1557,shareId));
					break;
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	@OnClick(R.id.comemt_back)
	public void onClick() {
		getActivity().finish();
	}

	/**
	 * Tapping a comment makes its author the reply target. Tapping one's own comment clears the
	 * target and opens no dialog.
	 */
	@Override
	public final void onAction(Object comment) {
		CommentPage.CommentData clickedComment = (CommentPage.CommentData) comment;
		replyToId = clickedComment.userId;
		replyToName = clickedComment.userName;
		parentCommentId = clickedComment.commentId;
		if (ContextHolder.getInstance().getSettings().uid.equals(replyToId)) {
			replyToId = "0";
			replyToName = null;
			parentCommentId = null;
		} else {
			newCommentBottomBar.clickPublish();
			commentDialog.setHint("回复：" + clickedComment.userName);
		}
	}

	/**
	 * Slides the comment dialog by animating its bottom margin.
	 * @param expand direction of the slide
	 */
	private void animateDialog(boolean expand) {
		final int expandedBottomMargin = DensityUtil.dpToPx(getActivity(), 47.0F);
		if (dialogAnimator == null) {
			dialogLayoutParams = (RelativeLayout.LayoutParams) commentDialog.getLayoutParams();
			dialogAnimator = ValueAnimator.ofInt(new int[]{0, expandedBottomMargin});
			dialogAnimator.setDuration(300);
			dialogAnimator.addUpdateListener(new DialogSlideListener(this));
		}
		if (expand) {
			dialogAnimator.reverse();
		} else {
			dialogAnimator.start();
		}
	}

	/**
	 * page > 1 means earlier pages exist. The header view is inflated once and reused. page is
	 * synced to the server's page, so opening at page 3 makes the next f_ load page 4.
	 */
	private void showLoadMoreHeader(CommentPage result) {
		if (result.page > 1) {
			if (frontLoadMoreView == null) {
				frontLoadMoreView = LayoutInflater.from(
						getActivity()).inflate(R.layout.layout_front_load_more_view, commentRecyclerView.b, false);
			}
			adapter.setHeader(frontLoadMoreView);
			page = result.page;
			// The listener keeps this CommentPage and decrements its page on each click.
			frontLoadMoreView.setOnClickListener(new FrontLoadMoreClickListener(this, result));
		} else {
			adapter.removeHeader();
		}
	}
}
