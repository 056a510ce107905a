/*
 * Opens the parent center on its help tab ("4") against the shared StubServer. It checks the list
 * the help page builds, the search filter, the contact dialog, and the links inside the refund and
 * cancel-account answers. openHelp sets the stub's AES key before the activity starts and drains
 * the main looper. await then polls until asynchronous loads arrive. ContactManager's static list
 * is also tested directly. setInternet and ShadowToast show how the answer links react to network
 * and login state.
 */
package com.jalnoren.plugin.parentcenter;

import static com.ralbetec.jalnoren.packmanager.PackTestHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.jalnoren.activity.CommonWebViewActivity;
import com.jalnoren.plugin.parentcenter.adapter.CommonHelpAdapter;
import com.jalnoren.plugin.parentcenter.bean.ContactBean;
import com.jalnoren.plugin.parentcenter.dialog.ContactDialog;
import com.jalnoren.plugin.parentcenter.manager.ContactManager;
import com.jalnoren.plugin.parentcenter.ui.activity.ParentCenterActivity;
import com.jalnoren.plugins.pao.ParentCenterPao;
import com.jalnoren.stubserver.StubServer;
import com.ralbetec.jalnoren.account.jalnoren.OverseasAccountTest;
import com.ralbetec.jalnoren.packmanager.PackTestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * The parent center's help tab (ParentCenterPao.showParentCenter("4")): the server's questions
 * replace the built-in ones (cancel-account and refund stay last), the search filters them, the
 * contact button shows the server's contacts; the refund and cancel-account links ask for network
 * and login first.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpTabTest {

    /**
     * Plain activity, used only to start the parent center.
     */
    public static class Page extends Activity {
    }

    /**
     * Each call yields a new ParentCenterActivity built from the Intent that ParentCenterPao
     * fires, with the stub configured first.
     */
    private static ParentCenterActivity openHelp() throws Exception {
        StubServer stub = PackTestHost.server();
        stub.setAesKey("localstubaeskey1");
        Activity from = Robolectric.buildActivity(Page.class).setup().get();
        ParentCenterPao.showParentCenter("4");
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("the parent center is started", intent);
        ParentCenterActivity pc = Robolectric.buildActivity(ParentCenterActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return pc;
    }

    private static String title(ExpandableListAdapter adapter, int group) {
        // Groups are CommonHelpAdapter.Answer items. The cast fails if the adapter holds anything
        // else.
        return ((CommonHelpAdapter.Answer) adapter.getGroup(group)).getTitle();
    }

    /**
     * Replaces the capabilities of the active network. Without NET_CAPABILITY_INTERNET, the
     * network reads as offline to any check of these capabilities.
     */
    private static void setInternet(Context context, boolean internet) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (internet) {
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** Taps the link at the end of the group's answer. */
    private static void tapLink(ExpandableListView list, int group) {
        // Builds the answer's child view through the adapter, so the group need not be expanded on
        // screen.
        TextView answer = list.getExpandableListAdapter().getChildView(group, 0, true, null, list).findViewById(R.id.tv_context);
        ClickableSpan[] links = ((Spanned) answer.getText()).getSpans(0, answer.getText().length(), ClickableSpan.class);
        // Exactly one ClickableSpan is expected, so links[0] is that answer's link.
        assertEquals(1, links.length);
        // Calls the span directly, then idles so a posted toast or activity start happens before
        // the checks.
        links[0].onClick(answer);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void helpTabListsServerQuestionsSearchesAndOpensContacts() throws Exception {
        ParentCenterActivity pc = openHelp();
        ExpandableListView list = pc.findViewById(R.id.lv_help);
        assertNotNull("the help page is shown", list);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // the server's one replaces the built-in five; the two account items stay last
        await(() -> adapter.getGroupCount() == 3);
        assertEquals("How do I download a pack?", title(adapter, 0));
        assertEquals(pc.getString(R.string.cancellation_account_problem), title(adapter, 1));
        assertEquals(pc.getString(R.string.refund_problem), title(adapter, 2));

        // the search keeps the items whose question or answer holds the words
        EditText search = pc.findViewById(R.id.et_search);
        // These words do not appear in the server item's title, so the match must come from its
        // answer.
        search.setText("Tap a building");
        assertEquals(1, adapter.getGroupCount());
        assertEquals("How do I download a pack?", title(adapter, 0));
        // A term that must match only the refund item.
        search.setText("退款");
        assertEquals(1, adapter.getGroupCount());
        assertEquals(pc.getString(R.string.refund_problem), title(adapter, 0));
        // A query of only whitespace brings back all three groups, so it acts as no filter.
        search.setText(" ");
        assertEquals(3, adapter.getGroupCount());

        // contact: the dialog shows the server's contacts
        pc.findViewById(R.id.img_contact).performClick();
        // The dialog shows only after the contacts load, so the test waits until the latest dialog
        // is a ContactDialog.
        await(() -> ShadowDialog.getLatestDialog() instanceof ContactDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("QQ group", ((TextView) dialog.findViewById(R.id.tv_qqgroup)).getText().toString());
        assertEquals("WeChat", ((TextView) dialog.findViewById(R.id.tv_wechat)).getText().toString());
        // The QQ group code must be the server's "10001".
        assertEquals("10001", ((ContactDialog) dialog).getQqGroupCode());
    }

    /**
     * Sets the static list directly. Each getter must return the item at its own position, or null
     * when the list is shorter.
     */
    @Test
    public void eachContactIsFoundWhenTheListHoldsIt() {
        ContactBean first = new ContactBean();
        ContactBean second = new ContactBean();
        ContactBean third = new ContactBean();
        try {
            ContactManager.contacts = Arrays.asList(first);
            assertSame(first, ContactManager.getFirstContact());
            assertNull(ContactManager.getSecondContact());
            ContactManager.contacts = Arrays.asList(first, second);
            assertSame(second, ContactManager.getSecondContact());
            assertNull(ContactManager.getThirdContact());
            ContactManager.contacts = Arrays.asList(first, second, third);
            assertSame(third, ContactManager.getThirdContact());
        } finally {
            // Resets the static list so it does not leak into other tests.
            ContactManager.contacts = null;
        }
    }

    @Test
    public void refundAndCancelLinksNeedNetworkAndLogin() throws Exception {
        ParentCenterActivity pc = openHelp();
        ExpandableListView list = pc.findViewById(R.id.lv_help);
        await(() -> list.getExpandableListAdapter().getGroupCount() == 3);
        // Indexes follow the order checked in the first test: cancel-account at 1, refund at 2.
        int cancel = 1;
        int refund = 2;

        // offline: the refund link only says so
        setInternet(pc, false);
        tapLink(list, refund);
        // Offline, the refund link only shows the no-network toast.
        assertEquals("当前无网络，请检查网络设置。", ShadowToast.getTextOfLatestToast());

        // online but not logged in: no refund page
        setInternet(pc, true);
        // Clears the offline toast, so a null below means no new toast was shown.
        ShadowToast.reset();
        tapLink(list, refund);
        // Online but logged out, the refund link neither shows a toast nor starts an activity.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pc).getNextStartedActivity());

        // cancelling the account needs a login too
        tapLink(list, cancel);
        // Logged out, the cancel-account link shows the not-logged-in toast.
        assertEquals("帐号未登录", ShadowToast.getTextOfLatestToast());

        // logged in: the refund page opens
        OverseasAccountTest.register(PackTestHost.server());
        OverseasAccountTest.logIn();
        tapLink(list, refund);
        Intent page = shadowOf(pc).getNextStartedActivity();
        assertNotNull("the refund page is opened", page);
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
    }
}
