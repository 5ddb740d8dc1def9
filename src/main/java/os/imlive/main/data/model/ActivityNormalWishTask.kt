package os.imlive.main.data.model

/**
 * 许愿任务栏
 * */
data class ActivityNormalWishTask(
    val curNum: Int,// 完成进度
    val total: Int,// 进度总值
    val url: String,// 请求地址
)
