/*
 * Supplies points records to the UltimateRecyclerView in each points tab. PointsTabFragment
 * appends PointsRecord objects to the public items list and calls notifyDataSetChanged. a()
 * reports the list size, and onBindViewHolder fills a UserAlbumMsgViewHolder from the record at
 * each position. Rows inflated through a(ViewGroup) have their views bound by ButterKnife; holders
 * built around a given view do not.
 */
package com.solvitro.groupon.core.user.points;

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
import com.solvitro.groupon.common.bean.user.points.PointsRecord;
import com.solvitro.groupon.common.util.ImageLoader;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分明细适配器
 * 
 */
public final class PointsListAdapter extends UltimateViewAdapter {
	public Context context;
	/**
	 * PointsTabFragment owns this list and changes it directly; the adapter never replaces it.
	 */
	public List<PointsRecord> items = new ArrayList<PointsRecord>();
	
	public PointsListAdapter(Context context) {
		this.context = context;
	}
	
	@Override
	public final RecyclerView.ViewHolder a(ViewGroup parent) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_points, parent, false);
		return new UserAlbumMsgViewHolder(v, true);
	}

	@Override
	public final RecyclerView.ViewHolder a(View view) {
		return new UserAlbumMsgViewHolder(view, false);
	}
	
	@Override
	public final void c() {
		
	}

	@Override
	public final int a() {
		return items.size();
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
		UserAlbumMsgViewHolder holder = (UserAlbumMsgViewHolder) vh;
		// Both bounds must hold; a position at or past the end of items leaves the row's views as
		// they were.
		if ((position < getItemCount()) && (position < items.size())) {
		    PointsRecord item = items.get(position);
		    ImageLoader.getInstance().displayImage(item.imageUrl, holder.mImage, 0);
		    if (item.content != null) {
		        holder.mContent.setText(item.content);
            } else {
                holder.mContent.setText("");
            }
		    
		    if (item.points != null) {
		        // points must be an integer string or parseInt throws. For example, "15" shows
		        // "+15", while "-3" and "0" show unchanged.
		        if (Integer.parseInt(item.points) > 0) {
		            holder.mPoints.setText("+" + item.points);
                } else {
                    holder.mPoints.setText(item.points);
                }
            } else {
                holder.mPoints.setText("");
            }
			holder.mTime.setText(item.time);
            // 额外积分
            if (!"0".equals(item.extraPoints)) {
                // Any value other than exactly "0" shows the extra row. The sub-content is written
                // in this branch and cleared otherwise.
                holder.mExtraPoints.setVisibility(View.VISIBLE);
                holder.mExtraPoints.setText("+" + item.extraPoints);
                holder.mSubContent.setText(item.subContent);
            } else {
                holder.mExtraPoints.setVisibility(View.GONE);
                holder.mSubContent.setText("");
            }
			
		}
	}

	/**
	 * Fills a holder like onBindViewHolder, but when extraPoints is "0" it only hides the extra
	 * row and leaves mSubContent as it was.
	 */
	private void bindItem(UserAlbumMsgViewHolder holder, int position) {
        if ((position < getItemCount()) && (position < items.size())) {
            PointsRecord item = items.get(position);
            ImageLoader.getInstance().displayImage(item.imageUrl, holder.mImage, 0);
            if (item.content != null) {
                holder.mContent.setText(item.content);
            } else {
                holder.mContent.setText("");
            }
            
            if (item.points != null) {
                if (Integer.parseInt(item.points) > 0) {
                    holder.mPoints.setText("+" + item.points);
                } else {
                    holder.mPoints.setText(item.points);
                }
            } else {
                holder.mPoints.setText("");
            }
            holder.mTime.setText(item.time);
            // 额外积分
            if (!"0".equals(item.extraPoints)) {
                holder.mExtraPoints.setVisibility(View.VISIBLE);
                holder.mExtraPoints.setText("+" + item.extraPoints);
                holder.mSubContent.setText(item.subContent);
            } else {
                holder.mExtraPoints.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds a holder the same way as a(View), without binding views.
     */
    private UserAlbumMsgViewHolder createHolderFromView(View view) {
        return new UserAlbumMsgViewHolder(view, false);
    }

    /**
     * Builds a holder the same way as a(ViewGroup), with its views bound.
     */
    private UserAlbumMsgViewHolder createHolderFromParent(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_points, parent, false);
        return new UserAlbumMsgViewHolder(v, true);
    }

    private void bindItemData(PointsRecord item, int position) {
        a(items, item, position);
    }

    private void bindItemAt(int position) {
        a(items, position);
    }

    private void rebindAll() {
        b(items);
    }
    
	@Override
	public final void b(int position) {
		super.b(position);
	}
	
	@Override
	public final void c(int position) {
		super.c(position);
	}

	@Override
	public final void d(int position) {
		super.d(position);
	}

	/**
	 * The row id is the position itself; for example, row 4 gets id 4.
	 */
	@Override
	public final long a(int position) {
		return position;
	}

	/**
	 * Holder for one points row; its six view fields are set only when isBindViews is true.
	 */
	public class UserAlbumMsgViewHolder extends UltimateRecyclerviewViewHolder {
		
		@Bind(R.id.id_points_item_image)
        ImageView mImage;
		@Bind(R.id.id_points_item_content)
		TextView mContent;
		@Bind(R.id.id_points_item_points)
		TextView mPoints;
		@Bind(R.id.id_points_item_extra_points)
		TextView mExtraPoints;
		@Bind(R.id.id_points_item_time)
		TextView mTime;
		@Bind(R.id.id_points_item_subContent)
		TextView mSubContent;
		
		public UserAlbumMsgViewHolder(View itemView, boolean isBindViews) {
			super(itemView);
			if (isBindViews) {
				ButterKnife.bind(this, itemView);
			}
			
		}

		@Override
		public final void a() {
			
		}

		@Override
		public final void b() {}
		
		/**
		 * Runs at garbage collection on the finalizer thread, not at a set time, and nulls the
		 * view fields through ButterKnife.
		 */
		@Override
		protected void finalize() throws Throwable {
			super.finalize();
			ButterKnife.unbind(this);
		}
	}

	/**
	 * Supplies no holder from this method.
	 */
	@Override
	public final RecyclerView.ViewHolder b() {
		return null;
	}

}
