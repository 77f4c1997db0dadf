/*
 * Opens the app database through DaoMaster.UpgradeOpenHelper; the onUpgrade override passes the
 * old and new versions straight to the parent and adds no migration steps of its own.
 */
package com.solvitro.groupon.db.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.solvitro.groupon.db.dao.DaoMaster;

/**
 * db升级工具类
 */

public final class DbUpgradeHelper extends DaoMaster.UpgradeOpenHelper {

    public DbUpgradeHelper(Context ctx, String name) {
        super(ctx, name);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
    }
}
