package com.privodex.giraffe_doctor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import com.privodex.giraffe_doctor.ui.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start, run by the README's start command (not part of the test run): starts the stand-in
 * server, launches the manifest's launcher activity under Robolectric, follows the screens the
 * app opens until it rests, then prints the texts of the screen it rests on and draws it into
 * target/start-screen.png. With -Dlogin=phone:password it then logs in on the login screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends JobTestBase {

    @Test
    public void start() throws IOException {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = open(launcher(launch), launch);
        System.out.println("started " + screen.getClass().getSimpleName() + " against " + server.baseUrl());
        screen = follow(screen);
        // -Dlogin=phone:password types them into the login screen and taps 登录.
        String login = System.getProperty("login", "");
        if (screen instanceof LoginActivity && login.contains(":")) {
            ((EditText) screen.findViewById(R.id.et_phone)).setText(login.substring(0, login.indexOf(':')));
            ((EditText) screen.findViewById(R.id.et_pwd)).setText(login.substring(login.indexOf(':') + 1));
            screen.findViewById(R.id.tv_login).performClick();
            screen = follow(screen);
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

    /** Follows the screens the app opens; it rests once three seconds pass with no new screen. */
    private Activity follow(Activity screen) {
        for (int quiet = 0; quiet < 30; quiet++) {
            pass(100);
            sleep(50);
            Intent next = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                screen = open(launcher(next), next);
                System.out.println("-> " + screen.getClass().getSimpleName());
                quiet = 0;
            }
        }
        return screen;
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
