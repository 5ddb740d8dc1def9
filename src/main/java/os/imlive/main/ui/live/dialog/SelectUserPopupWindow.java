/*
 * A popup for the gift panel that lists gift recipients from the list it is given, with a fixed
 * width of 146dp. When that list is empty it shows a placeholder text. Item taps go to the
 * supplied OnItemClickListener, and taps on the always-visible send row go to listenerMore. Its
 * height is capped at 226dp by a listener that runs once after the first layout. The caller keeps
 * the list; after changing it, the caller calls notifyList to redraw the rows.
 */
package os.imlive.main.ui.live.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

import os.imlive.main.R;
import os.imlive.main.data.http.param.GiftUser;
import os.imlive.main.ui.live.adapter.SendUserGiftAdapter;
import os.imlive.main.util.DensityUtil;

//显示在礼物面板的 popupWindow
public class SelectUserPopupWindow extends PopupWindow {

    private SendUserGiftAdapter mAdapter;
    private RecyclerView mRv;
    private TextView mEmpty;
    private List<GiftUser> mData;

    public SelectUserPopupWindow(Context context, List<GiftUser> data, OnItemClickListener listener,
                                 View.OnClickListener listenerMore) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.am_item_user_select, null, false);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(DensityUtil.dp2px(146));
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.im_gift_user_list_pop_bg));
        RecyclerView rv = view.findViewById(R.id.rv_select_pop_user);
        TextView empty = view.findViewById(R.id.tv_pop_empty);
        RelativeLayout rlSendGift = view.findViewById(R.id.rl_send_gift);
        LinearLayout llContent = view.findViewById(R.id.ll_content);
        mRv = rv;
        mEmpty = empty;
        mData = data;
        // Visibility is decided from the list size at construction and again in notifyList: an
        // empty list shows the placeholder and hides the RecyclerView.
        empty.setVisibility((data.size() > 0) ? View.GONE:View.VISIBLE);
        rv.setVisibility((data.size() > 0)?View.VISIBLE:View.GONE);
        rlSendGift.setVisibility(View.VISIBLE);

        mAdapter = new SendUserGiftAdapter(data);
        mAdapter.setOnItemClickListener(listener);
        // This runs once, after the first layout pass. If the inflated view is taller than 226dp,
        // llContent is fixed at 226dp so the rows scroll inside it; otherwise the height is left
        // to wrap its content. The cast requires llContent's parent to be a FrameLayout.
        llContent.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (view.getMeasuredHeight() > DensityUtil.dp2px(226)) {
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) llContent.getLayoutParams();
                            layoutParams.height = DensityUtil.dp2px(226);
                            llContent.setLayoutParams(layoutParams);
                        }
                        // The listener removes itself so the height check runs only once, not on
                        // every later layout pass.
                        llContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
        );
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        rv.setAdapter(mAdapter);
        rv.setLayoutManager(mLayoutManager);
        // Together with the background set above, these let a touch outside the popup or the back
        // key dismiss it.
        setOutsideTouchable(true);
        setFocusable(true);
        setContentView(view);
        rlSendGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listenerMore.onClick(v);
            }
        });
    }

    /**
     * Redraws the rows from the list passed to the constructor, after the caller has changed it.
     */
    public void notifyList() {
        if (mAdapter != null){
            mEmpty.setVisibility((mData.size() > 0) ? View.GONE:View.VISIBLE);
            mRv.setVisibility((mData.size() > 0)?View.VISIBLE:View.GONE);
            mAdapter.notifyDataSetChanged();
        }
    }

}
