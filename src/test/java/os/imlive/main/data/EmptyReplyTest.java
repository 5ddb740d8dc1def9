/*
 * Checks that an HTTP reply whose body is the JSON literal null still yields a BaseResponse for
 * the LiveData observer, coded as an unknown failure, rather than no emission at all.
 */
package os.imlive.main.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import os.imlive.main.AppTestRunner;
import os.imlive.main.FakeApi;
import os.imlive.main.data.http.ServiceFactory;
import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.LiveTimeIncomeParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.http.response.ResponseCode;
import os.imlive.main.data.http.service.UserService;
import os.imlive.main.data.model.LiveTime;
import os.imlive.server.ApiServer;

/** A successful reply without a body still reaches the screen that asked, as an unknown failure. */
@RunWith(AppTestRunner.class)
public class EmptyReplyTest {

    @Before
    public void setUp() {
        FakeApi.reset();
    }

    @Test
    public void aReplyWithoutBodyReachesTheObserver() {
        ApiServer.reply("/user/live/time", "null");
        List<BaseResponse<LiveTime>> got = new ArrayList<>();
        ServiceFactory.create(UserService.class)
                .fetchLiveTimeRecord(new BaseParam<>(new LiveTimeIncomeParam(false))).observeForever(got::add);
        // The reply is delivered asynchronously, so the test waits for the observer's first
        // emission before reading its code.
        assertTrue(FakeApi.await(() -> !got.isEmpty()));
        assertEquals(ResponseCode.F_UNKNOWN, got.get(0).getCode());
    }
}
