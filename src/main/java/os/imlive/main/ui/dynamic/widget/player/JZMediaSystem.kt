/*
 * The app's system-MediaPlayer engine for the Jzvd players (room covers, match cards, banner
 * videos): the JiaoZi player's MediaPlayer engine, named in the app's own package so the players
 * can tell it apart from JZMediaAliyun.
 */
package os.imlive.main.ui.dynamic.widget.player

import cn.jzvd.Jzvd

open class JZMediaSystem(jzvd: Jzvd) : cn.jzvd.JZMediaSystem(jzvd)
