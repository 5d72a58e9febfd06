/*
 * Caches ad presenters in one process-wide instance so that each placement is built once and then
 * reused. Three lazily created maps hold the three presenter kinds. Each is keyed by a string
 * joined from the source flag, ad code and page, except the clean-result map, which leaves out the
 * ad code. The static lookups turn a cleaning-type name into a fixed page name and flag, then go
 * through getInstance to the matching getOrCreate method; the named getters call it with fixed
 * arguments. Nothing in this class removes an entry, so a key keeps returning the first presenter
 * created for it.
 */
package android.support.v7.app.ActionBarActivity.cleanup;

import android.support.v7.app.ActionBarActivity.app.AppContext;

import com.weldatec.clean.mvp.presenter.AdProviderPresenter;
import com.weldatec.clean.mvp.presenter.CleanResultAdPresenter;
import com.weldatec.clean.mvp.presenter.FullscreenAdProviderPresenter;

import java.util.HashMap;
import java.util.Map;

public class AdPresenterManager {
    /**
     * Each of the three maps stays null until its getOrCreate method first runs, so code reading
     * these public fields directly must allow for null.
     */
    public Map<String, AdProviderPresenter> adProviders;
    public Map<String, CleanResultAdPresenter> cleanResultAds;
    public Map<String, FullscreenAdProviderPresenter> fullscreenAds;

    /**
     * Holder idiom: the JVM builds the instance when SingletonHolder is first used, which
     * getInstance triggers.
     */
    public static class SingletonHolder {
        public static AdPresenterManager instance = new AdPresenterManager();
    }

    /**
     * The constructor is public, so other instances can be made, each with its own empty caches,
     * besides the shared one in SingletonHolder.
     */
    public AdPresenterManager() {
    }

    /**
     * Example: getCleanResultAd("garbageClean", "inappresultad") sets index 3, then page
     * "cleaningResultPage" and flag 16, giving cache key "16cleaningResultPage". An unknown type
     * yields flag 0 and page "", so its key is "0" and every unknown type shares one presenter.
     */
    public static CleanResultAdPresenter getCleanResultAd(String type, String adCode) {
        long sourceFlag;
        String page;
        // Character.MAX_VALUE matches no case below, so an unmatched type reaches
        // the default branch.
        char index = Character.MAX_VALUE;
        // A null type throws NullPointerException here, as a switch on a String does.
        switch (type) {
            case "videoClean":
                index = 0;
                break;
            case "speedup":
                index = 1;
                break;
            case "deep_clean":
                index = 2;
                break;
            case "garbageClean":
                index = 3;
                break;
            case "wxClean":
                index = 4;
                break;
            case "coolDown":
                index = 5;
                break;
        }
        switch (index) {
            case 0:
                page = "videoCleanResultPage";
                sourceFlag = 4096L;
                break;
            case 1:
                page = "speedingResultPage";
                sourceFlag = 32L;
                break;
            case 2:
                page = "deepCleanResultPage";
                sourceFlag = 33554432L;
                break;
            case 3:
                page = "cleaningResultPage";
                sourceFlag = 16L;
                break;
            case 4:
                page = "wechatCleaningResultPage";
                sourceFlag = 64L;
                break;
            case 5:
                page = "coolDownResultPage";
                sourceFlag = 128L;
                break;
            default:
                sourceFlag = 0;
                page = "";
                break;
        }
        return getInstance().getOrCreateCleanResultAd(sourceFlag, adCode, page);
    }

    /**
     * Returns the same presenter as getCleanResultAd(type, x) for any x, because the clean-result
     * key ignores the ad code; whichever call runs first fixes the ad code the presenter is built
     * with.
     */
    public static CleanResultAdPresenter getInAppCleanResultAd(String type) {
        return getCleanResultAd(type, "inappresultad");
    }

    public static AdPresenterManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The presenter is built with null as its first argument, whereas the other two kinds get
     * AppContext.get().
     */
    public FullscreenAdProviderPresenter getOrCreateFullscreenAd(long sourceFlag, String adCode, String page) {
        if (this.fullscreenAds == null) {
            this.fullscreenAds = new HashMap();
        }
        // The long is concatenated as text: getAppHomeInsAd("home") gives "2appHomeInshome", and a
        // null page adds the four characters "null".
        String key = sourceFlag + adCode + page;
        if (this.fullscreenAds.containsKey(key)) {
            return this.fullscreenAds.get(key);
        }
        FullscreenAdProviderPresenter fullscreenAdProviderPresenter = new FullscreenAdProviderPresenter(null, sourceFlag, adCode, page);
        this.fullscreenAds.put(key, fullscreenAdProviderPresenter);
        return fullscreenAdProviderPresenter;
    }

    public CleanResultAdPresenter getOrCreateCleanResultAd(long sourceFlag, String adCode, String page) {
        if (this.cleanResultAds == null) {
            this.cleanResultAds = new HashMap();
        }
        // Cached per flag and page only; the ad code is not part of the key.
        String key = sourceFlag + page;
        if (this.cleanResultAds.containsKey(key)) {
            return this.cleanResultAds.get(key);
        }
        CleanResultAdPresenter cleanResultAdPresenter = new CleanResultAdPresenter(AppContext.get(), sourceFlag, adCode, page);
        this.cleanResultAds.put(key, cleanResultAdPresenter);
        return cleanResultAdPresenter;
    }

    /**
     * moduleId goes to the new presenter but not into the key, so calls that differ only in
     * moduleId share the first-built presenter.
     */
    public AdProviderPresenter getOrCreateAdProvider(int moduleId, long sourceFlag, String adCode, String page) {
        if (this.adProviders == null) {
            this.adProviders = new HashMap();
        }
        String key = sourceFlag + adCode + page;
        if (this.adProviders.containsKey(key)) {
            return this.adProviders.get(key);
        }
        AdProviderPresenter adProviderPresenter = new AdProviderPresenter(AppContext.get(), moduleId, sourceFlag, adCode, page, null);
        this.adProviders.put(key, adProviderPresenter);
        return adProviderPresenter;
    }

    /**
     * The null page makes the key "2homebottomadnull".
     */
    public AdProviderPresenter getHomeBottomAd() {
        return getOrCreateAdProvider(120, 2L, "homebottomad", null);
    }

    /**
     * The uninstall and install getters share module 127 and the ad code but differ in flag (8 vs
     * 4) and in page, so each gets its own presenter.
     */
    public AdProviderPresenter getUninstallResultAd() {
        return getOrCreateAdProvider(127, 8L, "outappresultad", "uninstallCleaningResultPage");
    }

    public AdProviderPresenter getInstallResultAd() {
        return getOrCreateAdProvider(127, 4L, "outappresultad", "installCleaningResultPage");
    }

    /**
     * Integer.MIN_VALUE widens to the long -2147483648, so the key starts with
     * "-2147483648frontSwitchad". This entry sits in fullscreenAds and never meets the entry
     * getFrontSwitchAd makes with the same key, which sits in adProviders.
     */
    public FullscreenAdProviderPresenter getFullscreenFrontSwitchAd(String page) {
        return getOrCreateFullscreenAd(Integer.MIN_VALUE, "frontSwitchad", page);
    }

    /**
     * Goes through the shared instance rather than this one, so on a separately constructed
     * manager it still reads the singleton's cache.
     */
    public AdProviderPresenter getFrontSwitchAd(String page) {
        return getInstance().getOrCreateAdProvider(125, Integer.MIN_VALUE, "frontSwitchad", page);
    }

    /**
     * Given the flag and page of a type, it returns the same presenter as getCleanResultAd for
     * that type; for example (16, "cleaningResultPage") matches "garbageClean".
     */
    public CleanResultAdPresenter getCleanResultAdByScene(long sourceFlag, String page) {
        return getOrCreateCleanResultAd(sourceFlag, "inappresultad", page);
    }

    public static FullscreenAdProviderPresenter getAppHomeInsAd(String page) {
        return getInstance().getOrCreateFullscreenAd(2L, "appHomeIns", page);
    }

    /**
     * Uses the same type-to-page mapping as getCleanResultAd but its own flags and the fixed code
     * "resultpageinterstitial", and the code is part of this key. Example: "speedup" gives the key
     * "1048576resultpageinterstitialspeedingResultPage", and an unknown type gives
     * "0resultpageinterstitial".
     */
    public static FullscreenAdProviderPresenter getFullscreenResultAd(String type) {
        long sourceFlag;
        String page;
        char index = Character.MAX_VALUE;
        switch (type) {
            case "videoClean":
                index = 0;
                break;
            case "speedup":
                index = 1;
                break;
            case "deep_clean":
                index = 2;
                break;
            case "garbageClean":
                index = 3;
                break;
            case "wxClean":
                index = 4;
                break;
            case "coolDown":
                index = 5;
                break;
        }
        switch (index) {
            case 0:
                page = "videoCleanResultPage";
                sourceFlag = 4194304L;
                break;
            case 1:
                page = "speedingResultPage";
                sourceFlag = 1048576L;
                break;
            case 2:
                page = "deepCleanResultPage";
                sourceFlag = 67108864L;
                break;
            case 3:
                page = "cleaningResultPage";
                sourceFlag = 524288L;
                break;
            case 4:
                page = "wechatCleaningResultPage";
                sourceFlag = 262144L;
                break;
            case 5:
                page = "coolDownResultPage";
                sourceFlag = 2097152L;
                break;
            default:
                sourceFlag = 0;
                page = "";
                break;
        }
        return getInstance().getOrCreateFullscreenAd(sourceFlag, "resultpageinterstitial", page);
    }
}
