/*
 * Shows the top three contributors of a mix-fight round in three fixed slots, each with an avatar,
 * a name, a formatted score, a unit label and a courage label. The layout is inflated once in
 * init, and views are looked up lazily on first access, so update must only run after
 * construction. update takes a list already in rank order and fills slots 1 to n from its first
 * three entries. Each remaining slot is marked vacant by showing its courage label instead of its
 * score and unit.
 */
package os.imlive.main.ui.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.view.RoundImageView
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.im.payload.live.RoomFightScore
import os.imlive.main.util.NumberFormater

/**
 * [描述]  乱斗多人贡献
 */
class MixFightMultiContributionHeadView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {


    /**
     * Slot views are numbered by rank: index 0 of the list feeds the Top1 views, index 1 Top2 and
     * index 2 Top3. Each lazy lookup resolves once against the inflated layout and is then cached.
     */
    private val rivContributionTop1 by lazy { findViewById<RoundImageView>(R.id.rivContributionTop1) }
    private val rivContributionTop2 by lazy { findViewById<RoundImageView>(R.id.rivContributionTop2) }
    private val rivContributionTop3 by lazy { findViewById<RoundImageView>(R.id.rivContributionTop3) }
    private val actvNameContributionTop1 by lazy { findViewById<AppCompatTextView>(R.id.actvNameContributionTop1) }
    private val actvNameContributionTop2 by lazy { findViewById<AppCompatTextView>(R.id.actvNameContributionTop2) }
    private val actvNameContributionTop3 by lazy { findViewById<AppCompatTextView>(R.id.actvNameContributionTop3) }
    private val actvContributionTop1 by lazy { findViewById<AppCompatTextView>(R.id.actvContributionTop1) }
    private val actvContributionTop2 by lazy { findViewById<AppCompatTextView>(R.id.actvContributionTop2) }
    private val actvContributionTop3 by lazy { findViewById<AppCompatTextView>(R.id.actvContributionTop3) }
    private val actvContributionUnitTop1 by lazy { findViewById<AppCompatTextView>(R.id.actvContributionUnitTop1) }
    private val actvContributionUnitTop2 by lazy { findViewById<AppCompatTextView>(R.id.actvContributionUnitTop2) }
    private val actvContributionUnitTop3 by lazy { findViewById<AppCompatTextView>(R.id.actvContributionUnitTop3) }

    /**
     * Courage labels stand in for the score of an empty slot. After update, each slot shows either
     * its courage label or its score-and-unit pair, never both.
     */
    private val actvCourage1 by lazy { findViewById<AppCompatTextView>(R.id.actvCourage1) }
    private val actvCourage2 by lazy { findViewById<AppCompatTextView>(R.id.actvCourage2) }
    private val actvCourage3 by lazy { findViewById<AppCompatTextView>(R.id.actvCourage3) }

    /**
     * Inflation has to come before any lazy field is read, because findViewById would otherwise
     * return null and the first use of that view would throw.
     */
    init {
        inflate(context, R.layout.live_view_mix_fight_multi_contribution_head, this)
    }


    /**
     * Declared infix, so callers can write view update scores. Every branch sets the visibility of
     * all nine labels, so those never depend on the previous call. For slots the list does not
     * fill, the name gets the vacancy text while the avatar view is not changed.
     */
    infix fun update(roomFightScores: List<RoomFightScore>) {

        // Branches on list size: 0, 1 and 2 fill that many slots, and any size of 3 or more fills
        // all three. Example: a list of 5 entries fills the slots from indices 0, 1 and 2 and
        // ignores the rest.
        when (roomFightScores.size) {
            0 -> {
                actvNameContributionTop1.text = "虚位以待"
                actvNameContributionTop2.text = "虚位以待"
                actvNameContributionTop3.text = "虚位以待"

                // With no contributors, all three slots show their courage labels and hide score
                // and unit.
                actvCourage1.visibility = View.VISIBLE
                actvCourage2.visibility = View.VISIBLE
                actvCourage3.visibility = View.VISIBLE
                actvContributionTop1.visibility = View.GONE
                actvContributionTop2.visibility = View.GONE
                actvContributionTop3.visibility = View.GONE
                actvContributionUnitTop1.visibility = View.GONE
                actvContributionUnitTop2.visibility = View.GONE
                actvContributionUnitTop3.visibility = View.GONE
            }
            1 -> {
                roomFightScores[0].apply {
                    // Loads the contributor's head image into the first avatar, with the default
                    // head drawable as placeholder. It uses the application instance as context
                    // rather than the view's own context.
                    GlideLoader.loadWithPlaceholder(
                            FloatingApplication.getInstance(),
                            this.head,
                            rivContributionTop1,
                            R.drawable.icon_default_head_img
                    )
                    // The formatter writes the thousand-formatted score straight into the given
                    // score view instead of returning a string.
                    NumberFormater.thousandFormatNumber(score.toDouble(), actvContributionTop1)
                    actvNameContributionTop1.text = this.name

                }
                // Slots 2 and 3 stay vacant, so they get the vacancy text, and below their courage
                // labels stay visible.
                actvNameContributionTop2.text = "虚位以待"
                actvNameContributionTop3.text = "虚位以待"

                // Slot 1 swaps its courage label for score and unit.
                actvCourage1.visibility = View.GONE
                actvCourage2.visibility = View.VISIBLE
                actvCourage3.visibility = View.VISIBLE
                actvContributionTop1.visibility = View.VISIBLE
                actvContributionTop2.visibility = View.GONE
                actvContributionTop3.visibility = View.GONE
                actvContributionUnitTop1.visibility = View.VISIBLE
                actvContributionUnitTop2.visibility = View.GONE
                actvContributionUnitTop3.visibility = View.GONE

            }
            2 -> {
                roomFightScores[0].apply {
                    GlideLoader.loadWithPlaceholder(
                            FloatingApplication.getInstance(),
                            this.head,
                            rivContributionTop1,
                            R.drawable.icon_default_head_img
                    )
                    NumberFormater.thousandFormatNumber(score.toDouble(), actvContributionTop1)
                    actvNameContributionTop1.text = this.name

                }
                // The second-ranked entry fills slot 2 the same way slot 1 is filled.
                roomFightScores[1].apply {
                    GlideLoader.loadWithPlaceholder(
                            FloatingApplication.getInstance(),
                            this.head,
                            rivContributionTop2,
                            R.drawable.icon_default_head_img
                    )
                    NumberFormater.thousandFormatNumber(score.toDouble(), actvContributionTop2)
                    actvNameContributionTop2.text = this.name

                }
                // With two contributors, only slot 3 is left vacant.
                actvNameContributionTop3.text = "虚位以待"

                actvCourage1.visibility = View.GONE
                actvCourage2.visibility = View.GONE
                actvCourage3.visibility = View.VISIBLE
                actvContributionTop1.visibility = View.VISIBLE
                actvContributionTop2.visibility = View.VISIBLE
                actvContributionTop3.visibility = View.GONE
                actvContributionUnitTop1.visibility = View.VISIBLE
                actvContributionUnitTop2.visibility = View.VISIBLE
                actvContributionUnitTop3.visibility = View.GONE
            }
            else -> {
                roomFightScores[0].apply {
                    GlideLoader.loadWithPlaceholder(
                            FloatingApplication.getInstance(),
                            this.head,
                            rivContributionTop1,
                            R.drawable.icon_default_head_img
                    )
                    NumberFormater.thousandFormatNumber(score.toDouble(), actvContributionTop1)
                    actvNameContributionTop1.text = this.name

                }
                roomFightScores[1].apply {
                    GlideLoader.loadWithPlaceholder(
                            FloatingApplication.getInstance(),
                            this.head,
                            rivContributionTop2,
                            R.drawable.icon_default_head_img
                    )
                    NumberFormater.thousandFormatNumber(score.toDouble(), actvContributionTop2)
                    actvNameContributionTop2.text = this.name

                }
                // Entries after index 2 are never read, so the view shows at most three
                // contributors.
                roomFightScores[2].apply {
                    GlideLoader.loadWithPlaceholder(
                            FloatingApplication.getInstance(),
                            this.head,
                            rivContributionTop3,
                            R.drawable.icon_default_head_img
                    )
                    NumberFormater.thousandFormatNumber(score.toDouble(), actvContributionTop3)
                    actvNameContributionTop3.text = this.name

                }

                // All slots are filled, so every courage label is hidden and every score and unit
                // is shown.
                actvCourage1.visibility = View.GONE
                actvCourage2.visibility = View.GONE
                actvCourage3.visibility = View.GONE
                actvContributionTop1.visibility = View.VISIBLE
                actvContributionTop2.visibility = View.VISIBLE
                actvContributionTop3.visibility = View.VISIBLE
                actvContributionUnitTop1.visibility = View.VISIBLE
                actvContributionUnitTop2.visibility = View.VISIBLE
                actvContributionUnitTop3.visibility = View.VISIBLE

            }
        }
    }

}
