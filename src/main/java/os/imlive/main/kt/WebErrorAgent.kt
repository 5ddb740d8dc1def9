/*
 * A deprecated web error-page helper whose instance methods do nothing and whose
 * matchH5CallbackPath always returns false; its companion stores H5 callback paths in KV under
 * "h5CallbackPaths".
 */
package os.imlive.main.kt

import android.content.Context
import android.view.View
import me.hgj.jetpackmvvm.ext.util.a
import os.imlive.main.data.repository.KV

@Deprecated("")
class WebErrorAgent(
    val emptyView: View,
    val context: Context,
    val reload: OnReloadListener
) {
    fun refreshWebView(){

    }

    fun showErrorPage() {

    }

    fun hideErrorPage() {

    }

    fun matchH5CallbackPath(url: String): Boolean {
       
        return false
    }

    companion object {
        /**
         * 保存H5回调路径列表，列表为空时保存"[]"
         */
        @JvmStatic
        @Deprecated("")
        fun saveH5CallbackPath(list: List<String>?) {
            // A null list stores "[]"; a non-null list, even an empty one, stores whatever a()
            // returns for it.
            val json = list?.a() ?: "[]"
            KV.setString("h5CallbackPaths", json)
        }
    }
}
