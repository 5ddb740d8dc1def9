/*
 * A single key-value animation parameter, tagged with an integer type.
 */
package os.imlive.main.data.im.payload

data class PagAnimationParam(
    var key: String?,
    var value: String?,
    // 动效参数类型
    var type: Int,
)
