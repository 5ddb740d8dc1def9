/*
 * Real-name and account-safety calls for the settings, income and room screens: identity info,
 * saving an identity check, SMS codes and their check, certification and account-safety checks,
 * the face-verification config and result, and the consumption reminder setting. Each method
 * builds the AuthService request from its arguments and returns that call's LiveData.
 */
package os.imlive.main.vm;

import android.text.TextUtils;
import androidx.lifecycle.LiveData;
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;
import os.imlive.main.data.http.ServiceFactory;
import os.imlive.main.data.http.param.AuthSafeParam;
import os.imlive.main.data.http.param.AuthSaveParam;
import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.ConsumeUserGiftSetParam;
import os.imlive.main.data.http.param.FaceAuthConfigResp;
import os.imlive.main.data.http.param.FaceAuthReq;
import os.imlive.main.data.http.param.FaceAuthResultReq;
import os.imlive.main.data.http.param.FaceAuthResultResp;
import os.imlive.main.data.http.param.SMSCheck;
import os.imlive.main.data.http.param.SMSParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.http.service.AuthService;
import os.imlive.main.data.model.IdentityInfo;
import os.imlive.main.data.model.SMSCode;

public class AuthModel extends BaseViewModel {

    /** Path suffix of the save call for checks that went through face verification (/authV2/...). */
    private static final String FACE_VERIFIED_SAVE = "V2";

    private AuthService service() {
        return ServiceFactory.create(AuthService.class);
    }

    public LiveData<BaseResponse<IdentityInfo>> fetchIdentityInfo() {
        return service().fetchIdentityInfo(new BaseParam<>());
    }

    /** Saves the identity; a param carrying a face-verification nonce goes to the V2 endpoint. */
    public LiveData<BaseResponse> saveIdentityInfo(AuthSaveParam param) {
        String check = param != null && !TextUtils.isEmpty(param.getNonce()) ? FACE_VERIFIED_SAVE : "";
        return service().saveIdentityInfo(check, new BaseParam<>(param));
    }

    /** type tells which screen asks: 1 account safety, 2 real-name. */
    public LiveData<BaseResponse> checkAccountSafe(int type) {
        return service().checkAccountSafe(new BaseParam<>(new AuthSafeParam(type)));
    }

    /** Sends an SMS code to phone; validate is the captcha's token. */
    public LiveData<BaseResponse<SMSCode>> sms(String countryCode, String phone, String validate) {
        return service().sms(new BaseParam<>(new SMSParam(countryCode, phone, validate)));
    }

    public LiveData<BaseResponse> smsCheck(String countryCode, String phone, String smsCode) {
        return service().smsCheck(new BaseParam<>(new SMSCheck(countryCode, phone, smsCode)));
    }

    /** Checks that name and identity number belong to the signed-in account. */
    public LiveData<BaseResponse> certificationCheck(String cardName, String cardNum) {
        AuthSaveParam param = new AuthSaveParam();
        param.setCardName(cardName);
        param.setCardNum(cardNum);
        return service().certificationCheck(new BaseParam<>(param));
    }

    /**
     * Face-verification settings for a scene. With a card number and name the server prepares the
     * check for that person; without them it answers for the signed-in user's stored identity.
     * keepData only matters to the caller (whether the result is saved afterwards).
     */
    public LiveData<BaseResponse<FaceAuthConfigResp>> getFaceAuthConfig(boolean keepData, String cardNum, String cardName, String sceneType) {
        if (!TextUtils.isEmpty(cardNum) && !TextUtils.isEmpty(cardName)) {
            return service().getFaceAuthConfigWithUserInfo(new BaseParam<>(new FaceAuthReq(cardNum, cardName, sceneType == null ? "" : sceneType)));
        }
        return service().getFaceAuthConfig(new BaseParam<>());
    }

    public LiveData<BaseResponse<FaceAuthResultResp>> saveFaceAuthResult(String nonce, String orderId) {
        return service().saveFaceAuthResult(new BaseParam<>(new FaceAuthResultReq(nonce == null ? "" : nonce, orderId == null ? "" : orderId)));
    }

    /** Consumption reminder: type 1 or 2 of the reminder, todayIgnore to skip it for today. */
    public LiveData<BaseResponse<Object>> consumeUserGiftSet(int type, boolean todayIgnore) {
        return service().consumeUserGiftSet(new BaseParam<>(new ConsumeUserGiftSetParam(type, todayIgnore)));
    }
}
