/*
 * Parses one response into three lists of tags, categories and groups. Each array element gets a
 * fresh CategoryTag, Category or CategoryGroup whose own parseData reads that element, and the
 * result is appended in array order. The constructor creates the lists, so they are empty rather
 * than null before parsing. parseData only appends, so a second call on the same instance adds
 * after the first results.
 */
package com.solvitro.groupon.common.bean.category;

import com.solvitro.groupon.common.json.JsonArrayReader;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;
import com.solvitro.groupon.core.ApiResponse;

import java.util.ArrayList;

public final class CategoryListData extends ApiResponse {

    /**
     * groups
     *
     */
    public ArrayList<CategoryGroup> groups;

    /**
     * categories
     */
    public ArrayList<Category> categories;

    /**
     * tags
     *
     */
    public ArrayList<CategoryTag> tags;

    public CategoryListData() {
        groups = new ArrayList<CategoryGroup>();
        categories = new ArrayList<Category>();
        tags = new ArrayList<CategoryTag>();
    }

    @Override
    public final void parseData(JsonObjectReader json) throws JsonException {
        // Accepts both a response wrapped in a "data" object and the bare object; the parameter is
        // reassigned so the three array reads below use whichever was found.
        if (json.has("data")) {
            json = json.getObject("data");
        }

        JsonArrayReader tagListJson = json.getArray("tags");
        for (int i = 0; i < tagListJson.length(); i++) {
            CategoryTag cTag = new CategoryTag();
            cTag.parseData(tagListJson.getObject(i));
            tags.add(cTag);
        }

        JsonArrayReader categoryListJson = json.getArray("categories");
        for (int i = 0; i < categoryListJson.length(); i++) {
            Category category = new Category();
            category.parseData(categoryListJson.getObject(i));
            categories.add(category);
        }

        JsonArrayReader groupListJson = json.getArray("groups");
        for (int i = 0; i < groupListJson.length(); i++) {
            CategoryGroup cGroup = new CategoryGroup();
            cGroup.parseData(groupListJson.getObject(i));
            groups.add(cGroup);
        }
    }

}
