/*
 * Holds one lazily created wrapper around the user table's DAO. insert accepts a UserInfo and
 * copies its profile and session fields into a new UserBean. delete, update and contains take
 * UserBean rows, such as those returned by loadAll. Each write method does nothing when the DAO is
 * unavailable or the argument is null.
 */
package com.solvitro.groupon.db.cache;

import com.solvitro.groupon.base.ZzApp;
import com.solvitro.groupon.common.bus.event.UserInfo;
import com.solvitro.groupon.db.dao.UserBeanDao;
import com.solvitro.groupon.db.entity.UserBean;

import java.util.List;

/**
 * 用户
 */

public final class UserCache implements CacheStore {

    private static UserCache instance;
    private UserBeanDao dao;

    private UserCache() {
        try {
            // If getting the DAO throws, the error is printed and dao stays null, which the
            // guarded methods treat as nothing to do.
            dao = ZzApp.getInstance().getDaoSession().getUserBeanDao();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static UserCache getInstance() {
        if (instance == null) {
            instance = new UserCache();
        }
        return instance;
    }

    @Override
    public <T> void insert(T o) {
        if (dao != null && o != null) {
            final UserInfo data = (UserInfo) o;
            // Only phone, nick, avatar, uid, sid and signature are copied; any other UserBean
            // field is left as the new instance had it.
            final UserBean user = new UserBean();
            user.setPhone(data.phone);
            user.setNick(data.nick);
            user.setAvatar(data.avatar);
            user.setUid(data.uid);
            user.setSid(data.sid);
            user.setSignature(data.signature);
            // Each call adds a row; this method does not look for an existing row with the same
            // uid.
            dao.insert(user);
        }
    }

    @Override
    public <T> void delete(T o) {
        if (dao != null && o != null) {
            final UserBean user = (UserBean) o;
            dao.delete(user);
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
            final UserBean user = (UserBean) o;
            dao.update(user);
        }
    }

    @Override
    public long count() {
        // Runs a count query instead of loading the user rows.
        return dao.queryBuilder().buildCount().count();
    }

    @Override
    public boolean isEmpty() {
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
