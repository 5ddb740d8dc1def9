/*
 * A user's card inside a live room (level, relation, admin state in that anchor's room), from
 * LiveUserService.
 */
package os.imlive.main.vm;

import androidx.lifecycle.LiveData;
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;
import os.imlive.main.data.http.ServiceFactory;
import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.LiveNewUserInfoParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.http.service.LiveUserService;
import os.imlive.main.data.model.LiveUserInfo;

public class LiveUserViewModel extends BaseViewModel {

    /** Card of user tid as seen in anchorUid's room. */
    public LiveData<BaseResponse<LiveUserInfo>> fetchNewUserInfo(long anchorUid, long tid) {
        return ServiceFactory.create(LiveUserService.class)
                .fetchNewUserInfo(new BaseParam<>(new LiveNewUserInfoParam(anchorUid, tid)));
    }
}
