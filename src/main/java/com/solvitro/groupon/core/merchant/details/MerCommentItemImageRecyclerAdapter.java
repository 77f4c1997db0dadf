/*
 * Feeds the image URLs of one comment into a recycler list, one image view per item. setImages
 * replaces the list and notifies, the count override reports its size, and onBindViewHolder hands
 * each URL with a default drawable to ImageLoader. Holders built by inflateHolder get their image
 * view bound, but holders that wrap an existing view do not.
 */
package com.solvitro.groupon.core.merchant.details;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvitro.customer.R;
import com.solvitro.groupon.common.util.ImageLoader;
import com.marshalchen.ultimaterecyclerview.ag;
import com.marshalchen.ultimaterecyclerview.ah;

import java.util.ArrayList;
import java.util.List;

/**
 * 晒单评论里图片的显示adapter
 */
public final class MerCommentItemImageRecyclerAdapter extends ah {

  /**
   * Starts empty, so the count is 0 before setImages is first called.
   */
  private ArrayList<String> images = new ArrayList<>();

  /**
   * Passes false, so ButterKnife never binds this holder and its image view stays null; such a
   * holder must not reach bindImage.
   */
  private MerCommentItemImageHolder wrapHolder(View view) {
    return new MerCommentItemImageHolder(view, false);
  }

  /**
   * 给父容器填充评论图片布局
   */
  private MerCommentItemImageHolder inflateHolder(ViewGroup parent) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View view = inflater.inflate(R.layout.item_mer_comment_images_layout, parent, false);
    return new MerCommentItemImageHolder(view, true);
  }

  @Override
  public final int a() {
    // Returns the list size, or 0 when the list is null or empty.
    return (images != null && images.size() > 0) ? images.size() : 0;
  }

  @Override
  public final long a(int position) {
    // The position itself serves as the item id, so an id identifies the same image only while the
    // list order is unchanged.
    return position;
  }

  @Override
  public final void c() {

  }


  @Override
  public final RecyclerView.ViewHolder a(ViewGroup parent) {
    return inflateHolder(parent);
  }

  @Override
  public final RecyclerView.ViewHolder a(View view) {
    return wrapHolder(view);
  }

  @Override
  public final RecyclerView.ViewHolder b() {
    return null;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast requires a MerCommentItemImageHolder, which is what both holder factory overrides
    // return.
    MerCommentItemImageHolder merCommentItemImage = (MerCommentItemImageHolder) holder;
    bindImage(merCommentItemImage, position);
  }

  public class MerCommentItemImageHolder extends ag {
    @Bind(R.id.mer_comm_gridview_item_image) ImageView merCommGridviewItemImage;

    public MerCommentItemImageHolder(View view, boolean inflate) {
      super(view);
      if (inflate) ButterKnife.bind(this, view);
    }
  }

  /**
   * Copies the elements into the adapter's own list, so later changes to the caller's list are not
   * seen; a null argument throws from addAll. The elements must be strings, since bindImage reads
   * them as such.
   */
  public final void setImages(List images) {
    if (this.images == null) {
      this.images = new ArrayList<String>();
    }
    this.images.clear();
    this.images.addAll(images);
    this.notifyDataSetChanged();
  }

  private void bindImage(MerCommentItemImageHolder merCommentItemImage, int position) {
    if (images != null && images.size() > 0) {
      // The URL at this position goes to ImageLoader together with the holder's image view and a
      // default drawable.
      ImageLoader.getInstance().displayImage(images.get(position), merCommentItemImage.merCommGridviewItemImage, R.drawable.icon_default_bg_c);
    }
  }
}
