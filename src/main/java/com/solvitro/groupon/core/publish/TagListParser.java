/*
 * Parses the tags array of an API response into Tag objects built from each element's name,
 * showName and count, and appends them to the public tags list. A missing or empty array leaves
 * the list unchanged. Repeated parseData calls append rather than replace.
 */
package com.solvitro.groupon.core.publish;

import com.solvitro.groupon.core.ApiResponse;
import com.solvitro.groupon.common.bean.share.Tag;
import com.solvitro.groupon.common.json.JsonArrayReader;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于解析tag列表
 */
public final class TagListParser extends ApiResponse {

	//tag列表
	public List<Tag> tags = new ArrayList<Tag>();

	public TagListParser() {
		super();
	}

	@Override
	public final void parseData(JsonObjectReader reader) throws JsonException {
		if (reader.has("tags")) {
			JsonArrayReader array = reader.getArray("tags");
			if (array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					Tag item = new Tag(array.getObject(i).getString("name"),
							array.getObject(i).getString("showName"), array.getObject(i)
									.getInt("count"));
					tags.add(item);
				}
		}
		}
	}
}
