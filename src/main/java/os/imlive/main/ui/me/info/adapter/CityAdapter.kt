package os.imlive.main.ui.me.info.adapter

import os.imlive.main.data.model.CityBean
import os.imlive.main.ui.widget.pickerview.adapter.WheelAdapter

/**
 * Supplies city names from a CityBean.CityListDTO list to a picker wheel. mList is lateinit, so it
 * must be set, through the second constructor or directly, before any method runs.
 */
class CityAdapter : WheelAdapter {

    lateinit var mList: List<CityBean.CityListDTO>

    constructor()

    constructor(mList: List<CityBean.CityListDTO>) {
        this.mList = mList
    }

    /**
     * Indexes out of range, such as -1 or size, return an empty string instead of throwing.
     */
    override fun getItem(index: Int): String {
        if (index >= 0 && index < mList.size) {
            return mList[index].name
        }
        return ""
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
