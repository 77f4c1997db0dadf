/*
 * Holds the in-progress publish draft as parallel lists indexed by image position: image views,
 * GPU filters, sticker labels, restore tags, tag names and tag groups. One lazily created instance
 * is shared. removeAt drops the same position from every list, keeping the lists aligned. reset
 * empties all of them and discards the instance, so the next getInstance starts a new draft.
 */
package com.solvitro.groupon.core.publish;

import com.solvitro.groupon.common.bean.share.RestoreTags;
import com.solvitro.groupon.common.bean.share.ResultTags;
import com.solvitro.groupon.core.publish.ui.LabelItem;
import com.solvitro.groupon.core.publish.ui.PreImageView;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import jp.co.cyberagent.android.gpuimage.ah;

/**
 * 上传草稿相关信息<br/>
 */
public class PublishDraft {

	//草稿
	private static PublishDraft instance = null;
	
	public ArrayList<PreImageView> imageViews = new ArrayList<PreImageView>();
	//GPU滤镜
	public ArrayList<ah> gpuFilters = new ArrayList<ah>(6);
	//标签
	public ArrayList<CopyOnWriteArrayList<LabelItem>> stickerViews = new ArrayList<CopyOnWriteArrayList<LabelItem>>();

	public ArrayList<RestoreTags> items = new ArrayList<RestoreTags>();
	//标签名
	public ArrayList<ArrayList<ArrayList<String>>> tagNames = new ArrayList<ArrayList<ArrayList<String>>>();
	//标签组
	public ArrayList<ArrayList<ResultTags>> tagGroups = new ArrayList<ArrayList<ResultTags>>();

	private PublishDraft() {

	}

	public final void clearFilters() {
		gpuFilters.clear();
		stickerViews.clear();
	}

	public final void reset() {
		clearFilters();
		clearTags();
		clearItems();
		// Nulling the field after clearing means any reference taken before reset still points at
		// the emptied object, while getInstance hands out a new one.
		instance = null;
	}

	private void clearItems() {
		imageViews.clear();
		items.clear();
	}

	public static PublishDraft getInstance() {
		if (instance == null) {
			synchronized (PublishDraft.class) {
				if (instance == null)
					instance = new PublishDraft();
			}
		}
		return instance;
	}

	/**
	 * 移除position位置数据
	 * 
	 * @param position
	 */
	public final void removeAt(int position) {
		removeAt(imageViews, position);
		removeAt(tagNames, position);
		removeAt(tagGroups, position);
		removeAt(stickerViews, position);
		removeAt(gpuFilters, position);
		removeAt(items, position);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static void removeAt(ArrayList list, int position) {
		// With three entries, position 3 gives 2 < 3 and leaves that list unchanged, so a list
		// shorter than the others is skipped instead of throwing.
		if (list.size() == 0 || list.size() - 1 < position) {
			return;
		}

		list.remove(position);
	}

	public final void clearTags() {
		tagNames.clear();
		tagGroups.clear();
	}

	private void releaseImageViews() {
		for (int i = 0; i < imageViews.size(); i++) {
			PreImageView item = imageViews.get(i);
			if (null != item.gpuImageView) {
				item.gpuImageView.removeAllViews();
				item.gpuImageView = null;
			}
		}
	}
}
