/*
 * Shows a bottom grid of face effects and tells a listener which effect to apply or remove. The
 * constructor inflates the layout, finds the preselected item from the current effect id, binds
 * the views and sets up the adapter. judgeShow must then be called to attach the content, size the
 * window and show it. Tapping an item already on disk applies or clears it at once. Tapping one
 * not yet on disk starts a download, and the download applies the effect only if that item is
 * still selected. Both paths share selectPosition, where -1 means nothing is selected.
 */
package os.imlive.main.ui.live.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import os.imlive.main.R;

import os.imlive.main.data.model.FaceEffectListInfo;
import os.imlive.main.loader.ResourceLoader;
import os.imlive.main.loader.VideoDownLoader;
import os.imlive.main.ui.live.adapter.FaceEffectAdapter;
import os.imlive.main.util.DensityUtil;

public class FaceEffectDialog extends Dialog {

    private FragmentActivity context;
    private OnSelectEffectListener listener;
    public View view;

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private FaceEffectAdapter mAdapter;
    private List<FaceEffectListInfo.FaceEffectInfo> data;
    private int selectPosition;

    public FaceEffectDialog(@NonNull FragmentActivity context, List<FaceEffectListInfo.FaceEffectInfo> data, String effectId) {
        super(context, R.style.Dialog_CooperateRuleWebView);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_face_effect, null);
        this.context = context;
        this.data = data;
        // Worked out before initView, because initView hands the value to the adapter.
        selectPosition = getSelectPosition(effectId);
        // Binding must come before initView, which uses rvList.
        ButterKnife.bind(this, view);
        initView();
    }

    /**
     * Returns the index of the first item whose effect url equals effectId. It returns -1 when
     * data is null, the id is empty or nothing matches, so the current effect is identified by its
     * url.
     */
    private int getSelectPosition(String effectId) {
        if (data != null && !TextUtils.isEmpty(effectId)) {
            for (FaceEffectListInfo.FaceEffectInfo info : data) {
                if (info.getEffectUrl().equals(effectId)) return data.indexOf(info);
            }
        }
        return -1;
    }

    private void initView() {
        // Each of the three grid columns gets a third of the screen width; for example, 1080 px
        // gives 360 px per cell.
        int with = DensityUtil.getScreenWidth()/3;
        mAdapter = new FaceEffectAdapter(context, with);
        rvList.setLayoutManager(new GridLayoutManager(context, 3));
        mAdapter.setSelectPosition(selectPosition);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            FaceEffectListInfo.FaceEffectInfo listInfo = data.get(position);
            if (listInfo.isDown()) {
                // Tapping the selected downloaded item again deselects it and closes the effect.
                if (selectPosition == position) {
                    selectPosition = -1;
                    if (listener != null) {
                        listener.closeEffect();
                    }
                } else {
                    selectPosition = position;
                    if (listener != null) {
                        listener.addEffect(listInfo.getEffectUrl());
                    }
                }
            } else {
                // A second tap on an item that is not downloaded only clears the selection. When
                // its download finishes, the effect is not applied, because selectPosition no
                // longer matches.
                if (selectPosition == position) {
                    selectPosition = -1;
                } else {
                    selectPosition = position;
                    // Marks the item as loading; the success and failure callbacks clear it again.
                    listInfo.setLoad(true);
                    setDownEffect(listInfo.getEffectUrl(), position);
                }
            }
            mAdapter.setSelectPosition(selectPosition);
            mAdapter.notifyDataSetChanged();
        });
        rvList.setAdapter(mAdapter);
        // Each item's down flag is refreshed from the file system and its load flag is reset, so
        // reopening shows files downloaded earlier. A null list is replaced with an empty one so
        // later code can use data without null checks.
        if (data == null) {
            data = new ArrayList<>();
        } else {
            for (FaceEffectListInfo.FaceEffectInfo listInfo : data) {
                listInfo.setDown(isDownEffect(listInfo.getEffectUrl()));
                listInfo.setLoad(false);
            }
        }
        mAdapter.setNewInstance(data);
    }

    /**
     * True only when ResourceLoader gives a non-empty path for the url and a file exists there.
     */
    public boolean isDownEffect(String url) {
        String fileDir = ResourceLoader.getVideoFilePath(url);
        if (!TextUtils.isEmpty(fileDir)) {
            return new File(fileDir).exists();
        }
        return false;
    }

    public void judgeShow() {
        // Returns without showing when the view or context is missing.
        if (view == null || context == null) return;
        Window w = getWindow();
        if (w != null) {
            w.setContentView(view);
            int with = DensityUtil.getScreenWidth();
            int re = with / 3;
            int res = DensityUtil.dp2px2(40);
            // Height fits two rows of width/3 plus 40 dp; for example, a 1080 px width gives 720
            // px plus 40 dp in px.
            int h = re * 2 + res;
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, h);
            WindowManager.LayoutParams lp = w.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.Anim_CooperateRuleWebView;
            w.getDecorView().setPadding(0, 0, 0, 0);
            w.setAttributes(lp);
            show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Downloads only when the url has no existing file. When the file already exists, it returns
     * without notifying the listener.
     */
    public void setDownEffect(String url, int position) {
        String fileDir = ResourceLoader.getVideoFilePath(url);
        if (!TextUtils.isEmpty(fileDir)) {
            if (new File(fileDir).exists()) {
                return;
            } else {
                downEffect(url, position);
            }
        } else {
            downEffect(url, position);
        }
    }

    private void downEffect(String url, int position) {
        VideoDownLoader.getInstance().downloadString(url, new VideoDownLoader.OnDownloadListener() {
            @Override
            public void onDownloading(int progress) {

            }

            @Override
            public void onDownloadSuccess(String path) {
                // Nothing is updated if rvList is null when the download finishes.
                if (rvList == null) return;
                // Posting to the view with zero delay runs the update on the view's UI thread.
                rvList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The effect is applied only if this item is still selected. Otherwise the
                        // item is just marked as downloaded.
                        if (selectPosition == position && listener != null) {
                            listener.addEffect(url);
                        }
                        // The size check skips a position that lies beyond the current list.
                        if (data != null && data.size() > position) {
                            FaceEffectListInfo.FaceEffectInfo listInfo = data.get(position);
                            listInfo.setDown(true);
                            listInfo.setLoad(false);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }, 0);
            }

            @Override
            public void onDownloadFailed() {
                if (rvList == null) return;
                rvList.post(() -> {
                    // Clears the selection and loading state so the item can be tapped again.
                    if (selectPosition == position) {
                        selectPosition = -1;
                        mAdapter.setSelectPosition(selectPosition);
                    }
                    if (data != null && data.size() > position) {
                        data.get(position).setLoad(false);
                    }
                    mAdapter.notifyDataSetChanged();
                });
            }
        });
    }

    public void setOnSelectEffectListener(OnSelectEffectListener listener) {
        this.listener = listener;
    }

    public interface OnSelectEffectListener {
        void closeEffect();

        void addEffect(String url);
    }
}
