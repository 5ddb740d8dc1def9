/*
 * Holds one effect message: PAG params and url, scene type code, and uid.
 */
package os.imlive.main.data.im.payload.live

data class EntryCarIM(

    //分发消息体
    var params: List<CommonPagModel>?,

    //pag
    var url: String?,

    //特效场景类型
    var sceneCode: Long,

    var uid: Long
) {}
