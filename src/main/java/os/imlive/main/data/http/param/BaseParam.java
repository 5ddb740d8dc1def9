/*
 * Generic envelope wrapped around each request body. It stamps the platform, build, version,
 * channel, sub-channel, app, device model, MEID and system version, plus the signed-in user's uid
 * and token, and puts the per-call body under params. Device and app values come from the shared
 * ParamHolder, which reads each one on first use and caches it. The user comes from UserManager,
 * with UserRepo storage as a fallback. All of this runs in the constructor, so an instance
 * reflects the state at the moment it is built, not when it is sent.
 */
package os.imlive.main.data.http.param;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.annotations.SerializedName;

import os.imlive.main.FloatingApplication;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.UserRepo;
import os.imlive.main.util.AppUtil;
import os.imlive.main.util.OSUtil;
import os.imlive.main.util.WalleUtil;

/**
 * @des：请求参数基类
 */
public class BaseParam<T> {
    @SerializedName("platform")
    private String mPlatform = "Android";
    @SerializedName("build")
    private int mBuild;
    @SerializedName("version")
    private String mVersion;
    @SerializedName("channel")
    private String mChannel;
    @SerializedName("subChannel")
    private String mSubChannel;
    @SerializedName("app")
    private String app;
    @SerializedName("device")
    private String mModel;
    /**
     * token and uid start as empty and 0, and keep those values when no user is found, so a
     * request built before login carries these defaults.
     */
    @SerializedName("token")
    private String mToken = "";
    @SerializedName("uid")
    private long mUid = 0;
    @SerializedName("meid")
    private String mMEID;
    @SerializedName("patchVersion")
    private String patchVersion = "";
    @SerializedName("sysVersion")
    private String sysVersion;
    /**
     * This is the per-call body; it is null when the no-argument constructor is used.
     */
    @SerializedName("params")
    private T mParams;

    public String getmToken() {
        return mToken;
    }

    public long getmUid() {
        return mUid;
    }

    /**
     * These setters let a caller replace the uid and token taken from the user after construction.
     */
    public void setmToken(String mToken) {
        this.mToken = mToken;
    }

    public void setmUid(long mUid) {
        this.mUid = mUid;
    }

    public BaseParam() {
        this(null);
    }

    public BaseParam(T params) {
        mParams = params;

        // Each holder getter may compute and cache its value on its first call, so the first
        // envelope built does that work.
        mBuild = ParamHolder.HOLDER.getBuild();
        mVersion = ParamHolder.HOLDER.getVersion();
        mChannel = ParamHolder.HOLDER.getChannel();
        Log.e("channel","mChannel umeng_channel = "+mChannel);
        // An empty channel falls back to WalleUtil's defaultChannel() for this instance only. The
        // holder's channel stays empty, so getChannel asks WalleUtil.get() again on every later
        // call.
        if(TextUtils.isEmpty(mChannel)){
            mChannel = WalleUtil.Companion.defaultChannel();
        }
        mSubChannel = ParamHolder.HOLDER.getSubChannel();
        app = ParamHolder.HOLDER.getApp();
        mModel = ParamHolder.HOLDER.getModel();
        mMEID = ParamHolder.HOLDER.getMEID();
        sysVersion = ParamHolder.HOLDER.getSysVersion();

        // If UserManager has no user, one is loaded from UserRepo, and a loaded user is stored
        // back in UserManager so later envelopes skip the load.
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            user = new UserRepo().load();
            if (user != null) {
                UserManager.getInstance().setUser(user);
            }
        }

        // When both sources give null, uid stays 0 and token stays empty.
        if (user != null) {
            mUid = user.getUid();
            mToken = user.getToken();
        }
    }

    /**
     * Process-wide cache of device and app values. HOLDER is a public, non-final static, and every
     * field except imei is package-visible.
     */
    public static class ParamHolder {
        public static ParamHolder HOLDER = new ParamHolder();
        /**
         * -1 marks build as not yet read. getBuild reads it again whenever the cached value is 0
         * or below.
         */
        int build = -1;
        String version = "";
        String channel = "";
        String subChannel = "";
        /**
         * app starts with a fixed value and is never loaded lazily.
         */
        String app = "miyu";
        public String imei = "";
        String model = "";
        String meid = "";
        String sysVersion = "";

        public String getApp() {
            return app;
        }

        public int getBuild() {
            if (build <= 0) {
                build = AppUtil.getVersionCode(FloatingApplication.getInstance());
            }
            return build;
        }

        public String getChannel() {
            // A source that returns an empty string is asked again on the next call, because
            // caching happens only once a value is non-empty.
            if (TextUtils.isEmpty(channel)) {
                channel = WalleUtil.Companion.get();
            }

            return channel;
        }

        /**
         * The constructor never calls getIMEI, so imei is not part of the envelope.
         */
        public String getIMEI() {
            if (TextUtils.isEmpty(imei)) {
                imei = AppUtil.getIMEI(FloatingApplication.getInstance());
            }

            return imei;
        }

        public String getMEID() {
            if (TextUtils.isEmpty(meid)) {
                meid = AppUtil.getMEID();
            }

            return meid;
        }

        public String getModel() {
            if (TextUtils.isEmpty(model)) {
                model = AppUtil.getModel();
            }

            return model;
        }

        public String getSubChannel() {
            return subChannel;
        }

        /**
         * Builds the string once from Build.VERSION.RELEASE. On EMUI it appends +hm and
         * OSUtil.getHarmonyVersion(); for release 10 that gives "10+hm" followed by that version.
         */
        public String getSysVersion() {
            if (TextUtils.isEmpty(sysVersion)) {
                StringBuilder builder = new StringBuilder(Build.VERSION.RELEASE);

                if (OSUtil.isEMUI()) {
                    builder.append("+hm");
                    builder.append(OSUtil.getHarmonyVersion());
                }

                sysVersion = builder.toString();
            }

            return sysVersion;
        }

        public String getVersion() {
            if (TextUtils.isEmpty(version)) {
                version = AppUtil.getVersionName(FloatingApplication.getInstance());
            }

            return version;
        }
    }
}
