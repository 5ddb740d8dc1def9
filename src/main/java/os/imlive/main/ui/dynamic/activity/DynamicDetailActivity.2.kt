/*
 * Starts DynamicDetailActivity from either an activity or a fragment, packing the given key-value
 * pairs into the launch Intent's extras.
 */
package os.imlive.main.ui.dynamic.activity

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import me.hgj.jetpackmvvm.util.putExtras

fun FragmentActivity.goDynamicDetail(vararg params: Pair<String, Any>) {
    startActivity(Intent(this, DynamicDetailActivity::class.java).putExtras(*params))
}

fun Fragment.goDynamicDetail(vararg params: Pair<String, Any>) {
    // When the fragment is not attached, activity is null and nothing is started.
    activity?.let { it.startActivity(Intent(it, DynamicDetailActivity::class.java).putExtras(*params)) }
}
