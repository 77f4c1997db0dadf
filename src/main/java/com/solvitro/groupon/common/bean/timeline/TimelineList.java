/*
 * Parses the shares array of a timeline response into TimelineItem objects, one per element, kept
 * in the order the array lists them.
 */
package com.solvitro.groupon.common.bean.timeline;

import com.solvitro.groupon.core.ApiResponse;
import com.solvitro.groupon.common.json.JsonArrayReader;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 朋友圈列表的动态信息
 */
public final class TimelineList extends ApiResponse implements Serializable {

  /**
   * Allocated in the constructor; parseData only appends to it.
   */
  public List<TimelineItem> shares;

  public TimelineList() {
    super();
    this.shares = new ArrayList<TimelineItem>();
  }

  @Override public final void parseData(JsonObjectReader reader) throws JsonException {
    final JsonArrayReader shareReaders = reader.getArray("shares");
    // When getArray yields null, the list stays empty instead of the loop failing on length().
    if(shareReaders != null){
      for (int idx = 0; idx < shareReaders.length(); idx++) {
        final JsonObjectReader shareReader = shareReaders.getObject(idx);
        final TimelineItem item = new TimelineItem();
        item.parseData(shareReader);
        this.shares.add(item);
      }
    }
    
  }
}
