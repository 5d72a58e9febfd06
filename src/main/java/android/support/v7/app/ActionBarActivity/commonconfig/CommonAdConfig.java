/*
 * A BaseConfig typed to its nested Item, which holds twelve boolean switches as public fields with
 * matching getters. Item adds no logic of its own: each getter returns its field as it is, so
 * field and getter always agree.
 */
package android.support.v7.app.ActionBarActivity.commonconfig;

import android.support.v7.app.ActionBarActivity.config.BaseConfig;

/** Remote config 139: the app's ad and consent switches. Absent keys read false. */
public class CommonAdConfig extends BaseConfig<CommonAdConfig.Item> {

    /**
     * Extends BaseConfig.BaseItem, so whatever that base adds comes with every item. Each boolean
     * field here starts false until something sets it.
     */
    public static class Item extends BaseConfig.BaseItem {
        /**
         * Public as well as exposed through a getter, so code can write a switch directly and the
         * getter will report it.
         */
        public boolean isSceneEnabled;
        public boolean isAdAllowed;
        public boolean isAdReady;
        public boolean isAdFailed;
        public boolean isAgreementShown;
        public boolean isPhoneStateRequested;
        public boolean isCrashReportEnabled;
        public boolean isWallpaperEnabled;
        /**
         * The storage and IMEI pairs are separate fields; nothing here ties one field of a pair to
         * the other.
         */
        public boolean isStorageInvalid;
        public boolean isStorageEmptyOff;
        public boolean isImeiInvalid;
        public boolean isImeiEmptyOff;

        public boolean isSceneEnabled() {
            return isSceneEnabled;
        }

        public boolean isAdAllowed() {
            return isAdAllowed;
        }

        public boolean isAdReady() {
            return isAdReady;
        }

        public boolean isAdFailed() {
            return isAdFailed;
        }

        public boolean isAgreementShown() {
            return isAgreementShown;
        }

        public boolean isPhoneStateRequested() {
            return isPhoneStateRequested;
        }

        public boolean isCrashReportEnabled() {
            return isCrashReportEnabled;
        }

        public boolean isWallpaperEnabled() {
            return isWallpaperEnabled;
        }

        public boolean isStorageInvalid() {
            return isStorageInvalid;
        }

        public boolean isStorageEmptyOff() {
            return isStorageEmptyOff;
        }

        public boolean isImeiInvalid() {
            return isImeiInvalid;
        }

        public boolean isImeiEmptyOff() {
            return isImeiEmptyOff;
        }
    }
}
