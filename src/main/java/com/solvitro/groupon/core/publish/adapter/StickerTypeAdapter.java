/*
 * Shows sticker types in a RecyclerView. Each thumbnail comes from stickers and each title from
 * types at the same position, and the size of stickers sets the count, so types must be at least
 * as long. The first two positions, and any position whose "Zzsticker" + position flag from
 * MediaFileChecker is true, hide the download label; the rest show it. Each tile's area passes
 * taps to StickerClickListener, which drives the progress bar and calls the StickerListener. Every
 * holder created is also appended to the public holders list.
 */
package com.solvitro.groupon.core.publish.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvitro.customer.R;
import com.solvitro.groupon.common.util.MediaFileChecker;
import com.solvitro.groupon.core.publish.model.PasteBean;
import com.solvitro.groupon.core.publish.model.PasteImage;
import com.solvitro.groupon.core.publish.ui.DownLoadProgressBar;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public final class StickerTypeAdapter extends RecyclerView.Adapter
{
	private List<PasteBean> types;
	private Context context;
	private List<PasteImage> stickers = new ArrayList<PasteImage>();
	/**
	 * Gains one entry per created holder and is only ever appended to in this class.
	 */
	public ArrayList<StickerViewHolder> holders = new ArrayList<StickerViewHolder>();
	StickerListener listener;

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		StickerViewHolder holder = new StickerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sticker_type, parent, false));
		holders.add(holder);
		return holder;
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder genericHolder, final int position)
	{
		StickerViewHolder holder = (StickerViewHolder) genericHolder;
		// 如果是 前面2个贴纸 或者 已经下载了的贴纸无需显示下载
		if (position == 0 || position == 1 || MediaFileChecker.getBoolean("Zzsticker" + position, false))
		{
			// Both branches load the same thumbnail and differ only in whether the download label
			// is visible.
			Glide.with(context).load(stickers.get(position).url).into(holder.thumb);
			holder.downloadText.setVisibility(View.GONE);
		}
		else
		{
			Glide.with(context).load(stickers.get(position).url).into(holder.thumb);
			holder.downloadText.setVisibility(View.VISIBLE);
		}
		// The bar is hidden on every bind so that a recycled holder never keeps a bar left visible
		// by an earlier tap.
		holder.progressBar.setVisibility(View.GONE);
		holder.titleText.setText(types.get(position).title);
		if (listener != null)
		{
			// The handler is attached only when a listener is set at bind time, and
			// StickerClickListener relies on this when it calls adapter.listener without a check.
			holder.area.setOnClickListener(new StickerClickListener(this, holder));
		}
	}

	public StickerTypeAdapter(Context context, List<PasteImage> imgList, List<PasteBean> types)
	{
		this.context = context;
		this.stickers = imgList;
		this.types = types;
	}

	/**
	 * Follows the same steps as onCreateViewHolder, including adding the holder to holders.
	 */
	private StickerViewHolder createViewHolder(ViewGroup parent)
	{
		StickerViewHolder holder = new StickerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sticker_type, parent, false));
		holders.add(holder);
		return holder;
	}

	/**
	 * Follows the same steps as onBindViewHolder, for a holder that is already typed.
	 */
	private void bindViewHolder(final StickerViewHolder holder, int position)
	{
		// 如果是 前面2个贴纸 或者 已经下载了的贴纸无需显示下载
		int pos = position;
		if (pos == 0 || pos == 1 || MediaFileChecker.getBoolean("Zzsticker" + pos, false))
		{
			Glide.with(context).load(stickers.get(pos).url).into(holder.thumb);
			holder.downloadText.setVisibility(View.GONE);
		}
		else

		{
			Glide.with(context).load(stickers.get(pos).url).into(holder.thumb);
			holder.downloadText.setVisibility(View.VISIBLE);
		}
		holder.progressBar.setVisibility(View.GONE);
		holder.titleText.setText(types.get(pos).title);
		if (listener != null)
		{
			holder.area.setOnClickListener(new StickerClickListener(this, holder));
		}
	}

	public final class StickerViewHolder extends RecyclerView.ViewHolder
	{
		ImageView thumb;
		TextView downloadText;
		TextView titleText;
		public DownLoadProgressBar progressBar;
		private RelativeLayout area;

		public StickerViewHolder(View itemView)
		{
			super(itemView);
			thumb = (ImageView) itemView.findViewById(R.id.iv_item_sticker_bottom);
			downloadText = (TextView) itemView.findViewById(R.id.iv_item_sticker_download);
			titleText = (TextView) itemView.findViewById(R.id.tv_item_sticker_title);
			area = (RelativeLayout) itemView.findViewById(R.id.rl_item_sticker_area);
			progressBar = (DownLoadProgressBar) itemView.findViewById(R.id.pb_load_sticker);
		}
	}

	public interface StickerListener
	{
		void onStickerClick(StickerViewHolder holder, int position);
	}

	public void setListener(StickerListener listener)
	{
		this.listener = listener;
	}

	@Override
	public int getItemCount()
	{
		return stickers.size();
	}
}
