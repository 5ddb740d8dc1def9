/*
 * Keeps one shared bottom-sheet dialog helper for listing reward records. initView must run before
 * show or getAdapter, because it creates the adapter both rely on. Each call to initView replaces
 * that adapter, so the instance always points at the list from the latest call.
 */
package os.imlive.main.ui.home.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import os.imlive.framework.view.DialogView;
import os.imlive.main.R;
import os.imlive.main.data.model.WonderfulDynamicModel;
import os.imlive.main.ui.home.adapter.RewardRecordAdapter;

public class RewardDialog {

    private RewardRecordAdapter rewardRecordAdapter;

    /**
     * The holder class is loaded on the first getInstance call, which creates the single instance
     * lazily; the JVM's class initialisation makes this thread-safe.
     */
    private static class Holder {
        private static final RewardDialog INSTANCE = new RewardDialog();
    }

    private RewardDialog() {
    }

    public static RewardDialog getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Builds a new DialogView on every call, which can be dismissed by tapping outside or pressing
     * back.
     */
    public DialogView initView(Context context, List<WonderfulDynamicModel.RewardRecordListBean> rewardRecordList) {
        DialogView dialogView = new DialogView(context, R.layout.me_layout_reward_record, R.style.AppBaseDialogBooth, Gravity.BOTTOM);
        final RecyclerView recyclerView = dialogView.getView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        rewardRecordAdapter = new RewardRecordAdapter(rewardRecordList);
        recyclerView.setAdapter(rewardRecordAdapter);
        final RewardRecordAdapter adapter = rewardRecordAdapter;
        dialogView.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (recyclerView.getAdapter() == null) {
                    recyclerView.setAdapter(adapter);
                }
            }
        });
        dialogView.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                recyclerView.setAdapter(null);
            }
        });
        dialogView.setCanceledOnTouchOutside(true);
        dialogView.setCancelable(true);
        return dialogView;
    }

    public void show(DialogView dialogView) {
        if (dialogView != null) {
            // Refreshes before showing so that records added to the adapter's data since initView
            // are displayed; this relies on initView having run first.
            rewardRecordAdapter.notifyDataSetChanged();
            if (!dialogView.isShowing()) {
                dialogView.show();
            }
        }
    }

    public void hide(DialogView dialogView) {
        if (dialogView != null) {
            if (dialogView.isShowing()) {
                dialogView.dismiss();
            }
        }
    }

    /**
     * Returns null until initView has run; after that, it returns the adapter from the most recent
     * call.
     */
    public RewardRecordAdapter getAdapter() {
        return rewardRecordAdapter;
    }

}
