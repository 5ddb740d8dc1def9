/*
 * Holds an account and two Gson-mapped gift lists: regular gifts from "list" and prop gifts from
 * "infos". diff checks whether a newly fetched instance changed, and all() joins both lists.
 */
package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

class GiftNewUserList {
    @SerializedName("account")
    var account: Account? = null

    @SerializedName("infos")
    // 道具礼物
    var prop: List<Gift>? = null

    @SerializedName("list")
    // 普通礼物
    var list: List<Gift>? = null

    // 判断礼物数据有没有改变
    fun diff(giftNewUserList: GiftNewUserList?): Boolean {
        // A null argument or null lists on either side always count as changed.
        if (giftNewUserList == null || giftNewUserList.list == null || giftNewUserList.prop == null) return true
        if (list != null && list!!.isNotEmpty()) {
            if (giftNewUserList.list!!.size != list!!.size) return true
            if (prop != null && prop!!.isNotEmpty()) {
                if (giftNewUserList.prop!!.size != prop!!.size) return true
                // Only regular gift counts are summed; prop counts are never compared. Same sizes
                // with counts 3+2 against 3+1 give 5 versus 4, so the result is true.
                val oldGiftCount = list?.sumOf { it.count }
                val newGiftCount = giftNewUserList.list?.sumOf { it.count }
                return oldGiftCount != newGiftCount
            }
        }
        return true
    }

    override fun toString(): String {
        return "GiftNewUserList{" +
                "mAccount=" + account +
                ", list=" + list +
                ", prop=" + prop +
                '}'
    }

    /**
     * Returns a new list with regular gifts first, then props; empty when both are null.
     */
    fun all(): MutableList<Gift> {
        val all = mutableListOf<Gift>()
        if (list != null && list!!.isNotEmpty()) {
            all.addAll(list!!)
        }
        if (prop != null && prop!!.isNotEmpty()) {
            all.addAll(prop!!)
        }
        return all
    }
}
