/*
 * Supplies the rows of a filter picker. The row count comes from FilterManager's filter list,
 * while each row's label and thumbnail are read by position from the parallel filterNames and
 * filterImages arrays. One index is held as selected: getView gives that row the pressed
 * background bitmap and every other row the normal one, and setSelectedIndex redraws so the change
 * shows. A separate position-to-int map lets callers store one value per filter, and a position
 * never stored reads back as 0.
 */
package com.solvitro.groupon.core.publish.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvitro.customer.R;
import com.solvitro.groupon.core.publish.FilterManager;
import com.solvitro.groupon.core.publish.model.PublishRecord;

import java.util.HashMap;
import java.util.List;

public final class FilterAdapter extends BaseAdapter
{
	/**
	 * Thumbnail resources, one per filter, kept in the same order as filterNames so that a single
	 * position indexes both arrays.
	 */
	private int[] filterImages = { R.drawable.ic_filter_e_src, R.drawable.ic_filter_e_aimei, R.drawable.ic_filter_e_danlan, R.drawable.ic_filter_e_danh,
			R.drawable.ic_filter_e_fugu, R.drawable.ic_filter_e_gaoleng, R.drawable.ic_filter_e_huaijiu, R.drawable.ic_filter_e_jiaop, R.drawable.ic_filter_e_keai,
			R.drawable.ic_filter_e_lomo, R.drawable.ic_filter_e_nuanxin, R.drawable.ic_filter_e_qinxin, R.drawable.ic_filter_e_rixi, R.drawable.ic_filter_e_wennuan, };
	private String[] filterNames = { "原图", "暧昧", "淡蓝", "蛋黄", "复古", "高冷", "怀旧", "胶片", "可爱", "LOMO", "暖心", "清新", "日系", "温暖" };
	/**
	 * Holds the values written by putFilterValue, keyed by row position, and getFilterValue reads
	 * them back.
	 */
	private HashMap<Integer, Integer> filterValues = new HashMap<Integer, Integer>();
	Context context;
	List<PublishRecord> filters;
	private Bitmap normalBitmap;
	private Bitmap pressedBitmap;
	private int selectedIndex = 0;

	public FilterAdapter(Context context)
	{
		this.context = context;
		FilterManager.getInstance();
		filters = FilterManager.getFilterList();
		// Both background bitmaps are decoded once here and shared by all rows, and each bound row
		// wraps them in its own BitmapDrawable.
		normalBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_filter_effect_nor);
		pressedBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_filter_effect_pressed);
	}

	/**
	 * 设置最新选中
	 */
	public void setSelectedIndex(int selectedIndex)
	{
		this.selectedIndex = selectedIndex;
		// Redraws the rows so that the old selection drops the pressed background and the new one
		// gains it.
		notifyDataSetChanged();
	}

	public int getSelectedIndex()
	{
		return selectedIndex;
	}

	public void putFilterValue(int position, int value)
	{
		filterValues.put(position, value);
	}

	private int getFilterValue(int position)
	{
		// A missing key yields 0 instead of unboxing null. For example, after putFilterValue(3,
		// 40), position 3 gives 40 and position 5 gives 0.
		return filterValues.get(position) == null ? 0 : filterValues.get(position);
	}

	@Override
	public int getCount()
	{
		return filters.size();

	}

	@Override
	public Object getItem(int position)
	{
		return filters.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		FilterViewHolder holder = null;
		// A recycled row already carries its FilterViewHolder in its tag, so the view lookups run
		// only when a row is first inflated.
		if (convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.item_bottom_filter, parent, false);
			holder = new FilterViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.small_filter);
			holder.name = (TextView) convertView.findViewById(R.id.filter_name);
			convertView.setTag(holder);
		}
		else
		{
			holder = (FilterViewHolder) convertView.getTag();
		}

		getItem(position);
		holder.name.setText(filterNames[position]);
		holder.image.setImageResource(filterImages[position]);
		// This is set on every bind because a recycled row may still hold the checked state of the
		// position it showed before.
		holder.checked = position == selectedIndex;
		holder.image.setBackgroundDrawable(new BitmapDrawable(context.getResources(), holder.checked ? pressedBitmap : normalBitmap));
		return convertView;

	}

	public final class FilterViewHolder
	{
		ImageView image;
		TextView name;
		public boolean checked;
	}

}
