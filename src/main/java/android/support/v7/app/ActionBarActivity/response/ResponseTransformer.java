package android.support.v7.app.ActionBarActivity.response;

import android.support.v7.app.ActionBarActivity.error.ExceptionHandler;
import android.support.v7.app.ActionBarActivity.functions.RxFunction;
import android.support.v7.app.ActionBarActivity.rx.RxSource;
import android.support.v7.app.ActionBarActivity.rx.RxTimer;
import android.support.v7.app.ActionBarActivity.rx.RxTransformer;

import com.weldatec.clean.base.BaseResponse;
import com.weldatec.clean.http.Exception.ApiException;

public class ResponseTransformer {

    public static <T> RxTransformer<BaseResponse<T>, T> create() {
        // Unlike ResponseMapper, this never logs an event.
        return upstream -> upstream.onErrorResume(new ErrorTransformer<>()).flatMap(new DataTransformer<>());
    }

    public static class ErrorTransformer<T> implements RxFunction<Throwable, RxSource<? extends BaseResponse<T>>> {

        @Override
        public RxSource<? extends BaseResponse<T>> apply(Throwable throwable) throws Exception {
            return RxTimer.error(ExceptionHandler.handleException(throwable));
        }

    }

    public static class DataTransformer<T> implements RxFunction<BaseResponse<T>, RxSource<T>> {

        @Override
        public RxSource<T> apply(BaseResponse<T> response) throws Exception {
            String code = response.getCode();
            String msg = response.getMessage();
            // Only "200" counts as success here. "802" and "0", which ResponseMapper accepts, fail
            // with ApiException.
            if ("200".equals(code)) {
                return RxTimer.just(response.getData());
            }
            return RxTimer.error(new ApiException(code, msg));
        }

    }

}
