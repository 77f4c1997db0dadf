/*
 * Maps ProfileEntity objects to rows for greenDAO. bindValues, both readEntity methods and the
 * Properties ordinals must all agree on the column order: id, CATEGORY_ID, CATEGORY_ICON,
 * CATEGORY_NAME. Changing one of them without the others puts a value in the wrong entity field.
 * New rows take their id from SQLite.
 */
package com.solvitro.groupon.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.solvitro.groupon.db.entity.ProfileEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Stores ProfileEntity objects in CATEGORY_BEAN. CATEGORY_ID holds the entity's title,
 * CATEGORY_ICON its extra and CATEGORY_NAME its content, all as TEXT.
 */
public class CategoryBeanDao extends AbstractDao {
	public static final String TABLENAME = "CATEGORY_BEAN";

	public static class Properties {
		/**
		 * Ordinal i is the cursor position offset + i, and i + 1 is the statement index used in
		 * bindValues.
		 */
		public final static Property id = new Property(0, Long.class, "id", true, "_id");
		public final static Property categoryId = new Property(1, String.class, "categoryId", false, "CATEGORY_ID");
		public final static Property categoryIcon = new Property(2, String.class, "categoryIcon", false, "CATEGORY_ICON");
		public final static Property categoryName = new Property(3, String.class, "categoryName", false, "CATEGORY_NAME");
	}

	public CategoryBeanDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table; throws if it already exists. */
	public static void createTable(SQLiteDatabase db) {
		// All three text columns accept NULL, which matches the null checks in bindValues.
		db.execSQL(new StringBuilder("CREATE TABLE ")
				.append("'CATEGORY_BEAN' (").append("'_id' INTEGER PRIMARY KEY AUTOINCREMENT ,") // 0: id
				.append("'CATEGORY_ID' TEXT,") // 1: categoryId
				.append("'CATEGORY_ICON' TEXT,") // 2: categoryIcon
				.append("'CATEGORY_NAME' TEXT);") // 3: categoryName
				.toString());
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db) {
		db.execSQL(new StringBuilder("DROP TABLE IF EXISTS ")
				.append("'CATEGORY_BEAN'").toString());
	}

	@Override
	protected boolean isEntityUpdateable() {
		return true;
	}

	@Override
	protected void bindValues(SQLiteStatement stmt, Object object) {
		ProfileEntity entity = (ProfileEntity) object;
		// Without clearBindings, a statement reused for the next entity would keep its old values
		// wherever that entity has a null.
		stmt.clearBindings();
		Long id = entity.getId();
		if (id != null) {
			stmt.bindLong(1, id);
		}

		// Statement index 2 is CATEGORY_ID, one above its property ordinal because statement
		// indices start at 1.
		String categoryId = entity.getTitle();
		if (categoryId != null) {
			stmt.bindString(2, categoryId);
		}

		String categoryIcon = entity.getExtra();
		if (categoryIcon != null) {
			stmt.bindString(3, categoryIcon);
		}

		String categoryName = entity.getContent();
		if (categoryName != null) {
			stmt.bindString(4, categoryName);
		}
	}

	@Override
	public Object getKey(Object entity) {
		// The key is the row id; it is null when the argument is null or the entity has no id.
		return entity != null ? ((ProfileEntity) entity).getId() : null;
	}

	@Override
	public Object readKey(Cursor cursor, int offset) {
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	@Override
	public Object readEntity(Cursor cursor, int offset) {
		// Reads four columns starting at offset, and a NULL column becomes null in the matching
		// constructor argument.
		return new ProfileEntity(
				cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
				cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // categoryId
				cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // categoryIcon
				cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // categoryName
		);
	}

	@Override
	public void readEntity(Cursor cursor, Object object, int offset) {
		ProfileEntity entity = (ProfileEntity) object;
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
		entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setExtra(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
	}

	/** The insert's rowid is written back as the entity's id. */
	@Override
	protected Object updateKeyAfterInsert(Object object, long rowId) {
		((ProfileEntity) object).setId(rowId);
		// The same rowid is returned as the entity's key.
		return rowId;
	}
}
