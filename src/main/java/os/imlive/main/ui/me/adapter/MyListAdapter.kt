/*
 * Binds each MyListDate row by putting its imv drawable resource into the title image and its text
 * into the title label.
 */
package os.imlive.main.ui.me.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import os.imlive.main.R
import os.imlive.main.data.model.MyListDate

class MyListAdapter : BaseQuickAdapter<MyListDate, BaseViewHolder>(R.layout.item_list_my) {

    override fun convert(holder: BaseViewHolder, item: MyListDate) {
        holder.setImageResource(R.id.img_list_title,item.imv)
        holder.setText(R.id.tv_list_title,item.text)
    }
}
