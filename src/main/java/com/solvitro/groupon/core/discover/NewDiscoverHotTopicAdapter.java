/*
 * Feeds a list of topics to a recycler view, one row per topic, showing an image and the title
 * framed by '#'. setTopics installs the list and refreshes the view. onBindViewHolder looks up the
 * row's topic by position and gives the row a click handler built from this adapter and that
 * position, while listener holds the callback set from outside. Rows made from a ready view get a
 * holder flagged -1, which skips field binding.
 */
package com.solvitro.groupon.core.discover;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvitro.customer.R;
import com.solvitro.groupon.common.util.ImageLoader;
import com.solvitro.groupon.core.discover.share.DiscoverFeed;
import com.marshalchen.ultimaterecyclerview.ag;
import com.marshalchen.ultimaterecyclerview.ah;

import java.util.ArrayList;

final public class NewDiscoverHotTopicAdapter extends ah {
    private Context context;
    ArrayList<DiscoverFeed.ShareTopic> topics = new ArrayList<>();

    OnTopicClickListener listener;
    public NewDiscoverHotTopicAdapter(Context context) {
        this.context = context;
    }

    /**
     * Takes the caller's list itself rather than a copy, emptying the old one first when the new
     * one is non-null; null is accepted and makes a() report zero rows.
     */
    public final void setTopics(ArrayList<DiscoverFeed.ShareTopic> topics) {
        if (topics != null) {
            this.topics.clear();
        }
        this.topics = topics;
        notifyDataSetChanged();
    }

    public final void setOnTopicClickListener(OnTopicClickListener listener) {
        this.listener = listener;
    }

    private HotTopicViewHolder createViewHolderFromView(View view) {
        return new HotTopicViewHolder(view,-1);
    }

    private HotTopicViewHolder createViewHolderFromGroup(ViewGroup parent) {
        return new HotTopicViewHolder(LayoutInflater.from(context).inflate(R.layout.item_new_discover_hot_topic, parent, false),1);
    }

    @Override
    public final int a() {
        return topics != null ? topics.size() : 0;
    }

    @Override
    public final long a(int i) {
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        HotTopicViewHolder holder = (HotTopicViewHolder) viewHolder;
        bindHotTopic(holder, i);
    }

    private void bindHotTopic(HotTopicViewHolder holder, final int i) {
        // Positions outside the list leave the holder untouched, so a recycled row keeps whatever
        // it showed before.
        if (0 <= i && i < a()) {
            ImageLoader.getInstance().display(topics.get(i).smallImage, holder.imageViewHotTopic, R.drawable.icon_default_bg_c);
            // A title of Food becomes "#Food#".
            holder.textViewHotTopic.setText(new StringBuilder("#").append(topics.get(i).title).append("#"));

            // A new handler is made on each bind so it carries the position this holder now shows.
            holder.relativeLayoutHotTopic.setOnClickListener(new DiscoverHotTopicItemClickListener(this, i));
        }
    }

    @Override
    public final RecyclerView.ViewHolder a(View view) {
        return createViewHolderFromView(view);
    }

    @Override
    public final RecyclerView.ViewHolder a(ViewGroup parent) {
        return createViewHolderFromGroup(parent);
    }

    @Override
    public final void c() {
    }

    @Override
    public final RecyclerView.ViewHolder b() {
        return null;
    }

    public class HotTopicViewHolder extends ag {
        @Bind(R.id.rl_item_new_discover_hot_topic)
        RelativeLayout relativeLayoutHotTopic;

        @Bind(R.id.tv_new_discover_hot_topic)
        TextView textViewHotTopic;

        @Bind(R.id.iv_new_discover_hot_topic)
        ImageView imageViewHotTopic;

        public HotTopicViewHolder(View view,int type) {
            super(view);
            // Flag -1 leaves the three view fields null; any other flag fills them from the view.
            if(type != -1) {
                ButterKnife.bind(this, view);
            }
        }
    }

    public interface OnTopicClickListener {
        public void onTopicClick(String topicId);
    }
}
