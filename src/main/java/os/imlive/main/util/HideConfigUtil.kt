/*
 * Holds shared boolean flags that decide which live-room entries, rankings and rule buttons the UI
 * shows. They are filled from a server response or, when that fails, from a copy kept in a local
 * database. A caller gets the shared object through getInstance and calls init with an activity.
 * init observes the activity-scoped LiveViewModel.hideConfig, and on each emission it either
 * copies the response into the fields and replaces the stored row, or reads the stored row back on
 * an IO coroutine. Readers query the fields directly, so every flag stays false until the first
 * emission.
 */
package os.imlive.main.util

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import os.imlive.framework.utils.ToastUtils
import os.imlive.main.data.db.HideConfigDataBase
import os.imlive.main.data.model.HideConfigDataInfo
import os.imlive.main.data.model.HideConfigInfo
import os.imlive.main.vm.LiveViewModel

/**
 * <p>function: 隐藏配置静态工具类<p>
 */
class HideConfigUtil {

    /**
     * Every flag starts false and keeps its last value when a failed response finds no cached row.
     */
    var intimateListVal = false         //是否展示“亲密榜”入口

    var intimateListEntrance = false    //是否展示“亲密榜”入口

    var intimateListRules = false       //是否展示“亲密榜”亲密规则H5按钮（含亲密图鉴）

    var liveContributeVal = false       //是否展示“直播贡献”等级

    var liveContributeEntrance = false  //是否展示“直播贡献”入口

    var liveGuardEntrance = false       //是否展示“开守护”入口

    var liveGuardRules = false          //是否展示“开守护”规则H5

    var roomPopListEntrance = false     //是否显示“房间贡献榜”入口

    var roomContributeVal = false       //是否显示“房间贡献值”

    var unionContributeInfoVal = false  //是否展示“公会”中“时长”及“收益”

    var livePkSeats = false             //添加pk时是否显示选人席位

    var roomMikeCount = false           //是否展示房间内的麦位人数

    var liveGuardVal = false            //是否显示是否展示再直播间头像上方的守护标签和语聊房守护入口

    var unionLivePopListRules = false       //是否展示“公会直播间贡献榜”规则按钮

    var unionLiveContributeRules = false//是否显示“公会直播间贡献值”总榜规则按钮

    /**
     * 初始化隐藏配置
     */
    fun init(context: Context, successFun: (() -> Unit)?) {
        // Only an AppCompatActivity can supply the ViewModel owner and lifecycle scope used here;
        // any other Context returns at once, so no observer is added and successFun is never
        // called.
        var ac: AppCompatActivity? = context as? AppCompatActivity ?: return
        // The ViewModel is scoped to the activity, and init only listens to its hideConfig data;
        // it issues no request itself.
        var viewModel = ViewModelProvider(ac!!).get(LiveViewModel::class.java)
        val hideConfigDataBase = HideConfigDataBase.getInstance(ac)
        // The observer follows the activity's lifecycle and runs on the main thread for each
        // emission, so the flags refresh every time hideConfig is posted.
        viewModel.hideConfig.observe(ac, {
            if (it.succeed()) {
                val hideConfigResponse = it.data as HideConfigInfo
                this.intimateListVal = hideConfigResponse.isIntimateListVal() //是否展示“亲密榜”入口
                this.intimateListEntrance = hideConfigResponse.isIntimateListEntrance() //是否展示“亲密榜”入口
                this.intimateListRules = hideConfigResponse.isIntimateListRules() //是否展示“亲密榜”亲密规则H5按钮（含亲密图鉴）
                this.liveContributeVal = hideConfigResponse.isLiveContributeVal()  //是否展示“直播贡献”等级
                this.liveContributeEntrance = hideConfigResponse.isLiveContributeEntrance() //是否展示“直播贡献”入口
                this.liveGuardEntrance = hideConfigResponse.isLiveGuardEntrance()  //是否展示“开守护”入口
                this.liveGuardRules = hideConfigResponse.isLiveGuardRules() //是否展示“开守护”规则H5
                this.roomPopListEntrance = hideConfigResponse.isRoomPopListEntrance() //是否显示“房间贡献榜”入口
                this.roomContributeVal = hideConfigResponse.isRoomContributeVal()//是否显示“房间贡献值”
                this.unionContributeInfoVal = hideConfigResponse.isUnionContributeInfoVal() //是否展示“公会”中“时长”及“收益”
                this.livePkSeats = hideConfigResponse.isLivePkSeats()
                //添加pk时是否显示选人席位
                this.roomMikeCount = hideConfigResponse.isRoomMikeCount() //是否展示房间内的麦位人数
                this.liveGuardVal = hideConfigResponse.isLiveGuardVal() //是否显示是否展示再直播间头像上方的守护标签和语聊房守护入口

                //保存数据 -- 缓存所有数据在hideConfigResponse中
                ac?.lifecycleScope?.launch(Dispatchers.IO) {
                    // Deleting before inserting keeps at most one cached row, which the failure
                    // path reads back as alls[0].
                    hideConfigDataBase.hideConfigDao().deleteAllConfig()
                    val hideConfigDataInfo = HideConfigDataInfo(hideConfigResponse)
                    hideConfigDataBase.hideConfigDao().insertConfig(hideConfigDataInfo)
                }
            } else {
                // On failure the last stored config is loaded on an IO thread; the row keeps each
                // flag as an int, and only the value 1 counts as true.
                ac?.lifecycleScope?.launch(Dispatchers.IO) {
                    val alls = hideConfigDataBase.hideConfigDao().getConfig()
                    // An empty table leaves every flag unchanged.
                    if (alls.isNotEmpty()) withContext(Dispatchers.Main) {
                        val hideConfigResponse = alls[0]
                        this@HideConfigUtil.intimateListVal = hideConfigResponse.intimateListVal == 1 //是否展示“亲密榜”入口
                        this@HideConfigUtil.intimateListEntrance =
                            hideConfigResponse.intimateListEntrance == 1 //是否展示“亲密榜”入口
                        this@HideConfigUtil.intimateListRules =
                            hideConfigResponse.intimateListRules == 1 //是否展示“亲密榜”亲密规则H5按钮（含亲密图鉴）
                        this@HideConfigUtil.liveContributeVal =
                            hideConfigResponse.liveContributeVal == 1  //是否展示“直播贡献”等级
                        this@HideConfigUtil.liveContributeEntrance =
                            hideConfigResponse.liveContributeEntrance == 1 //是否展示“直播贡献”入口
                        this@HideConfigUtil.liveGuardEntrance =
                            hideConfigResponse.liveGuardEntrance == 1  //是否展示“开守护”入口
                        this@HideConfigUtil.liveGuardRules =
                            hideConfigResponse.liveGuardRules == 1 //是否展示“开守护”规则H5
                        this@HideConfigUtil.roomPopListEntrance =
                            hideConfigResponse.roomPopListEntrance == 1 //是否显示“房间贡献榜”入口
                        this@HideConfigUtil.roomContributeVal =
                            hideConfigResponse.roomContributeVal == 1//是否显示“房间贡献值”
                        this@HideConfigUtil.unionContributeInfoVal =
                            hideConfigResponse.unionContributeInfoVal == 1 //是否展示“公会”中“时长”及“收益”
                        this@HideConfigUtil.livePkSeats = hideConfigResponse.livePkSeats == 1
                        //添加pk时是否显示选人席位
                        this@HideConfigUtil.roomMikeCount =
                            hideConfigResponse.roomMikeCount == 1 //是否展示房间内的麦位人数
                        this@HideConfigUtil.liveGuardVal =
                            hideConfigResponse.liveGuardVal == 1 //是否显示是否展示再直播间头像上方的守护标签和语聊房守护入口
                    }
                }

                // The failure message is shown whether or not a cached row exists.
                ToastUtils.showToast(it.msg)
            }
            // successFun runs on both paths right after the coroutine is launched, so it does not
            // wait for the database write or for the cached flags to be applied.
            successFun?.invoke()
        })
    }

    companion object {
        /**
         * The getter creates the object on first read, so the non-null assertion in getInstance
         * always holds and every caller shares one object.
         */
        private var instance: HideConfigUtil? = null
            @JvmName("instanceOrNew") get() {
                if (field == null) {
                    field = HideConfigUtil()
                }
                return field
            }

        fun getInstance(): HideConfigUtil {
            return instance!!
        }
    }
}
