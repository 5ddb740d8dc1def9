/*
 * Hands out Retrofit service proxies for an explicit base URL, used by the coroutine-style view
 * models and repositories (NetworkApi.INSTANCE.getApi(XService::class.java, RequestConfig.BASE_URL)).
 * It shares ServiceFactory's OkHttpClient, Gson converter and LiveData adapter, so suspend and
 * LiveData methods of the same interface both work. One Retrofit is kept per base URL, and one
 * proxy per interface and base URL.
 */
package os.imlive.main.mvvm.app.network

import java.util.concurrent.ConcurrentHashMap
import os.imlive.main.data.http.ServiceFactory
import retrofit2.Retrofit

class NetworkApi private constructor() {

    private val retrofits = ConcurrentHashMap<String, Retrofit>()
    private val services = ConcurrentHashMap<String, Any>()

    fun <T> getApi(serviceClass: Class<T>, baseUrl: String): T {
        val key = serviceClass.name + "@" + baseUrl
        @Suppress("UNCHECKED_CAST")
        return services.getOrPut(key) {
            val retrofit = retrofits.getOrPut(baseUrl) { ServiceFactory.getInstance().buildRetrofit(baseUrl) }
            retrofit.create(serviceClass) as Any
        } as T
    }

    companion object {
        @JvmStatic
        val INSTANCE: NetworkApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { NetworkApi() }
    }
}
