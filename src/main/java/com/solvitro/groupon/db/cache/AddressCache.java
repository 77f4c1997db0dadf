/*
 * Keeps one lazily created holder around the address table's DAO, taken from the application's DAO
 * session, and passes each CacheStore operation straight to it. The insert, delete and update
 * methods cast their argument to SettingEntity, and the read methods return whatever the DAO
 * returns.
 */
package com.solvitro.groupon.db.cache;

import com.solvitro.groupon.base.ZzApp;
import com.solvitro.groupon.db.dao.ApiAddressBeanDao;
import com.solvitro.groupon.db.entity.SettingEntity;

import java.util.List;

/**
 * 地址
 */

public final class AddressCache implements CacheStore {

    private static AddressCache instance;
    private ApiAddressBeanDao dao;

    private AddressCache() {
        // If the session lookup throws, the stack trace is printed and dao stays null.
        try {
            dao = ZzApp.getInstance().getDaoSession().getApiAddressBeanDao();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static AddressCache getInstance() {
        if (instance == null) {
            instance = new AddressCache();
        }
        return instance;
    }

    @Override
    public <T> void insert(T o) {
        final SettingEntity entity = (SettingEntity) o;
        dao.insert(entity);
    }

    @Override
    public <T> void delete(T o) {
        final SettingEntity entity = (SettingEntity) o;
        dao.delete(entity);
    }

    @Override
    public void deleteAll() {
        dao.deleteAll();
    }

    @Override
    public <T> void update(T o) {
        final SettingEntity entity = (SettingEntity) o;
        dao.update(entity);
    }

    @Override
    public List loadAll() {
        return dao.loadAll();
    }

    @Override
    public long count() {
        return dao.queryBuilder().count();
    }

    @Override
    public boolean isEmpty() {
        return dao.queryBuilder().count() == 0;
    }

    @Override
    public <T> boolean contains(T o) {
        // Loads every row and checks membership with equals, so the cost grows with the table
        // size; a null dao or a null argument gives false.
        return dao != null && o != null && dao.loadAll().contains(o);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getDao() {
        // Unchecked cast: the caller chooses T, and a wrong choice shows up as a
        // ClassCastException where the result is assigned.
        return (T) dao;
    }
}
