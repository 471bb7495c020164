/*
 * Shows a full-screen splash image from the app assets, locked to portrait with no title bar, and
 * posts three runnables with delays of 1000, 2000 and 3000 ms. While it is showing, the back key
 * is swallowed and every touch is consumed. The navigated and timerExpired flags are read and set
 * through static helpers, and readyToNavigate is true only when the timer has expired and no
 * navigation has happened. checkVersionUpdate compares the installed version with the one stored
 * in the preferences and does its upgrade work on a change. initProfiling sets up the profiling
 * agent; both run in the background.
 */
package com.quanonor.client.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.quanonor.client.app.ActivityManager2;
import com.quanonor.client.app.MCApplication;
import com.quanonor.client.config.AppPreferences;
import com.quanonor.client.config.AppState;
import com.quanonor.client.db.DatabaseFileManager;
import com.quanonor.client.http.ClientLog;
import com.quanonor.client.sandbox.ProfilingAgent;
import com.quanonor.client.service.SyncManager;
import com.quanonor.client.util.ImageLoader2;
import com.quanonor.client.util.MainThreadUtils;

import java.io.File;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;

@EActivity
public class SplashUI
        extends Activity {
    /** Activity启动时间 */
    private long startTime =0L;
    /**
     * Together with timerExpired, this decides readyToNavigate: it is true only while navigated is
     * false and timerExpired is true.
     */
    private boolean navigated =false;
    private boolean timerExpired =false;

    @Bean
    SyncManager appService;

    AppPreferences appSettings;

    private boolean touched;

    /** 闪屏界面创建的时间. */
    long creationTime = System.currentTimeMillis();

    /**
     * Package-level static access lets helper classes read and set the private state by passing in
     * the activity.
     */
    static boolean readyToNavigate(SplashUI ui) {
        return ui.isReadyToNavigate();
    }

    /**
     * Always returns true after setting the flag.
     */
    static boolean markTimerExpired(SplashUI ui) {
        ui.timerExpired = true;
        return true;
    }

    private boolean isReadyToNavigate() {
        return !navigated && timerExpired;
    }

    @Override
    protected void onCreate(Bundle bundle){
        ClientLog.trace("SplashUI", "onCreate");

        super.onCreate(bundle);

        // Read after super.onCreate; checkVersionUpdate relies on it being set.
        appSettings = MCApplication.getInstance().prefs;

        ActivityManager2.getInstance().pushActivity(this);
        // The window feature must be requested before setContentView, which is why this comes
        // ahead of the image setup below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        startTime = System.currentTimeMillis();
        try {
            // If opening or decoding the asset fails, the catch block logs the error and finishes,
            // and none of the delayed runnables is posted.
            Bitmap bitmap = ImageLoader2.decodeStream(getAssets().open("resource/bg1.jpg"));
            ImageView bgImageView = new ImageView(this);
            bgImageView.setImageBitmap(bitmap);
            bgImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            setContentView(bgImageView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
            // The runnables are posted in the order 2000, 3000, 1000 ms, but they run in delay
            // order: the init runnable at 1 s, the finish runnable at 2 s and the duration
            // runnable at 3 s.
            MainThreadUtils.postDelayed2(new SplashFinishRunnable(this,this), 2000);

            MainThreadUtils.postDelayed2(new SplashDurationRunnable(this,this), 3000);

            MainThreadUtils.postDelayed2(new SplashInitRunnable(this,this), 1000);
        } catch (Exception e) {
            ClientLog.error("SplashUI", e.getMessage());

            finish();
        }

    }

    @Override
    protected void onPause(){
        ClientLog.trace("SplashUI", "SplashUI duration time = "+ (System.currentTimeMillis()-startTime));
        super.onPause();
    }

    @Override
    protected void onResume(){
        super.onResume();
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e){
        // touched is reset on each press, and returning true consumes every touch event.
        if(e.getAction()==MotionEvent.ACTION_DOWN){
            touched =false;
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed on every press, so the splash screen cannot be left with the back key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("NewApi")
    @Background
    void checkVersionUpdate() {
        try {
            PackageInfo i = getPackageManager().getPackageInfo(getPackageName(), 0);

            int versionCode = i.versionCode;
            String versionName = i.versionName;

            SharedPreferences pref = appSettings.getSharedPreferences();

            // If no name has been stored yet, the default empty string makes any non-empty name
            // compare greater.
            String previousVersionName = pref.getString("versionName", "");

            // Either check starts the upgrade. The code check also passes on a first run whenever
            // versionCode is above 0, since the default is 0. The name check compares strings:
            // "1.10" against "1.9" gives a negative result because '1' is less than '9', so only
            // the code check catches that case.
            if (versionCode > appSettings.getSharedPreferences().getInt("versionKey", 0)
                    || versionName.compareTo(previousVersionName) > 0) {

                ProfilingAgent.postClientData(this.getApplicationContext());
                // The database file manager is opened and closed right away, with no other work in
                // between.
                DatabaseFileManager fileManager= new DatabaseFileManager(this);
                fileManager.open();
                fileManager.close();

                // SharedPreferences.Editor.apply() exists only from API 9 (Gingerbread), so older
                // platforms use commit for the version code; the name is committed in both
                // branches.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
                    appSettings.getSharedPreferences().edit().putInt("versionKey", versionCode).commit();
                    appSettings.getSharedPreferences().edit().putString("versionName", versionName).commit();
                } else {
                    appSettings.getSharedPreferences().edit().putInt("versionKey", versionCode).apply();
                    appSettings.getSharedPreferences().edit().putString("versionName", versionName).commit();
                }

                // The upload starts only on the upgrade path, after the new version has been
                // stored.
                appService.uploadInBackground(new File(AppState.storageDir));
                ProfilingAgent.postClientData(this.getApplicationContext());
            }
        } catch (PackageManager.NameNotFoundException e) {
            ClientLog.error("SplashUI", e.getMessage());
        }
    }

    @Background
    protected void initProfiling() {
        ClientLog.trace("SplashUI", "Profiling inited.");

        ProfilingAgent.onError(this.getApplicationContext());
        ProfilingAgent.setDefaultReportPolicy(this.getApplicationContext(), 1);

        ProfilingAgent.postClientData(this.getApplicationContext());
        ProfilingAgent.onPostAll(this.getApplicationContext());

        ClientLog.trace("SplashUI", "UMS Statistics inited.");
    }
}
