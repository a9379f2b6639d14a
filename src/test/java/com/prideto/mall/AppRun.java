package com.prideto.mall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.prideto.mall.android.features.RxBus;
import com.prideto.mall.android.function.main.activity.MainActivity;
import com.prideto.mall.android.function.main.activity.SplashActivity;
import com.prideto.mall.server.MallServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/** Runs the app as its launcher would, against the mall server stand-in on this machine. */
public final class AppRun {

    private static final String STORAGE_QUESTION = "缺少必要权限，请点击「前往」设置中开启权限";

    private AppRun() {
    }

    private static MallServer server;

    public static MallServer startServer() throws Exception {
        server = new MallServer();
        server.start();
        return server;
    }

    /** Lets the main looper run while the app's requests go to the server, until done says so. */
    public static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next screen that the app started, passing over the system's permission dialogs. */
    public static Intent nextStarted() {
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }

    /** Waits until the app starts a screen, passing over the system's permission dialogs. */
    public static void awaitStarted() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        waitUntil(() -> {
            while (app.peekNextStartedActivity() != null && app.peekNextStartedActivity().getComponent() == null) {
                app.getNextStartedActivity();
            }
            return app.peekNextStartedActivity() != null;
        });
    }

    /** The next intent with the action that the app started, passing over the others, such as an older page's permission requests. */
    public static Intent nextWith(String action) {
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && !action.equals(next.getAction()));
        if (next == null) {
            throw new AssertionError("nothing started with " + action);
        }
        return next;
    }

    /** The activity that the app started last, built and shown. */
    public static <T extends Activity> T follow(Class<T> type) {
        Intent next = nextStarted();
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + next);
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** SplashActivity from the launcher (or from a link, when data is given), built and shown. */
    public static SplashActivity splash(android.net.Uri data) {
        Intent intent = data == null
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_VIEW, data);
        intent.setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        int asked = server.answered("/v4/user/getMyInfo");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // the start asks whether the last session still holds, and a "no" logs the user out: it comes in before a test logs in
        waitUntil(() -> server.answered("/v4/user/getMyInfo") > asked);
        return splash;
    }

    /** SplashActivity from the launcher (or from a link, when data is given), followed to MainActivity. */
    public static MainActivity launch(android.net.Uri data) {
        splash(data);
        return follow(MainActivity.class);
    }

    /**
     * Leaves the test's screens behind: takes down their windows, which their timers and late answers
     * would otherwise lay out while the next test starts, before its application is there; and gives
     * the next test an event bus of its own, which they do not hear.
     */
    public static void closeScreens() {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            windows.removeView(windows.getRootView(name), true);
        }
        ReflectionHelpers.setStaticField(RxBus.class, "instance", null);
    }

    /** The dialog that the app showed last, passing over the storage question that an older home page may put up. */
    public static Dialog dialog() {
        Dialog dialog = lastShown(texts -> !texts.contains(STORAGE_QUESTION));
        return dialog != null ? dialog : ShadowDialog.getLatestDialog();
    }

    /** The shown dialog that holds the text, once it shows: another page's question may come over it. */
    public static Dialog dialogWith(String text) {
        Dialog[] found = new Dialog[1];
        waitUntil(() -> (found[0] = lastShown(texts -> texts.contains(text))) != null);
        return found[0];
    }

    /** The showing dialog, latest first, whose texts match; null when none does. */
    private static Dialog lastShown(Predicate<List<String>> match) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            if (dialog.isShowing() && match.test(texts(dialog.getWindow().getDecorView()))) {
                return dialog;
            }
        }
        return null;
    }

    /** The texts that the shown views under root hold, in order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
