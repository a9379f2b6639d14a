/*
 * Checks the message centre for a user with messages and for one without. messagesOf logs in
 * through UserCentreTest, opens the centre from the mine tab and waits until a given text is shown
 * anywhere on the screen. The main test checks the listed texts and the read markers, then opens
 * an unread message. That reports the read to the server once, hides the marker and starts
 * ProductDetailActivity. Opening the same message again starts the page again but sends no second
 * report.
 */
package com.prideto.mall.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.prideto.mall.AppRun;
import com.prideto.mall.R;
import com.prideto.mall.android.aop.LoginCallbackHolder;
import com.prideto.mall.android.function.login.LoginActivity;
import com.prideto.mall.android.function.main.activity.MainActivity;
import com.prideto.mall.android.function.product.activity.ProductDetailActivity;
import com.prideto.mall.android.function.user.activity.MessageCenterActivity;
import com.prideto.mall.android.manager.application.AppManager;
import com.prideto.mall.server.MallServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** J44: the message centre from the mine tab; opening a message marks it read and follows its link. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * Shared by every test in the class; the hasReadMsg counts below rely on no other test here
     * reading a message.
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
     * Closes screens and resets the login holder, the static flag and the logged-in state, so each
     * test logs in afresh.
     */
    @After
    public void dropPendingAction() {
        AppRun.closeScreens();
        LoginCallbackHolder.INSTANCE.clear();
        LoginActivity.LOGIN_STARTED = false;
        AppManager.setIsLogin(false);
    }

    /** The message centre of the user, once it shows the text. */
    private static MessageCenterActivity messagesOf(String mobile, String shown) {
        MainActivity main = UserCentreTest.mineOf(mobile);
        main.findViewById(R.id.layMessage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MessageCenterActivity messages = AppRun.follow(MessageCenterActivity.class);
        // Polls because the message list fills only once the server has answered.
        AppRun.waitUntil(() -> AppRun.texts(messages.getWindow().getDecorView()).contains(shown));
        return messages;
    }

    @Test
    public void readAMessageAndFollowItsLink() {
        MessageCenterActivity messages = messagesOf("13800000001", "系统通知");
        View list = messages.findViewById(R.id.recycler_view);
        List<String> texts = AppRun.texts(list);
        // texts.toString() is the failure message, so a failing run prints the texts that were
        // actually shown.
        assertTrue(texts.toString(), texts.containsAll(List.of("订单已发货", "手剥山核桃", "订单号: 202612010001", "系统通知", "双十二优惠券已发放到您的账户")));
        View unread = AddressTest.row(messages, "订单已发货");
        // An unread row shows ivMsgReadStatus, while the already-read 系统通知 row has it GONE.
        assertEquals(View.VISIBLE, unread.findViewById(R.id.ivMsgReadStatus).getVisibility());
        assertEquals(View.GONE, AddressTest.row(messages, "系统通知").findViewById(R.id.ivMsgReadStatus).getVisibility());

        unread.performClick();
        // Opening the unread message sends one hasReadMsg request.
        AppRun.waitUntil(() -> server.answered("/v4/user/hasReadMsg") == 1);
        // The same row view now has its marker hidden.
        assertEquals(View.GONE, unread.findViewById(R.id.ivMsgReadStatus).getVisibility());
        // The message's link opens the product page, checked through the component of the next
        // started intent.
        Intent next = AppRun.nextStarted();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());

        // a message already read is not reported again
        unread.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ProductDetailActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
        // Still one request: opening the message again did not report it a second time.
        assertEquals(1, server.answered("/v4/user/hasReadMsg"));
    }

    @Test
    public void aUserWithoutMessagesSeesNone() {
        messagesOf("13800000002", "暂无消息");
    }
}
