/*
 * Declares a list adapter for UserRelationDetailBean items on the item_relation_details layout;
 * convert binds nothing, so rows show the layout as inflated.
 */
package os.imlive.main.ui.me.info.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import os.imlive.main.R
import os.imlive.main.data.model.UserRelationDetailBean

class RelationDetailAdapter : BaseQuickAdapter<UserRelationDetailBean , BaseViewHolder>
    (R.layout.item_relation_details){
    override fun convert(helper: BaseViewHolder, item: UserRelationDetailBean) {

    }
}
