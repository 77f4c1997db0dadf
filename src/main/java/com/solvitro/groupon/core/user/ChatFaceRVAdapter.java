/*
 * Supplies the cells of one emoji grid: one face image per stored path, plus one trailing delete
 * cell. The constructor copies the non-null entries of the path and name arrays into lists. The
 * inherited adapter calls the overrides to create holders and count items, and onBindViewHolder
 * either loads a face from the app assets through ImageLoader or shows the delete icon. A cell
 * gets a FaceClickListener carrying its position only if a click listener was set before that cell
 * was bound.
 */
package com.solvitro.groupon.core.user;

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

public final class ChatFaceRVAdapter extends ah {
    ArrayList<String> facePaths = new ArrayList<>();
    ArrayList<String> faceNames = new ArrayList<>();
    OnFaceClickListener clickListener;

    @Override
    public final RecyclerView.ViewHolder a(View customHeaderView) {
        return wrapHolder(customHeaderView);
    }

    @Override
    public final RecyclerView.ViewHolder a(ViewGroup parent) {
        return inflateHolder(parent);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFaceItem((FaceItemHolder) holder, position);
    }

    /**
     * Nulls are skipped, so a null entry in paths moves every later face down one position, and
     * the two lists can end up with different lengths.
     */
    public ChatFaceRVAdapter(String[] paths, String[] names) {
        for (String path : paths) {
            if (path != null) {
                facePaths.add(path);
            }
        }

        for (String name : names) {
            if (name != null) {
                faceNames.add(name);
            }
        }
    }

    /**
     * Only cells bound after this call get a click handler; cells that were already bound stay
     * without one.
     */
    public final void setClickListener(OnFaceClickListener listener) {
        clickListener = listener;
    }

    /**
     * Wraps an existing view without binding it, so itemFaceImg stays null for holders made this
     * way.
     */
    private FaceItemHolder wrapHolder(View customHeaderView) {
        return new FaceItemHolder(customHeaderView, false);
    }

    private FaceItemHolder inflateHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_face, parent, false);
        return new FaceItemHolder(view, true);
    }

    /**
     * One more than the number of paths, for the delete cell; 20 paths give 21 items.
     */
    @Override
    public final int a() {
        return facePaths.size() + 1;
    }

    @Override
    public final long a(int position) {
        return 0;
    }

    private void bindFaceItem(FaceItemHolder holder, final int position) {
        // Positions past the delete cell are left untouched.
        if (position < this.facePaths.size() + 1) {
            // the extra last cell is the delete key
            if (position == this.facePaths.size()) {
                holder.itemFaceImg.setImageResource(R.drawable.ic_chat_face_delete);
            } else {
                if (this.facePaths.get(position) != null) {
                    ImageLoader.getInstance().displayImage("assets://default/" + this.facePaths.get(position), holder.itemFaceImg);
                }
            }
            if (clickListener != null) {
                holder.itemFaceImg.setOnClickListener(new FaceClickListener(this, position));
            }
        }
    }

    /**
     * ButterKnife binding only runs when the flag is true, which is the case for inflated item
     * views.
     */
    public class FaceItemHolder extends ag {
        @Bind(R.id.item_face_img) ImageView itemFaceImg;

        public FaceItemHolder(View itemView, boolean onItemClickListener) {
            super(itemView);
            if (onItemClickListener) {
                ButterKnife.bind(this, itemView);
            }
        }
    }


    @Override
    public final RecyclerView.ViewHolder b() {
        return null;
    }

    @Override
    public final void c() {
    }

    /**
     * Callback for a chosen face, given as a page number, an index and a tip string.
     */
    public interface OnFaceClickListener {
        void onFaceSelected(int page, int idx, String tip);
    }
}
