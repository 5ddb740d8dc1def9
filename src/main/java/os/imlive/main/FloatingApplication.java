/*
 * Holds process-wide state for the app and starts its services when the process starts. Two
 * activity lists are kept by hand through addActivity, addLiveActivity and removeActivity, with
 * the last element treated as the top; a separate set of lifecycle callbacks mirrors every
 * activity into ActivityManager. The application also acts as a ViewModelStoreOwner with one store
 * for the whole process, and lazily opens a per-user SQLite database. onCreate must finish before
 * getInstance, getViewModelStore or the toast helpers are used, because it assigns the instance
 * and creates the store.
 */
package os.imlive.main;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.multidex.MultiDex;

import com.drake.brv.PageRefreshLayout;
import com.drake.brv.utils.BRV;
import com.netease.nis.quicklogin.QuickLogin;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import com.umeng.message.PushAgent;
import com.yl.lib.sentry.hook.PrivacySentry;
import com.yl.lib.sentry.hook.PrivacySentryBuilder;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.AutoSizeConfig;

import os.imlive.framework.manager.ActivityManager;
import os.imlive.framework.utils.LogUtil;
import os.imlive.main.data.db.message.DBOpenHandler;
import os.imlive.main.data.model.PreloadResource;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.UserInfo;
import os.imlive.main.data.model.YoYoChatMsg;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.kt.KtxLifeCycleCallBack;
import os.imlive.main.lifecycle.StatisticalObserverKt;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.pusher.agora.RtcEngineEventHandlerProxy;
import os.imlive.main.pusher.agora.capture.video.camera.CameraVideoManager;
import os.imlive.main.task.BuglyTask;
import os.imlive.main.task.CommonTask;
import os.imlive.main.task.DeviceCodeTask;
import os.imlive.main.task.DigitalUnionTask;
import os.imlive.main.task.FrameworkTask;
import os.imlive.main.task.FrescoTask;
import os.imlive.main.task.IMTask;
import os.imlive.main.task.LoggerTask;
import os.imlive.main.task.NotificationTask;
import os.imlive.main.task.PreloadTask;
import os.imlive.main.task.PushTask;
import os.imlive.main.task.QuickLoginTask;
import os.imlive.main.task.SPTask;
import os.imlive.main.task.StatisticsTask;
import os.imlive.main.task.UmengTask;
import os.imlive.main.task.VideoTask;
import os.imlive.main.task.VolcEngineTask;
import os.imlive.main.ui.live.activity.LivePlayActivity;
import os.imlive.main.ui.live.activity.LiveUnionActivity;
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity;
import os.imlive.main.ui.live.manager.LiveLinkerManager;
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager;
import os.imlive.main.ui.live.manager.LiveUnionManager;
import os.imlive.main.ui.live.manager.LiveVoiceManager;
import os.imlive.main.ui.widget.CommonRefreshHeader;
import os.imlive.main.ui.widget.dialog.CommToast;
import os.imlive.main.util.WalleUtil;

import per.goweii.anylayer.ActivityHolder;

@Keep
public class FloatingApplication extends Application implements ViewModelStoreOwner {

    private static final String TAG = "PoPo";
    /**
     * Assigned in onCreate, so getInstance returns null to anything that runs before that point.
     */
    private static FloatingApplication mInstance;
    /**
     * Static, so every reference sees the same value through getUserInfo and setUserInfo, and no
     * code in this class ever clears it.
     */
    private static UserInfo mUserInfo;
    public CameraVideoManager mVideoManager;
    /**
     * Created in onCreate; getViewModelStore returns whatever this holds, so it is null before
     * onCreate.
     */
    private ViewModelStore mAppViewModelStore;
    private ViewModelProvider.Factory mFactory;
    /**
     * Created on the first addActivity and read with null checks everywhere; insertion order is
     * the stack order, so the last entry is the top.
     */
    private List<Activity> mActivity;
    /**
     * After addLiveActivity returns, this list holds exactly the one activity just added.
     */
    private List<Activity> mLiveActivity;
    public boolean isChatSystemAct = false;
    public boolean isChatSystemProp = false;
    /**
     * Public and possibly null until getMsgTraceIdMap first creates it, so read it through that
     * method.
     */
    public Map<String, YoYoChatMsg> mMsgTraceIdMap;
    public boolean isChatSystem;
    public boolean isChat;
    public long chatUid;
    public boolean wechat_login;
    public boolean isLivePush;
    public boolean isLiveVoice;
    public boolean isInteraction = false;
    public boolean isSecretary = false;
    public int type = 0;
    public long anchorUid = 0;
    public long liveId = 0;
    public long unRoomId = 0;
    public long unLiveId = 0;
    /**
     * Opened by getSqliteInstance and reset to null by CloseDb.
     */
    public SQLiteDatabase db = null;
    private PushAgent mPushAgent;
    public boolean isFrontGround = true;
    public RtcEngineEventHandlerProxy rtcEventHandler = null;
    public QuickLogin quickLogin;
    public PreloadResource preloadResource;
    public String mDeviceCode = "";

    /**
     * Keeps ActivityManager in step with every activity's lifecycle, independent of the mActivity
     * list, which callers must maintain themselves.
     */
    private Application.ActivityLifecycleCallbacks mCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            ActivityManager.getInstance().addActivity(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            ActivityManager.getInstance().removeActivity(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            // The most recently resumed activity becomes ActivityManager's pinned activity.
            ActivityManager.getInstance().setPinnedActivity(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }
    };

    public static FloatingApplication getInstance() {
        return mInstance;
    }

    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        ImageLoader.onLowMemory(this);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        ImageLoader.onTrimMemory(this, level);
    }

    /**
     * Setting db to null makes the next getSqliteInstance open a fresh database, whose name can
     * differ if the logged-in user changed; any exception from close is swallowed.
     */
    public void CloseDb() {
        try {
            if (db != null) {
                db.close();
                db = null;
            }
        } catch (Exception ignore) {
        }
    }

    public void addActivity(Activity activity) {
        if (mActivity == null) {
            mActivity = new ArrayList<>();
        }
        mActivity.add(activity);
    }

    /**
     * Finishes every tracked live activity and drops it from mActivity before adding the new one.
     * For example, with [A] tracked and B added, A is finished and the list becomes [B].
     */
    public void addLiveActivity(Activity activity) {
        if (mLiveActivity != null && mLiveActivity.size() > 0) {
            for (Activity ac : mLiveActivity) {
                ac.finish();
                if (mActivity != null) {
                    mActivity.remove(ac);
                }
            }
            mLiveActivity.clear();
        }
        if (mLiveActivity == null) {
            mLiveActivity = new ArrayList<>();
        }
        mLiveActivity.add(activity);
    }

    public void removeLiveActivity(Activity activity) {
        if (mLiveActivity != null && mLiveActivity.size() > 0) {
            mLiveActivity.remove(activity);
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so classes in secondary dex files can load
        // during startup.
        MultiDex.install(this);
    }

    @Nullable
    public synchronized Activity getActivity() {
        if (mActivity != null && mActivity.size() > 0) {
            return mActivity.get(mActivity.size() - 1);
        }
        return null;
    }

    /**
     * Needs at least two entries; with [A, B, C] it returns B.
     */
    public Activity getLastActivity() {
        if (mActivity != null && mActivity.size() > 1) {
            return mActivity.get(mActivity.size() - 2);
        }
        return null;
    }

    /**
     * Walks down from the top, finishing each activity until it meets one whose exact class is
     * clazz, which is kept along with everything below it. With [A, B, C] and clazz A, C and B are
     * finished. Subclasses do not match. With no match, every activity is finished. Finished
     * entries stay in mActivity until removeActivity is called.
     */
    public <T extends Activity> void removeWhile(Class<T> clazz) {
        if (mActivity != null && mActivity.size() > 0) {
            for (int i = mActivity.size() - 1; i >= 0; i--) {
                Activity ac = mActivity.get(i);
                if (ac.getClass().equals(clazz)) {
                    return;
                } else {
                    ac.finish();
                }
            }
        }
    }

    /**
     * Returns the topmost activity whose exact class is not clazz; with [A, B, B] and clazz B it
     * returns A.
     */
    @Nullable
    public Activity findPreviousActivity(Class<?> clazz) {
        if (mActivity != null && mActivity.size() > 0) {
            for (int i = mActivity.size() - 1; i >= 0; i--) {
                Activity ac = mActivity.get(i);
                if (!ac.getClass().equals(clazz)) {
                    return ac;
                }
            }
        }
        return null;
    }

    @Nullable
    public <T extends Activity> T getActivity(Class<T> clazz) {
        if (mActivity != null && mActivity.size() > 0) {
            for (int i = mActivity.size() - 1; i >= 0; i--) {
                Activity ac = mActivity.get(i);
                if (ac.getClass().equals(clazz)) {
                    return (T) ac;
                }
            }
        }
        return null;
    }

    @Nullable
    public <T extends Activity> T findRoomActivity() {
        int type = seekRoomType();
        Class<?> clazz = null;
        switch (type) {
            case 1:
                clazz = LivePlayActivity.class;
                break;
            case 2:
                clazz = LiveUnionActivity.class;
                break;
            case 3:
                clazz = LiveVoiceRoomActivity.class;
                break;
            default:
                break;
        }
        if (clazz != null) {
            return getActivity((Class<T>) clazz);
        }
        return null;
    }

    public synchronized void removeActivity(Activity activity) {
        if (mActivity != null && mActivity.size() > 0) {
            mActivity.remove(activity);
        }
    }

    /**
     * Every tracked activity is finished first and the list is then emptied, so later lookups
     * return null.
     */
    public void removeAllActivity() {
        if (mActivity != null && mActivity.size() > 0) {
            for (Activity ac : mActivity) {
                ac.finish();
            }
        }
        if (mActivity != null) {
            mActivity.clear();
        }
    }

    /**
     * Built once and cached; it is only used when no factory is passed.
     */
    private ViewModelProvider.Factory getAppFactory() {
        if (mFactory == null) {
            mFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(this);
        }
        return mFactory;
    }

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        return mAppViewModelStore;
    }

    public ViewModelProvider getAppViewModelProvider() {
        return getAppViewModelProvider(null);
    }

    /**
     * Every provider uses the single application store, so view models obtained here live as long
     * as the process. Passing null selects the cached AndroidViewModelFactory.
     */
    public ViewModelProvider getAppViewModelProvider(@Nullable ViewModelProvider.Factory factory) {
        return new ViewModelProvider(this,
                factory == null ? getAppFactory() : factory);
    }

    public void showLongToast(String text) {
        // The application instance serves as the context, so toasts work without a foreground
        // activity.
        new CommToast().showLong(getInstance(), text);
    }

    public void showToast(int resId) {
        new CommToast().showShortly(getInstance(), resId);
    }

    public void showToast(CharSequence text) {
        new CommToast().showShortly(getInstance(), text);
    }

    /**
     * The checks are ordered, so when more than one room state is set the lower number wins: an
     * anchor from LiveLinkerManager gives 1 even if the voice room is also active.
     */
    public int seekRoomType() {
        boolean phone = LiveLinkerManager.Companion.getInstance().getAnchor() != null;
        boolean theme = LiveUnionManager.Companion.getInstance().getLiveUserId() != 0;
        boolean voice = LiveVoiceManager.Companion.getInstance().getInRoom();
        if (phone) return 1;
        if (theme) return 2;
        if (voice) return 3;
        return 0;
    }

    /**
     * Tags crash reports with the uid and the channel from WalleUtil; any exception is ignored so
     * this never fails the caller.
     */
    public void setUid(long aLong) {
        try {
            CrashReport.setUserId("" + aLong);
            Log.e("channel", "setAppChannel umeng_channel = " + WalleUtil.Companion.get());
            CrashReport.setAppChannel(getInstance(), WalleUtil.Companion.get());
        } catch (Exception ignored) {
        }
    }

    public String getDeviceCode() {
        return mDeviceCode;
    }

    /**
     * True when any one of the three room ids is positive; all three start at 0.
     */
    public boolean inRoom() {
        return (liveId > 0 || unLiveId > 0 || unRoomId > 0);
    }

    /**
     * Each mini flag only counts when the matching room id is positive, so a leftover flag with no
     * room gives false.
     */
    public boolean isFakeMini() {
        return (liveId > 0 && LiveLinkerManager.Companion.getInstance().getMini()) ||
                (unLiveId > 0 && LiveUnionLinkerManager.Companion.getInstance().getMini());
    }

    /**
     * The database name is the uid followed by "v1", for example "1234v1", or "0v1" when no user
     * is logged in. The handle is reused until CloseDb.
     */
    public SQLiteDatabase getSqliteInstance() {
        if (db == null) {
            long uid = 0;
            User user = UserManager.getInstance().getUser();
            if (user != null) {
                uid = user.getUid();
            }
            db = new DBOpenHandler(this, uid + "v1").getWritableDatabase();
        }
        return db;
    }

    /**
     * Returns early when there is no user or the uid is 0.
     */
    public void addAlias() {
        try {
            mPushAgent = PushAgent.getInstance(this);
            User user = UserManager.getInstance().getUser();
            if (user == null || user.getUid() == 0) {
                return;
            }
            long uid = user.getUid();
            if (mPushAgent != null) {
                // The alias is added inside the delete callback, so the add always runs after the
                // delete has reported back.
                mPushAgent.deleteAlias("" + uid, "ALIAS_TYPE_UID", (isSuccess, message) -> {
                    message = message == null ? "" : message;
                    System.out.println("deleteAlias" + message);
                    mPushAgent.addAlias("" + uid, "ALIAS_TYPE_UID", (isSuccess1, message1) -> {
                        message1 = message1 == null ? "" : message1;
                        System.out.println("addAlias" + message1);
                    });
                });
            }
        } catch (Exception ignore) {

        }
    }

    /**
     * Creates the map on first use, so callers always get a non-null map.
     */
    public Map<String, YoYoChatMsg> getMsgTraceIdMap() {
        if (mMsgTraceIdMap == null) {
            mMsgTraceIdMap = new HashMap<>();
        }
        return mMsgTraceIdMap;
    }

    /**
     * Starts the SDK tasks in the listed order. The VolcEngine task runs only on API 26 and above.
     */
    public void init() {
        PrivacySentry.Privacy.f.j();
        new CommonTask().run();

        new FrescoTask().run();

        new VideoTask().run();

        new IMTask().run();

        new LoggerTask().run();

        new BuglyTask().run();

        new QuickLoginTask().run();

        new DeviceCodeTask().run();

        new UmengTask().run();

        new SPTask().run();

        new PushTask().run();

        new FrameworkTask().run();

        new DigitalUnionTask().run();

        new PreloadTask().preloadWebView(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            new VolcEngineTask().run();
        }

        new StatisticsTask().run();

        new NotificationTask().run();

        // Errors that RxJava cannot deliver to a subscriber are logged here instead of reaching
        // the default handler, which would throw them.
        RxJavaPlugins.setErrorHandler(e -> LogUtil.logError(e.toString()));

        // This runs on every call to init, so calling it twice registers a second callback.
        registerActivityLifecycleCallbacks(new KtxLifeCycleCallBack());
    }

    public CameraVideoManager videoManager() {
        return mVideoManager;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created first so that nothing later in startup sees a null store.
        mAppViewModelStore = new ViewModelStore();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From API 28 each process needs its own WebView data directory. Colons in a process
            // name are replaced with underscores, so a process named "app:remote" gets the suffix
            // "app_remote".
            String processName = getProcessName();
            WebView.setDataDirectorySuffix(processName.replace(":", "_"));
        }
        PrivacySentryBuilder privacySentryBuilder = new PrivacySentryBuilder()
                .d("popo_privacy")
                .f(false)
                .e(30 * 60 * 1000L)
                .c(path -> LogUtil.logInfoTagged("PoPo", "PrivacySentry >>> write to excel file result = " + path));
        PrivacySentry.Privacy.f.f(this, privacySentryBuilder);
        AutoSizeConfig.getInstance().setLog(true).setBaseOnWidth(false);
        AutoSizeConfig.getInstance().getUnitsManager()
                .setSupportDP(false)
                .setSupportSP(false);
        // Only assigned at this point, so the privacy and AutoSize setup above must not go through
        // getInstance.
        mInstance = this;
        registerActivityLifecycleCallbacks(mCallbacks);

        // MMKV is initialized before init() so that the tasks can use it.
        MMKV.initialize(this);

        StatisticalObserverKt.start();

        rtcEventHandler = new RtcEngineEventHandlerProxy();

        // The default is true, so on a fresh install with no stored value init() is skipped here
        // and onCreate starts none of the tasks.
        Boolean sp = AppConfigSharedPreferences.getAppInfoBoolean(this, AppConfigSharedPreferences.SHOW_AGREEMENT, true);
        if (!sp) {
            init();
        }

        ActivityHolder.d(this);

        BRV.a.c(4);

        PageRefreshLayout.s1.a(0);

        // Both creators use the application instance as the context, so every SmartRefreshLayout
        // shares these defaults.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new CommonRefreshHeader(mInstance));
        // 设置全局默认加载更多
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            layout.setEnableLoadMore(false);
            return new ClassicsFooter(mInstance);
        });
    }
}
