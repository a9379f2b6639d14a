/*
 * Calls ApiErrorManger.doOnError directly with a bare Activity built by Robolectric, and observes
 * only its effects: the next started activity, the logged-in flag and ShadowToast. An ApiException
 * with code "1" logs the user out and opens login without a toast. Any other code toasts the
 * server's message unless the third argument hides it. Other throwables toast either a network
 * error or a generic retry message, and the network toast still shows when the third argument is
 * true.
 */
package com.prideto.mall.android.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.stream.MalformedJsonException;
import com.prideto.mall.android.function.login.LoginActivity;
import com.prideto.mall.android.manager.application.AppManager;
import com.prideto.mall.common.network.ApiException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

/** The feedback that ApiErrorManger.doOnError gives for each kind of failure. */
@RunWith(RobolectricTestRunner.class)
public class ApiErrorMangerTest {

    private Activity activity;

    @Before
    public void setUp() {
        // A plain Activity is enough, since only the context, activity starts and toasts are
        // observed.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // the login screen is never built here, so nothing else clears its flag
        LoginActivity.LOGIN_STARTED = false;
    }

    @Test
    public void code1OpensLoginAndLogsOut() {
        AppManager.setIsLogin(true);
        // The message comes first and the code second.
        ApiErrorManger.doOnError(activity, new ApiException("请先登录", "1"), false);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(AppManager.isLogin());
        // The code-1 path opens login and shows no toast.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void otherCodeToastsTheApiMessageUnlessHidden() {
        AppManager.setIsLogin(true);
        ApiErrorManger.doOnError(activity, new ApiException("库存不足", "-1"), false);
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());

        ApiErrorManger.doOnError(activity, new ApiException("库存不足", "-1"), true);
        // With the third argument true, no second toast is shown; the count stays at 1 from the
        // first call.
        assertEquals(1, ShadowToast.shownToastCount());
        // A code other than "1" neither logs out nor opens login.
        assertTrue(AppManager.isLogin());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void networkFailuresToastNetworkErrorOthersTheRetryMessage() {
        // A malformed JSON answer and an HTTP 500 are grouped with connection failures under the
        // network message.
        Throwable[] networkFailures = {
                new ConnectException(),
                new UnknownHostException(),
                new SocketTimeoutException(),
                new MalformedJsonException("bad"),
                new HttpException(Response.error(500, ResponseBody.create(null, ""))),
        };
        for (Throwable failure : networkFailures) {
            // Reset per failure so each toast is checked on its own, not left over from the
            // previous one.
            ShadowToast.reset();
            ApiErrorManger.doOnError(activity, failure, true);
            // The simple class name is the assertion message, naming which failure got the wrong
            // text.
            assertEquals(failure.getClass().getSimpleName(), "网络错误", ShadowToast.getTextOfLatestToast());
        }

        ShadowToast.reset();
        // A plain IOException is not in the network group, so it gets the retry message.
        ApiErrorManger.doOnError(activity, new IOException(), false);
        assertEquals("请求失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
