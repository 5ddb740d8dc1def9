/*
 * Shows a full-screen, swipeable album of images whose list, selected url, title and start
 * position come from the launching intent. initVariables resolves the start page into
 * realPosition, which the lazily built AlbumAdapter captures on first use in initViews, so it must
 * be set first. Page changes update the "n/total" label, while SlideOutLayout callbacks fade the
 * controls during a drag or close the screen.
 */
package os.imlive.main.ui.me.info.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager.widget.ViewPager
import butterknife.OnClick
import com.github.piasy.biv.BigImageViewer
import com.github.piasy.biv.loader.glide.GlideImageLoader
import os.imlive.framework.utils.LogUtil
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.me.info.adapter.AlbumAdapter
import os.imlive.main.ui.widget.HackyViewPager
import os.imlive.main.ui.widget.SlideOutLayout
import os.imlive.main.util.XStatusBarHelper

/**
 * des 相册列表
 *
 */
class AlbumListActivity : BaseActivity() {

    private val viewPager by lazy { findViewById<HackyViewPager?>(R.id.hvp) }
    private val slideOut by lazy { findViewById<SlideOutLayout?>(R.id.slideOut) }
    private val nameTv by lazy { findViewById<AppCompatTextView?>(R.id.tv_name) }
    private val pageIndexTv by lazy { findViewById<TextView?>(R.id.tv_page_index) }
    private val rlParent by lazy { findViewById<RelativeLayout?>(R.id.rl_parent) }
    private val rlBack by lazy { findViewById<RelativeLayout?>(R.id.rl_back) }
    /**
     * The validated start page, read once by the adapter and by initViews.
     */
    var realPosition: Int = 0
    /**
     * A missing extra yields an empty list rather than null.
     */
    private val mList: List<String> by lazy {
        intent?.getStringArrayListExtra("list") ?: emptyList()

    }
    private val url: String by lazy {
        intent?.getStringExtra("url") ?: ""
    }
    private val name: String by lazy {
        intent?.getStringExtra("name") ?: ""
    }
    private val position: Int by lazy {
        // -1 means no position was supplied; initVariables then falls back to 0.
        intent?.getIntExtra("position", -1) ?: -1
    }

    /**
     * Keeps whatever realPosition holds at first access; its callback closes the screen the same
     * way as the back key.
     */
    private val albumAdapter by lazy {
        AlbumAdapter(this, mList, realPosition) {
            onBackPressed()
        }
    }

    /**
     * Fades only the back control and the page index; the name and images stay opaque.
     */
    private fun setAlphaValue(ratio: Float) {
        rlBack?.alpha = ratio
        pageIndexTv?.alpha = ratio
    }

    private fun setIndexText(position: Int) {
        // Converts the zero-based page to one-based, e.g. page 0 of 4 shows "1/4".
        pageIndexTv?.text = "${position + 1}/${mList.size}"

    }

    override fun initVariables(savedInstanceState: Bundle?) {
        realPosition = position
        // A non-empty url wins over position; if the url is absent, indexOf gives -1 and the check
        // below resets it to 0. Example: 3 images, position 5, no url gives page 0.
        if (!TextUtils.isEmpty(url)) {
            realPosition = mList.indexOf(url)
        }
        if (realPosition < 0 || realPosition >= mList.size) {
            realPosition = 0
        }
        LogUtil.logInfoTagged("AlbumListActivity", "initVariables mList=$mList, url=$url, name=$name, position=$position, realPosition=$realPosition")
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        // BigImageViewer初始化
        BigImageViewer.initialize(GlideImageLoader.with(FloatingApplication.getInstance()))
        viewPager?.adapter = albumAdapter
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                setIndexText(position)
            }
        })
        nameTv?.text = name
        setIndexText(realPosition)
        viewPager?.currentItem = realPosition
        // Starts fully opaque; slideOut gets the same drawable so it can change its alpha while
        // dragging.
        rlParent?.background?.alpha = 255
        slideOut?.mBackground = rlParent?.background
        slideOut?.onLayoutClose = {
            onBackPressed()
        }
        // The drag ratio is scaled by 5 so controls fade quickly: 0.1 gives alpha 0.5, 0.2 gives
        // 0.
        slideOut?.onLayoutScroll = {
            setAlphaValue(1 - 5 * it)
        }
        slideOut?.onLayoutScrollRevocer = {
            setAlphaValue(1f)
        }
    }

    override fun onBackPressed() {
        finish()
        // Called right after finish so the exit uses these animations.
        overridePendingTransition(R.anim.activity_stay, R.anim.concern_activity_goout)
    }


    /**
     * Closes without the custom transition used by onBackPressed.
     */
    @OnClick(R.id.rl_back)
    fun onViewClicked() {
        finish()
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_album_list
    }

    override fun resetStatusColor() {
        super.resetStatusColor()
        isWhite = true
    }
    override fun loadData() {

    }

    override fun setStatusBar(color: Int, lightStatusBar: Boolean) {
        // Ignores both parameters and always tints with one fixed colour.
        XStatusBarHelper.tintStatusBar(this, resources.getColor(R.color.color_020201))
    }


}
