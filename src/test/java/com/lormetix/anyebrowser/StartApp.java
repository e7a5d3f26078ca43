/*
 * Runs the app once, as it would open on a phone, and reports what appears; nothing is asserted.
 * The backend server on port 8787 is stopped in the finally block whatever happens. The launcher
 * activity is found through the package manager instead of being named, so it follows the
 * manifest. After startup the main looper is idled in rounds with short real sleeps, so work
 * finished on other threads gets posted and run. printTexts then walks the view tree, and the
 * decor view, with any showing dialog laid over it, is drawn into a bitmap saved as PNG. Native
 * graphics mode is what makes the drawing produce real pixels.
 */
package com.lormetix.anyebrowser;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import backend.BackendServer;

/**
 * Starts the app in its host: the backend replacement, then the manifest's launcher activity under
 * Robolectric as a phone's launcher would. Prints the screen's visible texts and draws it to
 * target/start.png. Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start(8787);
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(launcher, 0).get(0);
            // Naming the class makes the intent explicit, and NEW_TASK matches how a launcher
            // starts an app.
            launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Activity activity = Robolectric.buildActivity(
                    Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
            // Fifty idle rounds with a 20 ms sleep each give background threads about one second
            // of real time to post their results.
            for (int i = 0; i < 50; i++) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            View screen = activity.getWindow().getDecorView();
            System.out.println("Screen: " + activity.getClass().getSimpleName());
            printTexts(screen);
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            screen.draw(canvas);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                View window = dialog.getWindow().getDecorView();
                System.out.println("Dialog over it:");
                printTexts(window);
                // A translucent black fill at alpha 100 of 255 dims the screen under the dialog.
                // The translation centres the dialog: a 1080-wide screen with a 900-wide dialog
                // shifts it right by 90.
                canvas.drawARGB(100, 0, 0, 0);
                canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
                window.draw(canvas);
            }
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                // The quality of 100 is ignored for lossless PNG.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Drawn to target/start.png");
        } finally {
            server.stop();
        }
    }

    private static void printTexts(View view) {
        // A view that is not visible hides its whole subtree, so the walk stops here for GONE and
        // INVISIBLE views alike.
        if (view.getVisibility() != View.VISIBLE) return;
        // Buttons and edit fields are TextViews too, so their labels and contents are printed.
        // Empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
