/*
 * Stores the application Context in a static field during onCreate, so code without a Context of
 * its own can reach it; it reads null before then.
 */
package com.solvitro.groupon.base;

import android.app.Application;
import android.content.Context;

/**
 * 应用基类：保存全局的 Application Context
 */
public class GrouponApplication extends Application {

    public static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }
}
