/*
 * Plays PAG animations in one PAGView for the stages of a self-versus-target contest: the opening
 * clips, each round's start, the next round and each round's result. Some clips have named layers,
 * and the code fills them with anchor names, avatar URLs and win, draw and lose counts. Callers
 * pass update a ViewType and its payload. update either plays that clip at once or, when asked to
 * queue while the view is showing, stores it in the queue map. Every clip it plays replaces the
 * countDownCoroutinesForSimple job, whose callback is onAnimEnd, and onAnimEnd feeds the oldest
 * queued entry back into update, so queued clips play one after another until the queue is empty
 * and the view hides itself.
 */
package os.imlive.main.ui.live.widget.union

import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import kotlinx.coroutines.Job

import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGImage
import org.libpag.PAGView

import os.imlive.framework.utils.LogUtil
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.im.payload.live.UnionFightCrossRound
import os.imlive.main.data.im.payload.live.UnionFightCrossRoundResult
import os.imlive.main.data.im.payload.live.UnionFightCrossStart
import os.imlive.main.kt.PAGResourceType
import os.imlive.main.kt.ReplaceResourceListener
import os.imlive.main.kt.countDownCoroutinesForSimple
import os.imlive.main.kt.createPAGImage
import os.imlive.main.kt.loge
import os.imlive.main.kt.maxLength

class UnionPKStartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the single pending countdown whose callback is onAnimEnd. Each update that plays a
     * clip cancels it and stores a new one, and onDetachedFromWindow cancels it. So at most one
     * callback is outstanding at a time, and it belongs to the clip shown most recently.
     */
    private var countdownJobs: Job? = null

    // The listener loadPag last added to the view, removed before the next one is added.
    private var pagListener: PAGView.PAGViewListener? = null

    /**
     * While true, update returns on its first line, so nothing plays and nothing is added to the
     * queue. Entries queued before mini was set stay in the map.
     */
    var mini = false
        set(value) {
            // The backing field is stored before visibility is touched, so a call to update from a
            // visibility listener would already see the new value.
            field = value
            // Setting true hides the view at once. Setting false does not show it again; it only
            // becomes visible when the next update plays a clip.
            if (value) visibility = View.GONE
        }

    /**
     * Lazy, because Kotlin runs property initialisers and init blocks in the order they are
     * written. An eager findViewById here would run before the init block below inflates the
     * layout and would find no view. The first read happens after construction, when pag_view_bg
     * exists.
     */
    private val pagViewBg by lazy { findViewById<PAGView>(R.id.pag_view_bg) }

    init {
        // Inflates the layout and attaches its children to this ConstraintLayout, which is where
        // pagViewBg later finds pag_view_bg.
        inflate(context, R.layout.layout_union_pk_start, this)
        // The view starts hidden. Only update makes it visible, and only onAnimEnd (with an empty
        // queue) or setting mini hides it again.
        visibility = View.GONE
    }

    /**
     * Pending clips waiting for the current one to finish, keyed by ViewType in insertion order.
     * Each type can have only one pending entry. Putting a key that is already present replaces
     * its payload but keeps its original place: queue START_TEAM, then NEXT_ROUND, then START_TEAM
     * with new data, and the order is still START_TEAM (new data), NEXT_ROUND.
     */
    val queue = LinkedHashMap<ViewType, Any?>()

    /**
     * Selects both the asset update plays and the payload it expects. START_ROUND takes a
     * UnionFightCrossStart, NEXT_ROUND takes a UnionFightCrossRound, and the three RESULT_ values
     * take a UnionFightCrossRoundResult. START_SCUFFLE, START_TEAM and PK_MIX_SCUFFLE ignore the
     * payload.
     */
    enum class ViewType {
        START_SCUFFLE,
        START_TEAM,
        START_ROUND,
        NEXT_ROUND,
        RESULT_BLUE_ROUND,
        RESULT_RED_ROUND,
        RESULT_TIE_ROUND,
        PK_MIX_SCUFFLE
    }

    /**
     * Cancelling the countdown on detach means onAnimEnd is not run through it on a view that has
     * left the window. The queue map keeps its contents.
     */
    public override fun onDetachedFromWindow() {
        // The job is cancelled before super runs and then cleared, so a later update starts from
        // an empty slot.
        countdownJobs?.cancel()
        countdownJobs = null
        super.onDetachedFromWindow()
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A clip still showing from before detach gets a new countdown so the queue moves on.
        if (visibility == View.VISIBLE && countdownJobs == null) {
            countdownJobs = countDownCoroutinesForSimple(2) { onAnimEnd(null) }
        }
    }


    // Plays the next queued animation, or hides the view when the queue is empty
    val onAnimEnd: (view: PAGView?) -> Unit = {
        if (queue.isNotEmpty()) {
            // The entries of a LinkedHashMap iterate in insertion order, so first() is the oldest
            // pending clip. The map is known to be non-empty here, so first() cannot throw.
            val entry = queue.entries.first()
            // The entry is removed before it is played. update stores only when its queue flag is
            // set, so the played entry is not stored again, and the next timer callback moves on
            // to the following entry.
            queue.remove(entry.key)
            // The queue flag defaults to false, so update plays the clip immediately even though
            // the view is visible, and it starts a new countdown. That new countdown is what
            // continues the chain. If mini is true, update returns early, no new countdown starts,
            // and the rest of the queue waits.
            update(entry.key, entry.value)
        } else {
            // No clip is pending, so the view hides. The next update makes it visible again.
            visibility = View.GONE
            // The composition's layers are removed so the finished clip is not kept in the PAGView
            // while the view is hidden. Each clip that plays later sets a fresh composition.
            pagViewBg?.composition?.removeAllLayers()
        }
    }

    /**
     * Shared by NEXT_ROUND and the three RESULT_ cases. It plays the PAG file at pagPath and then
     * fills the layers named selfname, targetname, selfhead and targethead with the given values.
     * Any argument may be null: names pass through maxLength(5), and a null head becomes an empty
     * string.
     */
    private fun loadPag(
        pagPath: String?,
        selfname: String?,
        targetname: String?,
        selfhead: String?,
        targethead: String?
    ) {

        // Copied into a local val because pagViewBg is a delegated property, which Kotlin cannot
        // smart-cast. After the null check below, the local can be used as non-null.
        val pagView = pagViewBg

        // View.context is read through a getter, so it is copied into a local to allow the null
        // check and smart cast. The layer-filling code below also uses this local.
        val context = context
        // Produces the loaded PAGFile, or null when the path is null or empty, when the view was
        // not found, or when neither load attempt succeeds. A null result skips all layer filling
        // below.
        val pagFile = pagPath.let {
            if (it.isNullOrEmpty() || context == null || pagView == null) {
                null
            } else {
                // The path is first looked up among the app's assets. Only if that yields null is
                // it tried as a plain file path. The result is null-checked before use.
                val file = PAGFile.Load(context.assets, it) ?: PAGFile.Load(it)
                if (file != null) {
                    // The composition takes the file's own width and height and holds the file as
                    // its only layer. Assigning it to the view replaces whatever clip was showing
                    // before.
                    val pagComposition = PAGComposition.Make(file.width(), file.height()).apply {
                        file.setTimeStretchMode(0)
                        this.addLayer(file)
                    }
                    pagView.composition = pagComposition
                    // In libpag a repeat count of 0 loops the animation without end. The clip
                    // therefore stays on screen until the countdown started at the end of update
                    // calls onAnimEnd, or until another clip replaces the composition.
                    pagView.setRepeatCount(0)
                    pagListener?.let { pagView.removeListener(it) }
                    pagView.addListener(object : PAGView.PAGViewListener {
                        override fun onAnimationEnd(pagView: PAGView?) {
                            pagView?.apply {
                                repeatCount()
                            }
                        }

                        override fun onAnimationCancel(pagView: PAGView?) {

                        }

                        override fun onAnimationRepeat(pagView: PAGView?) {

                        }

                        override fun onAnimationStart(pagView: PAGView?) {
                        }

                        override fun onAnimationUpdate(pagView: PAGView?) {

                        }
                    }.also { pagListener = it })
                    // Playback starts before the layers are filled. The replacements below act on
                    // the same PAGFile object that now sits in the view's composition, so they
                    // change what the view draws.
                    pagView.play()
                } else {
                    // On failure only a log line is written. file is null, so no layers are
                    // filled, and the view stays visible with whatever composition it already had
                    // until the countdown ends it.
                    LogUtil.info("PAG", "pag load error: file = $file, assetPath = $it")
                }
                // The file, or null, becomes the value of the let expression and is stored in
                // pagFile.
                file
            }
        }

        // run makes the PAGFile the receiver. getLayersByName, getTextData, replaceText and
        // replaceImage therefore act on it, and this inside ReplaceResourceListener(this, it) is
        // the file. A null file skips the whole block.
        pagFile?.run {

            // Every layer named selfname is filled, not just the first. A file with no such layer
            // returns an empty array, and nothing happens.
            getLayersByName("selfname").forEach {
                try {
                    // Pairs the resource type with its value. Here the type is TEXT and the value
                    // is the self name passed through maxLength(5).
                    val stringPAGPair =
                        Pair(
                            PAGResourceType.TEXT,
                            selfname.maxLength(5)
                        )
                    // The pair's first element decides how the layer is filled: from an image URL,
                    // from an image resource id, or with new text.
                    when (stringPAGPair.first) {
                        // For IMAGE the value is a URL string. It goes to createPAGImage together
                        // with a ReplaceResourceListener built from the file and the current
                        // layer.
                        PAGResourceType.IMAGE -> context.createPAGImage(
                            stringPAGPair.second,
                            ReplaceResourceListener(this, it)
                        )
                        // For IMAGE_RES the value is a drawable resource id. The id is decoded
                        // from the application's resources into a bitmap, wrapped as a PAGImage
                        // and written into the layer's editable slot. A null id, or a null
                        // PAGImage from FromBitmap, skips the write.
                        PAGResourceType.IMAGE_RES -> (stringPAGPair.second as Int?)?.let { id ->
                            try {
                                PAGImage.FromBitmap(
                                    BitmapFactory.decodeResource(
                                        FloatingApplication.getInstance().resources,
                                        id
                                    )
                                )
                                    ?.let { pAGImage ->
                                        replaceImage(
                                            it.editableIndex(),
                                            pAGImage
                                        )
                                    }
                            } catch (e: Exception) {
                                // A decode failure is caught and logged here with the tag "PAG",
                                // so it does not reach the outer catch.
                                LogUtil.error("PAG", "createPAGImage failed: error res" + e.message)
                            }
                        }
                        // getTextData returns the text document at the layer's editable index. The
                        // code changes its text and writes it back with replaceText at the same
                        // index. A null document skips the edit.
                        PAGResourceType.TEXT -> getTextData(it.editableIndex())?.apply {
                            text = stringPAGPair.second
                            replaceText(it.editableIndex(), this)
                        }
                    }
                } catch (e: Throwable) {
                    // Catching Throwable per layer means one bad layer is only logged, and the
                    // loop goes on to the next layer with the same name.
                    loge(e.toString(), "PAG")
                }
            }

            // Same filling as for selfname, applied to layers named targetname with the target's
            // name.
            getLayersByName("targetname").forEach {
                try {
                    // The target name also passes through maxLength(5) before it becomes the layer
                    // text.
                    val stringPAGPair =
                        Pair(
                            PAGResourceType.TEXT,
                            targetname.maxLength(5)
                        )
                    when (stringPAGPair.first) {
                        PAGResourceType.IMAGE -> context.createPAGImage(
                            stringPAGPair.second,
                            ReplaceResourceListener(this, it)
                        )
                        PAGResourceType.IMAGE_RES -> (stringPAGPair.second as Int?)?.let { id ->
                            try {
                                PAGImage.FromBitmap(
                                    BitmapFactory.decodeResource(
                                        FloatingApplication.getInstance().resources,
                                        id
                                    )
                                )
                                    ?.let { pAGImage ->
                                        replaceImage(
                                            it.editableIndex(),
                                            pAGImage
                                        )
                                    }
                            } catch (e: Exception) {
                                LogUtil.error("PAG", "createPAGImage failed: error res" + e.message)
                            }
                        }
                        // getTextData and replaceText both use the same editableIndex, so the text
                        // goes back into the slot it was read from.
                        PAGResourceType.TEXT -> getTextData(it.editableIndex())?.apply {
                            text = stringPAGPair.second
                            replaceText(it.editableIndex(), this)
                        }
                    }
                } catch (e: Throwable) {
                    // Errors on the targetname layers are logged the same way and do not stop the
                    // avatar layers that follow.
                    loge(e.toString(), "PAG")
                }
            }

            // Avatar layers are filled as IMAGE. A null selfhead becomes an empty string rather
            // than null, so the IMAGE branch always gets a String.
            getLayersByName("selfhead").forEach {
                try {
                    Pair(
                        PAGResourceType.IMAGE,
                        selfhead ?: ""
                    )
                        .let { pair ->
                            when (pair.first) {
                                // createPAGImage gets the avatar string and a
                                // ReplaceResourceListener tied to this file and layer.
                                PAGResourceType.IMAGE ->
                                    context.createPAGImage(
                                        pair.second,
                                        ReplaceResourceListener(this, it)
                                    )
                                PAGResourceType.IMAGE_RES -> (pair.second as Int?)?.let { id ->
                                    try {
                                        PAGImage.FromBitmap(
                                            BitmapFactory.decodeResource(
                                                FloatingApplication.getInstance().resources,
                                                id
                                            )
                                        )
                                            ?.let { pAGImage ->
                                                replaceImage(
                                                    it.editableIndex(),
                                                    pAGImage
                                                )
                                            }
                                    } catch (e: Exception) {
                                        LogUtil.error("PAG", "createPAGImage failed: error res" + e.message)
                                    }
                                }
                                PAGResourceType.TEXT -> getTextData(it.editableIndex())?.apply {
                                    text = pair.second
                                    replaceText(it.editableIndex(), this)
                                }
                            }
                        }
                } catch (e: Throwable) {
                    loge(e.toString(), "PAG")
                }
            }

            // Same avatar filling, for layers named targethead with targethead, or an empty string
            // when it is null.
            getLayersByName("targethead").forEach {
                try {
                    Pair(
                        PAGResourceType.IMAGE,
                        targethead ?: ""
                    )
                        .let { pair ->
                            when (pair.first) {
                                PAGResourceType.IMAGE -> context.createPAGImage(
                                    pair.second,
                                    ReplaceResourceListener(this, it)
                                )
                                PAGResourceType.IMAGE_RES -> (pair.second as Int?)?.let { id ->
                                    try {
                                        PAGImage.FromBitmap(
                                            BitmapFactory.decodeResource(
                                                FloatingApplication.getInstance().resources,
                                                id
                                            )
                                        )
                                            ?.let { pAGImage ->
                                                replaceImage(
                                                    it.editableIndex(),
                                                    pAGImage
                                                )
                                            }
                                    } catch (e: Exception) {
                                        LogUtil.error("PAG", "createPAGImage failed: error res" + e.message)
                                    }
                                }
                                PAGResourceType.TEXT -> getTextData(it.editableIndex())?.apply {
                                    text = pair.second
                                    replaceText(it.editableIndex(), this)
                                }
                            }
                        }
                } catch (e: Throwable) {
                    loge(e.toString(), "PAG")
                }
            }

        }

    }

    /**
     * Maps the numeric result to a clip. 1 selects the blue result, 2 the red result, and any
     * other value, such as 0 or 3, the tie result. The whole result object goes along as the
     * payload, so loadPag can read both anchors from it.
     */
    fun updateRoundResult(roundResult: UnionFightCrossRoundResult) {
        // The queue flag is left false, so a round result interrupts the clip that is playing
        // instead of waiting for it.
        update(
            when (roundResult.result) {
                1 -> ViewType.RESULT_BLUE_ROUND
                2 -> ViewType.RESULT_RED_ROUND
                else -> ViewType.RESULT_TIE_ROUND
            }, roundResult
        )
    }

    /**
     * Entry point for showing a clip. viewType chooses the asset, and any carries the payload that
     * type expects. With queue true and the view already visible, the request is only stored.
     * Otherwise the clip plays at once and the countdown restarts.
     */
    fun update(viewType: ViewType, any: Any? = null, queue: Boolean = false) {
        // Nothing runs while mini is set: no clip, no queueing and no countdown.
        if (mini) return
        // Queueing happens only while the view is visible. If the view is hidden, a queued request
        // plays immediately, because no clip is showing for it to wait behind.
        if (queue && visibility == View.VISIBLE) {
            // Goes into the map, so a second request of the same type replaces the first request's
            // payload but keeps its place in line.
            this.queue[viewType] = any
            // Returning here leaves the countdown untouched, so the clip now showing keeps its
            // remaining time, and onAnimEnd picks up this entry later.
            return
        } else {

            // Visibility is set before the branch runs, so the view shows even when the chosen
            // branch loads nothing or its payload is missing.
            visibility = View.VISIBLE
            when (viewType) {
                // Plays a fixed asset and fills no layers, so the payload is ignored.
                ViewType.START_SCUFFLE -> {
                    val pagView = pagViewBg
                    val context = context
                    if (context != null && pagView != null) {
                        // Same lookup order as in loadPag: the app's assets first, then the string
                        // as a file path.
                        val pagFile = PAGFile.Load(context.assets, "pag/union_pk_start_scuffle.pag")
                            ?: PAGFile.Load("pag/union_pk_start_scuffle.pag")
                        if (pagFile != null) {
                            val pagComposition = PAGComposition.Make(pagFile.width(), pagFile.height()).apply {
                                pagFile.setTimeStretchMode(0)
                                this.addLayer(pagFile)
                            }
                            pagView.composition = pagComposition
                            // Loops without end, like every clip here, and relies on the countdown
                            // at the end of update to finish it.
                            pagView.setRepeatCount(0)
                            pagView.addListener(object : PAGView.PAGViewListener {
                                override fun onAnimationEnd(pagView: PAGView?) {
                                    pagView?.apply {
                                        repeatCount()
                                    }
                                }

                                override fun onAnimationCancel(pagView: PAGView?) {

                                }

                                override fun onAnimationRepeat(pagView: PAGView?) {

                                }

                                override fun onAnimationStart(pagView: PAGView?) {
                                }

                                override fun onAnimationUpdate(pagView: PAGView?) {

                                }
                            })
                            // No layer edits follow, so the clip plays exactly as authored.
                            pagView.play()
                        } else {
                            // Only a log line on a failed load. The view is already visible and
                            // keeps its previous composition until the countdown ends it.
                            LogUtil.info(
                                "PAG",
                                "pag load error: file = $pagFile, assetPath = pag/union_pk_start_scuffle.pag"
                            )
                        }
                    }
                }
                // Same sequence as START_SCUFFLE, with the team asset.
                ViewType.START_TEAM -> {
                    val pagView = pagViewBg
                    val context = context
                    if (context != null && pagView != null) {
                        val pagFile = PAGFile.Load(context.assets, "pag/union_pk_start_team.pag")
                            ?: PAGFile.Load("pag/union_pk_start_team.pag")
                        if (pagFile != null) {
                            val pagComposition = PAGComposition.Make(pagFile.width(), pagFile.height()).apply {
                                pagFile.setTimeStretchMode(0)
                                this.addLayer(pagFile)
                            }
                            pagView.composition = pagComposition
                            pagView.setRepeatCount(0)
                            pagView.addListener(object : PAGView.PAGViewListener {
                                override fun onAnimationEnd(pagView: PAGView?) {
                                    pagView?.apply {
                                        repeatCount()
                                    }
                                }

                                override fun onAnimationCancel(pagView: PAGView?) {

                                }

                                override fun onAnimationRepeat(pagView: PAGView?) {

                                }

                                override fun onAnimationStart(pagView: PAGView?) {
                                }

                                override fun onAnimationUpdate(pagView: PAGView?) {

                                }
                            })
                            pagView.play()
                        } else {
                            LogUtil.info(
                                "PAG",
                                "pag load error: file = $pagFile, assetPath = pag/union_pk_start_team.pag"
                            )
                        }
                    }
                }
                // Plays the round-start clip and writes both sides' win, draw and lose counts and
                // up to three avatars per side into named layers. It needs a UnionFightCrossStart
                // payload.
                ViewType.START_ROUND -> {
                    // A safe cast: any other payload type, or null, becomes null and leads to the
                    // else branch instead of throwing.
                    val startRound = any as? UnionFightCrossStart
                    if (startRound != null) {

                        val pagView = pagViewBg
                        val context = context
                        // Evaluates to the loaded file, or to null when the context or the view is
                        // missing, so the layer filling below runs only when a file is actually
                        // playing.
                        val pagFile = if (context != null && pagView != null) {
                            val file = PAGFile.Load(context.assets, "pag/union_pk_start_round.pag")
                                ?: PAGFile.Load("pag/union_pk_start_round.pag")
                            if (file != null) {
                                val pagComposition = PAGComposition.Make(file.width(), file.height()).apply {
                                    file.setTimeStretchMode(0)
                                    this.addLayer(file)
                                }
                                pagView.composition = pagComposition
                                pagView.setRepeatCount(0)
                                pagView.addListener(object : PAGView.PAGViewListener {
                                    override fun onAnimationEnd(pagView: PAGView?) {
                                        pagView?.apply {
                                            repeatCount()
                                        }
                                    }

                                    override fun onAnimationCancel(pagView: PAGView?) {

                                    }

                                    override fun onAnimationRepeat(pagView: PAGView?) {

                                    }

                                    override fun onAnimationStart(pagView: PAGView?) {
                                    }

                                    override fun onAnimationUpdate(pagView: PAGView?) {

                                    }
                                })
                                pagView.play()
                            } else {
                                LogUtil.info(
                                    "PAG",
                                    "pag load error: file = $file, assetPath = pag/union_pk_start_round.pag"
                                )
                            }
                            // Returning the file even after the composition is set lets
                            // pagFile?.run edit the same object the view is drawing.
                            file
                        } else {
                            null
                        }

                        // The PAGFile is the receiver for all the layer lookups and replacements
                        // that follow.
                        pagFile?.run {
                            // The text is a fixed prefix character, a space and the self side's
                            // win count; win = 3 gives "胜 3".
                            getLayersByName("selfwin").forEach {
                                try {
                                    val stringPAGPair = Pair(
                                        PAGResourceType.TEXT,
                                        "胜 ${startRound.selfFightResult.win}"
                                    )
                                    when (stringPAGPair.first) {
                                        PAGResourceType.IMAGE -> context.createPAGImage(
                                            stringPAGPair.second,
                                            ReplaceResourceListener(this, it)
                                        )
                                        PAGResourceType.IMAGE_RES -> (stringPAGPair.second as Int?)?.let { id ->
                                            try {
                                                PAGImage.FromBitmap(
                                                    BitmapFactory.decodeResource(
                                                        FloatingApplication.getInstance().resources, id
                                                    )
                                                )
                                                    ?.let { pAGImage ->
                                                        replaceImage(it.editableIndex(), pAGImage)
                                                    }
                                            } catch (e: Exception) {
                                                LogUtil.error("PAG", "createPAGImage failed: error res" + e.message)
                                            }
                                        }
                                        PAGResourceType.TEXT -> getTextData(it.editableIndex())?.apply {

                                            text = stringPAGPair.second
                                            replaceText(it.editableIndex(), this)

                                        }
                                    }
                                } catch (e: Throwable) {
                                    loge(e.toString(), "PAG")
                                }
                            }

                            // Same pattern using the self side's tie count; tie = 1 gives "平 1".
                            getLayersByName("selfdraw").forEach {
                                try {
                                    val stringPAGPair =
                                        Pair(
                                            PAGResourceType.TEXT,
                                            "平 ${startRound.selfFightResult.tie}"
                                        )
                                    when (stringPAGPair.first) {
                                        PAGResourceType.IMAGE -> context.createPAGImage(
                                            stringPAGPair.second,
                                            ReplaceResourceListener(this, it)
                                        )
                                        PAGResourceType.IMAGE_RES -> (stringPAGPair.second as Int?)?.let { id ->
                                            try {
                                                PAGImage.FromBitmap(
                                                    BitmapFactory.decodeResource(
                                                        FloatingApplication.getInstance().resources,
                                                        id
                                                    )
                                                )
                                                    ?.let { pAGImage ->
                                                        replaceImage(it.editableIndex(), pAGImage)
                                                    }
                                            } catch (e: Exception) {
                                                LogUtil.error("PAG", "createPAGImage failed: error res" + e.message)
                                            }
                                        }
                                        PAGResourceType.TEXT -> getTextData(it.editableIndex())?.apply {

                                            text = stringPAGPair.second
                                            replaceText(it.editableIndex(), this)

                                        }
                                    }
                                } catch (e: Throwable) {
                                    loge(e.toString(), "PAG")
                                }
                            }

                            // The self side's lose count, in the same prefix-space-number form.
                            getLayersByName("selflose").forEach {
                                try {
                                    val stringPAGPair = Pair(
                                        PAGResourceType.TEXT,
                                        "负 ${startRound.selfFightResult.lose}"
                                    )
                                    when (stringPAGPair.first) {
                                        PAGResourceType.IMAGE -> context.createPAGImage(
                                            stringPAGPair.second,
                                            ReplaceResourceListener(this, it)
                                        )
                                        PAGResourceType.IMAGE_RES -> (stringPAGPair.second as Int?)?.let { id ->
                                            try {
                                                PAGImage.FromBitmap(
                                                    BitmapFactory.decodeResource(
                                                        FloatingApplication.getInstance().resources,
                                                        id
                                                    )
                                                )
                                                    ?.let { pAGImage ->
                                                        replaceImage(it.editableIndex(), pAGImage)
                                                    }
                                            } catch (e: Exception) {
                                                LogUtil.error("PAG", "createPAGImage failed: error res" + e.message)
                                            }
                                        }
                                        PAGResourceType.TEXT -> getTextData(it.editableIndex())?.apply {

                                            text = stringPAGPair.second
                                            replaceText(it.editableIndex(), this)

                                        }
                                    }
                                } catch (e: Throwable) {
                                    loge(e.toString(), "PAG")
                                }
                            }

                            // The target side's counts follow, read from targetFightResult rather
                            // than selfFightResult.
                            getLayersByName("targetwin").forEach {
                                try {
                                    val stringPAGPair = Pair(
                                        PAGResourceType.TEXT,
                                        "胜 ${startRound.targetFightResult.win}"
                                    )
                                    when (stringPAGPair.first) {
                                        PAGResourceType.IMAGE -> context.createPAGImage(
                                            stringPAGPair.second,
                                            ReplaceResourceListener(this, it)
                                        )
                                        PAGResourceType.IMAGE_RES -> (stringPAGPair.second as Int?)?.let { id ->
                                            try {
                                                PAGImage.FromBitmap(
                                                    BitmapFactory.decodeResource(
                                                        FloatingApplication.getInstance().resources,
                                                        id
                                                    )
                                                )
                                                    ?.let { pAGImage ->
                                                        replaceImage(it.editableIndex(), pAGImage)
                                                    }
                                            } catch (e: Exception) {
                                                LogUtil.error("PAG", "createPAGImage failed: error res" + e.message)
                                            }
                                        }
                                        PAGResourceType.TEXT -> getTextData(it.editableIndex())?.apply {

                                            text = stringPAGPair.second
                                            replaceText(it.editableIndex(), this)

                                        }
                                    }
                                } catch (e: Throwable) {
                                    loge(e.toString(), "PAG")
                                }
                            }

                            // The target side's tie count goes into layers named targetdraw.
                            getLayersByName("targetdraw").forEach {
                                try {
                                    val stringPAGPair = Pair(
                                        PAGResourceType.TEXT,
                                        "平 ${startRound.targetFightResult.tie}"
                                    )
                                    when (stringPAGPair.first) {
                                        PAGResourceType.IMAGE -> context.createPAGImage(
                                            stringPAGPair.second,
                                            ReplaceResourceListener(this, it)
                                        )
                                        PAGResourceType.IMAGE_RES -> (stringPAGPair.second as Int?)?.let { id ->
                                            try {
                                                PAGImage.FromBitmap(
                                                    BitmapFactory.decodeResource(
                                                        FloatingApplication.getInstance().resources,
                                                        id
                                                    )
                                                )
                                                    ?.let { pAGImage ->
                                                        replaceImage(it.editableIndex(), pAGImage)
                                                    }
                                            } catch (e: Exception) {
                                                LogUtil.error("PAG", "createPAGImage failed: error res" + e.message)
                                            }
                                        }
                                        PAGResourceType.TEXT -> getTextData(it.editableIndex())?.apply {

                                            text = stringPAGPair.second
                                            replaceText(it.editableIndex(), this)

                                        }
                                    }
                                } catch (e: Throwable) {
                                    loge(e.toString(), "PAG")
                                }
                            }

                            // The target side's lose count completes the six text layers.
                            getLayersByName("targetlose").forEach {
                                try {
                                    val stringPAGPair = Pair(
                                        PAGResourceType.TEXT,
                                        "负 ${startRound.targetFightResult.lose}"
                                    )
                                    when (stringPAGPair.first) {
                                        PAGResourceType.IMAGE -> context.createPAGImage(
                                            stringPAGPair.second,
                                            ReplaceResourceListener(this, it)
                                        )
                                        PAGResourceType.IMAGE_RES -> (stringPAGPair.second as Int?)?.let { id ->
                                            try {
                                                PAGImage.FromBitmap(
                                                    BitmapFactory.decodeResource(
                                                        FloatingApplication.getInstance().resources,
                                                        id
                                                    )
                                                )
                                                    ?.let { pAGImage ->
                                                        replaceImage(it.editableIndex(), pAGImage)
                                                    }
                                            } catch (e: Exception) {
                                                LogUtil.error("PAG", "createPAGImage failed: error res" + e.message)
                                            }
                                        }
                                        PAGResourceType.TEXT -> getTextData(it.editableIndex())?.apply {

                                            text = stringPAGPair.second
                                            replaceText(it.editableIndex(), this)

                                        }
                                    }
                                } catch (e: Throwable) {
                                    loge(e.toString(), "PAG")
                                }
                            }


                            // Avatars come from the anchor list by position. getOrNull(0) and the
                            // ?: fallback give an empty string when the list is null or empty, so
                            // the IMAGE branch always gets a String.
                            getLayersByName("selfhead1").forEach {
                                try {
                                    Pair(
                                        PAGResourceType.IMAGE,
                                        startRound.selfFightAnchorList?.getOrNull(0)?.head ?: ""
                                    )
                                        .let { pair ->
                                            when (pair.first) {
                                                PAGResourceType.IMAGE -> context.createPAGImage(
                                                    pair.second,
                                                    ReplaceResourceListener(this, it)
                                                )
                                                PAGResourceType.IMAGE_RES -> (pair.second as Int?)?.let { id ->
                                                    try {
                                                        PAGImage.FromBitmap(
                                                            BitmapFactory.decodeResource(
                                                                FloatingApplication.getInstance().resources,
                                                                id
                                                            )
                                                        )
                                                            ?.let { pAGImage ->
                                                                replaceImage(
                                                                    it.editableIndex(),
                                                                    pAGImage
                                                                )
                                                            }
                                                    } catch (e: Exception) {
                                                        LogUtil.error("PAG", "createPAGImage failed: error res" + e.message)
                                                    }
                                                }
                                                PAGResourceType.TEXT -> getTextData(it.editableIndex())?.apply {

                                                    text = pair.second
                                                    replaceText(it.editableIndex(), this)

                                                }
                                            }
                                        }
                                } catch (e: Throwable) {
                                    loge(e.toString(), "PAG")
                                }
                            }

                            // Index 1 fills selfhead2. With a two-anchor list, selfhead1 and
                            // selfhead2 get URLs and selfhead3 gets an empty string.
                            getLayersByName("selfhead2").forEach {
                                try {
                                    Pair(
                                        PAGResourceType.IMAGE,
                                        startRound.selfFightAnchorList?.getOrNull(1)?.head ?: ""
                                    )
                                        .let { pair ->
                                            when (pair.first) {
                                                PAGResourceType.IMAGE -> context.createPAGImage(
                                                    pair.second,
                                                    ReplaceResourceListener(this, it)
                                                )
                                                PAGResourceType.IMAGE_RES -> (pair.second as Int?)?.let { id ->
                                                    try {
                                                        PAGImage.FromBitmap(
                                                            BitmapFactory.decodeResource(
                                                                FloatingApplication.getInstance().resources,
                                                                id
                                                            )
                                                        )
                                                            ?.let { pAGImage ->
                                                                replaceImage(
                                                                    it.editableIndex(),
                                                                    pAGImage
                                                                )
                                                            }
                                                    } catch (e: Exception) {
                                                        LogUtil.error("PAG", "createPAGImage failed: error res" + e.message)
                                                    }
                                                }
                                                PAGResourceType.TEXT -> getTextData(it.editableIndex())?.apply {

                                                    text = pair.second
                                                    replaceText(it.editableIndex(), this)

                                                }
                                            }
                                        }
                                } catch (e: Throwable) {
                                    loge(e.toString(), "PAG")
                                }
                            }

                            // Index 2 is the last avatar filled. A longer list has no layer for
                            // its fourth and later entries.
                            getLayersByName("selfhead3").forEach {
                                try {
                                    Pair(
                                        PAGResourceType.IMAGE,
                                        startRound.selfFightAnchorList?.getOrNull(2)?.head ?: ""
                                    )
                                        .let { pair ->
                                            when (pair.first) {
                                                PAGResourceType.IMAGE -> context.createPAGImage(
                                                    pair.second,
                                                    ReplaceResourceListener(this, it)
                                                )
                                                PAGResourceType.IMAGE_RES -> (pair.second as Int?)?.let { id ->
                                                    try {
                                                        PAGImage.FromBitmap(
                                                            BitmapFactory.decodeResource(
                                                                FloatingApplication.getInstance().resources,
                                                                id
                                                            )
                                                        )
                                                            ?.let { pAGImage ->
                                                                replaceImage(
                                                                    it.editableIndex(),
                                                                    pAGImage
                                                                )
                                                            }
                                                    } catch (e: Exception) {
                                                        LogUtil.error("PAG", "createPAGImage failed: error res" + e.message)
                                                    }
                                                }
                                                PAGResourceType.TEXT -> getTextData(it.editableIndex())?.apply {

                                                    text = pair.second
                                                    replaceText(it.editableIndex(), this)

                                                }
                                            }
                                        }
                                } catch (e: Throwable) {
                                    loge(e.toString(), "PAG")
                                }
                            }

                            // The target side's avatars use the same positions in
                            // targetFightAnchorList.
                            getLayersByName("targethead1").forEach {
                                try {
                                    Pair(
                                        PAGResourceType.IMAGE,
                                        startRound.targetFightAnchorList?.getOrNull(0)?.head ?: ""
                                    )
                                        .let { pair ->
                                            when (pair.first) {
                                                PAGResourceType.IMAGE -> context.createPAGImage(
                                                    pair.second,
                                                    ReplaceResourceListener(this, it)
                                                )
                                                PAGResourceType.IMAGE_RES -> (pair.second as Int?)?.let { id ->
                                                    try {
                                                        PAGImage.FromBitmap(
                                                            BitmapFactory.decodeResource(
                                                                FloatingApplication.getInstance().resources,
                                                                id
                                                            )
                                                        )
                                                            ?.let { pAGImage ->
                                                                replaceImage(
                                                                    it.editableIndex(),
                                                                    pAGImage
                                                                )
                                                            }
                                                    } catch (e: Exception) {
                                                        LogUtil.error("PAG", "createPAGImage failed: error res" + e.message)
                                                    }
                                                }
                                                PAGResourceType.TEXT -> getTextData(it.editableIndex())?.apply {

                                                    text = pair.second
                                                    replaceText(it.editableIndex(), this)

                                                }
                                            }
                                        }
                                } catch (e: Throwable) {
                                    loge(e.toString(), "PAG")
                                }
                            }

                            // The second target avatar, with the same empty-string fallback when
                            // the list has fewer than two entries.
                            getLayersByName("targethead2").forEach {
                                try {
                                    Pair(
                                        PAGResourceType.IMAGE,
                                        startRound.targetFightAnchorList?.getOrNull(1)?.head ?: ""
                                    )
                                        .let { pair ->
                                            when (pair.first) {
                                                PAGResourceType.IMAGE -> context.createPAGImage(
                                                    pair.second,
                                                    ReplaceResourceListener(this, it)
                                                )
                                                PAGResourceType.IMAGE_RES -> (pair.second as Int?)?.let { id ->
                                                    try {
                                                        PAGImage.FromBitmap(
                                                            BitmapFactory.decodeResource(
                                                                FloatingApplication.getInstance().resources,
                                                                id
                                                            )
                                                        )
                                                            ?.let { pAGImage ->
                                                                replaceImage(
                                                                    it.editableIndex(),
                                                                    pAGImage
                                                                )
                                                            }
                                                    } catch (e: Exception) {
                                                        LogUtil.error("PAG", "createPAGImage failed: error res" + e.message)
                                                    }
                                                }
                                                PAGResourceType.TEXT -> getTextData(it.editableIndex())?.apply {

                                                    text = pair.second
                                                    replaceText(it.editableIndex(), this)

                                                }
                                            }
                                        }
                                } catch (e: Throwable) {
                                    loge(e.toString(), "PAG")
                                }
                            }

                            // The third target avatar. A null targetFightAnchorList gives an empty
                            // string for all three target avatar layers.
                            getLayersByName("targethead3").forEach {
                                try {
                                    Pair(
                                        PAGResourceType.IMAGE,
                                        startRound.targetFightAnchorList?.getOrNull(2)?.head ?: ""
                                    )
                                        .let { pair ->
                                            when (pair.first) {
                                                PAGResourceType.IMAGE -> context.createPAGImage(
                                                    pair.second,
                                                    ReplaceResourceListener(this, it)
                                                )
                                                PAGResourceType.IMAGE_RES -> (pair.second as Int?)?.let { id ->
                                                    try {
                                                        PAGImage.FromBitmap(
                                                            BitmapFactory.decodeResource(
                                                                FloatingApplication.getInstance().resources,
                                                                id
                                                            )
                                                        )
                                                            ?.let { pAGImage ->
                                                                replaceImage(
                                                                    it.editableIndex(),
                                                                    pAGImage
                                                                )
                                                            }
                                                    } catch (e: Exception) {
                                                        LogUtil.error("PAG", "createPAGImage failed: error res" + e.message)
                                                    }
                                                }
                                                PAGResourceType.TEXT -> getTextData(it.editableIndex())?.apply {

                                                    text = pair.second
                                                    replaceText(it.editableIndex(), this)

                                                }
                                            }
                                        }
                                } catch (e: Throwable) {
                                    loge(e.toString(), "PAG")
                                }
                            }

                        } ?: { visibility = View.VISIBLE }

                    } else {
                        // Reached when the payload is not a UnionFightCrossStart. No clip is
                        // loaded, the view stays visible with its current composition, and the
                        // countdown below still restarts.
                        visibility = View.VISIBLE
                    }
                }
                // Plays the next-round clip through loadPag, using one anchor per side from a
                // UnionFightCrossRound payload.
                ViewType.NEXT_ROUND -> {
                    val round = any as? UnionFightCrossRound
                    if (round != null) {

                        // loadPag fills selfname, targetname, selfhead and targethead from the two
                        // anchors' names and heads.
                        loadPag(
                            "pag/union_pk_start_round_next.pag",
                            round.selfFightAnchor.name,
                            round.targetFightAnchor.name,
                            round.selfFightAnchor.head,
                            round.targetFightAnchor.head
                        )

                    } else {
                        // A missing or wrong payload loads nothing. As in START_ROUND, the view is
                        // visible and the countdown still restarts.
                        visibility = View.VISIBLE
                    }
                }
                // Blue result clip. It is chosen by updateRoundResult when the result is 1.
                ViewType.RESULT_BLUE_ROUND -> {
                    // An unchecked cast: a null payload or one of another type throws here, after
                    // visibility has already been set. Callers must pass a
                    // UnionFightCrossRoundResult.
                    val result = any as UnionFightCrossRoundResult
                    loadPag(
                        "pag/union_pk_result_round_blue.pag",
                        result.selfFightAnchor.name,
                        result.targetFightAnchor.name,
                        result.selfFightAnchor.head,
                        result.targetFightAnchor.head
                    )
                }
                // Red result clip, chosen when the result is 2. The payload must again be a
                // UnionFightCrossRoundResult.
                ViewType.RESULT_RED_ROUND -> {
                    val result = any as UnionFightCrossRoundResult
                    loadPag(
                        "pag/union_pk_result_round_red.pag",
                        result.selfFightAnchor.name,
                        result.targetFightAnchor.name,
                        result.selfFightAnchor.head,
                        result.targetFightAnchor.head
                    )
                }
                // Tie result clip, chosen for every result value other than 1 and 2.
                ViewType.RESULT_TIE_ROUND -> {
                    val result = any as UnionFightCrossRoundResult
                    loadPag(
                        "pag/union_pk_result_round_tie.pag",
                        result.selfFightAnchor.name,
                        result.targetFightAnchor.name,
                        result.selfFightAnchor.head,
                        result.targetFightAnchor.head
                    )
                }
                // Plays a fixed asset with no layer edits, like START_SCUFFLE and START_TEAM.
                ViewType.PK_MIX_SCUFFLE -> {

                    val pagView = pagViewBg
                    val context = context
                    if (context != null && pagView != null) {
                        // Asset lookup first, then the same string as a file path. When both
                        // return null, the failure is only logged.
                        val pagFile = PAGFile.Load(context.assets, "pag/union_pk_start_pk_mix_multi.pag")
                            ?: PAGFile.Load("pag/union_pk_start_pk_mix_multi.pag")
                        if (pagFile != null) {
                            val pagComposition = PAGComposition.Make(pagFile.width(), pagFile.height()).apply {
                                pagFile.setTimeStretchMode(0)
                                this.addLayer(pagFile)
                            }
                            pagView.composition = pagComposition
                            pagView.setRepeatCount(0)
                            pagView.addListener(object : PAGView.PAGViewListener {
                                override fun onAnimationEnd(pagView: PAGView?) {
                                    pagView?.apply {
                                        repeatCount()
                                    }
                                }

                                override fun onAnimationCancel(pagView: PAGView?) {

                                }

                                override fun onAnimationRepeat(pagView: PAGView?) {

                                }

                                override fun onAnimationStart(pagView: PAGView?) {
                                }

                                override fun onAnimationUpdate(pagView: PAGView?) {

                                }
                            })
                            pagView.play()
                        } else {
                            LogUtil.info(
                                "PAG",
                                "pag load error: file = $pagFile, assetPath = pag/union_pk_start_pk_mix_multi.pag"
                            )
                        }
                    }

                }
            }
        }
        // Every clip that is played, including one whose load failed or whose payload was missing,
        // cancels the previous countdown. The clip now on screen therefore gets a full countdown
        // rather than the remainder of the old one.
        countdownJobs?.cancel()
        // A new job is started with the argument 2, and onAnimEnd is its callback; onAnimEnd plays
        // the next queued entry or hides the view. The returned Job is kept so the next update or
        // onDetachedFromWindow can cancel it.
        countdownJobs = countDownCoroutinesForSimple(2) { onAnimEnd(null) }
    }
}
