/*
 * Pairs an upload category code, such as avatar or cover, with its URL.
 */
package os.imlive.main.data.model

class UploadParams {
    var type = 0 //  [1 头像, 2 直播封面, 3 动态内容, 4 认证, 5 相册, 6 mp3, 7 语音]
    var url: String? = null

    constructor(type: Int, url: String?) {
        this.type = type
        this.url = url
    }
}
