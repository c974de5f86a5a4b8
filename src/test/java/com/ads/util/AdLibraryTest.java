/*
 * Drives the ad library under Robolectric against an AdServer started on a temporary folder that
 * holds apps.json. The class is itself the load and event listener and records each callback in
 * events, so tests assert on their order. Helpers build the JSON, write it and pump the main
 * looper until a callback arrives; reset clears static library state after each test. Tests cover
 * app choice, network fallback by weight, clicks and redirects through the shared WebView, request
 * parameters and the advertising id fetch.
 */
package com.ads.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.ads.manager.AdHolder;
import com.ads.manager.AdLoadListener;
import com.ads.manager.AdManager;
import com.ads.promo.AdEventListener;
import com.ads.promo.NativeAdView;
import com.ads.promo.app.NativeApp;
import com.ads.request.AdRequestBuilder;
import com.android.volley.NetworkDispatcher;
import com.facebook.ads.NativeAd;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.function.LongSupplier;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import standin.AdIdService;
import standin.AdServer;

@RunWith(RobolectricTestRunner.class)
public class AdLibraryTest implements AdLoadListener, AdEventListener {
    static final String EX = "https://adnetwork.example/", STORE = "https://play.google.com/store/apps/details?id=";
    @Rule public TemporaryFolder dir = new TemporaryFolder();
    Application app = RuntimeEnvironment.getApplication();
    AdManager m = new AdManager(app, 1, 2, "p");
    List<String> events = new ArrayList<>();
    AdHolder holder;
    AdServer server;

    public void onAdLoaded(AdHolder h) { holder = h; events.add("loaded"); }
    public void onAdFailed() { events.add("failed"); }
    public void onAdClosed() { events.add("closed"); }
    public void onAdShown() {}
    public void onAdOpened() { events.add("opened"); }
    public void onAdUnavailable() {}

    /**
     * Static fields in DeviceUtils and AdIdHelper would otherwise carry a timer, web view or id
     * into the next test; giveAd with nulls replaces any network ad a test queued.
     */
    @After public void reset() {
        if (server != null) server.stop();
        NativeAd.giveAd(null, null, null, null, null, null);
        if (DeviceUtils.timer != null) DeviceUtils.timer.cancel();
        DeviceUtils.timer = null;
        DeviceUtils.timerTask = null;
        DeviceUtils.webView = null;
        AdIdHelper.adId = null;
    }

    /**
     * For example, app("c", STORE, 0) gives title Tc, preview EX + c.png and impression EX +
     * imp/c, with weight 0.
     */
    static String app(String pkg, String click, int weight) {
        return "{\"title\":\"T" + pkg + "\",\"packageName\":\"" + pkg + "\",\"preview_url\":\"" + EX + pkg
            + ".png\",\"impression_track_url\":\"" + EX + "imp/" + pkg + "\",\"click_url\":\"" + click
            + "\",\"weight\":" + weight + "}";
    }

    static String apps(String... a) { return "{\"apps\":[" + String.join(",", a) + "]}"; }

    /**
     * Polls for up to 10 s of wall time; each round advances the main looper by 100 ms so posted
     * callbacks run, then sleeps 10 ms.
     */
    void await(BooleanSupplier done) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timeout", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    void load(String json) throws Exception {
        File f = new File(dir.getRoot(), "apps.json");
        // A null argument removes the file, so the next load finds no list at all.
        if (json == null) f.delete(); else Files.write(f.toPath(), json.getBytes("UTF-8"));
        if (server == null) server = AdServer.start(dir.getRoot());
        // Counts events first, so the wait ends only on a new callback, loaded or failed.
        int n = events.size();
        m.load(this);
        await(() -> events.size() > n);
    }

    void installed(String pkg) {
        PackageInfo i = new PackageInfo();
        i.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(i);
    }

    View click(String clickUrl) throws Exception {
        load(apps(app("a", clickUrl, 0)));
        View v = new View(app);
        assertTrue(m.registerView(v, "hi"));
        v.performClick();
        return v;
    }

    void assertStore(String pkg) {
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("market://details?id=" + pkg, i.getDataString());
    }

    @Test public void picksFirstAppNotInstalledNorRecent() throws Exception {
        installed("a");
        // a is installed and b is in the recent history, so c is the only candidate; type 0 is
        // what a list app gives, versus 1 for the network ad below.
        PrefsUtil.putString(app, "recentNativeApps", "b#");
        load(apps(app("a", STORE, 0), app("b", STORE, 0), app("c", STORE, 0)));
        assertEquals(0, holder.getAdType());
        assertEquals("Tc", holder.getTitle());
        assertEquals(EX + "c.png", holder.getSourceLink());
    }

    @Test public void weightTriesNetworkFirst() throws Exception {
        load(apps(app("c", STORE, 1)));
        assertEquals(0, holder.getAdType());
        assertEquals("Tc", holder.getTitle());
        // With weight 1 and no network ad queued, the list app is used; once giveAd queues one,
        // the same list yields the network ad.
        NativeAd.giveAd("Net", "b", "go", "s", EX + "i.png", EX + "c.png");
        load(apps(app("c", STORE, 1)));
        assertEquals(1, holder.getAdType());
        assertEquals("Net", holder.getTitle());
    }

    @Test public void noUsableAppFails() throws Exception {
        load(null);
        load("{\"apps\":[]}");
        installed("a");
        load(apps(app("a", STORE, 0)));
        // A missing file, an empty list and a list of installed apps only each end in failed,
        // never loaded.
        assertEquals(List.of("failed", "failed", "failed"), events);
    }

    @Test public void storeClick() throws Exception {
        load(apps(app("a", STORE + "a", 0)));
        View v = new View(app);
        assertTrue(m.registerView(v, "hi"));
        // The impression request and the history entry a# follow registerView, before any click.
        await(() -> server.requests().contains("/imp/a"));
        assertEquals("a#", PrefsUtil.getString(app, "recentNativeApps", ""));
        v.performClick();
        assertStore("a");
        assertEquals("closed", events.get(events.size() - 1));
        // A click URL that already points at the store opens it directly, fires closed and shows
        // the registered toast.
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
    }

    @Test public void clickWithoutAppsReportsNothing() throws Exception {
        load(apps(app("a", STORE + "a", 0)));
        load(null);
        View v = new View(app);
        // After a failed reload registerView still returns true, but the click gives no toast, no
        // activity and no further event.
        assertTrue(m.registerView(v, "hi"));
        v.performClick();
        assertEquals(List.of("loaded", "failed"), events);
        assertNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test public void redirectReachesStoreOnce() throws Exception {
        click(EX + "r");
        WebView w = DeviceUtils.webView;
        assertEquals(EX + "r", shadowOf(w).getLastLoadedUrl());
        WebViewClient c = shadowOf(w).getWebViewClient();
        // Non-store redirects stay in the shared WebView; the first store URL opens the store once
        // for the package it names and clears the timer.
        assertTrue(c.shouldOverrideUrlLoading(w, EX + "r2"));
        assertEquals(EX + "r2", shadowOf(w).getLastLoadedUrl());
        assertTrue(c.shouldOverrideUrlLoading(w, STORE + "x"));
        assertStore("x");
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(DeviceUtils.timer);
        assertNull(DeviceUtils.timerTask);
    }

    @Test public void timeoutOpensStore() throws Exception {
        click(EX + "r");
        // Running the timeout task by hand falls back to the store page of the ad's own package.
        DeviceUtils.timerTask.run();
        assertStore("a");
    }

    @Test public void loadErrorOpensStore() throws Exception {
        click(EX + "r");
        WebView w = DeviceUtils.webView;
        // A load error gives the same fallback and cancels the timer.
        shadowOf(w).getWebViewClient().onReceivedError(w, -2, "x", EX + "r");
        assertStore("a");
        assertNull(DeviceUtils.timer);
    }

    @Test public void sharedWebViewRedirectsForLatestApp() throws Exception {
        for (String pkg : new String[] {"a", "b"}) {
            NativeApp n = new NativeApp(new JSONObject(app(pkg, EX + "r", 0)), null);
            n.setReady(true);
            n.show(app, this);
        }
        WebView w = DeviceUtils.webView;
        shadowOf(w).getWebViewClient().onReceivedError(w, -2, "x", EX + "r");
        // Both apps share one WebView, so the error resolves to the app shown last, and only one
        // opened event is recorded.
        assertStore("b");
        assertEquals(List.of("opened"), events);
    }

    @Test public void reloadKeepsOneRequestQueue() {
        // Counts live Volley dispatcher threads; a second loadApps must not add any, so the
        // request queue is reused.
        LongSupplier dispatchers = () -> Thread.getAllStackTraces().keySet().stream().filter(NetworkDispatcher.class::isInstance).count();
        NativeAdView v = new NativeAdView(app, 1, 2);
        v.loadApps(null, 3);
        long n = dispatchers.getAsLong();
        v.loadApps(null, 3);
        assertEquals(n, dispatchers.getAsLong());
    }

    @Test public void requestUrlCarriesDeviceParams() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "42");
        assertFalse(new AdRequestBuilder(app, 7, 8, 3).buildUrl().contains("gaid"));
        AdIdHelper.adId = "g1";
        String u = new AdRequestBuilder(app, 7, 8, 3).buildUrl();
        // Appending & and matching &key=value& makes each value match whole; it also means none of
        // these keys can be the first query parameter.
        for (String k : "sid=8 aid=7 domain=us lang=en versioncode=1 platform=1 osv=35 ds=1.0 udid=[0-9a-f]{40} nt=\\d gaid=g1".split(" "))
            assertTrue(u, (u + "&").matches(".*&" + k + "&.*"));
    }

    @Test public void fetchesAdIdFromService() throws Exception {
        installed("com.android.vending");
        Intent i = new Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(i, new ComponentName("com.google.android.gms", "S"), new AdIdService());
        AdIdHelper.fetchAdId(app);
        // Waits until getAdId is non-empty; UUID.fromString then throws unless the id has UUID
        // form.
        await(() -> !AdIdHelper.getAdId().isEmpty());
        UUID.fromString(AdIdHelper.getAdId());
    }

    @Test public void fullHistoryIsCleared() throws Exception {
        PrefsUtil.putString(app, "recentNativeApps", "a#b#");
        load(apps(app("a", STORE, 0), app("b", STORE, 0)));
        // With every listed app already recent, the load leaves the history empty; the default x
        // tells an empty value apart from a missing one.
        assertEquals("", PrefsUtil.getString(app, "recentNativeApps", "x"));
    }
}
