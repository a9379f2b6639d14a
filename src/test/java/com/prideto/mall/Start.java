package com.prideto.mall;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.prideto.mall.android.function.main.activity.MainActivity;
import com.prideto.mall.server.MallServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The program's start (README: mvn -B test -Dtest=Start): the mall server stand-in, then SplashActivity
 * as the launcher starts it, followed to MainActivity; prints the home tab's texts and saves a
 * screenshot of it to target/start-home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        MallServer server = AppRun.startServer();
        try {
            MainActivity main = AppRun.launch(null);
            View home = StartTest.homeOf(main).getView();
            AppRun.waitUntil(() -> AppRun.texts(home).size() > 5);
            Thread.sleep(500);
            AppRun.waitUntil(() -> true);
            System.out.println("Home tab: " + AppRun.texts(home));
            View root = main.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/start-home.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/start-home.png");
        } finally {
            server.stop();
        }
    }
}
