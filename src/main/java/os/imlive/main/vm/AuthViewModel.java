/*
 * Identity-check settings and checks from AuthConfigService: the per-scene verification counts
 * loaded at start-up, the signed-in user's partly hidden identity (checkUser), and checking a name
 * with an identity number.
 */
package os.imlive.main.vm;

import androidx.lifecycle.LiveData;
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;
import os.imlive.main.data.http.ServiceFactory;
import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.http.service.AuthConfigService;
import os.imlive.main.data.model.AuthConfigListInfo;
import os.imlive.main.data.model.AuthName;
import os.imlive.main.data.model.AuthNameInfo;
import os.imlive.main.data.model.AuthUserInfo;

public class AuthViewModel extends BaseViewModel {

    private LiveData<BaseResponse<AuthUserInfo>> checkUser;

    private AuthConfigService service() {
        return ServiceFactory.create(AuthConfigService.class);
    }

    public LiveData<BaseResponse<AuthConfigListInfo>> getAuthConfig() {
        return service().getAuthConfig(new BaseParam<>(new Object()));
    }

    /** The signed-in user's identity as stored (masked), requested once per view model. */
    public LiveData<BaseResponse<AuthUserInfo>> getCheckUser() {
        if (checkUser == null) {
            checkUser = service().getCheckUser(new BaseParam<>());
        }
        return checkUser;
    }

    public LiveData<BaseResponse<AuthNameInfo>> checkName(String name, String identity) {
        return service().checkName(new BaseParam<>(new AuthName(identity, name)));
    }

    /** Same check; the envelope already carries the signed-in uid, so uid only has to match it. */
    public LiveData<BaseResponse<AuthNameInfo>> checkName(String name, String identity, long uid) {
        BaseParam<AuthName> param = new BaseParam<>(new AuthName(identity, name));
        if (uid > 0) {
            param.setmUid(uid);
        }
        return service().checkName(param);
    }
}
