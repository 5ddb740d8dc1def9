/*
 * Shows the red and blue team member lists from a finished room fight, read from the
 * RoomFightEndIM that newInstance puts in the arguments. onCreate caches the host activity,
 * onCreateView inflates the layout, and onViewCreated then fills both lists. Each team gets its
 * own adapter, and tapping a row opens that member's user info through jumpUserInfoActivity. Each
 * team also has an empty-state group that shows when its member list is missing or empty.
 */
package os.imlive.main.ui.live.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import os.imlive.main.R
import os.imlive.main.data.im.payload.live.RoomFightEndIM
import os.imlive.main.kt.jumpUserInfoActivity
import os.imlive.main.ui.live.adapter.RoomFightRankAdapter

class RoomFightFightFragment: Fragment() {

    /**
     * Captured in onCreate, so the layout managers and click handlers use the activity that hosted
     * the fragment when it was created.
     */
    private var fragmentActivity: FragmentActivity?=null

    /**
     * Resolved lazily on first access. That first access happens in initViewData, after
     * onCreateView has returned the view.
     */
    private val rvRed: RecyclerView? by lazy { view?.findViewById(R.id.rv_red) }
    private val rvBlue: RecyclerView? by lazy { view?.findViewById(R.id.rv_blue) }
    private val gpEmptyRed: Group? by lazy { view?.findViewById(R.id.gp_empty_red) }
    private val gpEmptyBlue: Group? by lazy { view?.findViewById(R.id.gp_empty_blue) }

    /**
     * Read under the same key that newInstance writes, and null when newInstance was given null.
     */
    private val roomFightEndIM: RoomFightEndIM? by lazy {
        arguments?.getParcelable<RoomFightEndIM>("roomFightEndIM")
    }

    companion object{
        fun newInstance(im: RoomFightEndIM?): RoomFightFightFragment {
            val fragment = RoomFightFightFragment()
            val bundle = Bundle()
            bundle.putParcelable("roomFightEndIM", im)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentActivity = activity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_room_fight_fight_gift, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViewData()
    }

    /**
     * 初始化View
     */
    private fun initViewData() {
        //红队
        rvRed?.layoutManager = LinearLayoutManager(fragmentActivity, RecyclerView.VERTICAL, false)
        val adapter = RoomFightRankAdapter(R.layout.item_room_fight_fight_gift_red)
        rvRed?.adapter = adapter
        // The tapped row is looked up by adapter position, and its uid and isHideUser are passed
        // on.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            fragmentActivity.jumpUserInfoActivity(item.uid, item.isHideUser)
        }
        // A null payload or a null list becomes an empty list. For example, a null
        // redTeamFightMembers gives no rows and makes the empty group below VISIBLE, while three
        // members give three rows and set it to GONE.
        adapter.setList(roomFightEndIM?.redTeamFightMembers ?: listOf())
        gpEmptyRed?.visibility = if (roomFightEndIM?.redTeamFightMembers.isNullOrEmpty()
        ) View.VISIBLE else View.GONE
        //蓝队
        rvBlue?.layoutManager = LinearLayoutManager(fragmentActivity, RecyclerView.VERTICAL, false)
        val blueAdapter = RoomFightRankAdapter(R.layout.item_room_fight_fight_gift_red)
        rvBlue?.adapter = blueAdapter
        blueAdapter.setOnItemClickListener { _, _, position ->
            val item = blueAdapter.getItem(position)
            fragmentActivity.jumpUserInfoActivity(item.uid, item.isHideUser)
        }
        blueAdapter.setList(roomFightEndIM?.blueTeamFightMembers ?: listOf())
        gpEmptyBlue?.visibility = if (roomFightEndIM?.blueTeamFightMembers.isNullOrEmpty()
        ) View.VISIBLE else View.GONE
    }
}
