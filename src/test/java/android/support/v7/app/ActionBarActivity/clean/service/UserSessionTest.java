/*
 * Tests UserSession's refresh and cookie handling against a local UploadServer that ApiClient is
 * pointed at. setUp clears the cached session and user so each test starts logged out, and it
 * registers user u1 with role 7. Nulling AppSettings.userInfo after a call makes getUserInfo read
 * back the saved user, so the checks test stored state rather than memory.
 */
package android.support.v7.app.ActionBarActivity.clean.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.ActionBarActivity.network.ApiClient;
import android.support.v7.app.ActionBarActivity.storage.AppSettings;
import android.support.v7.app.ActionBarActivity.util.PrefsStore;

import com.ellaria.clean.server.UploadServer;
import com.google.gson.Gson;
import com.weldatec.clean.bean.response.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {
    private UploadServer server;

    @Before
    public void setUp() throws Exception {
        server = new UploadServer();
        server.start();
        // The client has to point at the local server before any session is created.
        ApiClient.baseUrl = server.url();
        UserSession.instance = null;
        AppSettings.userInfo = null;
        server.addUser("u1", "7");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void storeUser(String uuid) {
        // Only userUuid is set. Refresh sends it to loginUser, where the server knows u1.
        AppSettings.setUserInfo(new Gson().fromJson("{\"userUuid\":\"" + uuid + "\"}", UserInfo.class));
    }

    @Test
    public void refreshLogsInAgain() {
        storeUser("u1");

        assertTrue(UserSession.getInstance().refreshUserInfo());
        AppSettings.userInfo = null;
        // Role 7 comes from the server's record, so a match shows the login response was saved.
        assertEquals("7", AppSettings.getUserInfo().getRoleId());
        assertTrue(PrefsStore.getInstance().getBoolean("canautoLogin", false));
    }

    @Test
    public void noUserOrUnknownUserFails() {
        assertFalse(UserSession.getInstance().refreshUserInfo());
        // With no stored user, refresh fails without sending any loginUser request.
        assertEquals(0, server.requests("loginUser"));

        UserSession.instance = null;
        storeUser("nobody");
        assertFalse(UserSession.getInstance().refreshUserInfo());
        assertEquals(1, server.requests("loginUser"));
        AppSettings.userInfo = null;
        // A failed login leaves the stored user as it was.
        assertEquals("nobody", AppSettings.getUserInfo().getUserUuid());
    }

    @Test
    public void storedCookiesGiveTheSessionId() {
        // sessionId is taken from the SHAREJSESSIONID cookie. The other cookie is still joined
        // into getCookie, giving two parts split on ';'.
        AppSettings.setCookie(new HashSet<>(Arrays.asList("a=1", "SHAREJSESSIONID=xyz")));

        assertEquals("xyz", UserSession.getInstance().sessionId);
        assertEquals(2, UserSession.getInstance().getCookie().split(";").length);
    }
}
