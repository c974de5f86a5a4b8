/*
 * Opens MainActivity's side panel and checks its notice switch, right-screen switch and feedback
 * entries. Results are read from stored preferences, posted notifications, EventTracker log lines
 * and launched intents. Each test first calls panel, which clicks the menu button and idles the
 * looper so the panel is shown before any of its children are clicked.
 */
package com.bribetix.scene.frame.pattern.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.os.Looper;
import android.widget.CompoundButton;
import com.bribetix.scene.frame.pattern.utils.PreferencesHelper;
import com.bribetix.scene.frame.smallbell.R;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MenuPanelTest {
    /**
     * Field initializer runs for each test instance, after Robolectric has set up the application.
     */
    Application app = RuntimeEnvironment.getApplication();

    MainActivity panel() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.findViewById(R.id.menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.findViewById(R.id.panel).isShown());
        return a;
    }

    /**
     * Reads a boolean preference, giving false when the key is missing.
     */
    boolean pref(String k) {
        return new PreferencesHelper(app).getBoolean(k, false);
    }

    @Test
    public void statusBarNotice() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // One posted notification, so the count can be seen to drop to 0 when notices are turned
        // off.
        nm.notify(1, new Notification());
        CompoundButton sw = panel().findViewById(R.id.status_bar_notify);
        for (boolean on : new boolean[] {true, false}) {
            sw.performClick(); // double tap keeps state
            sw.performClick();
            // After the two clicks the confirm dialog is the latest one; the switch state must
            // come only from the button chosen in it.
            Dialog d = ShadowDialog.getLatestDialog();
            assertTrue(d.isShowing());
            d.findViewById(on ? R.id.notify_on : R.id.notify_off).performClick();
            assertFalse(d.isShowing());
            assertEquals(on, sw.isChecked());
            assertEquals(on, pref("STATUS_BAR_NOTIFY"));
            // The loop turns notices on, then off, so one notification is expected, then none.
            assertEquals(on ? 1 : 0, shadowOf(nm).size());
        }
    }

    @Test
    public void rightScreenPlugin() {
        CompoundButton sw = panel().findViewById(R.id.right_screen_switch);
        // v is the expected state after each click: the first turns the switch on (1) and the
        // second turns it off (0), and the last EventTracker line must end with that number.
        for (int v : new int[] {1, 0}) {
            sw.performClick();
            assertEquals(v == 1, pref("RIGHT_SCREEN_PREFERENCE"));
            List<ShadowLog.LogItem> l = ShadowLog.getLogsForTag("EventTracker");
            assertEquals("COMMON_CLICK PLUGIN_ENABLE RIGHT_SCREEN " + v, l.get(l.size() - 1).msg);
        }
    }

    @Test
    public void feedback() {
        // Each row holds the panel item id, the expected feedback screen, the target package and
        // the toast string shown after copying.
        Object[][] cases = {
            {R.id.feedback_line, LineFeedbackActivity.class, "jp.naver.line.android", R.string.feedback_line_copyed},
            {R.id.feedback_wechat, WechatFeedbackActivity.class, "com.tencent.mm", R.string.feedback_wechat_copyed}};
        MainActivity m = panel();
        for (Object[] c : cases) {
            String pkg = (String) c[2];
            m.findViewById((int) c[0]).performClick();
            Intent i = shadowOf(m).getNextStartedActivity();
            assertEquals(((Class<?>) c[1]).getName(), i.getComponent().getClassName());
            // Starts the feedback screen from the exact intent the panel sent, so any extras it
            // carries are kept.
            Activity f = Robolectric.buildActivity((Class<? extends Activity>) c[1], i).setup().get();
            f.findViewById(R.id.feedback_copy).performClick();
            ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals("sample_support", cm.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals(app.getString((int) c[3]), ShadowToast.getTextOfLatestToast());
            f.findViewById(R.id.feedback_open).performClick();
            assertEquals("market://details?id=" + pkg, shadowOf(f).getNextStartedActivity().getDataString());
            install(pkg);
            f.findViewById(R.id.feedback_open).performClick();
            assertEquals(pkg, shadowOf(f).getNextStartedActivity().getComponent().getPackageName());
        }
    }

    /**
     * Registers a package and a launcher activity named pkg.Main, so a MAIN and LAUNCHER query
     * limited to pkg resolves to it.
     */
    void install(String pkg) {
        PackageInfo p = new PackageInfo();
        p.packageName = pkg;
        ResolveInfo r = new ResolveInfo();
        r.activityInfo = new ActivityInfo();
        r.activityInfo.packageName = pkg;
        r.activityInfo.name = pkg + ".Main";
        ShadowPackageManager s = shadowOf(app.getPackageManager());
        s.installPackage(p);
        s.addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), r);
    }
}
