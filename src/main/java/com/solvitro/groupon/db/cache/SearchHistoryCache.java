/*
 * Lazily created singleton over SearchHistoryBeanDao. Unlike the string-based history wrappers,
 * insert stores the given ReadStatusEntity itself rather than building one, so callers construct
 * the row. delete, update and contains take the same entity type. Each write method skips a null
 * argument or a missing DAO.
 */
package com.solvitro.groupon.db.cache;

import com.solvitro.groupon.base.ZzApp;
import com.solvitro.groupon.db.dao.SearchHistoryBeanDao;
import com.solvitro.groupon.db.entity.ReadStatusEntity;

import java.util.List;

/**
 * 搜索 历史
 */

public final class SearchHistoryCache implements CacheStore {

    private static SearchHistoryCache instance;
    private SearchHistoryBeanDao dao;

    private SearchHistoryCache() {
        try {
            // If the lookup throws, dao stays null and the guarded methods become no-ops.
            dao = ZzApp.getInstance().getDaoSession().getSearchHistoryBeanDao();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static SearchHistoryCache getInstance() {
        if (instance == null) {
            instance = new SearchHistoryCache();
        }
        return instance;
    }

    @Override
    public <T> void insert(T o) {
        if (dao != null && o != null) {
            // A non-ReadStatusEntity argument throws ClassCastException before anything is
            // written.
            final ReadStatusEntity data = (ReadStatusEntity) o;
            dao.insert(data);
        }
    }

    @Override
    public <T> void delete(T o) {
        if (dao != null && o != null) {
            final ReadStatusEntity entity = (ReadStatusEntity) o;
            dao.delete(entity);
        }
    }

    @Override
    public List loadAll() {
        return dao.loadAll();
    }

    private List loadOrdered() {
        // Sorts by the id property in descending order, so the row with the highest id comes
        // first; loadAll asks for no ordering.
        return dao.queryBuilder().orderDesc(SearchHistoryBeanDao.Properties.id).list();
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
            final ReadStatusEntity entity = (ReadStatusEntity) o;
            dao.update(entity);
        }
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
        // Reads every row and compares with ReadStatusEntity equality.
        return dao != null && o != null && dao.loadAll().contains(o);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getDao() {
        return (T) dao;
    }
}
