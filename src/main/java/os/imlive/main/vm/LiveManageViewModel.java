/*
 * Room management lists and switches for anchors and admins: admins, muted and kicked users,
 * the black list, the anchor's fans and follows (and a search among them), and setting a user's
 * admin, mute or kick state. Pages are given as (limit, offset) the way the screens pass them.
 */
package os.imlive.main.vm;

import androidx.lifecycle.LiveData;
import java.util.List;
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;
import os.imlive.main.data.http.ServiceFactory;
import os.imlive.main.data.http.param.AdminStatusParam;
import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.CommonFollowFansParam;
import os.imlive.main.data.http.param.ForbidTalkParam;
import os.imlive.main.data.http.param.PagingParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.http.service.LiveManageService;
import os.imlive.main.data.model.CommonFollowFansInfo;
import os.imlive.main.data.model.ManageMemberInfo;
import os.imlive.main.data.model.ManageMemberListInfo;

public class LiveManageViewModel extends BaseViewModel {

    private LiveManageService service() {
        return ServiceFactory.create(LiveManageService.class);
    }

    public LiveData<BaseResponse<ManageMemberListInfo>> getListAdminByPage(int limit, int offset) {
        return service().getListAdminByPage(new BaseParam<>(new PagingParam(offset, limit)));
    }

    public LiveData<BaseResponse<List<ManageMemberInfo>>> getListBlackUser(int limit, int offset) {
        return service().getListBlackUser(new BaseParam<>(new PagingParam(offset, limit)));
    }

    /** reqSign picks the list: 1 muted users, 2 kicked users of anchorUuid's room. */
    public LiveData<BaseResponse<List<ManageMemberInfo>>> getListKick(long anchorUuid, int reqSign, int limit, int offset) {
        return service().getListKick(new BaseParam<>(new ForbidTalkParam(anchorUuid, reqSign, limit, offset)));
    }

    /** reqSign picks the list: 1 fans, 2 follows of the signed-in anchor. */
    public LiveData<BaseResponse<List<CommonFollowFansInfo>>> getListAnchorFans(int limit, int offset, int reqSign) {
        return service().getListAnchorFans(new BaseParam<>(new CommonFollowFansParam(limit, offset, reqSign)));
    }

    /** Fans and follows whose id matches inputUuid. */
    public LiveData<BaseResponse<List<CommonFollowFansInfo>>> searchListAnchorFans(long inputUuid, int limit, int offset) {
        return service().getListAnchorFans(new BaseParam<>(new CommonFollowFansParam(inputUuid, limit, offset)));
    }

    public LiveData<BaseResponse> setAdminStatus(long anchorUuid, long tid, boolean on) {
        return service().setAdminStatus(new BaseParam<>(new AdminStatusParam(anchorUuid, tid, on)));
    }

    public LiveData<BaseResponse> setForbidStatus(long anchorUuid, long tid, boolean on) {
        return service().setForbidStatus(new BaseParam<>(new AdminStatusParam(anchorUuid, tid, on)));
    }

    public LiveData<BaseResponse> setKickStatus(long anchorUuid, long tid, boolean on) {
        return service().setKickStatus(new BaseParam<>(new AdminStatusParam(anchorUuid, tid, on)));
    }
}
