/*
 * Adds an activity extension that calls CustomerViewModel's redirectCustomer and, in its callback,
 * opens WebViewActivity with the returned value and appendInfo set to false.
 */
package os.imlive.main.data.http

import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import os.imlive.main.ui.WebViewActivity
import os.imlive.main.vm.CustomerViewModel

fun ComponentActivity.goCustomer() {
    val viewModel: CustomerViewModel by viewModels()
    viewModel.redirectCustomer {
        val intent = WebViewActivity.newIntent(this, it)
        intent.putExtra("appendInfo", false)
        startActivity(intent)
    }
}
@JvmName("goCustomerOf") fun goCustomer(activity: ComponentActivity) = activity.goCustomer()
