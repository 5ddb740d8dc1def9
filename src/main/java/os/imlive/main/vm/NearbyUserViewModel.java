/*
 * Paid "pick up" (strike up a chat) with a nearby user, through NearbyUserService.pickupPay.
 */
package os.imlive.main.vm;

import androidx.lifecycle.LiveData;
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;
import os.imlive.main.data.http.ServiceFactory;
import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.PickUpParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.http.service.NearbyUserService;
import os.imlive.main.data.model.PickupPay;

/**
 * Keeps no state; each call returns the service's LiveData straight to the caller.
 */
public class NearbyUserViewModel extends BaseViewModel {

    /**
     * tid names the nearby user; the result arrives only through the returned LiveData.
     */
    public LiveData<BaseResponse<PickupPay>> pickupPay(long tid) {
        // tid goes into PickUpParam, then into the shared BaseParam envelope; ServiceFactory is
        // asked for the service on every call.
        return ServiceFactory.create(NearbyUserService.class).pickupPay(new BaseParam<>(new PickUpParam(tid)));
    }
}
