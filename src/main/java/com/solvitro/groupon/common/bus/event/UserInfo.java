/*
 * Maps a user profile response onto public fields, unwrapping a nested "data" object when the
 * payload has one.
 */
package com.solvitro.groupon.common.bus.event;

import com.solvitro.groupon.core.ApiResponse;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;

import java.io.Serializable;

public final class UserInfo extends ApiResponse implements Serializable {

    private static final long SERIAL_VERSION = 1L;

    /**
     * The empty-string defaults on uid and phone hold only until parseData runs, because it
     * overwrites every field from the reader.
     */
    public String uid = "";
    public String key;
    public String nick;
    public String sid;
    public String avatar;
    public String phone = "";
    public String signature;

    @Override
    public final void parseData(JsonObjectReader data) throws JsonException {
        // When "data" is absent the top-level object itself is read, so both wrapped and bare
        // payloads parse the same way.
        if (data.has("data")) {
            data = data.getObject("data");
        }
        this.uid = getString(data, "uid");
        this.key = getString(data, "key");
        this.sid = getString(data, "sid");
        this.nick = getString(data, "nick");
        this.avatar = getString(data, "avatar");
        this.phone = getString(data, "phone");
        this.signature = getString(data, "signature");
    }
}
