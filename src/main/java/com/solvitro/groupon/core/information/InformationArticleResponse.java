/*
 * Parses an article-detail API response. parseData builds one ArticleInfo from the reader when a
 * reader is given, and leaves info null when it is not. ArticleInfo copies ten fields out of the
 * JSON object by key.
 */
package com.solvitro.groupon.core.information;

import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;
import com.solvitro.groupon.core.ApiResponse;

public final class InformationArticleResponse extends ApiResponse {
    /**
     * Stays null until parseData runs with a non-null reader.
     */
    public ArticleInfo info;

    @Override
    public final void parseData(JsonObjectReader paramJsonObjectReader)
            throws JsonException {
        if (paramJsonObjectReader != null) {
            this.info = new ArticleInfo(paramJsonObjectReader);
        }
    }

    public final class ArticleInfo {
        public String comment;
        public int fromActivity;
        public int isLoved;
        public int isPraise;
        public String love;
        public String praiseCount;
        public String smallImage;
        public String title;
        public String url;
        public String desc;

        /**
         * Every field uses an opt accessor, so a missing key yields the reader's fallback value
         * instead of throwing. love and praiseCount are kept as strings, while isLoved, isPraise
         * and fromActivity are read as ints.
         */
        public ArticleInfo(JsonObjectReader paramJsonObjectReader) {
            this.title = paramJsonObjectReader.optString("title");
            this.love = paramJsonObjectReader.optString("love");
            this.smallImage = paramJsonObjectReader.optString("smallImage");
            this.desc = paramJsonObjectReader.optString("desc");
            this.url = paramJsonObjectReader.optString("url");
            this.isLoved = paramJsonObjectReader.optInt("isLoved");
            this.comment = paramJsonObjectReader.optString("comment");
            this.praiseCount = paramJsonObjectReader.optString("praiseCount");
            this.isPraise = paramJsonObjectReader.optInt("isPraise");
            this.fromActivity = paramJsonObjectReader.optInt("fromActivity");
        }
    }
}
