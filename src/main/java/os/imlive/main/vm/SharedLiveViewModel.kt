/*
 * Holds layout and keyboard values that several live-room views share. Owners push values through
 * the setters, and other views observe read-only LiveData views of the same private holders.
 */
package os.imlive.main.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SharedLiveViewModel : ViewModel() {
    private val _rtcPlaceTopY = MutableLiveData<Int>()
    private val _moduleBackgroundUrl = MutableLiveData<String>()
    private val _rtcPlaceHeight = MutableLiveData<Int>()
    private val _keybordOpen = MutableLiveData<Int>()
    private val _keybordClose = MutableLiveData<Int>()

    val rtcPlaceTopY: LiveData<Int> = _rtcPlaceTopY
    val moduleBackgroundUrl: LiveData<String> = _moduleBackgroundUrl
    val rtcPlaceHeight: LiveData<Int> = _rtcPlaceHeight
    val keybordOpen: LiveData<Int> = _keybordOpen
    val keybordClose: LiveData<Int> = _keybordClose

    /**
     * The setters assign value directly, so they must run on the main thread, and each assignment
     * notifies active observers.
     */
    fun setKeybordClose(value: Int) {
        _keybordClose.value = value
    }

    fun setKeybordOpen(value: Int) {
        _keybordOpen.value = value
    }

    fun setRTCPlaceTopY(value: Int) {
        _rtcPlaceTopY.value = value
    }

    /**
     * A null argument is stored as is, so observers of moduleBackgroundUrl can receive null.
     */
    fun setModuleBackgroundUrl(value: String?) {
        _moduleBackgroundUrl.value = value
    }

    fun setRTCPlaceHeight(value: Int) {
        _rtcPlaceHeight.value = value
    }
}
