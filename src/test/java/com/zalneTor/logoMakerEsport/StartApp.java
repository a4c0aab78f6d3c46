/*
 * Saves a picture of the first screen rather than checking it: with no assertions, it fails only
 * if startup, drawing or the PNG write throws.
 */
package com.zalneTor.logoMakerEsport;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import assetshost.AssetsHost;

/**
 * The app's start (see README), kept out of the test run: MainActivity launched under Robolectric
 * with the assets host stand-in, its screen written to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Called before the activity is built, so its proxy settings cover anything the activity
        // fetches.
        AssetsHost.start();
        View screen = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
        // setup() runs the lifecycle through to a visible, laid-out window, so the decor view has
        // a size here; createBitmap throws if the width or height is zero.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
