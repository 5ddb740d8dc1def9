/*
 * Feeds CityBean names to a picker wheel through WheelAdapter. mList must be set, by the second
 * constructor or directly, before any method is called.
 */
package os.imlive.main.ui.me.info.adapter

import os.imlive.main.data.model.CityBean
import os.imlive.main.ui.widget.pickerview.adapter.WheelAdapter

class ProvinceAdapter() : WheelAdapter {
    lateinit var mList: List<CityBean>

    constructor(mList: List<CityBean>) : this() {
        this.mList = mList
    }

    /**
     * Out-of-range indexes give an empty string instead of throwing, unlike getItemDataName.
     */
    override fun getItem(index: Int): String {
        return if (index >= 0 && index < mList.size) {
            mList[index].name
        } else ""
    }

    fun getItemDataName(index: Int): String {
        return mList[index].name
    }

    override fun getItemsCount(): Int {
        return mList.size
    }

    override fun getMaximumLength(): Int {
        return mList.size
    }
}
