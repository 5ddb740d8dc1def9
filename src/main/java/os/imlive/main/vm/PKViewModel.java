/*
 * Anchor-to-anchor PK calls through PKService: invite lists, keeping a PK alive (touch), quitting
 * or giving up, contribution and history lists, system matching, the PK time limit, and adding or
 * removing the PK's Agora CDN stream.
 */
package os.imlive.main.vm;

import androidx.lifecycle.LiveData;
import java.util.List;
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;
import os.imlive.main.data.http.ServiceFactory;
import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.PKContributionListParam;
import os.imlive.main.data.http.param.PKHistroyListParam;
import os.imlive.main.data.http.param.PKIdParam;
import os.imlive.main.data.http.param.PKInviteListParam;
import os.imlive.main.data.http.param.PKLidParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.http.service.PKService;
import os.imlive.main.data.model.PKContributionList;
import os.imlive.main.data.model.PKHistroyList;
import os.imlive.main.data.model.PKInviteList;
import os.imlive.main.data.model.PKSystemMatchInfo;
import os.imlive.main.data.model.PkLimitTimeInfo;

public class PKViewModel extends BaseViewModel {

    private PKService service() {
        return ServiceFactory.create(PKService.class);
    }

    /** queryType picks online or followed anchors to invite. */
    public LiveData<BaseResponse<List<PKInviteList>>> fetchPKInviteList(int offset, int limit, String queryType) {
        return service().fetchPKInviteList(new BaseParam<>(new PKInviteListParam(offset, limit, queryType)));
    }

    /** Heartbeat of a running PK in live lid. */
    public LiveData<BaseResponse<String>> pkTouch(long lid) {
        return service().pkTouch(new BaseParam<>(new PKLidParam(lid)));
    }

    public LiveData<BaseResponse<String>> pkQuit(long lid) {
        return service().pkQuit(new BaseParam<>(new PKLidParam(lid)));
    }

    public LiveData<BaseResponse<String>> pkGiveup(long lid) {
        return service().pkGiveup(new BaseParam<>(new PKLidParam(lid)));
    }

    public LiveData<BaseResponse<PKContributionList>> fetchPKContributionList(int offset, int limit, String pkId, long tid) {
        return service().fetchPKContributionList(new BaseParam<>(new PKContributionListParam(offset, limit, pkId, tid)));
    }

    /** Past PKs of live lid; blackLiveUid filters for the opponent. */
    public LiveData<BaseResponse<PKHistroyList>> fetchPKHistroyList(int offset, int limit, long lid, long blackLiveUid) {
        return service().fetchPKHistroyList(new BaseParam<>(new PKHistroyListParam(offset, limit, blackLiveUid, lid)));
    }

    public LiveData<BaseResponse<PKSystemMatchInfo>> pkMatch() {
        return service().pkMatch(new BaseParam<>());
    }

    public LiveData<BaseResponse<String>> pkMatchCancel() {
        return service().pkMatchCancel(new BaseParam<>());
    }

    public LiveData<BaseResponse<PkLimitTimeInfo>> getPkLimitTime() {
        return service().getPkLimitTime(new BaseParam<>());
    }

    public LiveData<BaseResponse> agoraCDNAdd(long pkId) {
        return service().agoraCDNAdd(new BaseParam<>(new PKIdParam(pkId)));
    }

    public LiveData<BaseResponse> agoraCDNDelete() {
        return service().agoraCDNDelete(new BaseParam<>());
    }
}
