/*
 * Holds the logged-in user's info, the cookie string and the session id parsed from it, as one
 * lazily created shared instance. Construction loads the saved user, derives the session id from
 * stored cookies and builds a Retrofit ApiService on the shared OkHttpClient. refreshUserInfo uses
 * that service to log in again synchronously with the saved user UUID and saves the returned user
 * on success. The session id is the text of the cookie segment that holds SHAREJSESSIONID=, with
 * that marker removed.
 */
package android.support.v7.app.ActionBarActivity.clean.service;

import android.support.v7.app.ActionBarActivity.storage.AppSettings;
import android.support.v7.app.ActionBarActivity.util.PrefsStore;
import android.support.v7.app.ActionBarActivity.api.ApiService;
import android.support.v7.app.ActionBarActivity.contract.UserContract;
import retrofit2.Response;
import retrofit2.Retrofit;
import android.support.v7.app.ActionBarActivity.network.ApiClient;
import android.support.v7.app.ActionBarActivity.http.HttpConfig;
import android.text.TextUtils;

import com.weldatec.clean.base.BaseResponse;
import com.weldatec.clean.bean.request.LoginUserRequest;
import com.weldatec.clean.bean.response.UserInfo;

import java.util.HashSet;

import okhttp3.OkHttpClient;

/**
 * 用户会话管理器
 *
 */
public class UserSession implements UserContract {
    public static UserSession instance;

    public UserInfo userInfo;

    /**
     * 解析出来的session Id
     */
    public String sessionId = "";
    public ApiService apiService;

    public String cookie = "";

    /**
     * Loads the saved user with isSuccess false, so the auto-login flag is not written; the
     * session id is then loaded from stored cookies before the API service is built.
     */
    public UserSession() {
        setUserInfo(AppSettings.getUserInfo(), false);
        PrefsStore.getInstance().getBoolean("canautoLogin",true);
        loadSessionId();
        //初始化默认的网络请求apiService
        initApiService();
    }

    /**
     * Creates the instance on the first call under the class lock, so the constructor's loading
     * runs only once.
     */
    public static UserSession getInstance() {
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) {
                    instance = new UserSession();
                }
            }
        }

        return instance;
    }

    /**
     * 设置请求cookie，并解析出sessionId
     */
    public void setCookie(String cookie) {
        // An empty cookie is ignored, which leaves the previous cookie and sessionId in place.
        if (TextUtils.isEmpty(cookie)) {
            return;
        }

        this.cookie = cookie;

        // Starting from the current sessionId keeps it when no segment holds the marker;
        // "a=1;SHAREJSESSIONID=abc" splits into "a=1" and "SHAREJSESSIONID=abc", giving sessionId
        // "abc".
        String value = sessionId;
        String[] strings = cookie.split(";");
        if (strings.length > 0) {
            for (String str : strings) {
                if (str.contains("SHAREJSESSIONID=")) {
                    value = str.replace("SHAREJSESSIONID=", "");
                    break;
                }
            }
        }
        sessionId = value;
    }

    /**
     * Builds a new ApiService on each call from the shared OkHttpClient, ApiClient.baseUrl and the
     * converter factory from HttpConfig, replacing the previous one.
     */
    public void initApiService() {
        OkHttpClient httpClient = ApiClient.getInstance().getOkHttpClient();

        Retrofit.Builder builder= new Retrofit.Builder();
        builder.client(httpClient);
        builder.baseUrl(ApiClient.baseUrl);
        builder.addConverterFactory(HttpConfig.createConverterFactory());
        apiService=builder.build().create(ApiService.class);
    }

    /**
     * 从设置中获取cookie，并解析出sessionid
     */
    public final void loadSessionId() {
        // Stored cookies are joined with semicolons, in set iteration order, before being split
        // on semicolons. With no stored cookies, or none holding SHAREJSESSIONID=, sessionId
        // becomes empty.
        HashSet<String> applicationCookie = (HashSet<String>) AppSettings.getCookie();
        String value = "";

        if (applicationCookie != null) {
            for (String cookie : applicationCookie) {
                value = TextUtils.isEmpty(value) ? cookie : value + ";" + cookie;
            }

            // The cookie field takes the joined text even when it is empty.
            cookie = value;
            String[] strings = value.split(";");
            // Unlike setCookie, this resets the value, so sessionId ends up empty when no segment
            // holds the marker.
            value = "";
            if (strings.length > 0) {
                for (String str : strings) {
                    if (str.contains("SHAREJSESSIONID=")) {
                        value = str.replace("SHAREJSESSIONID=", "");
                        break;
                    }
                }
            }
        }
        sessionId = value;
    }

    /**
     * Logs in again with the saved user UUID; returns false without a request when there is no
     * user or UUID. Stored cookies, cookie and sessionId are cleared first, and the result is true
     * only for code "200" with non-null data.
     */
    public boolean refreshUserInfo() {
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUserUuid())) {
            return false;
        }

        // Storing an empty set means the loadSessionId call after it sets both cookie and
        // sessionId to empty before the login request.
        AppSettings.setCookie(new HashSet<String>());
        loadSessionId();
        boolean result = false;
        LoginUserRequest request = new LoginUserRequest();
        request.setUserUuid(userInfo.getUserUuid());
        try {
            // execute blocks the calling thread until the login response arrives.
            Response<BaseResponse<UserInfo>> response = apiService
                .loginUser(request)
                .execute();

            // A null body throws inside the try block; the exception is caught and the method
            // returns false.
            if(response.body().getCode().equals("200")&&response.body().getData()!=null){
                setUserInfo(response.body().getData());
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public void clear() {

    }

    /**
     * Marks the update as a successful login, so a non-null user also stores canautoLogin as true.
     */
    public void setUserInfo(UserInfo userInfo) {
        setUserInfo(userInfo, true);
    }

    /**
     * The user is saved through AppSettings even when it is null; the auto-login flag is written
     * only for a non-null user with isSuccess true.
     */
    public void setUserInfo(UserInfo userInfo, boolean isSuccess) {
        this.userInfo = userInfo;
        //保存到本地
        AppSettings.setUserInfo(this.userInfo);
        if (userInfo != null) {
            userInfo.getRoleId();
            if (isSuccess) {
                //设置可以自动登陆
                PrefsStore.getInstance().putBoolean("canautoLogin", true);
            }
        }
    }

    /**
     * Returns the last cookie text set by setCookie or loadSessionId, starting out empty.
     */
    public String getCookie() {
        return cookie;
    }
}
