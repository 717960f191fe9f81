/*
 * Finds the package's launch intent as a launcher would and builds whichever activity it names. It
 * then checks the labels of the three visible buttons and that the rate and more-games buttons are
 * hidden for a new user. Finally it draws the window's decor view into a bitmap and writes it as a
 * PNG.
 */
package com.daltalor.studio.preface2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;

import com.daltalor.studio.paintorcore.Ids;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as the launcher does and writes its window to target/start-screen.png (the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherTest {

    @Test
    public void launcherOpensStartScreenWithItsButtons() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class comes from the manifest's launch component rather than a fixed name, so the
        // test follows whatever activity the manifest declares.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        assertEquals("doodle on canvas", text(activity, Ids.preface_button_doodle_on_canvas));
        assertEquals("doodle on photo", text(activity, Ids.preface_button_doodle_on_photo));
        assertEquals("gallery", text(activity, Ids.preface_button_gallery));
        // A new user has painted for less than 15 minutes: no rate icon, no more-games button.
        assertEquals(View.GONE, activity.findViewById(Ids.preface_button_rate).getVisibility());
        assertEquals(View.GONE, activity.findViewById(Ids.preface_button_more_games).getVisibility());

        // setup() has laid out the decor view; a width or height of zero would make createBitmap
        // throw.
        View window = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        // The relative path resolves against the working directory, and the target directory must
        // already exist or the stream throws FileNotFoundException.
        File png = new File("target/start-screen.png");
        FileOutputStream out = new FileOutputStream(png);
        // compress returns false when encoding fails, so the assertion catches a failed write.
        assertTrue(shot.compress(Bitmap.CompressFormat.PNG, 100, out));
        out.close();
        System.out.println("Start screen written to " + png.getAbsolutePath());
    }

    private static String text(Activity activity, int id) {
        // The cast fails if the id is not a Button, and a hidden button fails on visibility before
        // its text is read.
        Button b = (Button) activity.findViewById(id);
        assertEquals(View.VISIBLE, b.getVisibility());
        return b.getText().toString();
    }
}
