/*
 * Carries the outcome of a login attempt to the caller as an integer state from the constants
 * below, plus an optional message. Depending on the case, it also holds the third-party
 * registration info and the login data. The state is fixed at construction, while the other fields
 * may be set later and stay null when the chosen constructor skips them.
 */
package os.imlive.main.data.http.response;

import os.imlive.main.data.model.LoginData;
import os.imlive.main.data.model.ThirdPartRegisterInfo;

public class LoginResponse {


    /**
     * These states are plain ints rather than an enum, so nothing limits a constructor to these
     * values. PRE_SUCCEED sits apart at 11 instead of continuing the 1 to 6 sequence.
     */
    public static final int AUTH_CANCEL         =   4;
    public static final int AUTH_FAILED         =   3;
    public static final int FAILED              =   2;
    public static final int SUCCEED             =   1;
    public static final int PRE_SUCCEED         =   11;

    public static final int NEED_REGISTER       =   5;


    public static final int ONE_CLICK_AUTH       =   6;


    /**
     * There is no setter for this field, so only the constructors write it.
     */
    private int mState;
    private String mMsg;

    public LoginData getLoginData() {
        return loginData;
    }

    public void setLoginData(LoginData loginData) {
        this.loginData = loginData;
    }

    private LoginData loginData;


    private ThirdPartRegisterInfo mRegisterInfo;


    public LoginResponse(int state)
    {
        this.mState = state;
    }


    public String getMsg() {
        return mMsg;
    }

    public void setMsg(String msg) {
        mMsg = msg;
    }

    public ThirdPartRegisterInfo getRegisterInfo() {
        return mRegisterInfo;
    }

    public void setRegisterInfo(ThirdPartRegisterInfo registerInfo) {
        mRegisterInfo = registerInfo;
    }

    public int getState() {
        return mState;
    }



    public LoginResponse(int state,String msg)
    {
        this.mState = state;
        this.mMsg = msg;
    }

    /**
     * Leaves loginData null; use the four-argument constructor or setLoginData to supply it.
     */
    public LoginResponse(int state, ThirdPartRegisterInfo registerInfo, String msg)
    {
        this.mState = state;
        this.mMsg = msg;
        this.mRegisterInfo = registerInfo;
    }


    public LoginResponse(int state, ThirdPartRegisterInfo registerInfo,LoginData data, String msg)
    {
        this.mState = state;
        this.mMsg = msg;
        this.mRegisterInfo = registerInfo;
        this.loginData = data;
    }
}
