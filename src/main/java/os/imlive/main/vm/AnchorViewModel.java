/*
 * Anchor lists for the home, live and follow tabs: hot, nearby, followed, pinned, category and
 * PK-module anchors, and a single anchor for a room switch. Each method wraps its arguments in the
 * AnchorService request and returns that call's LiveData, one per call.
 */
package os.imlive.main.vm;

import androidx.lifecycle.LiveData;
import java.util.List;
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;
import os.imlive.main.data.http.ServiceFactory;
import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.CategoryLiveListParam;
import os.imlive.main.data.http.param.CommAnchorParam;
import os.imlive.main.data.http.param.FollowTopParam;
import os.imlive.main.data.http.param.PageParam;
import os.imlive.main.data.http.param.SearchParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.http.service.AnchorService;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.FollowAnchorModel;
import os.imlive.main.data.model.FollowTopBean;
import os.imlive.main.data.model.FollowTopModel;
import os.imlive.main.data.model.LiveCategoryBean;
import os.imlive.main.data.model.LiveHotData;
import os.imlive.main.data.model.LiveHotPK;

public class AnchorViewModel extends BaseViewModel {

    private AnchorService service() {
        return ServiceFactory.create(AnchorService.class);
    }

    public LiveData<BaseResponse<FollowAnchorModel>> fetchFollowAnchors(int offset, int limit) {
        return service().fetchFollowAnchors(new BaseParam<>(new PageParam(offset, limit)));
    }

    public LiveData<BaseResponse<LiveHotData>> fetchHotAnchorsV3(int offset, int limit) {
        return service().fetchHotAnchorsV3(new BaseParam<>(new PageParam(offset, limit)));
    }

    /** Anchors near the user, from AnchorService.getNearbyAnchors. */
    public LiveData<BaseResponse<List<Anchor>>> fetchNearbyAnchors(int offset, int limit) {
        return service().getNearbyAnchors(new BaseParam<>(new PageParam(offset, limit)));
    }

    public LiveData<BaseResponse<List<LiveHotPK>>> fetchPKModuleAnchors(int offset, int limit) {
        return service().fetchPKModuleAnchors(new BaseParam<>(new PageParam(offset, limit)));
    }

    public LiveData<BaseResponse<List<LiveCategoryBean>>> liveCategoryList() {
        return service().liveCategoryList(new BaseParam<>(new Object()));
    }

    public LiveData<BaseResponse<List<Anchor>>> categoryLiveList(int categoryId, int offset, int limit) {
        return service().categoryLiveList(new BaseParam<>(new CategoryLiveListParam(categoryId, offset, limit)));
    }

    /** The anchor behind a room entry: type tells a live room from a union room, tid/lid say which. */
    public LiveData<BaseResponse<Anchor>> fetchCommAnchor(int type, long tid, long lid) {
        return service().fetchCommAnchor(new BaseParam<>(new CommAnchorParam(type, tid, lid)));
    }

    public LiveData<BaseResponse<FollowTopModel>> fetchFollowTop() {
        return service().fetchFollowTop(new BaseParam<>());
    }

    /** Pins a followed anchor (type 1, tid = uid) or room (tid = live id) to the top of the follow tab. */
    public LiveData<BaseResponse> addFollowTop(long tid, int type) {
        return service().addFollowTop(new BaseParam<>(new FollowTopParam(tid, type)));
    }

    public LiveData<BaseResponse> removeFollowTop(long tid, int type) {
        return service().removeFollowTop(new BaseParam<>(new FollowTopParam(tid, type)));
    }

    /** Followed anchors whose name or id matches keyword, for the pin picker. */
    public LiveData<BaseResponse<List<FollowTopBean>>> followFilter(int offset, int limit, String keyword) {
        return service().followFilter(new BaseParam<>(new SearchParam(offset, limit, keyword)));
    }
}
