package com.solvitro.groupon.core.user;

import static com.solvitro.groupon.core.user.PointsMallJobsTest.all;
import static com.solvitro.groupon.core.user.PointsMallJobsTest.openFromMe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.solvitro.groupon.AppDriver;
import com.solvitro.groupon.core.user.album.MyAlbumActivity;
import com.solvitro.groupon.core.user.collection.CollectionActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Jobs 65-66: my collection, my posts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CollectionAlbumJobsTest {

	@BeforeClass
	public static void backend() {
		AppDriver.startBackend();
	}

	@Test
	public void collectionListsEachKindAndDeletesCheckedMerchants() {
		Activity collect = openFromMe("13800000001", "user_item_my_collect");
		assertTrue(collect instanceof CollectionActivity);
		AppDriver.shoot(collect, "collection");
		String shown = all(collect);
		assertTrue(shown, shown.contains("东山粤味馆") && shown.contains("糖水小铺"));
		assertTrue(shown, shown.contains("江景约会餐厅"));
		assertTrue(shown, shown.contains("北京路新开火锅店"));
		assertTrue(shown, shown.contains("东山口早茶记"));
		assertEquals("2", collect.getIntent().getStringExtra("merchant"));

		AppDriver.click(collect, "id_collection_edit_btn");
		AppDriver.click(collect, "collection_edit_delete");
		assertEquals("请选择要删除的项", ShadowToast.getTextOfLatestToast());
		AppDriver.click(collect, "collection_edit_check_all");
		AppDriver.click(collect, "collection_edit_delete");
		AppDriver.settle(1500);
		assertFalse(all(collect).contains("东山粤味馆"));
		assertTrue(all(collect).contains("(0)"));
		// The server forgot them too.
		collect.finish();
		Activity again = AppDriver.open(collect.getIntent());
		AppDriver.settle(1500);
		assertFalse(all(again).contains("糖水小铺"));
		assertTrue(all(again).contains("江景约会餐厅"));
	}

	@Test
	public void myPostsListsOwnSharesOnly() {
		Activity album = openFromMe("13800000001", "id_user_album");
		assertTrue(album instanceof MyAlbumActivity);
		AppDriver.shoot(album, "my-posts");
		String shown = all(album);
		assertTrue(shown, shown.contains("锅底翻滚的样子") && shown.contains("宵夜串串"));
		assertFalse(shown, shown.contains("江景配牛排"));
	}
}
