/*
 * Adds, re-defaults and deletes delivery addresses for user 13800000002 through account management
 * and the region picker, starting with a form that is refused as incomplete. It also provides
 * helpers that other test classes call. withText searches the view tree for a shown TextView with
 * an exact text, and row climbs from that view to its RecyclerView item. A screen started for a
 * result has its result passed back by hand with giveBack, which copies the finished screen's
 * result code and data to the screen that started it. Within the single test the steps depend on
 * each other: each add leaves the list reloaded, and the default and delete steps act on rows that
 * those adds created.
 */
package com.prideto.mall.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prideto.mall.AppRun;
import com.prideto.mall.R;
import com.prideto.mall.android.aop.LoginCallbackHolder;
import com.prideto.mall.android.function.login.LoginActivity;
import com.prideto.mall.android.function.main.activity.MainActivity;
import com.prideto.mall.android.function.main.activity.RegionActivity;
import com.prideto.mall.android.function.user.activity.AccountManageActivity;
import com.prideto.mall.android.function.user.activity.AddressCreateActivity;
import com.prideto.mall.android.function.user.activity.AddressManageActivity;
import com.prideto.mall.android.widget.input.MInput;
import com.prideto.mall.android.manager.application.AppManager;
import com.prideto.mall.server.MallServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** J43: delivery addresses from account management: add with the region picker, set the default, delete. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    /**
     * Shared by every test in the class; started before the first test and stopped after the last.
     */
    private static MallServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppRun.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Clears LoginCallbackHolder and resets the static LOGIN_STARTED flag. Static fields keep
     * their values from one test to the next, so both are reset here.
     */
    @After
    public void dropPendingAction() {
        LoginCallbackHolder.INSTANCE.clear();
        LoginActivity.LOGIN_STARTED = false;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view under root that shows the text, or null. */
    public static View withText(View root, String text) {
        // A pre-order, depth-first search. A view matches only if it is shown, is a TextView and
        // its text is exactly equal. isShown is false inside a hidden parent, so text on a hidden
        // page or in a GONE row never matches.
        if (root.isShown() && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            // Children are searched in index order and the first match returned wins, so with
            // duplicate texts the earlier one in the tree is returned.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for the list row that shows the text and returns it. */
    public static View row(Activity screen, String text) {
        View root = screen.getWindow().getDecorView();
        // Polls because rows are only bound once the list data has arrived.
        AppRun.waitUntil(() -> withText(root, text) != null);
        View row = withText(root, text);
        // Climbs until the parent is the RecyclerView, which leaves the row's own item view. The
        // text must sit inside a RecyclerView, or the climb ends in an exception.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Hands the finished screen's result back to the screen that started it. */
    private static void giveBack(Activity from, Intent request, Activity finished) {
        // The finished screen must have called finish. Its result code and data, as recorded by
        // Robolectric, are then delivered under the original request intent.
        assertTrue(finished.isFinishing());
        shadowOf(from).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    private static AddressManageActivity addressManager() {
        // Logs in as the user without a saved address, then goes from account management to the
        // address list.
        MainActivity main = UserCentreTest.mineOf("13800000002");
        main.findViewById(R.id.account_manager_tv).performClick();
        idle();
        AccountManageActivity account = AppRun.follow(AccountManageActivity.class);
        account.findViewById(R.id.address_manager_layout).performClick();
        idle();
        return AppRun.follow(AddressManageActivity.class);
    }

    /** Adds an address through the form and the region picker (浙江省 杭州市 西湖区). */
    private static void add(AddressManageActivity manager, String receiver) throws InterruptedException {
        // clickMenuItem calls the options-item handler directly, with no menu shown.
        shadowOf(manager).clickMenuItem(R.id.action_add);
        idle();
        // get removes the started request from the queue, and its intent is kept to answer the
        // manager with the form's result.
        Intent request = shadowOf(manager).getNextStartedActivityForResult().intent;
        AddressCreateActivity create = AppRun.follow(AddressCreateActivity.class);
        ((MInput) create.findViewById(R.id.receiver_input)).getEditText().setText(receiver);
        ((MInput) create.findViewById(R.id.phone_input)).getEditText().setText("13900000001");
        ((MInput) create.findViewById(R.id.address_detail_input)).getEditText().setText("文三路1号");

        create.findViewById(R.id.address_selector_layout).performClick();
        idle();
        // The picker is started for a result in the same way; pick is the request its chosen
        // region is returned to.
        Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
        RegionActivity region = AppRun.follow(RegionActivity.class);
        // Each pick narrows the list, from province to city to district, and the picker finishes
        // after the third.
        for (String name : new String[]{"浙江省", "杭州市", "西湖区"}) {
            row(region, name).performClick();
            Thread.sleep(600); // the picker takes one pick in 500 ms
        }
        AppRun.waitUntil(region::isFinishing);
        giveBack(create, pick, region);

        // Saving finishes the form with a result. giveBack passes it to the manager, and row then
        // waits until the new receiver is shown.
        create.findViewById(R.id.save_btn).performClick();
        giveBack(manager, request, create);
        row(manager, receiver);
    }

    private static void formRefusesAnIncompleteAddress(AddressManageActivity manager) {
        shadowOf(manager).clickMenuItem(R.id.action_add);
        idle();
        // The request is taken off the queue but not kept, because this form is closed without
        // delivering a result.
        shadowOf(manager).getNextStartedActivityForResult();
        AddressCreateActivity create = AppRun.follow(AddressCreateActivity.class);
        ((MInput) create.findViewById(R.id.receiver_input)).getEditText().setText("张三");
        ((MInput) create.findViewById(R.id.phone_input)).getEditText().setText("1390000000");
        ((MInput) create.findViewById(R.id.address_detail_input)).getEditText().setText("文三路1号");
        create.findViewById(R.id.save_btn).performClick();
        assertEquals("信息未填写完整", ShadowToast.getTextOfLatestToast());
        ((MInput) create.findViewById(R.id.phone_input)).getEditText().setText("13900000001");
        create.findViewById(R.id.save_btn).performClick();
        assertEquals("信息未填写完整", ShadowToast.getTextOfLatestToast()); // no region picked
        assertTrue(!create.isFinishing());
        // Closes the refused form without saving, so the manager gets nothing back from it.
        create.finish();
    }

    private static List<String> texts(Activity screen) {
        // AppRun.texts collects the strings shown in the list, in view order.
        return AppRun.texts(screen.findViewById(R.id.recycler_view));
    }

    @Test
    public void addSetTheDefaultAndDeleteAfterAnIncompleteForm() throws InterruptedException {
        AddressManageActivity manager = addressManager();
        formRefusesAnIncompleteAddress(manager);
        add(manager, "张三");
        // The third shown text joins the three region names and the detail with no separator.
        assertEquals("浙江省杭州市西湖区文三路1号", texts(manager).get(2));
        add(manager, "李四");
        assertEquals("李四", texts(manager).get(0)); // the newest is the default and comes first

        View zhang = row(manager, "张三");
        // The checkbox sits on 张三's row. The new order comes from the server, so the test polls
        // until 张三 is first.
        zhang.findViewById(R.id.set_default_cb).performClick();
        AppRun.waitUntil(() -> "张三".equals(texts(manager).get(0)));

        row(manager, "李四").findViewById(R.id.delete_btn).performClick();
        idle();
        // Deleting asks for confirmation. button1 is the dialog's positive button.
        AppRun.dialog().findViewById(android.R.id.button1).performClick();
        // After the list reloads, 李四 is gone and 张三 remains.
        AppRun.waitUntil(() -> !texts(manager).contains("李四"));
        assertTrue(texts(manager).contains("张三"));
    }
}
