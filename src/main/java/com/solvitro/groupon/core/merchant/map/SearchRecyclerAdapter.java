/*
 * Recycler adapter for keyword search results. Each row shows a shop's image, name, average price,
 * average score, region and distance, and gets a SearchShopDetailsClickListener for its shop. The
 * items list holds the data. When the base class field i is non-null, each adapter position is one
 * more than its item index. replaceItems swaps the whole list, appendItems adds rows at the end,
 * and both report the affected ranges to the recycler.
 */
package com.solvitro.groupon.core.merchant.map;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvitro.customer.R;
import com.solvitro.groupon.common.bean.response.SearchShopData;
import com.solvitro.groupon.common.util.ImageLoader;
import com.marshalchen.ultimaterecyclerview.ag;
import com.marshalchen.ultimaterecyclerview.ah;

import java.util.ArrayList;

public final class SearchRecyclerAdapter extends ah {

	public ArrayList<SearchShopData> items = new ArrayList<SearchShopData>();

	/**
	 * Adapter上下文
	 */
	Context context;

	@Override
	public final RecyclerView.ViewHolder a(View view) {
		// Wraps the view without binding, so this holder's view fields and rootView stay null.
		return this.wrapViewHolder(view);
	}

	@Override
	public final int a() {
		return this.items.size();
	}

	/**
	 * 返回itemId
	 */
	@Override
	public final long a(int i) {
		// The position itself is the id, so ids follow the row position rather than the item.
		return i;
	}

	/**
	 * holder实例化
	 */
	@Override
	public final RecyclerView.ViewHolder a(ViewGroup parent) {
		return this.inflateHolder(parent);
	}

	/**
	 * 绑定数据
	 */
	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		this.bindItem((SearchRecyclerAdapter.SearchRecyclerHolder) viewHolder, i);
	}

	@Override
	public final void c() {
	}

	@Override
	public final RecyclerView.ViewHolder b() {
		return null;
	}

	/**
	 * 包装View为SearchRecyclerHolder
	 */
	private SearchRecyclerHolder wrapViewHolder(View view) {
		return new SearchRecyclerHolder(view, false);
	}

	/**
	 * view实例化
	 */
	private SearchRecyclerHolder inflateHolder(ViewGroup parent) {
		// context is stored here and used by bindItem for string resources, so a row must be
		// created before any row is bound.
		context = parent.getContext();
		View view = LayoutInflater.from(context).inflate(R.layout.item_map_search_shop, parent, false);
		return new SearchRecyclerHolder(view, true);
	}

	/**
	 * 绑定到viewHolder
	 */
	private void bindItem(final SearchRecyclerHolder holder, int i) {
		// For example, with field i set and 3 items, positions 1 to 3 map to items 0 to 2, while
		// positions 0 and 4 are skipped. With i null, any position at or beyond items.size() is
		// skipped.
		if (items.size() > 0 && i < getItemCount()) {
			if (this.i != null ? i > items.size() : i >= items.size()) {
				return;
			}
			if (this.i != null && i <= 0) {
				return;
			}
			// the custom header occupies the first row
			int position = this.i != null ? i - 1 : i;
			SearchShopData searchShopData = items.get(position);
			ImageLoader.getInstance().display(searchShopData.coverImage, holder.itemMapShopImg, R.drawable.icon_default_bg_c, 5);
			holder.itemMapShopName.setText(searchShopData.merchantName);
			holder.itemShopPrice.setText(String.format(context.getResources().getString(R.string.format_text_merchant_avg_price), searchShopData.avgPrice));
			holder.itemShopSource.setText(String.format(context.getResources().getString(R.string.formati_text_merchant_avh_source), searchShopData.avgScore));
			holder.itemShopAddress.setText(searchShopData.regionName);
			holder.itemMapShopDistance.setText(searchShopData.distanceDesc);
			holder.rootView.setOnClickListener(new SearchShopDetailsClickListener(this, searchShopData));
		}
	}

	public final void replaceItems(ArrayList<SearchShopData> data) {
		// start is the position of the first data row: 1 when field i is non-null, otherwise 0.
		final int start = this.i != null ? 1 : 0;
		if (items.size() > 0) {
			notifyItemRangeRemoved(start, getItemCount());
		} else {
			notifyItemRemoved(getItemCount());
		}
		notifyItemRangeChanged(start, getItemCount());
		// Clear all elements
		items.clear();
		items.addAll(data);
		notifyItemRangeInserted(start, data.size());
	}

	public final void appendItems(ArrayList<SearchShopData> shopBeans) {
		notifyItemChanged(items.size());
		// New rows begin after the old ones, one position further when i is set; for example, 10
		// items with i set insert from 11.
		final int start = this.i != null ? items.size() + 1 : items.size();
		items.addAll(shopBeans);
		notifyItemRangeInserted(start, shopBeans.size());
	}

	public class SearchRecyclerHolder extends ag {

		@Bind(R.id.item_map_shop_img)
		ImageView itemMapShopImg;

		@Bind(R.id.item_map_shop_name)
		TextView itemMapShopName;

		@Bind(R.id.item_shop_price)
		TextView itemShopPrice;

		@Bind(R.id.item_shop_source)
		TextView itemShopSource;

		@Bind(R.id.item_shop_address)
		TextView itemShopAddress;

		@Bind(R.id.item_map_shop_distance)
		TextView itemMapShopDistance;

		public View rootView;

		public SearchRecyclerHolder(View itemView, boolean needInflate) {
			super(itemView);

			// Only holders built with needInflate true get rootView and bound views, and bindItem
			// uses both.
			if (needInflate) {
				rootView = itemView;
				ButterKnife.bind(this, itemView);
			}

		}
	}
}
