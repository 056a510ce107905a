/*
 * Sends Retrofit service calls through NetworkManager to a stub server that shares an AES key with
 * the client, and captures whatever reaches a BBResponseObserver. setUp sets ProjectUtil values
 * and the server base property, then calls NetworkManager.init and builds the service with
 * NetworkManager.create. The observer writes into three fields. Each test reads those fields right
 * after subscribe without waiting, so the assertions count on delivery finishing before subscribe
 * returns.
 */
package com.ralbetec.jalnoren.bbnetwork.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.jalnoren.stubserver.StubServer;
import com.ralbetec.jalnoren.bbnetwork.BBResponse;
import com.ralbetec.jalnoren.bbnetwork.BBResponseObserver;
import com.ralbetec.jalnoren.bbnetwork.NetworkManager;
import com.ralbetec.jalnoren.bbnetwork.util.NetworkUtil;
import com.ralbetec.jalnoren.bbnetwork.util.ProjectUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Business requests through the shared network against the local server: the resultCode envelope
 * comes back as status/info, and server and parse errors reach the observer's onFail.
 */
@RunWith(RobolectricTestRunner.class)
public class GlobalInterceptorTest {
    /**
     * The same key goes to the stub through setAesKey and to ProjectUtil as the secured server
     * key, so both ends encrypt and decrypt the request body alike.
     */
    private static final String KEY = "test-secured-key";

    /** A business service as the app declares them: relative paths, no dynamic-header. */
    interface PackDataService {
        @POST("PackageData/GetPackageLangDataList")
        Observable<Response<BBResponse<JsonObject>>> packInfo(@Body Map<String, Object> body);

        /**
         * The stub has no such route, so this call answers 404.
         */
        @GET("PackageData/NoSuchMethod")
        Observable<Response<BBResponse<JsonObject>>> missing();

        /**
         * The body at this path is not a BBResponse envelope, which the second half of
         * httpErrorAndUnparsableBodyReachOnFail needs.
         */
        @GET("protocol/privacy.html")
        Observable<Response<BBResponse<JsonObject>>> page();
    }

    private StubServer stub;
    private PackDataService service;
    /**
     * Last values handed to the observer. They are null until a callback runs and are reset by
     * hand between the two calls of one test.
     */
    private BBResponse<JsonObject> success;
    private Response<BBResponse<JsonObject>> failedResponse;
    private String failure;

    /**
     * Both tests share this observer. onFail keeps the Response, which is null when none is
     * passed, and only the throwable's message.
     */
    private final BBResponseObserver<BBResponse<JsonObject>> observer = new BBResponseObserver<BBResponse<JsonObject>>() {
        @Override
        public void onSuccess(BBResponse<JsonObject> body) {
            success = body;
        }

        @Override
        public void onFail(Response<BBResponse<JsonObject>> response, Throwable t) {
            failedResponse = response;
            failure = t.getMessage();
        }
    };

    @Before
    public void setUp() throws Exception {
        stub = StubServer.start(0);
        stub.setAesKey(KEY);
        System.setProperty(NetworkUtil.SERVER_BASE_PROPERTY, stub.getBaseUrl());
        // what the manifest gives the network start in the app
        ProjectUtil.setSecuredServerKey(KEY);
        ProjectUtil.setProductId(1);
        ProjectUtil.setProjectId(1);
        ProjectUtil.setChannel("test");
        NetworkManager.init("1", () -> null);
        service = NetworkManager.create(PackDataService.class);
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    @Test
    public void successEnvelopeIsMappedToStatusAndInfo() {
        // the body goes out AES-encrypted; the server reads it with the same key
        service.packInfo(Collections.singletonMap("packageIdentList", Collections.singletonList("com.test.pack")))
                .subscribe(observer);

        assertNull(failure);
        assertTrue(success.isSuccess());
        assertEquals("1", success.getStatus());
        assertEquals("", success.getInfo());
        // The ident sent in packageIdentList comes back as packageDataList[0].packageIdent, so the
        // stub must have read the encrypted body.
        assertEquals("com.test.pack", success.getData().getAsJsonArray("packageDataList")
                .get(0).getAsJsonObject().get("packageIdent").getAsString());
    }

    @Test
    public void httpErrorAndUnparsableBodyReachOnFail() {
        service.missing().subscribe(observer);
        // A 404 gives the message "404_response error", and the Response is kept so its code can
        // be checked.
        assertEquals("404_response error", failure);
        assertEquals(404, failedResponse.code());

        // Clears the captured fields so the second call's results are not mixed with the first.
        failure = null;
        failedResponse = null;
        service.page().subscribe(observer);
        // An unparsable body gives a message starting with "-999_" and no Response. success is
        // still null, so onSuccess ran for neither call.
        assertTrue(failure, failure.startsWith("-999_"));
        assertNull(failedResponse);
        assertNull(success);
    }
}
