/*
 * Parses a video upload reply into the video string, its first image and the sequence number it
 * belongs to.
 */
package com.solvitro.groupon.core.publish.foodnotes;

import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;
import com.solvitro.groupon.core.ApiResponse;

public final class FoodNotesVideoResponse extends ApiResponse {
    public String firstImage;
    public String video;
    public int sequence;

    @Override
    public void parseData(JsonObjectReader reader) throws JsonException {
        // Unlike the images reply, these keys are read without has() checks.
        video = reader.getString("video");
        firstImage = reader.getString("firstImage");
        sequence = reader.getInt("sequence");
    }
}
