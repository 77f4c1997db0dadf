/*
 * Backs a RecyclerView of picked images followed by an add tile, which disappears once six images
 * are present. Image tiles load through Glide from each entry's b field and show the mark and tick
 * views only at selectedPosition. A tap on an image tile changes the selection, and a tap on the
 * add tile reports onAddClick; both go through the PreImageListener. The click listener classes
 * read selectedPosition and listener directly, which is why those fields are package-visible.
 */
package com.solvitro.groupon.core.publish.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvitro.customer.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public final class PreImageEditAdpter extends RecyclerView.Adapter
{
	private Context context;
	public List<net.yazeed44.imagepicker.a.b_2> images = new ArrayList<net.yazeed44.imagepicker.a.b_2>();
	int selectedPosition = 0;
	PreImageListener listener;

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		if (viewType == TYPE_IMAGE)
		{
			View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pre_img, parent, false);
			return new PreImageHolder(v, true);
		}
		else
		{
			View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pre_img_add, parent, false);
			return new PreImageHolder(v, false);
		}
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder genericHolder, final int position)
	{
		final PreImageHolder holder = (PreImageHolder) genericHolder;
		// Add-tile holders are never bound to the image views, so imgSrc, imgSrcMark and imgTick
		// are only touched for image holders.
		if (holder.isImage)
		{
			Glide.with(context).load(images.get(position).b).into(holder.imgSrc);
			holder.imgSrcMark.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
			holder.imgTick.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
			// A fresh listener is attached on every bind and carries the position this tile was
			// bound at.
			holder.root.setOnClickListener(new PreImageClickListener(this, position));
		}
		else
		{
			holder.root.setOnClickListener(new PreImageAddClickListener(this));
		}
	}

	public static final int TYPE_IMAGE = 0x100;
	public static final int TYPE_ADD = 0x101;

	public PreImageEditAdpter(Context context, List<net.yazeed44.imagepicker.a.b_2> images)
	{
		this.context = context;
		this.images = images;
	}

	/**
	 * Unlike a tap, this updates selectedPosition before telling the listener. Passing the current
	 * position does nothing.
	 */
	public void setSelectedPosition(int position)
	{
		if (selectedPosition != position)
		{
			selectedPosition = position;
			if (listener != null) listener.onImageSelected(position);
			notifyDataSetChanged();
		}
	}

	private boolean isFull()
	{
		return images.size() == 6;
	}

	// 未满时最后一项为添加按钮
	@Override
	public int getItemViewType(int position)
	{
		// For example, with four images the count is five and only position 4 is TYPE_ADD. With
		// six images every position is TYPE_IMAGE.
		if (isFull() || position != getItemCount() - 1) return TYPE_IMAGE;
		else return TYPE_ADD;
	}

	@Override
	public int getItemCount()
	{
		if (isFull())
		{
			return images.size();
		}
		else
		{
			return images.size() + 1;
		}
	}

	public class PreImageHolder extends RecyclerView.ViewHolder
	{
		boolean isImage;
		View root;
		@Bind(R.id.id_pre_img_src_mark) ImageView imgSrcMark;
		@Bind(R.id.id_pre_img_src) ImageView imgSrc;
		@Bind(R.id.id_pre_img_tick) ImageView imgTick;

		public PreImageHolder(View itemView, boolean isImage)
		{
			super(itemView);
			this.isImage = isImage;
			this.root = itemView;
			// Only image holders are bound, which leaves the three image fields null in add-tile
			// holders.
			if (isImage)
			{
				ButterKnife.bind(this, itemView);
			}
		}
	}

	public void setListener(PreImageListener listener)
	{
		this.listener = listener;
	}

	public interface PreImageListener
	{
		void onAddClick();

		void onImageSelected(int position);
	}

}
