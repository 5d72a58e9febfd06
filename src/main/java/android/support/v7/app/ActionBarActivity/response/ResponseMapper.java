/*
 * Builds RxJava transformers that turn a stream of BaseResponse wrappers into their payloads.
 * Upstream errors are first converted by ExceptionHandler and re-emitted as errors. Each response
 * is then checked for a success code ("200", "802" or "0") and its data is emitted; when a tag is
 * set and the message is non-empty, an event is also logged. Any other code becomes an
 * ApiException carrying the code and message.
 */
package android.support.v7.app.ActionBarActivity.response;

import android.support.v7.app.ActionBarActivity.error.ExceptionHandler;
import android.support.v7.app.ActionBarActivity.stats.EventStats;
import android.text.TextUtils;

import com.weldatec.clean.base.BaseResponse;
import com.weldatec.clean.http.Exception.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

public class ResponseMapper {

    public static <T> ObservableTransformer<BaseResponse<T>, T> create() {
        // A null tag turns off event logging, because TextUtils.isEmpty treats null as empty.
        return createWithTag(null);
    }

    public static <T> ObservableTransformer<BaseResponse<T>, T> createWithTag(String functionItem) {
        // onErrorResumeNext sits before flatMap, so only upstream failures pass through
        // ExceptionHandler; an ApiException raised by the mapper reaches the subscriber unchanged.
        return upstream -> upstream.onErrorResumeNext(new ErrorMapper<>()).flatMap(new TaggedDataMapper<>(functionItem));
    }

    public static class ErrorMapper<T> implements Function<Throwable, ObservableSource<? extends BaseResponse<T>>> {

        @Override
        public ObservableSource<? extends BaseResponse<T>> apply(Throwable throwable) throws Exception {
            return Observable.error(ExceptionHandler.handleException(throwable));
        }

    }

    /**
     * 先检查 BaseResponse 返回的状态，再上报当前接口的标识和返回信息，最终把数据返回
     * @param <T> 请求获取到的数据类型
     */
    public static class TaggedDataMapper<T> implements Function<BaseResponse<T>, ObservableSource<T>> {

        public String tagName;

        public TaggedDataMapper(String tagName) {
            this.tagName = tagName;
        }

        @Override
        public ObservableSource<T> apply(BaseResponse<T> response) throws Exception {
            String code = response.getCode();
            String msg = response.getMessage();
            // Codes are compared as strings, and a null code fails all three checks, so it ends in
            // an ApiException.
            if ("200".equals(code) || "802".equals(code) || "0".equals(code)) {
                if (!TextUtils.isEmpty(tagName)){
                    if (!TextUtils.isEmpty(response.getMessage())) {
                        String source = response.getMessage();
                        // The message is logged as the platform name: tag "x" with message "m"
                        // gives the pairs functionItem=x and PlatformName=m.
                        EventStats.logEvent("FacePlatform", new String[]{"functionItem", tagName, "PlatformName", source});
                    }
                }
                // RxJava 2 rejects null items, so a success response with null data fails here
                // with a NullPointerException.
                return Observable.just(response.getData());
            }
            return Observable.error(new ApiException(code, msg));
        }

    }

}
