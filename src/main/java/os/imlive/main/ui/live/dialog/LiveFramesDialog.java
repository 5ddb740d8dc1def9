/*
 * Bottom sheet that lists face-frame resources in a horizontal RecyclerView. The list arrives as a
 * parcelable argument and is read in onCreate. onCreateDialog binds the views and builds the
 * adapter. Picking an item saves the chosen background URLs under per-user preference keys, tells
 * the OnItemSelectListener, and marks the item in the adapter.
 */
package os.imlive.main.ui.live.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.R;
import os.imlive.main.data.model.CuteFaceResourceList;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.ui.live.adapter.LiveFramesAdapter;
import os.imlive.main.ui.widget.dialog.BaseDialog;

/**
 * 脸框
 */
public class LiveFramesDialog extends BaseDialog {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    private Unbinder mUnbinder;
    /**
     * Taken from getActivity() in onCreate. The inflation, dialog, adapter and preference calls
     * all depend on it being set first.
     */
    private FragmentActivity fragmentActivity;
    /**
     * The same list is given to the adapter and indexed by position in the click handler, so the
     * two line up by index.
     */
    private List<CuteFaceResourceList> list;
    OnItemSelectListener listener;

    public interface OnItemSelectListener {
        void onSelect(String url, List<String> urlList);
    }

    private void initRecyclerView() {
        // The current user's uid is read once here. It is used for the adapter and for the
        // preference keys written on every click.
        final long uid = UserManager.getInstance().getMyUid();
        LiveFramesAdapter adapter = new LiveFramesAdapter(fragmentActivity, uid);
        mRvList.setAdapter(adapter);
        mRvList.setLayoutManager(new LinearLayoutManager(fragmentActivity, RecyclerView.HORIZONTAL, false));
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            String url = "", urlPre = "";
            List<String> urlList = null;
            // An item with an empty name or the name "视频画面" counts as "no frame". Both URLs are
            // saved as "" and urlList stays null.
            if (TextUtils.isEmpty(list.get(position).getName()) || "视频画面".equals(list.get(position).getName())) {
                url = "";
                urlPre = "";
            } else {
                url = list.get(position).getLiveResourceUrl();
                urlPre = list.get(position).getRealLiveResourceUrl();
                urlList = list.get(position).getSplitUrlList();
            }
            // The keys end with the uid. For uid 42 the keys are "liveBackgroundUrl42" and
            // "preview_liveBackgroundUrl42", so each account keeps its own choice.
            AppConfigSharedPreferences.setAppInfoString(fragmentActivity, "liveBackgroundUrl" + uid, url);
            AppConfigSharedPreferences.setAppInfoString(fragmentActivity, "preview_liveBackgroundUrl" + uid, urlPre);
            if (listener != null) {
                listener.onSelect(url, urlList);
            }
            // The adapter's selection is updated after the preferences are written and the
            // listener is called.
            adapter.click(position);
        });
        adapter.setList(list);
    }

    /**
     * The list is stored in the arguments so it is still there if the fragment is recreated.
     */
    public static LiveFramesDialog newInstance(ArrayList<CuteFaceResourceList> list) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("list", list);
        LiveFramesDialog fragment = new LiveFramesDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentActivity = getActivity();
        Bundle arguments = getArguments();
        if (arguments != null) {
            list = arguments.getParcelableArrayList("list");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        View view = View.inflate(fragmentActivity, R.layout.dialog_live_frames, null);
        mUnbinder = ButterKnife.bind(this, view);

        Dialog dialog = new Dialog(fragmentActivity, R.style.Dialog_GuardList);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setDimAmount(0);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.BOTTOM;
        wl.windowAnimations = R.style.Anim_CooperateRuleWebView;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.getDecorView().setBackgroundColor(Color.WHITE);
        window.getDecorView().setBackground(fragmentActivity.getResources().getDrawable(R.drawable.ic_live_frames_window));

        // This runs only after binding, because it uses mRvList.
        initRecyclerView();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    public void setListener(OnItemSelectListener listener) {
        this.listener = listener;
    }
}
