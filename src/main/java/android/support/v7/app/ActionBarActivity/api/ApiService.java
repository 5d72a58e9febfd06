/*
 * Declares the backend calls as one Retrofit interface: a Call for login and RxJava Observables
 * for the uploads. Every list upload wraps its list in a CleanRequest and gets back a BaseResponse
 * of String. The banner call posts a single item and expects an AckResponse. Paths are relative,
 * so the base URL set on the Retrofit builder decides the host.
 */
package android.support.v7.app.ActionBarActivity.api;

import android.support.v7.app.ActionBarActivity.model.AckResponse;
import android.support.v7.app.ActionBarActivity.model.ActionEvent;
import android.support.v7.app.ActionBarActivity.model.AppRecord;
import android.support.v7.app.ActionBarActivity.model.BannerItem;
import android.support.v7.app.ActionBarActivity.model.BoostRecord;
import android.support.v7.app.ActionBarActivity.model.CacheRecord;
import android.support.v7.app.ActionBarActivity.model.CleanRequest;
import android.support.v7.app.ActionBarActivity.model.CrashEvent;
import android.support.v7.app.ActionBarActivity.model.EventRecord;
import android.support.v7.app.ActionBarActivity.model.ExceptionEvent;
import android.support.v7.app.ActionBarActivity.model.JunkRecord;

import com.weldatec.clean.base.BaseResponse;
import com.weldatec.clean.bean.request.LoginUserRequest;
import com.weldatec.clean.bean.response.UserInfo;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The backend's login and upload calls; each path is the method name. */
public interface ApiService {

    /**
     * Returns a Call rather than an Observable, so the caller chooses execute or enqueue, and
     * nothing is sent until it does.
     */
    @POST("loginUser")
    Call<BaseResponse<UserInfo>> loginUser(@Body LoginUserRequest request);

    /**
     * Like every Observable upload here, nothing is sent until something subscribes, and each new
     * subscription sends the request again.
     */
    @POST("uploadJunkRecords")
    Observable<BaseResponse<String>> uploadJunkRecords(@Body CleanRequest<List<JunkRecord>> request);

    @POST("uploadAppRecords")
    Observable<BaseResponse<String>> uploadAppRecords(@Body CleanRequest<List<AppRecord>> request);

    @POST("uploadBoostRecords")
    Observable<BaseResponse<String>> uploadBoostRecords(@Body CleanRequest<List<BoostRecord>> request);

    @POST("uploadEventRecords")
    Observable<BaseResponse<String>> uploadEventRecords(@Body CleanRequest<List<EventRecord>> request);

    @POST("uploadCacheRecords")
    Observable<BaseResponse<String>> uploadCacheRecords(@Body CleanRequest<List<CacheRecord>> request);

    @POST("uploadCrashEvents")
    Observable<BaseResponse<String>> uploadCrashEvents(@Body CleanRequest<List<CrashEvent>> request);

    @POST("uploadExceptionEvents")
    Observable<BaseResponse<String>> uploadExceptionEvents(@Body CleanRequest<List<ExceptionEvent>> request);

    @POST("uploadActionEvents")
    Observable<BaseResponse<String>> uploadActionEvents(@Body CleanRequest<List<ActionEvent>> request);

    /**
     * Unlike the list uploads, takes one BannerItem as the whole body and answers with an
     * AckResponse.
     */
    @POST("uploadBannerItem")
    Observable<BaseResponse<AckResponse>> uploadBannerItem(@Body BannerItem item);
}
