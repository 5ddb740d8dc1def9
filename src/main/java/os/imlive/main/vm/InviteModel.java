/*
 * Invitation data for the invite pages and share dialogs: the user's share info, the reward
 * records and the paged list of invited users ("DAILY" or "ALL"), all through InviteService.
 */
package os.imlive.main.vm;

import androidx.lifecycle.LiveData;
import java.util.List;
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;
import os.imlive.main.data.http.ServiceFactory;
import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.InviteDetailParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.http.service.InviteService;
import os.imlive.main.data.model.InviteDetailInfo;
import os.imlive.main.data.model.InviteRewardRecordInfo;
import os.imlive.main.data.model.InviteShareInfo;

public class InviteModel extends BaseViewModel {

    private InviteService service() {
        return ServiceFactory.create(InviteService.class);
    }

    public LiveData<BaseResponse<InviteShareInfo>> fetchInviteShareInfo() {
        return service().fetchInviteShareInfo(new BaseParam<>());
    }

    public LiveData<BaseResponse<List<InviteRewardRecordInfo>>> fetchInviteRewardList() {
        return service().fetchInviteRewardList(new BaseParam<>());
    }

    public LiveData<BaseResponse<InviteDetailInfo>> fetchInviteDetailList(int offset, int limit, String queryType) {
        return service().fetchInviteDetailList(new BaseParam<>(new InviteDetailParam(offset, limit, queryType)));
    }
}
