/*
 * Shows the end-of-match result for a team PK between two unions, with one ranked list for each
 * side, win, loss or draw badges, a looping header animation and the top three contributors. The
 * static show builds the dialog and passes the result model through its arguments Bundle. The lazy
 * property reads the model back, and initData builds every view from it. A five-second countdown
 * job changes the close label each second and then dismisses the dialog. onDestroy cancels that
 * job.
 */
package os.imlive.main.ui.live.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import kotlinx.coroutines.Job
import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGView
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.utils.LogUtil
import os.imlive.main.R
import os.imlive.main.data.im.payload.live.UnionPKFightAnchor
import os.imlive.main.data.im.payload.live.UnionPKFightUser
import os.imlive.main.data.im.payload.live.UnionPKTeamResultModel
import os.imlive.main.databinding.DialogUnionPkResultTeamBinding
import os.imlive.main.databinding.ItemUnionResultValueTeamBinding
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.dp
import os.imlive.main.loader.ImageLoader
import os.imlive.main.ui.widget.dialog.BaseDialog2
import os.imlive.main.util.NumberFormater
import os.imlive.main.vm.UnionLiveViewModel

/**
 * 工会PK结果弹窗
 */
class UnionPKResultTeamDialog : BaseDialog2<UnionLiveViewModel, DialogUnionPkResultTeamBinding>() {
   companion object {
      /**
       * Does nothing when the model is null. Otherwise it stores the model under the same Bundle
       * key that the lazy property below reads, so the two key strings must stay identical.
       */
      fun show(context: Context, pkTeamResultModel: UnionPKTeamResultModel?) {
         if (pkTeamResultModel == null) {
            return
         }
         val dialog = UnionPKResultTeamDialog()
         val bundle = Bundle()
         bundle.putParcelable("unionPKTeamResultModel", pkTeamResultModel)
         dialog.arguments = bundle
         dialog.show(context, UnionPKResultTeamDialog::class.java.simpleName)
      }
   }

   /**
    * Read only once, on first access. It is null if the dialog was created without arguments, and
    * initData then dismisses at once.
    */
   private val unionPKTeamResultModel by lazy { arguments?.getParcelable<UnionPKTeamResultModel>("unionPKTeamResultModel") }

   /**
    * Holds the auto-close countdown so onDestroy can cancel it. Without the cancel, onFinish could
    * set text and call dismiss on a destroyed dialog.
    */
   private var countdownJobs: Job? = null
   /**
    * Set in onCreate and used by the PAG asset load and by every image load below, so it must not
    * be read before onCreate has run.
    */
   private lateinit var fragmentActivity: FragmentActivity


   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      fragmentActivity = requireActivity()
   }

   override fun onDestroy() {
      super.onDestroy()
      countdownJobs?.cancel()
      countdownJobs = null
   }

   override fun getImplLayoutId(): Int = R.layout.dialog_union_pk_result_team

   override fun initView() = Unit

   /**
    * Builds the whole dialog in one pass: close buttons, header animation, countdown, both team
    * lists, result badges and then the contributor slots. It bails out with dismiss when there is
    * no model.
    */
   override fun initData() {
      val pkTeamResultModel = unionPKTeamResultModel
      if (pkTeamResultModel == null) {
         dismiss()
         return
      }
      // 点击关闭
      mViewBind.actvClose.setOnClickListener { dismiss() }
      mViewBind.acivClose.setOnClickListener { dismiss() }
      // 播放头部动画
      var pagFile: PAGFile? = null
      val pagAssetPath = "pag/union_pk_result_top.pag"
      if (pagAssetPath.isEmpty() || mViewBind.pagViewTopAnim == null) {
         // do nothing
      } else {
         val pagView = mViewBind.pagViewTopAnim!!
         // Tries the APK assets first and, if that gives null, a plain path load. A failure of
         // both is only logged, and the dialog shows without the animation.
         pagFile = PAGFile.Load(fragmentActivity.assets, pagAssetPath)
         if (pagFile == null) {
            pagFile = PAGFile.Load(pagAssetPath)
         }
         if (pagFile == null) {
            LogUtil.logInfoTagged("PAG", "pag load error: file = ${pagFile}, assetPath = $pagAssetPath")
         } else {
            // Wraps the file in a composition of the file's own width and height, so the animation
            // keeps its native size inside the PAGView.
            val composition = PAGComposition.Make(pagFile.width(), pagFile.height())
            pagFile.setTimeStretchMode(0)
            composition.addLayer(pagFile)
            pagView.setComposition(composition)
            pagView.setRepeatCount(0)
            pagView.addListener(object : PAGView.PAGViewListener {
               override fun onAnimationStart(pagView: PAGView?) {}
               override fun onAnimationEnd(view: PAGView?) {view?.repeatCount() }
               override fun onAnimationCancel(pagView: PAGView?) {}
               override fun onAnimationRepeat(pagView: PAGView?) {}
               override fun onAnimationUpdate(pagView: PAGView?) {}
            })
            pagView.play()
         }
      }
      // 倒计时结束自动关闭
      countdownJobs = 5.countDownCoroutines(
         onTick =  { countDownInterval, _ ->
            mViewBind.actvClose.text = "${"好的"}${countDownInterval.toInt()}s"
         },
         onFinish = {
            mViewBind.actvClose.text = "好的"
            dismiss()
         }
      )
      // PK结果值，pkResultModel：0 平局，1 胜，2 负
      fun bind(view: RecyclerView, model: UnionPKTeamResultModel, pkResultModel: Int) {
         view.linear().divider(15.dp).setup {
            addType<UnionPKFightAnchor>(R.layout.item_union_result_value_team)
            onBind {
               val binding = getBinding<ItemUnionResultValueTeamBinding>()
               val itemModel = getModel<UnionPKFightAnchor>()
               binding.actvName.text = itemModel.name
               NumberFormater.thousandFormatNumber(itemModel.score, binding.actvValue)
               when (pkResultModel) {
                  // On a lost team, no rank badge is shown and every avatar is loaded in black and
                  // white.
                  2 -> {
                     binding.acivBg.visibility = View.INVISIBLE
                     ImageLoader.loadCircleBlackWhite(fragmentActivity, itemModel.head.orEmpty(), binding.acivHead, R.drawable.live_empty)
                  }

                  1 -> {
                     // Only the winning team gets rank badges, and only on the first three rows:
                     // position 0, 1 and 2 each get their own image. Row 3 and later keep the
                     // badge invisible, because the view is recycled.
                     if (adapterPosition <= 2) {
                        binding.acivBg.visibility = View.VISIBLE
                        binding.acivBg.setImageResource(
                           when (adapterPosition) {
                              0 -> R.drawable.union_pk_bg_score_top_one
                              1 -> R.drawable.union_pk_bg_score_top_two
                              else -> R.drawable.union_pk_bg_score_top_three
                           }
                        )
                     } else {
                        binding.acivBg.visibility = View.INVISIBLE
                     }
                     ImageLoader.loadCircle(fragmentActivity, itemModel.head.orEmpty(), binding.acivHead, R.drawable.live_empty)
                  }

                  0 -> {
                     binding.acivBg.visibility = View.INVISIBLE
                     ImageLoader.loadCircle(fragmentActivity, itemModel.head.orEmpty(), binding.acivHead, R.drawable.live_empty)
                  }

                  else -> Unit
               }
            }
            // The list is chosen by view identity. rvBlue takes the self anchors, and any other
            // view takes the target anchors, which become an empty list when null.
            models = when (view) {
               mViewBind.rvBlue -> model.selfFightAnchorList
               else -> model.targetFightAnchorList.orEmpty()
            }
         }
      }
      bind(mViewBind.rvBlue, pkTeamResultModel, pkTeamResultModel.result)
      // Mirrors the blue result for the red team. If result is 2 (blue lost), red gets 1 and shows
      // rank badges. Unknown codes are treated as a draw.
      val pkRedResultModel = when (pkTeamResultModel.result) {
         2 -> 1
         1 -> 2
         0 -> 0
         else-> 0
      }
      bind(mViewBind.rvRed, pkTeamResultModel, pkRedResultModel)
      // Badges follow the blue-side result: 1 means blue won and red lost, 2 the reverse, and 0 a
      // draw for both. Any other code leaves the layout's default images.
      when (pkTeamResultModel.result) {
         1 -> {
            mViewBind.acivResultBlue.setImageResource(R.drawable.union_pk_team_win)
            mViewBind.acivResultRed.setImageResource(R.drawable.union_pk_team_lost)
         }

         2 -> {
            mViewBind.acivResultBlue.setImageResource(R.drawable.union_pk_team_lost)
            mViewBind.acivResultRed.setImageResource(R.drawable.union_pk_team_win)
         }

         0 -> {
            mViewBind.acivResultBlue.setImageResource(R.drawable.union_pk_team_draw)
            mViewBind.acivResultRed.setImageResource(R.drawable.union_pk_team_draw)
         }
      }
      // Local helpers for the contributor slots. A null userFightList becomes an empty list, so
      // the size switch below never sees null.
      fun UnionPKTeamResultModel.getUserFightAnchorList(): List<UnionPKFightUser> {
         return this.userFightList.orEmpty()
      }
      fun UnionPKFightUser.getDesc(view: TextView) {
         NumberFormater.thousandFormatNumber(this.score, view)
      }
      fun UnionPKFightUser.getIcon(view: ImageView) {
         GlideLoader.loadWithPlaceholder(
            fragmentActivity,
            this.head,
            view,
            R.drawable.default_avatar
         )
      }
      // 贡献榜前三
      val anchorList = pkTeamResultModel.getUserFightAnchorList()
      // Fills the three contributor slots in list order. Slots with no user get the
      // no-contribution text, and a list of more than three uses only its first three entries.
      when (anchorList.size) {
         0 -> {
            mViewBind.actvContributionUnitTop1.text = "暂无贡献"
            mViewBind.actvContributionUnitTop2.text = "暂无贡献"
            mViewBind.actvContributionUnitTop3.text = "暂无贡献"
         }

         1 -> {
            anchorList[0].also {
               it.getIcon(mViewBind.rivContributionTop1)
               it.getDesc(mViewBind.actvContributionTop1)
            }
            mViewBind.actvContributionUnitTop2.text = "暂无贡献"
            mViewBind.actvContributionUnitTop3.text = "暂无贡献"
         }

         2 -> {
            anchorList[0].also {
               it.getIcon(mViewBind.rivContributionTop1)
               it.getDesc(mViewBind.actvContributionTop1)
            }
            anchorList[1].also {
               it.getIcon(mViewBind.rivContributionTop2)
               it.getDesc(mViewBind.actvContributionTop2)
            }
            mViewBind.actvContributionUnitTop3.text = "暂无贡献"
         }

         else -> {
            anchorList[0].also {
               it.getIcon(mViewBind.rivContributionTop1)
               it.getDesc(mViewBind.actvContributionTop1)
            }
            anchorList[1].also {
               it.getIcon(mViewBind.rivContributionTop2)
               it.getDesc(mViewBind.actvContributionTop2)
            }
            anchorList[2].also {
               it.getIcon(mViewBind.rivContributionTop3)
               it.getDesc(mViewBind.actvContributionTop3)
            }
         }
      }
   }

   /**
    * The dialog spans the full width, is as tall as its content and is centered on screen.
    */
   override fun getWidth() = ViewGroup.LayoutParams.MATCH_PARENT
   override fun getHeight() = ViewGroup.LayoutParams.WRAP_CONTENT
   override fun initGravity() = Gravity.CENTER
}
