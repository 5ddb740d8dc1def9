/*
 * Listener for a resource load: any number of progress updates, then one completion with the
 * resource or an error.
 */
package os.imlive.framework.manager.reshub

import com.tencent.rdelivery.reshub.api.IRes
import com.tencent.rdelivery.reshub.api.IResLoadError

interface IResHubCallback {
    fun onProgress(progress: Float)
    fun onComplete(isSuccess: Boolean, res: IRes?, error: IResLoadError?)
}
