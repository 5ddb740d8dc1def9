/*
 * Shows a list of topic strings fetched from BelovedVoiceVM.topicAssistant and fetches a new list
 * when the change icon is tapped. Each response goes through the topicAssistantList setter, which
 * rebuilds the RecyclerView binding with the new list.
 */
package os.imlive.main.ui.voice1v1.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.setup
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import os.imlive.main.R
import os.imlive.main.vm.BelovedVoiceVM

class BelovedTopicAssistantView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Lazy lookup defers findViewById until after init has inflated the layout into this view.
     */
    private val rvTopicAssistant: RecyclerView? by lazy { findViewById<RecyclerView>(R.id.rv_topic_assistant) }
    private val ivTopicChange: ImageView? by lazy { findViewById<ImageView>(R.id.iv_topic_change) }
    /**
     * The context must be an AppCompatActivity; the view model is shared with other users of that
     * activity.
     */
    private val activity: AppCompatActivity by lazy { context as AppCompatActivity }
    private val belovedVoiceVM: BelovedVoiceVM by lazy { ViewModelProvider(activity).get(BelovedVoiceVM::class.java) }

    var topicAssistantList: List<String>? = null
        set(value) {
            // A null value is stored but leaves the currently displayed topics in place.
            field = value
            if (value != null) {
                initView(value)
            }
        }

    init {
        View.inflate(context, R.layout.topic_voice_view_topic_assistant, this)

        ivTopicChange?.clickNoRepeat {
            requestData()
        }
        // The first fetch starts as soon as the view is constructed.
        requestData()
    }

    private fun requestData() {
        belovedVoiceVM.topicAssistant {
            topicAssistantList = it
        }
    }

    private fun initView(list: List<String>) {
        // setup is called again on every new list, and the models are replaced instead of
        // appended.
        rvTopicAssistant?.setup {
            addType<String>(R.layout.topic_voice_item_topic_assistant)
            onBind {
                val model = getModel<String>()
                val findView = findView<TextView>(R.id.tv_topic)
                findView.text = model
                // The text color is applied on every bind and overrides any color set in the item
                // layout.
                findView.setTextColor(ContextCompat.getColor(activity, R.color.default_trans_white))
            }
        }?.models = list
    }
}
