/*
 * Decides whether to show an exit-recommendation dialog before leaving. It fetches a list from
 * ModuleRepository and, when the response has show set and at least one entry, shows up to three
 * entries in ExitRecommendDialog. Every other outcome calls exit directly.
 */
package os.imlive.main.vm

import androidx.fragment.app.FragmentActivity
import os.imlive.main.data.model.LiveHotMix
import os.imlive.main.data.repository.ModuleRepository
import os.imlive.main.ui.live.dialog.ExitRecommendDialog

class ModuleViewModel: BaseVM() {

    private val moduleRepository by lazy { ModuleRepository() }

    // exit recommend
    fun getQuitRecommendList(context: FragmentActivity, exit:() -> Unit) {
        // exit is also given to launch as its first lambda.
        launch({ exit.invoke() }) {
            val response = moduleRepository.getQuitRecommendList()
            if (response.succeed() && response.data != null) {
                val data = response.data
                val total = data?.dataList?.size ?: 0
                if (data?.show == true && total > 0) {
                    // Keeps at most three entries: five items become the first three via
                    // slice(0..2), while two stay as a copy of both.
                    val list = if (total <= 3)
                        data.dataList?.toMutableList() ?: arrayListOf() else data.dataList!!.slice(0..2).toMutableList()

                    if (list.isEmpty()) exit()
                    else {
                        // pad the list with placeholders up to three entries
                        if (list.size < 3) {
                            var size = 3 - list.size
                            // The post-decrement runs the body size times: from one real entry,
                            // size starts at 2 and two LiveHotMix(-1) placeholders are added.
                            while (size-- > 0) {
                                list.add(LiveHotMix(-1))
                            }
                        }
                        // Here exit is handed to the dialog instead of being called directly.
                        ExitRecommendDialog(context, list, exit).show(context.supportFragmentManager, "ExitRecommendDialog")
                    }
                } else exit()
            } else exit()
        }
    }
}
