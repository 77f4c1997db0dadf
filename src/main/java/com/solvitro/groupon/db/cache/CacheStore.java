/*
 * Contract for the table wrappers in this package, each of which forwards these operations to one
 * DAO and exposes that DAO through getDao.
 */
package com.solvitro.groupon.db.cache;

import java.util.List;

/**
 * dao数据库操作
 */

public interface CacheStore {

    <T> void insert(T entity);

    void deleteAll();

    /**
     * delete by entity
     */
    <T> void delete(T entity);

    <T extends Object> List<? extends T> loadAll();

    <T> void update(T entity);

    /**
     * count
     */
    long count();

    /**
     * contains
     */
    <T> boolean contains(T entity);

    /**
     * empty
     */
    boolean isEmpty();

    <T> T getDao();
}
