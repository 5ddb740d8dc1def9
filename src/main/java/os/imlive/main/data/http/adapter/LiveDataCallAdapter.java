/*
 * Turns a Retrofit Call into a LiveData that sends the request only when the LiveData first gains
 * an active observer. Every outcome is normalized into a BaseResponse that carries a code: a
 * successful body, an HTTP error status, a timeout or another failure. That BaseResponse is handed
 * to RequestExtKt.dealResponse, whose callback posts it as the LiveData value. The mStarted flag
 * ties the single request to the LiveData's lifetime, so observers that detach and re-attach only
 * receive the value already posted.
 */
package os.imlive.main.data.http.adapter;

import androidx.lifecycle.LiveData;

import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import os.imlive.framework.utils.LogUtil;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.http.response.ResponseCode;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveDataCallAdapter<T> implements CallAdapter<T, LiveData<BaseResponse<T>>> {

    private final Type mResponseType;

    public LiveDataCallAdapter(Type mResponseType) {
        this.mResponseType = mResponseType;
    }

    @Override
    public Type responseType() {
        return mResponseType;
    }

    @Override
    public LiveData<BaseResponse<T>> adapt(Call<T> call) {
        return new LiveData<BaseResponse<T>>() {

            // 标识CAS 原子操作，保证只请求一次
            AtomicBoolean mStarted = new AtomicBoolean(false);

            @Override
            public void onActive() {
                super.onActive();
                // onActive runs each time the observer count rises from zero. The compare-and-set
                // lets only the first of these calls enqueue, because a Retrofit Call cannot be
                // enqueued twice. Later re-activations rely on LiveData replaying its last value.
                if (mStarted.compareAndSet(false, true)) {
                    enqueue();
                }
            }

            private void enqueue() {
                call.enqueue(new Callback<T>() {
                    @Override
                    public void onResponse(Call<T> call, Response<T> response) {
                        BaseResponse<T> result;
                        if (response.isSuccessful()) {
                            // The success body is assumed to already be a BaseResponse. A missing
                            // code is filled with F_UNKNOWN so that code checks further on always
                            // have a value to compare.
                            result = (BaseResponse<T>) response.body();
                            if (result == null) {
                                result = new BaseResponse<>();
                            }
                            if (result.getCode() == null) {
                                result.setCode(ResponseCode.F_UNKNOWN);
                            }
                        } else {
                            // For a non-2xx status, the body is not used. A fresh response is
                            // built instead, with F_UNKNOWN and the generic error string.
                            result = new BaseResponse<>();
                            result.setCode(ResponseCode.F_UNKNOWN);
                            result.setMsg(FloatingApplication.getInstance().getString(R.string.oops_something_wrong));
                        }
                        //过滤filter
                        deal(result);
                    }

                    @Override
                    public void onFailure(Call<T> call, Throwable throwable) {
                        LogUtil.logErrorTagged("LiveDataCallAdapter", throwable.getMessage());
                        BaseResponse<T> result = new BaseResponse<>();
                        // A timeout gets its own code so callers can tell it apart from every
                        // other transport failure, which is grouped under F_UNKNOWN.
                        if (throwable instanceof SocketTimeoutException) {
                            //超时异常
                            result.setCode(ResponseCode.F_TIME_OUT);
                        } else {
                            //其他异常
                            result.setCode(ResponseCode.F_UNKNOWN);
                        }
                        result.setMsg(FloatingApplication.getInstance().getString(R.string.oops_something_wrong));
                        //过滤filter
                        deal(result);
                    }

                    private void deal(BaseResponse<T> result) {
                        // The lambda is the only place that posts a value, so whether and when
                        // observers see the result is decided by dealResponse. The "return null"
                        // satisfies its Kotlin Unit-returning function type.
                        RequestExtKt.dealResponse(result, false, it -> {
                            postValue(it);
                            return null;
                        });
                    }
                });
            }
        };
    }
}
