/*
 * Turns the data object of a points response into the total and one PointsRecord per element of
 * its records array, appended in array order.
 */
package com.solvitro.groupon.common.bean.user.points;

import com.solvitro.groupon.common.json.JsonArrayReader;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;
import com.solvitro.groupon.core.ApiResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the points ledger and the user's total points.
 */
public final class PointsResult extends ApiResponse {
    public String totalPoints;
    /**
     * Starts empty and is only appended to, so a response without records leaves an empty list,
     * and parsing twice repeats the rows.
     */
    public List<PointsRecord> records = new ArrayList<PointsRecord>();

    @Override
    public final void parseData(JsonObjectReader reader) throws JsonException {
        totalPoints = getString(reader, "totalPoints");
        if (reader.has("records")) {
            JsonArrayReader array = reader.getArray("records");
            for (int i = 0; i < array.length(); i++) {
                // An element that is not an object throws JsonException and stops parsing, keeping
                // the rows already added.
                JsonObjectReader item = array.getObject(i);
                PointsRecord record = new PointsRecord();
                record.imageUrl = getString(item, "imageUrl");
                record.content = getString(item, "content");
                record.points = getString(item, "points");
                record.time = getString(item, "time");
                record.extraPoints = item.has("extraPoints") ? item.getString("extraPoints") : "0";
                record.subContent = getString(item, "subContent");
                records.add(record);
            }
        }
    }
}
