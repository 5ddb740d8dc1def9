/*
 * Logs each HTTP exchange passing through an OkHttp chain as three Gson-serialized
 * ServiceFactoryLogEntity entries: a REQUEST entry sent before the call proceeds, a HEADER entry
 * with request and response headers, and a RESULT entry after the response arrives. The level
 * field decides how much is captured: NONE records only method and URL, HEADERS adds headers, and
 * BODY adds text bodies. Bodies are read through copies and clones, so the response handed back
 * still has its full, unread body.
 */
package os.imlive.framework.utils.glide

import com.google.gson.Gson
import java.io.EOFException
import java.io.IOException
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.promisesBody
import okhttp3.logging.HttpLoggingInterceptor
import okio.Buffer
import okio.GzipSource
import os.imlive.framework.utils.log.ServiceFactoryLogEntity

class CustomHttpLoggingInterceptor(val logger: HttpLoggingInterceptor.Logger) : Interceptor {

    companion object {
        val UTF8_CHARSET: Charset = Charset.forName("UTF-8")

        /**
         * Checks the first code points of the buffer for control characters other than whitespace.
         */
        fun isPlainText(buffer: Buffer): Boolean {
            try {
                val prefix = Buffer()
                // Sixteen code points of at most 4 bytes each always fit in 64 bytes, so this copy
                // covers the loop below; a shorter buffer is copied whole and the caller's buffer
                // is never consumed.
                val byteCount = if (buffer.size < 64L) buffer.size else 64L
                buffer.copyTo(prefix, 0, byteCount)
                for (i in 0 until 16) {
                    if (prefix.exhausted()) {
                        break
                    }
                    val codePoint = prefix.readUtf8CodePoint()
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                        return false
                    }
                }
                return true
            } catch (e: EOFException) {
                return false
            }

        }
    }


    @Volatile
    var level = HttpLoggingInterceptor.Level.NONE

    /**
     * True only for a Content-Encoding other than identity or gzip; gzip is left out because the
     * response path inflates it, and a missing header means no encoding.
     */
    private fun hasEncodedBody(headers: Headers): Boolean {

        val contentEncoding = headers.get("Content-Encoding")
        return contentEncoding != null && !contentEncoding!!.equals("identity", ignoreCase = true)
                && !contentEncoding!!.equals("gzip", ignoreCase = true)
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Reads the volatile level once, so a change from another thread during the call cannot
        // mix levels within one exchange.
        val level = this.level
        val request = chain.request()
        val logBody = level == HttpLoggingInterceptor.Level.BODY
        val logHeaders = logBody || level == HttpLoggingInterceptor.Level.HEADERS
        val requestBody = request.body
        chain.connection()


        val requestLog = ServiceFactoryLogEntity(ServiceFactoryLogEntity.ServiceFactoryLogEnum.REQUEST)
        requestLog.requestLog?.method = request.method
        requestLog.requestLog?.url = request.url.toString()


        // Request headers collected here are not logged yet; response headers are appended to the
        // same buffer later and both go out as one HEADER entry.
        var requestHeaderLog = ServiceFactoryLogEntity(ServiceFactoryLogEntity.ServiceFactoryLogEnum.HEADER)
        var requestHeadersString = StringBuffer()
        requestHeadersString.append("\n")



        var responseLog = ServiceFactoryLogEntity(ServiceFactoryLogEntity.ServiceFactoryLogEnum.RESULT)
        var responseString = StringBuffer()
        responseString.append("\n")

        if (logHeaders) {

            if (requestBody != null) {
                // Request body headers are only present when installed as a network interceptor. Force
                // them to be included (when available) so there values are known.
                if (requestBody!!.contentType() != null) {
                    requestHeadersString.append("Content-Type: " + requestBody!!.contentType())
                    requestHeadersString.append("\n")
                }
                if (requestBody!!.contentLength() != -1L) {
                    requestHeadersString.append("Content-Length: " + requestBody!!.contentLength())
                    requestHeadersString.append("\n")
                }
            }

            val headers = request.headers
            for (name in headers.names()) {
                // Skip headers from the request body as they are explicitly logged above.
                if (!"Content-Type".equals(name, ignoreCase = true) && !"Content-Length".equals(name, ignoreCase = true)) {
                    requestHeadersString.append(name + '='.toString() + headers.get(name) + " ")
                    requestHeadersString.append("\n")
                }
            }

            // A missing body or a level below BODY gives a bare END footer, and an encoding such
            // as deflate leaves the body unread. Otherwise the body is written into a private
            // buffer and logged as text only if it passes isPlainText.
            if (!logBody || requestBody == null) {
                requestLog.requestLog?.footer = "--> END " + request.method

            } else if (hasEncodedBody(request.headers)) {
                requestLog.requestLog?.footer = "--> END " + request.method + " (encoded body omitted)"

            } else {
                val buffer = Buffer()
                requestBody.writeTo(buffer)

                var charset: Charset? = UTF8_CHARSET
                val contentType = requestBody.contentType()
                if (contentType != null) {
                    // The charset parameter of the content type wins; without one, the UTF-8
                    // default passed in is kept.
                    charset = contentType!!.charset(charset)
                }

                if (isPlainText(buffer)) {

                    // Reading drains only the local copy written above, not the request body
                    // itself.
                    requestLog.requestLog?.body = buffer.readString(charset!!)

                    requestLog.requestLog?.footer = "--> END  (" + requestBody.contentLength() + "-byte body)"
                } else {
                    requestLog.requestLog?.footer = "--> END  (binary " + requestBody.contentLength() + "-byte body omitted)"
                }
            }


        }

        // Logged at every level, including NONE, where it carries only method and URL.
        logger.log(Gson().toJson(requestLog))

        val startNs = System.nanoTime()
        val response: Response
        try {
            response = chain.proceed(request)
        } catch (e: Exception) {
            responseLog.resultLog?.footer = "<-- HTTP FAILED: $e"
            logger.log(Gson().toJson(responseLog))
            throw e
        }

        // Timing wraps only proceed, so body bytes buffered further down are not counted.
        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)

        val responseBody = response.body



        // This is -1 when the length is unknown; only an exact 0 later suppresses the body text.
        val contentLength = responseBody!!.contentLength()



        // The HEADER entry is written only at HEADERS or BODY level and lists request headers
        // first, then response headers.
        if (logHeaders) {

            val headers = response.headers
            for (name in headers.names()) {
                requestHeadersString.append(name + '='.toString() + headers.get(name) + " ")
                requestHeadersString.append("\n")
            }

            requestHeaderLog.headerLog?.text = requestHeadersString.toString().trim()



            logger.log(Gson().toJson(requestHeaderLog))


            if (!logBody || !response.promisesBody()) {
                responseLog.resultLog?.footer = "<-- END HTTP"
            } else if (hasEncodedBody(response.headers)) {
                responseLog.resultLog?.footer = "<-- END HTTP (encoded body omitted)"
            } else {
                val source = responseBody!!.source()
                // Requesting Long.MAX_VALUE bytes pulls the whole body into the source's buffer
                // without consuming it, so the caller can still read it from the returned
                // response.
                source.request(java.lang.Long.MAX_VALUE) // Buffer the entire body.
                var buffer = source.buffer()

                var gzippedLength: Long? = null
                // For gzip, a clone is inflated into a fresh buffer and the compressed bytes stay
                // in the source; gzippedLength keeps the compressed size for the footer.
                if ("gzip".equals(headers.get("Content-Encoding"), ignoreCase = true)) {
                    gzippedLength = buffer.size
                    var gzippedResponseBody: GzipSource? = null
                    try {
                        gzippedResponseBody = GzipSource(buffer.clone())
                        buffer = Buffer()
                        buffer.writeAll(gzippedResponseBody)
                    } finally {
                        gzippedResponseBody?.close()
                    }
                }

                var charset: Charset? = UTF8_CHARSET
                val contentType = responseBody!!.contentType()
                if (contentType != null) {
                    charset = contentType!!.charset(charset)
                }

                // Status, message, URL and timing are filled only on this plain-text path; the
                // other branches leave them at their empty defaults.
                if (!isPlainText(buffer)) {
                    responseLog.resultLog?.footer = "<-- END HTTP (binary " + buffer.size + "-byte body omitted)"
                } else {

                    responseLog.resultLog?.statusCode = response.code.toString()
                    responseLog.resultLog?.message = if (response.message.isEmpty()) "" else " " + response.message
                    responseLog.resultLog?.protocolUrl = response.request.url.toString()
                    responseLog.resultLog?.elapsedMillis = tookMs



                    // Reading a clone keeps buffer whole, so its size is still correct in the
                    // footer below.
                    if (contentLength != 0L) {
                        responseLog.resultLog?.body = buffer!!.clone().readString(charset!!)
                    }

                    if (gzippedLength != null) {
                        // For example, a 400-byte gzipped body that inflates to 1200 bytes ends
                        // with "(1200-byte, 400-gzipped-byte body)".
                        responseLog.resultLog?.footer = "<-- END HTTP (" + buffer.size + "-byte, " + gzippedLength + "-gzipped-byte body)"
                    } else {
                        responseLog.resultLog?.footer = "<-- END HTTP (" + buffer.size + "-byte body)"
                    }
                }
            }
        }

        logger.log(Gson().toJson(responseLog))

        // The response is returned as received; its body has only been buffered, not read.
        return response
    }
}
