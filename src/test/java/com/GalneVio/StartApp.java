/*
 * Launches MainActivity against the local BackendServer and waits until the primary navigation
 * fragment has a view. It then prints the texts of visible views and renders the whole decor view
 * into target/start.png. NATIVE graphics mode is what makes root.draw put real pixels into the
 * bitmap under Robolectric.
 */
package com.GalneVio;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.GalneVio.features.main.presentation.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): starts the backend stand-in, launches App and MainActivity under
 * Robolectric, prints the first screen's visible texts and saves a screenshot as target/start.png.
 * Run it with: mvn -B -q test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {
    @Test
    public void start() throws IOException {
        MainActivity activity = startMain().visible().get();
        // The result is ignored. If all 200 rounds pass with no fragment, the next line fails with
        // a NullPointerException from currentFragment.
        idleUntil(() -> currentFragment(activity) != null && currentFragment(activity).getView() != null);
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + currentFragment(activity).getClass().getSimpleName());
        printTexts(root);
        // The decor view has a size only because visible() attached it and laid it out. A zero
        // width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // Anything that is not VISIBLE ends the walk for that branch, so children under a hidden
        // group are skipped even if they are VISIBLE themselves. INVISIBLE and GONE are treated
        // alike.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
