package com.privodex.giraffe_doctor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start, run by the README's start command (not part of the test run): starts the stand-in
 * server, launches the manifest's launcher activity under Robolectric, follows the screens the
 * app opens until it rests, then prints the texts of the screen it rests on and draws it into
 * target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends JobTestBase {

    @Test
    public void start() throws IOException {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = open(launcher(launch), launch);
        System.out.println("started " + screen.getClass().getSimpleName() + " against " + server.baseUrl());
        // Follow the screens the app opens; it rests once three seconds pass with no new screen.
        for (int quiet = 0; quiet < 30; quiet++) {
            pass(100);
            sleep(20);
            Intent next = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                screen = open(launcher(next), next);
                System.out.println("-> " + screen.getClass().getSimpleName());
                quiet = 0;
            }
        }
        View root = screen.getWindow().getDecorView();
        System.out.println("The app rests on " + screen.getClass().getSimpleName() + ", showing:");
        for (String text : texts(root)) {
            System.out.println("  " + text);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen drawn into " + png.getAbsolutePath());
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> launcher(Intent intent) {
        try {
            return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
