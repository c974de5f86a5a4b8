/*
 * Checks MainActivity's share grid, the share helpers' chooser fallback, the lock button for each
 * password style, UnlockRunnable's branches, and the lock-style and preview buttons. Tests run
 * with native graphics so snapshots are real bitmaps. reset reuses SplashTest's reset to clear the
 * LockConfig singleton and the static ad and handler fields before each test. Outcomes are read
 * from started intents and their request codes, EventTracker log lines, preferences and
 * broadcasts.
 */
package com.bribetix.scene.frame.pattern.activity;

import static com.bribetix.scene.frame.pattern.activity.SplashTest.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.*;
import com.bribetix.scene.frame.pattern.lockstyle.*;
import com.bribetix.scene.frame.pattern.utils.*;
import com.bribetix.scene.frame.pattern.ztui.ShareHelper;
import com.bribetix.scene.frame.smallbell.R;
import java.io.File;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareAndLockTest {
    Application app = RuntimeEnvironment.getApplication();
    PreferencesHelper prefs = new PreferencesHelper(app);

    @Before
    public void reset() throws Exception {
        // SplashTest's reset only touches statics, so a throwaway instance is enough to clear
        // them.
        new SplashTest().reset();
    }

    MainActivity main() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idles once so work posted during setup runs before the test clicks anything.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    void put(String k, String v) {
        // Writes straight to the locker_preferences file; a null value removes the key, which
        // unlockBranches uses to clear saved passwords.
        app.getSharedPreferences("locker_preferences", 0).edit().putString(k, v).commit();
    }

    @Test
    public void shareItems() throws Exception {
        // Each row holds the tracker name, the target package, and the expected component class,
        // which is empty when the intent names only a package.
        String[][] cases = {{"FACEBOOK", "com.facebook.katana", ""}, {"MESSAGE", "com.facebook.orca", ""},
            {"WHATSAPP", "com.whatsapp", ""}, {"LINE", "jp.naver.line.android", ""},
            {"WEIXIN", "com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"}};
        for (String[] c : cases) {
            PackageInfo p = new PackageInfo();
            p.packageName = c[1];
            // Installs every target so each share goes to its app rather than to a chooser.
            shadowOf(app.getPackageManager()).installPackage(p);
        }
        MainActivity a = main();
        ViewGroup grid = a.findViewById(R.id.share_grid);
        File snap = new File(SnapshotUtils.getSnapshotPath(app));
        for (int n = 0; n < 5; n++) {
            String[] c = cases[n];
            snap.delete();
            // The snapshot is deleted first so a fresh one is compared below; item 0 must share
            // without the progress dialog, while later items show it during the snapshot.
            grid.getChildAt(n).findViewById(R.id.share).performClick();
            assertEquals(n > 0, a.shareProgressDialog.isShowing());
            // The send intent may start only after background work, so await pumps the looper
            // until one appears.
            Intent i = await(() -> shadowOf(a).getNextStartedActivity());
            await(() -> !a.shareProgressDialog.isShowing());
            List<ShadowLog.LogItem> l = ShadowLog.getLogsForTag("EventTracker");
            assertEquals("APP_SOCIAL " + c[0] + " null null", l.get(l.size() - 1).msg);
            assertEquals(Intent.ACTION_SEND, i.getAction());
            // The last row's intent sets a full component and the others set only a package, so
            // both forms are read here.
            assertEquals(c[1], i.getComponent() == null ? i.getPackage() : i.getComponent().getPackageName());
            assertEquals(c[2], i.getComponent() == null ? "" : i.getComponent().getClassName());
            if (n > 0) {
                Bitmap b = SplashTest.decode(snap.getPath());
                View v = a.previewLayout;
                assertEquals(v.getWidth() + "x" + v.getHeight(), b.getWidth() + "x" + b.getHeight());
            }
        }
    }

    @Test
    public void shareWithoutAppOpensChooser() {
        MainActivity a = main();
        // No target app is installed in this test, so each of the three helpers must start a
        // chooser whose wrapped send intent has neither package nor component.
        ShareHelper.shareToApp(a, "com.whatsapp", "t");
        ShareHelper.shareToWechat(a, a.tracker, "t");
        ShareHelper.shareToFacebook(a, a.tracker, 0);
        for (int n = 0; n < 3; n++) {
            Intent i = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, i.getAction());
            Intent send = i.getParcelableExtra(Intent.EXTRA_INTENT);
            assertNull(send.getPackage());
            assertNull(send.getComponent());
        }
    }

    /**
     * Clicks the lock button and returns the activity started for a result, or null when nothing
     * was started.
     */
    IntentForResult lock(MainActivity a) {
        a.findViewById(R.id.lock).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(a).getNextStartedActivityForResult();
    }

    @Test
    public void lockButtonWithEachStyle() {
        MainActivity a = main();
        // With no password the lock applies at once: nothing is started and a toast confirms it.
        a.findViewById(R.id.password_none).performClick();
        assertNull(lock(a));
        assertEquals(app.getString(R.string.lock_applied), ShadowToast.getTextOfLatestToast());
        Class<?>[] screens = {LockNumberPasswordActivity.class, LockPatternPasswordActivity.class};
        int[] buttons = {R.id.password_number, R.id.password_pattern};
        for (int n = 0; n < 2; n++) {
            // verify_password is set true before each click so the asserts can see the lock button
            // clear it and set app_verify_password.
            prefs.putBoolean("verify_password", true);
            a.findViewById(buttons[n]).performClick();
            IntentForResult r = lock(a);
            assertEquals(screens[n].getName(), r.intent.getComponent().getClassName());
            assertEquals(2, r.requestCode);
            assertFalse(prefs.getBoolean("verify_password", true));
            assertTrue(prefs.getBoolean("app_verify_password", false));
        }
    }

    @Test
    public void unlockBranches() {
        // style, past, mode, type, password, screen, code, verify, app verify
        Object[][] cases = {
            {2, 1, 0, 1, null, LockNumberPasswordActivity.class, 2, true, true},
            {1, 2, 0, 2, null, LockPatternPasswordActivity.class, 2, true, true},
            {2, 2, 1, 2, "PATTERN_PASSWORD", LockPatternPasswordActivity.class, -1, true, false},
            {1, 1, 1, 1, "NUMBER_PASSWORD", LockNumberPasswordActivity.class, -1, true, false},
            {1, 1, 1, 1, null, PasswordSettingActivity.class, -1, null, null}};
        // Rows 1 and 2 have style differing from past and mode 0; the screen follows type (1
        // number, 2 pattern) with code 2 and both flags true. Rows 3 and 4 have mode 1, style
        // equal to past and a password saved under the key matching type; the same screens are
        // expected with code -1, verify true and app verify false. Row 5 is row 4 without a saved
        // password and expects the password setting screen, with flags unchecked.
        MainActivity a = main();
        for (Object[] c : cases) {
            // Both password keys are cleared on each pass so one row's saved password never
            // carries into the next.
            put("PATTERN_PASSWORD", null);
            put("NUMBER_PASSWORD", null);
            if (c[4] != null) put((String) c[4], "1234");
            a.lockConfig.passwordStyle = (int) c[0];
            prefs.putInt("UNLOCK_PASSWORD_STYLE_PAST", (int) c[1]);
            a.lockMode = (int) c[2];
            a.lockConfig.passwordType = (int) c[3];
            // Each flag is seeded opposite to its expected value, so a passing assert proves the
            // runnable wrote it; rows with null expectations start with both true.
            prefs.putBoolean("verify_password", c[7] != Boolean.TRUE);
            prefs.putBoolean("app_verify_password", c[8] != Boolean.TRUE);
            // Run directly on the test thread, so its started activity can be read right away.
            new UnlockRunnable(a).run();
            IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
            assertEquals(((Class<?>) c[5]).getName(), r.intent.getComponent().getClassName());
            assertEquals(c[6], r.requestCode);
            // Row 5 has no expected flag values, so only its screen and code are checked.
            if (c[7] == null) continue;
            assertEquals(c[7], prefs.getBoolean("verify_password", false));
            assertEquals(c[8], prefs.getBoolean("app_verify_password", false));
        }
    }

    @Test
    public void lockStyleAndPreviewButtons() {
        // The seeded answer and position must come back as extras of the preview broadcast.
        put("UNLOCK_ANSWER", "bell");
        prefs.putInt("UNLOCK_POSITION", 3);
        MainActivity a = main();
        a.findViewById(R.id.lock_style).performClick();
        a.findViewById(R.id.preview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(LockMyNameStyleActivity.class.getName(), r.intent.getComponent().getClassName());
        assertEquals(2, r.requestCode);
        // The preview is a broadcast limited to this app's package; only the last one sent is
        // checked.
        List<Intent> b = shadowOf(app).getBroadcastIntents();
        Intent i = b.get(b.size() - 1);
        assertEquals("ACTION_PREVIEW_LOCKER_PATTERN", i.getAction());
        assertEquals(app.getPackageName(), i.getPackage());
        assertEquals("bell", i.getStringExtra("unlockAnswer"));
        assertEquals(3, i.getIntExtra("unlockPosition", 0));
    }
}
