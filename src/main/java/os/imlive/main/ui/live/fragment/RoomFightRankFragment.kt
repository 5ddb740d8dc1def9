/*
 * Shows the gift sender ranking from a finished room fight in a single list, reading
 * sendRankMembers from the RoomFightEndIM that newInstance stores in the arguments. onCreate
 * caches the host activity, onCreateView inflates the layout, and onViewCreated fills the list.
 * Tapping a row opens a user info dialog rather than a separate screen.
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
import os.imlive.main.kt.showUserInfoDialog
import os.imlive.main.ui.live.adapter.RoomFightRankAdapter

class RoomFightRankFragment: Fragment() {

    private var fragmentActivity: FragmentActivity?=null

    private val rvRank: RecyclerView? by lazy { view?.findViewById(R.id.rv_rank) }
    private val gpEmptyRank: Group? by lazy { view?.findViewById(R.id.gp_empty_rank) }

    /**
     * Uses the same "roomFightEndIM" key that newInstance writes. If the key differs on either
     * side, this is null and the list stays empty.
     */
    private val roomFightEndIM: RoomFightEndIM? by lazy {
        arguments?.getParcelable<RoomFightEndIM>("roomFightEndIM")
    }

    companion object{
        fun newInstance(im: RoomFightEndIM?): RoomFightRankFragment {
            val fragment = RoomFightRankFragment()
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
        return inflater.inflate(R.layout.fragment_room_fight_gift_rank, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViewData()
    }

    /**
     * 初始化View
     */
    private fun initViewData() {
        // Built with the activity cached in onCreate, and laid out vertically in normal order.
        rvRank?.layoutManager = LinearLayoutManager(fragmentActivity, RecyclerView.VERTICAL, false)
        val adapter = RoomFightRankAdapter(R.layout.item_room_fight_gift_rank)
        rvRank?.adapter = adapter
        // Hands showUserInfoDialog the tapped row's uid, isHideUser, head and name, looked up by
        // adapter position.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            fragmentActivity.showUserInfoDialog(
                item.uid,
                item.isHideUser,
                item.head,
                item.name
            )
        }
        // A null payload or null list falls back to an empty list. The same null-or-empty test
        // then sets the empty group to VISIBLE, and otherwise to GONE.
        adapter.setList(roomFightEndIM?.sendRankMembers ?: listOf())
        gpEmptyRank?.visibility = if (roomFightEndIM?.sendRankMembers.isNullOrEmpty()
        ) View.VISIBLE else View.GONE
    }
}
