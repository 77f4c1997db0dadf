/*
 * Maps MessageEntity objects to and from the seven-column CHAT_USER_LIST_BEAN table through the
 * greenDAO AbstractDao base class. The column order set up by createTable is shared by bindValues,
 * both readEntity overloads and readKey: property ordinal n is read at cursor column offset + n
 * and bound at statement parameter n + 1. On insert, a null id leaves _id unbound, so SQLite
 * assigns the row id, and updateKeyAfterInsert copies it back into the entity. getKey and readKey
 * then expose that id as the entity's key.
 */
package com.solvitro.groupon.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.solvitro.groupon.db.entity.MessageEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public final class ChatUserListBeanDao extends AbstractDao {
	public static final String TABLENAME = "CHAT_USER_LIST_BEAN";

	/**
	 * Ordinals must match the column positions in createTable, because the read and bind methods
	 * address columns by position rather than by name. Only id is flagged as the primary key
	 * (fourth argument true).
	 */
	public static class Properties {
		 public static final Property id = new Property(0, Long.class, "id", true, "_id");
         public static final Property userId = new Property(1, String.class, "userId", false, "USER_ID");
         public static final Property userAvatar = new Property(2, String.class, "userAvatar", false, "USER_AVATAR");
         public static final Property userName = new Property(3, String.class, "userName", false, "USER_NAME");
         public static final Property lastContent = new Property(4, String.class, "lastContent", false, "LAST_CONTENT");
         public static final Property lastTime = new Property(5, String.class, "lastTime", false, "LAST_TIME");
         public static final Property unReadCount = new Property(6, String.class, "unReadCount", false, "UN_READ_COUNT");
	}

	/**
	 * With ifNotExists false, the statement throws an SQLiteException when the table already
	 * exists. With true, a repeated call leaves the existing table and its rows untouched.
	 */
	static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'CHAT_USER_LIST_BEAN' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'USER_ID' TEXT," + // 1: userId
                "'USER_AVATAR' TEXT," + // 2: userAvatar
                "'USER_NAME' TEXT," + // 3: userName
                "'LAST_CONTENT' TEXT," + // 4: lastContent
                "'LAST_TIME' TEXT," + // 5: lastTime
                "'UN_READ_COUNT' TEXT);"); // 6: unReadCount
    }

	/**
	 * With ifExists true, dropping a missing table does nothing instead of raising an error.
	 */
	static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CHAT_USER_LIST_BEAN'";
        db.execSQL(sql);
    }

	private static void bindChatUserListBean(SQLiteStatement stmt,
			MessageEntity entity) {
		stmt.clearBindings();

		 Long id = entity.getId();
	        if (id != null) {
	            stmt.bindLong(1, id);
	        }
	 
	        String userId = entity.getSenderId();
	        if (userId != null) {
	            stmt.bindString(2, userId);
	        }
	 
	        String userAvatar = entity.getContent();
	        if (userAvatar != null) {
	            stmt.bindString(3, userAvatar);
	        }
	 
	        String userName = entity.getSentTime();
	        if (userName != null) {
	            stmt.bindString(4, userName);
	        }
	 
	        String lastContent = entity.getMessageType();
	        if (lastContent != null) {
	            stmt.bindString(5, lastContent);
	        }
	 
	        String lastTime = entity.getStatus();
	        if (lastTime != null) {
	            stmt.bindString(6, lastTime);
	        }
	 
	        String unReadCount = entity.getExtra();
	        if (unReadCount != null) {
	            stmt.bindString(7, unReadCount);
	        }
	}

	private static Long readId(Cursor cursor, int offset) {
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	private static MessageEntity readChatUserListBean(Cursor cursor, int offset) {
	    	MessageEntity entity = new MessageEntity( //
	        cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
	        cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
	        cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userAvatar
	        cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userName
	        cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // lastContent
	        cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // lastTime
	        cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // unReadCount
	    );
	    return entity;
	}

	private static void readChatUserListBeanInto(Cursor cursor, MessageEntity entity,int offset) {
		 entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
	        entity.setSenderId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
	        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
	        entity.setSentTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
	        entity.setMessageType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
	        entity.setStatus(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
	        entity.setExtra(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
	}

	private static Long setIdAfterInsert(MessageEntity entity,long rowId) {
	       entity.setId(rowId);
	        return rowId;
	}

	private static Long getId(MessageEntity entity) {
		 return entity != null ? entity.getId() : null;
	}

	@Override
	protected final boolean isEntityUpdateable() {
		 return true;
	}

	private ChatUserListBeanDao(DaoConfig config) {
		super(config);
	}
	
	ChatUserListBeanDao(DaoConfig config,DaoSession daoSession) {
        super(config, daoSession);
    }
	/**
	 * The key is the _id at offset + 0. A NULL _id yields null rather than a number.
	 */
	@Override
	public final Object readKey(Cursor cursor, int offset) {
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	/**
	 * Builds a new entity from seven consecutive columns starting at offset. For example, with
	 * offset 3 (three columns of another table ahead of these), id is read from column 3 and the
	 * last value from column 9. Each isNull check turns SQL NULL into a null argument instead of
	 * relying on what getLong or getString return for NULL.
	 */
	@Override
	public final Object readEntity(Cursor cursor, int offset) {
		MessageEntity entity = new MessageEntity( //
	        cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
	        cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
	        cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userAvatar
	        cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userName
	        cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // lastContent
	        cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // lastTime
	        cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // unReadCount
	    );
	    return entity;
	}

	/**
	 * Overwrites every field of an existing entity, id included, using the same column layout as
	 * the other readEntity. A non-MessageEntity argument throws ClassCastException at the first
	 * cast.
	 */
	@Override
	public final void readEntity(Cursor cursor, Object entity, int offset) {
		((MessageEntity)entity).setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        ((MessageEntity)entity).setSenderId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        ((MessageEntity)entity).setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        ((MessageEntity)entity).setSentTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        ((MessageEntity)entity).setMessageType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        ((MessageEntity)entity).setStatus(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        ((MessageEntity)entity).setExtra(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
	}

	/**
	 * Called with the row id SQLite returned for the insert. Because _id is INTEGER PRIMARY KEY,
	 * that row id is the _id value, so the in-memory entity now holds its database key. For
	 * example, inserting with a null id when the highest _id ever used is 41 gives rowId 42, which
	 * is set on the entity and returned.
	 */
	@Override
	protected final Object updateKeyAfterInsert(Object entity, long rowId) {
		((MessageEntity)entity).setId(rowId);
        return rowId;
	}

	@Override
	protected final void bindValues(SQLiteStatement stmt, Object entity) {
		 // The statement is reused across entities, so the old bindings must be cleared first. A
		 // field left null is skipped below and must reach its column as NULL, not as the previous
		 // entity's value.
		 stmt.clearBindings();
		 MessageEntity userList = (MessageEntity)entity;
	        // A null id stays unbound (NULL), and for an INTEGER PRIMARY KEY column SQLite then
	        // picks a new row id. A non-null id writes that exact key.
	        Long id = userList.getId();
	        if (id != null) {
	            stmt.bindLong(1, id);
	        }
	 
	        // The getters map to parameters as follows: senderId to USER_ID (2), content to
	        // USER_AVATAR (3), sentTime to USER_NAME (4), messageType to LAST_CONTENT (5), status
	        // to LAST_TIME (6) and extra to UN_READ_COUNT (7). The setters in readEntity(cursor,
	        // entity, offset) use the same pairing, so a written value returns to the field it
	        // came from.
	        String userId = userList.getSenderId();
	        if (userId != null) {
	            stmt.bindString(2, userId);
	        }
	 
	        String userAvatar = userList.getContent();
	        if (userAvatar != null) {
	            stmt.bindString(3, userAvatar);
	        }
	 
	        String userName = userList.getSentTime();
	        if (userName != null) {
	            stmt.bindString(4, userName);
	        }
	 
	        String lastContent = userList.getMessageType();
	        if (lastContent != null) {
	            stmt.bindString(5, lastContent);
	        }
	 
	        String lastTime = userList.getStatus();
	        if (lastTime != null) {
	            stmt.bindString(6, lastTime);
	        }
	 
	        String unReadCount = userList.getExtra();
	        if (unReadCount != null) {
	            stmt.bindString(7, unReadCount);
	        }
	}

	/**
	 * Casting null succeeds in Java, so a null entity reaches the check and yields null. An entity
	 * that has not been inserted yet (null id) also yields a null key.
	 */
	@Override
	public final Object getKey(Object entity) {
		 MessageEntity chatUser = (MessageEntity)entity;
	        return chatUser != null ? chatUser.getId() : null;
	}
}
