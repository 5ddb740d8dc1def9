/*
 * Retrofit call-adapter factory for service methods that return LiveData<BaseResponse<X>>. It
 * hands such methods a LiveDataCallAdapter whose response type is the whole BaseResponse<X>, so
 * the Gson converter decodes the envelope and the adapter posts it. Any other return type (Call,
 * or the Call Retrofit uses internally for suspend methods) is declined with null, so the
 * built-in adapters serve it.
 */
package os.imlive.main.data.http.adapter;

import androidx.lifecycle.LiveData;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public class LiveDataCallAdapterFactory extends CallAdapter.Factory {

    private LiveDataCallAdapterFactory() {
    }

    public static LiveDataCallAdapterFactory create() {
        return new LiveDataCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != LiveData.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException("LiveData return type must be parameterized as LiveData<BaseResponse<T>>");
        }
        Type bodyType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new LiveDataCallAdapter<>(bodyType);
    }
}
