/*
 * Application subclass that sets up process-wide services at start and holds shared app state.
 * onCreate records the instance and opens the database session. It then passes the application
 * context to the shared helpers, seeds the server-address table on first run and enables push with
 * a click handler. Last, it creates the media directory and, through reflection, initialises a
 * vendor clipboard manager. Screens reach the DAO session, the current main activity and the
 * cached beans through the static instance; clearSessionData drops the shop bean and the
 * DeviceConfig singleton.
 */
package com.solvitro.groupon.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.common.api.ContextHolder;
import com.solvitro.groupon.common.AppPaths;
import com.solvitro.groupon.common.bean.common.CategoryPageData;
import com.solvitro.groupon.common.bean.common.CityData;
import com.solvitro.groupon.common.bean.common.CityListData;
import com.solvitro.groupon.common.util.FileCache;
import com.solvitro.groupon.common.util.ImageLoader;
import com.solvitro.groupon.core.common.MainActivity;
import com.solvitro.groupon.db.cache.DbUpgradeHelper;
import com.solvitro.groupon.db.dao.DaoMaster;
import com.solvitro.groupon.db.dao.DaoSession;
import com.solvitro.groupon.db.entity.SettingEntity;
import com.umeng.message.PushAgent;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ZzApp  extends GrouponApplication {
    public static final String PREFERENCE_NAME = "PREFERNCE_COMMON_CONFIG";
    public static final String MAIN_PAGE_STYLE_KEY = "CONFIG_MAIN_PAGE_STYLE";
    /**
     * Bound to the main looper, so work posted to it runs on the UI thread.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set in onCreate; getInstance returns null before that.
     */
    private static ZzApp instance;
    private DaoSession daoSession;
    private DaoMaster daoMaster;

    private MainActivity currentActivity;

    private CityData userBean = null;
    private CityListData shopBean = null;
    private CategoryPageData settingsBean = null;

    public final MainActivity getCurrentActivity() {
        return this.currentActivity;
    }

    public final void setCurrentActivity(MainActivity activity) {
        this.currentActivity = activity;
    }

    public static ZzApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Keeps the first instance if onCreate ever runs again.
        if (instance == null) {
            instance = this;
        }
        // Must run before the seeding below, which uses daoSession.
        initDaoSession();
        ContextHolder.getInstance().setContext(this.getApplicationContext());

        FileCache.getInstance().setContext(getApplicationContext());
        ImageLoader.getInstance().init(getApplicationContext());

        // Runs before the seeding so ApiConstants.baseUrl is ready.
        ApiConstants.init();
        // The hidden server switch lists this table: the base in use (enabled) and the test one.
        if (daoSession.getApiAddressBeanDao().count() == 0) {
            // Only on an empty table, such as at first launch, are two rows inserted, with the
            // base URL enabled and the test URL disabled; later launches keep whatever the table
            // holds.
            daoSession.getApiAddressBeanDao().insert(new SettingEntity(null, ApiConstants.baseUrl, true));
            daoSession.getApiAddressBeanDao().insert(new SettingEntity(null, ApiConstants.TEST_BASE_URL, false));
        }
        initPush();

        // Media files go under the storage root at /zhuzhu/media/; the directory is created if
        // absent, and the path is published in AppPaths.mediaDir.
        String rootDir = FileCache.getInstance().getStorageRoot();
        String mediaDir = rootDir + "/zhuzhu/media/";
        File dirFile = new File(mediaDir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        AppPaths.mediaDir = mediaDir;
        // Samsung devices: initialise the clipboard manager with the application context
        try {
            // On devices without this class, ClassNotFoundException is printed and start-up
            // continues.
            Class<?> multiClipObj = Class
                    .forName("android.sec.clipboard.ClipboardUIManager");
            Method method = multiClipObj.getDeclaredMethod("getInstance",
                    new Class[]{Context.class});
            method.setAccessible(true);
            method.invoke(null, new Object[]{this});
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    private DaoMaster getDaoMaster() {
        return this.daoMaster;
    }

    public final DaoSession getDaoSession() {
        return this.daoSession;
    }

    private void initDaoSession() {
        // Opens the writable database zz_app through DbUpgradeHelper on the calling thread; the
        // master and the session share this connection.
        SQLiteDatabase db = new DbUpgradeHelper(this, "zz_app").getWritableDatabase();
        daoMaster = new DaoMaster(db);
        daoSession = daoMaster.createSession();
    }

    /**
     * When unset, returns a new empty object on each call without storing it, so changes made to
     * it are lost.
     */
    private CategoryPageData getSettingsBean() {
        if (this.settingsBean == null) {
            return new CategoryPageData();
        }

        return this.settingsBean;
    }

    public final void setSettingsBean(CategoryPageData settingsBean) {
        this.settingsBean = settingsBean;
    }

    private void initPush() {
        PushAgent mPushAgent = PushAgent.getInstance(this.getApplicationContext());
        mPushAgent.enable();
        mPushAgent.setNotificationClickHandler(new PushClickHandler(this));
    }

    /**
     * Never returns null, but an unset bean yields a new, unstored CityData on each call.
     */
    public final CityData getUserBean() {
        if (userBean == null) {
            return new CityData();
        }
        return userBean;
    }


    public final void setUserBean(CityData userBean) {
        this.userBean = userBean;
    }


    /**
     * Unlike the other bean getters, returns null when unset.
     */
    public final CityListData getShopBean() {
        return shopBean;
    }

    public final void setShopBean(CityListData shopBean) {
        this.shopBean = shopBean;
    }

    /**
     * Dropping DeviceConfig.instance makes the next DeviceConfig.getInstance rebuild it,
     * re-reading device fields and the stored id; userBean and settingsBean are kept.
     */
    public final void clearSessionData() {
        this.shopBean = null;
        DeviceConfig.instance = null;
    }


    /**
     * Repeats the media-directory and clipboard steps that onCreate performs inline.
     */
    private void initMediaDir() {
        String rootDir = FileCache.getInstance().getStorageRoot();
        String mediaDir = rootDir + "/zhuzhu/media/";
        File dirFile = new File(mediaDir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        AppPaths.mediaDir = mediaDir;
        try {
            Class<?> multiClipObj = Class
                    .forName("android.sec.clipboard.ClipboardUIManager");
            Method method = multiClipObj.getDeclaredMethod("getInstance",
                    new Class[]{Context.class});
            method.setAccessible(true);
            method.invoke(null, new Object[]{this});
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }
}
