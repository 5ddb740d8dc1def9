/*
 * Declares Retrofit POST endpoints for fetching nearby-user introductions, a pickup request and
 * its paid variant, each returning a LiveData of BaseResponse.
 */
package os.imlive.main.data.http.service;

import androidx.lifecycle.LiveData;

import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.NearbyUserParam;
import os.imlive.main.data.http.param.PickUpParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.NearbyUser;
import os.imlive.main.data.model.Pickup;
import os.imlive.main.data.model.PickupPay;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface NearbyUserService {

    @POST("/pm/nearIntro")
    LiveData<BaseResponse<NearbyUser>> fetchNearbyUser(@Body BaseParam<NearbyUserParam> param);

    /**
     * pickup and pickupPay take the same PickUpParam type, so one payload can be sent to either
     * endpoint; only the path and response model differ.
     */
    @POST("/pr/pickup")
    LiveData<BaseResponse<Pickup>> pickup(@Body BaseParam<PickUpParam> param);

    @POST("/pr/pickup/pay")
    LiveData<BaseResponse<PickupPay>> pickupPay(@Body BaseParam<PickUpParam> param);
}
