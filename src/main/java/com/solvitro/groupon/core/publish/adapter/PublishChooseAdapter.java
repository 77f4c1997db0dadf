/*
 * Lists tags in a RecyclerView, showing each tag's name and its count followed by the 条 suffix.
 * Taps are reported by position to an ItemClickListener through PublishChooseClickListener.
 */
package com.solvitro.groupon.core.publish.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvitro.customer.R;
import com.solvitro.groupon.common.bean.share.Tag;

import java.util.ArrayList;
import java.util.List;

public final class PublishChooseAdapter extends android.support.v7.widget.RecyclerView.Adapter
{
	private Context context;
	private List<Tag> items = new ArrayList<Tag>();
	ItemClickListener itemClickListener;

	/**
	 * Keeps the caller's list itself rather than a copy, so later changes to that list show up
	 * after a notify call.
	 */
	public PublishChooseAdapter(List<Tag> items, Context context)
	{
		this.items = items;
		this.context = context;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		ChooseViewHolder chooseViewHolder = new ChooseViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_publish_choose_recycler_item, parent, false));
		return chooseViewHolder;
	}

	@Override
	public int getItemCount()
	{
		return items.size();
	}

	@Override
	public void onBindViewHolder(final android.support.v7.widget.RecyclerView.ViewHolder genericHolder, final int position)
	{
		final ChooseViewHolder holder = (ChooseViewHolder) genericHolder;
		holder.tagView.setText(items.get(position).name);
		holder.numView.setText(items.get(position).count + "条");

		// The click handler is attached only when a listener is already set at bind time. Rows
		// bound before setItemClickListener have no handler until they are bound again.
		if (itemClickListener != null)
		{
			holder.itemView.setOnClickListener(new PublishChooseClickListener(this, holder));
		}
	}

	public final class ChooseViewHolder extends android.support.v7.widget.RecyclerView.ViewHolder
	{
		TextView tagView;
		TextView numView;

		public ChooseViewHolder(View itemView)
		{
			super(itemView);
			tagView = (TextView) itemView.findViewById(R.id.tv_publish_item_tag);
			numView = (TextView) itemView.findViewById(R.id.tv_publish_item_num);
		}
	}


	public void setItemClickListener(ItemClickListener itemClickListener)
	{
		this.itemClickListener = itemClickListener;
	}

	public interface ItemClickListener
	{
		void onItemClick(int posiiton);
	}
}
