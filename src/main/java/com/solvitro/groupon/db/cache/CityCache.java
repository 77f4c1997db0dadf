/*
 * Holds one lazily created wrapper around the city table's DAO. insert builds a new GroupEntity
 * from a CityData. delete, update and contains expect GroupEntity rows that are already stored,
 * for example ones taken from loadAll. Each write is skipped when dao or the argument is null.
 */
package com.solvitro.groupon.db.cache;

import com.solvitro.groupon.base.ZzApp;
import com.solvitro.groupon.common.bean.common.CityData;
import com.solvitro.groupon.db.dao.CityBeanDao;
import com.solvitro.groupon.db.entity.GroupEntity;

import java.util.List;

/**
 * 城市
 */

public final class CityCache implements CacheStore {

    private static CityCache instance;
    private CityBeanDao dao;

    private CityCache() {
        try {
            // If the session lookup throws, dao stays null and every guarded method does nothing.
            dao = ZzApp.getInstance().getDaoSession().getCityBeanDao();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static CityCache getInstance() {
        if (instance == null) {
            instance = new CityCache();
        }
        return instance;
    }

    @Override
    public <T> void insert(T o) {
        if (dao != null && o != null) {
            // cityId is stored in name and cityName in avatar, so code that reads these
            // GroupEntity rows must use those two fields.
            final CityData data = (CityData) o;
            final GroupEntity entity = new GroupEntity();
            entity.setName(data.cityId);
            entity.setAvatar(data.cityName);
            dao.insert(entity);
        }
    }

    @Override
    public <T> void delete(T o) {
        if (dao != null && o != null) {
            final GroupEntity entity = (GroupEntity) o;
            dao.delete(entity);
        }
    }

    @Override
    public List loadAll() {
        return dao.loadAll();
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
            final GroupEntity entity = (GroupEntity) o;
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
        // Scans the full table with loadAll and List.contains, comparing with equals.
        return dao != null && o != null && dao.loadAll().contains(o);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getDao() {
        return (T) dao;
    }
}
