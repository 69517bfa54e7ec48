/*
 * Everything runs in one JUnit method under AppTestRunner, so the runner's wait for open requests
 * follows it; server() is called before MainActivity is built, the decor view is measured and laid
 * out by hand inside the wait, and the PNG is drawn from that last layout.
 */
package com.gallenia.android;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.gallenia.android.main.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: does the host's part under Robolectric. Starts the API server stand-in, points the app
 * at it, launches MainActivity through GalleNiaApplication, prints the texts on the screen and
 * writes target/start-screen.png. Run by the README's start command, not by the tests.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartExample {
    @Test
    public void start() throws Exception {
        System.out.println("API server stand-in at " + AppTestSupport.server().url());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // The home tab is shown once its goods rows (priced "¥...") have come from the server.
        // Laid out at the phone's size (1080 x 1920 px).
        AppTestSupport.waitFor(() -> {
            // Repeated on every check, so views added by each response are laid out before the
            // bitmap is drawn.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            return AppTestSupport.texts(root).stream().anyMatch(t -> t.startsWith("¥"));
        });
        for (String text : AppTestSupport.texts(root)) System.out.println("screen: " + text);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        // With the native graphics mode set on the class, draw puts real pixels into the bitmap.
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        // The target directory must already exist, since FileOutputStream does not create it.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to " + png.getAbsolutePath());
    }
}
