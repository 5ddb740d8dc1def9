/*
 * Shows the result dialog of a multi-anchor fight: a looping header animation, the top three
 * contributing users, and a ranked list of anchors with their scores. The static show puts the
 * result into the fragment arguments, and a lazy property reads it back the first time it is
 * needed. initData wires the two close controls, plays the header animation, starts a five-step
 * countdown that dismisses the dialog, and fills the views from the result. fragmentActivity is
 * set in onCreate and is used as the image-loading context by both initData and the list binder,
 * so both must run after onCreate.
 */
package os.imlive.main.ui.live.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.c
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import kotlinx.coroutines.Job
import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGView
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.utils.LogUtil
import os.imlive.main.R
import os.imlive.main.data.model.MixScuffleResult
import os.imlive.main.data.model.MixScuffleScore
import os.imlive.main.databinding.DialogMixFightMultiResultBinding
import os.imlive.main.databinding.ItemMixFightMultiResultBinding
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.dp
import os.imlive.main.loader.ImageLoader
import os.imlive.main.ui.widget.dialog.BaseDialog2
import os.imlive.main.util.NumberFormater
import os.imlive.main.vm.UnionLiveViewModel

class MixFightMultiResultDialog : BaseDialog2<UnionLiveViewModel, DialogMixFightMultiResultBinding>() {

  companion object {
    const val PAG_RESULT_TOP_ANIM = "pag/union_pk_result_top.pag"
    /**
     * A null result returns at once, so no dialog is created or shown. The bundle key must match
     * the one read by the lazy mixScuffleResult property.
     */
    fun show(context: Context, mixScuffleResult: MixScuffleResult?) {
      mixScuffleResult ?: return
      val dialog = MixFightMultiResultDialog()
      val bundle = Bundle()
      bundle.putParcelable("mixScuffleResult", mixScuffleResult)
      dialog.arguments = bundle
      dialog.show(context, MixFightMultiResultDialog::class.java.simpleName)
    }
  }

  private lateinit var fragmentActivity: FragmentActivity
  /**
   * Evaluated once, on first access. It is null when the arguments or the parcel are missing.
   */
  private val mixScuffleResult: MixScuffleResult? by lazy {
    arguments?.getParcelable("mixScuffleResult")
  }

  /**
   * Holds the countdown started in initData so that onDestroy can cancel it.
   */
  private var countdownJobs: Job? = null

  override fun initView() {
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    fragmentActivity = requireActivity()
  }

  /**
   * With no result the dialog dismisses itself and nothing is bound.
   */
  override fun initData() {
    mixScuffleResult?.let { mixScuffleResult ->
      mViewBind.actvClose.setOnClickListener {
        this@MixFightMultiResultDialog.dismiss()
      }
      mViewBind.acivClose.setOnClickListener {
        this@MixFightMultiResultDialog.dismiss()
      }
      mViewBind.pagViewTopAnim.apply {
        if (PAG_RESULT_TOP_ANIM.isNotEmpty()) {
          // The animation is looked up as an asset first and then as a plain path. If both loads
          // return null, the failure is logged and the header is left without an animation.
          var pagfile = PAGFile.Load(fragmentActivity.assets, PAG_RESULT_TOP_ANIM)
          if (pagfile == null) {
            pagfile = PAGFile.Load(PAG_RESULT_TOP_ANIM)
          }
          if (pagfile == null) {
            LogUtil.logInfoTagged("PAG", "pag load error: file = $pagfile, assetPath = $PAG_RESULT_TOP_ANIM")
          } else {
            // The composition takes the file's own size and holds that file as its only layer.
            val pagComposition = PAGComposition.Make(pagfile.width(), pagfile.height())
            pagfile.setTimeStretchMode(0)
            pagComposition.addLayer(pagfile)
            setComposition(pagComposition)
            setRepeatCount(0)

            addListener(object : PAGView.PAGViewListener {
              override fun onAnimationStart(pagView: PAGView?) {

              }

              override fun onAnimationEnd(pagView: PAGView?) {
                pagView?.repeatCount()
              }

              override fun onAnimationCancel(pagView: PAGView?) {

              }

              override fun onAnimationRepeat(pagView: PAGView?) {
              }

              override fun onAnimationUpdate(pagView: PAGView?) {
              }
            })
            play()
          }
        }
      }

      // Each tick writes the remaining seconds into the close button's label. When the countdown
      // finishes, the label drops the number and the dialog dismisses itself, even if the user
      // never taps.
      countdownJobs = 5.countDownCoroutines(onTick = { sec, _ ->
        mViewBind.actvClose.text = "好的${sec.toInt()}s"
      }, onFinish = {
        mViewBind.actvClose.text = "好的"
        dismiss()
      })

      // The list is filled from anchorRanks, while the three top slots below are filled from
      // userRanks.
      mViewBind.rvContribution.bind(mixScuffleResult)
      val size = mixScuffleResult.userRanks?.size ?: 0
      // Each slot with no ranked user gets the placeholder text instead of an avatar and score.
      // For example, with two users, slots 1 and 2 get avatars and scores and slot 3 gets the
      // placeholder. With three or more users only the first three are shown, and any further
      // entries are ignored.
      when (size) {
        0 -> {
          mViewBind.actvContributionUnitTop1.text = "暂无贡献"
          mViewBind.actvContributionUnitTop2.text = "暂无贡献"
          mViewBind.actvContributionUnitTop3.text = "暂无贡献"
        }
        1 -> {
          mixScuffleResult.userRanks?.get(0)?.apply {
            GlideLoader.loadWithPlaceholder(
              fragmentActivity,
              user?.avatar,
              mViewBind.rivContributionTop1,
              R.mipmap.ic_bg_gray3_14
            )
            NumberFormater.thousandFormatNumber(score, mViewBind.actvContributionTop1)
          }
          mViewBind.actvContributionUnitTop2.text = "暂无贡献"
          mViewBind.actvContributionUnitTop3.text = "暂无贡献"
        }
        2 -> {
          mixScuffleResult.userRanks?.get(0)?.apply {
            GlideLoader.loadWithPlaceholder(
              fragmentActivity,
              user?.avatar,
              mViewBind.rivContributionTop1,
              R.mipmap.ic_bg_gray3_14
            )
            NumberFormater.thousandFormatNumber(score, mViewBind.actvContributionTop1)
          }
          mixScuffleResult.userRanks?.get(1)?.apply {
            GlideLoader.loadWithPlaceholder(
              fragmentActivity,
              user?.avatar,
              mViewBind.rivContributionTop2,
              R.mipmap.ic_bg_gray3_14
            )
            NumberFormater.thousandFormatNumber(score, mViewBind.actvContributionTop2)
          }
          mViewBind.actvContributionUnitTop3.text = "暂无贡献"
        }
        else -> {
          mixScuffleResult.userRanks?.get(0)?.apply {
            GlideLoader.loadWithPlaceholder(
              fragmentActivity,
              user?.avatar,
              mViewBind.rivContributionTop1,
              R.mipmap.ic_bg_gray3_14
            )
            NumberFormater.thousandFormatNumber(score, mViewBind.actvContributionTop1)
          }
          mixScuffleResult.userRanks?.get(1)?.apply {
            GlideLoader.loadWithPlaceholder(
              fragmentActivity,
              user?.avatar,
              mViewBind.rivContributionTop2,
              R.mipmap.ic_bg_gray3_14
            )
            NumberFormater.thousandFormatNumber(score, mViewBind.actvContributionTop2)
          }
          mixScuffleResult.userRanks?.get(2)?.apply {
            GlideLoader.loadWithPlaceholder(
              fragmentActivity,
              user?.avatar,
              mViewBind.rivContributionTop3,
              R.mipmap.ic_bg_gray3_14
            )
            NumberFormater.thousandFormatNumber(score, mViewBind.actvContributionTop3)
          }
        }
      }
    } ?: kotlin.run {
      dismiss()
    }
  }

  /**
   * Cancelling the job here keeps the countdown from updating views or calling dismiss after the
   * dialog is destroyed.
   */
  override fun onDestroy() {
    super.onDestroy()
    countdownJobs?.cancel()
    countdownJobs = null
  }

  override fun getImplLayoutId() = R.layout.dialog_mix_fight_multi_result

  override fun getWidth() = ViewGroup.LayoutParams.MATCH_PARENT

  override fun getHeight() = ViewGroup.LayoutParams.WRAP_CONTENT

  override fun initGravity() = Gravity.CENTER

  /**
   * Sets up a vertical list with 15 dp dividers, one row type for MixScuffleScore, and the anchor
   * ranks as its models. A null anchorRanks list gives an empty list.
   */
  private fun RecyclerView.bind(mixScuffleResult: MixScuffleResult) {
    linear().c(15.dp).setup {
      addType<MixScuffleScore>(R.layout.item_mix_fight_multi_result)

      onBind {
        val binding = getBinding<ItemMixFightMultiResultBinding>()
        val item = getModel<MixScuffleScore>()
        val userInfo = item.user
        // A missing user gives an empty name and, further down, an empty avatar path, so the
        // loader falls back to the default avatar.
        val userName = userInfo?.name ?: ""
        binding.actvName.text = userName
        NumberFormater.thousandFormatNumber(item.score, binding.actvValue)
        binding.actvScore.text = "+" + item.point
        // Positions start at zero, so the first row shows "1".
        binding.actvNumber.text = "${(adapterPosition + 1)}"
        // A medal shows only on the first three rows and only when the score is positive. For
        // example, a second-place row with score 0 gets no medal. INVISIBLE keeps the medal's
        // space in the layout, so rows stay aligned whether or not they show a medal.
        if ((adapterPosition <= 2) && (item.score > 0)) {
          binding.acivBg.visibility = View.VISIBLE
          binding.acivBg.setImageResource(
            when (adapterPosition) {
              0 -> {
                R.mipmap.ic_no1_union_gift_rank
              }
              1 -> {
                R.mipmap.ic_no2_union_gift_rank
              }
              else -> {
                R.mipmap.ic_no3_union_gift_rank
              }
            }
          )
        } else {
          binding.acivBg.visibility = View.INVISIBLE
        }
        val avatar = userInfo?.avatar ?: ""
        ImageLoader.loadCircle(
          fragmentActivity,
          avatar,
          binding.acivHead,
          R.drawable.ic_default_avatar
        )
      }

      models = mixScuffleResult.anchorRanks ?: emptyList()
    }
  }
}
