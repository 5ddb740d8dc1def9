// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm, not served here): only the members this app calls.
package me.hgj.jetpackmvvm.base.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Base of the app's view models. loadingChange lets a view model ask its screen (a
 * BaseVmVbActivity, BaseVmDbActivity or BaseVmVbFragment) to show or hide its loading dialog.
 */
open class BaseViewModel : ViewModel() {

    val loadingChange: UiLoadingChange by lazy { UiLoadingChange() }

    inner class UiLoadingChange {
        /** Posting a message shows the loading dialog with that text. */
        val showDialog = MutableLiveData<String>()

        /** Posting any value hides the loading dialog. */
        val dismissDialog = MutableLiveData<Boolean>()
    }
}
