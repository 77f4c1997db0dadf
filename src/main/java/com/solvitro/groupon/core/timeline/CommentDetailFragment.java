/*
 * Shows and posts comments for either an article or a share, using the article endpoints whenever
 * articleId is non-null and the share endpoints otherwise. loadComments and onCommentSend build
 * GET requests for RequestDispatcher, and onResponse sorts the replies by request id. 1033 appends
 * a page of comments, 1028 confirms a post and inserts a copy of draftComment, and 1031 shows a
 * deletion toast. The comments list backs CommentDetailAdapter, and commentCount counts successful
 * posts so closeWithResult can hand it back to the activity.
 */
package com.solvitro.groupon.core.timeline;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.base.DeviceConfig;
import com.solvitro.groupon.common.bean.timeline.CommentList;
import com.solvitro.groupon.common.bean.timeline.TimelineComment;
import com.solvitro.groupon.common.api.ContextHolder;
import com.solvitro.groupon.common.event.EventBus;
import com.solvitro.groupon.common.event.EventData;
import com.solvitro.groupon.common.util.ImageLoader;
import com.solvitro.groupon.common.util.KeyboardUtil;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest;
import com.solvitro.groupon.core.merchant.search.AutoHeightLinearLayoutManager;
import com.solvitro.groupon.core.publish.util.RecyclerViewSwipeRefreshLayout;
import com.solvitro.groupon.core.user.login.LoginActivity;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.RequestDispatcher;
import com.solvitro.groupon.core.ResponseListener.Response;
import com.solvitro.groupon.ui.CenterToast;
import com.solvitro.groupon.ui.CustomTitleBar;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class CommentDetailFragment extends BaseFragment {

	private CommentDetailAdapter adapter;
	@Bind(R.id.id_com_d_title)
	CustomTitleBar titleBar;
	@Bind(R.id.id_com_d_list)
	RecyclerView comtsList;
	@Bind(R.id.srfl_comment_detail)
	RecyclerViewSwipeRefreshLayout swipeRefreshLayout;
	@Bind(R.id.id_com_d_text)
	EditText comText;
	@Bind(R.id.id_com_d_faces)
	GridView comFaces;
	@Bind(R.id.id_com_d_list_no_result)
	ImageView mNoRusultView;
	private String shareId;
	private String userId;
	private boolean isPick;
	private String type="1";
	/**
	 * Page number sent with share loads. onResponse steps it back when a later page fails while
	 * isListReady is false.
	 */
	int sharePage = 1;

	/**
	 * Set to false once a load returns an empty page.
	 */
	boolean hasMoreData = true;
	boolean isLoadingMore = true;
	boolean isListReady = true;
	/**
	 * Incremented on each confirmed post and returned as the "count" result.
	 */
	private int commentCount = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Ids and the pick flag come from the activity's intent, while type comes from the
		// fragment arguments.
		if (getActivity().getIntent() != null) {
			shareId = getActivity().getIntent().getStringExtra("sid");

			userId = ContextHolder.getInstance().getSettings().uid;
			articleId = getActivity().getIntent().getStringExtra("articleId");
			isPick = getActivity().getIntent().getBooleanExtra("isPick", false);
			type = this.getArguments().getString("type");
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_comment_detail,
				container, false);
		// Binding must come before setupViews, which uses the bound fields. The first page is
		// requested every time the view is created.
		ButterKnife.bind(this, rootView);
		setupViews();
		loadComments();
		return rootView;
	}

	// ////////////////////////////////
	// view
	// //////////////////////////////////

	private void setupViews() {
		comText.setOnTouchListener(new FacesHideTouchListener(this));
		titleBar.setLeftClickListener(new CommentDetailClickListener(this));

		adapter = new CommentDetailAdapter();

		layoutManager = new AutoHeightLinearLayoutManager(getActivity());

		comtsList.setLayoutManager(layoutManager);
		comtsList.setAdapter(adapter);

		swipeRefreshLayout.setOnRefreshListener(new CommentRefreshListener(this));
		swipeRefreshLayout.setColorSchemeResources(R.color.accent_material_light);
		comtsList.setOnScrollListener(new CommentScrollListener(this));

		comFaces.setOnItemClickListener(new NoopItemClickListener(this));

		// Primes the draft used for posting. Type 0 makes the adapter show its content, commentId
		// "0" is sent with share comments, and the name "我" makes posted copies use the self row
		// layout.
		draftComment.type = 0;
		draftComment.commentId = "0";
		draftComment.userName = "我";
		draftComment.toUserName = "";

		// isPick opens the screen with focus already in the input field.
		if (isPick) {
			comText.requestFocus();
		}
	}

	/**
	 * Callers build src so that it ends with keyword, which guarantees lastIndexOf finds a match.
	 */
	private SpannableStringBuilder highlightKeyword(String src, String keyword) {
		SpannableStringBuilder ssb = new SpannableStringBuilder(src);
		ForegroundColorSpan keywordForegroundColorSpan = new ForegroundColorSpan(
				getActivity().getResources().getColor(R.color.color_app_main));
		// The colour runs from the last match of keyword to the end of src. For "Tom 回复:Ann" with
		// keyword "Ann", the index is 7, so characters 7 to 10, "Ann", are coloured.
		int keywordIndex = src.lastIndexOf(keyword);
		ssb.setSpan(keywordForegroundColorSpan, keywordIndex, src.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ssb;
	}

	AutoHeightLinearLayoutManager layoutManager;

	/**
	 * Rows come in two view types, chosen by whether the comment's userName is "我".
	 */
	final class CommentDetailAdapter extends RecyclerView.Adapter {
		public static final int TYPE_SELF = 1;
		public static final int TYPE_OTHER = 2;
		final CommentDetailFragment fragment = CommentDetailFragment.this;

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return viewType == TYPE_SELF ? new CommentDetailHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_detail_self, parent, false)) : new CommentDetailHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_detail, parent, false));
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			CommentDetailHolder commentHolder = (CommentDetailHolder) holder;
			final TimelineComment item = comments.get(position);
			ImageLoader.getInstance().displayImage(item.userAvatar, commentHolder.avatar,
					R.drawable.ic_default_head_icon, 100);
			// Only type 0 comments show their text; any other type leaves the description blank.
			if (item.type == 0) {
				commentHolder.desc.setText(item.content);
			} else {
				commentHolder.desc.setText("");
			}
			// A toUserName that is more than spaces turns the nickname into "name 回复:target" with
			// the target coloured. An empty or space-only one shows just userName.
			if (item.toUserName != null
					&& item.toUserName.replaceAll(" ", "").length() > 0) {
				String content = item.userName + " 回复:" + item.toUserName;
				String keyword = item.toUserName;
				commentHolder.nick.setText(highlightKeyword(content, keyword));
			} else {
				commentHolder.nick.setText(item.userName);
			}
			// A new listener is made on each bind so it captures this row's position and comment.
			commentHolder.rootView.setOnClickListener(new ReplyClickListener(this, position, item));
		}

		// ///////////////////////////////
		// view holder
		// //////////////////////////////
		class CommentDetailHolder extends RecyclerView.ViewHolder {
			ViewGroup rootView;
			@Bind(R.id.id_item_com_avatar)
			ImageView avatar;
			@Bind(R.id.id_item_com_nick)
			TextView nick;
			@Bind(R.id.id_item_com_desc)
			TextView desc;

			public CommentDetailHolder(View itemView) {
				super(itemView);
				// The cast requires every row layout's root to be a ViewGroup.
				rootView = (ViewGroup) itemView;
				ButterKnife.bind(this, itemView);
			}
		}

		@Override
		public int getItemViewType(int position) {
			TimelineComment comment = comments.get(position);
			// Copies of draftComment carry userName "我", so locally posted comments always land in
			// the self layout.
			return comment.userName.equals("我") ? TYPE_SELF : TYPE_OTHER;
		}

		@Override
		public int getItemCount() {
			return comments.size();
		}
	}

	// 点击表情按钮触发
	@OnClick(R.id.id_com_d_face)
	void onFacesShow() {
		// Toggles the emoji grid. The soft keyboard is hidden only when the grid opens; closing
		// the grid leaves the keyboard as it is.
		if (!comFaces.isShown()) {
			KeyboardUtil.hideKeyboard(getActivity(), comText);
			comFaces.setVisibility(View.VISIBLE);
		} else {
			comFaces.setVisibility(View.GONE);
		}
	}

	@OnClick(R.id.id_com_d_send)
	void onCommentSend() {
		// Tries three cases in order: no session sends the user to login, empty text shows a
		// toast, and only then is the comment sent.
		if (!DeviceConfig.getInstance(getActivity()).hasSession()) {
			Toast.makeText(getActivity(), R.string.user_login_notification, Toast.LENGTH_SHORT).show();
			LoginActivity.launch(getActivity(), null);
		} else if (TextUtils.isEmpty(comText.getText().toString())) {
			CenterToast.makeCenterToast(getActivity(), "评论内容不能为空",
					Toast.LENGTH_SHORT).show();
		}

		else {
			// The text is stored in the draft so the copy inserted on success shows what was sent.
			draftComment.content = comText.getText().toString();

			if (articleId!=null) {
				ShareApiClient apiClient = ShareApiClient.getInstance();
				com.solvitro.groupon.common.xutils.http.RequestParams params = new com.solvitro.groupon.common.xutils.http.RequestParams();
				params.c("_c", "user");
				params.c("_a", "commentArticle");
				params.c("articleId", articleId);
				// Article comments name their target through draftComment.extra; share comments
				// use draftComment.commentId instead.
				params.c("toUserId", draftComment.extra);
				params.c("content", comText.getText().toString());
				params.c("type", type);
				// Request id 1028 is how onResponse recognises the reply to a post.
				NetworkRequest request = new NetworkRequest(1028, ApiConstants.zzUrl, params, this, apiClient);
				request.method = HttpRequest.HttpMethod.GET;
				RequestDispatcher.getInstance().dispatch(request);
				
			} else {
				// Only the share branch fills the draft's avatar from settings before sending.
				draftComment.userAvatar = ContextHolder.getInstance()
						.getSettings().avatar;
				ShareApiClient apiClient = ShareApiClient.getInstance();
				com.solvitro.groupon.common.xutils.http.RequestParams params = new com.solvitro.groupon.common.xutils.http.RequestParams();
				params.c("_c", "share");
				params.c("_a", "comment");
				params.c("shareId", shareId);
				params.c("commentId", draftComment.commentId);
				params.c("content", comText.getText().toString());
				NetworkRequest request = new NetworkRequest(1028, ApiConstants.zzUrl, params, this, apiClient);
				request.method = HttpRequest.HttpMethod.GET;
				RequestDispatcher.getInstance().dispatch(request);
			}

		}
	}

	// ////////////////////////
	// model && bind data to view
	// ///////////////////////
	public List<TimelineComment> comments = new LinkedList<>();

	/**
	 * Non-null selects the article endpoints in loading, sending and response handling.
	 */
	String articleId;
	
	int articlePage=1;

	/**
	 * Both branches use request id 1033 and send the current page number for their mode; only
	 * article loads send type.
	 */
	final void loadComments() {
		if (articleId!=null) {
			ShareApiClient apiClient = ShareApiClient.getInstance();
			com.solvitro.groupon.common.xutils.http.RequestParams params = new com.solvitro.groupon.common.xutils.http.RequestParams();
			params.c("_c", "user");
			params.c("_a", "articleComments");
			params.c("articleId", articleId);
			params.c("page", String.valueOf(articlePage));
			params.c("type", type);
			NetworkRequest request = new NetworkRequest(1033, ApiConstants.zzUrl, params, this, apiClient);
			request.method = HttpRequest.HttpMethod.GET;
			RequestDispatcher.getInstance().dispatch(request);
			
		} else {
			ShareApiClient apiClient = ShareApiClient.getInstance();
			com.solvitro.groupon.common.xutils.http.RequestParams params = new com.solvitro.groupon.common.xutils.http.RequestParams();
			params.c("_c", "share");
			params.c("_a", "commentDetail");
			params.c("shareId", shareId);
			params.c("page", String.valueOf(sharePage));
			NetworkRequest request = new NetworkRequest(1033, ApiConstants.zzUrl, params, this, apiClient);
			request.method = HttpRequest.HttpMethod.GET;
			RequestDispatcher.getInstance().dispatch(request);
		}
		
	}

	/**
	 * Reused template for outgoing comments. userName, commentId and userAvatar survive the reset
	 * after each post, while content, type, toUserName, addTime, extra and userId are cleared.
	 */
	TimelineComment draftComment = new TimelineComment();

	// ////////////////////////
	// request
	// ///////////////////////
	@Override
	public final void onResponse(Response response) {
		super.onResponse(response);
		if (response.requestId == 1033) {
			if (response.code == 0) {
				// The refresh spinner is stopped on success and on failure alike.
				swipeRefreshLayout.setRefreshing(false);
				CommentList rlist = (CommentList) response.data;
				// An empty page means the server has no more comments.
				if (rlist.comments.size() == 0) {
					hasMoreData = false;
				}
				// Share pages are reversed before appending. A page [a, b, c] lands as c, b, a,
				// while article pages keep the order received.
				if (articleId==null) {
				Collections.reverse(rlist.comments);
				comments.addAll(rlist.comments);					
				}else {
				comments.addAll(rlist.comments);		
					
				}

				// Marks the list ready for the next load-more request.
				isListReady = true;
				adapter.notifyDataSetChanged();
				isLoadingMore = true;
				comtsList.postInvalidate();

				// Shows the empty-result image when nothing is listed. Only a successful post
				// hides it again.
				if (comments.size() <= 0) {
					mNoRusultView.setVisibility(View.VISIBLE);
				}
			} else {
				swipeRefreshLayout.setRefreshing(false);
				// A failed next page steps its page back, so the next load-more asks for it again.
				if (!isListReady && articleId == null && sharePage > 1) {
					sharePage--;
				} else if (!isListReady && articleId != null && articlePage > 1) {
					articlePage--;
				}
				isListReady = true;
			}
		} else if (response.requestId == 1028) {
			if (response.code == 0) {
				commentCount++;
				CenterToast.makeCenterToast(getActivity(), "评论成功",
						Toast.LENGTH_SHORT).show();
				// A copy is inserted so the later reset of draftComment does not blank the shown
				// item.
				TimelineComment item = TimelineComment.copyOf(draftComment);
				adapter.notifyDataSetChanged();
				// For shares the new comment goes to the top and the list scrolls there; for
				// articles it goes to the bottom.
				if (articleId==null) {
				comments.add(0, item);
				comtsList.scrollToPosition(0);
				}else {
			    comments.add(item);
				comtsList.scrollToPosition(comments.size()-1);
				}

				mNoRusultView.setVisibility(View.GONE);
				comText.setText("");
				comText.setHint("评论:");
				// Broadcasts two events so other screens can react to the new comment; the first
				// carries the poster's avatar.
				EventBus.getInstance().dispatchEvent(
						new EventData("discover_infomation",
								1557,
								item.userAvatar));
				EventBus.getInstance().dispatchEvent(
						new EventData("mer_information_eventsource",
								1544,
								null));
				hideLoading();
				
				// Clears the per-comment fields so the next post starts as a plain type 0 comment
				// with no target.
				draftComment.content = "";
				draftComment.type = 0;
				draftComment.toUserName = "";
				draftComment.addTime = "";
				draftComment.extra = "";
				draftComment.userId = "";
			}
		} else if (response.requestId == 1031) {
			if (response.code == 0) {
				CenterToast.makeCenterToast(getActivity(), "删除成功",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Hides the keyboard, then returns RESULT_OK with "count" set to commentCount. After two
	 * successful posts the caller reads 2.
	 */
	final void closeWithResult() {
		((InputMethodManager) getActivity().getSystemService(
				Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
				comText.getWindowToken(), 0);
		Intent intent = new Intent();
		intent.putExtra("count", commentCount);
		getActivity().setResult(Activity.RESULT_OK, intent);
		getActivity().finish();
	}

	 /**
	  * Called by the hosting activity when the back key is pressed.
	  */
	 public final void handleBack() {
			closeWithResult();
	}

	

}
