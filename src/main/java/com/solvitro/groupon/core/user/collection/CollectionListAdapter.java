/*
 * Holds the rows of the collection list and draws each one as either a merchant or an article
 * card, with a checkbox shown when edit mode is on. The fragment fills items, reads and writes
 * selectedPositions, and switches edit mode through setEditMode, which redraws every row. Each row
 * gets two click listeners, built with the adapter, its item or holder, and its position. The
 * selection records positions as strings so that bindItem can tick the matching rows.
 */
package com.solvitro.groupon.core.user.collection;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvitro.customer.R;
import com.solvitro.groupon.common.bean.response.MerchantItemData;
import com.solvitro.groupon.common.util.ImageLoader;
import com.marshalchen.ultimaterecyclerview.ag;
import com.marshalchen.ultimaterecyclerview.ah;

import java.util.ArrayList;
import java.util.List;

public final class CollectionListAdapter extends ah {
  public List<MerchantItemData> items = new ArrayList<>();
  /**
   * Holds row indexes, not ids, stored as strings. They match rows only as currently laid out, and
   * the fragment clears them whenever edit mode ends.
   */
  public ArrayList<String> selectedPositions = new ArrayList<>();
  public Context context;
  private boolean editMode = false;
  public CollectionListAdapter(Context context) {
    this.context = context;
  }

  public class UserAlbumMsgViewHolder extends ag {

    @Bind(R.id.id_collection_item_image)
    ImageView mMerchantImage;
    @Bind(R.id.id_collection_item_name)
    TextView mMerchantName;
    @Bind(R.id.id_collection_item_price)
    TextView mPrice;
    @Bind(R.id.id_collection_item_stars)
    RatingBar mMerchantStars;
    @Bind(R.id.id_collection_item_comm)
    TextView mComm;
    @Bind(R.id.id_collection_container)
    View mCollectionContainer;
    @Bind(R.id.id_collection_item_checkbox)
    CheckBox mCheckBox;
    @Bind(R.id.id_collection_item_touch_view)
    View mCheckTouchview;
    @Bind(R.id.collection_item_content)
    TextView mActicleContent;
    @Bind(R.id.collection_item_collection)
    TextView mCollection;
    @Bind(R.id.collection_item_comment)
    TextView mComment;
    @Bind(R.id.collection_item_time)
    TextView mTime;

    /**
     * With AutoBinding false, as newHolder passes, the view fields are not bound and stay null.
     */
    public UserAlbumMsgViewHolder(View itemView, boolean AutoBinding) {
      super(itemView);
      if (AutoBinding) {
        ButterKnife.bind(this, itemView);
      }
    }

    @Override
    protected void finalize() throws Throwable {
      super.finalize();
      ButterKnife.unbind(this);
    }

    @Override
    public final void a() {

    }

    @Override
    public final void b() {

    }
  }

  @Override
  public RecyclerView.ViewHolder a(ViewGroup parent) {
    return newHolderFromGroup(parent);
  }

  @Override
  public RecyclerView.ViewHolder b() {
    return null;
  }

  @Override
  public int a() {
    return items.size();
  }

  @Override
  public long a(int position) {
    return position;
  }

  @Override
  public RecyclerView.ViewHolder a(View view) {
    return newHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindItem((UserAlbumMsgViewHolder) holder, position);
  }

  private UserAlbumMsgViewHolder newHolder(View v) {
    return new UserAlbumMsgViewHolder(v, false);
  }

  private UserAlbumMsgViewHolder newHolderFromGroup(ViewGroup parent) {
    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_collection,
        parent, false);
    UserAlbumMsgViewHolder vh = new UserAlbumMsgViewHolder(v, true);
    return vh;
  }

  private void bindItem(final UserAlbumMsgViewHolder holder, final int position) {
    // Positions not backed by items are skipped, leaving the holder as it was.
    if (position < getItemCount() && position < items.size()) {
      final MerchantItemData item = items.get(position);
      // type 1 is a merchant, everything else an article
      if (item.type == 1) {
        holder.mMerchantStars.setVisibility(View.VISIBLE);
        holder.mPrice.setVisibility(View.VISIBLE);
        holder.mComm.setVisibility(View.VISIBLE);
        holder.mActicleContent.setVisibility(View.GONE);
        holder.mComment.setVisibility(View.GONE);
        holder.mCollection.setVisibility(View.GONE);
        holder.mTime.setVisibility(View.GONE);
        // Merchants load coverImage plainly, while articles below load smallImage through the
        // styled loader with a default drawable.
        ImageLoader.getInstance().loadImage(item.coverImage, holder.mMerchantImage, 0);
        holder.mMerchantName.setText(item.merchantName);
        holder.mMerchantStars.setRating(Float.valueOf(item.avgRating));
        holder.mPrice.setText("人均￥" + item.avgPrice);
        holder.mComm.setText("口味：" + item.avgScore + "  环境：" + item.avgRating + "  服务："
            + item.avgRating);
      } else {
        holder.mMerchantStars.setVisibility(View.GONE);
        holder.mPrice.setVisibility(View.GONE);
        holder.mComm.setVisibility(View.GONE);
        holder.mActicleContent.setVisibility(View.VISIBLE);
        holder.mComment.setVisibility(View.VISIBLE);
        holder.mCollection.setVisibility(View.VISIBLE);
        holder.mTime.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().loadStyledImage(item.smallImage, holder.mMerchantImage, R.drawable.icon_default_bg_c, 6);
        holder.mMerchantName.setText(item.title);
        holder.mActicleContent.setText(item.desc);
        holder.mComment.setText(item.viewCount);
        holder.mCollection.setText(item.praiseCount);
        holder.mTime.setText(item.startTime);
      }
      // Listeners are replaced on every bind because holders are reused across positions; each one
      // captures the position at bind time.
      holder.mCollectionContainer.setOnClickListener(
          new CollectionListItemClickListener(this, item, position));
      if (editMode) {
        holder.mCheckBox.setVisibility(View.VISIBLE);
        // The checked state is set from the selection on every bind, since a reused holder may
        // still show a previous row's tick. E.g. with "1" selected, only row 1 is ticked.
        holder.mCheckBox.setChecked(false);
        holder.mCheckTouchview.setVisibility(View.VISIBLE);
        if (selectedPositions.contains(String.valueOf(position))) {
          holder.mCheckBox.setChecked(true);
        } else {
          holder.mCheckBox.setChecked(false);
        }
      } else {
        // Outside edit mode the checkbox and its touch overlay are hidden, but the overlay still
        // gets its listener below.
        holder.mCheckBox.setVisibility(View.GONE);
        holder.mCheckTouchview.setVisibility(View.GONE);
      }
      holder.mCheckTouchview.setOnClickListener(
          new CollectionListCheckListener(this, holder, position));
    }
  }

  private void addItem(MerchantItemData data, int position) {
    a(items, data, position);
  }

  private void removeItem(int position) {
    a(items, position);
  }

  private void refreshSelection() {
    b(items);
  }

  @Override
  public void b(int position) {
    super.b(position);
  }

  @Override
  public void c(int position) {
    super.c(position);
  }

  @Override
  public void d(int position) {
    super.d(position);
  }

  @Override
  public void c() {

  }

  /**
   * Redraws every row so the checkboxes appear or vanish at once; the selection is left untouched.
   */
  public void setEditMode(boolean mode) {
    editMode = mode;
    notifyDataSetChanged();
  }
}
