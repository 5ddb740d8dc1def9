/*
 * Parcelable data record that DynamicVideoAdapter can treat as an IChangeableModel.
 */
package os.imlive.main.data.model

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

import os.imlive.main.ui.dynamic.adapter.DynamicVideoAdapter

@Parcelize
data class AnchorSlide(
    var type: Int = 0,
    var uid: Long = 0,
    var lid: Long = 0,
    var rectangleCoverUrl: String? = "",
    var title: String? = "",
    var name: String? = ""
) : Parcelable, DynamicVideoAdapter.IChangeableModel {
    /**
     * Declared in the body, so Parcelize does not write it and data-class equality ignores it;
     * unparceling resets it to 0.
     */
    override var version: Int = 0
}
