/*
 * Records one analytics event through AnalysisManager and polls the local stub server until an
 * Aiolos upload carrying the same eventId shows up, then checks its tag and kind. setUp starts the
 * stub and points the jalnoren.server.base property at it before anything is recorded, and
 * tearDown stops it.
 */
package com.ralbetec.jalnoren.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.jalnoren.stubserver.StubServer;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

/** An event recorded through AnalysisManager reaches the Aiolos module that App registers. */
@RunWith(RobolectricTestRunner.class)
public class AnalysisManagerTest {
    private StubServer stub;

    @Before
    public void setUp() throws Exception {
        stub = StubServer.start(0);
        System.setProperty("jalnoren.server.base", stub.getBaseUrl());
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    /**
     * Tries up to 100 rounds, 50 ms apart (about 5 s in all). Each round first runs pending
     * main-looper tasks so queued upload work can proceed. It returns the first uploaded event
     * whose eventId, read as a string, matches, or null if none arrives.
     */
    private Map<String, Object> uploaded(String eventId) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            for (Map<String, Object> e : stub.aiolosEvents) {
                if (eventId.equals(String.valueOf(e.get("eventId")))) {
                    return e;
                }
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void recordedEventIsUploadedByAiolos() throws Exception {
        AnalysisManager.recordEvent("test-event-1", "opened");
        Map<String, Object> event = uploaded("test-event-1");
        assertNotNull("event did not reach the Aiolos module", event);
        assertEquals("opened", String.valueOf(event.get("tag")));
        assertEquals("event", String.valueOf(event.get("kind")));
    }
}
