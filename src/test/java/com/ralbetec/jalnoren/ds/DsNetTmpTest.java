package com.ralbetec.jalnoren.ds;

import static org.junit.Assert.*;

import com.ralbetec.jalnoren.bbnetwork.logging.ILoggingListener;
import com.ralbetec.jalnoren.bbnetwork.logging.NetLogging;
import com.ralbetec.jalnoren.bbnetwork.logging.NetLoggingInterceptor;
import com.ralbetec.jalnoren.ds.database.DsDatabaseManager;
import com.ralbetec.jalnoren.ds.database.data.LogData;
import com.ralbetec.jalnoren.ds.manager.NetLogManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class DsNetTmpTest {
    @Test
    public void net() throws Exception {
        NetLogManager.INSTANCE.init();
        java.lang.reflect.Field f = NetLoggingInterceptor.class.getDeclaredField("listeners");
        f.setAccessible(true);
        List<ILoggingListener> ls = (List<ILoggingListener>) f.get(NetLoggingInterceptor.getInstance());
        NetLogging n = new NetLogging();
        n.url = "http://127.0.0.1/x?a=1"; n.method = "POST"; n.startTime = System.currentTimeMillis();
        for (ILoggingListener l : ls) l.onStart(n);
        Thread.sleep(500);
        n.state = 1; n.responseData = "{\"ok\":1}"; n.timeConsuming = 5;
        for (ILoggingListener l : ls) l.onEnd(n);
        Thread.sleep(500);
        List<LogData> all = Executors.newSingleThreadExecutor().submit(() -> DsDatabaseManager.INSTANCE.getDb().getLogDao().findStartApp("网络日志")).get();
        assertEquals(1, all.size());
        assertEquals(1, all.get(0).getNetLogging().state);
        assertEquals("{\"ok\":1}", all.get(0).getNetLogging().responseData);
    }
}
