/*
 * Maps UserBean objects to rows of the USER_BEAN SQLite table through greenDAO's AbstractDao
 * hooks. Properties gives each field an ordinal from 0 (id) to 6 (signature). createTable,
 * bindValues and both readEntity methods all rely on that same order: bindValues as 1-based bind
 * slots, the readers as cursor offsets. getKey, readKey and updateKeyAfterInsert all work with the
 * autoincrement _id, which is the key greenDAO tracks for each entity.
 */
package com.solvitro.groupon.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.solvitro.groupon.db.entity.UserBean;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Stores the logged-in UserBean in USER_BEAN, one TEXT column per field.
 */
public class UserBeanDao extends AbstractDao {
	public static final String TABLENAME = "USER_BEAN";

	public static class Properties {
		/**
		 * Ordinal 0 and the true flag mark id as the primary key, kept in the _id column; every
		 * ordinal here must stay in step with the bind slots and cursor offsets below.
		 */
		public final static Property id = new Property(0, Long.class, "id", true, "_id");
		public final static Property uid = new Property(1, String.class, "uid", false, "UID");
		public final static Property nick = new Property(2, String.class, "nick", false, "NICK");
		public final static Property sid = new Property(3, String.class, "sid", false, "SID");
		public final static Property avatar = new Property(4, String.class, "avatar", false, "AVATAR");
		public final static Property phone = new Property(5, String.class, "phone", false, "PHONE");
		public final static Property signature = new Property(6, String.class, "signature", false, "SIGNATURE");
	}

	/**
	 * config carries the table metadata built for this DAO, and daoSession is handed on to the
	 * base class unchanged.
	 */
	public UserBeanDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table; throws if it already exists. */
	public static void createTable(SQLiteDatabase db) {
		// Column order here is the order bindValues and readEntity assume, so a new column has to
		// go in at the same position in all three; every field but _id is TEXT, phone included.
		db.execSQL(new StringBuilder("CREATE TABLE ")
				.append("'USER_BEAN' (").append("'_id' INTEGER PRIMARY KEY AUTOINCREMENT ,") // 0: id
				.append("'UID' TEXT,") // 1: uid
				.append("'NICK' TEXT,") // 2: nick
				.append("'SID' TEXT,") // 3: sid
				.append("'AVATAR' TEXT,") // 4: avatar
				.append("'PHONE' TEXT,") // 5: phone
				.append("'SIGNATURE' TEXT);") // 6: signature
				.toString());
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db) {
		// IF EXISTS keeps this from failing on a database that never had the table.
		db.execSQL(new StringBuilder("DROP TABLE IF EXISTS ")
				.append("'USER_BEAN'").toString());
	}

	/**
	 * Returning true lets the base class issue update statements for this entity as well as
	 * inserts and deletes.
	 */
	@Override
	protected boolean isEntityUpdateable() {
		return true;
	}

	@Override
	protected void bindValues(SQLiteStatement stmt, Object object) {
		UserBean entity = (UserBean) object;
		// Clearing first leaves each slot whose field is null unbound, which SQLite reads as NULL;
		// without it a reused statement would keep the previous entity's values in those slots.
		stmt.clearBindings();
		Long id = entity.getId();
		if (id != null) {
			// Slot 1 is _id; when it stays unbound for a new entity, SQLite assigns the next
			// autoincrement value.
			stmt.bindLong(1, id);
		}

		String uid = entity.getUid();
		if (uid != null) {
			// Bind slots sit one above the Properties ordinals: uid is ordinal 1 and slot 2, up to
			// signature at ordinal 6 and slot 7.
			stmt.bindString(2, uid);
		}

		String nick = entity.getNick();
		if (nick != null) {
			stmt.bindString(3, nick);
		}

		String sid = entity.getSid();
		if (sid != null) {
			stmt.bindString(4, sid);
		}

		String avatar = entity.getAvatar();
		if (avatar != null) {
			stmt.bindString(5, avatar);
		}

		String phone = entity.getPhone();
		if (phone != null) {
			stmt.bindString(6, phone);
		}

		String signature = entity.getSignature();
		if (signature != null) {
			stmt.bindString(7, signature);
		}
	}

	@Override
	public Object getKey(Object entity) {
		// A null entity yields a null key rather than a cast failure, and an entity not yet
		// inserted yields null because its id is unset.
		return entity != null ? ((UserBean) entity).getId() : null;
	}

	@Override
	public Object readKey(Cursor cursor, int offset) {
		// offset is where this entity's columns start in the cursor row, so _id is at offset + 0
		// and a NULL there gives a null key.
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	@Override
	public Object readEntity(Cursor cursor, int offset) {
		// Reads seven consecutive columns; with offset 0, columns 0 to 6 feed id, uid, nick, sid,
		// avatar, phone and signature, and each SQL NULL stays a Java null.
		return new UserBean(
				cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
				cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uid
				cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nick
				cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sid
				cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // avatar
				cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // phone
				cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // signature
		);
	}

	@Override
	public void readEntity(Cursor cursor, Object object, int offset) {
		// Refills an existing instance in place with the same layout, overwriting every field, and
		// setting it to null where the column is NULL.
		UserBean entity = (UserBean) object;
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
		entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setNick(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		entity.setSid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
		entity.setAvatar(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
		entity.setPhone(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
		entity.setSignature(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
	}

	/** The insert's rowid is written back as the entity's id. */
	@Override
	protected Object updateKeyAfterInsert(Object object, long rowId) {
		((UserBean) object).setId(rowId);
		// The returned rowid becomes the key the base class records for this entity.
		return rowId;
	}
}
