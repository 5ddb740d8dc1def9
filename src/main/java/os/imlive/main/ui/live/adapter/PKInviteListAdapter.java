/*
 * Binds each PKInviteList entry to an item_pk_invite_list row: the user's nickname, circular
 * avatar, gender icon, optional horizontal label strip, a state button, and win, tie and lose
 * counts. The state button's enabled flag and text color follow the item's state text. A tap hands
 * a PKInviteEvent holding the item and the row's adapter position to EventBus.c().l, then switches
 * the row to the grey "等待回应" look on its own.
 */
package os.imlive.main.ui.live.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.Gender;
import os.imlive.main.data.model.LabelInfo;
import os.imlive.main.data.model.PKInviteList;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.event.PKInviteEvent;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.ui.me.info.adapter.LabelInfoAdapter;

public class PKInviteListAdapter extends BaseQuickAdapter<PKInviteList, BaseViewHolder> {
    /**
     * Used to build each row's LabelInfoAdapter and LinearLayoutManager; the avatar loader and
     * colors use FloatingApplication instead.
     */
    private Context mContext;
    private int tabIndex;

    public PKInviteListAdapter(Context context, int tabIndex) {
        super(R.layout.item_pk_invite_list);
        this.mContext = context;
        this.tabIndex = tabIndex;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, PKInviteList item) {

        UserManager.getInstance().getUser();
        UserBase inviteUser = item.getUser();
        // With no user, only the win, tie and lose counts are set, so a recycled row keeps its
        // previous nickname, avatar, labels and state.
        if (inviteUser != null) {
            helper.setText(R.id.tv_nick, inviteUser.getName())   //设置昵称
            ;
            //加载头像
            ImageLoader.loadCircle(FloatingApplication.getInstance(),
                    inviteUser.getAvatar(), (ImageView) helper.getView(R.id.iv_head), R.drawable.ic_user_head_default);
            //设置性别
            helper.setImageResource(R.id.iv_gender, inviteUser.getGender().equals(Gender.female.name())
                    ? R.drawable.ic_gender_female : R.drawable.ic_gender_male);

            // A new LabelInfoAdapter and horizontal layout manager are built on every bind; a null
            // or empty label list leaves the strip as it was.
            if(inviteUser.getListLabel()!=null&&inviteUser.getListLabel().size()>0) {
                RecyclerView recyclerView = helper.getView(R.id.rv_labels);
                BaseQuickAdapter<LabelInfo, BaseViewHolder> mLabelInfoAdapter
                        = new LabelInfoAdapter(mContext);
                mLabelInfoAdapter.addData(inviteUser.getListLabel());
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setAdapter(mLabelInfoAdapter);
            }
            String stateDesc = item.getStateDesc();
            helper.setText(R.id.tv_state, stateDesc);
            // "等待邀请" and "发起PK" enable the button with white text, and "等待回应" disables it in grey;
            // any other text leaves both as last set.
            if ("等待邀请".equals(stateDesc) || "发起PK".equals(stateDesc)) {
                helper.setEnabled(R.id.tv_state, true);
                helper.setTextColor(R.id.tv_state, FloatingApplication.getInstance().getResources().getColor(R.color.white));
            }else if("等待回应".equals(stateDesc)){
                helper.setEnabled(R.id.tv_state, false);
                helper.setTextColor(R.id.tv_state, FloatingApplication.getInstance().getResources().getColor(R.color.color_C2C2C2));
            }
            // The listener is replaced on each bind and captures this bind's item, which it never
            // changes, so a later rebind shows getStateDesc() again.
            helper.getView(R.id.tv_state).setOnClickListener(v -> {
                // The position is read at tap time, so it reflects changes since the bind and is
                // RecyclerView.NO_POSITION (-1) if the row is no longer bound.
                EventBus.getDefault().post(new PKInviteEvent(item,helper.getAdapterPosition()));
                helper.setEnabled(R.id.tv_state, false);
                helper.setTextColor(R.id.tv_state, FloatingApplication.getInstance().getResources().getColor(R.color.color_C2C2C2));
                helper.setText(R.id.tv_state, "等待回应");
            });
        }
        helper.setText(R.id.win_tv, item.getWins()).setText(R.id.tie_tv, item.getTie()).setText(R.id.lose_tv, item.getLose());
    }
}
