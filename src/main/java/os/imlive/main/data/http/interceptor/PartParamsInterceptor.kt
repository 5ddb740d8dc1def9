/*
 * OkHttp interceptor that adds an imei value, taken from BaseParam.ParamHolder.HOLDER, to requests
 * whose URL contains one of a fixed set of paths. POST bodies are rebuilt by kind: form fields are
 * copied, multipart parts are reused, and any other body is parsed as a JSON object. For GET
 * requests the imei goes into the query string instead. Every other request proceeds untouched,
 * and rebuilt requests are new copies made from the original's builder.
 */
package os.imlive.main.data.http.interceptor

import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Response
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import org.json.JSONObject
import os.imlive.main.data.http.param.BaseParam

/**
 *  这个拦截器是参数拦截器
 */
class PartParamsInterceptor : Interceptor {

    private val targetPaths = setOf("/tour/check", "/tour/register", "/login")
    private val imeiParam = "imei"

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        val shouldInject = targetPaths.any {
            originalRequest.url.toString().contains(it)
        }

        if (shouldInject && originalRequest.method == "POST") {
            val originalBody = originalRequest.body

            val newRequest = when (originalBody) {
                is FormBody -> {
                    val newBody = FormBody.Builder().apply {
                        // Existing fields are copied by index before imei is added, so a form with
                        // fields a and b is sent as a, b, imei.
                        for (i in 0 until originalBody.size) {
                            add(originalBody.name(i), originalBody.value(i))
                        }
                        add(imeiParam, BaseParam.ParamHolder.HOLDER.imei)
                    }.build()

                    originalRequest.newBuilder()
                        .post(newBody)
                        .build()
                }

                is MultipartBody -> {
                    val newBody = MultipartBody.Builder()
                        .setType(originalBody.type)
                        .apply {
                            // Parts are added back as they are, headers included, and imei is
                            // added last as a form-data part. setType above keeps the original
                            // multipart subtype.
                            for (part in originalBody.parts) {
                                addPart(part)
                            }
                            addFormDataPart(imeiParam, BaseParam.ParamHolder.HOLDER.imei)
                        }.build()

                    originalRequest.newBuilder()
                        .post(newBody)
                        .build()
                }

                else -> {
                    // If the body has no content type, or there is no body, the rewritten body is
                    // labelled application/json.
                    val mediaType = originalBody?.contentType() ?: "application/json".toMediaType()
                    val buffer = Buffer()
                    originalBody?.writeTo(buffer)

                    // The whole body is read as UTF-8 text into a JSONObject. put adds imei at the
                    // top level and replaces any imei key already there.
                    val jsonObject = JSONObject(buffer.readUtf8())
                    jsonObject.put(imeiParam, BaseParam.ParamHolder.HOLDER.imei)
                    val newBody = jsonObject.toString().toRequestBody(mediaType)

                    originalRequest.newBuilder()
                        .post(newBody)
                        .build()
                }
            }

            return chain.proceed(newRequest)
        } else if (shouldInject && originalRequest.method == "GET") {
            // addQueryParameter appends, so /login?a=1 becomes /login?a=1&imei=<value>, and the
            // rest of the request is kept.
            val newUrl = originalRequest.url.newBuilder()
                .addQueryParameter(imeiParam, BaseParam.ParamHolder.HOLDER.imei)
                .build()
            val newRequest = originalRequest.newBuilder().url(newUrl).build()
            return chain.proceed(newRequest)
        }

        return chain.proceed(originalRequest)
    }
}
