/*
 * Drives BaseOrderCenterPresenter.doSearchOrder with a search Observable that builds one JSON
 * order-status reply per subscription, counting the requests and scripting each reply's
 * tradeStatus by request number. Virtual time from a TestScheduler stands in for the computation
 * scheduler, while io and main-thread work runs at once on the calling thread, so poll advances
 * time to let every try fire. The callback records the paid bean, the failure message and the last
 * retry index, and each test checks them against the request count. setUp must install the
 * scheduler hooks before poll subscribes, and tearDown removes them.
 */
package com.ralbetec.android.account.ordercenter.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.ralbetec.android.account.ordercenter.bean.OrderStatusBean;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ISearchOrderStatusCallback;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.network.BaseResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

/** Order status polling: it stops when the order is paid, and after its last try. */
@RunWith(RobolectricTestRunner.class)
public class OrderStatusPollingTest {
    /**
     * Timers on the computation scheduler fire only when this clock is advanced; nothing waits in
     * real time.
     */
    private final TestScheduler time = new TestScheduler();
    /**
     * Counts subscriptions to the search Observable: each try is one request, numbered from 1.
     */
    private final AtomicInteger requests = new AtomicInteger();
    private OrderStatusBean paid;
    private String failMessage;
    /**
     * -1 means neither callback has run yet; the callbacks set the zero-based retry index, so the
     * third request reports 2.
     */
    private int lastRetry = -1;

    @Before
    public void setUp() {
        BBHelper.init(RuntimeEnvironment.getApplication());
        // Polling delays run on the computation scheduler, so routing it to the test clock makes
        // the tries happen in step with advanceTimeBy.
        RxJavaPlugins.setComputationSchedulerHandler(s -> time);
        // Trampoline runs io and main-thread work on the calling thread, so each request and
        // callback finishes inside advanceTimeBy.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // Without the reset, later tests in the same process would keep the test clock and the
        // trampoline.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void pollingEndsWhenPaid() {
        // the order centre answers "unpaid" twice, then "paid"
        poll(n -> n < 3 ? 0 : 1);
        assertNotNull(paid);
        assertEquals("T-1", paid.getTradeNo());
        assertEquals("M-1", paid.getMerchantNo());
        // Requests 1 and 2 get tradeStatus 0 and request 3 gets 1, so success comes on retry index
        // 2 after exactly 3 requests. The bean carries T-1 and M-1 although the reply's tradeNo is
        // empty, so the presenter is expected to set them from its arguments.
        assertEquals(2, lastRetry);
        assertEquals(3, requests.get());
        assertNull(failMessage);
    }

    @Test
    public void pollingEndsAtItsTryLimit() {
        poll(n -> 0);
        assertNull(paid);
        // With every reply unpaid, the first request plus MAX_RETRY retries gives MAX_RETRY + 1
        // requests, and the failure reports the last index.
        assertEquals(BaseOrderCenterPresenter.MAX_RETRY, lastRetry);
        assertEquals(BaseOrderCenterPresenter.MAX_RETRY + 1, requests.get());
        assertEquals("订单查询失败，如已付款请稍后刷新", failMessage);
        // nothing is asked after the end
        time.advanceTimeBy(1, TimeUnit.MINUTES);
        // A further minute of virtual time brings no new request, so the poll must already be
        // unsubscribed when the failure is reported.
        assertEquals(BaseOrderCenterPresenter.MAX_RETRY + 1, requests.get());
    }

    private interface Status {
        /**
         * Maps the 1-based request number to the tradeStatus of that reply.
         */
        int of(int request);
    }

    private void poll(Status status) {
        // fromCallable runs its body on each subscription, so every retry counts a new request and
        // gets a freshly built reply.
        Observable<BaseResponse<OrderStatusBean>> search = Observable.fromCallable(() -> {
            int n = requests.incrementAndGet();
            // The anonymous TypeToken keeps the generic type BaseResponse<OrderStatusBean> that
            // Gson needs for the data field.
            return new Gson().<BaseResponse<OrderStatusBean>>fromJson(
                    "{\"code\":\"0\",\"data\":{\"tradeStatus\":" + status.of(n) + ",\"tradeNo\":\"\"}}",
                    new com.google.gson.reflect.TypeToken<BaseResponse<OrderStatusBean>>() { }.getType());
        });
        // The view is null; the test only watches the callback.
        new BaseOrderCenterPresenter(null).doSearchOrder("T-1", "M-1", search, new ISearchOrderStatusCallback() {
            @Override
            public void paySuccess(OrderStatusBean orderStatusBean, int retryTime) {
                paid = orderStatusBean;
                lastRetry = retryTime;
            }

            @Override
            public void payFail(String tradeNo, String message, int retryTime) {
                failMessage = message;
                lastRetry = retryTime;
            }
        });
        // every try waits at most 3 s
        for (int i = 0; i < 40; i++) {
            // Forty 3 s steps give 120 s of virtual time, enough for at most 40 tries; a limit
            // beyond that would leave tries unrun before the assertions.
            time.advanceTimeBy(3, TimeUnit.SECONDS);
        }
    }
}
