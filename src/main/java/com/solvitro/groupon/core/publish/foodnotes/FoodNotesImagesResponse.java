/*
 * Parses an image share reply into two parallel lists, image strings and sequence numbers, each
 * filled only when its key is present.
 */
package com.solvitro.groupon.core.publish.foodnotes;

import com.solvitro.groupon.common.json.JsonArrayReader;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;
import com.solvitro.groupon.core.ApiResponse;

import java.util.ArrayList;

public final class FoodNotesImagesResponse extends ApiResponse {
    public ArrayList<String> images;
    public ArrayList<Integer> sequence;

    /**
     * Both lists start empty, so callers can iterate them even when the reply lacks either key.
     */
    public FoodNotesImagesResponse() {
        images = new ArrayList<>();
        sequence = new ArrayList<>();
    }

    @Override
    public final void parseData(JsonObjectReader reader) throws JsonException {
        int i;
        // A missing key leaves its list empty rather than failing, but the casts expect strings
        // and integers, and any other element type throws ClassCastException.
        if (reader.has("images")) {
            JsonArrayReader imageArray = reader.getArray("images");
            for (i = 0; i < imageArray.length(); i++) {
                images.add((String) imageArray.get(i));
            }
        }
        if (reader.has("sequence")) {
            JsonArrayReader sequenceArray = reader.getArray("sequence");
            for (i = 0; i < sequenceArray.length(); i++) {
                sequence.add((Integer) sequenceArray.get(i));
            }
        }
    }
}
