/*
 * Keeps text entries in the table behind HistoryDynamicSearchBeanDao through a lazily created
 * singleton. insert wraps each String in a new TagEntity, so callers pass plain text. delete,
 * update and contains work on stored TagEntity rows. Each write method is skipped when the DAO is
 * missing or the argument is null.
 */
package com.solvitro.groupon.db.cache;

import com.solvitro.groupon.base.ZzApp;
import com.solvitro.groupon.db.dao.HistoryDynamicSearchBeanDao;
import com.solvitro.groupon.db.entity.TagEntity;

import java.util.List;

/**
 * 动态 搜索
 */

public final class DynamicSearchCache implements CacheStore {

    private static DynamicSearchCache instance;
    private HistoryDynamicSearchBeanDao dao;

    private DynamicSearchCache() {
        try {
            // A failing lookup is only printed; dao stays null and the guarded methods then do
            // nothing.
            dao = ZzApp.getInstance().getDaoSession().getHistoryDynamicSearchBeanDao();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static DynamicSearchCache getInstance() {
        if (instance == null) {
            instance = new DynamicSearchCache();
        }
        return instance;
    }

    @Override
    public <T> void insert(T o) {
        if (dao != null && o != null) {
            // A non-String argument throws ClassCastException here, and this method does not look
            // for an existing row with the same text.
            final String data = (String) o;
            final TagEntity entity = new TagEntity();
            entity.setValue(data);
            dao.insert(entity);
        }
    }

    @Override
    public <T> void delete(T o) {
        if (dao != null && o != null) {
            final TagEntity entity = (TagEntity) o;
            dao.delete(entity);
        }
    }

    @Override
    public void deleteAll() {
        if (dao != null) {
            dao.deleteAll();
        }
    }

    @Override
    public <T> void update(T o) {
        if (dao != null && o != null) {
            final TagEntity entity = (TagEntity) o;
            dao.update(entity);
        }
    }

    @Override
    public List loadAll() {
        return dao.loadAll();
    }

    @Override
    public long count() {
        return dao.queryBuilder().buildCount().count();
    }

    @Override
    public boolean isEmpty() {
        // Each call runs its own count query; nothing is cached between calls.
        return dao.queryBuilder().buildCount().count() == 0;
    }

    @Override
    public <T> boolean contains(T o) {
        return dao != null && o != null && dao.loadAll().contains(o);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getDao() {
        return (T) dao;
    }
}
