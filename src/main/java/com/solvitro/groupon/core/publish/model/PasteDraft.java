/*
 * Holds a version number and a list of PasteBean entries. parseData fills the list from a pastes
 * array, one new PasteBean per element. toJson writes the same shape by joining each entry's own
 * toJson output, so its result has the form parseData reads.
 */
package com.solvitro.groupon.core.publish.model;

import com.solvitro.groupon.common.json.JsonArrayReader;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;
import com.solvitro.groupon.core.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public final class PasteDraft extends ApiResponse {
    public List<PasteBean> pastes = new ArrayList<>();
    public int version = 0;

    @Override // com.solvitro.groupon.core.ApiResponse
    public final void parseData(JsonObjectReader jsonObjectReader) throws JsonException {
        // Accepts both a payload wrapped in a data object and the bare form that toJson produces.
        if (jsonObjectReader.has("data")) {
            jsonObjectReader = jsonObjectReader.getObject("data");
        }
        this.version = getInt(jsonObjectReader, "version");
        JsonArrayReader pasteArray = jsonObjectReader.getArray("pastes");
        // Entries are appended to whatever is already in pastes, so call clear first to reload
        // from scratch.
        for (int i = 0; i < pasteArray.length(); i++) {
            PasteBean pasteBean = new PasteBean();
            pasteBean.parseData(pasteArray.getObject(i));
            this.pastes.add(pasteBean);
        }
    }

    public final String toJson() {
        StringBuilder sb = new StringBuilder();
        sb.append("{\"version\":").append(this.version).append(",");
        sb.append("\"pastes\":[");
        for (int i = 0; i < this.pastes.size(); i++) {
            sb.append(this.pastes.get(i).toJson());
            if (i != this.pastes.size() - 1) {
                sb.append(",");
            }
        }
        return sb.append("]").append("}").toString();
    }

    private boolean isPastesEmpty() {
        return this.pastes.isEmpty();
    }

    /**
     * Returns the instance to its initial state, with no entries and version 0.
     */
    public final void clear() {
        this.pastes.clear();
        this.version = 0;
    }
}
