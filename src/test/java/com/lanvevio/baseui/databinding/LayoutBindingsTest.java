/*
 * Finds every generated view-binding class in three packages, inflates each one through its static
 * inflate(LayoutInflater) method and checks that it yields a root view. The server and a fully
 * set-up WebViewActivity come first, so every layout is inflated with that activity's inflater.
 * Classes are found by listing the compiled class files, so the test needs a build in
 * target/classes and must run from the module root.
 */
package com.lanvevio.baseui.databinding;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import com.gallenia.android.AppTestRunner;
import com.gallenia.android.AppTestSupport;
import com.gallenia.android.main.activity.WebViewActivity;

import java.io.File;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(AppTestRunner.class)
public class LayoutBindingsTest {

    /** Every binding class, those of screens and those of no screen, inflates and binds its layout. */
    @Test
    public void everyLayoutBinds() throws Exception {
        AppTestSupport.server();
        Activity activity = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        int bound = 0;
        for (String pkg : new String[]{"com.gallenia.android", "com.lanvevio.base", "com.lanvevio.baseui"}) {
            String dir = pkg.replace('.', '/') + "/databinding";
            // The path is relative to the working directory, so the folder must exist there:
            // File.list gives null for a missing folder, and the loop then throws.
            for (String file : new File("target/classes/" + dir).list()) {
                // Skips nested class files such as Foo$1.class, which are not binding classes
                // themselves.
                if (file.contains("$")) continue;
                Class<?> cls = Class.forName(pkg + ".databinding." + file.replace(".class", ""));
                // The method is static, so invoke gets a null target; a class with no one-argument
                // inflate fails the test with NoSuchMethodException.
                ViewBinding binding = (ViewBinding) cls.getMethod("inflate", LayoutInflater.class).invoke(null, activity.getLayoutInflater());
                assertNotNull(binding.getRoot());
                bound++;
            }
        }
        // Requires more than 50 bindings, so a scan that found no folders or classes cannot pass
        // unnoticed.
        assertTrue(bound > 50);
    }
}
