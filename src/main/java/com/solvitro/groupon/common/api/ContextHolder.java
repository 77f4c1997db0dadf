/*
 * Process-wide singleton holding a Context and the user's cached UserInfo settings, created when
 * the class loads. Settings are never returned as null: until setSettings runs, each call builds a
 * fresh UserInfo that is not stored, so edits made to it are lost unless passed back through
 * setSettings.
 */
package com.solvitro.groupon.common.api;

import android.content.Context;

import com.solvitro.groupon.common.bus.event.UserInfo;

public final class ContextHolder {
	private Context context;
	private static ContextHolder instance = new ContextHolder();

	public static ContextHolder getInstance() {
		return instance;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * 返回内存中的设置，为null时返回新的实例
	 * 
	 */
	private UserInfo findSettings() {
		return settings != null ? settings : new UserInfo();
	}

	/**
	 * 获取用户的设置，为null时返回新的实例，所以不会为null
	 * 
	 * @see #setSettings(com.solvitro.groupon.common.bus.event.UserInfo)
	 * @return current cached settings
	 */
	public UserInfo getSettings() {
		return settings != null ? settings : new UserInfo();
	}

	/**
	 * 当用户修改设置时调用，更新内存中的变量
	 * 
	 * @param settings 当前设置
	 */
	public void setSettings(UserInfo settings) {
		this.settings = settings;
	}

	private UserInfo settings;

}
