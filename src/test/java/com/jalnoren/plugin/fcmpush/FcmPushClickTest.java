/*
 * Follows a push from its arrival to a tap under Robolectric. The messaging service receives a
 * RemoteMessage and posts a notification. The test takes the Intent saved in that notification's
 * contentIntent, starts the click service with it, and reads the activity the application then
 * starts. Each test copies App.mainActivityName into mainName so tearDown can put it back. The
 * first test also points that name at a plain Activity it starts, and tells SchemeManager the
 * welcome scene has run, before the push arrives.
 */
package com.jalnoren.plugin.fcmpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.jalnoren.app.App;
import com.jalnoren.managers.SchemeManager;
import com.jalnoren.plugin.fcmpush.service.FcmPushClickService;
import com.jalnoren.plugin.fcmpush.service.MyFirebaseMessagingService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

/** A push carrying a URL: tapping its notification opens the URL's route in the running app. */
@RunWith(RobolectricTestRunner.class)
public class FcmPushClickTest {
    /**
     * Value of App.mainActivityName before the test ran. JUnit makes a new instance for each test,
     * so each test must set this itself.
     */
    private String mainName;

    @After
    public void tearDown() {
        // The static field would otherwise keep the plain Activity name for later tests in the
        // same process.
        App.mainActivityName = mainName;
    }

    @Test
    public void tappedPushOpensItsRoute() {
        // the home page is up and has been shown
        mainName = App.mainActivityName;
        // Makes the name match the activity that is built and set up on the next line.
        App.mainActivityName = Activity.class.getName();
        Robolectric.buildActivity(Activity.class).setup();
        SchemeManager.get().onWelcomeScene();

        // A scheme URL whose query is a JSON object. Its "url" value must come back as the data of
        // a VIEW intent.
        String route = "jalnoren://push/openBrowser?{\"url\":\"https://example.org/news\"}";
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage("title", "body", Collections.singletonMap("open_url", route)));

        NotificationManager nm = (NotificationManager) App.get().getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification must exist, so get(0) below is the push's own notification.
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Notification notification = shadowOf(nm).getAllNotifications().get(0);
        // getSavedIntent reads the Intent wrapped in the contentIntent PendingIntent, which is the
        // Intent a tap would send.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(FcmPushClickService.class.getName(), tap.getComponent().getClassName());
        // Starts the click service the way a tap would. Idling the main looper lets work the
        // service posted run before the started activity is checked.
        Robolectric.buildService(FcmPushClickService.class, tap).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();

        // getNextStartedActivity returns the earliest activity Intent the application started, or
        // null if the route opened nothing.
        Intent opened = shadowOf(App.get()).getNextStartedActivity();
        assertNotNull("the push route opened nothing", opened);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.org/news", opened.getDataString());
    }

    @Test
    public void dataOnlyPushIsStillShown() {
        // Without this line mainName stays null, and tearDown would set App.mainActivityName to
        // null for later tests.
        mainName = App.mainActivityName;
        // Title and body are null, so only the data map is present. A notification must still be
        // posted.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(null, null, Collections.singletonMap("open_url", "jalnoren://push")));

        NotificationManager nm = (NotificationManager) App.get().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
    }
}
