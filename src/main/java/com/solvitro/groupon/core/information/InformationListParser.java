/*
 * Parses a response body into two lists, activity items and categories, reading each list only
 * when its key is present. Activity entries become ActivityItem objects read straight from the
 * reader, while category entries are handed to CategoryInfo.parseData. Both lists start empty and
 * are only appended to, so a second parseData call on the same instance adds the entries again.
 */
package com.solvitro.groupon.core.information;

import com.solvitro.groupon.core.ApiResponse;
import com.solvitro.groupon.common.json.JsonArrayReader;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;
import com.solvitro.groupon.core.information.ui.CategoryInfo;

import java.util.ArrayList;

public final class InformationListParser extends ApiResponse {
   public ArrayList<InformationListParser.ActivityItem> activities = new ArrayList<>();
   public ArrayList<CategoryInfo> categories = new ArrayList<>();

   @Override
   public final void parseData(JsonObjectReader reader) throws JsonException {
      JsonArrayReader jsonArrayReader;
      int count;
      int i;
      // A missing key leaves the list empty instead of failing, and an empty array adds nothing.
      if(reader.has("activities")) {
         jsonArrayReader = reader.getArray("activities");
         count = jsonArrayReader.length();

         for(i = 0; i < count; ++i) {
            InformationListParser.ActivityItem item = new InformationListParser.ActivityItem(jsonArrayReader.getObject(i));
            this.activities.add(item);
         }
      }

      if(reader.has("categories")) {
         jsonArrayReader = reader.getArray("categories");
         count = jsonArrayReader.length();

         for(i = 0; i < count; ++i) {
            JsonObjectReader jsonObjectReader = jsonArrayReader.getObject(i);
            CategoryInfo info = new CategoryInfo();
            info.parseData(jsonObjectReader);
            this.categories.add(info);
         }
      }

   }

   /**
    * An inner, non-static class, so each item holds a reference to the parser that created it.
    */
   public final class ActivityItem {
      public String title;
      public int articleId;
      public String url;
      public String coverImage;

      /**
       * Reads four fields by fixed key through the project's JSON reader. Missing keys are handled
       * however that reader defines them.
       */
      public ActivityItem(JsonObjectReader reader) {
         this.title = reader.getString("title");
         this.articleId = reader.getInt("articleId");
         this.url = reader.getString("url");
         this.coverImage = reader.getString("coverImage");
      }
   }
}
