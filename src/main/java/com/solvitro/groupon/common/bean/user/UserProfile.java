/*
 * Reads a user's profile fields, unwrapping a nested data object when present, and turns the
 * numeric sex code into isMale.
 */
package com.solvitro.groupon.common.bean.user;

import com.solvitro.groupon.core.ApiResponse;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;

/**
 * 用户个人信息
 */
public final class UserProfile extends ApiResponse {

  public String avatar;
  public String birthday;
  public String city;
  public String email;
  public String nick;
  public String phone;
  public String weibo;
  public boolean isMale;
  public String signature;

  @Override public final void parseData(JsonObjectReader reader) throws JsonException {
    if (reader.has("data")) {
      reader = reader.getObject("data");
    }
    this.avatar = reader.getString("avatar");
    this.nick = reader.getString("nick");
    try {
      // Only the code 1 means male. Any other value, such as 2, or any throwable raised while
      // reading sex, leaves isMale false.
      this.isMale = reader.getInt("sex") == 1;
    } catch (Throwable ignored) {
      this.isMale = false;
    }
    this.city = reader.getString("city");
    this.birthday = reader.getString("birthday");
    this.phone = reader.getString("phone");
    this.email = reader.getString("email");
    this.weibo = reader.getString("weibo");
    // signature goes through the ApiResponse getString helper, while the other strings use the
    // reader's own getString.
    this.signature = getString(reader, "signature");
  }
}
