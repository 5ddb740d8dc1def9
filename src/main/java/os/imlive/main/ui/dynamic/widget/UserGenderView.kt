/*
 * Displays a gender badge with an optional age label inside a LinearLayout inflated in init. The
 * gender setter picks the icon and background, then decides whether the whole view is visible.
 * showAge controls the age text, and all three values start from the UserGender attributes. Only
 * "male" and "female" keep the badge on screen.
 */
package os.imlive.main.ui.dynamic.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import os.imlive.main.R
import os.imlive.main.ResourceIds

@SuppressLint("CustomViewStyleable")
class UserGenderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val ivGender: ImageView? by lazy { findViewById(R.id.iv_gender) }
    val tvGenderAge: TextView? by lazy { findViewById(R.id.tv_gender_age) }

    /**
     * Only updates the text; the label's visibility is computed when showAge is assigned, which is
     * why init sets age before showAge.
     */
    var age: String = "0"
        set(value) {
            field = value
            tvGenderAge?.text = value
        }

    @JvmName("setGenderTo") fun setGender(gender: String?) { this.gender = gender }
    var gender: String? = "male"
        set(value) {
            // A null assignment is stored as "male", so the male icon and background are applied.
            field = value ?: "male"
            when (field) {
                "female" -> {
                    ivGender?.setImageResource(R.drawable.ic_female_grey_icon)
                    background = AppCompatResources.getDrawable(context, R.drawable.bg_user_female)
                }

                "male" -> {
                    ivGender?.setImageResource(R.drawable.ic_male_grey_icon)
                    background = AppCompatResources.getDrawable(context, R.drawable.bg_user_male)
                }

                "unknown" -> {
                    // Sets only the background, so the icon keeps its previous drawable before
                    // being hidden below; other strings match no branch and change neither.
                    background = AppCompatResources.getDrawable(context, R.drawable.bg_user_uk)
                }
            }

            // This gets the raw assigned value, not the stored field, so null reaches the check as
            // null and counts as invalid.
            hideViewIfGenderInvalid(value)
        }

    var showAge: Boolean = false
        set(value) {
            field = value
            // Example: showAge true with age "18" shows the label, while the default age "0" keeps
            // it gone.
            tvGenderAge?.visibility = if (value && age!="0") VISIBLE else GONE
        }

    init {
        inflate(context, R.layout.user_gender, this)

        context.obtainStyledAttributes(attrs, ResourceIds.styleable.UserGender).apply {
            age = getString(R.styleable.UserGender_age)?:"0"
            showAge = getBoolean(R.styleable.UserGender_showAge, false)
            gender = getString(R.styleable.UserGender_gender) ?: "male"
        }.recycle()
    }

    fun hideViewIfGenderInvalid(gender: String?) {
        val genderValid = gender == "male" || gender == "female"
        ivGender?.visibility = if (genderValid) VISIBLE else GONE
        // If the icon view is absent, the null case counts as visible and the badge stays shown.
        visibility = if ((ivGender?.visibility ?: VISIBLE) != VISIBLE) INVISIBLE else VISIBLE // 无效性别时保留占位但不显示
    }

}
