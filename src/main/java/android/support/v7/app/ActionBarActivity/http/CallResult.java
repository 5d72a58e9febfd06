package android.support.v7.app.ActionBarActivity.http;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 代表OkHttp call回调的结果，封装了给用户的相关信息，比如 error, response等
 *
 */

public final class CallResult<T> {

    /**
     * call的异常信息，如果call成功了，这个值就是null
     */
    public Throwable error;

    /**
     * OkHttp原始的call对象
     */
    public Call call;

    /**
     * OkHttp的原始response，如果有的话，没有就是null，使用这个对象需要close方法
     */
    public Response response;

    public void setSuccess(boolean success) {
    }

    public void setBody(T body) {
    }

    public static <T> CallResult<T> success(boolean success, T body, Call call, Response response) {

        CallResult<T> callResult = new CallResult<>();
        callResult.setSuccess(success);
        callResult.setBody(body);
        callResult.setCall(call);
        callResult.setResponse(response);

        return callResult;
    }

    public static <T> CallResult<T> failure(boolean success, Call call, Response response, Throwable error) {
        CallResult<T> ret = new CallResult<>();
        ret.setSuccess(success);
        ret.setCall(call);
        ret.setResponse(response);
        ret.setError(error);
        return ret;
    }

    public Throwable getError() {
        return error;
    }

    public void setError(Throwable error) {
        this.error = error;
    }

    public Call getCall() {
        return call;
    }

    public void setCall(Call call) {
        this.call = call;
    }

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    public int getCode() {
        if (response == null) {
            return -1;
        }
        return response.code();
    }

    public String getResponseMessage() {
        if (response == null) {
            return null;
        }
        return response.message();
    }
}
