/*
 * Upload category path segments, one per kind of file. The audio entries are nested paths with a
 * leading slash; the rest are bare single names.
 */
package os.imlive.main.config

object FileUploadPath {

    const val cover = "cover"//封面
    const val head = "head"//头像

    const val person_audio =  "/person/audio"//个人音频
    const val chat =  "chat"//聊天

    const val chat_audio =  "/chat/audio"//聊天-语音
    const val room_cover_horizontal =  "room_cover_horizontal"//房间-横图封面

    const val room_cover =  "room_cover"  //房间封面
    const val feedback =  "feedback" //意见反馈
    const val dynamic =  "dynamic"     //动态
    const val idcard =  "idcard"        //身份证


}
