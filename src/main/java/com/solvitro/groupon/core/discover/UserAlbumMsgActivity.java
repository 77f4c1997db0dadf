/*
 * Shows a paged list of share messages in a recycler view. onCreate binds views, asks ShareApi for
 * the current page and sets up the list with an adapter, a loading-more footer, a load-more
 * listener and an item click listener. Results come back through onResponse, which fills the
 * shared msgs list and notifies the adapter, and the adapter reads msgs straight from the outer
 * activity. loadMore and page carry the paging state: one picks append or replace, the other is
 * stepped back when request 5657 fails.
 */
package com.solvitro.groupon.core.discover;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseActivity;
import com.solvitro.groupon.base.Constants;
import com.solvitro.groupon.common.util.ImageLoader;
import com.solvitro.groupon.core.ResponseListener;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.ag;
import com.marshalchen.ultimaterecyclerview.ah;
import com.marshalchen.ultimaterecyclerview.e_2;

import java.util.ArrayList;

public class UserAlbumMsgActivity extends BaseActivity {
    @Bind(R.id.user_album_msg_recyclerview)
    UltimateRecyclerView mRecyclerView;

    /**
     * Created after the first page request is sent, so a response can arrive while it is still
     * null; onResponse checks for that.
     */
    private NotifyMsgAdpater adapter;

    /**
     * When true, a successful page is appended to msgs instead of replacing it, and a failed page
     * rolls page back.
     */
    boolean loadMore = false;

    /**
     * Written in onResponse and read by the inner adapter through the outer instance, so the row
     * count and row contents follow this list.
     */
    ArrayList<ShareApi.ShareMessage> msgs = new ArrayList<>();

    /**
     * Page number sent with each messages request, starting at 1.
     */
    int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_album_msg);
        // Binding has to come first: mRecyclerView is null until this call, and every list setup
        // step below uses it.
        ButterKnife.bind(this);

        ShareApi.getInstance().requestShareMessages(this, page);

        bindRecyclerView(mRecyclerView);
        mRecyclerView.a(new LinearLayoutManager(this));
        adapter = new NotifyMsgAdpater();
        mRecyclerView.a(adapter);
        // Inflated against the list's b for layout parameters but not attached; the adapter
        // receives it through c.
        View loadmoreView = getLayoutInflater().inflate(R.layout.view_loading_more, mRecyclerView.b, false);
        adapter.c(loadmoreView);
        mRecyclerView.a(new UserAlbumLoadMoreListener(this));
        mRecyclerView.a(new e_2(mRecyclerView.b, new UserAlbumItemClickListener(this)));
    }

    /**
     * Repeats onCreate's setup step for step, sending a new page request and replacing the
     * adapter; it needs the views bound first.
     */
    private void initAnimations() {
        ShareApi.getInstance().requestShareMessages(this, page);

        bindRecyclerView(mRecyclerView);
        mRecyclerView.a(new LinearLayoutManager(this));
        adapter = new NotifyMsgAdpater();
        mRecyclerView.a(adapter);
        View loadmoreView = getLayoutInflater().inflate(R.layout.view_loading_more, mRecyclerView.b, false);
        adapter.c(loadmoreView);
        mRecyclerView.a(new UserAlbumLoadMoreListener(this));
        mRecyclerView.a(new e_2(mRecyclerView.b, new UserAlbumItemClickListener(this)));
    }

    @OnClick(R.id.user_album_msg_back)
    public void onClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        ShareApi.getInstance().releaseInstance();
    }

    @Override
    public final void onResponse(ResponseListener.Response resp) {
        super.onResponse(resp);
        // Any non-zero code counts as a failure: the server message is shown as a toast and msgs
        // is left as it was.
        if (resp.code != 0) {
            // A failed next page steps page back, so the next load-more asks for it again.
            if (loadMore && resp.requestId == 5657) {
                page--;
            }
            Toast.makeText(this, resp.message, Toast.LENGTH_SHORT).show();
        } else {
            // On success only request id 5657 is handled; other ids get just the base class's
            // handling.
            switch (resp.requestId) {
                case 5657:
                    ShareApi.ShareMessagesResponse result = (ShareApi.ShareMessagesResponse) resp.data;
                    // Example: with 10 messages held and loadMore true, a page of 10 gives 20
                    // rows; with loadMore false the list is cleared first, so it holds just the
                    // new 10.
                    if (loadMore) {
                        msgs.addAll(result.messages);
                    } else {
                        msgs.clear();
                        msgs.addAll(result.messages);
                    }

                    // fewer than a full page means there is nothing more to load
                    if (result.messages.size() < 10) {
                        mRecyclerView.j();
                    } else {
                        mRecyclerView.h();
                    }

                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    /**
     * Supplies rows from msgs: a(ViewGroup) inflates and binds a message row, a(View) wraps a
     * given view without binding, a() gives the row count and a(int) uses the position as the id.
     */
    public final class NotifyMsgAdpater extends ah {

        @Override
        public final RecyclerView.ViewHolder a(View parent) {
            return new NotifyMsgHolder(parent, false);
        }

        @Override
        public final RecyclerView.ViewHolder a(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_album_msg, parent, false);
            return new NotifyMsgHolder(view, true);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final NotifyMsgHolder itemHolder = (NotifyMsgHolder) holder;
            // Positions at or past msgs.size() are skipped, so a holder at such a position keeps
            // whatever it showed before.
            if (msgs != null && msgs.size() > 0 && position < msgs.size()) {

                final ShareApi.ShareMessage item = msgs.get(position);

                ImageLoader.getInstance().display(item.fromUserAvatar, itemHolder.userMsgNotifyImage,
                        R.drawable.ic_default_head_icon, 100);

                itemHolder.userAlbumMsgContent.setText(item.messageContent);

                ImageLoader.getInstance().display(item.imageUrl, itemHolder.userAlbumMsgContentImage,
                        R.drawable.icon_default_bg_c);

                itemHolder.userAlbumMsgTime.setText(item.date);

                itemHolder.userMsgNotifyItemTitle.setText(item.fromUserName);

                // The level string is parsed and shifted down by one to index the icon table:
                // level "1" uses index 0, "3" uses index 2. A non-numeric level throws
                // NumberFormatException, and "0" gives index -1, which is out of bounds.
                itemHolder.userLevel.setImageResource(Constants.USER_LEVEL_ICONS[
                        Integer.parseInt(item.fromUserLevel) - 1]);
            }
        }

        private NotifyMsgHolder createHeaderHolder(View parent) {
            return new NotifyMsgHolder(parent, false);
        }

        private NotifyMsgHolder createItemHolder(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_album_msg, parent, false);
            return new NotifyMsgHolder(view, true);
        }

        @Override
        public final int a() {
            if (msgs != null && msgs.size() > 0) {
                return msgs.size();
            }
            return 0;
        }

        @Override
        public final long a(int position) {
            // Ids are positions, so after a replace the same id can stand for a different message.
            return position;
        }

        /**
         * Same row filling as onBindViewHolder, with the same position guard and level index rule.
         */
        private void bindItem(NotifyMsgHolder itemHolder, int position) {
            if (msgs != null && msgs.size() > 0 && position < msgs.size()) {

                final ShareApi.ShareMessage item = msgs.get(position);

                ImageLoader.getInstance().display(item.fromUserAvatar, itemHolder.userMsgNotifyImage,
                        R.drawable.ic_default_head_icon, 100);

                itemHolder.userAlbumMsgContent.setText(item.messageContent);

                ImageLoader.getInstance().display(item.imageUrl, itemHolder.userAlbumMsgContentImage,
                        R.drawable.icon_default_bg_c);

                itemHolder.userAlbumMsgTime.setText(item.date);

                itemHolder.userMsgNotifyItemTitle.setText(item.fromUserName);

                itemHolder.userLevel.setImageResource(Constants.USER_LEVEL_ICONS[
                        Integer.parseInt(item.fromUserLevel) - 1]);
            }
        }

        @Override
        public final RecyclerView.ViewHolder b() {
            return null;
        }

        /**
         * Holders made with isItem false skip ButterKnife binding, so all six view fields stay
         * null for them.
         */
        public class NotifyMsgHolder extends ag {

            @Bind(R.id.user_msg_notify_image)
            ImageView userMsgNotifyImage;
            @Bind(R.id.user_msg_notify_item_title)
            TextView userMsgNotifyItemTitle;
            @Bind(R.id.user_album_msg_content)
            TextView userAlbumMsgContent;
            @Bind(R.id.user_album_msg_time)
            TextView userAlbumMsgTime;
            @Bind(R.id.user_album_msg_content_image)
            ImageView userAlbumMsgContentImage;
            @Bind(R.id.user_album_msg_level)
            ImageView userLevel;

            public NotifyMsgHolder(View itemView, boolean isItem) {
                super(itemView);
                if (isItem) ButterKnife.bind(this, itemView);
            }
        }

        @Override
        public final void c() {

        }

        @Override
        protected final void finalize() throws Throwable {
            super.finalize();
            ButterKnife.unbind(this);
        }
    }
}
