/*
 * Holds one paste entry with a type code, a title and its images. parseData reads pasteType,
 * pasteTitle and the imgArr array, handing each array element to a new PasteImage. toJson writes
 * pasteType and imgArr back as a hand-built JSON string.
 */
package com.solvitro.groupon.core.publish.model;

import com.solvitro.groupon.common.json.JsonArrayReader;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;
import com.solvitro.groupon.core.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public final class PasteBean extends ApiResponse {
    public List<PasteImage> images;
    public int pasteType;
    public String title;

    public PasteBean() {
        // parseData appends to this list, so parsing into the same instance twice doubles the
        // images.
        this.images = new ArrayList<>();
    }

    @Override // com.solvitro.groupon.core.ApiResponse
    public final void parseData(JsonObjectReader jsonObjectReader) throws JsonException {
        this.pasteType = getInt(jsonObjectReader, "pasteType");
        JsonArrayReader imageArray = jsonObjectReader.getArray("imgArr");
        this.title = getString(jsonObjectReader, "pasteTitle");
        for (int i = 0; i < imageArray.length(); i++) {
            PasteImage pasteImage = new PasteImage();
            pasteImage.parseData(imageArray.getObject(i));
            this.images.add(pasteImage);
        }
    }

    public final String toJson() {
        StringBuilder sb = new StringBuilder();
        sb.append("{\"pasteType\":");
        sb.append(this.pasteType).append(",\"imgArr\":[");
        for (int i = 0; i < this.images.size(); i++) {
            PasteImage pasteImage = this.images.get(i);
            // Each image becomes an object with url then pathUrl, inserted between quotes as they
            // are; title is not part of the output.
            sb.append("{\"url\":\"" + pasteImage.url + "\",\"pathUrl\":\"" + pasteImage.pathUrl + "\"}");
            // The comma goes between elements only, so with no images the result is
            // {"pasteType":N,"imgArr":[]}.
            if (i != this.images.size() - 1) {
                sb.append(",");
            }
        }
        sb.append("]}");
        return sb.toString();
    }
}
