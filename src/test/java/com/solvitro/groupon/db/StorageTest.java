/*
 * Robolectric tests of the local greenDAO data: the shop search history shown on the search
 * screen, and the user row kept after login. The first test writes three searches into
 * ShopSearchCache before any UI starts, then checks their order and clearing on screen. The second
 * logs in through AppDriver, then reads the users through a new DaoSession on the "zz_app"
 * database, so the check sees what the database holds.
 */
package com.solvitro.groupon.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;

import com.solvitro.groupon.AppDriver;
import com.solvitro.groupon.base.ZzApp;
import com.solvitro.groupon.db.cache.DbUpgradeHelper;
import com.solvitro.groupon.db.cache.ShopSearchCache;
import com.solvitro.groupon.db.cache.UserCache;
import com.solvitro.groupon.db.dao.DaoMaster;
import com.solvitro.groupon.db.dao.DaoSession;
import com.solvitro.groupon.db.entity.UserBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The greenDAO database that ZzApp opens, as the search history and the user cache use it. */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {

	@BeforeClass
	public static void backend() {
		AppDriver.startBackend();
	}

	@Test
	public void shopSearchHistoryShowsNewestFirstAndClears() {
		ShopSearchCache.getInstance().insert("火锅");
		ShopSearchCache.getInstance().insert("甜品");
		ShopSearchCache.getInstance().insert("早茶");
		Activity main = AppDriver.startMain();
		AppDriver.click(main, "id_main_srcbox");
		Activity search = AppDriver.next();
		AppDriver.clickText(search, "商家店铺");
		AppDriver.settle(1000);
		List<String> texts = AppDriver.texts(search);
		// The history is the texts after the last "历史搜索" header. Inserted as 火锅, 甜品, 早茶, they must
		// show reversed, followed by the clear button's text.
		List<String> history = texts.subList(texts.lastIndexOf("历史搜索") + 1, texts.size());
		assertEquals(texts.toString(), java.util.Arrays.asList("早茶", "甜品", "火锅", "清空历史记录"), history);

		AppDriver.clickText(search, "清空历史记录");
		assertTrue(ShopSearchCache.getInstance().isEmpty());
		texts = AppDriver.texts(search);
		assertTrue(texts.toString(), !texts.subList(texts.lastIndexOf("历史搜索") + 1, texts.size()).contains("早茶"));
	}

	@Test
	public void loggedInUserOutlivesTheSession() {
		Activity main = AppDriver.startMain();
		AppDriver.login(main, "13800000001", "123456");
		assertEquals(1, UserCache.getInstance().count());

		// A new helper and session on the same database name, separate from the app's own session,
		// so the loaded user comes from the stored table.
		SQLiteDatabase db = new DbUpgradeHelper(ZzApp.getInstance(), "zz_app").getWritableDatabase();
		DaoSession fresh = new DaoMaster(db).createSession();
		List<UserBean> users = fresh.getUserBeanDao().loadAll();
		assertEquals(1, users.size());
		assertEquals("小猪", users.get(0).getNick());
		assertTrue(users.get(0).getSid().length() > 0);
	}
}
