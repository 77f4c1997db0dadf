/*
 * Parses one page of comments from an API response: the page and totalPage numbers, plus a
 * CommentData for each object in the comments array. While parsing, CommentData turns the content
 * text into emoji spans through ChatFaceManager, which is why content is a CharSequence. Each
 * record starts collapsed (expanded false). The adapter stores these records, and
 * ExpandToggleListener later flips their expanded flag.
 */
package com.solvitro.groupon.core.merchant.theme.comment;

import com.solvitro.groupon.core.ApiResponse;
import com.solvitro.groupon.common.json.JsonArrayReader;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;
import com.solvitro.groupon.core.user.ChatFaceManager;

import java.util.ArrayList;

/**
 * 评价列表分页
 */
public final class CommentPage extends ApiResponse {

    //评价列表
    public ArrayList<CommentData> comments = new ArrayList();

    //当前页
    public int page;

    //总页数
    public int totalPage;

    @Override
    public final void parseData(JsonObjectReader reader) throws JsonException {

        // These two keys are read without a has check, unlike comments.
        this.page = reader.getInt("page");
        this.totalPage = reader.getInt("totalPage");

        // A missing comments key leaves the list empty, not null. Records are appended in array
        // order to the existing list, so parsing twice into one object accumulates both pages.
        if (reader.has("comments")) {
            JsonArrayReader array = reader.getArray("comments");
            for (int i = 0; i < array.length(); ++i) {
                CommentData data = new CommentData(array.getObject(i));
                this.comments.add(data);
            }
        }

    }

    /**
     * 实体Bean
     */
    public static final class CommentData {

        //评价ID
        public String commentId;

        //用户ID
        public String userId;

        //用户姓名
        public String userName;

        //头像URL
        public String userAvatar;

        //评价内容
        public CharSequence content;

        //被回复用户ID
        public String toUserId;

        //被回复用户姓名
        public String toUserName;

        //评价时间
        public String addTime;

        //查看全文状态
        public boolean expanded;

        public CommentData() {
            // Rows open collapsed; ExpandToggleListener flips this flag and bindComment reads it.
            this.expanded = false;
        }

        /**
         * 构造函数
         *
         * @param reader
         */
        public CommentData(JsonObjectReader reader) {
            // Runs the no-argument constructor first, so expanded is false before the JSON fields
            // are read.
            this();

            this.commentId = reader.getString("commentId");
            this.userId = reader.getString("userId");
            this.userName = reader.getString("userName");
            this.userAvatar = reader.getString("userAvatar");
            // The span-bearing result is what bindComment sets or appends to the row text.
            this.content = ChatFaceManager.getInstance().getFaceHelper().applyEmojiSpans(reader.getString("content"));
            this.toUserId = reader.getString("toUserId");
            this.toUserName = reader.getString("toUserName");
            this.addTime = reader.getString("addTime");

        }
    }
}
