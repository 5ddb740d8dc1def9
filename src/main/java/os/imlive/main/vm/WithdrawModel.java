/*
 * Wraps withdrawal, income and identity server calls for the UI. Each method builds its param,
 * wraps it in a BaseParam and returns the LiveData from a service made by ServiceFactory. Nothing
 * is cached: a WithdrawService or AuthService is created on every call, and the class keeps no
 * state, so calls are independent and can happen in any order.
 */
package os.imlive.main.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import os.imlive.framework.utils.AesUtil;
import os.imlive.main.data.http.ServiceFactory;
import os.imlive.main.data.http.param.AuthSaveWithdrawParam;
import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.SMSParam;
import os.imlive.main.data.http.param.WithdrawInfoParam;
import os.imlive.main.data.http.param.WithdrawRecordParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.http.service.AuthService;
import os.imlive.main.data.http.service.WithdrawService;
import os.imlive.main.data.model.FamilyPercentInfo;
import os.imlive.main.data.model.SMSCode;
import os.imlive.main.data.model.ScoreInfo;
import os.imlive.main.data.model.WithdrawCashInfo;
import os.imlive.main.data.model.WithdrawIncomeInfo;

public class WithdrawModel extends ViewModel {

    /**
     * 提现信息
     */
    public LiveData<BaseResponse<WithdrawCashInfo>> fetchWithdrawCashInfo(String code){
        WithdrawInfoParam param = new WithdrawInfoParam(code);
        return ServiceFactory.create(WithdrawService.class)
                .fetchWithdrawCashInfo(new BaseParam<>(param));
    }

    /**
     * 收入记录
     */
    public LiveData<BaseResponse<WithdrawIncomeInfo>> fetchWithdrawIncomeList(int p, int ps, String type){
        // Income and withdrawal records both use a WithdrawRecordParam built from page p, size ps
        // and type; only the endpoint differs.
        WithdrawRecordParam param = new WithdrawRecordParam(p,ps,type);
        return ServiceFactory.create(WithdrawService.class)
                .fetchWithdrawIncomeList(new BaseParam<>(param));
    }
    /**
     * 提现记录
     */
    public LiveData<BaseResponse<WithdrawIncomeInfo>> fetchWithdrawRecordList(int p, int ps, String type){
        WithdrawRecordParam param = new WithdrawRecordParam(p,ps,type);
        return ServiceFactory.create(WithdrawService.class)
                .fetchWithdrawRecordList(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<ScoreInfo>> fetchScoreInfo(){
        return ServiceFactory.create(WithdrawService.class)
                .fetchScoreInfo(new BaseParam<>());
    }

    public LiveData<BaseResponse<SMSCode>> sms(String phone, String pwd) {
        // Like UserViewModel.sms, pwd is passed through AesUtil.encrypt, but the nation code argument is
        // always an empty string literal and the request goes to AuthService rather than
        // UserService.
        SMSParam param = new SMSParam(phone, AesUtil.encrypt(pwd),"");
        return ServiceFactory.create(AuthService.class)
                .sms(new BaseParam<>(param));
    }
    public LiveData<BaseResponse> saveIdentityInfo(AuthSaveWithdrawParam params){
        // The caller builds the AuthSaveWithdrawParam, and it is wrapped unchanged.
        return ServiceFactory.create(WithdrawService.class)
                .saveIdentityInfo(new BaseParam<>(params));
    }

    public LiveData<BaseResponse<FamilyPercentInfo>> percent(){
        return ServiceFactory.create(WithdrawService.class)
                .percent(new BaseParam<>());
    }
}
