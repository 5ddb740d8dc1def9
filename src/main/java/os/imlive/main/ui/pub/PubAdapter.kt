/*
 * The live rooms' public message list (公屏). It holds the PayloadWrapper messages, newest last,
 * keeping at most PUB_COUNT_UPPER_LIMIT of them (the oldest go first); each message's text is
 * composed into its style as it comes in. Animated-expression
 * messages are drawn by PubViewHolderExpression, everything else by PubViewHolderCommon; the
 * holders report taps to the three listeners. Every add ends with
 * ListOperationListener.addMsgSuccess, so the room can scroll to the newest message.
 */
package os.imlive.main.ui.pub

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import os.imlive.main.R
import os.imlive.main.data.im.payload.PayloadType
import os.imlive.main.data.im.payload.PayloadWrapper
import os.imlive.main.data.im.payload.live.ContentStyle
import os.imlive.main.data.im.payload.live.LivePKInvite
import os.imlive.main.ui.live.adapter.OnUserClickListener

class PubAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Taps on chat rows with a room bulletin or activity link. */
    interface OnTextClickListener {
        fun onTextClick(url: String?, payloadType: PayloadType?)

        fun onSeeRedPacketReward(redPackId: Long)
    }

    /** Row actions the room carries out, and the notice that a message was added. */
    interface ListOperationListener {
        fun follow(wrapper: PayloadWrapper<Any>)

        fun showGift()

        fun showPKDialog(invite: LivePKInvite)

        fun guideClick(type: PayloadType)

        fun addMsgSuccess()
    }

    /** The messages, oldest first. */
    var datas: MutableList<PayloadWrapper<Any>> = ArrayList()
        private set

    private var userClickListener: OnUserClickListener? = null
    private var textClickListener: OnTextClickListener? = null
    private var listOperationListener: ListOperationListener? = null

    private var follow = true
    private var anchor = true
    private var textSize = 12

    /** Set while the list is being scrolled by the user. */
    var isScrolling = false

    private val inflater = LayoutInflater.from(context)

    fun setListener(listener: OnUserClickListener?) {
        userClickListener = listener
    }

    fun setOnTextClickListener(listener: OnTextClickListener?) {
        textClickListener = listener
    }

    fun setListOperationListener(listener: ListOperationListener?) {
        listOperationListener = listener
    }

    /** Whether the viewer follows the anchor. */
    fun isFollow(): Boolean = follow

    fun setFollow(follow: Boolean) {
        this.follow = follow
        notifyDataSetChanged()
    }

    /** Whether the viewer is the room's anchor. */
    fun isAnchor(): Boolean = anchor

    fun setAnchor(anchor: Boolean) {
        this.anchor = anchor
    }

    /** Text size (sp) of the expression rows. */
    fun getFontSize(): Int = textSize

    fun setFontSize(size: Int) {
        textSize = size
    }

    /** Appends one message. */
    fun addData(wrapper: PayloadWrapper<Any>) {
        loadText(wrapper)
        datas.add(wrapper)
        notifyItemInserted(datas.size - 1)
        trimToLimit()
        listOperationListener?.addMsgSuccess()
    }

    /** Appends several messages at once. */
    fun addAll(wrappers: List<PayloadWrapper<Any>>) {
        if (wrappers.isEmpty()) return
        wrappers.forEach(::loadText)
        datas.addAll(wrappers)
        notifyDataSetChanged()
        trimToLimit()
        listOperationListener?.addMsgSuccess()
    }

    /**
     * Puts older messages (history) ahead of the current rows; the trim then drops the oldest rows
     * beyond the limit. The caller keeps its own scroll position, so addMsgSuccess is not told.
     */
    fun insertAll(wrappers: List<PayloadWrapper<Any>>) {
        if (wrappers.isEmpty()) return
        wrappers.forEach(::loadText)
        datas.addAll(0, wrappers)
        notifyItemRangeInserted(0, wrappers.size)
        trimToLimit()
    }

    /** Applies one list change (append or insert at a position). */
    fun apply(operation: DataOperation) {
        when (operation) {
            is DataOperation.Append -> addData(operation.wrapper)
            is DataOperation.Insert -> {
                val position = operation.position.coerceIn(0, datas.size)
                loadText(operation.wrapper)
                datas.add(position, operation.wrapper)
                notifyItemInserted(position)
                trimToLimit()
                listOperationListener?.addMsgSuccess()
            }
        }
    }

    /** Replaces all messages with wrappers (the list is used as it is). */
    fun setWrappers(wrappers: MutableList<PayloadWrapper<Any>>) {
        wrappers.forEach(::loadText)
        datas = wrappers
        notifyDataSetChanged()
        trimToLimit()
    }

    fun remove(wrapper: PayloadWrapper<*>) {
        val index = datas.indexOf(wrapper)
        if (index >= 0) {
            datas.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    fun clear() {
        datas.clear()
        notifyDataSetChanged()
    }

    /** Composes the message's text (pubLoadText, contentShow as its fallback) into the contentSpanned its holder shows. */
    private fun loadText(wrapper: PayloadWrapper<Any>) {
        val payload = wrapper.payload ?: return
        val style = payload.javaClass.methods.firstOrNull { it.name == "getContentStyle" && it.parameterCount == 0 }
            ?.invoke(payload) as? ContentStyle ?: return
        style.contentSpanned = Html.fromHtml(pubLoadText(null, style, wrapper.user?.name, wrapper.contentShow, null), Html.FROM_HTML_MODE_LEGACY)
    }

    private fun trimToLimit() {
        val extra = datas.size - PUB_COUNT_UPPER_LIMIT
        if (extra <= 0) return
        repeat(extra) { datas.removeAt(0) }
        notifyItemRangeRemoved(0, extra)
    }

    override fun getItemCount(): Int = minOf(datas.size, PUB_COUNT_UPPER_LIMIT)

    override fun getItemViewType(position: Int): Int =
        when (datas.getOrNull(position)?.payloadType) {
            PayloadType.LIVE_EXPRESSION, PayloadType.ROOM_EXPRESSION, PayloadType.ULIVE_EXPRESSION ->
                PubViewType.EXPRESSION.ordinal
            else -> PubViewType.COMMON.ordinal
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == PubViewType.EXPRESSION.ordinal) {
            PubViewHolderExpression(
                context,
                inflater.inflate(R.layout.item_pub_expression, parent, false),
                userClickListener
            )
        } else {
            PubViewHolderCommon(
                context,
                inflater.inflate(R.layout.item_pub_common, parent, false),
                userClickListener,
                listOperationListener,
                textClickListener
            )
        }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val wrapper = datas.getOrNull(position) ?: return
        when (holder) {
            is PubViewHolderExpression -> holder.bind(wrapper as PayloadWrapper<Any?>, textSize)
            is PubViewHolderCommon -> holder.bind(wrapper, position)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        when (holder) {
            is PubViewHolderExpression -> holder.onViewRecycled()
            is PubViewHolderCommon -> holder.onViewRecycled()
        }
    }

    companion object {
        /** Most messages kept. */
        const val PUB_COUNT_UPPER_LIMIT = 200
    }
}
