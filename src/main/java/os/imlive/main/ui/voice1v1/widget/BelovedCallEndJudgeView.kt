/*
 * Shows a post-call rating panel with three choices and a submit button. Once endCall is assigned,
 * the choices are bound into the RecyclerView. Tapping a choice stores its position in
 * selectIndex, redraws every row and reveals the submit button. Submitting sends selectIndex + 1
 * as the rating through BelovedVoiceVM, and the lowest rating also opens the report screen. A
 * confirmed submission sets submitSuccess, which locks the choices.
 */
package os.imlive.main.ui.voice1v1.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.drake.brv.utils.setup

import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.R
import os.imlive.main.data.model.EndCall
import os.imlive.main.data.model.ReportType
import os.imlive.main.kt.getString
import os.imlive.main.kt.toast
import os.imlive.main.ui.me.info.activity.goReport
import os.imlive.main.vm.BelovedVoiceVM
import os.imlive.main.vm.RelationViewModel

/**
 * 通话结束评价
 **/

class BelovedCallEndJudgeView  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val rvJudge: RecyclerView? by lazy { findViewById(R.id.rvJudge) }

    private val tvSubmit: HTextView? by lazy { findViewById(R.id.tvSubmit) }
    /**
     * Throws ClassCastException on first use if the view's context is not an AppCompatActivity,
     * because both view models are obtained from it.
     */
    private val activity: AppCompatActivity by lazy { context as AppCompatActivity }
    /**
     * Scoped to the host activity, so it is the same instance other activity-scoped users see.
     */
    private val belovedVoiceVM: BelovedVoiceVM by lazy {
        ViewModelProvider(activity).get(
            BelovedVoiceVM::class.java
        )
    }
    private val relationViewModel: RelationViewModel by lazy {
        ViewModelProvider(activity).get(
            RelationViewModel::class.java
        )
    }

    /**
     * Order matters: a row's index plus one becomes the rating type sent on submit.
     */
    private val list = listOf(
        JudgeItem(R.drawable.vector_call_judge_bad,R.drawable.ic_voice_notsatisfied_null,"不满意"),
        JudgeItem(R.drawable.vector_call_judge_normal,R.drawable.ic_voice_normal_null,"一般"),
        JudgeItem(R.drawable.vector_call_judge_good,R.drawable.ic_voice_satisfied_null,"满意"),
    )

    //选中的索引
    var selectIndex=-1

    /**
     * Set only in the success callback of callEvaluation.
     */
    var submitSuccess=false

    /**
     * Every non-null assignment rebinds the adapter; assigning null leaves the current rows in
     * place.
     */
    var endCall: EndCall? =null
        set(value) {
            field=value
            value?.let {
                initView(it)
            }
        }


    data class JudgeItem(val selectIcon:Int,val unSelectIcon:Int,val text:String)

    init {
         /**
          * Must run before tvSubmit is first read below, because the lazy lookups need the
          * inflated children.
          */
         inflate(context, R.layout.dialog_belover_voice_judge,this)
         tvSubmit?.clickNoRepeat { submit() }


        selectIndex=-1
    }

    private fun click(index: Int) {
        val judgeItem=list[index]
        tvSubmit?.let {
            // The lowest rating gets a different button label, since submitting it also opens the
            // report screen.
            it.text = getString(if (index==0) R.string.btn_feedback else R.string.btn_submit_feedback)
            it.visibility = View.VISIBLE
        }
    }


    private fun initView(item: EndCall) {
        rvJudge?.setup {
            addType<JudgeItem>(R.layout.item_belover_judge)
            onBind {
                val judgeItem=getModel<JudgeItem>()
                val isSelect=selectIndex==layoutPosition
                val icon=if (isSelect) judgeItem.selectIcon else judgeItem.unSelectIcon
                GlideLoader.loadResourceWebpCenterCrop(activity,icon,findView<ImageView>(R.id.ivTag))

                val tvTitle=findView<TextView>(R.id.tvTitle)
                tvTitle.text=judgeItem.text
                tvTitle.isSelected=isSelect
            }

            onClick(R.id.mConstraintLayoutJudge) {
                if (!submitSuccess) {
                    selectIndex = layoutPosition
                    // A full refresh is needed so the previously selected row is redrawn as
                    // unselected as well.
                    notifyDataSetChanged()
                    click(layoutPosition)
                }
            }

        }?.models = list
    }

    private fun submit() {
        val endCall = this.endCall
        if (endCall!=null){
            // -1 is the initial value and means no choice has been made.
            if (selectIndex<0) {
                toast("未选择体验评价")
                return
            }
            // For example, selectIndex 2 ("满意") is sent as type 3.
            val type = selectIndex+1
            belovedVoiceVM.callEvaluation(endCall.recordId, type){
                    if (it){
                        toast("评价成功")
                        submitSuccess=true
                        tvSubmit?.visibility = View.GONE
                    }
            }
            // Runs right after the request is sent, without waiting for its callback.
            if (selectIndex==0){
                activity.goReport("tid" to endCall.userId,"type" to ReportType.heartbeatLine,"contentId" to endCall.recordId,"assessment" to 1)
            }
        }else
            toast("通话结束数据异常")
    }

}
