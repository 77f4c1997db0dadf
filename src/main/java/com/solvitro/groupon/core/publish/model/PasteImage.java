/*
 * Holds one image's url and pathUrl, which parseData fills from the keys of the same names; both
 * start as empty strings.
 */
package com.solvitro.groupon.core.publish.model;

import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;
import com.solvitro.groupon.core.ApiResponse;

public final class PasteImage extends ApiResponse {
    public String pathUrl;
    public String url;

    public PasteImage() {
        this.url = "";
        this.pathUrl = "";
    }

    /**
     * Sets url only, and pathUrl keeps its empty default.
     */
    private PasteImage(String url) {
        this.url = "";
        this.pathUrl = "";
        this.url = url;
    }

    @Override // com.solvitro.groupon.core.ApiResponse
    public final void parseData(JsonObjectReader jsonObjectReader) throws JsonException {
        this.pathUrl = getString(jsonObjectReader, "pathUrl");
        this.url = getString(jsonObjectReader, "url");
    }

    /**
     * Produces the same per-image object that PasteBean.toJson writes inline.
     */
    private String toJson() {
        return "{\"url\":\"" + this.url + "\",\"pathUrl\":\"" + this.pathUrl + "\"}";
    }
}
