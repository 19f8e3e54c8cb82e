/*
 * Renders the launched main activity's whole window, decor included, into an ARGB bitmap and
 * writes it as a PNG whose absolute path is printed.
 */
package com.belrovia.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (README): the app under Robolectric, launched as Android launches it, with the API
 * stand-in running. Once the catalogue has loaded, the screen is saved as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends WithApi {
    @Test
    public void start() throws Exception {
        Activity main = Host.launch();
        View screen = main.getWindow().getDecorView();
        // The size is read from the decor view after launch; a view not yet laid out would report
        // zero width or height, and createBitmap throws on zero.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must exist there or
        // FileOutputStream throws.
        File png = new File("target/screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved: " + png);
    }
}
