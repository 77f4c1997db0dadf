package com.solvitro.groupon.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Entry point of the app's database: knows every DAO class, creates and drops their tables and
 * opens sessions on one SQLiteDatabase.
 */
public class DaoMaster extends AbstractDaoMaster {
	public static final int SCHEMA_VERSION = 1;

	/** Creates the tables of all DAOs; throws if one of them already exists. */
	public static void createAllTables(SQLiteDatabase db) {
		ApiAddressBeanDao.createTable(db);
		CategoryBeanDao.createTable(db);
		ChatUserListBeanDao.createTable(db, false);
		CityBeanDao.createTable(db);
		HistoryDynamicSearchBeanDao.createTable(db);
		HistoryNewsSearchBeanDao.createTable(db);
		HistoryShopSearchBeanDao.createTable(db);
		SearchHistoryBeanDao.createTable(db);
		UserBeanDao.createTable(db);
	}

	/** Drops the tables of all DAOs that exist. */
	public static void dropAllTables(SQLiteDatabase db) {
		ApiAddressBeanDao.dropTable(db);
		CategoryBeanDao.dropTable(db);
		ChatUserListBeanDao.dropTable(db, true);
		CityBeanDao.dropTable(db);
		HistoryDynamicSearchBeanDao.dropTable(db);
		HistoryNewsSearchBeanDao.dropTable(db);
		HistoryShopSearchBeanDao.dropTable(db);
		SearchHistoryBeanDao.dropTable(db);
		UserBeanDao.dropTable(db);
	}

	/**
	 * Creates all tables in a new database. On a schema version change it drops every table and
	 * creates them again, so the cached rows are lost.
	 */
	public static class UpgradeOpenHelper extends SQLiteOpenHelper {
		public UpgradeOpenHelper(Context context, String name) {
			super(context, name, null, SCHEMA_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			createAllTables(db);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			dropAllTables(db);
			onCreate(db);
		}
	}

	@SuppressWarnings("unchecked")
	public DaoMaster(SQLiteDatabase db) {
		super(db, SCHEMA_VERSION);
		registerDaoClass((Class) ApiAddressBeanDao.class);
		registerDaoClass((Class) CategoryBeanDao.class);
		registerDaoClass((Class) ChatUserListBeanDao.class);
		registerDaoClass((Class) CityBeanDao.class);
		registerDaoClass((Class) HistoryDynamicSearchBeanDao.class);
		registerDaoClass((Class) HistoryNewsSearchBeanDao.class);
		registerDaoClass((Class) HistoryShopSearchBeanDao.class);
		registerDaoClass((Class) SearchHistoryBeanDao.class);
		registerDaoClass((Class) UserBeanDao.class);
	}

	/** A session whose DAOs keep one instance per row (identity scope). */
	public DaoSession createSession() {
		return newSession(IdentityScopeType.Session);
	}

	@Override
	public DaoSession newSession() {
		return createSession();
	}

	@Override
	public DaoSession newSession(IdentityScopeType type) {
		return new DaoSession(db, type, daoConfigMap);
	}
}
