/*
 * Gathers device, app and network details into one process-wide instance and attaches them as
 * parameters to outgoing requests. getInstance builds the instance on its first call and stores
 * that call's context in the static appContext, which every later lookup uses. Later calls refresh
 * the network name and operator when more than six seconds have passed. A device id is kept in
 * memory, in shared preferences and in a file under external storage. getDid reads those three in
 * that order, and setDid writes memory and preferences but creates the file only if it does not
 * exist yet. uid and sid are set from outside; they decide hasSession and which session fields
 * requests carry.
 */
package com.solvitro.groupon.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.solvitro.groupon.common.api.StartPageLoader;
import com.solvitro.groupon.common.util.NetworkUtils;
import com.umeng.message.UmengRegistrar;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;

public class DeviceConfig {
    public static String signKey;

    /**
     * Returns appContext, which the constructor sets from the context passed to the getInstance
     * call that built the instance.
     */
    public static Context getAppContext() {
        return  appContext;
    }

    private String versionName = "";
    private String networkName = "";
    private String mobileOperator = "";
    private String screenSize = "";
    private int screenWidth = 0;
    private int screenHeight = 0;
    private int densityDpi;

    /**
     * Cached device id; getDid treats null or a value of one character or less as missing and
     * reloads it from storage.
     */
    private String did ="";
    private String uid = "";
    private String sid = "";
    public static String sharedTag;
    /**
     * Preference file and key under which getDid and setDid keep the device id.
     */
    public static final String SHARED_PREFS_NAME = "common_did_share_preferences";
    public static final String DID_PREF_KEY_NAME = "did_pref_key";
    private String imei = "";
    private String packageType  = "";

    private String channel = "";

    private String osVersion = "";
    private String deviceModel = "";

    private String deviceToken = "";

    private static final int CONFIG_VERSION = 5;
    private static final String CONFIG_DIR_NAME = "config";
    /**
     * Evaluated once when the class loads; the id file is this directory plus CONFIG_DIR_NAME,
     * giving .../.zhuzhu/config/config under external storage.
     */
    private static final String configDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.zhuzhu/config/";

    /**
     * Counts the getDid calls that found no cached id and went to storage.
     */
    private int didReadCount = 0;
    private String macAddress;

    /**
     * Static so the static helpers can reach it; each construction overwrites it, so after
     * clearSessionData and a rebuild it holds the newer context.
     */
    public static Context appContext;

    public final void setImei(String imei) {
        this.imei = imei;
    }

    /**
     * Lazily asks the Umeng registrar for the push registration id; while the cached value is null
     * or empty, each call asks again.
     */
    public final String getDeviceToken() {
        if (this.deviceToken == null || "".equals(this.deviceToken)) {
            this.deviceToken  = UmengRegistrar.getRegistrationId(appContext);
        }
        return this.deviceToken;
    }

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built object;
     * ZzApp.clearSessionData sets it to null to force a rebuild.
     */
    public static volatile DeviceConfig instance = null; //自定义全局对象，方便Application持有和调用
    /**
     * Static, so it outlives a rebuild; set at construction and on each network refresh.
     */
    private static long lastRefreshTime = 0;

    /**
     * Creates the instance at most once under the class lock, and the context is stored only on
     * that creating call. A null context returns the instance without any refresh.
     */
    public static DeviceConfig getInstance(Context context) {
        if(instance == null) {
            synchronized (DeviceConfig.class) {
                if (instance == null) {
                    instance = new DeviceConfig(context);
                }
            }
        }
        if (context != null) {
            long nowTime = System.currentTimeMillis();

            // refresh the network info at most every 6 seconds
            if (nowTime - lastRefreshTime > (1000 * 6)) {
                // With lastRefreshTime at 10000 ms, a call at 15000 skips (5000 is not above 6000)
                // and a call at 16001 refreshes; construction stamps the time, so the creating
                // call does not refresh again.
                instance.refreshNetworkInfo(context);
            }
        }
        return instance;
    }

    /**
     * True only when both uid and sid are non-null and non-empty.
     */
    public final boolean hasSession() {
        if (uid != null && uid.length() > 0 && sid != null && sid.length() > 0)  {
            return true;
        }
        else {
            return false;
        }
    }


    /**
     * Adds did (loading it through getDid if not cached) and deviceToken on every call; sid and
     * uid are added only when non-empty.
     */
    public final void fillBaseParams(com.solvitro.groupon.common.xutils.http.RequestParams params) {
        params.b("did", getDid());
        if (!isEmpty(sid)) {
            params.b("sid", sid);
        }
        if (!isEmpty(uid)) {
            params.b("uid", uid);
        }
        params.c("deviceToken", getDeviceToken());
    }

    /**
     * Adds everything fillBaseParams adds plus app, device, screen and network fields, each
     * skipped when null or empty; sid here is added whenever it is non-null, even as an empty
     * string.
     */
    public final void fillFullParams(com.solvitro.groupon.common.xutils.http.RequestParams params) {
        params.b("did", getDid());
        if (sid != null) {
            params.b("sid", sid);
        }
        if (!isEmpty(uid)) {
            params.b("uid", uid);
        }
        if (!isEmpty(this.imei)) {
            params.c("imei", imei);
        }
        if (!isEmpty(channel)) {
            params.c("cid", channel);
        }
        if (!isEmpty(versionName)) {
            params.c("appVersion", versionName);
        }
        if (!isEmpty(deviceModel)) {
            params.c("device", deviceModel);
        }
        params.c("deviceToken", getDeviceToken());
        if (!isEmpty(screenSize)) {
            params.c("screen", screenSize);
        }
        // An int always converts to at least one digit, so this check passes and ppi is sent even
        // when densityDpi is 0, as "0".
        if (!isEmpty(""+densityDpi)) {
            params.c("ppi", ""+densityDpi);
        }

        params.c("os", "android");
        if (!this.isEmpty(osVersion)) {
            params.c("osVersion", osVersion);
        }

        // networkName and mobileOperator hold the values from construction or from the last
        // refresh in getInstance.
        if (!isEmpty(networkName)) {
            params.c("nm", networkName);
        }

        if (!isEmpty(mobileOperator)) {
            params.c("mno", mobileOperator);
        }

        if(!isEmpty(macAddress)){
            params.c("mac",macAddress);
        }
    }


    /**
     * Static; checks connectivity through appContext, which is set when the first instance is
     * built.
     */
    public static boolean isNetworkConnected() {
        return NetworkUtils.isNetworkAvailable(appContext);

    }

    /**
     * Updates only the two network fields and stamps lastRefreshTime, which gates the next refresh
     * in getInstance.
     */
    private void refreshNetworkInfo(Context context) {

        this.networkName  = NetworkUtils.getNetworkName(context);
        mobileOperator = NetworkUtils.getMobileOperator(context);

        lastRefreshTime = System.currentTimeMillis();
    }

    /**
     * Runs once per construction and fills the device fields; versionName stays empty if the
     * package lookup fails.
     */
    private void initFromContext(Context context) {


        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        densityDpi = dm.densityDpi;

        PackageManager pm = context.getPackageManager();
        try {
            this.versionName = pm.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        networkName = NetworkUtils.getNetworkName(context);
        mobileOperator = NetworkUtils.getMobileOperator(context);

        // For example, 1080 by 1920 pixels gives "1080*1920".
        screenSize  = String.valueOf(this.screenWidth)+"*"+String.valueOf(this.screenHeight);

        // On API 23 and above without READ_PHONE_STATE granted, the device id is not requested and
        // imei ends up empty; the permission check reads appContext, which the constructor assigns
        // just before this runs.
        final String imeiRawFinal = ((Build.VERSION.SDK_INT >= 23) && (ContextCompat.checkSelfPermission(appContext, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED ))  ? null
                : ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();

        Object objImei = imeiRawFinal;

        imei = objImei != null ? (String) objImei : "";
        macAddress = NetworkUtils.getMacAddress();
        // A failure while reading manifest metadata leaves packageType and channel at their
        // previous values; a missing UMENG_CHANNEL key leaves channel null, which isEmpty treats
        // as empty.
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                packageType = appInfo.metaData.getString("com.zhuzhusy.packageType");
                packageType = (packageType == null ? "" : packageType);
                channel = appInfo.metaData.getString("UMENG_CHANNEL");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        deviceModel = Build.MODEL == null ? "" : Build.MODEL;
        osVersion =( Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE);
        // Stamped here so a getInstance call right after construction skips the network refresh.
        lastRefreshTime = System.currentTimeMillis();

        // Called for their side effects: getDid loads the id into the field and starts
        // StartPageLoader when none is cached, and getDeviceToken caches the token.
        getDid();
        this.getDeviceToken();
    }

    /**
     * Private so instances come only from getInstance; appContext must be set before
     * initFromContext because that code and getDid read it.
     */
    private DeviceConfig(Context context){
        appContext = context;
        initFromContext(context);
    }

    /**
     * Static copy of setDid's persistence: it writes a non-empty id to preferences and, only if
     * the id file does not exist yet, creates the directory and the file and writes the id as one
     * line.
     */
    private static void saveDid(String did) {
        if (did != null && did.length() > 0) {
            FileWriter fw = null;
            PrintWriter pw = null;
            try {
                SharedPreferences pref = appContext.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);

                // apply writes to disk asynchronously, while the in-memory preference value
                // updates at once.
                pref.edit().putString(DID_PREF_KEY_NAME, did).apply();

                File file = new File(configDirPath + CONFIG_DIR_NAME);
                File f = new File(configDirPath);

                if (!f.exists()) {
                    f.mkdirs();
                }
                // An existing file is never rewritten, so the file keeps the first id saved while
                // preferences take each new one.
                if (!file.exists()) {
                    file.createNewFile();
                    fw = new FileWriter(file, true);
                    pw = new PrintWriter(fw);
                    pw.println(did);
                    pw.close();
                    fw.close();
                }

            } catch (Exception e) {

            } finally {
                if (pw != null) {
                    pw.close();
                }
                try {
                    if (fw != null) {
                        fw.close();
                    }
                } catch (IOException e) {

                }
            }
        }
    }

    /**
     * Returns the cached id if it is longer than one character; otherwise reads preferences, then
     * the file if that gives nothing, and stores the result in the field. Each such miss also
     * calls StartPageLoader.load and bumps didReadCount, so while no id is found this repeats on
     * every call.
     */
    public final String getDid() {
        String res = did;
        if (did == null || did.length() <= 1) {

            File file = new File(configDirPath + CONFIG_DIR_NAME);
            SharedPreferences pref = appContext.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);

            if (pref != null) {
                did = pref.getString(DID_PREF_KEY_NAME, "");
            }

            // 文件存在时 从文件中读取did,在setDid时已写入
            if ((did == null || "".equals(did)) && file.exists()) {
                String encoding = "UTF-8";
                InputStreamReader read = null;
                try {
                    read = new InputStreamReader(new FileInputStream(file), encoding);
                    BufferedReader bufferedReader = new BufferedReader(read);
                    String lineTxt = "";
                    // Lines are joined without separators and then cut to 30 characters; a file
                    // holding fewer than 30 characters makes substring throw, and the catch keeps
                    // the joined text as the id.
                    while ((lineTxt = bufferedReader.readLine()) != null) {
                        did += lineTxt;
                    }
                    did = did.substring(0, 30);
                } catch (Throwable e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (read != null) {
                            read.close();
                        }
                    } catch (IOException e) {
                    }
                }
            }

            StartPageLoader.getInstance().load(appContext);
            didReadCount++;
            res = did;
        }
        return res;
    }

    /**
     * Sets the id in memory even when it is null or empty; only a non-empty id is persisted, using
     * the same preference write and create-once file logic as saveDid.
     */
    public final void setDid(String did) {
        this.did = did;

        if (this.did != null && this.did.length() > 0) {
            FileWriter fw = null;
            PrintWriter pw = null;
            try {
                SharedPreferences pref = appContext.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);

                pref.edit().putString(DID_PREF_KEY_NAME, did).apply();

                File file = new File(configDirPath + CONFIG_DIR_NAME);
                File f = new File(configDirPath);

                if (!f.exists()) {
                    f.mkdirs();
                }
                if (!file.exists()) {
                    file.createNewFile();
                    fw = new FileWriter(file, true);
                    pw = new PrintWriter(fw);
                    pw.println(did);
                    pw.close();
                    fw.close();
                }

            } catch (Exception e) {

            } finally {
                if (pw != null) {
                    pw.close();
                }
                try {
                    if (fw != null) {
                        fw.close();
                    }
                } catch (IOException e) {

                }
            }
        }
    }
    /**
     * uid and sid are not validated; together they decide hasSession and which session fields
     * fillBaseParams adds.
     */
    public final void setUid(String uid) {
        this.uid = uid;
    }

    public final void setSid(String sid) {
        this.sid = sid;
    }


    /**
     * Returns the application label from the package manager, or an empty string when the package
     * lookup fails.
     */
    private static String getAppName(Context context)
    {
        String versionName ="";
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo  packageInfo =packageManager.getPackageInfo(context.getPackageName(), 1);
            versionName = packageManager.getApplicationLabel(packageInfo.applicationInfo)
                    .toString();
        }
        catch (android.content.pm.PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
            versionName = "";
        }
        return versionName;
    }

    /**
     * Null and zero-length strings count as empty; whitespace does not.
     */
    private static boolean isEmpty(String src) {
        return  src == null || src.length() <= 0;
    }


    private String getDeviceModel() {
        return deviceModel;
    }


    private void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }
}
