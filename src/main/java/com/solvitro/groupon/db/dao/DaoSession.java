/*
 * Builds a session's DAOs from the master's configuration map. Each DAO class gets a cloned
 * DaoConfig with its own identity scope, is constructed with this session, and is registered under
 * the entity class it stores. Eight DAOs are kept in fields with getters. ChatUserListBeanDao is
 * created and registered for MessageEntity but is held in no field. Every DAO class must be
 * present in the map for construction to succeed.
 */
package com.solvitro.groupon.db.dao;

import android.database.sqlite.SQLiteDatabase;

import com.solvitro.groupon.db.entity.CacheEntity;
import com.solvitro.groupon.db.entity.GroupEntity;
import com.solvitro.groupon.db.entity.MessageEntity;
import com.solvitro.groupon.db.entity.ProfileEntity;
import com.solvitro.groupon.db.entity.ReadStatusEntity;
import com.solvitro.groupon.db.entity.SettingEntity;
import com.solvitro.groupon.db.entity.TagEntity;
import com.solvitro.groupon.db.entity.TokenEntity;
import com.solvitro.groupon.db.entity.UserBean;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Holds one instance of every DAO, each on its own copy of the DAO configuration with the given
 * identity scope, and registers it for its entity class.
 */
public class DaoSession extends AbstractDaoSession {

	/**
	 * The getters return these same instances for the life of the session; each new session builds
	 * its own.
	 */
	private final ApiAddressBeanDao apiAddressBeanDao;
	private final CategoryBeanDao categoryBeanDao;
	private final CityBeanDao cityBeanDao;
	private final HistoryDynamicSearchBeanDao historyDynamicSearchBeanDao;
	private final HistoryNewsSearchBeanDao historyNewsSearchBeanDao;
	private final HistoryShopSearchBeanDao historyShopSearchBeanDao;
	private final SearchHistoryBeanDao searchHistoryBeanDao;
	private final UserBeanDao userBeanDao;

	@SuppressWarnings("unchecked")
	public DaoSession(SQLiteDatabase db, IdentityScopeType type,
			Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
		super(db);
		// Each config is cloned first, so setting its identity scope here leaves untouched the
		// shared DaoConfig in the map that other sessions also clone.
		apiAddressBeanDao = new ApiAddressBeanDao(config(daoConfigMap, ApiAddressBeanDao.class, type), this);
		categoryBeanDao = new CategoryBeanDao(config(daoConfigMap, CategoryBeanDao.class, type), this);
		cityBeanDao = new CityBeanDao(config(daoConfigMap, CityBeanDao.class, type), this);
		historyDynamicSearchBeanDao = new HistoryDynamicSearchBeanDao(config(daoConfigMap, HistoryDynamicSearchBeanDao.class, type), this);
		historyNewsSearchBeanDao = new HistoryNewsSearchBeanDao(config(daoConfigMap, HistoryNewsSearchBeanDao.class, type), this);
		historyShopSearchBeanDao = new HistoryShopSearchBeanDao(config(daoConfigMap, HistoryShopSearchBeanDao.class, type), this);
		searchHistoryBeanDao = new SearchHistoryBeanDao(config(daoConfigMap, SearchHistoryBeanDao.class, type), this);
		userBeanDao = new UserBeanDao(config(daoConfigMap, UserBeanDao.class, type), this);

		// registerDao maps an entity class to its DAO, so the session's generic entity operations
		// find the DAO from an object's class; each entity class is registered once.
		registerDao(SettingEntity.class, apiAddressBeanDao);
		registerDao(ProfileEntity.class, categoryBeanDao);
		// This DAO can be reached only through its registration, because no field or getter holds
		// it.
		registerDao(MessageEntity.class,
				new ChatUserListBeanDao(config(daoConfigMap, ChatUserListBeanDao.class, type), this));
		registerDao(GroupEntity.class, cityBeanDao);
		registerDao(TagEntity.class, historyDynamicSearchBeanDao);
		registerDao(TokenEntity.class, historyNewsSearchBeanDao);
		registerDao(CacheEntity.class, historyShopSearchBeanDao);
		registerDao(ReadStatusEntity.class, searchHistoryBeanDao);
		registerDao(UserBean.class, userBeanDao);
	}

	private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap,
			Class<?> daoClass, IdentityScopeType type) {
		// get returns null for a DAO class missing from the map, so clone would throw a
		// NullPointerException and the session could not be built.
		DaoConfig config = daoConfigMap.get(daoClass).clone();
		// Creates the identity cache the given type asks for; with Session, loading the same row
		// twice in this session returns the same object.
		config.initIdentityScope(type);
		return config;
	}

	public ApiAddressBeanDao getApiAddressBeanDao() {
		return apiAddressBeanDao;
	}

	public CategoryBeanDao getCategoryBeanDao() {
		return categoryBeanDao;
	}

	public CityBeanDao getCityBeanDao() {
		return cityBeanDao;
	}

	public HistoryDynamicSearchBeanDao getHistoryDynamicSearchBeanDao() {
		return historyDynamicSearchBeanDao;
	}

	public HistoryNewsSearchBeanDao getHistoryNewsSearchBeanDao() {
		return historyNewsSearchBeanDao;
	}

	public HistoryShopSearchBeanDao getHistoryShopSearchBeanDao() {
		return historyShopSearchBeanDao;
	}

	public SearchHistoryBeanDao getSearchHistoryBeanDao() {
		return searchHistoryBeanDao;
	}

	public UserBeanDao getUserBeanDao() {
		return userBeanDao;
	}
}
