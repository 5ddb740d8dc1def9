/*
 * Star主播在播列表的列表项，始终向多类型适配器报告固定的 item type 15。
 */
package os.imlive.main.data.model

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * description ：Star主播在播列表
 */
class StarAnchorModel : MultiItemEntity {

    var starLiveList: List<Anchor>? = null

    override fun getItemType(): Int {
        return 15
    }

}
