/*
 * Parses a brief-user API response into UserItem records, in array order. Each record holds the
 * userNick, userId and userAvatar strings of one element of the "users" array, and a response
 * without "users" leaves the list empty.
 */
package com.solvitro.groupon.core.user;

import com.solvitro.groupon.common.json.JsonArrayReader;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;
import com.solvitro.groupon.core.ApiResponse;

import java.util.ArrayList;

public final class UserBriefResponse extends ApiResponse {

    public ArrayList<UserItem> users = new ArrayList<UserItem>();


    public final class UserItem {
        public String userId;
        public String nick;
        public String avatar;


        public UserItem(JsonObjectReader reader) {
            nick = reader.getString("userNick");
            userId = reader.getString("userId");
            avatar = reader.getString("userAvatar");
        }
    }

    @Override
    public final void parseData(JsonObjectReader jsonObjectReader) throws JsonException {

        // Each call appends to users without clearing it, so parsing twice on one instance keeps
        // the entries from both results.
        if (jsonObjectReader.has("users")) {
            JsonArrayReader jsonArrayReader = jsonObjectReader.getArray("users");
            for (int i = 0; i < jsonArrayReader.length(); i++) {
                UserItem userItem = new UserItem(jsonArrayReader.getObject(i));
                users.add(userItem);
            }
        }
    }
}
