/*
 * Declares a shared Job slot and two deprecated functions whose bodies do nothing.
 */
package os.imlive.main.mvvm.app.ext

import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.Job

var loadingJob: Job? = null

@Deprecated(message = "")
@JvmOverloads
fun AppCompatActivity.showLoadingAndStartTimer(canBack: Boolean = false) {
}

@Deprecated(message = "")
fun cancelLoading() {
}
