/*
 * Registers a route table in BBRouteTableManger and opens the panel's 模拟路由 page. It picks that
 * table's echo path, adds JSON parameters to the route text and presses 请求. The table stores the
 * name parameter it gets in a static field and answers with a greeting. The test checks both the
 * value the router delivered and the text shown in tvResult. clickRow, findText and settle drive
 * the UI as in DsPanelTest.
 */
package com.ralbetec.jalnoren.ds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnoren.bbmodule.system.route.BBRouteRequest;
import com.jalnoren.bbmodule.system.route.BBRouteTableManger;
import com.jalnoren.bbmodule.system.route.routetable.BBRouteTable;
import com.ralbetec.jalnoren.ds.data.RouteData;
import com.ralbetec.jalnoren.ds.manager.RouteManager;
import com.ralbetec.jalnoren.ds.ui.activity.DsHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/**
 * 模拟路由: the route list reflects the route tables, a path opens the simulator, and 请求
 * dispatches the edited route through the app's router and shows its answer.
 */
@RunWith(RobolectricTestRunner.class)
public class DsRouteSimulatorTest {

    /** A route table as a module adds one: classify dstest, path echo (answers "hello " + name). */
    public static class EchoTable extends BBRouteTable {
        /**
         * Static so the test can read what the route call delivered. Nothing resets it, so it
         * keeps the last value between runs in one process.
         */
        static String received;

        public EchoTable() {
            super("dstest");
        }

        @Override
        protected void startMatchInteface(BBRouteRequest request) {
            // The base matching runs first, and only the interface name "echo" also gets echo().
            super.startMatchInteface(request);
            if ("echo".equals(request.interfaceName)) {
                echo();
            }
        }

        public void echo() {
            // With the route edited below, name reads "ds" and the result becomes "hello ds".
            received = getStringParame("name");
            setResult("hello " + received);
        }
    }

    @Test
    public void routeSimulatorDispatchesTheEditedRoute() {
        // Added before the activity is built, so the table already exists when the 模拟路由 page reads
        // the route list.
        BBRouteTableManger.get().addExtendRouteTable(new EchoTable());
        DsHomeActivity activity = Robolectric.buildActivity(DsHomeActivity.class).setup().get();
        settle();
        clickRow(activity.findViewById(R.id.rvMenu), "模拟路由");
        View content = activity.findViewById(R.id.nav_host_fragment);
        // The tables stand side by side, sorted by name: bring dstest's column on screen.
        RecyclerView tables = content.findViewById(R.id.rvContent);
        // The table's index in RouteManager's list serves as the scroll position, which holds as
        // long as the screen lists tables in that same order.
        tables.scrollToPosition(indexOfTable("dstest"));
        settle();
        assertNotNull("the table is listed", findText(content, "dstest"));
        clickRow(content, "echo");

        EditText etTitle = content.findViewById(R.id.etTitle);
        assertEquals("jalnoren://dstest/echo", etTitle.getText().toString());
        // The JSON after "?" carries the parameters. IME_ACTION_DONE makes the page take the
        // edited text before 请求 is pressed.
        etTitle.setText("jalnoren://dstest/echo?{\"name\":\"ds\"}");
        etTitle.onEditorAction(EditorInfo.IME_ACTION_DONE);
        settle();
        clickRow(content, "请求");

        assertEquals("ds", EchoTable.received);
        TextView tvResult = content.findViewById(R.id.tvResult);
        assertTrue(tvResult.getText().toString(), tvResult.getText().toString().contains("hello ds"));
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /**
     * Linear search by name. It throws AssertionError when the table is absent, so the test fails
     * with a message instead of scrolling to a bad position.
     */
    private static int indexOfTable(String classify) {
        List<RouteData> routes = RouteManager.INSTANCE.getRouteList();
        for (int i = 0; i < routes.size(); i++) {
            if (classify.equals(routes.get(i).getName())) {
                return i;
            }
        }
        throw new AssertionError("the route list holds no table " + classify);
    }

    /**
     * Climbs from the text view to the direct child of the nearest RecyclerView and clicks it,
     * then idles the looper.
     */
    private static void clickRow(View root, String text) {
        TextView textView = findText(root, text);
        assertNotNull("row " + text, textView);
        View row = textView;
        ViewParent parent = row.getParent();
        while (!(parent instanceof RecyclerView)) {
            row = (View) parent;
            parent = row.getParent();
        }
        row.performClick();
        settle();
    }

    /**
     * Depth-first search in child order that returns the first TextView whose characters equal
     * text, or null.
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
