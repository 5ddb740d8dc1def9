/*
 * Shows a draggable overlay with an auto-scrolling banner of cover images, filled from
 * BelovedVoiceVM.entryFromHome, and opens a matching or anchor-list screen when tapped. Data and
 * control run in a loop: requestData fills role, selectGender and the list, then updateUI binds
 * the list to the adapter and calls sendMsgInQueue. sendMsgInQueue starts a countdown that calls
 * requestData again. The overlay is shown only when covers exist, the response allows the entry
 * and the caller has asked for it; otherwise destroy cancels the countdown and dismisses the
 * overlay.
 */
package os.imlive.main.ui.voice1v1.widget

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.to.aboomy.pager2banner.Banner
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import os.imlive.framework.utils.GlideLoader
import os.imlive.main.R
import os.imlive.main.data.model.BelovedVoiceEntryCardIdCover
import os.imlive.main.data.model.event.SystemBroadcastEvent
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.ui.voice1v1.activity.BelovedMatchAnchorListActivity
import os.imlive.main.ui.voice1v1.activity.BelovedMatchingActivity
import os.imlive.main.util.MobAgent
import os.imlive.main.vm.BelovedVoiceVM
import per.goweii.anylayer.Layer
import per.goweii.anylayer.overlay.OverlayLayer
import kotlin.math.max

class BelovedEntertainFloatView(val context: Context) : OverlayLayer(context) {

    private val rootView: View by lazy { View.inflate(context, R.layout.topic_belovedvoice_float_anchor, null) }
    private val pager2banner: Banner? by lazy { rootView.findViewById<Banner>(R.id.pager2banner) }
    /**
     * Requires the context to be an AppCompatActivity, or the cast fails on first use; the view
     * model is scoped to that activity, so other views of the same activity share it.
     */
    private val belovedVoiceVM: BelovedVoiceVM by lazy { ViewModelProvider(context as AppCompatActivity).get(BelovedVoiceVM::class.java) }

    /**
     * dataVisible records whether the last response produced any covers and allowed the entry, so setNeedVisible can
     * show the overlay again without a new request; needVisible is the caller's request and also
     * gates show() in updateUI.
     */
    private var dataVisible = false
    private var needVisible = false

    /**
     * Set from each response: 1 means card covers whose tap opens matching with a card id, 2 means
     * user heads whose tap opens the anchor list; other values build an empty list and make taps
     * do nothing.
     */
    private var role = 0
    private val bannerInterval = 3000L
    private var job: Job? = null
    private var selectGender = 2
    private var data: List<BelovedVoiceEntryCardIdCover>? = null

    private val belovedEntertainFloatAdapter by lazy { BelovedEntertainFloatAdapter(context) }

    init {
        initFloatView(rootView)
        pager2banner?.setAdapter(belovedEntertainFloatAdapter)
        pager2banner?.viewPager2?.setUserInputEnabled(false)
        pager2banner?.v(bannerInterval.toLong())
    }

    private fun initFloatView(view: View) {
        val size45 = 45
        setOverlayView(view)
            .setSnapEdge(15)
            .setOutside(true)
            .setDefPercentX(0.9f)
            .setDefPercentY(0.55f)
            .setPaddingLeft(size45)
            .setPaddingTop(size45)
            .setPaddingRight(size45)
            .setPaddingBottom(size45)
            .setMarginLeft(0)
            .setMarginTop(0)
            .setMarginRight(0)
            .setMarginBottom(0)
            .addOnOverlayClickListener { _: Layer, _: View ->
                if (role == 1) {
                    MobAgent.pushBelovedMatchFloating(context)
                    val cards = data
                    val banner = pager2banner
                    // Without covers the matching screen still opens, with card id 0.
                    if (cards.isNullOrEmpty() || banner == null) {
                        BelovedMatchingActivity.start(context, 0, selectGender)
                    } else {
                        // The banner page is used directly as an index into data, which is the
                        // same list passed to the adapter in updateUI.
                        val currentPager = banner.getCurrentPager()
                        val cover = cards[currentPager]
                        BelovedMatchingActivity.start(context, cover.cardId, selectGender)
                    }
                }
                if (role == 2) {
                    BelovedMatchAnchorListActivity.start(context)
                }
            }
    }

    private fun requestData() {
        belovedVoiceVM.entryFromHome {
            role = it.role
            val list = arrayListOf<BelovedVoiceEntryCardIdCover>()
            if (role == 1) {
                val heartbeatMatchCardInfos = it.heartbeatMatchCardInfos
                if (heartbeatMatchCardInfos != null) {
                    for (infos in heartbeatMatchCardInfos) {
                        // A missing cover becomes an empty string, so the loader falls back to its
                        // placeholder image.
                        list.add(BelovedVoiceEntryCardIdCover(infos.cardCover ?: "", cardId = infos.cardId))
                    }
                }
            } else if (role == 2) {
                val matchUserHeadList = it.matchUserHeadList
                if (matchUserHeadList != null) {
                    for (cover in matchUserHeadList) {
                        list.add(BelovedVoiceEntryCardIdCover(cover ?: ""))
                    }
                }
            }
            selectGender = it.selectGender
            updateUI(list, it.showEntry)
        }
    }

    private fun sendMsgInQueue(init: Boolean = false) {
        if (init) requestData()
        job?.cancel()
        // With the 3000 ms interval this is 3, so 12 cards give a 36-second countdown, while 5
        // cards give 15, which is raised to 30.
        val seconds = bannerInterval.toInt() / 1000
        // Reload once the banner has cycled through all cards, but wait at least 30 seconds
        job = max(seconds * (data?.size ?: 0), 30).countDownCoroutines {
            requestData()
        }
    }

    private fun updateUI(data: List<BelovedVoiceEntryCardIdCover>?, hasEntry: Boolean) {
        // The adapter and the data field receive the same list, so the banner page and the tapped
        // card stay aligned.
        belovedEntertainFloatAdapter.setList(data)
        this.data = data
        dataVisible = data != null && data.isNotEmpty() && hasEntry
        // The countdown is rescheduled on every response; if the overlay is then hidden, destroy
        // cancels it again, so polling continues only while the overlay is shown.
        sendMsgInQueue()
        if (!data.isNullOrEmpty() && hasEntry && needVisible) {
            show()
        } else {
            destroy()
        }
    }

    /**
     * Cancelling the job stops the reload loop until refreshData restarts it.
     */
    fun destroy() {
        job?.cancel()
        dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        // Registered when the layer is created and unregistered in onDestroy, so broadcasts are
        // received only while the layer exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onSystemNotifyMessage(event: SystemBroadcastEvent) {
        // Only this broadcast type triggers a reload; other types are ignored.
        if (event.type == 11) {
            refreshData()
        }
    }

    fun refreshData() {
        // Requests immediately and restarts the countdown, whose length is based on the list size
        // held before the new response arrives.
        sendMsgInQueue(true)
    }

    fun setNeedVisible(needVisible: Boolean) {
        this.needVisible = needVisible
        if (needVisible) {
            // Shows again only if the last response had covers and allowed the entry.
            if (dataVisible) {
                show(false)
            }
        } else {
            dismiss(false)
        }
    }

    class BelovedEntertainFloatAdapter(val mContext: Context) :
            BaseQuickAdapter<BelovedVoiceEntryCardIdCover, BaseViewHolder>(R.layout.topic_belovedvoice_item_entertain) {

        override fun convert(holder: BaseViewHolder, item: BelovedVoiceEntryCardIdCover) {
            GlideLoader.loadWithPlaceholder(mContext, item.cardCover ?: "", holder.getView(R.id.avatar), R.drawable.ic_load_default)
        }
    }

}
