/*
 * Renders the PK history list. Each row shows the match time, the opponent's name and circular
 * avatar, and a result label colored by outcome. The result compares the logged-in user's uid with
 * the recorded winner uid. With no logged-in user, the label is not set and keeps whatever the
 * recycled row last showed.
 */
package os.imlive.main.ui.live.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.PKHistroy;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.loader.ImageLoader;

public class PKHistroyListAdapter extends BaseQuickAdapter<PKHistroy, BaseViewHolder> {
    private Context mContext;
    public PKHistroyListAdapter(Context context) {
        super(R.layout.item_pk_histroy_list);
        mContext = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, PKHistroy item) {
        helper.setText(R.id.tv_time, item.getPkTime());
        UserBase base = item.getMatch();
        // Without opponent data, the name and avatar are left as they were last bound.
        if(base != null){
            helper.setText(R.id.tv_name, base.getName());
            ImageLoader.loadCircle(FloatingApplication.getInstance(), base.getAvatar(),
                    (ImageView) helper.getView(2131298204), Integer.valueOf(R.drawable.ic_image_loader_load_circle_black_white));
        }

        User user = UserManager.getInstance().getUser();
        if(user != null){
            // The user's own uid as winner shows victory (胜利), winner uid 0 shows a draw (平局), and
            // any other winner uid shows a loss (失败). Each outcome has its own color resource.
            // Example: for user 42, winUid 42 wins, 0 draws and 17 loses.
            if(user.getUid() == item.getWinUid()){
                helper.setText(R.id.tv_result, "胜利");
                helper.setTextColor(R.id.tv_result,FloatingApplication.getInstance().getResources().getColor(R.color.color_pk_histroy_list_3));
            }else{
                if(item.getWinUid() == 0){
                    helper.setText(R.id.tv_result, "平局");
                    helper.setTextColor(R.id.tv_result,FloatingApplication.getInstance().getResources().getColor(R.color.color_pk_histroy_list_2));
                }else{
                    helper.setText(R.id.tv_result, "失败");
                    helper.setTextColor(R.id.tv_result,FloatingApplication.getInstance().getResources().getColor(R.color.color_pk_histroy_list));
                }
            }

        }
    }
}
