/*
 * Shows a food note as a list with a start marker row, one row per note item and an end marker
 * row. Binding maps adapter position p to item p - 1 and picks the row content from the item's
 * type: 0 hides the picture, 1 loads a picture from its URL and 2 plays a video. Every row uses
 * one layout, and the marker views and the card are shown or hidden on each bind because holders
 * are reused.
 */
package com.solvitro.groupon.core.publish.foodnotes;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvitro.customer.R;
import com.solvitro.groupon.common.util.DensityUtil;
import com.solvitro.groupon.common.util.ImageLoader;
import com.solvitro.groupon.core.discover.ItemVideo.VideoCacheManager;
import com.solvitro.groupon.core.discover.ItemVideo.VideoPlayView;
import com.marshalchen.ultimaterecyclerview.ag;
import com.marshalchen.ultimaterecyclerview.ah;

import java.util.ArrayList;

public final class FoodNotesAdapter extends ah {

    private Context context;

    /**
     * Backs rows 1 to size; row p shows items.get(p - 1).
     */
    private ArrayList<FoodNotesItemBean> items = new ArrayList<>();

    /**
     * Replaced by a new VideoCacheManager on every addItems call.
     */
    private VideoCacheManager videoState;

    private FoodNotesAdapter(Context context) {
        super();
        this.context = context;
    }

    private void addItems(ArrayList<FoodNotesItemBean> list) {
        // Appends without clearing or checking for duplicates, so the same list added twice shows
        // each item twice; notifyDataSetChanged then rebinds every row.
        items.addAll(list);
        videoState = new VideoCacheManager();
        notifyDataSetChanged();
    }

    @Override
    public final void c() {
    }

    private FoodNotesHolder inflateFooterHolder(ViewGroup viewGroup) {
        // Builds a holder with type 0, the same way a(ViewGroup) does, so its views are bound.
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_food_notes, viewGroup, false);
        return new FoodNotesHolder(view, 0);
    }

    private FoodNotesHolder createFooterHolder(View view) {
        // Type -1 skips ButterKnife binding, so this holder's view fields stay null.
        return new FoodNotesHolder(view, -1);
    }

    // Position 0 shows the start marker, the last position the end marker; the items sit in between.
    private void bindHolder(FoodNotesHolder holder, int position) {
        if (position == 0) {
            holder.cardView.setVisibility(View.GONE);
            holder.start.setVisibility(View.VISIBLE);
            holder.end.setVisibility(View.GONE);
        }
        if (position > 0 && position < items.size() + 1) {
            holder.end.setVisibility(View.GONE);
            holder.start.setVisibility(View.GONE);
            holder.cardView.setVisibility(View.VISIBLE);
            // Type 0 hides the picture and any other type shows it at this point, but only type 1
            // loads a URL into it.
            if (items.get(position - 1).getType() == 0) {
                holder.foodNotesImageView.setVisibility(View.GONE);
            } else {
                holder.foodNotesImageView.setVisibility(View.VISIBLE);
            }
            if (items.get(position - 1).getType() == 1) {
                ImageLoader.getInstance().display(items.get(position - 1).getUrl(), holder.foodNotesImageView, R.drawable.icon_image_default);
            }
            if (items.get(position - 1).getType() == 2) {
                // The video view gets the full width and a height of 272 dp, converted to pixels
                // for this screen.
                holder.textureVideoView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(context, 272.0F)));
                holder.textureVideoView.setVisibility(View.VISIBLE);
                holder.foodNotesImageView.setVisibility(View.GONE);
                holder.textureVideoView.showFirstFrame(items.get(position - 1).getPath());
                holder.textureVideoView.setVideo(items.get(position - 1).getUrl(), false);
            } else {
                // A non-video row hides the video view, which a reused holder may still show from
                // an earlier video row.
                holder.textureVideoView.setVisibility(View.GONE);
                holder.foodNotesImageView.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(items.get(position - 1).getContent())) {
                holder.foodNotesTextView.setVisibility(View.GONE);
            } else {
                holder.foodNotesTextView.setVisibility(View.VISIBLE);
                holder.foodNotesTextView.setText(items.get(position - 1).getContent());
            }

        } else if (position == items.size() + 1) {
            holder.cardView.setVisibility(View.GONE);
            holder.end.setVisibility(View.VISIBLE);
            holder.start.setVisibility(View.GONE);
        }
    }

    @Override
    public final int a() {
        // Two more than the item count, for the start and end marker rows: 3 items give 5
        // positions, 0 to 4.
        return items.size() + 2;
    }

    @Override
    public final long a(int position) {
        return 0L;
    }

    @Override
    public final RecyclerView.ViewHolder b() {
        return null;
    }

    // Position 0 shows the start marker, the last position the end marker; the items sit in between.
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast and the field reads below need a holder built with type 0, because holders from
        // a(View) have null view fields.
        FoodNotesHolder foodNotesHolder = (FoodNotesHolder) holder;

        if (position == 0) {
            foodNotesHolder.cardView.setVisibility(View.GONE);
            foodNotesHolder.start.setVisibility(View.VISIBLE);
            foodNotesHolder.end.setVisibility(View.GONE);
        }
        // For 3 items, positions 1 to 3 pass this check and read items 0 to 2, while position 4
        // goes to the end-marker branch.
        if (position > 0 && position < items.size() + 1) {
            foodNotesHolder.end.setVisibility(View.GONE);
            foodNotesHolder.start.setVisibility(View.GONE);
            foodNotesHolder.cardView.setVisibility(View.VISIBLE);
            if (items.get(position - 1).getType() == 0) {
                foodNotesHolder.foodNotesImageView.setVisibility(View.GONE);
            } else {
                foodNotesHolder.foodNotesImageView.setVisibility(View.VISIBLE);
            }
            // Only type 1 loads a URL, with icon_image_default passed as the default drawable.
            if (items.get(position - 1).getType() == 1) {
                ImageLoader.getInstance().display(items.get(position - 1).getUrl(), foodNotesHolder.foodNotesImageView, R.drawable.icon_image_default);
            }
            if (items.get(position - 1).getType() == 2) {
                foodNotesHolder.textureVideoView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(context, 272.0F)));
                foodNotesHolder.textureVideoView.setVisibility(View.VISIBLE);
                foodNotesHolder.foodNotesImageView.setVisibility(View.GONE);
                // The first frame is drawn from the item's path, while the video itself is set
                // from its URL.
                foodNotesHolder.textureVideoView.showFirstFrame(items.get(position - 1).getPath());
                foodNotesHolder.textureVideoView.setVideo(items.get(position - 1).getUrl(), false);
            } else {
                // A reused holder may still show a video from an earlier row, so the video view is
                // hidden and the picture's visibility is set again, staying hidden for type 0.
                foodNotesHolder.textureVideoView.setVisibility(View.GONE);
                foodNotesHolder.foodNotesImageView.setVisibility(items.get(position - 1).getType() == 0 ? View.GONE : View.VISIBLE);
            }
            // TextUtils.isEmpty treats null and an empty string alike, so either one hides the
            // text view.
            if (TextUtils.isEmpty(items.get(position - 1).getContent())) {
                foodNotesHolder.foodNotesTextView.setVisibility(View.GONE);
            } else {
                foodNotesHolder.foodNotesTextView.setVisibility(View.VISIBLE);
                foodNotesHolder.foodNotesTextView.setText(items.get(position - 1).getContent());
            }

        } else if (position == items.size() + 1) {
            foodNotesHolder.cardView.setVisibility(View.GONE);
            foodNotesHolder.end.setVisibility(View.VISIBLE);
            foodNotesHolder.start.setVisibility(View.GONE);
        }

    }

    @Override
    public final RecyclerView.ViewHolder a(ViewGroup parent) {

        // Inflates without attaching to the parent, which RecyclerView does itself, and passes
        // type 0 so the views are bound.
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_food_notes, parent, false);
        return new FoodNotesHolder(view, 0);
    }

    @Override
    public final RecyclerView.ViewHolder a(View view) {
        // Wraps a view supplied from outside with type -1, so none of its views are bound.
        return new FoodNotesHolder(view, -1);
    }

    /**
     * One holder class serves both marker rows and item rows; its six fields are filled only when
     * it is built with type 0.
     */
    public class FoodNotesHolder extends ag {

        @Bind(R.id.iv_item_view_food_notes)
        ImageView foodNotesImageView;
        @Bind(R.id.tv_item_view_food_notes)
        TextView foodNotesTextView;
        @Bind(R.id.iv_food_notes_end)
        ImageView end;
        @Bind(R.id.iv_food_notes_start)
        ImageView start;
        @Bind(R.id.video_texture_view)
        VideoPlayView textureVideoView;
        @Bind(R.id.card_item)
        CardView cardView;

        public FoodNotesHolder(View itemView, int type) {
            super(itemView);
            if (type == 0) {
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
