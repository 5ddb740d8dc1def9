/*
 * Declares the wallet HTTP calls as a Retrofit interface: recharge item lists, creating recharge
 * orders, coin to diamond recharge, the recharge banner and the charm exchange. Each method posts
 * a BaseParam body and returns LiveData of a typed BaseResponse, and the interface keeps no state.
 */
package os.imlive.main.data.http.service;

import androidx.lifecycle.LiveData;

import java.util.List;

import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.CreateChargeByCoinReq;
import os.imlive.main.data.http.param.CreateChargeOrderCustomParam;
import os.imlive.main.data.http.param.CreateChargeOrderParam;
import os.imlive.main.data.http.param.UserListChargeParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.Account;
import os.imlive.main.data.model.ChargeItemInfo;
import os.imlive.main.data.model.ChargeList;
import os.imlive.main.data.model.ChargeOrderInfo;
import os.imlive.main.ui.dynamic.entity.DynamicBanner;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * createCharge and createChargeCustom both post to /user/charge and both parse ChargeOrderInfo;
 * only the body type, CreateChargeOrderParam or CreateChargeOrderCustomParam, tells them apart.
 */
public interface WalletService {

    /**
     * 获取充值列表
     */
    @POST("/user/charge/list/group/by/price")
    LiveData<BaseResponse<ChargeList>> listCharge(@Body BaseParam<UserListChargeParam> baseParam);

    /**
     * Takes the same UserListChargeParam as listCharge but parses into a single ChargeItemInfo,
     * not a ChargeList.
     */
    @POST("/user/charge/list/by/price")
    LiveData<BaseResponse<ChargeItemInfo>> listChargeByCustom(@Body BaseParam<UserListChargeParam> baseParam);

    /**
     * 下单
     */
    @POST("/user/charge")
    LiveData<BaseResponse<ChargeOrderInfo>> createCharge(@Body BaseParam<CreateChargeOrderParam> param);

    /**
     * Returns BaseResponse<Object>, so the reply data has no typed model.
     */
    @POST("/user/rechargeDiamondByCoin")
    LiveData<BaseResponse<Object>> createChargeByCoin(@Body BaseParam<CreateChargeByCoinReq> param);

    /**
     * 下单-自定义 订单
     */
    @POST("/user/charge")
    LiveData<BaseResponse<ChargeOrderInfo>> createChargeCustom(@Body BaseParam<CreateChargeOrderCustomParam> param);

    //充值广告
    @POST("/m/charge/banner/list")
    LiveData<BaseResponse<List<DynamicBanner>>> chargeBanner(@Body BaseParam baseParam);

    //魅力兑换接口
    @POST("/pu/exchange")
    LiveData<BaseResponse<Account>> payCharmExchange(@Body BaseParam<CreateChargeOrderParam> param);

}
