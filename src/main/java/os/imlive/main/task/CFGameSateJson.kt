/*
 * Game state payload; CFGameTask reads gameState from it, defaulting to 0.
 */
package os.imlive.main.task

data class CFGameSateJson(
    //游戏状态
    var gameState: Int = 0
)
