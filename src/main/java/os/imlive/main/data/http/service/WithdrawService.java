/*
 * Declares the Retrofit endpoints for the withdrawal screens: cash and score details, income and
 * withdrawal record pages, identity saving, an SMS code request and a guild percentage. Every call
 * POSTs a BaseParam wrapper as the body and hands back a LiveData of BaseResponse, which Retrofit
 * can only produce when its builder registers a matching LiveData call adapter.
 */
package os.imlive.main.data.http.service;

import androidx.lifecycle.LiveData;

import os.imlive.main.data.http.param.AuthSaveWithdrawParam;
import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.SMSParam;
import os.imlive.main.data.http.param.WithdrawInfoParam;
import os.imlive.main.data.http.param.WithdrawRecordParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.FamilyPercentInfo;
import os.imlive.main.data.model.SMSCode;
import os.imlive.main.data.model.ScoreInfo;
import os.imlive.main.data.model.WithdrawCashInfo;
import os.imlive.main.data.model.WithdrawIncomeInfo;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface WithdrawService {

    @POST("/withdraw/getWithdrawInfos")
    LiveData<BaseResponse<WithdrawCashInfo>> fetchWithdrawCashInfo(@Body BaseParam<WithdrawInfoParam> baseParam);

    /**
     * The income and record lists share WithdrawRecordParam and WithdrawIncomeInfo; only the path
     * differs.
     */
    @POST("/withdraw/income/list")
    LiveData<BaseResponse<WithdrawIncomeInfo>> fetchWithdrawIncomeList(@Body BaseParam<WithdrawRecordParam> baseParam);

    @POST("/withdraw/record/list")
    LiveData<BaseResponse<WithdrawIncomeInfo>> fetchWithdrawRecordList(@Body BaseParam<WithdrawRecordParam> baseParam);

    /**
     * Returns a raw BaseResponse, so callers get the status but no typed payload.
     */
    @POST("/withdraw/check/saveIdentityInfos")
    LiveData<BaseResponse> saveIdentityInfo(@Body BaseParam<AuthSaveWithdrawParam> baseParam);

    @POST("/tour/sms")
    LiveData<BaseResponse<SMSCode>> sms(@Body BaseParam<SMSParam> baseParam);

    @POST("/guild/percent")
    LiveData<BaseResponse<FamilyPercentInfo>> percent(@Body BaseParam baseParam);

    @POST("/withdraw/getScoreInfos")
    LiveData<BaseResponse<ScoreInfo>> fetchScoreInfo(@Body BaseParam baseParam);

}
