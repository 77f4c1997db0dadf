/*
 * Parses an app version check response into its code, name, download link, notes, size and force
 * value. The local getString override turns any missing text key into an empty string instead of
 * leaving it to the inherited lookup.
 */
package com.solvitro.groupon.common.bus.event;

import com.solvitro.groupon.core.ApiResponse;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;

import java.io.Serializable;

public final class VersionInfo extends ApiResponse implements Serializable {

    public int versionCode;
    public String version;
    public String link;
    public boolean forced;
    public String content;
    public String force;
    public String size;

    @Override
    public final void parseData(JsonObjectReader data) throws JsonException {
        if (data.has("data")) {
            data = data.getObject("data");
        }
        // versionCode goes through the reader's getInt directly, so the empty-string fallback does
        // not cover it.
        this.versionCode = data.getInt("versionCode");
        this.version = getString(data, "version");
        this.link = getString(data, "link");
        this.content = getString(data, "content");
        this.force = getString(data, "force");
        this.size = getString(data, "size");
    }

    @Override
    public final String getString(JsonObjectReader data, String key) throws JsonException {
        // Example: for {"version":"2.1"}, key "version" gives "2.1" and key "link" gives "".
        return data.has(key) ? data.getString(key) : "";
    }
}
