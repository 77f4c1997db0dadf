/*
 * Stores CacheEntity values in the single-column HISTORY_SHOP_SEARCH_BEAN table through greenDAO's
 * AbstractDao. bindValues binds getValue as parameter 1, and both readEntity overloads read
 * KEYWORD from cursor offset + 0. The table has no key column, so getKey, readKey and
 * updateKeyAfterInsert each return null and the SQLite row id from an insert is dropped.
 */
package com.solvitro.groupon.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.solvitro.groupon.db.entity.CacheEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class HistoryShopSearchBeanDao extends AbstractDao {
    public static final String TABLENAME = "HISTORY_SHOP_SEARCH_BEAN";

    /**
     * KEYWORD is the only property, at ordinal 0, and it is not a primary key.
     */
    public static class Properties{
           public final static Property keyword = new Property(0, String.class, "keyword", false, "KEYWORD");
    }

    private HistoryShopSearchBeanDao(DaoConfig config) {
        super(config);
    }

    public HistoryShopSearchBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config,daoSession);
    }
    
    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db) {
    	String constraint="";
        // With constraint empty, this throws SQLiteException if the table already exists. KEYWORD
        // has no UNIQUE constraint, so repeated keywords become separate rows.
        db.execSQL(new StringBuilder("CREATE TABLE ").append(constraint)
        		.append("'HISTORY_SHOP_SEARCH_BEAN' (").append("'KEYWORD' TEXT);") // 0: keyword
        		.toString());
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db) {
        String sql = new StringBuilder("DROP TABLE IF EXISTS ")
        		.append("'HISTORY_SHOP_SEARCH_BEAN'").toString();
        db.execSQL(sql);
    }

    private static void bindHistoryShopSearchBean(SQLiteStatement stmt, CacheEntity entity) {
        stmt.clearBindings();
 
        String keyword = entity.getValue();
        if (keyword != null) {
            stmt.bindString(1, keyword);
        }
    }

    /** @inheritdoc */
    @Override
    public Object getKey(Object entity) {
        return null;
    }    

    private static Void returnNullVoidA() {
    	return null;
    }

    private static CacheEntity readHistoryShopSearchBean(Cursor cursor, int offset) {
        CacheEntity entity = new CacheEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // keyword
        );
        return entity;
    }

    private static void readHistoryShopSearchBeanInto(Cursor cursor, CacheEntity entity, int offset) {
        entity.setValue(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
    }

    /** @inheritdoc */
    @Override    
    public Object readEntity(Cursor cursor, int offset) {
        CacheEntity entity = new CacheEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // keyword
        );
        return entity;
    }
    
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        ((CacheEntity) entity).setValue(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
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
		CacheEntity shopSearch = (CacheEntity) entity;
		// The bindings are cleared after the cast. A null keyword then stays NULL instead of
		// keeping a keyword bound for an earlier entity.
		stmt.clearBindings();

		String keyword = shopSearch.getValue();
		if (keyword != null) {
			stmt.bindString(1, keyword);
		}
	}

	@Override
	public Object readKey(Cursor cursor, int offset) {
		return null;
	}

	/**
	 * The rowId is not stored, so the entity gets no key after insert.
	 */
	@Override
	protected Object updateKeyAfterInsert(Object entity, long rowId) {
		return null;
	}
}
