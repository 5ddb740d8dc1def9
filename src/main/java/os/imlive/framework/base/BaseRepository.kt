/*
 * Base for repositories; withIO runs a suspending block on Dispatchers.IO and hands its result
 * back to the caller.
 */
package os.imlive.framework.base

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * @Description: 基本repository
 */
abstract class BaseRepository {
    suspend fun <T> withIO(block: suspend () -> T): T {
        return withContext(Dispatchers.IO) { block() }
    }
}
