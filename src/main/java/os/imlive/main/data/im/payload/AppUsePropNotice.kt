/*
 * Pairs a prop animation URL with its nullable list of animation parameters.
 */
package os.imlive.main.data.im.payload

data class AppUsePropNotice(
    var paramList: List<PagAnimationParam>?,
    var animationUrl: String?,
)
