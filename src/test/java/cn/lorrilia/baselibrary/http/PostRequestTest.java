/*
 * Checks two halves of a request. composeRequestMessage is called directly to see the JSON
 * envelope it builds. A real HttpRequest goes over loopback to the test server, and its failure is
 * turned into an ApiException.
 */
package cn.lorrilia.baselibrary.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import cn.lorrilia.anyuan.TestEnv;
import cn.lorrilia.anyuan.model.UserBean;
import cn.lorrilia.baselibrary.http.exception.ApiException;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The envelope PostRequest builds and RxUtils' parsing of the backend stand-in's answers, over loopback HTTP. */
@RunWith(RobolectricTestRunner.class)
public class PostRequestTest {

    @Test
    public void envelopeCarriesServiceCodeAndParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", "13900000000");
        // The method returns the envelope as a JSON string. Parsing it lets the test check the
        // ServiceCode and SrcSysID under TcpCont, and the params under PARAMS in the first SvcCont
        // entry.
        JSONObject envelope = JSONObject.parseObject(PostRequest.composeRequestMessage("checkPhone", params));

        JSONObject tcpCont = envelope.getJSONObject("TcpCont");
        assertEquals("checkPhone", tcpCont.getString("ServiceCode"));
        assertEquals("1003", tcpCont.getString("SrcSysID"));
        JSONObject svcCont = envelope.getJSONArray("SvcCont").getJSONObject(0);
        assertEquals("13900000000", svcCont.getJSONObject("PARAMS").getString("phone"));
    }

    @Test
    public void failureGivesServerCodeAndMessage() {
        // A real account is needed, so that the wrong password is the only reason the call fails.
        UserBean user = TestEnv.signUp(0);
        try {
            HttpRequest.post("queryAppUsers").params("phone", user.getPhone()).params("password", "wrong")
                    .beanObservable(UserBean.class).blockingFirst();
            fail("a wrong password must fail");
        } catch (RuntimeException e) {
            // blockingFirst passes RuntimeExceptions through as they are but wraps checked ones,
            // so the cause is unwrapped when there is one.
            ApiException ex = ApiException.handleException(e.getCause() != null ? e.getCause() : e);
            // Code and message are the server's own, passed through rather than replaced by a
            // generic error.
            assertEquals(1001, ex.getCode());
            assertEquals("密码错误", ex.getMessage());
        }
    }
}
