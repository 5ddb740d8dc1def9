/*
 * Asks for location permission on behalf of an activity and, once it is granted, uploads the city
 * and coordinates through UserViewModel. requestLocationPermission either starts location directly
 * or shows a consent dialog. A denial or a cancel stores a timestamp that suppresses the dialog
 * until REQUEST_LOCATION_PERMISSION_TIME_INTERVAL has passed. initLocation hands LocationUtils a
 * callback that uploads each fix, and both a successful upload and onDestroy call
 * cleareAddressCallback on the shared instance.
 */
package os.imlive.main.ui.widget.delegate

import android.Manifest
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.JvmOverloads
import os.imlive.main.R
import os.imlive.main.data.repository.KV
import os.imlive.main.data.repository.UserInfoSharedPreferences
import os.imlive.main.kt.requestPermissionWithoutReason
import os.imlive.main.location.LocationUtils
import os.imlive.main.ui.base.BaseDelegate
import os.imlive.main.ui.widget.dialog.CommDialog
import os.imlive.main.util.PermissionUtils
import os.imlive.main.vm.UserViewModel

class LocationDelegate(mActivity: AppCompatActivity) : BaseDelegate(null) {

    /**
     * Kept so the callbacks can check isDestroyed and use the activity as ViewModel scope and
     * LifecycleOwner.
     */
    private val mActivity: AppCompatActivity

    init {
        this.mActivity = mActivity
    }

    // 获取定位数据回调对象
    private fun getLocationCallBack(): LocationUtils.AddressCallback {
        return object : LocationUtils.AddressCallback {
            override fun onGetAddress(city: String, longitude: Double, latitude: Double) {
                // A fix is dropped when either coordinate equals Double.MIN_VALUE, so no upload
                // happens for it.
                if (longitude == Double.MIN_VALUE) return
                if (latitude == Double.MIN_VALUE) return
                if(!mActivity.isDestroyed){
                    // The ViewModel is scoped to the activity, and observing with the activity as
                    // owner ties the observer to its lifecycle.
                    val response = ViewModelProvider(mActivity).get(UserViewModel::class.java)
                        .updateLocation(city, longitude, latitude)
                    response.observe(mActivity) { dataResponse ->
                        if (dataResponse.succeed()) {
                            Log.d("locationUtil", "uploadLocationSucceed")
                            // Only a succeeded response triggers this call, so a failed upload
                            // leaves the callback registered for later fixes.
                            LocationUtils.getInstance(mActivity)?.cleareAddressCallback()
                        }
                    }
                }
            }
        }
    }

    // 初始化定位数据
    private fun initLocation() {
        if(!mActivity.isDestroyed){
            // The callback is passed to getInstance before startLocation is invoked on the
            // instance.
            LocationUtils.getInstance(mActivity, getLocationCallBack())
            LocationUtils.getInstance(mActivity)?.startLocation()
        }

    }

    override fun onDestroy(owner: LifecycleOwner) {
        LocationUtils.getInstance(mActivity)?.cleareAddressCallback()
        super.onDestroy(owner)
    }

    // 请求定位数据
    @JvmOverloads
    fun requestLocationPermission(isRepeated: Boolean = true) {
        if(!mActivity.isDestroyed){
            if (!PermissionUtils.hasLocationPermission(mActivity)) {
                // Example: if a denial was stored a short time ago and that gap is still below the
                // interval constant, the method returns without a dialog.
                val interval = System.currentTimeMillis() - KV.getLong("repeatLocationPermissionTime")
                // isRepeated false never shows the dialog when permission is missing; it only
                // starts location if permission already exists.
                if (!isRepeated || interval < LocationUtils.REQUEST_LOCATION_PERMISSION_TIME_INTERVAL) {
                    return
                }
                CommDialog.Builder(mActivity)
                    .setTitle("提示")
                    .setContent(mActivity.resources.getString(R.string.agree_location))
                    .setConfirmBtnText(mActivity.resources.getString(R.string.agree_location_agree))
                    .setConfirmClickListener {
                        mActivity.requestPermissionWithoutReason(arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        )) { granted: Boolean ->
                            if (granted) {
                                UserInfoSharedPreferences.setAppInfoBoolean(
                                    mActivity,
                                    UserInfoSharedPreferences.ALLOW_LOCATION, true
                                )
                                initLocation()
                            } else {
                                // Recording the denial time starts the quiet period checked above,
                                // and ALLOW_LOCATION is stored as false.
                                KV.setLong(
                                    "repeatLocationPermissionTime",
                                    System.currentTimeMillis()
                                )
                                UserInfoSharedPreferences.setAppInfoBoolean(
                                    mActivity,
                                    UserInfoSharedPreferences.ALLOW_LOCATION, false
                                )
                            }
                        }
                    }
                    .setCancelClickListener { // 取消后在间隔内不再询问
                        // Cancelling stores only the timestamp and leaves ALLOW_LOCATION
                        // untouched.
                        KV.setLong(
                            "repeatLocationPermissionTime",
                            System.currentTimeMillis()
                        )
                    }.build()
            } else {
                // Permission is already held, so location starts without any dialog or interval
                // check.
                initLocation()
            }
        }

    }
}
