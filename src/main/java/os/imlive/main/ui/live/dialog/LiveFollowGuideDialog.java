/*
 * Shows a small, non-dimmed card at the bottom end of the window with a host's avatar and name and
 * a follow button. The factory stores the avatar and name in the arguments, onCreate reads them
 * back into fields, and onCreateDialog inflates the layout, binds the views and fills them. A
 * follow click goes to the FollowListener set from outside. onDestroyView unbinds the views and
 * drops the listener, so a caller must set the listener again for each new view.
 */
package os.imlive.main.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import os.imlive.framework.utils.DeviceUtil;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.loader.ImageLoader;

public class LiveFollowGuideDialog extends AppCompatDialogFragment {

    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.head_img)
    AppCompatImageView headImg;
    @BindView(R.id.content_view)
    LinearLayoutCompat contentView;

    /**
     * Holds the ButterKnife binding made in onCreateDialog; it is released in onDestroyView.
     */
    private Unbinder mUnbinder;

    private String head, name;
    private FollowListener followListener;

    /**
     * Passing values through the arguments Bundle instead of setters lets them survive the
     * fragment being recreated; onCreate reads them under the same "head" and "name" keys.
     */
    public static LiveFollowGuideDialog newInstance(String head, String name) {
        Bundle args = new Bundle();
        args.putString("head", head);
        args.putString("name", name);
        LiveFollowGuideDialog fragment = new LiveFollowGuideDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A key that is absent gives "" here. If there are no arguments at all, both fields
            // stay null.
            this.head = bundle.getString("head","");
            this.name = bundle.getString("name","");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Binding has to come right after inflation, because the name, avatar and background code
        // below uses the bound fields.
        View view = View.inflate(requireContext(), R.layout.dialog_live_follow_guide, null);
        mUnbinder = ButterKnife.bind(this, view);

        Dialog dialog = new Dialog(requireContext(), R.style.Dialog_GuardList);
        dialog.setContentView(view);

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();

        // On tablets the card takes a fixed width from a dimension resource. On phones it spans
        // the full width.
        if(DeviceUtil.isTablet(requireContext())){
            window.setLayout(requireContext().getResources().getDimensionPixelSize(R.dimen.guard_list_width), WindowManager.LayoutParams.WRAP_CONTENT);
        }else{
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // It is anchored to the bottom-right corner (bottom-end) with no dimming, so the content
        // behind it stays fully visible.
        window.setGravity(Gravity.BOTTOM | Gravity.END);
        window.setDimAmount(0);

        // On tablets, right and bottom padding keep the card away from the screen edges. Phones
        // get zero padding so the card sits flush.
        if(DeviceUtil.isTablet(requireContext())){

            int padding = requireContext().getResources().getDimensionPixelSize(R.dimen.live_follow_guide_padding);
            window.getDecorView().setPadding(0, 0, padding, padding);
        }else{
            window.getDecorView().setPadding(0, 0, 0, 0);
        }

        // The null guard covers the case where no arguments were supplied, since name then stays
        // null.
        nameTv.setText(this.name == null ? "" : this.name);
        ImageLoader.loadCircle(FloatingApplication.getInstance(), head, headImg, R.drawable.ic_image_loader_load_circle_black_white);


        if(DeviceUtil.isTablet(requireContext())){
            contentView.setBackgroundResource(R.drawable.ic_audience_list_parent);
        }


        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // The listener is dropped with the view, so a follow click on a later view does nothing
        // until setFollowListener is called again.
        this.followListener = null;
    }

    @OnClick({R.id.follow_tv})
    public void onViewClicked(View view) {
        // A follow click only notifies the listener and leaves the dialog open, so the listener
        // decides whether to dismiss it.
        if (view.getId() == R.id.follow_tv) {
            if(this.followListener != null){
                this.followListener.follow();
            }
        }
    }

    public interface FollowListener {
        void follow();
    }

    public void setFollowListener(FollowListener followListener) {
        this.followListener = followListener;
    }
}
