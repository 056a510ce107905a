package com.ralbetec.jalnoren;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnoren.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start runner (README, "Start the app"): starts the local stand-in server, boots the app from its manifest,
 * starts SplashAct as a tap on the icon does, agrees to the first-run agreement, lets the main looper run, prints
 * each screen it reaches (activity and visible texts) and writes the last window to target/start-screen.png.
 * Not a test: surefire runs it only when named (-Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h450dp-land-mdpi")
public class StartApp {

    /** SplashAct's request code for the first-run privacy agreement. */
    private static final int AGREEMENT_REQUEST = 10010;

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty("jalnoren.server.base", server.getBaseUrl());
        server.setAesKey("localstubaeskey1");
        // the host's media player plays any sound the app hands it (placeholders, a minute long)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        try {
            Intent icon = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            Activity current = Robolectric.buildActivity(SplashAct.class, icon).setup().get();
            print(current);
            for (int step = 0; step < 300; step++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(10);
                ShadowActivity shadow = shadowOf(current);
                ShadowActivity.IntentForResult forResult = shadow.getNextStartedActivityForResult();
                Intent next = forResult != null ? forResult.intent : shadow.getNextStartedActivity();
                if (next == null || next.getComponent() == null) {
                    continue;
                }
                Activity started = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                print(started);
                if (forResult != null && forResult.requestCode == AGREEMENT_REQUEST) {
                    // the first-run agreement: the user agrees
                    System.out.println("  -> the user agrees");
                    started.finish();
                    shadow.receiveResult(forResult.intent, Activity.RESULT_OK, null);
                } else {
                    current = started;
                }
                shadow.getNextStartedActivity(); // a start for a result is recorded as a plain one too
            }
            print(current);
            writePng(current, new File("target/start-screen.png"));
        } finally {
            server.stop();
        }
    }

    private static void print(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("SCREEN " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : "")
                + " " + texts);
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void writePng(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("WROTE " + file.getAbsolutePath());
    }
}
