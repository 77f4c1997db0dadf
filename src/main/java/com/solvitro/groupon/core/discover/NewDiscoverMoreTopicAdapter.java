/*
 * Lists topics in a recycler view, each row showing an image, the title between '#' marks and a
 * share count. setTopics replaces the contents of the one list this adapter owns, and addTopics
 * appends a further page to it; both refresh the whole view. onBindViewHolder reads that list by
 * position. Clicks go through a handler made from this adapter and the row position, and listener
 * holds the callback set from outside.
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
import com.solvitro.groupon.core.discover.share.TopicFeed;
import com.marshalchen.ultimaterecyclerview.ag;
import com.marshalchen.ultimaterecyclerview.ah;

import java.util.ArrayList;

final public class NewDiscoverMoreTopicAdapter extends ah {

    private Context context;
    ArrayList<TopicFeed.TopicItem> topics = new ArrayList<>();

    OnTopicClickListener listener;


    public NewDiscoverMoreTopicAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the items into the adapter's own list, so the caller's list can change later without
     * touching the rows; a null argument makes addAll throw.
     */
    public final void setTopics(ArrayList<TopicFeed.TopicItem> topics) {
        if (this.topics != null) {
            this.topics.clear();
            this.topics.addAll(topics);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends in order after the current items: 10 held plus 10 new gives 20 rows, and duplicates
     * are kept as they come.
     */
    public final void addTopics(ArrayList<TopicFeed.TopicItem> topics) {
        if (this.topics != null) {
            for (int i = 0; i < topics.size(); i++) {
                this.topics.add(topics.get(i));
            }
        }
        notifyDataSetChanged();

    }

    public final void setOnTopicClickListener(OnTopicClickListener listener) {
        this.listener = listener;
    }

    private MoreTopicViewHolder createViewHolderFromView(View view) {
        return new MoreTopicViewHolder(view, -1);
    }

    private MoreTopicViewHolder createViewHolderFromGroup(ViewGroup parent) {
        return new MoreTopicViewHolder(LayoutInflater.from(context).inflate(R.layout.item_more_topic, parent, false), 1);
    }

    @Override
    public final int a() {
        // Guarded for null so the count is 0 rather than a crash.
        return topics != null ? topics.size() : 0;
    }

    @Override
    public final long a(int i) {
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MoreTopicViewHolder holder = (MoreTopicViewHolder) viewHolder;
        bindMoreTopic(holder, i);

    }

    private void bindMoreTopic(MoreTopicViewHolder holder, final int i) {
        // Out-of-range positions are skipped and leave the holder as it was.
        if (0 <= i && i < a()) {
            holder.textViewTopicTitle.setText("#" + topics.get(i).title + "#");
            // A share count of 12 shows as "12条内容".
            holder.textViewTopicCount.setText(topics.get(i).shareCount + "条内容");

            ImageLoader.getInstance().display(topics.get(i).smallImage, holder.imageViewMoreTopic, R.drawable.icon_default_bg_c);

            // A fresh handler per bind captures the position this holder shows now.
            holder.relativeLayoutMoreTopic.setOnClickListener(new DiscoverMoreTopicItemClickListener(this, i));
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

    public class MoreTopicViewHolder extends ag {
        @Bind(R.id.rl_more_topic)
        RelativeLayout relativeLayoutMoreTopic;

        @Bind(R.id.iv_more_topic)
        ImageView imageViewMoreTopic;

        @Bind(R.id.tv_more_topic_title)
        TextView textViewTopicTitle;

        @Bind(R.id.tv_more_topic_count)
        TextView textViewTopicCount;

        public MoreTopicViewHolder(View view,int flag) {
            super(view);
            // With flag -1 the four view fields stay null.
            if(flag != -1){
                ButterKnife.bind(this, view);
            }
        }
    }

    public interface OnTopicClickListener {
        public void onTopicClick(String topicId);
    }
}
