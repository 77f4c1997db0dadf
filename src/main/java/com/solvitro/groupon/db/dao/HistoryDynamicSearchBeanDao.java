/*
 * Stores TagEntity values as rows of the single-column HISTORY_DYNAMIC_SEARCH_BEAN table through
 * greenDAO's AbstractDao. bindValues writes the entity's value to KEYWORD as parameter 1, and both
 * readEntity overloads read it back from cursor offset + 0. The table has no key column, so
 * getKey, readKey and updateKeyAfterInsert all return null and the row id of an insert is not kept
 * on the entity.
 */
package com.solvitro.groupon.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.solvitro.groupon.db.entity.TagEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class HistoryDynamicSearchBeanDao extends AbstractDao {
	public static final String TABLENAME = "HISTORY_DYNAMIC_SEARCH_BEAN";

	/**
	 * This is the only column, at ordinal 0, and it is not a primary key.
	 */
	public static class Properties {
		public final static Property keyword = new Property(0, String.class,
				"keyword", false, "KEYWORD");
	}

	private HistoryDynamicSearchBeanDao(DaoConfig config) {
		super(config);
	}

	public HistoryDynamicSearchBeanDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/**
	 * There is no IF NOT EXISTS clause, so this throws SQLiteException if the table exists.
	 * KEYWORD has no UNIQUE constraint, so the same keyword can be stored in several rows.
	 */
	public static void createTable(SQLiteDatabase db) {
		String constraint = "";
		db.execSQL(new StringBuilder("CREATE TABLE ").append(constraint)
				.append("'HISTORY_DYNAMIC_SEARCH_BEAN' (").append("'KEYWORD' TEXT);") // 0: keyword
				.toString());
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db) {
		String sql = new StringBuilder("DROP TABLE IF EXISTS ")
				.append("'HISTORY_DYNAMIC_SEARCH_BEAN'").toString();
		db.execSQL(sql);
	}

	private static void bindHistoryDynamicSearchBean(SQLiteStatement stmt,
			TagEntity entity) {
		stmt.clearBindings();

		String keyword = entity.getValue();
		if (keyword != null) {
			stmt.bindString(1, keyword);
		}
	}

	private static Void returnNullVoidA() {
		return null;
	}

	private static TagEntity readHistoryDynamicSearchBean(Cursor cursor,
			int offset) {
		TagEntity entity = new TagEntity(cursor.isNull(offset + 0) ? null
				: cursor.getString(offset + 0) // keyword
		);
		return entity;
	}

	private static void readHistoryDynamicSearchBeanInto(Cursor cursor,
			TagEntity entity, int offset) {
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
	    // Clearing ensures a null value is stored as NULL rather than as a keyword bound earlier
	    // on the same statement.
	    stmt.clearBindings();
	 
	    String keyword = ((TagEntity)entity).getValue();
	    if (keyword != null) {
	        stmt.bindString(1, keyword);
	    }
		
	}

	/**
	 * There is no key column, so no key is available for any entity.
	 */
	@Override
	public Object getKey(Object entity) {
		return null;
	}

	/**
	 * A NULL KEYWORD produces a TagEntity whose value is null.
	 */
	@Override
	public Object readEntity(Cursor cursor, int offset) {
	    TagEntity entity = new TagEntity( //
	        cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // keyword
	    );
	    return entity;		
	}

	@Override
	public void readEntity(Cursor cursor, Object entity, int offset) {
	    ((TagEntity) entity).setValue(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));		
	}

	/**
	 * The row id is discarded and the entity is left unchanged.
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
