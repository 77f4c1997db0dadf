/*
 * Wraps the category table's DAO in a lazily created singleton. insert takes a CategoryData and
 * copies its fields into a new ProfileEntity row. delete, update and contains take stored
 * ProfileEntity rows, such as those returned by loadAll. Each write method does nothing when the
 * DAO could not be obtained or the argument is null.
 */
package com.solvitro.groupon.db.cache;

import com.solvitro.groupon.base.ZzApp;
import com.solvitro.groupon.common.bean.common.CategoryData;
import com.solvitro.groupon.db.dao.CategoryBeanDao;
import com.solvitro.groupon.db.entity.ProfileEntity;

import java.util.List;

/**
 * 分类
 */

public final class CategoryCache implements CacheStore {

    private static CategoryCache instance;
    private CategoryBeanDao dao;

    private CategoryCache() {
        try {
            // On failure dao is left null, and the null checks in the write methods then turn
            // those calls into silent no-ops.
            dao = ZzApp.getInstance().getDaoSession().getCategoryBeanDao();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static CategoryCache getInstance() {
        if (instance == null) {
            instance = new CategoryCache();
        }
        return instance;
    }

    @Override
    public <T> void insert(T o) {
        if (dao != null && o != null) {
            // The argument must be a CategoryData: categoryId goes into title, categoryIcon into
            // extra and categoryName into content.
            final CategoryData data = (CategoryData) o;
            final ProfileEntity entity = new ProfileEntity();
            entity.setTitle(data.categoryId);
            entity.setExtra(data.categoryIcon);
            entity.setContent(data.categoryName);
            dao.insert(entity);
        }
    }

    @Override
    public <T> void delete(T o) {
        if (dao != null && o != null) {
            final ProfileEntity entity = (ProfileEntity) o;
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
            final ProfileEntity entity = (ProfileEntity) o;
            dao.update(entity);
        }
    }

    @Override
    public long count() {
        // buildCount runs a count query instead of loading the rows.
        return dao.queryBuilder().buildCount().count();
    }

    @Override
    public boolean isEmpty() {
        return dao.queryBuilder().buildCount().count() == 0;
    }

    @Override
    public <T> boolean contains(T o) {
        // Scans the whole table through loadAll, comparing with ProfileEntity equality.
        return dao != null && o != null && dao.loadAll().contains(o);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getDao() {
        return (T) dao;
    }
}
