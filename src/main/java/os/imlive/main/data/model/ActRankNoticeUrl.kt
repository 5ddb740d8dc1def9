package os.imlive.main.data.model

/**
 * 活动页面跳转
 * */
data class ActRankNoticeUrl(var url: String? = "")
