/*
 * Shares the pending video shares, picture shares, food-note info and files collected while
 * editing a publish, through one lazily created instance. clearAll empties every list and drops
 * the instance, so a later getInstance starts a fresh session.
 */
package com.solvitro.groupon.core.publish;

import com.solvitro.groupon.common.bean.share.PictureShare;
import com.solvitro.groupon.common.bean.share.VideoShare;
import com.solvitro.groupon.core.publish.foodnotes.FoodNotesShareInfo;

import java.io.File;
import java.util.ArrayList;

/**
 * 发布编辑过程中共享的数据<br/>
 */
public class PublishSession {

	/**
	 * volatile lets the double-checked getInstance make a fully built object visible to other
	 * threads.
	 */
	private static volatile PublishSession instance;

	public ArrayList<VideoShare> pendingItems = new ArrayList<VideoShare>();

	public ArrayList<PictureShare> pendingTags = new ArrayList<PictureShare>();

	public ArrayList<FoodNotesShareInfo> pendingFilters = new ArrayList<FoodNotesShareInfo>();

	public ArrayList<File> pendingFiles = new ArrayList<File>();

	private PublishSession() {

	}

	public final void clearAll() {
		pendingItems.clear();
		pendingTags.clear();
		pendingFilters.clear();
		pendingFiles.clear();
		instance = null;
	}
	public static PublishSession getInstance() {
		if (instance == null) {
			synchronized (PublishSession.class) {
				if (instance == null)
					instance = new PublishSession();
			}
		}
		return instance;
	}
}
