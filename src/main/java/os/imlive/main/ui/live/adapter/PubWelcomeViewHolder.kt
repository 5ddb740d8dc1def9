/*
 * Holds one styled text view for a welcome message item, found by id on first read and then
 * cached.
 */
package os.imlive.main.ui.live.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.R

class PubWelcomeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val mTvContent by lazy { view.findViewById<HTextView>(R.id.tvContent) }
}
