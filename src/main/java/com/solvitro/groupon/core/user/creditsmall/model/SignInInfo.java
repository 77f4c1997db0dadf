/*
 * Parsed sign-in state: the point totals, the day value and a monthSignIn map copied key by key
 * from a JSON object. The map is a TreeMap, so entries iterate in string order of their keys,
 * where "10" comes before "2".
 */
package com.solvitro.groupon.core.user.creditsmall.model;

import java.util.Map;
import java.util.TreeMap;

import com.solvitro.groupon.core.ApiResponse;
import com.solvitro.groupon.common.json.JsonArrayReader;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;

public final class SignInInfo extends ApiResponse {
    public String point;
    public String todayPoint;
    public String day;
    public Map<String, String> monthSignIn;

    public SignInInfo() {
        monthSignIn = new TreeMap<>();
    }

    @Override
    public final void parseData(JsonObjectReader reader) throws JsonException {
        if (reader.has("data")) {
            reader = reader.getObject("data");
        }
        point = getString(reader, "point");
        todayPoint = getString(reader, "todayPoint");
        day = getString(reader, "day");
        if (reader.has("monthSignIn")) {
            JsonObjectReader monthSignReader = reader.getObject("monthSignIn");
            if (monthSignReader != null) {
                // names() lists the object's keys; each key and its string value go into the map,
                // and a repeated key overwrites the earlier one.
                JsonArrayReader arrayReader = monthSignReader.names();
                if (arrayReader != null) {
                    for (int i = 0; i < arrayReader.length(); i++) {
                        monthSignIn.put(arrayReader.getString(i), getString(monthSignReader, arrayReader.getString(i)));
                    }
                }
            }
        }
    }
}
