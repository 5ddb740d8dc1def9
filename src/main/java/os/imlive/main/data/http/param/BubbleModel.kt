/*
 * Three cases whose ordinals follow declaration order: ROOM 0, LIVE 1, ULIVE 2.
 */
package os.imlive.main.data.http.param

enum class BubbleModel { ROOM, LIVE, ULIVE }
