/*
 * Parses a response whose data may hold a userList array into UserItem objects, one per element
 * and in array order. parseData appends to users without clearing it, and a missing userList
 * leaves the list as it was. Each UserItem reads avatar, id and nickname unconditionally, and
 * reads level and type only when at least one of userLevel or type is present.
 */
package com.solvitro.groupon.core.user.userFansAndAttention;

import java.util.ArrayList;

import com.solvitro.groupon.common.json.JsonArrayReader;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;
import com.solvitro.groupon.core.ApiResponse;

public final class UserListResponse extends ApiResponse {
    public ArrayList<UserItem> users = new ArrayList<UserItem>();

    @Override
    public final void parseData(JsonObjectReader data) throws JsonException {
        if (data.has("userList")) {
            JsonArrayReader usersJson = data.getArray("userList");
            int usersCount = usersJson.length();
            for (int userIdx = 0; userIdx < usersCount; ++userIdx) {
                UserItem user = new UserItem(usersJson.getObject(userIdx));
                this.users.add(user);
            }
        }

    }

    public final class UserItem {
        String avatar;
        String userId;
        String nickName;
        int level;
        String type;

        public UserItem(JsonObjectReader userJson) {
            avatar = userJson.getString("userAvatar");
            userId = userJson.getString("userId");
            nickName = userJson.getString("userNick");
            // Both values are read together once either key is found; with neither key present,
            // level stays 0 and type stays null.
            if (userJson.has("userLevel") || userJson.has("type")) {
                this.level = userJson.getInt("userLevel");
                this.type = userJson.getString("type");
            }
        }
    }
}
