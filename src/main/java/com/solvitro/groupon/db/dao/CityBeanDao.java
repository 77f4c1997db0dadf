/*
 * Maps GroupEntity objects to the three-column CITY_BEAN table through greenDAO's AbstractDao. The
 * order _id, CITY_ID, CITY_NAME from createTable is used by bindValues, both readEntity overloads
 * and readKey, with ordinal n at cursor offset + n and statement parameter n + 1. _id is the key:
 * an insert with a null id lets SQLite assign the row id, which updateKeyAfterInsert stores back
 * in the entity.
 */
package com.solvitro.groupon.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.solvitro.groupon.db.entity.GroupEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class CityBeanDao extends AbstractDao {
	public static final String TABLENAME = "CITY_BEAN";

	/**
	 * Ordinals 0 to 2 follow the CREATE TABLE column order, and id is the only primary-key
	 * property.
	 */
	public static class Properties {
		 public final static Property id = new Property(0, Long.class, "id", true, "_id");
		 public final static Property cityId = new Property(1, String.class, "cityId", false, "CITY_ID");
		 public final static Property cityName = new Property(2, String.class, "cityName", false, "CITY_NAME");
	}

	private CityBeanDao(DaoConfig config) {
		super(config);
	}
	
	 public CityBeanDao(DaoConfig config, DaoSession daoSession) {
	        super(config, daoSession);
	    }

	/**
	 * constraint is empty, so there is no IF NOT EXISTS clause. Calling this while CITY_BEAN
	 * exists throws SQLiteException, so it is meant for a fresh database or for use after
	 * dropTable.
	 */
	public static void createTable(SQLiteDatabase db) {
		String constraint = "";
		db.execSQL(new StringBuilder("CREATE TABLE ").append(constraint)
				.append("'CITY_BEAN' (").append("'_id' INTEGER PRIMARY KEY AUTOINCREMENT ,") // 0: id
				.append("'CITY_ID' TEXT,") // 1: cityId
				.append("'CITY_NAME' TEXT);") // 2: cityName
				.toString());
	}
	
	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db) {
		// IF EXISTS makes the drop a no-op when the table is absent.
		String sql = new StringBuilder("DROP TABLE IF EXISTS ")
				.append("'CITY_BEAN'").toString();
		db.execSQL(sql);
	}
	
	private static void bindCityBean(SQLiteStatement stmt, GroupEntity entity){
		stmt.clearBindings();
		Long id = entity.getId();
		if (id != null) {
			stmt.bindLong(1, id);
		}

		String cityId = entity.getName();
		if (cityId != null) {
			stmt.bindString(2, cityId);
		}

		String cityName = entity.getAvatar();
		if (cityName != null) {
			stmt.bindString(3, cityName);
		}
	}
	
	private static Long readId(Cursor cursor, int offset) {
		return cursor.isNull(offset + 0) ? null : cursor
				.getLong(offset + 0);
	}
	private static GroupEntity readCityBean(Cursor cursor, int offset){
	    GroupEntity entity = new GroupEntity(
	        cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
	        cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cityId
	        cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // cityName
	    );
	    return entity;
	}
	
	private static void readCityBeanInto(Cursor cursor, GroupEntity entity, int offset){
		entity.setId(cursor.isNull(offset + 0) ? null : cursor
				.getLong(offset + 0));
		entity.setName(cursor.isNull(offset + 1) ? null : cursor
				.getString(offset + 1));
		entity.setAvatar(cursor.isNull(offset + 2) ? null : cursor
				.getString(offset + 2));
	}
	
	private static Long setIdAfterInsert(GroupEntity entity, long rowId) {
		entity.setId(rowId);
		return rowId;
	}
	private static Long getId(GroupEntity entity) {
		return entity != null ? entity.getId() : null;
	}
	
	
	@Override
	protected boolean isEntityUpdateable() {
		return true;
	}


	@Override
	protected void bindValues(SQLiteStatement stmt,
			Object object) {
		GroupEntity entity = (GroupEntity) object;
		// Clearing first keeps a skipped null field as NULL in the row instead of a value bound
		// for an earlier entity on the same statement.
		stmt.clearBindings();
		// A null id leaves _id as NULL, so SQLite assigns the next row id. A set id is written
		// as-is.
		Long id = entity.getId();
		if (id != null) {
			stmt.bindLong(1, id);
		}

		// name is bound to CITY_ID (parameter 2) and avatar to CITY_NAME (parameter 3). readEntity
		// reads offsets 1 and 2 back through setName and setAvatar, so the pairing holds in both
		// directions.
		String cityId = entity.getName();
		if (cityId != null) {
			stmt.bindString(2, cityId);
		}

		String cityName = entity.getAvatar();
		if (cityName != null) {
			stmt.bindString(3, cityName);
		}
		
	}

	/**
	 * A null entity, or one whose id has not been assigned yet, gives a null key.
	 */
	@Override
	public Object getKey(Object entity) {
		GroupEntity cityBean = (GroupEntity) entity;
        return cityBean != null ? cityBean.getId() : null;
	}

	/**
	 * Builds a new entity from three columns starting at offset. A NULL column becomes a null
	 * constructor argument.
	 */
	@Override
	public Object readEntity(Cursor cursor, int offset) {
		GroupEntity entity = new GroupEntity(
		        cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
		        cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cityId
		        cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // cityName
		    );
		    return entity;
	}

	/**
	 * Replaces id, name and avatar on an existing instance. Any other entity type throws
	 * ClassCastException at the cast.
	 */
	@Override
	public void readEntity(Cursor cursor, Object object, int offset) {
		GroupEntity entity = (GroupEntity) object;
		entity.setId(cursor.isNull(offset + 0) ? null : cursor
				.getLong(offset + 0));
		entity.setName(cursor.isNull(offset + 1) ? null : cursor
				.getString(offset + 1));
		entity.setAvatar(cursor.isNull(offset + 2) ? null : cursor
				.getString(offset + 2));
	}

	/**
	 * Since _id is INTEGER PRIMARY KEY, rowId is the _id value. For example, rowId 7 sets id 7 and
	 * returns 7 as the key.
	 */
	@Override
	protected Object updateKeyAfterInsert(Object object, long rowId) {
		 GroupEntity entity = (GroupEntity)object;
	        entity.setId(rowId);
	        return rowId;
	}

	@Override
	public Object readKey(Cursor cursor, int offset) {
		 return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}
}
