/*
 * Shows an anchor's star rating on a level-up as one row of two, three or five star icons, each
 * either lit or grey. updateUI is the only entry point: it turns the message's level and star
 * count into a lit-star count and a row size. setLayoutVisible then shows exactly one row and
 * hands the count to the matching setLayoutNData. The star views are looked up lazily, so they
 * resolve only after init has inflated the layout into this frame.
 */
package os.imlive.main.ui.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import os.imlive.main.R
import os.imlive.main.data.im.payload.live.AnchorLevelUpgradeIM

class AnchorLevelUpgradeStarView @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attributes, defStyleAttr) {

    /**
     * These lookups run on first access, which comes from updateUI after init has inflated the
     * layout. The last digit of each name is the order in which the set methods light the stars in
     * that row.
     */
    private val acivStar21 by lazy { findViewById<AppCompatImageView>(R.id.aciv_star_2_1) }
    private val acivStar22 by lazy { findViewById<AppCompatImageView>(R.id.aciv_star_2_2) }

    private val acivStar31 by lazy { findViewById<AppCompatImageView>(R.id.aciv_star_3_1) }
    private val acivStar32 by lazy { findViewById<AppCompatImageView>(R.id.aciv_star_3_2) }
    private val acivStar33 by lazy { findViewById<AppCompatImageView>(R.id.aciv_star_3_3) }

    private val acivStar51 by lazy { findViewById<AppCompatImageView>(R.id.aciv_star_5_1) }
    private val acivStar52 by lazy { findViewById<AppCompatImageView>(R.id.aciv_star_5_2) }
    private val acivStar53 by lazy { findViewById<AppCompatImageView>(R.id.aciv_star_5_3) }
    private val acivStar54 by lazy { findViewById<AppCompatImageView>(R.id.aciv_star_5_4) }
    private val acivStar55 by lazy { findViewById<AppCompatImageView>(R.id.aciv_star_5_5) }

    /**
     * Each row container is shown or hidden as a whole, while the star icons inside it keep
     * whatever image was last set.
     */
    private val layoutStar2 by lazy { findViewById<View>(R.id.layout_star_2) }
    private val layoutStar3 by lazy { findViewById<View>(R.id.layout_star_3) }
    private val layoutStar5 by lazy { findViewById<View>(R.id.layout_star_5) }

    /**
     * For levels that updateUI scales, it divides by four with integer division and clamps the
     * result to 0..5: a starNum of 13 gives 3, 2 gives 0, and 30 gives 7 and then 5. Otherwise the
     * raw count passes through, and each row method treats any value not matched by its explicit
     * branches as a full row.
     */
    private fun getStarNumLight(isLight: Boolean, starNum: Int): Int {
        return if (isLight) {
            val result = starNum / 4
            when {
                result <= 0 -> 0
                result >= 5 -> 5
                else -> result
            }
        } else {
            starNum
        }
    }

    /**
     * Lights the first starNum icons and greys the rest. Any value other than 0 or 1 lights both.
     */
    private fun setLayout2Data(starNum: Int) {
        when (starNum) {
            0 -> {
                acivStar21.setImageResource(R.drawable.icon_live_upgrade_star_grey)
                acivStar22.setImageResource(R.drawable.icon_live_upgrade_star_grey)
            }
            1 -> {
                acivStar21.setImageResource(R.drawable.icon_live_upgrade_star_light)
                acivStar22.setImageResource(R.drawable.icon_live_upgrade_star_grey)
            }
            else -> {
                acivStar21.setImageResource(R.drawable.icon_live_upgrade_star_light)
                acivStar22.setImageResource(R.drawable.icon_live_upgrade_star_light)
            }
        }
    }

    /**
     * Same pattern for three icons: 0 to 2 light that many stars, and anything else lights all
     * three.
     */
    private fun setLayout3Data(starNum: Int) {
        when (starNum) {
            0 -> {
                acivStar31.setImageResource(R.drawable.icon_live_upgrade_star_grey)
                acivStar32.setImageResource(R.drawable.icon_live_upgrade_star_grey)
                acivStar33.setImageResource(R.drawable.icon_live_upgrade_star_grey)
            }
            1 -> {
                acivStar31.setImageResource(R.drawable.icon_live_upgrade_star_light)
                acivStar32.setImageResource(R.drawable.icon_live_upgrade_star_grey)
                acivStar33.setImageResource(R.drawable.icon_live_upgrade_star_grey)
            }
            2 -> {
                acivStar31.setImageResource(R.drawable.icon_live_upgrade_star_light)
                acivStar32.setImageResource(R.drawable.icon_live_upgrade_star_light)
                acivStar33.setImageResource(R.drawable.icon_live_upgrade_star_grey)
            }
            else -> {
                acivStar31.setImageResource(R.drawable.icon_live_upgrade_star_light)
                acivStar32.setImageResource(R.drawable.icon_live_upgrade_star_light)
                acivStar33.setImageResource(R.drawable.icon_live_upgrade_star_light)
            }
        }
    }

    /**
     * Same pattern for five icons: 0 to 4 light that many stars, and anything else lights all
     * five.
     */
    private fun setLayout5Data(starNum: Int) {
        when (starNum) {
            0 -> {
                acivStar51.setImageResource(R.drawable.icon_live_upgrade_star_grey)
                acivStar52.setImageResource(R.drawable.icon_live_upgrade_star_grey)
                acivStar53.setImageResource(R.drawable.icon_live_upgrade_star_grey)
                acivStar54.setImageResource(R.drawable.icon_live_upgrade_star_grey)
                acivStar55.setImageResource(R.drawable.icon_live_upgrade_star_grey)
            }
            1 -> {
                acivStar51.setImageResource(R.drawable.icon_live_upgrade_star_light)
                acivStar52.setImageResource(R.drawable.icon_live_upgrade_star_grey)
                acivStar53.setImageResource(R.drawable.icon_live_upgrade_star_grey)
                acivStar54.setImageResource(R.drawable.icon_live_upgrade_star_grey)
                acivStar55.setImageResource(R.drawable.icon_live_upgrade_star_grey)
            }
            2 -> {
                acivStar51.setImageResource(R.drawable.icon_live_upgrade_star_light)
                acivStar52.setImageResource(R.drawable.icon_live_upgrade_star_light)
                acivStar53.setImageResource(R.drawable.icon_live_upgrade_star_grey)
                acivStar54.setImageResource(R.drawable.icon_live_upgrade_star_grey)
                acivStar55.setImageResource(R.drawable.icon_live_upgrade_star_grey)
            }
            3 -> {
                acivStar51.setImageResource(R.drawable.icon_live_upgrade_star_light)
                acivStar52.setImageResource(R.drawable.icon_live_upgrade_star_light)
                acivStar53.setImageResource(R.drawable.icon_live_upgrade_star_light)
                acivStar54.setImageResource(R.drawable.icon_live_upgrade_star_grey)
                acivStar55.setImageResource(R.drawable.icon_live_upgrade_star_grey)
            }
            4 -> {
                acivStar51.setImageResource(R.drawable.icon_live_upgrade_star_light)
                acivStar52.setImageResource(R.drawable.icon_live_upgrade_star_light)
                acivStar53.setImageResource(R.drawable.icon_live_upgrade_star_light)
                acivStar54.setImageResource(R.drawable.icon_live_upgrade_star_light)
                acivStar55.setImageResource(R.drawable.icon_live_upgrade_star_grey)
            }
            else -> {
                acivStar51.setImageResource(R.drawable.icon_live_upgrade_star_light)
                acivStar52.setImageResource(R.drawable.icon_live_upgrade_star_light)
                acivStar53.setImageResource(R.drawable.icon_live_upgrade_star_light)
                acivStar54.setImageResource(R.drawable.icon_live_upgrade_star_light)
                acivStar55.setImageResource(R.drawable.icon_live_upgrade_star_light)
            }
        }
    }

    private fun setLayoutVisible(layoutCount: Int, starNum: Int) {
        // All three rows are hidden first, so a view updated again with a different level never
        // shows two rows at once.
        layoutStar2.visibility = GONE
        layoutStar3.visibility = GONE
        layoutStar5.visibility = GONE
        // Any layoutCount other than 2 or 3 selects the five-star row.
        when (layoutCount) {
            2 -> {
                layoutStar2.visibility = VISIBLE
                setLayout2Data(starNum)

            }
            3 -> {
                layoutStar3.visibility = VISIBLE
                setLayout3Data(starNum)
            }
            else -> {
                layoutStar5.visibility = VISIBLE
                setLayout5Data(starNum)
            }
        }
    }

    fun updateUI(anchorLevelUpgradeIM: AnchorLevelUpgradeIM) {
        val level = anchorLevelUpgradeIM.level
        // From level 16 on, the star count is scaled down by four and capped at five
        val isLight = anchorLevelUpgradeIM.level >= 16
        val starNum = getStarNumLight(
            isLight = isLight,
            anchorLevelUpgradeIM.starNum
        )
        // Levels 0 to 4 use the two-star row, 5 to 10 use the three-star row, and 11 and above, as
        // well as any negative level, use the five-star row. For example, level 7 with starNum 2
        // lights two of three stars, and level 16 with starNum 9 scales to 2 and lights two of
        // five.
        val layoutCount = when (level) {
            in 0 until 3 -> 2
            in 3 until 5 -> 2
            in 5 until 8 -> 3
            in 8 until 11 -> 3
            else -> 5
        }
        setLayoutVisible(
            layoutCount, starNum
        )
    }

    init {
        // The layout is inflated with this frame as parent and attached to it, so the lazy lookups
        // above find the star ids within this view.
        View.inflate(context, R.layout.view_anchor_upgrade_level_star, this)
    }
}
