/*
 * Lays out picked videos in a RecyclerView, each drawn as a video thumbnail through ImageLoader on
 * a black background. While canAdd is true and markLimitReached has not been called, one extra add
 * tile follows the videos. Once the limit is marked the add tile goes away, and every video tile
 * shows its delete icon, which VideoDeleteClickListener turns into a confirmation dialog. Taps on
 * tiles reach VideoPickListener with their position through VideoPickClickListener.
 */
package com.solvitro.groupon.core.publish.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvitro.customer.R;
import com.solvitro.groupon.common.image.loader.DisplayOptions;
import com.solvitro.groupon.common.image.loader.ImageConstants;
import com.solvitro.groupon.common.util.ImageLoader;

import java.util.ArrayList;

public final class VideoPickRecAdapter extends RecyclerView.Adapter
{

	/**
	 * This flag is only ever set to true, by markLimitReached.
	 */
	private boolean limitReached = false;
	final Context context;
	final ArrayList<String> paths;
	final ArrayList<String> selectedPaths;
	private final boolean canAdd;
	VideoPickListener pickListener;

	public VideoPickRecAdapter(Context context, ArrayList<String> paths, ArrayList<String> selectedPaths, boolean canAdd)
	{
		this.context = context;
		this.paths = paths;
		this.selectedPaths = selectedPaths;
		this.canAdd = canAdd;
	}

	private boolean isLimitReached()
	{
		return limitReached;
	}

	/**
	 * Changes only the flag, so the caller must notify the adapter before the add tile and the
	 * delete icons update.
	 */
	public void markLimitReached()
	{
		limitReached = true;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		return new VideoPickViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video_pick, parent, false));
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder genericHolder, final int position)
	{
		VideoPickViewHolder holder = (VideoPickViewHolder) genericHolder;
		// Only the add tile sits at paths.size(). For example, three paths with canAdd and no
		// limit give four items, and position 3 is the add tile.
		if (position == paths.size())
		{
			holder.image_pick.setBackgroundColor(context.getResources().getColor(R.color.bg_video_dark));
			holder.image_pick.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			holder.image_pick.setImageResource(R.drawable.ic_video_pick_add);
			holder.image_pick.setScaleType(ImageView.ScaleType.CENTER);
			holder.image_delete.setVisibility(View.GONE);
		}
		else
		{
			// A recycled add tile still has the add icon and the dark background, so both are
			// reset before the thumbnail loads.
			holder.image_pick.setBackgroundColor(context.getResources().getColor(R.color.black));
			holder.image_pick.setScaleType(ImageView.ScaleType.FIT_XY);
			holder.image_pick.setImageResource(R.color.black);
			DisplayOptions options = new DisplayOptions.ImageOptionsBuilder().displayType(ImageConstants.ImageDisplayType.VIDEO_THUMBNAIL).bitmapConfig(Bitmap.Config.RGB_565).build();
			ImageLoader.getInstance().displayImage(paths.get(position), holder.image_pick, options);
			// Delete icons show only after the limit is marked on an adapter that allows adding.
			// When canAdd is false they never show.
			if (isLimitReached() && canAdd)
			{
				holder.image_delete.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.image_delete.setVisibility(View.GONE);
			}
		}
		// The handler is set only when a pick listener exists at bind time, so
		// VideoPickClickListener can call it without a check.
		if (pickListener != null)
			holder.image_pick.setOnClickListener(new VideoPickClickListener(this, holder));
		holder.image_delete.setOnClickListener(new VideoDeleteClickListener(this, holder, position));
	}

	// 可添加时末尾多一个添加项
	@Override
	public int getItemCount()
	{
		if (!limitReached && canAdd)
		{
			return paths.size() + 1;
		}
		else
		{
			return paths.size();
		}
	}

	public class VideoPickViewHolder extends RecyclerView.ViewHolder
	{
		@Bind(R.id.iv_item_video_pick) ImageView image_pick;
		@Bind(R.id.iv_item_video_pick_delete) ImageView image_delete;

		public VideoPickViewHolder(View itemView)
		{
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	public void setPickListener(VideoPickListener pickListener)
	{
		this.pickListener = pickListener;
	}

	public interface VideoPickListener
	{
		void onPick(int position);
	}
}
