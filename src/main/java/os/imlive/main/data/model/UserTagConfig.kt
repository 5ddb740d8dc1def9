package os.imlive.main.data.model

/** 用户标签配置对象 */
data class UserTagConfig constructor(
    /** 标签分类 */
    var classifyInfos: List<ClassifyInfo>?,
    /** 最高可选标签数量 */
    val maxTagAmount: Int,
    /** 我的标签 */
    var myTagMetaInfos: List<UserTag>?,
)
