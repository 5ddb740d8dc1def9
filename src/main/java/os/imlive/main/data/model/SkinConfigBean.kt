/*
 * Holds page skin settings: a module background URL, per-page ConfigInfo backgrounds with text
 * colors, and a flag marking the default skin.
 */
package os.imlive.main.data.model

class SkinConfigBean {

    var moduleBgUrl: String? = null
    var pageSkinConfig: PageSkinConfig? = null

    /**
     * 默认皮肤
     */
    var defaultSkin: Boolean = true

    /**
     * Every page entry is nullable and starts as null, so readers must fall back to something else
     * when a page has no ConfigInfo.
     */
    class PageSkinConfig {

        /**
         * 页面背景皮肤图片access
         */
        var bgUrl: String? = null

        /**
         * 主播间背景access
         */
        var live: ConfigInfo? = null

        /**
         * 玩家房间背景
         */
        var play: ConfigInfo? = null

        /**
         * 文字颜色
         */
        var textColour: String? = null

        /**
         * 未被选中的文字颜色
         */
        var unSelectTextColour: String? = null

        /**
         * 首页背景
         */
        var home: ConfigInfo? = null

        /**
         * 我的背景
         */
        var mine: ConfigInfo? = null

        /**
         * 私信
         */
        var message: ConfigInfo? = null

        /**
         * 广场背景图片url
         */
        var square: ConfigInfo? = null

        /**
         * Each page gets one background URL plus separate URLs for its selected and unselected
         * states.
         */
        data class ConfigInfo(
            var bgUrl: String?,
            var selectedUrl: String?,
            var unSelectedUrl: String?
        )

    }
}
