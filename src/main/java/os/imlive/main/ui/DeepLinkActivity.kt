/*
 * Turns an incoming view link into navigation to a voice room. onCreate accepts only ACTION_VIEW
 * intents whose URI scheme equals SCHEME and whose host is "room", then hands the URI to goRoom.
 * goRoom reads the room id and either routes through the activity returned by FloatingApplication
 * or, when there is none, saves the id in MMKV and opens SplashActivity.
 */
package os.imlive.main.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.tencent.mmkv.MMKV
import os.imlive.main.FloatingApplication
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity

class DeepLinkActivity : Activity() {

    companion object {
        val SCHEME = "pplive"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        println(">>>>>>>>>>>>> DeepLinkActivity onCreate, bundle =$savedInstanceState")
        super.onCreate(savedInstanceState)

        intent?.apply {
            val action = this.action
            if (Intent.ACTION_VIEW != action) {
                return
            }
            val uri = this.data ?: return
            val scheme = uri.scheme ?: return

            if (SCHEME.equals(scheme)) {
                when (uri.host) {
                    "room" -> {
                        goRoom(uri)
                    }
                }
            }
        }
    }

    private fun goRoom(uri: Uri) {
        try {
            val roomId = uri.getQueryParameter("unroomid")?.toLong() ?: 0L
            val activity = FloatingApplication.getInstance().getActivity();
            if (activity != null) {
                activity.runOnUiThread {
                    // LiveVoiceRoomActivity is tested first, so it wins if it is also a
                    // FragmentActivity. An activity of neither type does nothing.
                    when (activity) {
                        is LiveVoiceRoomActivity -> {
                            LiveVoiceRoomActivity.start(activity, roomId)
                        }
                        is FragmentActivity -> {
                            PageRouter.jump(activity, uri.toString().replace(SCHEME, "popolive"))
                        }
                    }
                }
            } else {
                val mmkv: MMKV = MMKV.defaultMMKV()
                // SplashActivity has no extras, so the id travels only through this MMKV key.
                mmkv.putLong("link_unRoomId", roomId)
                startActivity(Intent(this, SplashActivity::class.java))
            }
            finish()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            finish()
        }
    }

}
