/*
 * Anchor recommendations: for new users right after registering, for the follow tab when the user
 * follows nobody live, and for the end-of-live page. Each method wraps offset and limit in a
 * PageParam for the matching AnchorService call.
 */
package os.imlive.main.vm;

import androidx.lifecycle.LiveData;
import java.util.List;
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;
import os.imlive.main.data.http.ServiceFactory;
import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.PageParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.http.service.AnchorService;
import os.imlive.main.data.model.Anchor;

public class SearchViewModel extends BaseViewModel {

    private AnchorService service() {
        return ServiceFactory.create(AnchorService.class);
    }

    /** Anchors recommended to a user who has just registered (AnchorService.fetchRegisterRecommendAnchors). */
    public LiveData<BaseResponse<List<Anchor>>> fetchRecommendAnchorsRegister(int offset, int limit) {
        return service().fetchRegisterRecommendAnchors(new BaseParam<>(new PageParam(offset, limit)));
    }

    /** Anchors to follow, shown on the follow tab (AnchorService.fetchAttentionRecommendAnchors). */
    public LiveData<BaseResponse<List<Anchor>>> fetchAttentiondAnchorsRegister(int offset, int limit) {
        return service().fetchAttentionRecommendAnchors(new BaseParam<>(new PageParam(offset, limit)));
    }

    /** Anchors live now, offered when a live has ended (AnchorService.fetchLiveOffRecommendAnchors). */
    public LiveData<BaseResponse<List<Anchor>>> fetchRecommendAnchors(int offset, int limit) {
        return service().fetchLiveOffRecommendAnchors(new BaseParam<>(new PageParam(offset, limit)));
    }
}
