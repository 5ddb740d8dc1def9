/*
 * Shows the signed-in user's own profile page: avatar, nickname and ID numbers, fan, follow,
 * visitor and friend counts, coin and diamond balances, label icons, a VIP badge and a menu list,
 * and routes taps on them to other screens. initVariables registers on EventBus, creates the view
 * models and starts the identity fetch. initViews sets fonts and adapters, restores the cached H5
 * URL config and privacy settings so the menu shows before any network reply, then applies the
 * skin background and VIP badge. lazyLoad reads the current user from UserManager, and getUserInfo
 * fetches the full profile, which feeds setBaseInfo, setExtInfo and loadList and is written back
 * to UserManager and shared preferences. EventBus subscribers refresh parts of the page on
 * profile, auth, skin, tab double-click and visitor-read events, all sharing the user, userInfo,
 * userBase, identityInfo and realNameInfo fields.
 */
package os.imlive.main.ui.my.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.framework.utils.GlideLoader;
import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.CustomerExtKt;
import os.imlive.main.data.http.UrlConfig;
import os.imlive.main.data.model.AuspiciousConfig;
import os.imlive.main.data.model.FunctionH5UrlInfo;
import os.imlive.main.data.model.IdentityInfo;
import os.imlive.main.data.model.LabelInfo;
import os.imlive.main.data.model.MyListDate;
import os.imlive.main.data.model.RankConfigBean;
import os.imlive.main.data.model.RealNameInfo;
import os.imlive.main.data.model.UidSkin;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.UserInfo;
import os.imlive.main.data.model.UserPrivacy;
import os.imlive.main.data.model.event.AuthInfoEvent;
import os.imlive.main.data.model.event.CommonEvent;
import os.imlive.main.data.model.event.EventType;
import os.imlive.main.data.model.event.MsgAllReadEvent;
import os.imlive.main.data.model.event.MsgTypeEvent;
import os.imlive.main.data.model.event.MsgWatchingYouReadEvent;
import os.imlive.main.data.model.event.PersonalProfileEvent;
import os.imlive.main.data.model.event.SkinModuleBgEvent;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.data.repository.KV;
import os.imlive.main.data.repository.UserInfoSharedPreferences;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.kt.ModuleExtKt;
import os.imlive.main.kt.NumberExtKt;
import os.imlive.main.loader.VideoDownLoader;
import os.imlive.main.ui.MyRoomActivity;
import os.imlive.main.ui.NoTitleWebViewActivity;
import os.imlive.main.ui.WebViewActivity;
import os.imlive.main.ui.WebViewWithServiceActivity;
import os.imlive.main.ui.base.LazyFragment;
import os.imlive.main.ui.me.adapter.MyListAdapter;
import os.imlive.main.ui.me.income.activity.MyGlamourTypeActivity;
import os.imlive.main.ui.me.info.activity.FanFollowListActivity;
import os.imlive.main.ui.me.info.activity.MemberManageActivity;
import os.imlive.main.ui.me.info.activity.MyGuardActivity;
import os.imlive.main.ui.me.info.activity.MySkinActivity;
import os.imlive.main.ui.me.info.activity.RecentlyVisitActivity;
import os.imlive.main.ui.me.info.activity.RelationManageActivity;
import os.imlive.main.ui.me.info.activity.UserInfoEditActivity;
import os.imlive.main.ui.me.info.activity.UserVisitActivity;
import os.imlive.main.ui.me.info.activity.VipActivity;
import os.imlive.main.ui.me.setting.activity.AboutActivity;
import os.imlive.main.ui.me.setting.activity.AccountSucceedActivity;
import os.imlive.main.ui.me.setting.activity.BindPhoneActivity;
import os.imlive.main.ui.me.setting.activity.RealNameActivity;
import os.imlive.main.ui.me.setting.activity.SettingActivity;
import os.imlive.main.ui.me.wallet.activity.MyPcoinActivity;
import os.imlive.main.ui.me.wallet.activity.WalletActivity;
import os.imlive.main.ui.msg.activity.ContactsActivity;
import os.imlive.main.ui.rank.activity.CloseRankActivity;
import os.imlive.main.ui.widget.MyItemDecoration;
import os.imlive.main.ui.widget.NobleColorTextView;
import os.imlive.main.ui.widget.PrettyNumberView;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.util.MobAgent;
import os.imlive.main.util.NumberFormater;
import os.imlive.main.util.VipResourceUtils;
import os.imlive.main.vm.AuthModel;
import os.imlive.main.vm.UserViewModel;

/**
 * Acts as the item click listener for the menu adapters, so a single onItemClick handles every
 * menu row by switching on the row's id.
 */
public class MyFragment extends LazyFragment implements OnItemClickListener
{

    @BindView(R.id.imv_search)
    AppCompatImageView imvSearch;
    @BindView(R.id.medal_num_tv)
    ImageView imvBg;
    @BindView(R.id.head_photo)
    CircleImageView mHeadPhoto;
    @BindView(R.id.tv_pcoin)
    TextView tvPcoin;
    @BindView(R.id.tv_diamond)
    TextView tvDiamond;
    @BindView(R.id.iv_vip)
    SimpleDraweeView ivVip;
    @BindView(R.id.nick_name)
    NobleColorTextView mNickName;
    @BindView(R.id.heawear)
    AppCompatImageView mHeawear;

    @BindView(R.id.fans_count)
    AppCompatTextView mFansCount;
    @BindView(R.id.follow_count)
    AppCompatTextView mFollowCount;
    @BindView(R.id.tv_vip_mall)
    AppCompatTextView tvVipMall;

    @BindView(R.id.visitor_count)
    AppCompatTextView mVisitorCount;
    @BindView(R.id.voice_duration_tv)
    AppCompatTextView mFriendCount;
    /**
     * Badge for new visitors: setExtInfo hides it at zero and caps it at "99+", and
     * onMsgWatchingYouReadEvent clears it once the visitors have been read.
     */
    @BindView(R.id.visitor_red_count)
    HTextView mVisitorRedCount;
    @BindView(R.id.aciv_label_rich)
    AppCompatImageView acivLabelRich;
    @BindView(R.id.aciv_label_glamour)
    AppCompatImageView acivLabelGlamour;
    @BindView(R.id.aciv_label_vip)
    AppCompatImageView acivLabelVip;
    @BindView(R.id.aciv_label_platform)
    AppCompatImageView acivLabelPlatform;

    /**
     * The skin-styled number view always receives the skin and liang data, while prettyNumberView
     * shows the plain short ID and is hidden when the skin already displays that same number.
     */
    @BindView(R.id.pretty_number_view_skin)
    PrettyNumberView prettyNumberViewSkin;
    @BindView(R.id.ptv_id)
    PrettyNumberView prettyNumberView;

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.nsv_my)
    NestedScrollView nsvMy;

    @BindView(R.id.rv_list)
    RecyclerView mListRv;
    @BindView(R.id.rv_list2)
    RecyclerView mListRv2;


    /**
     * mListAdapter feeds mListRv and mListAdapter2 feeds mListRv2; loadList replaces the lists of
     * all three adapters together on every call.
     */
    private MyListAdapter mListAdapter, mListAdapter2, mListAdapter3;
    /**
     * Loaded in initVariables, which must run before initViews applies it to the counters and
     * balances.
     */
    private Typeface mTypeface;

    private UserViewModel userViewModel;

    /**
     * Parsed from KV in initViews; it stays null when nothing is stored or parsing fails, so every
     * menu case that reads its URLs checks for null first.
     */
    private FunctionH5UrlInfo functionH5UrlInfo = null;
    private boolean showGuild = false;//公会邀请开关
    private boolean showClose = false;
    /**
     * Filled only by a successful getUserInfo response; the edit-profile click is skipped while it
     * is still null.
     */
    private UserInfo userInfo;
    private UserBase userBase;
    /**
     * Snapshot taken from UserManager in updateUserInfo; a null user means no profile fetch, and
     * most navigation that needs a uid is skipped.
     */
    private User user;
    private CommDialog commDialog;

    /**
     * identityInfo and realNameInfo are filled asynchronously by updateAuthInfo and read only by
     * the real-name menu row in onItemClick.
     */
    private AuthModel authModel;
    private IdentityInfo identityInfo;
    private RealNameInfo realNameInfo;

    public static MyFragment newInstance ()
    {
        return new MyFragment();
    }

    @Override
    public int getLayoutID ()
    {
        return R.layout.fragment_my;
    }

    /**
     * The isRegistered guard is needed because EventBus rejects a second registration of the same
     * subscriber. The ViewModel is scoped to this fragment, and updateAuthInfo is called directly
     * with null because it never reads its argument.
     */
    @Override
    public void initVariables (@Nullable Bundle savedInstanceState)
    {
        if (!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }
        // Scoped to this fragment through ViewModelProvider(this), so the same UserViewModel
        // instance serves every later getUserInfo call.
        this.userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        authModel = new AuthModel();
        updateAuthInfo(null);
        mTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DIN-AlternateBold.ttf");
    }

    @Override
    public void initViews (View root)
    {
        // Pull-to-refresh only reloads the profile; the spinner is stopped inside getUserInfo's
        // response callback.
        refreshLayout.setOnRefreshListener(refreshLayout -> getUserInfo());


        mFansCount.setTypeface(mTypeface);
        mFollowCount.setTypeface(mTypeface);
        mVisitorCount.setTypeface(mTypeface);
        mFriendCount.setTypeface(mTypeface);
        ExtKt.setTypefaceDIN(mVisitorRedCount);
        tvPcoin.setTypeface(mTypeface);
        tvDiamond.setTypeface(mTypeface);
        prettyNumberView.setShowCopyPrettyNumber(true);
        prettyNumberView.setShortIdTvSize(12);
        mListAdapter = new MyListAdapter();
        mListAdapter2 = new MyListAdapter();
        mListAdapter3 = new MyListAdapter();
        // Must run after the three adapters are created, because it attaches them to the
        // RecyclerViews and sets their click listener.
        initAdapter();

        // Any exception is caught, so a corrupt stored string leaves functionH5UrlInfo null; Gson
        // also returns null for a null input string.
        try
        {
            functionH5UrlInfo = new Gson().fromJson(KV.getString(RankConfigBean.ConfigKeys.functionH5UrlInfo.name()), FunctionH5UrlInfo.class);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Privacy settings cached by an earlier getUserInfo let the menu be built before the
        // network answers; an empty value skips this, and malformed JSON is caught and ignored.
        String oldUserPrivacy = UserInfoSharedPreferences.getAppInfoString(FloatingApplication.getInstance(), UserInfoSharedPreferences.USER_PRIVACY, "");
        if (!TextUtils.isEmpty(oldUserPrivacy))
        {
            try
            {
                loadList(new Gson().fromJson(oldUserPrivacy, UserPrivacy.class));
            }
            catch (JsonSyntaxException e)
            {
                e.printStackTrace();
            }
        }


        // Builds a synthetic SKIN_MODULE_BG event so the stored background is applied at start-up
        // through the same code path the EventBus subscriber uses.
        updateModuleBg(new CommonEvent<SkinModuleBgEvent>(EventType.SKIN_MODULE_BG, new SkinModuleBgEvent()));


        // Shows the VIP badge from the cached VIP value before any fresh profile arrives.
        updateVip();
    }

    /**
     * Stops any running refresh indicator first, then reloads the user from UserManager and
     * fetches the profile again.
     */
    @Override
    public void lazyLoad ()
    {
        refreshLayout.finishRefresh();
        updateUserInfo();

    }

    /**
     * Re-reads the user from UserManager on every call, so a login or account change is picked up;
     * with no user, nothing is fetched and the page keeps its current values.
     */
    private void updateUserInfo ()
    {
        this.user = UserManager.getInstance().getUser();
        if (this.user != null)
        {
            getUserInfo();
        }
    }

    /**
     * Each call observes a fresh LiveData with this fragment as lifecycle owner, so the callback
     * runs only while the fragment is active. On success, the profile is cached, shown in the
     * header, the counters and the menu, and pushed back to UserManager and preferences; on
     * failure, only the server message is shown as a toast.
     */
    private void getUserInfo ()
    {
        if (user != null)
        {
            userViewModel.fetchUserInfo(user.getUid()).observe(this, response ->
            {
                if (response.succeed())
                {
                    refreshLayout.finishRefresh();
                    userInfo = response.getData();
                    //本地化一下隐私配置的数据
                    UserInfoSharedPreferences.setUserPrivacy(userInfo.getUserPrivacy());
                    userBase = userInfo.getUserBase();
                    // The header, UserManager and stored copy are only updated when the response
                    // carries a UserBase.
                    if (userBase != null)
                    {
                        setBaseInfo(userBase.getShortId(),
                                userBase.getLiangNum(),
                                userBase.getName(),
                                userBase.getAvatar(),
                                userBase.getHeadwearUrl(),
                                userBase.getLiangConfig(),
                                userBase.getNameEffectKey(),
                                userBase.getUidSkin());

                        // Copies each changed field back into UserManager so other screens that
                        // read the current user see the new avatar, headwear, name, liang config
                        // and name effect.
                        UserManager.getInstance().updateAvatar(userBase.getAvatar());
                        UserManager.getInstance().updateHeadwear(userBase.getHeadwearUrl());
                        UserManager.getInstance().updateName(userBase.getName());
                        UserManager.getInstance().updateLiangConfig(userBase.getLiangConfig());
                        UserManager.getInstance().updateNameEffectKey(userBase.getNameEffectKey());
                        UserInfoSharedPreferences.setUserInfoMe(userBase);

                        // Re-reads the cached VIP flag after the profile has been stored, so the
                        // badge follows the latest data.
                        updateVip();
                    }
                    setExtInfo(userBase);
                    // Shares the full profile application-wide through FloatingApplication.
                    FloatingApplication.getInstance().setUserInfo(userInfo);
                    // The car animation is pre-downloaded only when its type is exactly "video";
                    // any other type, or null, skips the download.
                    if ("video".equals(userInfo.getCarAnimationType()))
                    {
                        VideoDownLoader.getInstance().downloadString(userInfo.getCarAnimationUrl(), new VideoDownLoader.OnDownloadListener()
                        {
                            @Override
                            public void onDownloading (int progress)
                            {

                            }

                            @Override
                            public void onDownloadSuccess (String path)
                            {

                            }

                            @Override
                            public void onDownloadFailed ()
                            {

                            }
                        });
                    }
                }
                else
                {
                    refreshLayout.finishRefresh();
                    FloatingApplication.getInstance().showToast(response.getMsg());
                }
            });
        }
    }


    /**
     * Rebuilds all three menu lists from scratch. list2 and list3 are left empty, so the second
     * RecyclerView is cleared on every call. showGuild is only overwritten when privacy data
     * exists, otherwise it keeps its previous value.
     */
    private void loadList (UserPrivacy userPrivacy)
    {
        List<MyListDate> list1 = new ArrayList<>();
        List<MyListDate> list2 = new ArrayList<>();
        List<MyListDate> list3 = new ArrayList<>();


        if (userPrivacy != null)
        {
            showGuild = userPrivacy.isShowGuild();//公会邀请开关
        }

        // Each row uses the same string resource ID as its id and for getString of its title, and
        // onItemClick switches on that id, so a row's id and its case label must match.
        list1.add(new MyListDate(R.string.live_setting_auth_status, getString(R.string.live_setting_auth_status), R.mipmap.ic_my_load_list_2));
        list1.add(new MyListDate(R.string.my_customer, getString(R.string.my_customer), R.mipmap.ic_my_load_list_3));
        list1.add(new MyListDate(R.string.my_about, getString(R.string.my_about), R.mipmap.ic_my_load_list));

        mListAdapter.setList(list1);
        mListAdapter2.setList(list2);
        mListAdapter3.setList(list3);

    }

    /**
     * Fills the header identity area. For example, with shortId 12345 and a skin whose showUid is
     * 12345, the plain ID view is hidden because the skin view already shows that number; with no
     * skin, or a showUid of 999, the plain view shows "12345".
     */
    private void setBaseInfo (long shortId, long liang, String nickName, String headPhotoUrl, String headWeawearUrl,
            AuspiciousConfig liangConfig, String key, UidSkin uidSkin)
    {
        //靓号，吉祥号
        prettyNumberViewSkin.setIdInfo(uidSkin,liang,liangConfig);

        if(null!=uidSkin&&uidSkin.getShowUid()==shortId)
        {
            prettyNumberView.setVisibility(View.GONE);
        }else{
            prettyNumberView.setVisibility(View.VISIBLE);
            prettyNumberView.setIdInfo("",shortId+"",null);

        }


        // A null nickname is shown as empty text; the gradient is chosen by the name effect key
        // before the rainbow animation starts.
        mNickName.setText(nickName == null ? "" : nickName);
        mNickName.setGradientColorsByKey(key);
        mNickName.startRainbowAnimation();
        if (!TextUtils.isEmpty(headWeawearUrl))
        {
            mHeawear.setVisibility(View.VISIBLE);
            GlideLoader.loadWithCrossFade(FloatingApplication.getInstance(), headWeawearUrl, mHeawear);
        }
        else
        {
            // INVISIBLE rather than GONE, so the headwear slot keeps its space and the avatar does
            // not shift when no headwear is set.
            mHeawear.setVisibility(View.INVISIBLE);
        }
        GlideLoader.loadCircleAvatar(FloatingApplication.getInstance(), headPhotoUrl, mHeadPhoto);
    }

    /**
     * Reads the counts and balances from the userInfo field but the label icons from the userBase
     * parameter, and does nothing until a profile has arrived.
     */
    private void setExtInfo (UserBase userBase)
    {
        if (userInfo != null)
        {
            NumberFormater.countFormat(getContext(), userInfo.getFansCount(), mFansCount);
            NumberFormater.countFormat(getContext(), userInfo.getFollowCount(), mFollowCount);
            NumberFormater.countFormat(getContext(), userInfo.getVisitorCount(), mVisitorCount);
            NumberFormater.countFormat(getContext(), userInfo.getFriendCount(), mFriendCount);
            // Visitor badge rule: 0 hides it, 150 shows "99+" and 7 shows "+7".
            if (userInfo.getVisitorRedCount() == 0)
            {
                mVisitorRedCount.setVisibility(View.GONE);
            }
            else
            {
                mVisitorRedCount.setVisibility(View.VISIBLE);
                if (userInfo.getVisitorRedCount() > 99)
                {
                    mVisitorRedCount.setText("99+");
                }
                else
                {
                    mVisitorRedCount.setText("+" + userInfo.getVisitorRedCount());
                }
            }

            // Rebuilds the menu with the freshly fetched privacy settings, replacing the cached
            // version built in initViews.
            loadList(userInfo.getUserPrivacy());
            // Balances are shown raw by string concatenation, unlike the counters above, which go
            // through NumberFormater.
            tvPcoin.setText(userInfo.getCoinBalance() +"");
            tvDiamond.setText(userInfo.getDiamondBalance() + "");
            // Each of the four label icons is shown only when its LabelInfo exists and has a
            // non-empty icon URL; otherwise its view is GONE.
            if (userBase != null && userBase.getRichLabel() != null && !TextUtils.isEmpty(userBase.getRichLabel().getIconUrl()))
            {
                acivLabelRich.setVisibility(View.VISIBLE);
                GlideLoader.loadWithCrossFade(mActivity,
                        userBase.getRichLabel().getIconUrl(), acivLabelRich);
                resetLabelSize(acivLabelRich, userBase.getRichLabel());
            }
            else
            {
                acivLabelRich.setVisibility(View.GONE);
            }

            if (userBase != null && userBase.getPlatformLabel() != null && !TextUtils.isEmpty(userBase.getPlatformLabel().getIconUrl()))
            {
                acivLabelPlatform.setVisibility(View.VISIBLE);
                GlideLoader.loadWithCrossFade(mActivity,
                        userBase.getPlatformLabel().getIconUrl(), acivLabelPlatform);
                resetLabelSize(acivLabelPlatform, userBase.getPlatformLabel());
            }
            else
            {
                acivLabelPlatform.setVisibility(View.GONE);
            }
            if (userBase != null && userBase.getGlamourLabel() != null && !TextUtils.isEmpty(userBase.getGlamourLabel().getIconUrl()))
            {
                acivLabelGlamour.setVisibility(View.VISIBLE);
                GlideLoader.loadWithCrossFade(mActivity,
                        userBase.getGlamourLabel().getIconUrl(), acivLabelGlamour);
                resetLabelSize(acivLabelGlamour, userBase.getGlamourLabel());
            }
            else
            {
                acivLabelGlamour.setVisibility(View.GONE);
            }
            if (userBase != null && userBase.getVipLabel() != null && !TextUtils.isEmpty(userBase.getVipLabel().getIconUrl()))
            {
                acivLabelVip.setVisibility(View.VISIBLE);
                GlideLoader.loadWithCrossFade(mActivity,
                        userBase.getVipLabel().getIconUrl(), acivLabelVip);
                resetLabelSize(acivLabelVip, userBase.getVipLabel());
            }
            else
            {
                acivLabelVip.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Only .webp icons are resized, to the size calculateMedalSize derives from the label's width
     * and height; other formats keep whatever layout size the view already has, including a size
     * set by an earlier webp label.
     */
    private void resetLabelSize (ImageView view, LabelInfo labelInfo)
    {
        if (labelInfo != null && !TextUtils.isEmpty(labelInfo.getIconUrl())
                && labelInfo.getIconUrl().endsWith(".webp"))
        {
            Pair<Integer, Integer> pair = NumberExtKt.calculateMedalSize(labelInfo.getWidth(), labelInfo.getHeight());
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = pair.getFirst();
            layoutParams.height = pair.getSecond();
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * One decoration instance is shared by both vertical lists. mListAdapter3 gets the click
     * listener here but is not attached to any RecyclerView.
     */
    private void initAdapter ()
    {
        MyItemDecoration gridItemDecoration = new MyItemDecoration(mActivity, RecyclerView.VERTICAL);
        gridItemDecoration.setDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ic_my_grid_item_decoration));
        mListRv.setAdapter(mListAdapter);
        mListRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mListRv.addItemDecoration(gridItemDecoration);

        mListRv2.setAdapter(mListAdapter2);
        mListRv2.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mListRv2.addItemDecoration(gridItemDecoration);

        mListAdapter.setOnItemClickListener(this);
        mListAdapter2.setOnItemClickListener(this);
        mListAdapter3.setOnItemClickListener(this);
    }

    /**
     * Looks up the tapped row's MyListDate and switches on its id. Cases for rows that loadList
     * does not currently add are still handled here.
     */
    @Override
    public void onItemClick (@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position)
    {
        MyListDate data = (MyListDate) adapter.getItem(position);
        switch (data.getId())
        {
            case R.string.my_about:
                startActivity(new Intent(mActivity, AboutActivity.class));
                break;
            case R.string.my_close_rank:
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.my_close_rank));
                startActivity(new Intent(getActivity(), CloseRankActivity.class).putExtra("tid", user.getUid()));
                break;
            case R.string.my_anchor_auth:
                if (functionH5UrlInfo != null && !TextUtils.isEmpty(functionH5UrlInfo.getAnchorAuthUrl()))
                {
                    startActivity(WebViewActivity.newIntent(mActivity, functionH5UrlInfo.getAnchorAuthUrl()));
                }
                break;
            case R.string.my_customer:
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.live_setting_check_photo_quality_2));
                CustomerExtKt.goCustomer(mActivity);
                break;
            case R.string.my_guild_apply:
                if (functionH5UrlInfo != null && !TextUtils.isEmpty(functionH5UrlInfo.getGuildApplyUrl()))
                {
                    startActivity(WebViewActivity.newIntent(mActivity, functionH5UrlInfo.getGuildApplyUrl()));
                }
                break;
            case R.string.my_my_glamour_type:
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.my_my_glamour_type));
                startActivity(MyGlamourTypeActivity.newIntent(getActivity(), 0));
                break;
            case R.string.my_my_live:
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.my_my_live));
                // Uses the My Live URL from the H5 config when it is present and non-empty,
                // otherwise falls back to UrlConfig.getMyLive().
                startActivity(WebViewWithServiceActivity.newIntent(mActivity, functionH5UrlInfo != null && !TextUtils.isEmpty(functionH5UrlInfo.getMyLiveUrl()) ? functionH5UrlInfo.getMyLiveUrl() : UrlConfig.getMyLive()));
                break;
            case R.string.my_member_manage:
                startActivity(new Intent(getActivity(), MemberManageActivity.class));
                break;
            case R.string.my_activity_2:
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.my_activity_2));
                startActivity(NoTitleWebViewActivity.newIntent(getActivity(), UrlConfig.getMypRop()));
                break;
            case R.string.my_activity_3:
                startActivity(NoTitleWebViewActivity.newIntent(getActivity(), UrlConfig.getLevel(1)));
                break;
            case R.string.my_my_skin:
                //我的皮肤
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.my_my_skin));
                startActivity(new Intent(getActivity(), MySkinActivity.class));
                break;
            case R.string.my_relation_manage:
                RelationManageActivity.Companion.start(mActivity);
                break;
            case R.string.live_setting_auth_status:
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.live_setting_auth_status));
                // With an auth status of 0, a non-empty real-name number leads to RealNameActivity
                // and an empty one to BindPhoneActivity with isContinue set. Otherwise, stored
                // real-name info opens AccountSucceedActivity with the name and ID number. When
                // neither is available, for example before updateAuthInfo returns, a toast is
                // shown.
                if (identityInfo != null && identityInfo.getAuthStatus() == 0)
                {
                        if (identityInfo.getRealNameInfo() != null && !TextUtils.isEmpty(identityInfo.getRealNameInfo().getNumber()))
                        {
                            startActivity(RealNameActivity.Companion.newIntent(getActivity(),false));
                        }
                        else
                        {
                            Intent intent = new Intent(getContext(), BindPhoneActivity.class);
                            intent.putExtra("isContinue", true);
                            startActivity(intent);
                        }
                    return;
                }
               else if (realNameInfo != null)
                {

                    Intent intent = new Intent(getActivity(), AccountSucceedActivity.class);
                    intent.putExtra("name", realNameInfo.getIdentityCardName());
                    intent.putExtra("identityNum", realNameInfo.getIdentityCardNum());
                    startActivity(intent);
                }
                else
                {
                    FloatingApplication.getInstance().showToast("无实名认证信息");
                }
                break;
            case R.string.my_recently_visit:
                RecentlyVisitActivity.Companion.startActivity(requireContext(), -1);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isAdvancedLoadData ()
    {
        return true;
    }

    /**
     * A read event hides and clears the visitor badge at once; an unread event refetches the
     * profile to get the new count. The null check on the view covers events that arrive when no
     * view is bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgWatchingYouReadEvent (MsgWatchingYouReadEvent event)
    {
        if (event != null && mVisitorRedCount != null)
        {
            if (event.getRead())
            {
                mVisitorRedCount.setVisibility(View.GONE);
                mVisitorRedCount.setText("");
            }
            else
            {
                getUserInfo();
            }
        }
    }

    /**
     * Unregisters alongside the view teardown, matching the registration in initVariables, so no
     * subscriber touches views after they are gone.
     */
    @Override
    public void onDestroyView ()
    {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Several view IDs share a case, so different parts of the header trigger the same action; for
     * example, four IDs all open VipActivity. The level pages differ only by the argument passed
     * to UrlConfig.getLevel.
     */
    @OnClick({R.id.aciv_label_glamour, R.id.tv_glamour_level, R.id.aciv_label_platform, R.id.aciv_label_rich, R.id.tv_rich_level,
            R.id.aciv_label_vip, R.id.iv_vip_entry, R.id.tv_vip_mall, R.id.tv_vip_open,
            R.id.nick_name, R.id.head_photo, R.id.fans_count, R.id.follow_count, R.id.imv_search,
            R.id.ll_my_diamond, R.id.ll_my_pcoin, R.id.ll_edit_info, R.id.iv_setting,
            R.id.tv_close_rank, R.id.tv_my_guard, R.id.tv_my_props, R.id.tv_my_room, R.id.visitor_count, R.id.visitor_red_count})
    public void onClick (View view)
    {
        switch (view.getId())
        {
            case R.id.aciv_label_glamour:
            case R.id.tv_glamour_level:
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.my_activity));
                startActivity(NoTitleWebViewActivity.newIntent(getActivity(), UrlConfig.getLevel(3)));
                break;
            case R.id.aciv_label_platform:
                startActivity(NoTitleWebViewActivity.newIntent(getActivity(), UrlConfig.getLevel(2)));
                break;
            case R.id.aciv_label_rich:
            case R.id.tv_rich_level:
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.my_activity_4));
                startActivity(NoTitleWebViewActivity.newIntent(getActivity(), UrlConfig.getLevel(1)));
                break;
            case R.id.aciv_label_vip:
            case R.id.iv_vip_entry:
            case R.id.tv_vip_mall:
            case R.id.tv_vip_open:
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.my_vip));
                startActivity(new Intent(getActivity(), VipActivity.class));
                break;
            case R.id.nick_name:
            case R.id.head_photo:
                // Avatar and nickname taps open the user's own info page only once a user is
                // known.
                if (user != null)
                {
                    ModuleExtKt.jumpUserInfoActivity(getActivity(),user.getUid(),false);
                }
                break;
            case R.id.fans_count:
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.my_fans_count));
                // Fans and follows open the same list screen, told apart by position 1 for fans
                // and 0 for follows, with isSelf marking the user's own list.
                if (user != null)
                {
                    startActivity(new Intent(getActivity(), FanFollowListActivity.class)
                            .putExtra("uid", user.getUid())
                            .putExtra("position", 1)
                            .putExtra("isSelf", true));
                }
                break;
            case R.id.follow_count:

                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.my_follow_count));
                if (user != null)
                {
                    startActivity(new Intent(getActivity(), FanFollowListActivity.class)
                            .putExtra("uid", user.getUid())
                            .putExtra("position", 0)
                            .putExtra("isSelf", true));
                }
                break;
            case R.id.imv_search:
                startActivity(new Intent(mActivity, ContactsActivity.class));
                break;
            case R.id.ll_my_diamond:
                //钻石充值
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.my_wallet));
                startActivity(new Intent(getActivity(), WalletActivity.class));
                break;
            case R.id.ll_my_pcoin:
                //云币充值
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.my_my_pcoin));
                startActivity(new Intent(getActivity(), MyPcoinActivity.class));
                break;
            case R.id.ll_edit_info:
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.my_user_info_edit));
                if (userInfo != null)
                {
                    startActivity(new Intent(getActivity(), UserInfoEditActivity.class).putExtra("userInfo", userInfo));
                }
                break;
            case R.id.iv_setting:
                //设置
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.my_setting));
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.tv_close_rank:
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.my_close_rank));
                startActivity(new Intent(getActivity(), CloseRankActivity.class).putExtra("tid", user.getUid()));
                break;
            case R.id.tv_my_guard:
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.my_my_guard));
                startActivity(new Intent(getActivity(), MyGuardActivity.class));
                break;
            case R.id.tv_my_props:
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.my_activity_2));
                startActivity(NoTitleWebViewActivity.newIntent(getActivity(), UrlConfig.getMypRop()));
                break;
            case R.id.tv_my_room:
                startActivity(new Intent(getContext(), MyRoomActivity.class));
                break;
            case R.id.visitor_count:
                //访客
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.my_recently_visit));
                RecentlyVisitActivity.Companion.startActivity(requireContext(), -1);
                break;
            case R.id.visitor_red_count:
                // Posts the all-read event for WATCHING_YOU before navigating, even without a
                // user; this fragment's own onMsgWatchingYouReadEvent is not triggered, because it
                // subscribes to a different event type.
                EventBus.getDefault().post(new MsgAllReadEvent(MsgTypeEvent.WATCHING_YOU));
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.my_visitor_red_count));
                if (user != null)
                {
                    startActivity(new Intent(getActivity(), UserVisitActivity.class));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Also called directly from initViews. MAIN_ORDERED queues posted events on the main thread
     * instead of running them inside post. Because EventBus dispatches by raw class, every
     * CommonEvent reaches this method, hence the type check. Nothing happens while the activity is
     * missing or finishing; an empty stored background hides the view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void updateModuleBg (CommonEvent<SkinModuleBgEvent> event)
    {
        if (event == null)
        {
            return;
        }
        if (EventType.SKIN_MODULE_BG == event.getType())
        {
            Activity context = getActivity();
            if (context != null && !context.isFinishing())
            {
                String bg = AppConfigSharedPreferences
                        .getAppInfoString(context, AppConfigSharedPreferences.SP_MINE_BG, "");
                imvBg.setVisibility(TextUtils.isEmpty(bg) ? View.GONE : View.VISIBLE);
                GlideLoader.loadBitmapResized(getContext(), bg, imvBg, ScreenUtils.getScreenWidth(),R.mipmap.ic_my_module_bg);
            }
        }
    }

    /**
     * Receives every CommonEvent as well, so it checks for TAB_DOUBLE_CLICK and scrolls to the top
     * only when the event's data is 4.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tabDoubleClick (CommonEvent<Integer> event)
    {
        if (event == null)
        {
            return;
        }
        if (EventType.TAB_DOUBLE_CLICK == event.getType())
        {
            if (4 == event.getData())
            {
                if (nsvMy != null)
                {
                    nsvMy.scrollTo(0, 0);
                }
            }
        }
    }

    /**
     * Profile change types 0 to 5 all trigger a full reload; any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateProfile (PersonalProfileEvent event)
    {
        if (event != null)
        {
            switch (event.getType())
            {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    updateUserInfo();
                    break;
            }
        }
    }


    /**
     * The event argument is never read, which is why initVariables can call this with null. On
     * success, identityInfo is replaced, and realNameInfo is updated only when that data is
     * non-null, so a null response keeps the previous real-name info. A failure shows the server
     * message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAuthInfo (AuthInfoEvent event)
    {

        authModel.fetchIdentityInfo()
                .observe(this, response ->
                {
                    if (response.succeed())
                    {
                        identityInfo = response.getData();
                        if(identityInfo!=null)
                        {
                            realNameInfo = identityInfo.getRealNameInfo();
                        }
                    }
                    else
                    {
                        FloatingApplication.getInstance().showToast(response.getMsg());
                    }
                });

    }

    /**
     * Chooses the opened or not-opened badge from the VIP string cached in
     * UserInfoSharedPreferences, with an empty default when none is stored.
     */
    private void updateVip ()
    {
        String imagePath;
        if (VipResourceUtils.isVip(UserInfoSharedPreferences.getAppInfoString(FloatingApplication
                .getInstance(), UserInfoSharedPreferences.VIP, "")))
        {
            imagePath = "asset:///webp/icon_my_vip_open.webp";
        }
        else
        {
            imagePath = "asset:///webp/icon_my_vip_not_open.webp";
        }
        ExtKt.loadLocal(ivVip, imagePath);
    }

    // 打开微信小程序商城
    private void startWxShop ()
    {
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        req.miniprogramType = 0;
        api.sendReq(req);
    }

    // 打开微信
    private void toToWx ()
    {
        try
        {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(componentName);
            startActivity(intent);
        }
        catch (ActivityNotFoundException e)
        {
            FloatingApplication.getInstance().showToast(R.string.live_setting_toast_to_to_wx);
        }
    }


    @SuppressWarnings("deprecation")
    public void copy (String content)
    {
        try
        {   // 得到剪贴板管理器

            ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", content);
            if (cmb!=null)
            {
                cmb.setPrimaryClip(clip);
            }
        }
        catch (Exception e)
        {

        }
    }

}
