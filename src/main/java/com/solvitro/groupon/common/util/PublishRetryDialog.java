/*
 * Shows the "upload failed, retry?" prompt after a video, picture or food notes publish fails.
 * Each method pairs a confirm listener that restarts PublishService with the same share data,
 * topic id and entry source, and a cancel listener that clears PublishSession and resets
 * PublishDialog.isPublishing.
 */
package com.solvitro.groupon.common.util;

import android.app.AlertDialog;
import android.content.Context;

import com.solvitro.groupon.common.bean.share.PictureShare;
import com.solvitro.groupon.common.bean.share.VideoShare;
import com.solvitro.groupon.core.publish.foodnotes.FoodNotesShareInfo;
import com.solvitro.groupon.core.publish.util.EntrySource;

/**
 * 发表失败重试弹出框
 */
public final class PublishRetryDialog {

	public static void showVideoRetryDialog(Context context, VideoShare videoShare, String topicId, EntrySource publishType) {
		// setCancelable(false) blocks the back button and outside touches, so the user closes the
		// prompt through retry or cancel and one of the two listeners settles the publish state.
		new AlertDialog.Builder(context)
				.setMessage("上传失败了，是否重新上传？")
				.setPositiveButton("确认", new VideoPublishClickListener(context, videoShare, topicId, publishType))
				.setNegativeButton("取消", new CancelVideoRetryListener())
				.setCancelable(false)
				.create()
				.show();
	}

	public static void showPictureRetryDialog(Context context, PictureShare pictureShare, String topicId, EntrySource publishType) {
		new AlertDialog.Builder(context)
				.setMessage("上传失败了，是否重新上传？")
				.setPositiveButton("确认", new PicturePublishClickListener(context, pictureShare, topicId, publishType))
				.setNegativeButton("取消", new CancelPictureRetryListener())
				.setCancelable(false)
				.create()
				.show();
	}

	public static void showFoodNotesRetryDialog(Context context, FoodNotesShareInfo foodNotes, String topicId, EntrySource publishType) {
		new AlertDialog.Builder(context)
				.setMessage("上传失败了，是否重新上传？")
				.setPositiveButton("确认", new FoodNotesPublishClickListener(context, foodNotes, topicId, publishType))
				.setNegativeButton("取消", new CancelFoodNotesRetryListener())
				.setCancelable(false)
				.create()
				.show();
	}
	
}
