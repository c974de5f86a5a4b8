/*
 * Runs the app's home screen: onCreate builds every view, dialog and adapter, starts both ad loads
 * and hands later work to runnables posted on the application's main-looper handler. Taps reach
 * onClick, which posts a runnable, changes the shared LockConfig in memory or opens another
 * screen. Methods such as refreshViews, startShare and showPendingDialog are package-private so
 * those runnables and listeners, which are given this activity, can call back in. The back key
 * shows the exit ad dialog when adImageLoaded is set, and that dialog's close button finishes the
 * activity.
 */
package com.bribetix.scene.frame.pattern.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ads.manager.AdHolder;
import com.ads.manager.AdManager;
import com.bribetix.scene.frame.pattern.LockerApplication;
import com.bribetix.scene.frame.pattern.analytics.EventTracker;
import com.bribetix.scene.frame.pattern.lockstyle.LockConfig;
import com.bribetix.scene.frame.pattern.utils.AppUtils;
import com.bribetix.scene.frame.pattern.utils.NativeAdHolder;
import com.bribetix.scene.frame.pattern.utils.PasswordStore;
import com.bribetix.scene.frame.pattern.utils.PreferencesHelper;
import com.bribetix.scene.frame.pattern.ztui.PatternPreview;
import com.bribetix.scene.frame.smallbell.R;
import com.facebook.ads.NativeAd;
import com.lidroid.xutils.BitmapUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Main screen: the lock preview, lock buttons, password style choice, share grid, settings panel
 * and the two ads.
 */
public class MainActivity extends Activity
    implements View.OnClickListener
{

    ProgressDialog progressDialog;
    ProgressDialog shareProgressDialog;
    Dialog nativeAdDialog;
    Dialog adDialog;
    Dialog promptDialog;
    View nativeAdView;
    TextView nativeAdTitle;
    ImageView nativeAdIcon;
    ImageView nativeAdImage;
    TextView nativeAdBody;
    TextView nativeAdSponsored;
    Button nativeAdCallToAction;
    AdManager adLoader;
    AdHolder loadedAd;
    View adContainer;
    TextView adTitle;
    ImageView adIcon;
    ImageView adImage;
    BitmapUtils bitmapUtils;
    /**
     * Static, so one value is shared by every instance and outlives this activity; it starts
     * false, and this class never sets it, so the back key simply finishes until it is set.
     */
    static boolean adImageLoaded;
    LockConfig lockConfig;
    View previewLayout;
    PatternPreview patternPreview;
    EventTracker tracker;
    /**
     * Parallel lists of five entries: index i in both belongs to the same share target, so they
     * must be edited together and kept in the same order.
     */
    List<Integer> shareIcons;
    List<Integer> shareTitles;
    LayoutInflater inflater;
    PreferencesHelper preferences;
    int lockMode;
    PasswordStore passwordStore;

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        inflater = getLayoutInflater();
        preferences = new PreferencesHelper(this);
        lockConfig = LockConfig.getInstance(this);
        tracker = EventTracker.getInstance(this);
        passwordStore = new PasswordStore(this);
        lockMode = preferences.getInt("LOCK_MODE", 0);
        bitmapUtils = new BitmapUtils(this);
        previewLayout = findViewById(R.id.preview_layout);
        patternPreview = (PatternPreview)findViewById(R.id.pattern_preview);
        int[] buttons = {
            R.id.lock_style, R.id.lock, R.id.preview, R.id.menu, R.id.password_none, R.id.password_number,
            R.id.password_pattern, R.id.feedback_line, R.id.feedback_wechat
        };
        for(int id : buttons)
        {
            findViewById(id).setOnClickListener(this);
        }
        progressDialog = new ProgressDialog(this);
        shareProgressDialog = new ProgressDialog(this);
        promptDialog = new Dialog(this);
        promptDialog.setTitle(R.string.prompt_title);
        promptDialog.setContentView(R.layout.dialog_prompt);
        // Both prompt buttons get listeners holding this activity; within this class only
        // showPendingDialog shows this dialog.
        promptDialog.findViewById(R.id.prompt_clear).setOnClickListener(new MainClearDismissClickListener(this));
        promptDialog.findViewById(R.id.prompt_dismiss).setOnClickListener(new MainDismissClickListener(this));
        adDialog = new Dialog(this);
        adDialog.setContentView(R.layout.dialog_ad);
        adContainer = adDialog.findViewById(R.id.ad_container);
        adImage = (ImageView)adDialog.findViewById(R.id.ad_image);
        adIcon = (ImageView)adDialog.findViewById(R.id.ad_icon);
        adTitle = (TextView)adDialog.findViewById(R.id.ad_title);
        // The close button comes back to onClick, whose ad_close case dismisses the dialog and
        // finishes the activity.
        adDialog.findViewById(R.id.ad_close).setOnClickListener(this);
        nativeAdView = inflater.inflate(R.layout.native_ad, null);
        nativeAdDialog = new Dialog(this);
        nativeAdDialog.setContentView(nativeAdView);
        // Facebook, Messenger, WhatsApp, LINE, WeChat
        shareIcons = Arrays.asList(R.drawable.share_facebook, R.drawable.share_mssenger, R.drawable.share_whatsapp, R.drawable.share_line, R.drawable.share_weixin);
        shareTitles = Arrays.asList(R.string.share_facebook, R.string.share_messenger, R.string.share_whatsapp, R.string.share_line, R.string.share_wechat);
        ((GridView)findViewById(R.id.share_grid)).setAdapter(new ShareAdapter(this));
        // Both panel fragments go in with a single commit; replace drops any fragment already in
        // each container, such as one restored after a recreate.
        getFragmentManager().beginTransaction().replace(R.id.settings_container, new SettingsFragment()).replace(R.id.widget_settings_container, new WidgetSettingsFragment()).commit();
        adLoader = new AdManager(this, 1, 1, "main_placement");
        adLoader.load(new MainAdLoadListener(this));
        // The static holder gets a new ad object on every onCreate, replacing the one an earlier
        // instance made.
        NativeAdHolder.nativeAd = new NativeAd(this, "native_placement");
        NativeAdHolder.nativeAd.setAdListener(new FacebookAdListener(this));
        NativeAdHolder.nativeAd.loadAd();
        // Posted to the main looper, so it runs only after onCreate and the rest of this launch
        // step have returned.
        LockerApplication.handler.post(new MainDialogRunnable(this));
    }

    protected void onResume()
    {
        super.onResume();
        // View.post waits until previewLayout is attached to a window, so the refresh runs on each
        // resume once the view is in place.
        previewLayout.post(new MainRefreshRunnable(this));
    }

    public void onClick(View view)
    {
        switch(view.getId())
        {
        case R.id.lock_style:
            LockerApplication.handler.post(new OpenLockStyleRunnable(this));
            break;
        case R.id.lock:
            LockerApplication.handler.post(new UnlockRunnable(this));
            break;
        case R.id.preview:
            LockerApplication.handler.post(new PreviewBroadcastRunnable(this));
            break;
        case R.id.menu:
            LockerApplication.handler.post(new MainPanelRunnable(this));
            break;
        case R.id.password_none:
            // The three password buttons change only the shared in-memory LockConfig; this method
            // stores nothing in preferences.
            lockConfig.passwordStyle = 0;
            break;
        case R.id.password_number:
            lockConfig.passwordStyle = 1;
            break;
        case R.id.password_pattern:
            lockConfig.passwordStyle = 2;
            break;
        case R.id.feedback_line:
            startActivity(new Intent(this, LineFeedbackActivity.class));
            break;
        case R.id.feedback_wechat:
            startActivity(new Intent(this, WechatFeedbackActivity.class));
            break;
        // The ad_close id is wired only to the ad dialog's close button, so closing the ad also
        // leaves the screen.
        case R.id.ad_close:
            adDialog.dismiss();
            finish();
            break;
        }
    }

    void showPendingDialog()
    {
        // isKeyguardSecure is true when a secure lock is set or the SIM is locked; otherwise no
        // prompt appears.
        if(((KeyguardManager)getSystemService(KEYGUARD_SERVICE)).isKeyguardSecure())
        {
            promptDialog.show();
        }
    }

    void refreshViews()
    {
        // The progress dialog goes up first; DismissProgressRunnable is posted to the main looper,
        // so it runs after this method returns, while MainFadeRunnable may still be working on its
        // own thread.
        progressDialog.show();
        // createFromPath returns null when the wallpaper file is missing or unreadable, which
        // leaves the preview with no background.
        previewLayout.setBackgroundDrawable(Drawable.createFromPath(AppUtils.getWallpaperPath(this)));
        // SnapshotUtils.createSnapshot clears changed, so this branch keeps starting a thread on
        // each refresh until that call runs.
        if(lockConfig.changed)
        {
            new Thread(new MainFadeRunnable(this)).start();
        }
        LockerApplication.handler.post(new DismissProgressRunnable(this));
    }

    void openPanel()
    {
        findViewById(R.id.panel).setVisibility(View.VISIBLE);
    }

    void startShare(String shareType, String packageName)
    {
        // Each call starts a new thread, so two quick taps start two share threads.
        shareProgressDialog.show();
        new Thread(new ShareRunnable(this, shareType, packageName)).start();
    }

    void continueWithoutPassword()
    {
        Toast.makeText(this, R.string.lock_applied, Toast.LENGTH_SHORT).show();
    }

    void showNativeAd()
    {
        nativeAdDialog.show();
    }

    public void onBackPressed()
    {
        // This class never assigns adImageLoaded, so the choice here depends entirely on code
        // elsewhere and on earlier instances in the process.
        if(adImageLoaded)
        {
            adDialog.show();
            // registerView ties adContainer to the loaded ad and takes the string that is shown as
            // a toast when the ad is clicked.
            adLoader.registerView(adContainer, getString(R.string.ad_toast));
        } else
        {
            finish();
        }
    }

    protected void onDestroy()
    {
        adLoader.destroy();
        super.onDestroy();
    }
}
