/*
 * Converts a stream of BaseResponse wrappers into their data. Upstream failures are remapped by
 * ExceptionHandler, only code "200" counts as success, and no event is logged.
 */
package android.support.v7.app.ActionBarActivity.response;

import android.support.v7.app.ActionBarActivity.error.ExceptionHandler;

import com.weldatec.clean.base.BaseResponse;
import com.weldatec.clean.http.Exception.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

public class ResponseTransformer {

    public static <T> ObservableTransformer<BaseResponse<T>, T> create() {
        // Errors from DataTransformer arise after onErrorResumeNext, so they reach the subscriber
        // without passing through ExceptionHandler.
        return upstream -> upstream.onErrorResumeNext(new ErrorTransformer<>()).flatMap(new DataTransformer<>());
    }

    public static class ErrorTransformer<T> implements Function<Throwable, ObservableSource<? extends BaseResponse<T>>> {

        @Override
        public ObservableSource<? extends BaseResponse<T>> apply(Throwable throwable) throws Exception {
            return Observable.error(ExceptionHandler.handleException(throwable));
        }

    }

    public static class DataTransformer<T> implements Function<BaseResponse<T>, ObservableSource<T>> {

        @Override
        public ObservableSource<T> apply(BaseResponse<T> response) throws Exception {
            String code = response.getCode();
            String msg = response.getMessage();
            if ("200".equals(code)) {
                return Observable.just(response.getData());
            }
            // Any other code, including "0", "802" or null, becomes an ApiException with the
            // response's code and message.
            return Observable.error(new ApiException(code, msg));
        }

    }

}
