/*
 * Provides the leave button over a live room and chooses how leaving works from the anchor and the
 * host activity. newInstance stores the Anchor. When an anchor is present a click leaves the room;
 * when it is absent, a LivePushActivity host is asked to confirm turning the live off.
 * initVariables reads the anchor and subscribes to two LiveData streams of the shared
 * LiveViewModel that keep mLiveEntryData current; getLiveId falls back on that value. ButterKnife
 * binds the button in initViews and unbinds it in onDestroyView.
 */
package os.imlive.main.ui.live.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import os.imlive.main.R;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.Live;
import os.imlive.main.data.model.LiveEntryData;
import os.imlive.main.data.model.LiveOnData;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.activity.LivePlayActivity;
import os.imlive.main.ui.live.activity.LivePushActivity;
import os.imlive.main.vm.LiveViewModel;

/**
 * 直播功能
 */
public class LiveClearFragment extends BaseFragment {

    private static final String FIELD_ANCHOR = "anchor";

    private FragmentActivity mHost;
    private LiveViewModel mLiveViewModel;
    private Anchor mAnchor;
    /**
     * Both LiveData observers below write this field, so it holds whichever entry data arrived
     * last.
     */
    private LiveEntryData mLiveEntryData;

    private Unbinder mUnbinder;
    @BindView(R.id.leave_iv)
    AppCompatImageView mLeaveIv;

    /**
     * 需要传递的对象
     */
    public static LiveClearFragment newInstance(Anchor anchor) {
        Bundle args = new Bundle();
        args.putParcelable(FIELD_ANCHOR, anchor);
        LiveClearFragment fragment = new LiveClearFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_live_clear;
    }

    @Override
    public void loadData() {
    }


    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        mHost = getActivity();
        // Expects the arguments set by newInstance, and the anchor read from them may itself be
        // null.
        mAnchor = getArguments().getParcelable(FIELD_ANCHOR);

        mLiveViewModel = new ViewModelProvider(mHost)
                .get(LiveViewModel.class);

        // The live-on payload carries its own entry data, which replaces any earlier value.
        mLiveViewModel.getLiveOnLiveData().observe(this, (LiveOnData data) -> {
            mLiveEntryData = data.getEntryData();
        });
        mLiveViewModel.getLiveEntryLiveData().observe(this, data -> {
            mLiveEntryData = data;
        });
    }


    @Override
    public void initViews(View view) {
        mUnbinder = ButterKnife.bind(this, view);
    }

    @OnClick({R.id.leave_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leave_iv:
                // With an anchor the button leaves the room. Without one it acts only inside a
                // LivePushActivity, passing true for both flags of its confirmation dialog; in any
                // other host the click does nothing.
                if (mAnchor != null) {
                    leaveLive();
                } else {
                    if (getActivity() != null && getActivity() instanceof LivePushActivity) {
                        LivePushActivity activity = (LivePushActivity) getActivity();
                        activity.showLiveOffConfirmDialog(true, true);
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Takes the Live from the anchor when there is one, otherwise from the latest entry data. It
     * returns 0 when neither gives a Live, for example when there is no anchor and no entry data
     * has arrived yet.
     */
    private long getLiveId() {
        Live live = null;
        if (mAnchor == null) {
            if (mLiveEntryData != null) {
                live = mLiveEntryData.getLiveFull().getLive();
            }
        } else {
            live = mAnchor.getLive();
        }
        long liveId = 0;
        if (live != null) {
            liveId = live.getLiveId();
        }

        return liveId;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded because initViews may not have run before the view is destroyed.
        if(mUnbinder != null){
            mUnbinder.unbind();
        }

    }

    private void leaveLive() {
        // A LivePlayActivity host handles leaving itself. Any other host gets exitLive with the id
        // from getLiveId and is then finished, so 0 is sent when no Live was found.
        if (getActivity() != null && getActivity() instanceof LivePlayActivity) {
            LivePlayActivity activity = (LivePlayActivity) getActivity();
            activity.exitLiveOperation();
        } else {
            mLiveViewModel.exitLive(getLiveId());
            getActivity().finish();
        }
    }

    public void setLeaveIvVisible(boolean visible) {
        // mLeaveIv is null after onDestroyView unbinds it, so later calls, such as those from a
        // ViewPager listener, are ignored.
        if (mLeaveIv != null) {
            mLeaveIv.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
