package os.imlive.main.data.model.event

import os.imlive.main.data.model.AgoraChannelToken

//接受直播间当前划过哪个频道
class AgoraChannelTokenEvent(var  agoraChannelToken:AgoraChannelToken,var type:Int)
