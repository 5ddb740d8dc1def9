/*
 * Holds one shared BelovedVoiceHeartBeat, which is created lazily the first time it is read.
 */
@file:JvmName("HeartBeatLineTopicKt")

package os.imlive.main.data.im.topic.beloved

val heartBeat by lazy {
    BelovedVoiceHeartBeat()
}
