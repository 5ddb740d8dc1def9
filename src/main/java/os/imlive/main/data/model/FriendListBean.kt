/*
 * Models a friend list as a Serializable holder of per-user Details, each carrying profile text,
 * voice clip data, optional tags, phone numbers and a colour style. The nested types are mutable
 * holders with defaults, so they can be built empty and filled field by field, while TagBean and
 * UserExpandStyle also offer constructors that set every field at once.
 */
package os.imlive.main.data.model

import java.io.Serializable

class FriendListBean : Serializable {

    /**
     * Stays null until assigned, so readers must handle both null and an empty list.
     */
    var details: List<Details>? = null

    class Details : Serializable {
        var uid: Long = 0
        var age = 0
        var head = ""
        var module = ""
        var name = ""
        var sex = 1
        var voiceDuration: Long = 0
        var voiceUrl = ""
        var unModuleId: Long = 0
        var about = ""
        var positionInfo = ""
        var isHideUser: Boolean? = false
        var userExpandStyle: UserExpandStyle? = null
        var tagList: List<TagBean>? = null
        var phoneList: List<String>? = null
        var supportAnchor: Boolean = false

        class TagBean : Serializable {
            var tagId: Long = 0
            var tagName = ""
            var selected = false
            var bgColor = ""

            constructor()
            /**
             * Sets all four fields in one call; the empty constructor keeps the defaults.
             */
            constructor(bgColor: String, selected: Boolean, tagId: Long, tagName: String) {
                this.bgColor = bgColor
                this.selected = selected
                this.tagId = tagId
                this.tagName = tagName
            }
        }

        class UserExpandStyle : Serializable {
            var bgColorFrom = ""
            var bgColorTo = ""
            var buttonColorFrom = ""
            var buttonColorTo = ""
            var tagUrl = ""

            constructor()
            constructor(bgColorFrom: String, bgColorTo: String, buttonColorFrom: String, buttonColorTo: String, tagUrl: String) {
                this.bgColorFrom = bgColorFrom
                this.bgColorTo = bgColorTo
                this.buttonColorFrom = buttonColorFrom
                this.buttonColorTo = buttonColorTo
                this.tagUrl = tagUrl
            }
        }
    }
}
