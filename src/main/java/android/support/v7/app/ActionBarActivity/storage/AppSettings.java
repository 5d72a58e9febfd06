/*
 * Provides static, typed access to named values in PrefsStore, plus a few flags kept in an MMKV
 * store with id "kep_ae". Most methods are plain pairs: a getter that supplies a default for an
 * unset key, and a setter that writes the same key, so the key strings in each pair must match
 * exactly. The "...First" methods read a flag that defaults to true and write false when they see
 * true, so they report true once and false afterwards. userInfo,
 * firstStatisticFloatWindowPermission and showTabMsg are also cached in static fields; they are
 * loaded on first read and their setters update both the field and the store.
 */
package android.support.v7.app.ActionBarActivity.storage;

import android.support.v7.app.ActionBarActivity.util.PrefsStore;

import com.google.gson.Gson;
import com.weldatec.clean.bean.response.UserInfo;
import com.tencent.mmkv.MMKV;

import java.util.Set;

public class AppSettings {

    /**
     * Filled lazily by getUserInfo and replaced by setUserInfo; writing the field directly changes
     * only this process's copy, not the stored JSON.
     */
    public static UserInfo userInfo;
    /**
     * Boxed so that null can mean "not loaded from storage yet".
     */
    public static Boolean firstStatisticFloatWindowPermission;
    public static Boolean showTabMsg;

    public static long getDeepCleanTime() {
        // Returns 0 when the key has never been written; setDeepCleanTime writes it.
        return PrefsStore.getInstance().get("DEEP_CLEAN_TIME", 0L);
    }

    public static String getInstallDate() {
        return PrefsStore.getInstance().get("INSTALL_DATE", "");
    }

    public static long getInstallTime() {
        // Written once by initInstallTime; 0 means it has not run yet.
        return PrefsStore.getInstance().get("sp_install_time_a", 0L);
    }

    public static boolean isFirstScan() {
        // Defaults to true, so a fresh install counts as a first scan until setIsFirstScan(false)
        // is called.
        return PrefsStore.getInstance().get("setIsFirstScan", true);
    }

    public static UserInfo getUserInfo() {
        if (null == userInfo) {
            // Gson gives null for a missing (null) JSON string, and the fallback below then
            // creates an empty UserInfo. That object is not saved, so callers get a non-null
            // result but the stored value is unchanged.
            userInfo = new Gson().fromJson(PrefsStore.getInstance().get("LOGIN_INFO", (String) null), UserInfo.class);
            if (null == userInfo) {
                userInfo = new UserInfo();
            }
        }
        return userInfo;
    }

    public static long getPhoneAccelerationTime() {
        return PrefsStore.getInstance().get("PHONE_ACCELERATION_TIME", 0L);
    }

    public static long getPhoneCoolingTime() {
        return PrefsStore.getInstance().get("PHONE_COOLING_TIME", 0L);
    }

    public static boolean getPhoneSpeeding() {
        return PrefsStore.getInstance().get("setPhoneSpeeding", false);
    }

    public static int getPreTemperature() {
        // Returns 35 until setPreTemperature stores another value.
        return PrefsStore.getInstance().get("PRE_TEMPERATION", 35);
    }

    public static double getSizeVideoClean() {
        // The stored long is widened to double; if nothing was written, this returns -1.0.
        return PrefsStore.getInstance().get("SIZE_VIDEO_CLEAN", -1L);
    }

    public static int getTimesUseClean() {
        return PrefsStore.getInstance().get("TIMES_USE_CLEAN", 0);
    }

    public static int getTimesPermissionGuideEnter() {
        return PrefsStore.getInstance().get("TIMES_PERMISSION_GUIDE_ENTER", 0);
    }

    public static long getVideoCleanTime() {
        return PrefsStore.getInstance().get("VIDEO_CLEAN_TIME", 0L);
    }

    public static int getWallpaperTimes() {
        return PrefsStore.getInstance().get("WALLPAPER_TIMES", 0);
    }

    public static long getWxCleanTime() {
        return PrefsStore.getInstance().get("WX_CLEAN_TIME", 0L);
    }

    public static long getWxCleanToRedTime() {
        return PrefsStore.getInstance().get("WxCleanToRedTime", 0L);
    }

    public static boolean isDeepCleanProcessFirst() {
        // A read followed by a write: the first call returns true and stores false, and every
        // later call returns false.
        boolean result = PrefsStore.getInstance().get("isDeepCleanProcessFirst", true);
        if (result) {
            PrefsStore.getInstance().put("isDeepCleanProcessFirst", false);
        }
        return result;
    }

    public static boolean isPermissionAccessibilityPageFirst() {
        // Defaults to false and becomes true only after markPermissionAccessibilityPageOpened, so
        // it reports whether the page has been opened.
        return PrefsStore.getInstance().get("FIRST_OPEN_PERMISSIONACCESSIBILITY_PAGE", false);
    }

    public static boolean isFirstPhoneCleanBackClick() {
        return PrefsStore.getInstance().get("isFirstPhoneCleanBackClick", true);
    }

    public static boolean isFirstShowMainFragment() {
        return PrefsStore.getInstance().get("first_show_main_fragment", true);
    }

    public static boolean isFirstShowResultPage() {
        return PrefsStore.getInstance().get("IF_FIRST_SHOW_RESULT_PAGE", true);
    }

    public static boolean isFirstStatisticFloatWindowPermission() {
        if (firstStatisticFloatWindowPermission == null) {
            // Read from storage once per process; later calls use the field, which
            // markFirstStatisticFloatWindowPermissionDone sets to false together with the stored
            // value.
            firstStatisticFloatWindowPermission = PrefsStore.getInstance().get("FIRST_STATISTIC_FLAOT_WINDOW_PERMISSION", true);
        }
        return firstStatisticFloatWindowPermission;
    }

    public static boolean isHomeGarbageCleanClickFirst() {
        boolean result = PrefsStore.getInstance().get("isHomeGarbageCleanClickFirst", true);
        if (result) {
            PrefsStore.getInstance().put("isHomeGarbageCleanClickFirst", false);
        }
        return result;
    }

    public static boolean isNewFlash() {
        return PrefsStore.getInstance().get("NEWFLASH", true);
    }

    public static boolean isNewOpen() {
        return PrefsStore.getInstance().get("NEWOPEN", true);
    }

    public static boolean isNewOpenTab() {
        return PrefsStore.getInstance().get("NewOpenTab", true);
    }

    public static boolean isPermissionResultFirst() {
        boolean result = PrefsStore.getInstance().get("isPermissionResultFirst", true);
        if (result) {
            PrefsStore.getInstance().put("isPermissionResultFirst", false);
        }
        return result;
    }

    public static void setUserInfo(UserInfo userInfo1) {
        userInfo = userInfo1;
        // Updating the field and the JSON together lets the next getUserInfo return this object
        // without parsing. Gson writes null as the text "null", which parses back to null, so
        // after setUserInfo(null) the next getUserInfo returns a new, empty UserInfo.
        PrefsStore.getInstance().put("LOGIN_INFO", new Gson().toJson(userInfo1));
    }

    public static boolean isPermissionShowFirst() {
        boolean result = PrefsStore.getInstance().get("isPermissionShowFirst", true);
        if (result) {
            PrefsStore.getInstance().put("isPermissionShowFirst", false);
        }
        return result;
    }

    public static void setDeepCleanToRedTime(long time) {
        PrefsStore.getInstance().put("deepCleanToRedTime", time);
    }

    public static boolean isPhoneAccelerationProcessFirst() {
        boolean result = PrefsStore.getInstance().get("isPhoneAccelerationProcessFirst", true);
        if (result) {
            PrefsStore.getInstance().put("isPhoneAccelerationProcessFirst", false);
        }
        return result;
    }

    public static String getAgreePrivacyAndAgreement() {
        // Uses the single-argument get, so no default is given here, unlike the other string
        // getters.
        return PrefsStore.getInstance().get("AGREEPRIVACYANDAGREEMENT");
    }

    public static boolean isQuickGarbageCleanProcessFirst() {
        boolean result = PrefsStore.getInstance().get("isQuickGarbageCleanProcessFirst", true);
        if (result) {
            PrefsStore.getInstance().put("isQuickGarbageCleanProcessFirst", false);
        }
        return result;
    }

    public static void setGarbageCleanTime(long time) {
        PrefsStore.getInstance().put("Garbage_CLEAN_TIme", time);
    }

    public static boolean isSplashAdClickFirst() {
        boolean result = PrefsStore.getInstance().get("isSplashAdClickFirst", true);
        if (result) {
            PrefsStore.getInstance().put("isSplashAdClickFirst", false);
        }
        return result;
    }

    public static Set<String> getCookie() {
        // The raw Set cast passes null as the default; setCookie writes this key.
        return PrefsStore.getInstance().get("COOKIE", (Set) null);
    }

    public static boolean isSplashAdShowFirst() {
        boolean result = PrefsStore.getInstance().get("isSplashAdShowFirst", true);
        if (result) {
            PrefsStore.getInstance().put("isSplashAdShowFirst", false);
        }
        return result;
    }

    public static void setPhoneAccelerationTime(long time) {
        PrefsStore.getInstance().put("PHONE_ACCELERATION_TIME", time);
    }

    public static boolean isSplashOpenAdClickFirst() {
        boolean result = PrefsStore.getInstance().get("isSplashOpenAdClickFirst", true);
        if (result) {
            PrefsStore.getInstance().put("isSplashOpenAdClickFirst", false);
        }
        return result;
    }

    public static void setPhoneCoolingTime(long time) {
        PrefsStore.getInstance().put("PHONE_COOLING_TIME", time);
    }

    public static void initInstallTime() {
        // Writes only when the stored value is 0 or less, so the first call records the current
        // milliseconds and later calls keep that first value.
        if (getInstallTime() <= 0) {
            PrefsStore.getInstance().put("sp_install_time_a", System.currentTimeMillis());
        }
    }

    public static void setGarbageCleanDate(String date) {
        PrefsStore.getInstance().put("GARBAGE_CLEAN_DATE", date);
    }

    public static boolean isInitialized() {
        // This flag lives in the MMKV store "kep_ae" opened with mode 2, not in PrefsStore;
        // markInitialized, markKepAe and isKepAe use the same store.
        return MMKV.mmkvWithID("kep_ae", 2).decodeBool("init", false);
    }

    public static void markInitialized() {
        MMKV.mmkvWithID("kep_ae", 2).encode("init", true);
    }

    public static String getDateBackGroupPermission() {
        return PrefsStore.getInstance().get("DATE_BACK_GROUP_PERMISSION", "");
    }

    public static boolean isShowTabMsg() {
        if (showTabMsg == null) {
            // Loaded once with a default of false; markShowTabMsg sets both the field and the
            // stored value to true.
            showTabMsg = PrefsStore.getInstance().get("show_tab_msg", false);
        }
        return showTabMsg;
    }

    public static void markShowTabMsg() {
        showTabMsg = true;
        PrefsStore.getInstance().put("show_tab_msg", true);
    }

    public static String getDatePermissionGuide() {
        // Reads DATE_PERMISSION_GUIDE, a different key from DATE_PERMISSION_GUIDE_ENTER, which is
        // used by getDatePermissionGuideEnter and setDatePermissionGuideEnter.
        return PrefsStore.getInstance().get("DATE_PERMISSION_GUIDE", "");
    }

    public static boolean isFirstAcce() {
        return PrefsStore.getInstance().get("FIRST_ACCE", true);
    }

    public static void markFirstAcce() {
        PrefsStore.getInstance().put("FIRST_ACCE", false);
    }

    public static void setWxCleanToRedTime(long time) {
        PrefsStore.getInstance().put("WxCleanToRedTime", time);
    }

    public static void markPermissionAccessibilityPageOpened() {
        // Writes true, the reverse of the mark...Done methods, which write false.
        PrefsStore.getInstance().put("FIRST_OPEN_PERMISSIONACCESSIBILITY_PAGE", true);
    }

    public static boolean isDeepClean() {
        return PrefsStore.getInstance().get("setDeepClean", false);
    }

    public static void markFirstPhoneCleanBackClickDone() {
        PrefsStore.getInstance().put("isFirstPhoneCleanBackClick", false);
    }

    public static void markFirstShowResultPageDone() {
        PrefsStore.getInstance().put("IF_FIRST_SHOW_RESULT_PAGE", false);
    }

    public static long getDeepCleanToRedTime() {
        return PrefsStore.getInstance().get("deepCleanToRedTime", 0L);
    }

    public static void markFirstShowAccelerateScanPageDone() {
        PrefsStore.getInstance().put("IF_FIRST_SHOW_ACCELERATE_SCAN_PAGE", false);
    }

    public static float getFastCleanRandomValue() {
        return PrefsStore.getInstance().get("FastCleanRandomValue", 0.0f);
    }

    public static void markFirstShowAccelerateScanResultPageDone() {
        PrefsStore.getInstance().put("IF_FIRST_SHOW_ACCELERATE_SCAN_RESULT_PAGE", false);
    }

    public static long getFastCleanToRedTime() {
        return PrefsStore.getInstance().get("fastCleanToRedTime", 0L);
    }

    public static void markFirstShowDeepCleanDone() {
        // The key string "setFirstShowDeepCleanFalse" is not derived from the method name; any
        // reader must use this exact key.
        PrefsStore.getInstance().put("setFirstShowDeepCleanFalse", false);
    }

    public static boolean isFloatShowInDesktop() {
        return PrefsStore.getInstance().get("FLOAT_SHOW_IN_DESKTOP", true);
    }

    public static void markFirstShowMainFragmentDone() {
        PrefsStore.getInstance().put("first_show_main_fragment", false);
    }

    public static String getGarbageCleanDate() {
        return PrefsStore.getInstance().get("GARBAGE_CLEAN_DATE", "");
    }

    public static void markFirstStatisticFloatWindowPermissionDone() {
        firstStatisticFloatWindowPermission = false;
        PrefsStore.getInstance().put("FIRST_STATISTIC_FLAOT_WINDOW_PERMISSION", false);
    }

    public static long getGarbageCleanTime() {
        return PrefsStore.getInstance().get("Garbage_CLEAN_TIme", 0L);
    }

    public static void markKepAe() {
        // Uses the key "kep_ae" inside the store of the same id; isKepAe reads it back with a
        // default of false.
        MMKV.mmkvWithID("kep_ae", 2).encode("kep_ae", true);
    }

    public static boolean isHadCleanWx() {
        return PrefsStore.getInstance().get("HAD_CLEAN_WX", false);
    }

    public static void markNewFlashDone() {
        PrefsStore.getInstance().put("NEWFLASH", false);
    }

    public static int getShavcv() {
        // Stored as an int, while shdcv, shvcv and shwxcv are floats, so each setter must pass the
        // matching type.
        return PrefsStore.getInstance().get("shavcv", 0);
    }

    public static void markNewOpenDone() {
        PrefsStore.getInstance().put("NEWOPEN", false);
    }

    public static float getShdcv() {
        return PrefsStore.getInstance().get("shdcv", 0.0f);
    }

    public static void markNewOpenTabDone() {
        PrefsStore.getInstance().put("NewOpenTab", false);
    }

    public static float getShvcv() {
        return PrefsStore.getInstance().get("shvcv", 0.0f);
    }

    public static boolean isKepAe() {
        return MMKV.mmkvWithID("kep_ae", 2).decodeBool("kep_ae", false);
    }

    public static long getHomeVideoToRedTime() {
        // Returns 0 until setHomeVideoToRedTime stores a value.
        return PrefsStore.getInstance().get("HomeVideoToRedTime", 0L);
    }

    public static float getShwxcv() {
        return PrefsStore.getInstance().get("shwxcv", 0.0f);
    }

    public static void setPreTemperature(int temperature) {
        PrefsStore.getInstance().put("PRE_TEMPERATION", temperature);
    }

    public static void setAgreePrivacyAndAgreement(String str) {
        PrefsStore.getInstance().put("AGREEPRIVACYANDAGREEMENT", str);
    }

    public static void setHadCleanWx(boolean hadClean) {
        PrefsStore.getInstance().put("HAD_CLEAN_WX", hadClean);
    }

    public static void setHomeVideoToRedTime(long time) {
        PrefsStore.getInstance().put("HomeVideoToRedTime", time);
    }

    public static void setDateBackGroupPermission(String date) {
        PrefsStore.getInstance().put("DATE_BACK_GROUP_PERMISSION", date);
    }

    public static void setDatePermissionGuideEnter(String date) {
        // Same key that getDatePermissionGuideEnter reads back with a default of "".
        PrefsStore.getInstance().put("DATE_PERMISSION_GUIDE_ENTER", date);
    }

    public static String getDataCleanForPermission() {
        return PrefsStore.getInstance().get("DATA_CLEAN_FOR_PERMISSION", "");
    }

    public static void setInstallDate(String date) {
        PrefsStore.getInstance().put("INSTALL_DATE", date);
    }

    public static void setWxCleanTime(long time) {
        PrefsStore.getInstance().put("WX_CLEAN_TIME", time);
    }

    public static String getDatePermissionGuideEnter() {
        return PrefsStore.getInstance().get("DATE_PERMISSION_GUIDE_ENTER", "");
    }

    public static void setCookie(Set<String> val) {
        PrefsStore.getInstance().put("COOKIE", val);
    }

    public static void setShdcv(float time) {
        PrefsStore.getInstance().put("shdcv", time);
    }

    public static void setFastCleanToRedTime(long time) {
        PrefsStore.getInstance().put("fastCleanToRedTime", time);
    }

    public static void setTimesUseClean(int timesUseClean) {
        PrefsStore.getInstance().put("TIMES_USE_CLEAN", timesUseClean);
    }

    public static void setDataCleanForPermission(String date) {
        PrefsStore.getInstance().put("DATA_CLEAN_FOR_PERMISSION", date);
    }

    public static void setWallpaperTimes(int times) {
        PrefsStore.getInstance().put("WALLPAPER_TIMES", times);
    }

    public static String getBackGroupPermissionRecord() {
        return PrefsStore.getInstance().get("BACK_GROUP_PERMISSION_RECORD", "");
    }

    public static void setSizeVideoClean(long sizeVideoClean) {
        // Written as a long and read back as a double through getSizeVideoClean.
        PrefsStore.getInstance().put("SIZE_VIDEO_CLEAN", sizeVideoClean);
    }

    public static void setVideoCleanTime(long time) {
        PrefsStore.getInstance().put("VIDEO_CLEAN_TIME", time);
    }

    public static void setDeepCleanTime(long time) {
        PrefsStore.getInstance().put("DEEP_CLEAN_TIME", time);
    }

    public static void setOuterId(String id) {
        PrefsStore.getInstance().put("outer_id", id);
    }

    public static void setFloatShowInDesktop(boolean showInDesktop) {
        PrefsStore.getInstance().put("FLOAT_SHOW_IN_DESKTOP", showInDesktop);
    }

    public static void setBackGroupPermissionRecord(String backGroupPermission) {
        PrefsStore.getInstance().put("BACK_GROUP_PERMISSION_RECORD", backGroupPermission);
    }

    public static void setHadShowQuickCleanDialog(boolean hadShow) {
        // Write-only here: no getter in this class reads HAD_SHOW_QUICK_CLEAN_DIALOG.
        PrefsStore.getInstance().put("HAD_SHOW_QUICK_CLEAN_DIALOG", hadShow);
    }

    public static void setTimesPermissionGuideEnter(int count) {
        PrefsStore.getInstance().put("TIMES_PERMISSION_GUIDE_ENTER", count);
    }

    public static void setIsFirstScan(boolean val) {
        PrefsStore.getInstance().put("setIsFirstScan", val);
    }

    public static void setPhoneSpeeding(boolean val) {
        PrefsStore.getInstance().put("setPhoneSpeeding", val);
    }

    // returns true only the first time it is called for the given key
    public static boolean consumeFirstKey(String key) {
        // The prefix gives each caller-supplied key its own entry. For example, "home" becomes
        // "sp_first_key_home", whose first call returns true and later calls return false. A null
        // key becomes "sp_first_key_null" through string concatenation.
        String sharekey = "sp_first_key_" + key;
        boolean ret = PrefsStore.getInstance().get(sharekey, true);
        if (ret) {
            PrefsStore.getInstance().put(sharekey, false);
        }
        return ret;
    }

    public static void setSelectedWallpaperResId(int resId) {
        // Only a setter exists here; the resource id is stored as a plain int.
        PrefsStore.getInstance().put("SELECTED_WALLPAPER_RES_ID", resId);
    }

    public static void setShwxcv(float shwxcv) {
        PrefsStore.getInstance().put("shwxcv", shwxcv);
    }

    public static boolean isCurRedFun() {
        return PrefsStore.getInstance().get("setCurRedFun", false);
    }

    public static void setShvcv(float shvcv) {
        PrefsStore.getInstance().put("shvcv", shvcv);
    }

    public static String getOuterId() {
        // Returns "" until setOuterId stores an id.
        return PrefsStore.getInstance().get("outer_id", "");
    }

    public static void setShavcv(int shavcv) {
        PrefsStore.getInstance().put("shavcv", shavcv);
    }

    public static void setFastCleanRandomValue(float l) {
        PrefsStore.getInstance().put("FastCleanRandomValue", l);
    }

    public static void setDeepClean(boolean isDeepClean) {
        // Shares the key "setDeepClean" with isDeepClean, which defaults to false.
        PrefsStore.getInstance().put("setDeepClean", isDeepClean);
    }

    public static void setCurRedFun(boolean curRedFun) {
        // Shares the key "setCurRedFun" with isCurRedFun, which defaults to false.
        PrefsStore.getInstance().put("setCurRedFun", curRedFun);
    }
}
