/*
 * Drives MainActivity under Robolectric on SDK 35 through four areas: its lock-security prompt,
 * the served-app ad slot with its back-press dialog, the native ad dialog, and the wallpaper
 * preview with its snapshot. reset runs before and after every test. It clears the static ad flag,
 * the given native ad and LockConfig's changed flag, and stops any AdServer, because these live in
 * statics and in the shared LockConfig instance and would leak between tests. Each test builds a
 * fresh activity with start. It then uses await to pump the main looper until background work
 * lands, and next to read the intent the activity launched.
 */
package com.bribetix.scene.frame.pattern.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import com.bribetix.scene.frame.pattern.lockstyle.LockConfig;
import com.bribetix.scene.frame.pattern.utils.AppUtils;
import com.bribetix.scene.frame.pattern.utils.SnapshotUtils;
import com.bribetix.scene.frame.smallbell.R;
import com.facebook.ads.NativeAd;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import standin.AdServer;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MainScreenTest {
    /**
     * Package name written into the served app list; the market intent checked later must target
     * the same package.
     */
    private static final String PKG = "com.example.promo";
    /**
     * Per-test folder holding the files AdServer serves, so tests never see each other's ad
     * content.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private Application app;
    private AdServer server;

    @Before
    @After
    public void reset() {
        app = RuntimeEnvironment.getApplication();
        MainActivity.adImageLoaded = false;
        // A null title makes giveAd drop its ad, so NativeAd loads report No fill unless a test
        // gives an ad.
        NativeAd.giveAd(null, null, null, null, null, null);
        LockConfig.getInstance(app).changed = false;
        // JUnit builds a new instance per test method, so server is null at @Before and this stop
        // only matters at @After.
        if (server != null) server.stop();
    }

    /**
     * setup runs create, start and resume, so the prompt, the ad loads and the wallpaper preview
     * have already been triggered when this returns.
     */
    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Advances the main looper clock 100 ms per pass so posted callbacks and network responses get
     * delivered, and fails with timeout after 10 seconds of wall clock, for example when an image
     * never arrives.
     */
    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timeout", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Writes a blank PNG w pixels wide and 5 high, making parent folders for nested paths such as
     * img/x.png; tests tell images apart by width alone.
     */
    private static void png(File f, int w) throws Exception {
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(w, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Sets what the shadow keyguard reports as a secure lock; the prompt is expected only when
     * this is true.
     */
    private void secure(boolean on) {
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(on);
    }

    /**
     * Pops the next intent started through the application, or null when nothing was started,
     * which the dismiss test relies on.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void promptConfirmOpensSecuritySettingsAndCloses() {
        secure(true);
        MainActivity a = start();
        assertTrue(a.promptDialog.isShowing());
        // The clear button must both open security settings and close the prompt.
        a.promptDialog.findViewById(R.id.prompt_clear).performClick();
        assertEquals(Settings.ACTION_SECURITY_SETTINGS, next().getAction());
        assertFalse(a.promptDialog.isShowing());
    }

    @Test
    public void promptDismissOnlyClosesAndNeedsSecureLock() {
        secure(true);
        MainActivity a = start();
        a.promptDialog.findViewById(R.id.prompt_dismiss).performClick();
        assertFalse(a.promptDialog.isShowing());
        assertNull(next());
        // With no secure lock, a fresh activity must not show the prompt at all.
        secure(false);
        assertFalse(start().promptDialog.isShowing());
    }

    @Test
    public void servedAppFillsSlotAndBackShowsClickableAd() throws Exception {
        File dir = tmp.getRoot();
        png(new File(dir, "img/x.png"), 4);
        // One-app list with weight 0; its preview path img/x.png matches the file written above
        // inside the served folder.
        Files.write(new File(dir, "apps.json").toPath(), ("{\"apps\":[{\"title\":\"Promo\",\"packageName\":\""
                + PKG + "\",\"weight\":0,\"click_url\":\"https://play.google.com/store/apps/details?id=" + PKG
                + "\",\"preview_url\":\"https://adnetwork.example/img/x.png\"}]}").getBytes());
        server = AdServer.start(dir);
        MainActivity a = start();
        await(() -> MainActivity.adImageLoaded);
        assertEquals("Promo", a.adTitle.getText().toString());
        assertEquals(View.VISIBLE, a.adIcon.getVisibility());
        assertEquals(View.VISIBLE, a.adContainer.getVisibility());
        assertNotNull(a.adImage.getDrawable());
        // The slot is filled but not yet clickable; the click listener is expected only once the
        // ad dialog opens on back press.
        assertFalse(a.adContainer.hasOnClickListeners());
        a.onBackPressed();
        assertTrue(a.adDialog.isShowing());
        assertTrue(a.adContainer.hasOnClickListeners());
        a.adContainer.performClick();
        assertEquals("market://details?id=" + PKG, next().getDataString());
        assertEquals(a.getString(R.string.ad_toast), ShadowToast.getTextOfLatestToast());
        assertFalse(a.adDialog.isShowing());
        assertFalse(a.isFinishing());
    }

    @Test
    public void backWithoutAdFinishes() {
        // No AdServer is started, so no ad loads and back press finishes the activity instead of
        // showing the dialog.
        MainActivity a = start();
        a.onBackPressed();
        assertTrue(a.isFinishing());
        assertFalse(a.adDialog.isShowing());
    }

    @Test
    public void givenNativeAdShowsInDialogAndClickCloses() throws Exception {
        png(new File(tmp.getRoot(), "i.png"), 3);
        png(new File(tmp.getRoot(), "c.png"), 6);
        server = AdServer.start(tmp.getRoot());
        // Every NativeAd created after this reports this ad; the icon and cover URLs point at the
        // 3-wide and 6-wide images, so the widths below show which image landed in which view.
        NativeAd.giveAd("Title", "Body", "Install", "Social", "https://adnetwork.example/i.png", "https://adnetwork.example/c.png");
        MainActivity a = start();
        View v = a.nativeAdView;
        assertTrue(a.nativeAdDialog.isShowing());
        // Both images arrive asynchronously through Volley, so the looper is pumped until each
        // view has a drawable.
        await(() -> a.nativeAdIcon.getDrawable() != null && a.nativeAdImage.getDrawable() != null);
        assertEquals(3, ((BitmapDrawable) a.nativeAdIcon.getDrawable()).getBitmap().getWidth());
        assertEquals(6, ((BitmapDrawable) a.nativeAdImage.getDrawable()).getBitmap().getWidth());
        assertEquals("Title", text(v, R.id.nativeAdTitle));
        assertEquals("Body", text(v, R.id.nativeAdBody));
        assertEquals("Social", text(v, R.id.tvSponsored));
        assertEquals("Install", text(v, R.id.nativeAdCallToAction));
        assertEquals(View.VISIBLE, v.findViewById(R.id.nativeAdCallToAction).getVisibility());
        // The ad view was registered for interaction, so this click reaches onAdClicked, which
        // must close the dialog.
        v.performClick();
        assertFalse(a.nativeAdDialog.isShowing());
    }

    @Test
    public void noFillOnlyLogs() {
        MainActivity a = start();
        // reset left no ad given, so the load reports the AdError No fill; the activity must only
        // log it under tag MainActivity, leave the dialog hidden and the title empty.
        assertTrue(ShadowLog.getLogsForTag("MainActivity").stream().anyMatch(l -> "No fill".equals(l.msg)));
        assertFalse(a.nativeAdDialog.isShowing());
        assertEquals("", text(a.nativeAdView, R.id.nativeAdTitle));
    }

    @Test
    public void resumeShowsWallpaperAndStyleChangeWritesSnapshot() throws Exception {
        // A 7-wide wallpaper file lets the preview background below be identified by its width.
        png(new File(AppUtils.getWallpaperPath(app)), 7);
        File snap = new File(SnapshotUtils.getSnapshotPath(app));
        assertFalse(snap.exists());
        // With changed set, resuming is expected to render a new snapshot and then clear the flag,
        // which the await below waits for.
        LockConfig.getInstance(app).changed = true;
        MainActivity a = start();
        assertEquals(7, ((BitmapDrawable) a.previewLayout.getBackground()).getBitmap().getWidth());
        await(() -> !a.lockConfig.changed && snap.length() > 0);
        Bitmap shot = BitmapFactory.decodeFile(snap.getPath());
        assertTrue(a.previewLayout.getWidth() > 1);
        // The snapshot must match the preview layout's laid-out size; the width check above keeps
        // a 0 or 1 pixel layout from passing trivially.
        assertEquals(a.previewLayout.getWidth(), shot.getWidth());
        assertEquals(a.previewLayout.getHeight(), shot.getHeight());
        // The progress dialog is the latest dialog shown during the snapshot and must be hidden
        // once it is written.
        assertSame(a.progressDialog, ShadowDialog.getLatestDialog());
        assertFalse(a.progressDialog.isShowing());
    }
}
