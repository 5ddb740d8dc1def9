package os.imlive.main.data.model.event

/**
 * H5通知事件
 */
data class WebNotifyEvent(val type:String,val value1:Any,val value2:Any)
