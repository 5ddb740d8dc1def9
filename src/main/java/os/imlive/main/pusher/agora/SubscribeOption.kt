/*
 * Immutable subscription settings for one remote uid, made only through the nested Builder because
 * the constructor is private. Each setter returns the same Builder so calls can chain. build
 * copies the current values, so later setter calls do not change options that were already built.
 */
package os.imlive.main.pusher.agora

/**
 * 所订阅的视频对象
 */
class SubscribeOption private constructor(
        val uid: Int,
        val subscribeAudio: Boolean,
        val subscribeVideo: Boolean,
) {
    override fun toString(): String {
        return ("SubscribeOption: uid=" + uid
                + ", subscribeAudio=" + subscribeAudio
                + ", subscribeVideo=" + subscribeVideo)
    }

    /**
     * 默认 订阅音视频
     */
    class Builder {
        /**
         * Stays 0 when uid is never set, so a bare build() gives uid 0 with both audio and video
         * subscribed.
         */
        var uid = 0
        var subscribeAudio = true
        var subscribeVideo = true

        fun uid(uid: Int): Builder {
            this.uid = uid
            return this
        }

        fun subscribeAudio(subscribeAudio: Boolean): Builder {
            this.subscribeAudio = subscribeAudio
            return this
        }

        fun subscribeVideo(subscribeVideo: Boolean): Builder {
            this.subscribeVideo = subscribeVideo
            return this;
        }

        fun build(): SubscribeOption {
            return SubscribeOption(uid, subscribeAudio, subscribeVideo)
        }

        override fun toString(): String {
            return ("build: uid=" + uid
                    + ", subscribeAudio=" + subscribeAudio
                    + ", subscribeVideo=" + subscribeVideo)
        }
    }
}
