/*
 * Holds an effect message: a nullable PAG params list and a PAG address.
 */
package os.imlive.main.data.im.payload.live

data class EntrySlideIM(
    //分发消息体
    var params: List<CommonPagModel>?,

    //pag地址
    var slideUrl: String?
) {}
