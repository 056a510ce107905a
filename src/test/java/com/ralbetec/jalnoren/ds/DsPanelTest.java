/*
 * Tests the debug panel from three sides. A page added through DebugSystemManager shows under 调试功能
 * and its button runs. A log saved on a worker thread lands in the log table and is listed under
 * 所有日志. A switch row bound to a second item calls no changeSwitch. The @Before hook installs the
 * module only when ModuleManager lacks it. The UI is driven by finding a view by its text, walking
 * up to its RecyclerView row, clicking it and idling the main looper.
 */
package com.ralbetec.jalnoren.ds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbetec.jalnoren.base.ModuleManager;
import com.ralbetec.jalnoren.ds.base.DebugSystemManager;
import com.ralbetec.jalnoren.ds.base.page.PageWidgetGroup;
import com.ralbetec.jalnoren.ds.base.widget.WidgetButton;
import com.ralbetec.jalnoren.ds.base.widget.WidgetSwitch;
import com.ralbetec.jalnoren.ds.database.DsDatabaseManager;
import com.ralbetec.jalnoren.ds.ui.activity.DsHomeActivity;
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder;
import com.ralbetec.jalnoren.ds.ui.adapter.CommonAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The debug panel as the app joins it: the module registered as SDK_DebugSystem, pages other
 * modules add, and the Room log table behind 所有日志.
 */
@RunWith(RobolectricTestRunner.class)
public class DsPanelTest {

    @Before
    public void registerPanel() {
        // Registers DebugSystemModule only if the key is absent, so later tests in the same
        // process reuse the first registration.
        if (!ModuleManager.contain(DebugSystemManager.MODULE_DEBUGSYSTEM)) {
            ModuleManager.replaceModule(DebugSystemManager.MODULE_DEBUGSYSTEM, new DebugSystemModule());
        }
        // Every test then works through DebugSystemImpl.INSTANCE, whatever module was registered.
        assertSame(DebugSystemImpl.INSTANCE, DebugSystemManager.getInstance());
    }

    @Test
    public void pageAddedByAnotherModuleShowsInThePanelAndItsButtonWorks() {
        // A one-element array lets the anonymous button set a flag that the test method reads; a
        // plain local could not be assigned from inside it.
        final boolean[] clicked = {false};
        // what a module does in its afterSDKInit (see DebugPages, GooglePlayBillingDebug)
        DebugSystemManager.getInstance().addPage(new PageWidgetGroup("城市购买功能测试", "另一个模块的页面") {
            @Override
            public void init() {
                addWidget(new WidgetButton("清除引导测试") {
                    @Override
                    public void onClick() {
                        clicked[0] = true;
                    }
                });
            }
        });

        // setup() takes the activity through create, start and resume, and settle then runs work
        // posted to the main looper.
        DsHomeActivity activity = Robolectric.buildActivity(DsHomeActivity.class).setup().get();
        settle();
        // After this click nav_host_fragment holds the page searched next.
        clickRow(activity.findViewById(R.id.rvMenu), "调试功能");

        View content = activity.findViewById(R.id.nav_host_fragment);
        assertNotNull("the page is listed under 调试功能", findText(content, "城市购买功能测试"));
        clickRow(content, "清除引导测试");
        assertTrue(clicked[0]);
    }

    @Test
    public void logWrittenReachesTheRoomTableAndIsListed() throws Exception {
        // nanoTime makes the message unique, so the query finds only this run's row even if
        // earlier tests left rows behind.
        String message = "ds log " + System.nanoTime();
        // Room rejects database access on the main thread by default, so saving and querying both
        // run on a worker.
        onWorker(() -> new TestLogTask(Arrays.asList("首页", "下载"), new Object[]{message}).save());
        // Two slots carry the type and subTags columns out of the worker lambda.
        final String[] row = new String[2];
        onWorker(() -> {
            // Raw SQL through the open helper reads the log table directly, apart from the panel's
            // own code.
            try (android.database.Cursor cursor = DsDatabaseManager.INSTANCE.getDb().getOpenHelper().getReadableDatabase()
                    .query("SELECT type, subTags FROM log WHERE msgs = ?", new Object[]{message})) {
                assertTrue("row in table log", cursor.moveToFirst());
                row[0] = cursor.getString(0);
                row[1] = cursor.getString(1);
            }
        });
        assertEquals("应用日志", row[0]);
        // Only containment is checked, so the stored format of the tag list is left open.
        assertTrue(row[1].contains("下载"));

        DsHomeActivity activity = Robolectric.buildActivity(DsHomeActivity.class).setup().get();
        settle();
        clickRow(activity.findViewById(R.id.rvMenu), "所有日志");
        View content = activity.findViewById(R.id.nav_host_fragment);
        TextView shown = null;
        // The list fills asynchronously, so this polls up to 100 times: sleep 20 ms, idle the
        // looper 200 ms, search again.
        for (int i = 0; i < 100 && shown == null; i++) {
            Thread.sleep(20);
            settle();
            shown = findText(content, message);
        }
        assertNotNull("the log is listed under 所有日志", shown);
        // Searches only under the message's parent, so the 下载 tag must sit in the same row.
        assertNotNull("with its tags", findText((View) shown.getParent(), "下载"));
    }

    @Test
    public void aRecycledSwitchRowLeavesThePreviousSettingAlone() {
        final List<String> changed = new ArrayList<>();
        // Two switch items with opposite values; changeSwitch on either would add a "name state"
        // entry to changed.
        CommonAdapter adapter = new CommonAdapter(Arrays.asList(switchOf("声音", true, changed), switchOf("日志", false, changed)));
        DsHomeActivity activity = Robolectric.buildActivity(DsHomeActivity.class).setup().get();
        // One holder of item 0's view type; both items are switches, so the same holder can bind
        // either.
        BaseViewHolder row = adapter.onCreateViewHolder(new RecyclerView(activity), adapter.getItemViewType(0));

        // Binding item 0 and then item 1 into one holder is what recycling does. changed must stay
        // empty, so putting item 1's value on the reused view may call neither item's
        // changeSwitch.
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);

        assertEquals(new ArrayList<String>(), changed);
    }

    private static WidgetSwitch switchOf(final String name, final boolean value, final List<String> changed) {
        return new WidgetSwitch(name) {
            @Override
            public boolean getValue() {
                return value;
            }

            @Override
            public void changeSwitch(boolean state) {
                changed.add(name + " " + state);
            }
        };
    }

    /**
     * A new single-thread executor per call, waiting up to 30 s. get rethrows a failure inside the
     * task wrapped in ExecutionException, so an assertion there fails the test. The finally block
     * shuts the executor down even on timeout.
     */
    private static void onWorker(Runnable task) throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            executor.submit(task).get(30, TimeUnit.SECONDS);
        } finally {
            executor.shutdown();
        }
    }

    /**
     * Advances the main looper's clock by 200 ms and runs every task that comes due.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** Clicks the list row that shows text, then lets the UI settle. */
    private static void clickRow(View root, String text) {
        TextView textView = findText(root, text);
        assertNotNull("row " + text, textView);
        View row = textView;
        ViewParent parent = row.getParent();
        // Climbs from the text view to the direct child of the nearest RecyclerView, the item view
        // whose click is performed. A text with no RecyclerView above it climbs to a null parent
        // and fails there.
        while (!(parent instanceof RecyclerView)) {
            row = (View) parent;
            parent = row.getParent();
        }
        row.performClick();
        settle();
    }

    /**
     * Depth-first search in child order that returns the first match, or null. contentEquals
     * compares the characters of any CharSequence, styled text included.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
