/*
 * Builds a list of TimelineComment entries from the comments array, parsing each element with
 * TimelineComment.parseData.
 */
package com.solvitro.groupon.common.bean.timeline;

import com.solvitro.groupon.core.ApiResponse;
import com.solvitro.groupon.common.json.JsonArrayReader;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;

import java.util.LinkedList;

/**
 * 朋友圈评论列表信息
 */
public final class CommentList extends ApiResponse {
  /**
   * The order is reversed from the array: for a comments array [A, B, C] the list ends up as C, B,
   * A.
   */
  public LinkedList<TimelineComment> comments;

  public CommentList() {
    super();
    // Created in the constructor so that parseData can prepend without a null check.
    this.comments = new LinkedList<TimelineComment>();
  }

  @Override public final void parseData(JsonObjectReader reader) throws JsonException {
    final JsonArrayReader commentList = reader.getArray("comments");

    for (int idx = 0; idx < commentList.length(); idx++) {
      final JsonObjectReader commentReader = commentList.getObject(idx);
      final TimelineComment item = new TimelineComment();
      item.parseData(commentReader);
      // 每条评论插入列表首部，列表顺序与服务端返回顺序相反
      this.comments.addFirst(item);
    }
  }
}
