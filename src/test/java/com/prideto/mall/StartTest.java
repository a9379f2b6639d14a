package com.prideto.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.prideto.mall.android.function.main.activity.MainActivity;
import com.prideto.mall.android.function.main.fragment.HomeFragment;
import com.prideto.mall.server.MallServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The program's start: launcher, SplashActivity, MainActivity's five tabs, the home tab's data. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static MallServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppRun.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    static HomeFragment homeOf(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                return (HomeFragment) fragment;
            }
        }
        throw new AssertionError("no home tab");
    }

    @Test
    public void launcherOpensMainActivityWithTheServersHomePage() {
        MainActivity main = AppRun.launch(null);
        assertEquals(5, ((ViewGroup) main.findViewById(R.id.bottom_item_container)).getChildCount());
        assertEquals(0, main.viewPager.getCurrentItem());
        // the news marquee comes from the server's home data
        AppRun.waitUntil(() -> AppRun.texts(homeOf(main).getView()).contains("新用户注册即送10元红包"));
    }
}
