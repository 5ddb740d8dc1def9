package os.imlive.main.ui.dynamic.widget

// 对任意条目都返回同一个布局 id
fun InitDynamicRvInner7AddType2(layout: Int): Any.(Int) -> Int = { layout }
