/*
 * Shows a chat panel of quick-reply phrases, plus an expression row, for one conversation; the
 * panel starts hidden. setTid stores the peer id and calls requestData, which observes the view
 * model's result, reveals the panel when data arrives and fills the phrase list. Taps on a phrase
 * or expression go to the listener. Closing a row, or calling sendAnyMsgSuccess, writes per-tid
 * flags to KV so the rows stay hidden for that conversation later.
 */
package os.imlive.main.ui.msg.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.setup
import com.facebook.drawee.view.SimpleDraweeView
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.R
import os.imlive.main.data.http.param.ExpressionNew
import os.imlive.main.data.repository.AppConfigSharedPreferences
import os.imlive.main.data.repository.KV
import os.imlive.main.vm.RelationViewModel

class ChatExpressionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Cleared in onDetachedFromWindow, so it must be assigned again if the view is attached again.
     */
    var listener : OnChatExpressionListener? = null
    private val groupExpression by lazy { findViewById<Group>(R.id.groupExpression) }
    private val groupText by lazy { findViewById<Group>(R.id.groupText) }
    private val rvChatExpression by lazy { findViewById<RecyclerView>(R.id.rvChatExpression) }
    private val ivCloseExpression by lazy { findViewById<ImageView>(R.id.ivCloseExpression) }
    private val rvChatText by lazy { findViewById<RecyclerView>(R.id.rvChatText) }
    private val ivCloseText by lazy { findViewById<ImageView>(R.id.ivCloseText) }
    /**
     * Read from the view's styled attributes. A value of 0 keeps the expression group hidden in
     * initExpressionRv.
     */
    private var cevType = 0
    /**
     * Both persisted flag keys end with this value, and requestData does nothing while it is null.
     */
    var tid : Long? = null

    init {
        inflate(context, R.layout.chat_expression_view, this)
        context.obtainStyledAttributes(attrs, R.styleable.ChatExpressionView).also {
            cevType = it.getInt(0, 0)
        }.recycle()
        // Hidden until requestData gets a result with at least one phrase or expression.
        visibility = View.GONE
        initView()
    }

    /**
     * Missing keys read as 0, which counts as "show". For example, tid 42 reads key
     * CHAT_EX_NOT_SHOW + "42", and a stored 1 means the row was dismissed.
     */
    private fun expressionCanShow() = KV.getInt(AppConfigSharedPreferences.CHAT_EX_NOT_SHOW + "$tid", 0) != 1
    private fun textCanShow() = KV.getInt(AppConfigSharedPreferences.CHAT_TX_NOT_SHOW + "$tid", 0) != 1

    private fun initExpressionRv(result : List<ExpressionNew>?) {
        if (!result.isNullOrEmpty()) {
            groupExpression?.visibility = if (cevType == 0 || !expressionCanShow()) View.GONE
                else View.VISIBLE
            rvChatExpression?.setup {
                addType<ExpressionNew>(R.layout.item_chat_expression)
                onBind {
                    val model = getModel<ExpressionNew>()
                    val dynamicImage = model.dynamicImage
                    // Fall back to the static image when there is no animated one
                    val imageUrl = if (dynamicImage.isNullOrEmpty()) model.staticImage else dynamicImage
                    GlideLoader.loadDraweeDefault(context, imageUrl, findView<SimpleDraweeView>(R.id.chat_expression))
                }

                R.id.chat_expression.onClick {
                    listener?.onClick(null, getModel<ExpressionNew>())
                }
            }?.models = result
        }
    }

    /**
     * A null or empty list returns without binding anything, so the text group keeps whatever
     * visibility it had.
     */
    private fun initPhraseRv(result : List<String>?) {
        if (!result.isNullOrEmpty()) {
            rvChatText?.setup {
                addType<String>(R.layout.item_chat_text)
                onBind {
                    val textView = findView<HTextView>(R.id.tv_title)
                    textView?.text = getModel<String>()
                }

                R.id.tv_title.onClick {
                    // A phrase tap passes the text with a null expression. Expression taps do the
                    // reverse.
                    listener?.onClick(getModel(), null)
                }
            }?.models = result

            // The group is revealed only after the models are set, and only if this conversation's
            // text row was never dismissed.
            groupText?.visibility = if (textCanShow()) View.VISIBLE else View.GONE
        }
    }

    private fun initView() {
        // Closing a hint keeps it hidden for this conversation from now on
        ivCloseExpression?.clickNoRepeat {
            groupExpression?.visibility = View.GONE
            KV.setInt(AppConfigSharedPreferences.CHAT_EX_NOT_SHOW + "$tid", 1)
        }
        ivCloseText?.clickNoRepeat {
            groupText?.visibility = View.GONE
            KV.setInt(AppConfigSharedPreferences.CHAT_TX_NOT_SHOW + "$tid", 1)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops the reference so the host is not held after the view leaves the window.
        listener = null
    }

    fun requestData(relationViewModel: RelationViewModel, owner: LifecycleOwner) {
        tid?.let {
            relationViewModel.getQuitExpression(it).observe(owner) {
                // A failed response or null data changes nothing, so the panel stays hidden on a
                // first failure.
                if (it.succeed() && it.data != null) {
                    it.data?.let {
                        val expressions = it.expressions
                        val phrase = it.phrase
                        // The whole panel shows if phrases came, or expressions that this view's
                        // type and the user let show. The expression group is hidden first, then
                        // both lists are bound.
                        visibility = if ((!expressions.isNullOrEmpty() && cevType != 0 && expressionCanShow()) ||
                            !phrase.isNullOrEmpty()) View.VISIBLE
                        else View.GONE
                        groupExpression?.visibility = View.GONE
                        initExpressionRv(expressions)
                        initPhraseRv(phrase)
                    }
                }
            }
        }
    }

    fun sendAnyMsgSuccess() {
        // Returning early when neither row is visible avoids permanently dismissing hints the user
        // never saw, for example when a message is sent before the data loads.
        if (groupExpression?.visibility != View.VISIBLE && groupText?.visibility != View.VISIBLE) {
            return
        }
        groupExpression?.visibility = View.GONE
        groupText?.visibility = View.GONE
        KV.setInt(AppConfigSharedPreferences.CHAT_EX_NOT_SHOW + "$tid", 1)
        KV.setInt(AppConfigSharedPreferences.CHAT_TX_NOT_SHOW + "$tid", 1)
    }

    /**
     * tid is set before requestData because requestData and every KV key depend on it.
     */
    fun setTid(otherId: Long, owner: LifecycleOwner, relationViewModel: RelationViewModel) {
        tid = otherId
        requestData(relationViewModel, owner)
    }

    /**
     * Each shown caller passes exactly one non-null argument: the phrase text or the expression.
     */
    interface OnChatExpressionListener {
        fun onClick(t: String?, expressionNew: ExpressionNew?)
    }
}
