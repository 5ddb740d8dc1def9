/*
 * Payload carrying a single liking user's id, which defaults to zero.
 */
package os.imlive.main.data.im.payload.live

data class LikeCountIM(
        //点赞者id
        var likeUid: Long = 0
)
