/*
 * Feeds comment records to a RecyclerView through the ah base class, with rows in this order: a
 * slot counted whenever i is non-null, an optional header view, the comments, and an optional "no
 * more" footer. The mutators setItems, appendItems, mergeItems and prependItem first change the
 * comments list and then send range notifications. Those notifications are offset past the leading
 * slots by the same arithmetic that getItemViewType and bindItem use to map positions. The holder
 * factory builds a CommentViewHolder for the code from h(), and bindItem hands each record to that
 * holder's CommentNormalItem. setHeader and setNoMore only set fields and send no notification.
 */
package com.solvitro.groupon.core.merchant.theme.comment;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvitro.customer.R;
import com.marshalchen.ultimaterecyclerview.ag;
import com.marshalchen.ultimaterecyclerview.ah;

import java.util.ArrayList;
import java.util.LinkedList;

public final class CommentAdapter extends ah {

    /**
     * View-type codes shared by getItemViewType and CommentViewHolder; with TYPE_DEFAULT the
     * holder builds no sub-holder at all.
     */
    public static final int TYPE_DEFAULT = -1;
    public static final int TYPE_NORMAL = 0x101;
    public static final int TYPE_HEADER = 0x102;

    public static final int FOOTER_TYPE_NO_MORE = 0x103;

    //评价信息
    public LinkedList<CommentPage.CommentData> comments;

    /**
     * When true, the last position is the "no more" footer, and a() counts one extra row for it.
     */
    private boolean footerShowNoMore = false;
    /**
     * The header occupies the slot right after i's slot; every TYPE_HEADER holder wraps this same
     * instance rather than an inflated view.
     */
    private View headerView;
    /**
     * Handed to every TYPE_NORMAL holder's CommentNormalItem; while it is null, row clicks reach
     * no one.
     */
    private CommentNormalItem.CommentClickListener itemListener;

    /**
     * 构造函数
     *
     * @param itemListener
     */
    public CommentAdapter(CommentNormalItem.CommentClickListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * 设置列表元素
     *
     * @param data
     */
    public final void setItems(ArrayList data) {
        // Replaces the whole list. The first comment sits past the i slot and the header, so with
        // both present the comments start at adapter position 2.
        if (data != null && data.size() != 0) {
            if (comments == null) {
                comments = new LinkedList();
            }

            int startPos = 0;

            if (this.i != null) {
                ++startPos;
            }

            if (headerView != null) {
                ++startPos;
            }

            // Old rows are reported removed before the list is cleared, then the new rows are
            // reported inserted at the same start position.
            if (comments != null && comments.size() > 0) {
                this.notifyItemRangeRemoved(startPos, comments.size());
                this.notifyItemRangeChanged(startPos, this.getItemCount());
                comments.clear();
            }
            comments.addAll(data);
            this.notifyItemRangeInserted(startPos, data.size());
        } else {
            // With null or empty data, the stored comments stay untouched and only one removal at
            // index getItemCount() is notified.
            this.notifyItemRemoved(this.getItemCount());
        }
    }

    /**
     * 在尾部加入元素
     *
     * @param data
     */
    public final void appendItems(ArrayList data) {
        if (comments == null) {
            comments = new LinkedList();
        }
        // New rows go right after the last comment, shifted past the i slot and header; for
        // example, 3 comments with a header and non-null i give 5.
        int startAt = comments.size();
        if (i != null) {
            ++startAt;
        }
        if (headerView != null) {
            ++startAt;
        }

        // data must be non-null. An empty list adds no rows and only notifies the footer position,
        // as inserted when footerShowNoMore is set and as removed otherwise.
        if (data.size() > 0) {
            comments.addAll(data);
            this.notifyItemRangeInserted(startAt, data.size());
        } else {
            if (footerShowNoMore) {
                this.notifyItemInserted(this.getItemCount());
            } else {
                this.notifyItemRemoved(this.getItemCount());
            }
        }

    }

    /**
     * 拼接元素
     *
     * @param data
     */
    public final void mergeItems(ArrayList data) {
        if (comments == null) {
            comments = new LinkedList();
        }
        int startPos = 0;
        // count is taken before the old comments are appended to data, so only the new rows are
        // notified. The caller's list is modified as a side effect. For example, 2 new over 3 old
        // leaves 5 comments and reports 2 rows inserted at the first comment position.
        int count = data.size();
        data.addAll(comments);
        comments.clear();
        comments.addAll(data);
        if (this.i != null) {
            startPos = 1;
        }
        if (headerView != null) {
            ++startPos;
        }
        this.notifyItemRangeInserted(startPos, count);
    }

    /**
     * 在头部插入元素
     *
     * @param data
     */
    public final void prependItem(CommentPage.CommentData data) {
        if (comments == null) {
            comments = new LinkedList();
        }
        int insertPos = 0;
        if (this.i != null) {
            ++insertPos;
        }
        if (headerView != null) {
            ++insertPos;
        }
        comments.addFirst(data);
        // The new head comment is reported at position 0, 1 or 2, depending on whether i and the
        // header are present.
        this.notifyItemInserted(insertPos);
    }

    /**
     * 返回最基础的"ViewHolder"类型对象
     *
     * @param view
     * @return
     */
    private CommentViewHolder newDefaultHolder(View view) {
        // TYPE_DEFAULT makes the holder create neither a CommentNormalItem nor a FooterViewHolder.
        return new CommentViewHolder(view, CommentAdapter.TYPE_DEFAULT);
    }

    /**
     * 按当前类型创建ViewHolder
     *
     * @param parent
     * @return
     */
    private CommentViewHolder newHolder(ViewGroup parent) {
        // Inflates the no-more layout or the comment layout, or wraps the stored header, according
        // to h(). It returns null for any other code, and for TYPE_HEADER when no header is set.
        CommentViewHolder holder = null;
        if (this.h() == FOOTER_TYPE_NO_MORE) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_no_more, parent, false);
            holder = new CommentViewHolder(v, FOOTER_TYPE_NO_MORE);
        } else if (this.h() == TYPE_NORMAL) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_normal, parent, false);
            holder = new CommentViewHolder(v, TYPE_NORMAL);
        } else if (this.h() == TYPE_HEADER && this.headerView != null) {
            holder = new CommentViewHolder(this.headerView, TYPE_HEADER);
        }
        return holder;
    }

    @Override
    public final RecyclerView.ViewHolder a(ViewGroup parent) {
        CommentViewHolder holder = null;
        // Same choice as newHolder: it yields null when h() matches no known code, or when a
        // header is asked for without a header view.
        if (this.h() == FOOTER_TYPE_NO_MORE) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_no_more, parent, false);
            holder = new CommentViewHolder(v, FOOTER_TYPE_NO_MORE);
        } else if (this.h() == TYPE_NORMAL) {
            View normalView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_normal, parent, false);
            holder = new CommentViewHolder(normalView, TYPE_NORMAL);
        } else if (this.h() == TYPE_HEADER && this.headerView != null) {
            holder = new CommentViewHolder(this.headerView, TYPE_HEADER);
        }
        return holder;
    }

    @Override
    public final RecyclerView.ViewHolder b() {
        return null;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast requires a CommentViewHolder, which is what every holder built in this class
        // is.
        this.bindItem((CommentAdapter.CommentViewHolder) holder, position);
    }

    @Override
    public final RecyclerView.ViewHolder a(View itemView) {
        // The holder is built with TYPE_DEFAULT and has no sub-holder, so bindItem never binds
        // data into it.
        return this.newDefaultHolder(itemView);
    }

    @Override
    public final long a(int position) {
        return 0L;
    }

    @Override
    public final int a() {
        // Sums comments plus one for the footer and one for the header, but not i's slot. It stays
        // 0 while comments is null, even when a header is set. For example, 4 comments with header
        // and footer give 6.
        int size;
        if (this.comments != null) {
            size = this.comments.size();
            if (this.footerShowNoMore) {
                ++size;
            }
            if (this.headerView != null) {
                ++size;
            }
        } else {
            size = 0;
        }
        return size;
    }

    /**
     * 为每个ViewHolder绑定元素
     *
     * @param holder
     * @param position
     */
    private void bindItem(CommentViewHolder holder, int position) {
        int viewType = this.getItemViewType(position);
        // Binds only when comments exist, the position is before the footer and within the range
        // a() allows (one further when i is set), and it is not position 0 when i is set.
        if (this.comments != null && this.comments.size() > 0 && (this.footerShowNoMore ? position < this.getItemCount() - 1 : position < this.getItemCount()) && (this.i != null ? position <= this.a() : position < this.a()) && (this.i == null || position > 0)) {

            // Converts the adapter position to a list index by dropping the i slot and the header;
            // for example, position 3 with both present maps to index 1.
            if (this.i != null) {
                --position;
            }

            if (this.headerView != null) {
                --position;
            }

            // Header and footer rows pass the guard but receive no data here, since only
            // TYPE_NORMAL holders have a CommentNormalItem.
            if (position < this.comments.size()) {
                switch (viewType) {
                    case TYPE_NORMAL:
                        holder.getNormalHolder().bindComment(comments.get(position));
                        return;
                    default:
                        return;
                }
            }
        }

    }

    @Override
    public final int getItemViewType(int position) {

        if (this.comments != null) {
            // The footer is at a()-1 without i and at a() with i, because i shifts every row by
            // one. With i, a header, 3 comments and a footer, a() is 5: the header is at 1,
            // comments at 2 to 4, the footer at 5.
            if (this.footerShowNoMore && position == ((this.i == null) ? this.a() - 1 : this.a())) {
                return CommentAdapter.FOOTER_TYPE_NO_MORE;
            }
            if (this.i != null) {
                if (this.headerView != null && position == 1) {
                    return CommentAdapter.TYPE_HEADER;
                }
                if (position > 0 && position < (this.footerShowNoMore ? this.a() : (this.a() + 1))) {
                    return CommentAdapter.TYPE_NORMAL;
                }
            } else {
                if (this.headerView != null && position == 0) {
                    return CommentAdapter.TYPE_HEADER;
                }

                if (position < this.a()) {
                    return CommentAdapter.TYPE_NORMAL;
                }
            }
        }
        // Unmatched positions, such as 0 when i is set, or any position while comments is null,
        // fall back to the base class.
        return super.getItemViewType(position);
    }


    @Override
    public final void c() {
    }

    /**
     * 设置"无更多"item是否显示
     *
     * @param noMore
     */
    public final void setNoMore(boolean noMore) {
        // No notification is sent. appendItems with an empty list reads this flag to decide
        // whether the footer row is reported inserted or removed.
        this.footerShowNoMore = noMore;
    }

    /**
     * 设置头
     *
     * @param header
     */
    public final void setHeader(View header) {
        // Changes the offsets used by every later notification, yet notifies nothing itself; the
        // header should be set before rows are added.
        this.headerView = header;
    }

    /**
     * 删除头
     */
    public final void removeHeader() {
        if (this.headerView != null) {
            int position = 0;
            // The header sits at 1 when i is set and at 0 otherwise. The field is cleared before
            // notifying, so counts already exclude the header.
            if (this.i != null) {
                ++position;
            }
            this.headerView = null;
            this.notifyItemRemoved(position);
        }
    }

    /**
     * 列表位置转换为数据位置
     *
     * @param pos
     * @return
     */
    private int toDataPosition(int pos) {
        // Inverse of toAdapterPosition; for example, adapter position 2 with i and header present
        // gives list index 0.
        if (this.i != null) {
            --pos;
        }
        if (this.headerView != null) {
            --pos;
        }
        return pos;
    }

    /**
     * 数据位置转换为列表位置
     *
     * @param pos
     * @return
     */
    public final int toAdapterPosition(int pos) {
        // For example, list index 0 becomes 1 with only a header, and 2 with a header and non-null
        // i.
        if (this.i != null) {
            ++pos;
        }

        if (this.headerView != null) {
            ++pos;
        }

        return pos;
    }

    /**
     * ViewHolder
     */
    public final class CommentViewHolder extends ag {

        /**
         * Set only for TYPE_NORMAL holders, otherwise null; this is why bindItem calls
         * getNormalHolder only for that type.
         */
        private CommentNormalItem normalHolder;
        /**
         * Set for header and no-more holders.
         */
        private FooterViewHolder footerHolder;

        private FooterViewHolder getFooterHolder() {
            return this.footerHolder;
        }

        private CommentNormalItem getNormalHolder() {
            return this.normalHolder;
        }

        public CommentViewHolder(View itemView, int itemType) {
            super(itemView);
            switch (itemType) {
                case TYPE_NORMAL:
                    this.normalHolder = new CommentNormalItem(itemView);
                    // The listener is attached once, at creation, so the holder keeps the listener
                    // that was set when it was built.
                    if (CommentAdapter.this.itemListener != null) {
                        this.normalHolder.setClickListener(CommentAdapter.this.itemListener);
                    }
                    break;
                case TYPE_HEADER:
                case FOOTER_TYPE_NO_MORE:
                    this.footerHolder = new FooterViewHolder(itemView);
                    break;
                default:
                    break;
            }
        }
    }
}
