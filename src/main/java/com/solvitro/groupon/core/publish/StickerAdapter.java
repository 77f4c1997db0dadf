/*
 * Adapts a list of sticker images for an Android list or grid. Each row inflates
 * item_bottom_sticker and shows the image loaded from the PasteImage url. getView recycles rows
 * through a ViewHolder stored in the view's tag. getCount and getItem read the public items list
 * directly, so its contents decide what is shown.
 */
package com.solvitro.groupon.core.publish;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.solvitro.customer.R;
import com.solvitro.groupon.common.util.ImageLoader;
import com.solvitro.groupon.core.publish.model.PasteImage;

import java.util.ArrayList;
import java.util.List;

/**
 * 贴图资源适配器
 */
public final class StickerAdapter extends BaseAdapter {

	// 贴图资源列表
	public List<PasteImage> items = new ArrayList<PasteImage>();
	// 上下文引用
	Context context;

	public StickerAdapter(Context ctx) {
		context = ctx;
	}

	/**
	 * 重置数据
	 * 
	 * @param items
	 */
	private void setItems(List<PasteImage> items) {
		// Replaces the contents in place rather than the list reference, so code holding items
		// keeps seeing the current data.
		this.items.clear();
		this.items.addAll(items);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_bottom_sticker, null);
			vh = new ViewHolder();
			vh.image = (ImageView) convertView.findViewById(R.id.effect_image);

			convertView.setTag(vh);
		} else {
			// A recycled row already carries the holder set in its tag when it was first inflated,
			// which saves another findViewById.
			vh = (ViewHolder) convertView.getTag();
		}

		PasteImage paste = (PasteImage) getItem(position);
		convertView = bindView(convertView, vh, paste);
		return convertView;
	}

	private static View bindView(View view, ViewHolder vh, PasteImage item) {
		ImageLoader.getInstance().display(item.url, vh.image);

		return view;
	}

	final class ViewHolder {
		// 缩略图
		ImageView image;
	}
}
