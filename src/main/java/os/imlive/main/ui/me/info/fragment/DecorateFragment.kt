/*
 * Shows the user's name-card decorations in two three-column grids, cards they own and cards they
 * don't, above a preview area for one selected card. When loadData receives the list it refills
 * ownerDatas and unOwnerDatas and previews the card being worn. Tapping a grid item makes it
 * selectModel and redraws the preview through updateTopData. The action button's label, set by
 * setBtBackGround, decides whether topBtnClick wears or removes the selected card. On success
 * updateDecorate keeps at most one owned card flagged as using and moves it to the front of the
 * owned list.
 */
package os.imlive.main.ui.me.info.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import org.libpag.PAGView
import os.imlive.framework.utils.TimeUtils
import os.imlive.main.R
import os.imlive.main.data.http.param.DecorateDateParam
import os.imlive.main.data.http.param.DecorateParam
import os.imlive.main.kt.dp
import os.imlive.main.kt.loadUrl
import os.imlive.main.ui.base.BaseFragment
import os.imlive.main.ui.me.info.adapter.MyDecorateChildAdapter
import os.imlive.main.util.DrawableBuild
import os.imlive.main.vm.MyPropsViewModel

/*
* 我的装饰
* */
class DecorateFragment : BaseFragment() {
    /**
     * Set in onAttach and used as the lifecycle owner for the updateDecorate observer, so
     * updateDecorate throws if the host is not a FragmentActivity.
     */
    private var fragmentActivity: FragmentActivity? = null
    private var pagView: PAGView? = null
    private var imvDecorateDefault: ImageView? = null
    private var imvDecorate: ImageView? = null
    private var llTip: LinearLayout? = null
    private var tvState: TextView? = null
    private var tvName: TextView? = null
    private var tvType: TextView? = null
    private var tvTime: TextView? = null
    private var tvBt: TextView? = null
    private var llCollection: LinearLayout? = null
    private var rvCollection: RecyclerView? = null
    private var llNone: LinearLayout? = null
    private var rvNone: RecyclerView? = null

    /**
     * The flag passed to each adapter tells the owned grid apart from the not-owned grid. Both
     * grids share one click listener that tells them apart by adapter identity.
     */
    private val adapterCollection = MyDecorateChildAdapter<DecorateParam>(true)
    private val adapterNone = MyDecorateChildAdapter<DecorateParam>(false)
    private val viewModel by viewModels<MyPropsViewModel>()

    /**
     * Item clicks read these lists by position, so their order has to match the rows each adapter
     * shows.
     */
    private var ownerDatas: MutableList<DecorateParam> = mutableListOf()
    private var unOwnerDatas: MutableList<DecorateParam> = mutableListOf()
    /**
     * The card shown in the preview area, or null before anything is chosen. Its click flag is
     * what the adapters highlight.
     */
    private var selectModel: DecorateParam? = null


    override fun getLayoutID(): Int {
        return R.layout.view_my_gift
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        fragmentActivity = context as? FragmentActivity
    }

    override fun initVariables(bundle: Bundle?) {

    }

    /**
     * Hides the card details and both sections until loadData reports which of them have content.
     */
    override fun initViews(view: View?) {
        view!!.findViewById<View>(R.id.layoutActionbar).visibility = View.GONE
        view.findViewById<View>(R.id.viewActionBar).visibility = View.VISIBLE

        pagView = view.findViewById(R.id.pagView)
        imvDecorateDefault = view.findViewById(R.id.imvDecorateDefault)
        imvDecorate = view.findViewById(R.id.imvDecorate)
        llTip = view.findViewById(R.id.llTip)
        tvState = view.findViewById(R.id.tvState)
        tvName = view.findViewById(R.id.tvName)
        tvType = view.findViewById(R.id.tvType)
        tvTime = view.findViewById(R.id.tvTime)
        tvBt = view.findViewById(R.id.tvBt)
        llCollection = view.findViewById(R.id.llCollection)
        rvCollection = view.findViewById(R.id.rvCollection)
        llNone = view.findViewById(R.id.llNone)
        rvNone = view.findViewById(R.id.rvNone)
        tvName?.visibility = View.GONE
        tvType?.visibility = View.GONE
        tvTime?.visibility = View.GONE
        tvBt?.visibility = View.GONE
        llCollection?.visibility = View.GONE
        llNone?.visibility = View.GONE

        tvBt?.setOnClickListener(topBtnClick)

        val gridLayoutManager = GridLayoutManager(fragmentActivity, 3)
        rvCollection?.layoutManager = gridLayoutManager
        // Turns off nested scrolling for the grid so it does not scroll separately inside its
        // parent.
        rvCollection?.isNestedScrollingEnabled = false
        adapterCollection.setNewInstance(ownerDatas)
        rvCollection?.adapter = adapterCollection
        adapterCollection.setOnItemClickListener(collectionItemClick)

        val gridLayoutManager1 = GridLayoutManager(fragmentActivity, 3)
        rvNone?.layoutManager = gridLayoutManager1
        rvNone?.isNestedScrollingEnabled = false
        adapterNone.setNewInstance(unOwnerDatas)
        rvNone?.adapter = adapterNone
        adapterNone.setOnItemClickListener(collectionItemClick)
    }

    override fun loadData() {
        // Uses the fragment's view lifecycle as owner, so the observer is removed when the view
        // is destroyed. A failed response is ignored and the grids keep their
        // previous contents.
        viewModel.getDecorateList().observe(viewLifecycleOwner) {
            if (!it.succeed()) return@observe
            val collection = (it.data as DecorateDateParam).ownedNameCardList
            val none = (it.data as DecorateDateParam).notOwnedNameCardList

            ownerDatas.clear()
            unOwnerDatas.clear()

            // Only the first owned card is checked for being worn, because updateDecorate always
            // moves the worn card to index 0. If that card is not worn, selectModel keeps its
            // earlier value, which may be null.
            if (collection.isNotEmpty()) {
                val firstModel = (it.data as DecorateDateParam).ownedNameCardList[0]
                if (firstModel.using) {
                    firstModel.isClick = true
                    selectModel = firstModel
                }

                ownerDatas.addAll(collection)
                llCollection?.visibility = View.VISIBLE
            } else {
                llCollection?.visibility = View.GONE
            }

            if (none.isNotEmpty()) {
                unOwnerDatas.addAll(none)
                llNone?.visibility = View.VISIBLE
            } else {
                llNone?.visibility = View.GONE
            }

            // Passes true so the preview shows the remaining time and the wear button. With a null
            // selection it shows the placeholder prompt.
            updateTopData(selectModel, isStripSeats = true)

            adapterCollection.notifyDataSetChanged()
            adapterNone.notifyDataSetChanged()
        }
    }

    /**
     * Reads the button label instead of a stored state. The label must exactly match the strings
     * written by setBtBackGround for type 1 (wear) and type 0 (remove).
     */
    private val topBtnClick = View.OnClickListener { _ ->
        val text: String = tvBt?.text.toString()
        if (text == "佩戴") {
            if (selectModel != null)
                updateDecorate(selectModel!!, 1)
        } else if (text == "取消佩戴") {
            if (selectModel != null)
                updateDecorate(selectModel!!, 0)
        }
    }

    private fun updateDecorate(model: DecorateParam, type: Int) {
        // Removing a card sends 0 as the card id instead of the card's own id.
        val nameCardId = if (type == 1) model.cardId else 0L
        val live = viewModel.updateDecorate(nameCardId)
        live.observe(fragmentActivity!!) {
            if (!it.succeed()) return@observe

            // Clears only the first card marked using, so this relies on at most one owned card
            // being worn at a time.
            for (item in ownerDatas) {
                if (item.using) {
                    item.using = false
                    break
                }
            }
            model.using = type == 1

            updateTopData(model, true)

            // A newly worn card is moved to the front, which loadData expects when it reopens. For
            // example, wearing C in [A, B, C] gives [C, A, B].
            if (model.using) {
                ownerDatas.remove(model)
                ownerDatas.add(0, model)
            }
            adapterCollection.notifyDataSetChanged()
        }
    }

    /**
     * Shared by both grids. Tapping the card that is already selected does nothing, and the
     * comparison is by cardId rather than by object.
     */
    private val collectionItemClick: OnItemClickListener =
        OnItemClickListener { adapter: BaseQuickAdapter<*, *>, _: View, position: Int ->
            val isCollection: Boolean = adapter == adapterCollection
            val model: DecorateParam = if (isCollection) ownerDatas[position] else unOwnerDatas[position]

            if (selectModel != null && model.cardId == selectModel!!.cardId) {
                return@OnItemClickListener
            }

            if (selectModel != null)
                selectModel!!.isClick = false
            model.isClick = true
            selectModel = model
            // isCollection becomes isStripSeats, so a card the user doesn't own is only previewed,
            // with no time or button.
            updateTopData(model, isCollection)

            adapterCollection.notifyDataSetChanged()
            adapterNone.notifyDataSetChanged()
        }

    /**
     * A null model resets the preview to the "choose a decoration" prompt. Otherwise it shows the
     * card's animation, name and type, and, when isStripSeats is true, its remaining time and the
     * wear or remove button.
     */
    private fun updateTopData(model: DecorateParam?, isStripSeats: Boolean) {
        if (model != null) {
            // Stops and hides any previous animation first, so a card without a .pag URL does not
            // keep showing the last card's animation.
            pagView?.stop()
            pagView?.visibility = View.INVISIBLE
            val url: String? = model.cardAnimationUrl
            if (!url.isNullOrEmpty() && url.contains(".pag")) {
                pagView?.visibility = View.VISIBLE
                loadUrl(pagView, fragmentActivity, model.cardAnimationUrl)
            }
            imvDecorateDefault?.visibility = View.GONE
            imvDecorate?.visibility = View.VISIBLE

            tvName?.visibility = View.VISIBLE
            tvTime?.visibility = View.VISIBLE
            var text = ""
            // Card types 1 to 4 add a suffix after the name. Any other value leaves the type text
            // empty.
            when (model.cardType) {
                1 -> text = "/普通名片"
                2 -> text = "/活动名片"
                3 -> text = "/稀有名片"
                4 -> text = "/贵族名片"
            }
            tvType?.visibility = View.VISIBLE
            tvType?.text = text
            tvName?.maxEms = 5
            tvName?.text = model.cardName

            if (isStripSeats) {
                // Adds a prefix to the result of TimeUtils.formatRemainingTime applied to expireTime.
                val str: String = TimeUtils.formatRemainingTime(model.expireTime)
                tvTime?.text = "剩余${str}"
                // A card that is not worn gets the type 1 wear button, and a worn card gets the
                // type 0 remove button. That label is what topBtnClick later reads.
                if (!model.using) {
                    tvBt?.let { setBtBackGround(1, it) }
                    tvState?.text = "预览中"
                } else {
                    tvBt?.let { setBtBackGround(0, it) }
                    tvState?.text = "佩戴中"
                }
                tvTime?.visibility = View.VISIBLE
                tvBt?.visibility = View.VISIBLE
            } else {
                tvState?.text = "预览中"
                tvTime?.visibility = View.GONE
                tvBt?.visibility = View.GONE
            }

        } else {
            pagView?.visibility = View.INVISIBLE
            imvDecorateDefault?.visibility = View.VISIBLE
            imvDecorate?.visibility = View.GONE

            tvName?.visibility = View.VISIBLE
            tvName?.maxEms = 7
            tvName?.text = "请选择一款装饰"
            tvState?.text = "预览区"
            tvBt?.visibility = View.GONE
        }
    }


    /**
     * Sets the button's label together with its rounded gradient background. Types 1, 0 and 2 each
     * have their own label and colours, and any other type sets both the text and the background
     * to null.
     */
    private fun setBtBackGround(type: Int, view: TextView){
        var str: String? = null
        var gr: GradientDrawable? = null
        // 绘制背景
        when(type){
            1 -> { // 佩戴
                str = "佩戴"
                val colors1 = intArrayOf(Color.parseColor("#EEC99F"), Color.parseColor("#C09764"))
                gr = DrawableBuild().setColors(colors1, GradientDrawable.Orientation.BOTTOM_TOP, 0).
                setCornerRadius(dp(11).toFloat()).build()
            }
            0 -> { // 取消佩戴
                str = "取消佩戴"
                val colors1 = intArrayOf(Color.parseColor("#788595"), Color.parseColor("#BEC5CF"))
                gr = DrawableBuild().setColors(colors1, GradientDrawable.Orientation.LEFT_RIGHT, 0).
                setCornerRadius(dp(11).toFloat()).build()
            }
            2 -> { // 参与活动
                str = "参与活动"
                val colors1 = intArrayOf(Color.parseColor("#ED7538"), Color.parseColor("#F2AD3E"))
                gr = DrawableBuild().setColors(colors1, GradientDrawable.Orientation.LEFT_RIGHT, 0).
                setCornerRadius(dp(11).toFloat()).build()
            }
        }

        // This label is the only state topBtnClick uses to choose between wearing and removing.
        view.text = str
        view.background = gr

    }


}
