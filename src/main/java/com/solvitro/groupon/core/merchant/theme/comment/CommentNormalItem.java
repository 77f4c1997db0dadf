/*
 * Holds the views of one comment row and fills them from a CommentPage.CommentData record.
 * bindComment sets the avatar, name and time, and builds the content, adding a highlighted reply
 * prefix when the comment answers another user. It applies the line limit from the record's
 * expanded flag and posts a LineCountChecker that, after layout, decides whether the toggle
 * control is visible. ExpandToggleListener and ItemClickListener read this object's
 * package-private fields, and a row click is passed on to clickListener.
 */
package com.solvitro.groupon.core.merchant.theme.comment;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvitro.customer.R;
import com.solvitro.groupon.common.util.ImageLoader;

/**
 * 普通评价Item
 */
public class CommentNormalItem {

    @Bind(R.id.item_comment_normal_img)
    ImageView itemCommentNormalImg;
    @Bind(R.id.item_comment_normal_name)
    TextView itemCommentNormalName;
    @Bind(R.id.item_comment_normal_content)
    TextView itemCommentNormalContent;
    @Bind(R.id.item_comment_normal_time)
    TextView itemCommentNormalTime;
    @Bind(R.id.item_comment_normal_more)
    TextView itemCommentNormalMore;

    /**
     * Null until setClickListener runs; ItemClickListener checks it for null at click time.
     */
    CommentClickListener clickListener;

    /**
     * 评价点击事件
     */
    public interface CommentClickListener {
        void onAction(Object data);
    }

    public View itemView;

    public CommentNormalItem(View view) {
        // Fills the @Bind fields through CommentNormalItem$$ViewBinder, so the view must hold all
        // five ids.
        ButterKnife.bind(this, view);
        itemView = view;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        ButterKnife.unbind(this);
    }

    public final void bindComment(CommentPage.CommentData data) {

        // Null data leaves every view showing what it held before.
        if (data != null) {
            //头像
            ImageLoader.getInstance().loadImage(data.userAvatar, itemCommentNormalImg, R.drawable.ic_default_head_icon, 100);
            //昵称
            itemCommentNormalName.setText(data.userName);
            //内容
            if (data.toUserId.equals("0") || data.toUserId.replaceAll(" ", "").length() <= 0) {
                // A toUserId of "0", or one made only of spaces, marks a plain comment. toUserId
                // must be non-null here, or equals throws.
                itemCommentNormalContent.setText(data.content);
            } else {
                // Reply form: the text is cleared, then "回复 name : " is appended with the name
                // colored, then the content. The fixed prefix "回复 " is 3 characters, so for the
                // name "Li" the span covers indices 3 to 5.
                itemCommentNormalContent.setText("");
                TextView itemCommentNormalContent1 = this.itemCommentNormalContent;
                data.content.toString();
                String toUserName = data.toUserName;
                String format = "回复 " + toUserName + " : ";
                int idx = format.indexOf(toUserName);
                SpannableString spStr = new SpannableString(format);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#009ff0"));
                spStr.setSpan(colorSpan, idx, idx + toUserName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                itemCommentNormalContent1.append(spStr);
                this.itemCommentNormalContent.append(data.content);
            }
            //时间
            itemCommentNormalTime.setText(data.addTime);
            //检测是否要显示"查看全文"
            itemCommentNormalContent.post(new LineCountChecker(this));
            //判断评价的展开/收起数据
            if (data.expanded) {
                // The state comes from the record, so a rebound row shows the state last chosen
                // for that comment. The collapsed limit of 5 matches LineCountChecker's threshold.
                this.itemCommentNormalContent.setMaxLines(100);
                itemCommentNormalMore.setText("收起");
            } else {
                this.itemCommentNormalContent.setMaxLines(5);
                itemCommentNormalMore.setText("查看全文");
            }
            //注册"查看全文"-展开/收起事件
            itemCommentNormalMore.setOnClickListener(
                    new ExpandToggleListener(this, data));
            //注册Item点击事件
            itemView.setOnClickListener(new ItemClickListener(this, data));
        }
    }

    /**
     * 生成"回复 xxx : "前缀，被回复用户名高亮
     */
    private static SpannableString buildReplyPrefix(String toUserName) {
        // Builds the same prefix and span as bindComment does inline; "Li" gives "回复 Li : " with
        // characters 3 to 5 colored.
        String format = "回复 " + toUserName + " : ";
        int idx = format.indexOf(toUserName);
        SpannableString spStr = new SpannableString(format);
        spStr.setSpan(new ForegroundColorSpan(Color.parseColor("#009ff0")), idx, idx + toUserName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spStr;
    }

    /**
     * 设置点击事件
     *
     * @param listener
     */
    public final void setClickListener(CommentClickListener listener) {
        // CommentViewHolder calls this at creation, and ItemClickListener reads the field when
        // clicked, so a later change still takes effect.
        this.clickListener = listener;
    }
}
