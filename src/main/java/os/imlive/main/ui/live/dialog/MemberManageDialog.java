/*
 * A bottom-anchored dialog fragment that offers four member-management entries for one anchor.
 * Each tap opens another list dialog as a child fragment for the same anchorUid. onCreateDialog
 * inflates the layout, binds the clicks through ButterKnife and sizes the window. onDestroyView
 * releases that binding. anchorUid is kept in the arguments by the constructor, read back in
 * onCreate (so it survives recreation) and passed unchanged to every list dialog's newInstance.
 */
package os.imlive.main.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import os.imlive.main.R;
import os.imlive.main.util.CommonUtils;
import os.imlive.main.util.DensityUtil;

/*房间管理成员
 */

public class MemberManageDialog extends AppCompatDialogFragment{

    private Unbinder mUnbinder;
    private long anchorUid;

    public MemberManageDialog() {
    }

    public MemberManageDialog(long anchorUid) {
        this.anchorUid = anchorUid;
        Bundle bundle = new Bundle();
        bundle.putLong("anchorUid", anchorUid);
        setArguments(bundle);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            anchorUid = arguments.getLong("anchorUid");
        }
    }
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_member_manage, null);
        // Binding happens right after inflation, so the taps are wired before the dialog is shown;
        // the Unbinder is kept for onDestroyView.
        mUnbinder = ButterKnife.bind(this,view);
       Dialog dialog = new Dialog(getContext(), R.style.BottomNoMaskDialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window mWindow = dialog.getWindow();
        // The height comes from the screen width, not the height: width / 0.9, so a 1080 px wide
        // screen gives a 1200 px tall window after the int cast.
        mWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) (DensityUtil.getScreenWidth() / 0.9));
        mWindow.setGravity(Gravity.BOTTOM);
        // A dim amount of zero leaves the content behind the sheet at full brightness.
        mWindow.setDimAmount(0f);
        initView();
        return dialog;
    }

    private void initView() {

    }

   @Override
    public void onDestroyView() {
        super.onDestroyView();
       // mUnbinder stays null if onCreateDialog never ran, so unbind is skipped then.
       if (mUnbinder != null) {
           mUnbinder.unbind();
       }
    }

    @OnClick({R.id.tv_admin, R.id.tv_black, R.id.tv_kicking,R.id.tv_prohibit_talk })
    public void onViewClick(View view){
        // Rapid repeat taps, as judged by CommonUtils.isMultipleClicks, return early; this adds to
        // the binding's own debounce.
        if(CommonUtils.isMultipleClicks()){
            return;
        }
        // The annotation lists R2 ids for the binding, but this switch compares R ids. A view
        // added to one list must also be added to the other, or its tap is bound but falls to
        // default.
        switch (view.getId()){
            case R.id.tv_admin:/**房间管理员列表*/
                showLiveAdminListDialog();
                break;
            case R.id.tv_black:/**主播黑名单成员列表*/
                showLiveAnchorBlackListDialog();
                break;
            case R.id.tv_prohibit_talk:/**主播永久禁言成员列表*/
                showLiveAnchorForbidTalkListDialog();
                break;
            case R.id.tv_kicking:/**主播剔除成员列表*/
                showLiveAnchorKickingListDialog();
                break;
                default:
                    break;
        }
    }

    private void showLiveAdminListDialog() {
        // showNow commits the child dialog at once rather than queueing it; the empty tag means it
        // cannot be found later by tag.
        LiveAnchorAdminListDialog.newInstance(anchorUid).showNow(getChildFragmentManager(),"");
    }

    private void showLiveAnchorBlackListDialog() {
        LiveAnchorBlackListDialog.newInstance(anchorUid).showNow(getChildFragmentManager(),"");
    }

    private void showLiveAnchorForbidTalkListDialog() {
        LiveAnchorForbidTalkListDialog.newInstance(anchorUid).showNow(getChildFragmentManager(),"");
    }

    private void showLiveAnchorKickingListDialog() {
        LiveAnchorKickingListDialog.newInstance(anchorUid).showNow(getChildFragmentManager(),"");
    }

    public interface MemberManageListener {

    }
}
