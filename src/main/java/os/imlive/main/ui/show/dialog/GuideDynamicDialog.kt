/*
 * Shows a two-step, full-screen, transparent guide overlay. Tapping the live image swaps it for
 * the dynamic image, and tapping that dismisses the dialog. Touches outside do not close it.
 */
package os.imlive.main.ui.show.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import os.imlive.main.R

class GuideDynamicDialog(context: Context): Dialog(context) {

    /**
     * Both lookups are lazy and are first used after setContentView in onCreate, so they find the
     * inflated views.
     */
    private val imvGuideDynamic by lazy { findViewById<ImageView>(R.id.imv_guide_dynamic) }
    private val imvGuideLive by lazy { findViewById<ImageView>(R.id.imv_guide_live) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_guide_dynamic)
        setCanceledOnTouchOutside(false)
        val window = window
        val params = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.MATCH_PARENT
        params?.gravity = Gravity.BOTTOM
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setBackgroundDrawableResource(R.color.transparent)
        window?.attributes = params

        imvGuideDynamic.setOnClickListener {
            dismiss()
        }
        // This only swaps visibility, so the dialog stays open until the dynamic image is tapped.
        imvGuideLive.setOnClickListener {
            imvGuideDynamic.visibility = View.VISIBLE
            imvGuideLive.visibility = View.GONE
        }
    }
}
