/*
 * Holds one article search hit and its counters. parseData copies four article strings and, when a
 * "data" object is present, hands it to the nested CommentData, which reads five more string keys.
 * The CommentData instance is created by the constructor and reused, so its fields stay null until
 * such a "data" object is parsed.
 */
package com.solvitro.groupon.common.bean.response;

import com.solvitro.groupon.core.ApiResponse;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;

public final class SearchNewsData extends ApiResponse
{
	public String articleId;
	public String title;
	public String desc;
	public String smallImage;
    public CommentData data;

    public SearchNewsData() {
        data = new CommentData();
    }

	@Override
	public void parseData(JsonObjectReader jsonReader) throws JsonException {
		articleId = jsonReader.getString("articleId");
		title = jsonReader.getString("title");
		desc = jsonReader.getString("desc");
		smallImage = jsonReader.getString("smallImage");
        // An absent "data" key leaves the existing CommentData untouched rather than replacing it.
        if (jsonReader.has("data"))
        {
            JsonObjectReader tempData = jsonReader.getObject("data");
            data.parseData(tempData);
        }
	}

    @Override
    public String toString() {

        return "SearchNewsData{" +
                "articleId='" + articleId + '\'' +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", smallImage='" + smallImage + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Being an inner, non-static class, each CommentData holds a reference to the SearchNewsData
     * that created it and can only be built through such an instance, as the constructor above
     * does.
     */
    public final class CommentData extends ApiResponse
    {
        public String comment;
        public String love;
        public String startTime;
        public String praiseCount;
        public String viewCount;

        public CommentData()
        {
        }

        @Override
        public void parseData(JsonObjectReader jsonReader) throws JsonException
        {
            comment = jsonReader.getString("comment");
            love = jsonReader.getString("love");
            startTime = jsonReader.getString("startTime");
            praiseCount = jsonReader.getString("praiseCount");
            viewCount = jsonReader.getString("viewCount");
        }

        @Override
        public String toString() {
            return "CommentData{" +
                    "comment='" + comment + '\'' +
                    ", love='" + love + '\'' +
                    ", startTime='" + startTime + '\'' +
                    '}';
        }
    }
}
