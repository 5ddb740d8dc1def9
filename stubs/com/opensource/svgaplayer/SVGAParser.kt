// Stand-in for SVGAPlayer (not served here): only the members this app calls. The minified name is kept:
// y(String, ParseCompletion) = parse by asset name or URL string.
package com.opensource.svgaplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import java.io.File
import java.net.URL

/**
 * Plain stand-in: this build has no SVGA decoder or renderer, so every request ends in
 * ParseCompletion.onError(), delivered later on the main thread as the library does. Nothing is
 * reported as decoded.
 */
class SVGAParser(context: Context?) {

    private val appContext: Context? = context?.applicationContext

    interface ParseCompletion {
        fun onComplete(videoItem: SVGAVideoEntity)

        fun onError()
    }

    interface PlayCallback {
        fun onPlay(file: List<File>)
    }

    @JvmOverloads
    fun decodeFromAssets(name: String, callback: ParseCompletion?, playCallback: PlayCallback? = null) {
        fail("asset $name", callback)
    }

    @JvmOverloads
    fun decodeFromURL(url: URL, callback: ParseCompletion?, playCallback: PlayCallback? = null) {
        fail("url $url", callback)
    }

    /** Decodes an asset name, or a URL when the string is an http(s) address. */
    fun y(nameOrUrl: String, callback: ParseCompletion?) {
        if (nameOrUrl.startsWith("http://") || nameOrUrl.startsWith("https://")) {
            val url = try {
                URL(nameOrUrl)
            } catch (e: Exception) {
                null
            }
            if (url != null) decodeFromURL(url, callback) else fail("bad url $nameOrUrl", callback)
        } else {
            decodeFromAssets(nameOrUrl, callback)
        }
    }

    private fun fail(what: String, callback: ParseCompletion?) {
        Log.w(TAG, "SVGA decoding is not available in this build; cannot decode $what")
        if (callback == null) return
        MAIN.post { callback.onError() }
    }

    companion object {
        private const val TAG = "SVGAParser"
        private val MAIN = Handler(Looper.getMainLooper())
    }
}
