/*
 * Holds a link preview read from a flat JSON object: parseData copies five string keys into the
 * fields of the same names through the inherited getString helper.
 */
package com.solvitro.groupon.common.bean.response;

import com.solvitro.groupon.core.ApiResponse;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;

public final class LinkData  extends ApiResponse
{
    public String url;
    public String title;
    public String desc;
    public String firstImg;
    public String addPoint;

    @Override
    public void parseData(JsonObjectReader jsonReader) throws JsonException
    {
        url = getString(jsonReader,"url");
        title = getString(jsonReader,"title");
        desc = getString(jsonReader,"desc");
        firstImg = getString(jsonReader,"firstImg");
        addPoint = getString(jsonReader,"addPoint");

    }
}
