/*
 * Runs SplashActivity and checks that it hands off to MainActivity and finishes. It must copy the
 * bundled wallpaper on a first run only. When launched with an image and style extras, it must
 * save that image as the wallpaper and record the style and calendar colour in LockConfig and
 * preferences. It also holds the reset, await and decode helpers that ShareAndLockTest reuses.
 */
package com.bribetix.scene.frame.pattern.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.*;
import android.net.Uri;
import android.os.Looper;
import com.bribetix.scene.frame.pattern.lockstyle.LockConfig;
import com.bribetix.scene.frame.pattern.utils.*;
import java.io.*;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.Supplier;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashTest {
    Application app = RuntimeEnvironment.getApplication();

    /**
     * Clears the LockConfig singleton through reflection, along with the static handler and ad
     * fields, so each test starts like a fresh launch.
     */
    @Before
    public void reset() throws Exception {
        Field f = LockConfig.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        SplashActivity.handler = null;
        MainActivity.adImageLoaded = false;
        NativeAdHolder.nativeAd = null;
    }

    /**
     * Returns the first value that is neither null nor FALSE, advancing the main looper 100 ms per
     * pass; one helper can therefore wait for an intent or a boolean, and it fails after 10
     * seconds of wall clock.
     */
    static <T> T await(Supplier<T> s) {
        long end = System.currentTimeMillis() + 10000;
        T t;
        while ((t = s.get()) == null || Boolean.FALSE.equals(t)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return t;
    }

    /**
     * Runs the splash to its hand-off and returns the saved wallpaper, or null if no file was
     * written.
     */
    Bitmap splash(Intent launch) throws IOException {
        SplashActivity s = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Intent next = await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(s.isFinishing());
        return decode(AppUtils.getWallpaperPath(app));
    }

    /**
     * Returns null when the file is missing; otherwise it decodes the whole file, and
     * BitmapFactory itself gives null for bytes it cannot decode.
     */
    static Bitmap decode(String path) throws IOException {
        File f = new File(path);
        if (!f.exists()) return null;
        byte[] b = java.nio.file.Files.readAllBytes(f.toPath());
        return BitmapFactory.decodeByteArray(b, 0, b.length);
    }

    @Test
    public void firstRunCopiesWallpaperOnce() throws Exception {
        Bitmap bundled = BitmapFactory.decodeStream(app.getAssets().open("wallpaper/default_wallpaper2.jpg"));
        // Nothing is reset between the two runs, so the second splash sees the first run's state
        // and must not copy the deleted wallpaper again.
        assertTrue(splash(null).sameAs(bundled));
        new File(AppUtils.getWallpaperPath(app)).delete();
        assertNull(splash(null));
    }

    @Test
    public void launchWithImageSetsWallpaperAndStyle() throws Exception {
        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        File in = new File(app.getCacheDir(), "in.png");
        try (OutputStream o = new FileOutputStream(in)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        // The image URI and the UNLOCK_STYLE and CALENDAR_COLOR extras are what the splash is
        // expected to apply.
        Intent i = new Intent().setData(Uri.fromFile(in)).putExtra("UNLOCK_STYLE", 3).putExtra("CALENDAR_COLOR", Color.GREEN);
        Bitmap saved = splash(i);
        assertEquals(8, saved.getWidth());
        // The centre pixel is checked with slack for rounding: red above 240 and green below 16
        // still mean red.
        assertTrue(Color.red(saved.getPixel(4, 4)) > 240 && Color.green(saved.getPixel(4, 4)) < 16);
        LockConfig c = LockConfig.getInstance(app);
        assertTrue(c.changed);
        assertEquals(3, c.unlockStyleId);
        assertEquals(Color.GREEN, c.calendarColor);
        // The calendar colour must also be stored under PLUGIN_CALENDAR_COLOR, not only in
        // LockConfig.
        assertEquals(Color.GREEN, new PreferencesHelper(app).getInt("PLUGIN_CALENDAR_COLOR", 0));
    }
}
