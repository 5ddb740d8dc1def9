/*
 * A Retrofit call-adapter factory whose get always returns null. Retrofit takes a null from a
 * factory as declining the return type and moves on to the next registered factory.
 */
package os.imlive.main.data.http.adapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public class CallAdapterSelf extends CallAdapter.Factory {


    @Nullable
    @Override
    public CallAdapter<?, ?> get(Type type, Annotation[] annotations, Retrofit retrofit) {

        return null;
    }
}
