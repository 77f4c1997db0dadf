/*
 * Parses an information page response into activity items and a flattened list of theme headers
 * with their articles. The incoming reader is turned back into text and parsed again with
 * org.json, so every later read uses the lenient opt accessors. Activities are replaced only when
 * a non-empty array arrives, whereas themes are rebuilt on each call that gets that far. A
 * JSONException for the whole body is printed and swallowed, leaving the lists as they were.
 */
package com.solvitro.groupon.core.information;

import com.solvitro.groupon.core.ApiResponse;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class InformationPageParser extends ApiResponse {
   public ArrayList<InformationPageParser.ActivityItem> activities = new ArrayList<>();
   /**
    * Holds the last body parsed, kept on the instance after parseData returns.
    */
   private JSONObject json;
   /**
    * Null until parseData reaches parseThemes; after that it is a list, possibly empty.
    */
   public List<InformationPageParser.InformationItem> themes = null;
   /**
    * Counts theme headers only. For example, 2 themes with 3 articles each give themeCount 2 but a
    * themes list of size 8.
    */
   public int themeCount = 0;

   @Override
   public final void parseData(JsonObjectReader reader) throws JsonException {
      try {
         // If the text fails to parse, control jumps to the catch, and neither activities nor
         // themes are touched.
         this.json = new JSONObject(reader.toString());
         // An absent or empty activities array keeps the existing list; only a non-empty one
         // clears and refills it.
         if(this.json != null && this.json.has("activities") && this.json.optJSONArray("activities").length() > 0) {
            this.activities.clear();
            JSONArray activityArray = this.json.optJSONArray("activities");
            int count = activityArray.length();

            for(int i = 0; i < count; ++i) {
               try {
                  InformationPageParser.ActivityItem item = new InformationPageParser.ActivityItem(activityArray.optJSONObject(i));
                  this.activities.add(item);
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
         }

         // Runs even without activities. optJSONArray returns null for a missing or non-array key,
         // and parseThemes treats that as zero themes.
         this.parseThemes(this.json.optJSONArray("themes"));
      } catch (JSONException e) {
         e.printStackTrace();
      }
   }

   // Flattens each theme header followed by its articles into a single list.
   private void parseThemes(JSONArray themesList) {
      // Starts a fresh list every time, so themes never keeps items from an earlier call.
      this.themes = new ArrayList<>();
      this.themeCount = themesList != null ? themesList.length() : 0;
      JSONArray articles;
      if(themesList != null && this.themeCount > 0) {
         for(int i = 0; i < this.themeCount; ++i) {
            JSONObject themeJson = themesList.optJSONObject(i);
            // Each header is added before its articles, so the order is header, its articles, then
            // the next header. For example, [{A, articles [a1, a2]}, {B}] gives [A, a1, a2, B].
            InformationPageParser.InformationItem themeItem = new InformationPageParser.InformationItem(false,
                  themeJson);
            this.themes.add(themeItem);
            // A theme without an articles key contributes only its header row.
            if(themeJson != null && themeJson.has("articles")) {
               articles = themeJson.optJSONArray("articles");
               int articleCount = articles.length();
               if(articleCount > 0) {
                  for(int j = 0; j < articleCount; ++j) {
                     InformationPageParser.InformationItem articleItem = new
                           InformationPageParser.InformationItem(true, articles.optJSONObject(j));
                     this.themes.add(articleItem);
                  }
               }
            }
         }
      }

   }

   // Either an article (isInforItem) or a theme header.
   public final class InformationItem {
      /**
       * True for article rows and false for theme headers; it decides which group of fields the
       * constructor fills.
       */
      boolean isInforItem = false;
      String inforTitle;
      String inforContent;
      String inforImage;
      String themeImage;
      String subThemeTitle;
      String inforTime;
      String themeTitle;
      String articleId;
      String praiseCount;
      String viewCount;
      String url;
      String inforCollect;
      String inforComment;

      /**
       * Article rows read their counters from a nested data object. When that object is missing,
       * an empty one is used, so each counter becomes optString's default empty string. Header
       * rows read only image, title and subTitle, and every other field stays null.
       */
      public InformationItem(boolean isInforItem, JSONObject data) {
         this.isInforItem = isInforItem;
         if(isInforItem) {
            JSONObject counters = data.optJSONObject("data");
            if(counters == null) {
               counters = new JSONObject();
            }
            this.inforCollect = counters.optString("love");
            this.inforTime = counters.optString("startTime");
            this.inforComment = counters.optString("comment");
            this.praiseCount = counters.optString("praiseCount");
            this.viewCount = counters.optString("viewCount");
            this.inforImage = data.optString("smallImage");
            this.inforTitle = data.optString("title");
            this.articleId = data.optString("articleId");
            this.url = data.optString("url");
            // Without a desc key, inforContent stays null rather than becoming an empty string.
            if(data.has("desc")) {
               this.inforContent = data.optString("desc");
            }
         } else {
            this.themeImage = data.optString("image");
            this.themeTitle = data.optString("title");
            this.subThemeTitle = data.optString("subTitle");
         }

      }

      /**
       * Uses the same field mapping as the constructor, but without the empty-object fallback, so
       * article rows passed here need a nested data object.
       */
      private void populate(boolean isInforItem, JSONObject data) {
         if(isInforItem) {
            this.inforCollect = data.optJSONObject("data").optString("love");
            this.inforTime = data.optJSONObject("data").optString("startTime");
            this.inforComment = data.optJSONObject("data").optString("comment");
            this.praiseCount = data.optJSONObject("data").optString("praiseCount");
            this.viewCount = data.optJSONObject("data").optString("viewCount");
            this.inforImage = data.optString("smallImage");
            this.inforTitle = data.optString("title");
            this.articleId = data.optString("articleId");
            this.url = data.optString("url");
            if(data.has("desc")) {
               this.inforContent = data.optString("desc");
            }
         } else {
            this.themeImage = data.optString("image");
            this.themeTitle = data.optString("title");
            this.subThemeTitle = data.optString("subTitle");
         }

      }

      /**
       * Debug text covering most fields; praiseCount, viewCount and url are left out.
       */
      @Override
      public final String toString() {
         return "InformationItem{, articleId=\'" + this.articleId + ", inforComment=\'" + this.inforComment +
               "\', inforContent=\'" + this.inforContent + "\', inforCollect=\'" + this.inforCollect + "\', inforImage=\'" +
               this.inforImage + "\', themeImage=\'" + this.themeImage + "\', subThemeTitle=\'" + this.subThemeTitle +
               "\', themeTitle=\'" + this.themeTitle + "\', inforTime=\'" + this.inforTime + "\', inforTitle=\'" +
               this.inforTitle + "\'" + "isInforItem=" + this.isInforItem + "\'}";
      }
   }

   public final class ActivityItem {
      public String title;
      public int articleId;
      public String url;
      public String coverImage;

      /**
       * Uses the opt accessors, so missing keys give empty strings, and 0 for articleId, instead
       * of throwing.
       */
      public ActivityItem(JSONObject jsonObject) {
         this.title = jsonObject.optString("title");
         this.articleId = jsonObject.optInt("articleId");
         this.url = jsonObject.optString("url");
         this.coverImage = jsonObject.optString("coverImage");
      }
   }
}
