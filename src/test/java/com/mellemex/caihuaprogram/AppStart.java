package com.mellemex.caihuaprogram;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.ShopServer;

/**
 * The app's start (see README): starts the shop server stand-in on a free port of this machine,
 * points the app at it, launches the launcher activity as Android would and lets the app run,
 * printing each screen it reaches (its class and visible texts) and, where Robolectric's native
 * graphics are on, writing a PNG of it to target/start/. It agrees to the first-start privacy
 * dialog and allows the permissions the app asks for, as a user would. With -Dmobile=<phone> it
 * also signs in on the login screen with the code the server prints. Its name keeps it out of
 * `mvn test`; run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class AppStart {

    private int shots;

    @Test
    public void start() throws Exception {
        ShopServer server = AppRun.server();
        AppRun.grantPermissions();
        String mobile = System.getProperty("mobile");
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        Activity screen = AppRun.start(intent);
        show(screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
        Dialog shown = null;
        int quiet = 0;
        while (quiet < 10) {
            Dialog dialog = AppRun.dialog();
            if (dialog != null && dialog != shown) {
                shown = dialog;
                show(screen.getClass().getSimpleName() + " dialog", dialog.getWindow().getDecorView());
                View consent = dialog.findViewById(R.id.tv_confirm);
                if (consent != null) {
                    System.out.println("[start] the user agrees to the privacy policy");
                    AppRun.click(consent);
                }
            }
            if (mobile != null && screen.findViewById(R.id.tv_login) != null && !screen.isFinishing()) {
                System.out.println("[start] the user signs in as " + mobile);
                AppRun.signIn(screen, mobile);
            }
            AppRun.idle(1000);
            Intent next = AppRun.started();
            if (next != null) {
                screen = AppRun.start(next);
                show(screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
                quiet = 0;
            } else {
                quiet++;
            }
        }
        System.out.println("[start] " + screen.getClass().getSimpleName() + " waits for the user");
        server.stop();
    }

    private void show(String name, View root) throws Exception {
        for (int i = 0; i < 15; i++) {
            // lets the screen's replies and images arrive before it is shown
            Thread.sleep(100);
            AppRun.idle(0);
        }
        System.out.println("[start] " + name + ": " + AppRun.texts(root));
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target/start", String.format("%02d-%s.png", ++shots, name.replace(' ', '-')));
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("[start]   -> " + file);
        }
    }
}
