package os.imlive.main.ui.widget.window

/**
 * 描述：每个窗口需要的数据类
 */
interface IWindowInfo {
    /**
     * 窗口类型
     */
    var type: String

    /**
     * 窗口数据
     */
    var data: String
}
