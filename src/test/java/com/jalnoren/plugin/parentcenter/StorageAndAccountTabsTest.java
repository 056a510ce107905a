/*
 * Exercises two parent-center tabs end to end with the app's managers. A pack is downloaded and
 * marked as played through PackManager, then shown and deleted on the storage list. The account
 * tab is checked logged out, again after login against the stub server, and again after a baby
 * profile is saved. Two more tests open the account plugin's baby editors directly to check the
 * sex icons and the birthday wheels. Each parent center is reached through open and taken down
 * with pause, stop and destroy before the next is built, and the main looper is idled after each
 * step whose effect is posted.
 */
package com.jalnoren.plugin.parentcenter;

import static com.ralbetec.jalnoren.packmanager.PackTestHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jalnoren.plugin.account.activity.HomeUpdateBabyInfoDialog;
import com.jalnoren.plugin.account.activity.HomeUpdateBabyInfoVerticalDialog;
import com.jalnoren.plugin.account.dialog.SetupBabyInfoDialog;
import com.jalnoren.plugin.parentcenter.ui.activity.ParentCenterActivity;
import com.jalnoren.plugins.pao.ParentCenterPao;
import com.jalnoren.stubserver.StubServer;
import com.ralbetec.jalnoren.account.base.AccountManager;
import com.ralbetec.jalnoren.account.base.bean.BabyInfoBean;
import com.ralbetec.jalnoren.account.jalnoren.OverseasAccountTest;
import com.ralbetec.jalnoren.packmanager.PackManager;
import com.ralbetec.jalnoren.packmanager.PackTestHost;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadManage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;


/**
 * The parent center's storage tab ("2": downloaded packs, deleted through PackManager) and account
 * tab ("3", and "5" for its baby page), opened through ParentCenterPao as the app opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class StorageAndAccountTabsTest {

    /**
     * Empty activity created in open before each showParentCenter call.
     */
    public static class Page extends Activity {
    }

    /**
     * Builds the parent center from the started intent, then drains the main looper so that
     * anything posted to the main thread during setup has run before the caller reads views.
     */
    private static ActivityController<ParentCenterActivity> open(String tab) {
        Activity from = Robolectric.buildActivity(Page.class).setup().get();
        ParentCenterPao.showParentCenter(tab);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("the parent center is started", intent);
        ActivityController<ParentCenterActivity> pc = Robolectric.buildActivity(ParentCenterActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return pc;
    }

    @Test
    public void storageTabListsDownloadedPacksAndDeletesThroughPackManager() throws Exception {
        // The download runs asynchronously, so await polls until PackManager reports the pack
        // installed before the open time is set.
        String key = PackTestHost.pack(0);
        PackDownloadManage.getInstance().download(key).start();
        await(() -> PackManager.getInstance().isInstall(key));
        // the page lists packs that were played (opened) at least once
        PackManager.getInstance().setOpenTime(key, System.currentTimeMillis());

        // Tab code "2" opens the storage tab; await then waits for the adapter to hold its three
        // rows and for row 1 to be bound.
        ActivityController<ParentCenterActivity> pc = open("2");
        RecyclerView list = pc.get().findViewById(R.id.pc_recy_view);
        // head row, the pack, bottom row
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3
                && list.findViewHolderForAdapterPosition(1) != null);
        // Position 1 is the pack row, since position 0 is the head row. Its shown name must match
        // PackManager's pack info.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(PackManager.getInstance().getPackInfo(key).getName(),
                ((TextView) row.findViewById(R.id.tv_name)).getText().toString());

        // choose the pack, delete, confirm
        row.findViewById(R.id.img_bg).performClick();
        // The click on img_bg selects the pack first, so the delete button acts on that selection.
        // It shows a confirm dialog rather than deleting at once.
        pc.get().findViewById(R.id.rel_delete).performClick();
        // getLatestDialog returns the most recently shown dialog, which here is the delete
        // confirmation.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue("delete asks first", confirm.isShowing());
        confirm.findViewById(R.id.tv_confirm).performClick();

        // Deletion finishes asynchronously. Once the pack is uninstalled the list drops to two
        // items, only the head and bottom rows. After that the local pack info is null and the
        // empty tip is visible.
        await(() -> !PackManager.getInstance().isInstall(key) && list.getAdapter().getItemCount() == 2);
        assertEquals(null, PackManager.getInstance().getLocalPackInfo(key));
        assertEquals(View.VISIBLE, pc.get().findViewById(R.id.iv_no_data_tip).getVisibility());
        pc.pause().stop().destroy();
    }

    @Test
    public void babyInfoEditorsShowTheChosenSexSelected() {
        // the baby page's editor, as its edit button starts it, and the older setup dialog
        HomeUpdateBabyInfoDialog editor = Robolectric.buildActivity(HomeUpdateBabyInfoDialog.class).setup().get();
        // The check runs on the editor's decor view, so every view in its window can be found by
        // id.
        chooseMaleThenFemale(editor.getWindow().getDecorView());
        // The older setup dialog is built over the editor activity as its context. show then idle
        // lets its content lay out before its views are looked up.
        SetupBabyInfoDialog setup = new SetupBabyInfoDialog(editor, "test");
        setup.show();
        shadowOf(Looper.getMainLooper()).idle();
        chooseMaleThenFemale(setup.getWindow().getDecorView());
        setup.dismiss();
    }

    /**
     * Clicks male then female under root. After each click it checks that the chosen icon uses its
     * click mipmap and the other uses its unclick one, so both selecting and deselecting are
     * covered.
     */
    private static void chooseMaleThenFemale(View root) {
        root.findViewById(com.jalnoren.plugin.account.R.id.lin_baby_male).performClick();
        assertEquals(com.jalnoren.plugin.account.R.mipmap.boy_click, imageOf(root, com.jalnoren.plugin.account.R.id.img_baby_male));
        assertEquals(com.jalnoren.plugin.account.R.mipmap.girl_unclick, imageOf(root, com.jalnoren.plugin.account.R.id.img_baby_female));
        root.findViewById(com.jalnoren.plugin.account.R.id.lin_baby_female).performClick();
        assertEquals(com.jalnoren.plugin.account.R.mipmap.boy_unclick, imageOf(root, com.jalnoren.plugin.account.R.id.img_baby_male));
        assertEquals(com.jalnoren.plugin.account.R.mipmap.girl_click, imageOf(root, com.jalnoren.plugin.account.R.id.img_baby_female));
    }

    /**
     * Reads back the resource id the ImageView's drawable was created from, through Robolectric's
     * drawable shadow, so icons are compared by resource rather than by pixels.
     */
    private static int imageOf(View root, int id) {
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void birthdayWheelsDrawEveryEntryVisibly() {
        HomeUpdateBabyInfoDialog editor = Robolectric.buildActivity(HomeUpdateBabyInfoDialog.class).setup().get();
        // Clicking the birthday field opens the picker as a dialog. Idling lets it show, so
        // getLatestDialog returns it.
        editor.findViewById(com.jalnoren.plugin.account.R.id.et_baby_birthday).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertWheelsVisible(ShadowDialog.getLatestDialog());
        // The vertical editor has the same birthday field and picker and is checked the same way.
        HomeUpdateBabyInfoVerticalDialog vertical = Robolectric.buildActivity(HomeUpdateBabyInfoVerticalDialog.class).setup().get();
        vertical.findViewById(com.jalnoren.plugin.account.R.id.et_baby_birthday).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertWheelsVisible(ShadowDialog.getLatestDialog());
    }

    /**
     * For each of the year, month and day wheels, every adapter entry is inflated through getView.
     * Unless its text is empty, its text color must be fully opaque. The picker is dismissed at
     * the end.
     */
    private static void assertWheelsVisible(Dialog picker) {
        for (int id : new int[] {com.jalnoren.plugin.account.R.id.year_view,
                com.jalnoren.plugin.account.R.id.month_view, com.jalnoren.plugin.account.R.id.day_view}) {
            ListView wheel = picker.findViewById(id);
            for (int i = 0; i < wheel.getAdapter().getCount(); i++) {
                TextView entry = (TextView) wheel.getAdapter().getView(i, null, wheel);
                if (entry.getText().length() > 0) {
                    // Color.alpha takes the top byte of the ARGB color, so 0xFF means no
                    // transparency.
                    assertEquals(entry.getText() + " is drawn opaque", 0xFF, Color.alpha(entry.getCurrentTextColor()));
                }
            }
        }
        picker.dismiss();
    }

    @Test
    public void accountTabShowsTheAccountStacksLoginState() throws Exception {
        // The AES key is set on the host's stub server before any account call in this test
        // reaches it.
        StubServer stub = PackTestHost.server();
        stub.setAesKey("localstubaeskey1");

        // Before any login, the account tab shows the login prompt and hides the account block.
        ActivityController<ParentCenterActivity> pc = open("3");
        assertEquals(View.VISIBLE, pc.get().findViewById(R.id.tvLogin).getVisibility());
        assertEquals(View.GONE, pc.get().findViewById(R.id.layoutAccount).getVisibility());
        pc.pause().stop().destroy();

        // Registers on the stub and signs in as OverseasAccountTest's EMAIL, which the reopened
        // tab must show in tvUserInfo.
        OverseasAccountTest.register(stub);
        OverseasAccountTest.logIn();
        pc = open("3");
        assertEquals(View.GONE, pc.get().findViewById(R.id.tvLogin).getVisibility());
        assertEquals(OverseasAccountTest.EMAIL, ((TextView) pc.get().findViewById(R.id.tvUserInfo)).getText().toString());
        // no baby info yet: the baby tab carries the red tip
        TabLayout tabs = pc.get().findViewById(R.id.tab_account);
        assertEquals(View.VISIBLE, tabs.getTabAt(1).getCustomView().findViewById(R.id.red_point).getVisibility());
        // syncing the purchases with the account, online: without a Play Store none is found
        ConnectivityManager cm = (ConnectivityManager) pc.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is given the internet capability, so the sync click sees the device
        // as online.
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        pc.get().findViewById(R.id.tvSync).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sync result is reported in a dialog whose title is the item-not-found string.
        Dialog sync = ShadowDialog.getLatestDialog();
        assertTrue(sync.isShowing());
        assertEquals(pc.get().getString(com.ralbetec.jalnoren.account.babybusui.overseas.R.string.account_overseas_sync_error_item_not_found),
                ((TextView) sync.findViewById(com.ralbetec.jalnoren.account.babybusui.overseas.R.id.tvTitle)).getText().toString());
        sync.dismiss();
        pc.pause().stop().destroy();

        // The baby info is saved through the account business layer. await waits until
        // AccountManager's baby data holds it before the tab is reopened.
        BabyInfoBean baby = new BabyInfoBean();
        baby.setName("Mia");
        baby.setToGirl();
        baby.setBirthday(1_600_000_000L);
        AccountManager.getBusiness().getBabyInfoBusiness().updateBabyInfo(baby);
        await(() -> AccountManager.getBabyData().getBabyInfo() != null);
        // Tab code "5" opens the account tab on its baby page. With baby info now saved, the baby
        // tab's red tip is hidden.
        pc = open("5");
        TextView name = pc.get().findViewById(R.id.tv_baby_name);
        assertNotNull("the baby page is shown", name);
        assertTrue(name.getText().toString().contains("Mia"));
        tabs = pc.get().findViewById(R.id.tab_account);
        assertEquals(View.GONE, tabs.getTabAt(1).getCustomView().findViewById(R.id.red_point).getVisibility());
        pc.pause().stop().destroy();
    }
}
