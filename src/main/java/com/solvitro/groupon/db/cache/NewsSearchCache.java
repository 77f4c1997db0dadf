/*
 * Keeps text entries in the table behind HistoryNewsSearchBeanDao through one lazily created
 * instance. Callers insert plain Strings, which are wrapped in fresh TokenEntity rows. Removal,
 * update and membership checks take the TokenEntity rows returned by loadAll. Guarded methods
 * return without touching the database when the DAO or the argument is null.
 */
package com.solvitro.groupon.db.cache;

import com.solvitro.groupon.base.ZzApp;
import com.solvitro.groupon.db.dao.HistoryNewsSearchBeanDao;
import com.solvitro.groupon.db.entity.TokenEntity;

import java.util.List;

/**
 * 新闻 搜索
 */

public final class NewsSearchCache implements CacheStore {

    private static NewsSearchCache instance;
    private HistoryNewsSearchBeanDao dao;

    private NewsSearchCache() {
        try {
            // A thrown exception is printed and swallowed, so dao can remain null for the life of
            // the singleton.
            dao = ZzApp.getInstance().getDaoSession().getHistoryNewsSearchBeanDao();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static NewsSearchCache getInstance() {
        if (instance == null) {
            instance = new NewsSearchCache();
        }
        return instance;
    }

    @Override
    public <T> void insert(T o) {
        if (dao != null && o != null) {
            // The argument must be a String; the same text inserted twice is not detected by this
            // method.
            final String data = (String) o;
            final TokenEntity entity = new TokenEntity();
            entity.setValue(data);
            dao.insert(entity);
        }
    }

    @Override
    public <T> void delete(T o) {
        if (dao != null && o != null) {
            final TokenEntity entity = (TokenEntity) o;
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
            final TokenEntity entity = (TokenEntity) o;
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
        return dao.queryBuilder().buildCount().count() == 0;
    }

    @Override
    public <T> boolean contains(T o) {
        // Membership means equals against every loaded TokenEntity, which costs a full table read
        // per call.
        return dao != null && o != null && dao.loadAll().contains(o);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getDao() {
        return (T) dao;
    }
}
