/*
 * Adapter subclass of ah whose overrides bind nothing: each one either has an empty body or
 * returns null or 0. It also holds a nested holder that can bind its views through ButterKnife,
 * and two static factories that return null instead of a holder.
 */
package com.solvitro.groupon.core.user.album;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.marshalchen.ultimaterecyclerview.ag;
import com.marshalchen.ultimaterecyclerview.ah;

public final class AlbumAdapter extends ah {

    @Override
    public final void c() {

    }

    @Override
    public final RecyclerView.ViewHolder a(View parent) {
        return null;
    }

    @Override
    public final RecyclerView.ViewHolder b() {
        return null;
    }

    @Override
    public final RecyclerView.ViewHolder a(ViewGroup parent) {
        return null;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public final int a() {
        return 0;
    }

    @Override
    public final long a(int position) {
        return 0;
    }

    /**
     * Holder for one album row. The bind flag decides whether ButterKnife fills its annotated
     * fields from itemView, so a holder built with false keeps those fields unset.
     */
    public final class AlbumViewHolder extends ag {

        private AlbumViewHolder(View itemView, boolean bind) {
            super(itemView);
            if (bind)
                ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Returns null rather than a holder, like createAlbumViewHolder below.
     */
    private static AlbumViewHolder createEmptyAlbumViewHolder() {
        return null;
    }


    private static AlbumViewHolder createAlbumViewHolder() {
        return null;
    }

    private static void clearCache() {

    }
}
