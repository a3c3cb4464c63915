package com.ixvovo.tsmall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.ixvovo.tsmall.activity.SplashPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start command: launches SplashPageActivity as a device would, against the
 * replacement mall servers, follows it to Home, prints the texts on that screen and writes
 * target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramStart {

    @Test
    public void start() throws Exception {
        System.out.println("servers: " + AppRun.server().servers());
        Activity splash = AppRun.start(SplashPageActivity.class);
        Activity home = AppRun.follow();
        // Images arrive through Picasso's own looper, which batches them on the clock: let the
        // clock run for a few seconds, as on a device, before the screenshot.
        for (int i = 0; i < 12; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(100);
        }
        System.out.println(splash.getClass().getSimpleName() + " -> " + home.getClass().getSimpleName());
        for (String text : AppRun.texts(home)) {
            System.out.println("  " + text);
        }
        View root = home.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/home.png");
    }
}
