/*
 * Maps SettingEntity objects to rows for greenDAO. bindValues writes an entity into an insert or
 * update statement. The two readEntity methods build or refill an entity from a cursor row that
 * starts at a given offset. updateKeyAfterInsert stores the new row id back in the entity.
 * Statement indices start at 1, while cursor reads use the offset plus the property ordinal, which
 * starts at 0.
 */
package com.solvitro.groupon.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.solvitro.groupon.db.entity.SettingEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Stores SettingEntity objects in API_ADDRESS_BEAN: ADDRESS holds the entity's key (a base URL)
 * and ENABLED its enabled flag as 0 or 1.
 */
public class ApiAddressBeanDao extends AbstractDao {
	public static final String TABLENAME = "API_ADDRESS_BEAN";

	public static class Properties {
		/**
		 * Ordinals 0 to 2 follow the column order of createTable and the cursor offsets used in
		 * readEntity; the id property is the primary key column _id.
		 */
		public final static Property id = new Property(0, Long.class, "id", true, "_id");
		public final static Property address = new Property(1, String.class, "address", false, "ADDRESS");
		public final static Property enabled = new Property(2, boolean.class, "enabled", false, "ENABLED");
	}

	public ApiAddressBeanDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table; throws if it already exists. */
	public static void createTable(SQLiteDatabase db) {
		db.execSQL(new StringBuilder("CREATE TABLE ")
				.append("'API_ADDRESS_BEAN' (").append("'_id' INTEGER PRIMARY KEY AUTOINCREMENT ,") // 0: id
				.append("'ADDRESS' TEXT,") // 1: address
				.append("'ENABLED' INTEGER NOT NULL);") // 2: enabled
				.toString());
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db) {
		db.execSQL(new StringBuilder("DROP TABLE IF EXISTS ")
				.append("'API_ADDRESS_BEAN'").toString());
	}

	@Override
	protected boolean isEntityUpdateable() {
		return true;
	}

	@Override
	protected void bindValues(SQLiteStatement stmt, Object object) {
		SettingEntity entity = (SettingEntity) object;
		// Clearing first leaves a null id or address unbound, which SQLite binds as NULL; on an
		// insert a NULL _id lets AUTOINCREMENT choose the id.
		stmt.clearBindings();
		Long id = entity.getId();
		if (id != null) {
			stmt.bindLong(1, id);
		}

		String address = entity.getKey();
		if (address != null) {
			stmt.bindString(2, address);
		}

		// The boolean is written as 1 or 0 because the column is a NOT NULL INTEGER.
		stmt.bindLong(3, entity.getEnabled() ? 1L : 0L);
	}

	@Override
	public Object getKey(Object entity) {
		return entity != null ? ((SettingEntity) entity).getId() : null;
	}

	@Override
	public Object readKey(Cursor cursor, int offset) {
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	@Override
	public Object readEntity(Cursor cursor, int offset) {
		// Any non-zero ENABLED value reads back as true, and a NULL _id or ADDRESS becomes null.
		return new SettingEntity(
				cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
				cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // address
				cursor.getShort(offset + 2) != 0 // enabled
		);
	}

	@Override
	public void readEntity(Cursor cursor, Object object, int offset) {
		SettingEntity entity = (SettingEntity) object;
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
		entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setEnabled(cursor.getShort(offset + 2) != 0);
	}

	/** The insert's rowid is written back as the entity's id. */
	@Override
	protected Object updateKeyAfterInsert(Object object, long rowId) {
		((SettingEntity) object).setId(rowId);
		return rowId;
	}
}
