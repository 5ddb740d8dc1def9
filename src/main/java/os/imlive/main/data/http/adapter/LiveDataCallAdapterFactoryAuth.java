/*
 * A Retrofit call-adapter factory that only accepts service methods returning LiveData<X>. For
 * these it builds a LiveDataCallAdapterAuth whose response type is X. Any other return type throws
 * instead of returning null, so a Retrofit instance using this factory cannot serve non-LiveData
 * methods.
 */
package os.imlive.main.data.http.adapter;

import androidx.lifecycle.LiveData;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public class LiveDataCallAdapterFactoryAuth extends CallAdapter.Factory {

    /**
     * The constructor is private, so instances come only from create().
     */
    private LiveDataCallAdapterFactoryAuth() {
    }

    public static LiveDataCallAdapterFactoryAuth create() {
        return new LiveDataCallAdapterFactoryAuth();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        Class<?> rawType = getRawType(returnType);
        if (rawType != LiveData.class) {
            throw new IllegalStateException("return type must be LiveData");
        }

        // This cast requires a parameterized return type. A raw LiveData would pass the check
        // above and then fail here with a ClassCastException.
        ParameterizedType parameterizedType = (ParameterizedType) returnType;
        // The upper bound of the first type argument becomes the body type, so for LiveData<?
        // extends String> the type is String.
        Type bodyType = getParameterUpperBound(0, parameterizedType);
        return new LiveDataCallAdapterAuth<>(bodyType);
    }
}
