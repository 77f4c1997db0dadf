/*
 * Response model for a user's profile header: parseData copies ten keys from the JSON reader into
 * public String fields, each field taking the key of the same name.
 */
package com.solvitro.groupon.core.user.album;

import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;
import com.solvitro.groupon.core.ApiResponse;

/**
 * fragment用户信息相关
 */
public final class AlbumUserInfo extends ApiResponse {

    public String userId;
    public String userNick;
    public String userLevel;
    public String userAvatar;
    public String shareCount;
    public String userCenterImage;
    public String attentionCount;
    public String fansCount;
    public String isAttention;
    public String userSignature;

    @Override
    public final void parseData(JsonObjectReader reader) throws JsonException {
        userId = reader.getString("userId");
        userNick = reader.getString("userNick");
        userLevel = reader.getString("userLevel");

        userAvatar = reader.getString("userAvatar");
        shareCount = reader.getString("shareCount");
        userCenterImage = reader.getString("userCenterImage");
        attentionCount = reader.getString("attentionCount");
        fansCount = reader.getString("fansCount");
        isAttention = reader.getString("isAttention");
        userSignature = reader.getString("userSignature");
    }
}
