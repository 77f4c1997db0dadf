/*
 * Renders a timeline comment as "name:content" or "name回复target:content" text and colors the names
 * inside it. Both builders compose the string and pass it with the names to highlightNames, which
 * spans only the first match of each name. createCommentView also inflates the row layout into a
 * CommentViewHolder and shows the delete marker only for the user's own comments.
 */
package com.solvitro.groupon.common.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solvitro.customer.R;
import com.solvitro.groupon.common.bean.timeline.TimelineComment;

/**
 * 评论名称高亮处理
 */
public final class CommentSpanHelper {

	private static CommentViewHolder createCommentView(Context context, TimelineComment comment) {
		CommentViewHolder vh = new CommentViewHolder();

		// Inflated with a null parent, so the caller has to attach rootView to its container.
		View view = LayoutInflater.from(context).inflate(R.layout.item_comment_textview, null, false);
		vh.rootView = view;

		vh.contentView = (TextView) view.findViewById(R.id.id_item_comment_tv);
		vh.deleteMarker = (TextView) view.findViewById(R.id.id_item_comment_del_marker);

		boolean canbeDelete = false;

		// only the current user's own comments ("我") can be deleted
		if ("我".equals(comment.userName)) {
			canbeDelete = true;
		}

		SpannableStringBuilder styled;
		TextView commentTextView = vh.contentView;

		StringBuffer sb = new StringBuffer();
		// Type 0 is a top-level comment naming one person; any other type value is treated as a
		// reply naming both author and target.
		if (comment.type == 0) {
			sb.append(comment.userName).append(":").append(comment.content);
			styled = highlightNames(context, sb.toString(), new String[]{comment.userName});
		} else {
			sb.append(comment.userName).append("回复").append(comment.toUserName).append(":").append(comment.content);
			styled = highlightNames(context, sb.toString(), new String[]{comment.userName, comment.toUserName});
		}

		commentTextView.setText(styled);

		if (canbeDelete) {
			vh.deleteMarker.setVisibility(View.VISIBLE);
		} else {
			vh.deleteMarker.setVisibility(View.GONE);
		}

		return vh;
	}

	private static SpannableStringBuilder buildCommentText(Context context, TimelineComment comment) {
		SpannableStringBuilder styled;
		StringBuffer sb = new StringBuffer();
		if (comment.type == 0) {
			sb.append(comment.userName).append(":").append(comment.content);
			styled = highlightNames(context, sb.toString(), new String[]{comment.userName});
		} else {
			sb.append(comment.userName).append("回复").append(comment.toUserName).append(":").append(comment.content);
			styled = highlightNames(context, sb.toString(), new String[]{comment.userName, comment.toUserName});
		}
		return styled;
	}

	/**
	 * Colors the first occurrence of each of the given names in the text with the highlight color.
	 *
	 * @param context the Context for accessing resources
	 * @param text    the text to highlight the names in
	 * @param names   the names to highlight
	 */
	private static SpannableStringBuilder highlightNames(
			Context context, String text, String[] names) {
		SpannableStringBuilder builder = new SpannableStringBuilder(text);

		for (String name : names) {

			// Only the first match is colored, so if the target name also occurs earlier, as with
			// author "Annie" replying to "Ann", both spans start at index 0. A null name makes
			// indexOf throw.
			int startingIndex = text.indexOf(name);

			if (startingIndex != -1) {
				// For "Ann回复Bob:hi", Ann spans 0 to 3 and Bob spans 5 to 8, the end index being
				// exclusive.
				int endingIndex = startingIndex + name.length();

				builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_trend_text)),
						startingIndex, endingIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}

		return builder;
	}

	/**
	 * Keeps the inflated row and its two text views together so callers can attach and update them
	 * without further lookups.
	 */
	public static final class CommentViewHolder {
		public TextView contentView;
		public TextView deleteMarker;
		public View rootView;
	}
}
