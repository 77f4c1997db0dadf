/*
 * Maps ReadStatusEntity objects to the SEARCH_HISTORY_BEAN table (_id, KEYWORD) through greenDAO's
 * AbstractDao. Each AbstractDao override casts the Object it receives and delegates to a private
 * static helper, so the column handling lives in those helpers. The helpers use ordinal n at
 * cursor offset + n and statement parameter n + 1, with the entity's state stored as KEYWORD. A
 * null id lets SQLite assign _id on insert, and setIdAfterInsert stores that row id back in the
 * entity.
 */
package com.solvitro.groupon.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.solvitro.groupon.db.entity.ReadStatusEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class SearchHistoryBeanDao extends AbstractDao {
 
    public static final String TABLENAME = "SEARCH_HISTORY_BEAN";
 
    /**
     * Properties of the search history entity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinals must match the column order in createTable, because the helpers read by
         * position.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property keyword = new Property(1, String.class, "keyword", false, "KEYWORD");
    };
 
    private SearchHistoryBeanDao(DaoConfig config) {
		super(config);
	}
    
    public SearchHistoryBeanDao(DaoConfig config,DaoSession daoSession) {
		super(config, daoSession);
	}
    

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db) {
    	// With no IF NOT EXISTS clause, calling this on an existing table throws SQLiteException.
    	String constraint="";
        db.execSQL(new StringBuilder("CREATE TABLE ")
        		.append(constraint).append("'SEARCH_HISTORY_BEAN' (")
        		.append("'_id' INTEGER PRIMARY KEY AUTOINCREMENT ,") // 0: id
        		.append("'KEYWORD' TEXT);") // 1: keyword
                .toString());
    }
 
    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db) {
    	 String sql = new StringBuilder("DROP TABLE IF EXISTS ")
         		.append("'SEARCH_HISTORY_BEAN'").toString();
         db.execSQL(sql);
    }
 
    private static void bindSearchHistoryBean(SQLiteStatement stmt, ReadStatusEntity entity) {
        // Clearing first means a null id or state is stored as NULL rather than as a value left
        // from an earlier entity on the reused statement.
        stmt.clearBindings();
 
        // A null id leaves _id as NULL, so SQLite assigns a new row id. A set id is written as
        // that exact key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // state fills KEYWORD (parameter 2). readSearchHistoryBeanInto restores it with setState
        // from offset + 1.
        String keyword = entity.getState();
        if (keyword != null) {
            stmt.bindString(2, keyword);
        }
    }
 
    /**
     * Because _id is INTEGER PRIMARY KEY, rowId equals the new _id. For example, rowId 5 sets id 5
     * and returns 5 as the key.
     */
    private static Long setIdAfterInsert(ReadStatusEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
 
    /**
     * A null entity, or one not yet inserted, yields null.
     */
    private static Long getId(ReadStatusEntity entity) {
        return entity != null ? entity.getId() : null;
    }

    private static Long readId(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
    /**
     * Reads id from offset and state from offset + 1, turning NULL columns into null arguments.
     */
    private static ReadStatusEntity readSearchHistoryBean(Cursor cursor, int offset) {
    	ReadStatusEntity entity = new ReadStatusEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // keyword
        );
        return entity;
    }
     
    /**
     * Overwrites id and state on an existing instance using the same column layout as
     * readSearchHistoryBean.
     */
    private static void readSearchHistoryBeanInto(Cursor cursor, ReadStatusEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setState(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    
    @Override
	protected boolean isEntityUpdateable() {
		return true;
	}

	/**
	 * The cast throws ClassCastException for any entity type other than ReadStatusEntity.
	 */
	@Override
	protected void bindValues(SQLiteStatement stmt, Object entity) {
		   bindSearchHistoryBean(stmt, (ReadStatusEntity)entity);		
	}

	@Override
	public Object getKey(Object entity) {
		return  getId((ReadStatusEntity)entity);		}

	@Override
	public Object readEntity(Cursor cursor, int offset) {
		return readSearchHistoryBean(cursor,offset);
	}

	@Override
	public void readEntity(Cursor cursor, Object entity, int offset) {
		  readSearchHistoryBeanInto(cursor,(ReadStatusEntity)entity, offset);		
	}

	@Override
	protected Object updateKeyAfterInsert(Object entity, long rowId) {
		return setIdAfterInsert((ReadStatusEntity)entity, rowId);		}

	@Override
	public Object readKey(Cursor cursor, int offset) {
	      return readId(cursor,  offset);	}
}
