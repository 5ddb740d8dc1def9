package os.imlive.main.data.model

/**
 * 开始任务信息战士出战信息
 * */
data class CooperationWarriorInfo(
    val cooperateWarriorVos: MutableList<CooperateWarriorVos>,
    val taskName: String
)
