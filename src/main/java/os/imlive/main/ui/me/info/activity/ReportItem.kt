/*
 * Observable grid option holding a reason label and its checked flag.
 */
package os.imlive.main.ui.me.info.activity

import androidx.databinding.BaseObservable

data class ReportItem(
    var text: String = "",
    var isChoose: Boolean = false
) : BaseObservable()
