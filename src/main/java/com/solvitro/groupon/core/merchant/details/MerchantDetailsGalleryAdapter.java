/*
 * Shows image URLs in a RecyclerView, one ImageView per row. Each image is loaded through the
 * shared ImageLoader, and each row gets a click listener that carries its position. The row count
 * is the size of the public imageUrls list, so code that changes that list must call
 * notifyDataSetChanged for the rows to match.
 */
package com.solvitro.groupon.core.merchant.details;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvitro.customer.R;
import com.solvitro.groupon.common.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public final class MerchantDetailsGalleryAdapter extends RecyclerView.Adapter{

    Context context;
    public LayoutInflater inflater ;
    public ArrayList<String> imageUrls = new ArrayList<String>();

    public static class GalleryItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.id_mer_cmm_image)
        ImageView merCmmImg;
        /**
         * This field hides the base class's itemView field, though the constructor stores the same
         * view in it.
         */
        View itemView;

        public GalleryItemViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    public MerchantDetailsGalleryAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    private void setImages(List<String> datas)
    {
        this.imageUrls.clear();
        this.imageUrls.addAll(datas);
        this.notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.imageUrls.size();
    }


    private GalleryItemViewHolder createHolder(ViewGroup parent) {
            View itemView = inflater.inflate(
                    R.layout.adapter_item_merchant_gallery, parent, false);
            return new GalleryItemViewHolder(itemView);
    }

    private void bindImage(GalleryItemViewHolder holder, int position) {
        ImageLoader.getInstance().displayImage(imageUrls.get(position), holder.merCmmImg);
        // A new listener is created on each bind with the current position, so a recycled row does
        // not keep the position from its previous use.
        holder.itemView.setOnClickListener(new GalleryImageClickListener(this,position));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // The cast holds because onCreateViewHolder builds only GalleryItemViewHolder rows,
            // whatever view type is passed.
            bindImage((GalleryItemViewHolder) viewHolder, position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int eventType) {
            GalleryItemViewHolder holder = createHolder(viewGroup);
            return holder;
    }
}
