/*
 * Checks AppSettings' one-time flags, its stored dates, the saved user and the initialization
 * marks under Robolectric.
 */
package android.support.v7.app.ActionBarActivity.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.weldatec.clean.bean.response.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {

    /**
     * The static fields keep their values across tests, so they are nulled before each one to keep
     * one test's cached values out of the next.
     */
    @Before
    public void clearStatics() {
        AppSettings.userInfo = null;
        AppSettings.showTabMsg = null;
        AppSettings.firstStatisticFloatWindowPermission = null;
    }

    @Test
    public void firstFlagsAreTrueOnceAndIndependent() {
        // A first-time flag reads true once and false afterwards, and each key is consumed
        // separately.
        assertTrue(AppSettings.isSplashAdShowFirst());
        assertFalse(AppSettings.isSplashAdShowFirst());
        assertTrue(AppSettings.consumeFirstKey("newFlashShow"));
        assertFalse(AppSettings.consumeFirstKey("newFlashShow"));
        assertTrue(AppSettings.consumeFirstKey("other"));
    }

    @Test
    public void permissionDatesKeepTheirOwnValues() {
        AppSettings.setDateBackGroupPermission("2024-01-01");
        AppSettings.setBackGroupPermissionRecord("2024-01-03");
        assertEquals("2024-01-01", AppSettings.getDateBackGroupPermission());
        assertEquals("2024-01-03", AppSettings.getBackGroupPermissionRecord());
    }

    @Test
    public void savedUserIsReadBackAndNothingStoredGivesEmptyUser() {
        // With nothing saved, the getter still returns a user object, just one with no uuid.
        UserInfo empty = AppSettings.getUserInfo();
        assertNotNull(empty);
        assertNull(empty.getUserUuid());

        AppSettings.setUserInfo(new Gson().fromJson("{\"userUuid\":\"u1\",\"roleId\":2}", UserInfo.class));
        // Clearing the static cache after saving means the next get has to produce the saved user
        // rather than return the object just set.
        AppSettings.userInfo = null;
        assertEquals("u1", AppSettings.getUserInfo().getUserUuid());
    }

    @Test
    public void markInitializedKeepsKepAeApart() {
        // Marking initialization sets only the initialized flag, not KepAe.
        AppSettings.markInitialized();
        assertTrue(AppSettings.isInitialized());
        assertFalse(AppSettings.isKepAe());
    }
}
