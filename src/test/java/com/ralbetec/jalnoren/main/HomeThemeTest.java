/*
 * Checks, against the stub server that HomeStart runs, that the pictures named by the served home
 * theme end up falling on the home screen, and that a serial download queue fed by two calls
 * completes once. Both tests share one server, started before the class and stopped after it. The
 * first test writes the theme config into the server before it opens the home screen. It then
 * waits for the theme's gift list to be filled, and reads the falling view's items by reflection.
 * The second test drives SerialDownloadManager directly and counts its completion callbacks.
 */
package com.ralbetec.jalnoren.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.jalnoren.plugin.main.R;
import com.jalnoren.stubserver.StubServer;
import com.ralbetec.jalnoren.download.core.DownloadInfo;
import com.ralbetec.jalnoren.download.template.BaseDownloadTask;
import com.ralbetec.jalnoren.main.activity.BBMainActivity;
import com.ralbetec.jalnoren.main.interfaces.SerialDownloadListener;
import com.ralbetec.jalnoren.main.manager.HomeThemeManager;
import com.ralbetec.jalnoren.main.manager.SerialDownloadManager;
import com.ralbetec.jalnoren.main.widgets.falling.FallingItem;
import com.ralbetec.jalnoren.main.widgets.falling.FallingView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

/** The home theme served by the server: its flakes and gifts fall on the home screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeThemeTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // HomeStart.startServer also sets the server's base URL as a system property, so it has to
        // run before any test opens the home screen.
        HomeStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        // Runs once after the last test; HomeStart's static field still points at the stopped
        // server afterwards.
        HomeStart.stopServer();
    }

    /**
     * A blank ARGB image of the given size, encoded as PNG; the sizes are all the test can tell
     * pictures apart by, e.g. a 2x3 flake against a 4x5 gift.
     */
    private static byte[] png(int width, int height) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB), "png", out);
        return out.toByteArray();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theServedThemePicturesFallOnTheHomeScreen() throws Exception {
        StubServer server = HomeStart.server();
        // The config holds one flake and one gift, each named by what server.resource returns for
        // the stored bytes; it is put in place before openHome so the start can read it.
        server.matrix.put("city_home_theme", "{\"bgFlakeList\":[\"" + server.resource("flake.png", png(2, 3))
                        + "\"],\"bgGiftList\":[\"" + server.resource("gift.png", png(4, 5)) + "\"]}");

        BBMainActivity home = HomeStart.openHome();
        // Polls at most 100 rounds of 100 ms looper time plus 50 ms real sleep, because the
        // pictures download off the main thread; a non-null gift list is taken as the sign they
        // are there.
        for (int i = 0; i < 100 && HomeThemeManager.getInstance().getData().bgGiftList == null; i++) {
            HomeStart.idle(100);
            Thread.sleep(50);
        }
        assertNotNull("the theme's pictures are downloaded", HomeThemeManager.getInstance().getData().bgGiftList);

        // the falling view holds a picture for each copy of a flake or gift that falls
        Field items = FallingView.class.getDeclaredField("items");
        // The field is read by reflection and cast unchecked to a list of FallingItem, hence the
        // suppressed warning on the method.
        items.setAccessible(true);
        // The TreeSet keeps one sorted entry per bitmap size, so "[2x3, 4x5]" holds however many
        // copies fall and in whatever order.
        Set<String> sizes = new TreeSet<>();
        for (FallingItem item : (List<FallingItem>) items.get(home.findViewById(R.id.fallingView))) {
            sizes.add(item.getBitmap().getWidth() + "x" + item.getBitmap().getHeight());
        }
        assertEquals("[2x3, 4x5]", sizes.toString());
    }

    @Test
    public void filesQueuedWhileOthersDownloadCompleteTheQueueOnce() throws Exception {
        StubServer server = HomeStart.server();
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "serial");
        List<SerialDownloadManager.SerialDownloadInfo> files = new ArrayList<>();
        for (String name : new String[]{"one.png", "two.png", "three.png"}) {
            // Three 6x6 PNGs, each with a target path under a "serial" folder in the app's files
            // dir.
            files.add(new SerialDownloadManager.SerialDownloadInfo(server.resource(name, png(6, 6)), new File(dir, name).getPath()));
        }
        AtomicInteger completions = new AtomicInteger();
        SerialDownloadListener listener = new SerialDownloadListener() {
            @Override
            public void onCompleted(BaseDownloadTask task, DownloadInfo downloadInfo) {
                completions.incrementAndGet();
            }
        };
        SerialDownloadManager manager = new SerialDownloadManager();
        // The first call queues two of the files; the second call below adds the third at once.
        manager.download(files.subList(0, 2), listener);
        // the theme config comes again while the first files are still downloading
        manager.download(files.subList(2, 3), listener);
        // Waits up to 100 × 50 ms for a first completion, then a further second so that a second
        // completion, if one came, would be counted before the assert.
        for (int i = 0; i < 100 && completions.get() == 0; i++) {
            Thread.sleep(50);
        }
        Thread.sleep(1000);
        // one file at a time: the queue completes once, when its last file is there
        assertEquals(1, completions.get());
        // The third file on disk shows the file from the second call was downloaded too, even
        // though only one completion was reported.
        assertTrue(new File(dir, "three.png").isFile());
    }
}
