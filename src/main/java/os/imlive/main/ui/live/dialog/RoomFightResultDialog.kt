/*
 * Shows the result of a finished room fight from a RoomFightEndIM payload. It displays the red and
 * blue totals, a progress bar split between them, and a winner or tie badge. Below these are two
 * pages, fight and rank, in a ViewPager2 switched by two tab labels. The payload travels through
 * the fragment arguments, the views come from a lazily inflated layout, and everything is bound
 * once in onCreateDialog. The dialog also listens on EventBus, so a posted DialogDismissEvent of
 * type ROOM_FIGHT_RESULT closes it.
 */
package os.imlive.main.ui.live.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ScreenUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import os.imlive.framework.utils.DeviceUtil
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.R
import os.imlive.main.data.im.payload.live.RoomFightEndIM
import os.imlive.main.data.model.event.DialogDismissEvent
import os.imlive.main.kt.color
import os.imlive.main.ui.live.adapter.ViewPager2CommonAdapter
import os.imlive.main.ui.live.fragment.RoomFightFightFragment
import os.imlive.main.ui.live.fragment.RoomFightRankFragment
import os.imlive.main.ui.live.widget.RoomFightResultProgressView
import os.imlive.main.ui.widget.dialog.BaseDialog
import os.imlive.main.util.DensityUtil

class RoomFightResultDialog : BaseDialog() {

  companion object {
    /**
     * The payload may be null. It is stored under the same key that the roomFightEndIM lazy reads
     * back, so the two keys must stay in sync.
     */
    fun newInstance(im: RoomFightEndIM?): RoomFightResultDialog {
      val bundle = Bundle()
      bundle.putParcelable("roomFightEndIM", im)
      val dialog = RoomFightResultDialog()
      dialog.arguments = bundle
      return dialog
    }
  }

  private val roomFightEndIM: RoomFightEndIM? by lazy {
    arguments?.getParcelable("roomFightEndIM")
  }
  private var fragmentActivity: FragmentActivity? = null

  /**
   * Inflated on first access using fragmentActivity, so it must not be touched before onCreate has
   * assigned that field. Every view lazy below reads from this one root.
   */
  private val rootView: View by lazy { View.inflate(fragmentActivity, R.layout.dialog_room_fight_result, null) }
  private val acivResult: AppCompatImageView by lazy { rootView.findViewById(R.id.acivResult) }
  private val acivResultTie: AppCompatImageView by lazy { rootView.findViewById(R.id.acivResultTie) }
  private val roomFightResultProgressView: RoomFightResultProgressView by lazy { rootView.findViewById(R.id.roomFightResultProgressView) }
  private val actvRedScore: AppCompatTextView by lazy { rootView.findViewById(R.id.actvRedScore) }
  private val actvBlueScore: AppCompatTextView by lazy { rootView.findViewById(R.id.actvBlueScore) }
  private val actvResult: AppCompatTextView by lazy { rootView.findViewById(R.id.actvResult) }
  private val actvResultTie: AppCompatTextView by lazy { rootView.findViewById(R.id.actvResultTie) }
  private val actvFight: AppCompatTextView by lazy { rootView.findViewById(R.id.actvFight) }
  private val htvFight: HTextView by lazy { rootView.findViewById(R.id.htvFight) }
  private val actvRank: AppCompatTextView by lazy { rootView.findViewById(R.id.actvRank) }
  private val htvRank: HTextView by lazy { rootView.findViewById(R.id.htvRank) }
  private val vp2: ViewPager2 by lazy { rootView.findViewById(R.id.vp2) }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Must run before onCreateDialog, whose dialog and lazily inflated rootView depend on this
    // field. Registering here pairs with the unregister in onDestroy.
    fragmentActivity = activity
    EventBus.getDefault().register(this)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = Dialog(fragmentActivity!!, R.style.RoomPKResultDialogTheme)
    dialog.setContentView(rootView)

    val scWidth = ScreenUtils.getScreenWidth()
    // On tablets the width is 70% of the ScreenUtils.b() value, otherwise that value minus 64dp.
    // For a value of 1200, a tablet gets 840.
    val dialogWidth = if (DeviceUtil.isTablet(context)) (scWidth * 0.7).toInt() else scWidth - DensityUtil.dp2px(64)
    dialog.window?.setLayout(dialogWidth, FrameLayout.LayoutParams.WRAP_CONTENT)
    dialog.window?.setGravity(Gravity.CENTER)

    initViewData()
    return dialog
  }

  override fun onDestroy() {
    super.onDestroy()
    EventBus.getDefault().unregister(this)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun dialogDismiss(dialogDismissEvent: DialogDismissEvent) {
    if (dialogDismissEvent.dialogType == DialogDismissEvent.DialogType.ROOM_FIGHT_RESULT) {
      dismiss()
    }
  }

  private fun initViewData() {
    // Without a payload the dialog closes itself before any view is bound.
    if (roomFightEndIM == null) {
      dismiss()
      return
    }

    roomFightEndIM?.let { it1 ->
      actvFight.setOnClickListener {
        vp2.currentItem = 0
      }
      actvRank.setOnClickListener {
        vp2.currentItem = 1
      }
      // A winTeam of "NONE" means a tie: the winner icon and text are hidden and the tie pair is
      // shown instead, so exactly one pair is ever visible.
      actvResult.visibility = if ("NONE" == it1.winTeam) View.GONE else View.VISIBLE
      acivResult.visibility = if ("NONE" == it1.winTeam) View.GONE else View.VISIBLE
      actvResultTie.visibility = if ("NONE" == it1.winTeam) View.VISIBLE else View.GONE
      acivResultTie.visibility = if ("NONE" == it1.winTeam) View.VISIBLE else View.GONE
      actvRedScore.text = "${it1.redTeamTotal}"
      actvBlueScore.text = "${it1.blueTeamTotal}"

      // The bar must receive both totals before updateResultTextIconLayout runs, because that
      // method reads the bar's left width ratio.
      roomFightResultProgressView.leftNum = it1.redTeamTotal
      roomFightResultProgressView.rightNum = it1.blueTeamTotal

      updateResultTextIconLayout()

      val fragments =
        listOf(RoomFightFightFragment.newInstance(it1), RoomFightRankFragment.newInstance(it1))
      val adapter =
        ViewPager2CommonAdapter(
          childFragmentManager,
          lifecycle,
          fragments
        )
      vp2.adapter = adapter
      // The tab labels only change the page, and this callback is what restyles the tabs, so taps
      // and swipes share one styling path.
      vp2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
          super.onPageSelected(position)
          setCurrentTab(position)
        }
      })
      vp2.currentItem = 0
    }
  }

  private fun setCurrentTab(currentItem: Int) {
    // Only positions 0 and 1 exist; any other value leaves the tab styling as it was.
    when (currentItem) {
      0 -> {
        actvFight.color(R.color.white)
        actvRank.color(R.color.text_hint)
        htvFight.visibility = View.VISIBLE
        htvRank.visibility = View.INVISIBLE
      }
      1 -> {
        actvRank.color(R.color.white)
        actvFight.color(R.color.text_hint)
        htvRank.visibility = View.VISIBLE
        htvFight.visibility = View.INVISIBLE
      }
    }
  }

  // Aligns the result icon and text with the split point of the progress bar
  private fun updateResultTextIconLayout() {
    val leftWidthRatio = roomFightResultProgressView.leftWidthRatio
    val scWidth = if (DeviceUtil.isTablet(context)) (ScreenUtils.getScreenWidth() * 0.7).toInt() else ScreenUtils.getScreenWidth() - DensityUtil.dp2px(64)
    var layoutParams = acivResult.layoutParams as ConstraintLayout.LayoutParams
    // The icon goes to the right of the split when red holds under half, and to its left
    // otherwise. With ratio 0.3 and scWidth 1000 the margin is 300 plus 6dp; with 0.7 it is 700
    // minus 46dp.
    val marginStart: Int = if (leftWidthRatio < 0.5) {
      (leftWidthRatio * scWidth + DensityUtil.dp2px(6)).toInt()
    } else {
      (leftWidthRatio * scWidth - DensityUtil.dp2px(46)).toInt()
    }
    layoutParams.setMarginStart(marginStart)
    acivResult.layoutParams = layoutParams

    layoutParams = actvResult.layoutParams as ConstraintLayout.LayoutParams
    // The same rule applies to the text, using 12dp and 36dp offsets so it stays beside the icon
    // on either side of the split.
    layoutParams.setMarginStart(
      if (leftWidthRatio < 0.5) (leftWidthRatio * scWidth + DensityUtil.dp2px(12)).toInt() else (leftWidthRatio * scWidth - DensityUtil.dp2px(36)).toInt()
    )
    actvResult.layoutParams = layoutParams
  }
}
