/*
 * Holds fixed relation title labels as companion-object strings, read as TitleType.CP and the
 * like; they are plain vals, not const, so each read goes through a getter.
 */
package os.imlive.main.ui.me.info.adapter

class TitleType {

    companion object {
        val HAIER_XIONG_DI = "海尔兄弟"
        val CP = "CP"
        val JI_BAN = "羁绊"

        val SHOU_WEI = "守卫"
        val DUI_YOU = "队友"
        val ZHI_JI = "知己"
        val XIAO_SHU_DONG = "小树洞"
        val DU_CHONG = "独宠"
        val ZHI_AI = "挚爱"
        val JI_YOU = "基友"
        val XIAO_WEI_BA = "小尾巴"
        val JIE_MEI_HUA = "姐妹花"
        val BAI_BA_ZI = "拜把子"
        val ZHI_YOU = "挚友"
        val PEI_BAN = "陪伴"
        val XIAO_KE_AI = "小可爱"
    }
}
