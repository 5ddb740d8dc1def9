/*
 * Turns a Retrofit Call into a LiveData of String that sends the request once, when the first
 * observer becomes active. On a response it posts the body cast to String. On a transport failure
 * it posts an empty string instead. Because of this, observers cannot tell a failed request from
 * an empty body.
 */
package os.imlive.main.data.http.adapter;

import androidx.lifecycle.LiveData;

import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveDataCallAdapterAuth<T> implements CallAdapter<T, LiveData<String>> {

    private final Type mResponseType;

    public LiveDataCallAdapterAuth(Type mResponseType) {
        this.mResponseType = mResponseType;
    }

    @Override
    public Type responseType() {
        return mResponseType;
    }

    @Override
    public LiveData<String> adapt(Call<T> call) {
        return new LiveData<String>() {

            // 标识CAS 原子操作，保证只请求一次
            AtomicBoolean mStarted = new AtomicBoolean(false);


            @Override
            public void onActive() {
                super.onActive();

                if (mStarted.compareAndSet(false, true)) {
                    enqueue();
                }
            }

            private void enqueue() {
                call.enqueue(new Callback<T>() {
                    @Override
                    public void onResponse(Call<T> call, Response<T> response) {
                        // This cast requires a converter that yields String bodies. For a non-2xx
                        // status, Retrofit's body() is null, so null is posted rather than "".
                        String result = (String) response.body();
                        postValue(result);
                    }

                    @Override
                    public void onFailure(Call<T> call, Throwable throwable) {
                        // The throwable is ignored and every failure kind is reported the same
                        // way, as "".
                        postValue("");
                    }


                });
            }
        };
    }
}
