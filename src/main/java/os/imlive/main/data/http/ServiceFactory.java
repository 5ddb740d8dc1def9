/*
 * Builds the Retrofit service proxies for the HTTP API. One OkHttpClient is shared by every
 * service (and by NetworkApi): it adds the imei field on the login paths through
 * PartParamsInterceptor and logs each call line. The Retrofit instance points at
 * RequestConfig.BASE_URL, decodes JSON with Gson and turns LiveData<BaseResponse<T>> methods into
 * lazily sent requests through LiveDataCallAdapterFactory; suspend methods use Retrofit's own
 * support. Service proxies are cached per interface until changeUrl switches the environment.
 */
package os.imlive.main.data.http;

import android.util.Log;

import com.google.gson.Gson;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import os.imlive.main.data.http.adapter.LiveDataCallAdapterFactory;
import os.imlive.main.data.http.interceptor.PartParamsInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceFactory {

    private static final String TAG = "ServiceFactory";
    private static final long CONNECT_TIMEOUT = 15;
    private static final long READ_TIMEOUT = 20;
    private static final long WRITE_TIMEOUT = 20;

    private static volatile ServiceFactory sInstance;

    private final OkHttpClient mClient;
    private volatile Retrofit mRetrofit;
    private final Map<Class<?>, Object> mServices = new ConcurrentHashMap<>();

    private ServiceFactory() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> Log.d(TAG, message));
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        mClient = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(new PartParamsInterceptor())
                .addInterceptor(logging)
                .build();
        mRetrofit = buildRetrofit(RequestConfig.BASE_URL);
    }

    public static ServiceFactory getInstance() {
        if (sInstance == null) {
            synchronized (ServiceFactory.class) {
                if (sInstance == null) {
                    sInstance = new ServiceFactory();
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns the cached proxy for the interface, creating it against the current base URL on
     * first use.
     */
    public static <T> T create(Class<T> service) {
        return getInstance().getService(service);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T getService(Class<T> service) {
        Object proxy = mServices.get(service);
        if (proxy == null) {
            proxy = mRetrofit.create(service);
            mServices.put(service, proxy);
        }
        return (T) proxy;
    }

    /**
     * Builds a Retrofit for any base URL on the shared client; NetworkApi uses this.
     */
    public Retrofit buildRetrofit(String baseUrl) {
        String url = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(mClient)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(LiveDataCallAdapterFactory.create())
                .build();
    }

    public OkHttpClient getClient() {
        return mClient;
    }

    /**
     * Switches RequestConfig to the environment and drops every cached proxy, so later create
     * calls talk to the new address.
     */
    public synchronized void changeUrl(UrlType type) {
        RequestConfig.setEnvironment(type);
        mRetrofit = buildRetrofit(RequestConfig.BASE_URL);
        mServices.clear();
    }
}
