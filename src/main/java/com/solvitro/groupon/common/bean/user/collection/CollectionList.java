/*
 * Parses a user's saved items, choosing the array by the type field. Type 1 reads merchants and
 * type 2 reads articles, both into items as MerchantItemData. Type 3 reads themes into themes, and
 * any other value reads diary into diaries. Only one list is filled per call.
 */
package com.solvitro.groupon.common.bean.user.collection;

import com.solvitro.groupon.core.ApiResponse;
import com.solvitro.groupon.common.bean.response.MerchantItemData;
import com.solvitro.groupon.common.bean.response.MerchantShare;
import com.solvitro.groupon.common.bean.response.ThemeItem;
import com.solvitro.groupon.common.json.JsonArrayReader;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;

import java.util.ArrayList;

/**
 * 我的收藏列表
 */
public final class CollectionList extends ApiResponse {
  public ArrayList<MerchantItemData> items;
  public int type;
  public ArrayList<ThemeItem> themes;
  public ArrayList<MerchantShare> diaries;

  public CollectionList() {
    super();
    this.items = new ArrayList<MerchantItemData>();
    this.themes = new ArrayList<ThemeItem>();
    this.diaries = new ArrayList<MerchantShare>();
    // -1 means no merchants or articles were parsed. parseData sets 1 or 2 only in those cases and
    // leaves it unchanged for themes and diaries.
    this.type = -1;
  }
  
  @Override public final void parseData(JsonObjectReader reader) throws JsonException {
    JsonArrayReader rooms = null;
    if (reader.optInt("type") == 1) {
      rooms = reader.getArray("merchants");
      this.type =1;
    } else if (reader.optInt("type") == 2) {
      rooms = reader.getArray("articles");
      this.type =2;
    }else if(reader.optInt("type") == 3){
       JsonArrayReader room = reader.getArray("themes");
       
       for (int i = 0; i < room.length(); ++i) {
         ThemeItem item = new ThemeItem();
         item.parseData(room.getObject(i));
         themes.add(item);
       }
       // Returns early so that the shared MerchantItemData loop below runs only when rooms was set
       // by type 1 or 2.
       return;
    }else{
       JsonArrayReader room = reader.getArray("diary");
       
       for (int i = 0; i < room.length(); ++i) {
         MerchantShare item = new MerchantShare();
         item.parseData(room.optObject(i));
         diaries.add(item);
       }
       return; 
    }
    for (int i = 0; i < rooms.length(); ++i) {
      // Each item receives the same type, 1 or 2, that selected the array.
      MerchantItemData item = new MerchantItemData(reader.optInt("type"));
      item.parseData(rooms.getObject(i));
      items.add(item);
    }
  }
}
