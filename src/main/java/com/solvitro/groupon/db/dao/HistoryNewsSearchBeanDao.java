/*
 * Stores TokenEntity values in the single-column HISTORY_NEWS_SEARCH_BEAN table through greenDAO's
 * AbstractDao. getValue is written to KEYWORD as parameter 1 and read back from cursor offset + 0
 * through the constructor or setValue. With no key column, getKey, readKey and
 * updateKeyAfterInsert each return null, so inserted rows cannot be addressed by key from the
 * entity.
 */
package com.solvitro.groupon.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.solvitro.groupon.db.entity.TokenEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class HistoryNewsSearchBeanDao extends AbstractDao {
	public static final String TABLENAME = "HISTORY_NEWS_SEARCH_BEAN";

	/**
	 * KEYWORD is the only column and has ordinal 0. It is not marked as a primary key.
	 */
	public static class Properties {
		public final static Property keyword = new Property(0, String.class,
				"keyword", false, "KEYWORD");
	}

	private HistoryNewsSearchBeanDao(DaoConfig config) {
		super(config);
	}

	public HistoryNewsSearchBeanDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/**
	 * Without IF NOT EXISTS this throws SQLiteException on an existing table. Duplicate keywords
	 * are accepted because no constraint is declared.
	 */
	public static void createTable(SQLiteDatabase db) {
		String constraint = "";
		db.execSQL(new StringBuilder("CREATE TABLE ").append(constraint)
				.append("'HISTORY_NEWS_SEARCH_BEAN' (")
				.append("'KEYWORD' TEXT);") // 0: keyword
				.toString());
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db) {
		String sql = new StringBuilder("DROP TABLE IF EXISTS ")
				.append("'HISTORY_NEWS_SEARCH_BEAN'").toString();
		db.execSQL(sql);
	}

	private static void bindHistoryNewsSearchBean(SQLiteStatement stmt,
			TokenEntity entity) {
		stmt.clearBindings();

		String keyword = entity.getValue();
		if (keyword != null) {
			stmt.bindString(1, keyword);
		}
	}

	private static Void returnNullVoidA() {
		return null;
	}

	private static TokenEntity readHistoryNewsSearchBean(Cursor cursor,
			int offset) {
		TokenEntity entity = new TokenEntity(cursor.isNull(offset + 0) ? null
				: cursor.getString(offset + 0)// keyword
		);
		return entity;
	}

	private static void readHistoryNewsSearchBeanInto(Cursor cursor,
			TokenEntity entity, int offset) {
		entity.setValue(cursor.isNull(offset + 0) ? null : cursor
				.getString(offset + 0));
	}

	private static Void returnNullVoidB() {
		return null;
	}

	private static Void returnNullVoidC() {
		return null;
	}

	@Override
	protected boolean isEntityUpdateable() {
		return true;
	}

	@Override
	protected void bindValues(SQLiteStatement stmt, Object entity) {
		// Clearing first makes a null value insert NULL instead of reusing a keyword bound
		// previously on the statement.
		stmt.clearBindings();

		String keyword = ((TokenEntity) entity).getValue();
		if (keyword != null) {
			stmt.bindString(1, keyword);
		}

	}

	/**
	 * No column acts as a key, so the result is null whatever entity is passed.
	 */
	@Override
	public Object getKey(Object entity) {
		return null;
	}

	/**
	 * The single column at offset becomes the entity's value, and NULL gives a null value.
	 */
	@Override
	public Object readEntity(Cursor cursor, int offset) {
		TokenEntity entity = new TokenEntity( //
				cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // keyword
		);
		return entity;
	}

	@Override
	public void readEntity(Cursor cursor, Object entity, int offset) {
		((TokenEntity) entity).setValue(cursor.isNull(offset + 0) ? null
				: cursor.getString(offset + 0));
	}

	/**
	 * Nothing is written back, so an inserted TokenEntity carries no row id.
	 */
	@Override
	protected Object updateKeyAfterInsert(Object entity, long rowId) {
		return null;
	}

	@Override
	public Object readKey(Cursor cursor, int offset) {
		return null;
	}
}
