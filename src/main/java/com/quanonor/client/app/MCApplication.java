/*
 * Application singleton that holds app-wide state (current user, login flag, location, version and
 * device id) and wires startup. onCreate reads the version and device id, starts ServerTimeTask to
 * store the server clock offset, builds the ServiceHost and ToastManager singletons, sets carrier
 * and network globals, resumes a saved session and configures the image loader. startSession and
 * clearSession pair up through serviceRunning to start or stop the core service once. restartApp
 * and restartUiApp end the process, while restartToLauncher keeps it and relaunches the launcher
 * screen. The @Bean and @Pref fields stay null until MCApplication_ assigns them before onCreate
 * runs.
 */
package com.quanonor.client.app;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

import com.quanonor.client.R;
import com.quanonor.client.booter.CoreService;
import com.quanonor.client.config.AppPreferences;
import com.quanonor.client.config.AppState;
import com.quanonor.client.http.ClientLog;
import com.quanonor.client.http.NetworkType;
import com.quanonor.client.domain.User;
import com.quanonor.client.service.RestApiClient;
import com.quanonor.client.service.SyncManager;
import com.quanonor.client.service.SyncService;
import com.quanonor.client.service.ThreadMessageService;
import com.quanonor.client.ui.LauncherUI_;
import com.quanonor.client.util.CarrierType;
import com.quanonor.client.util.NetworkUtils;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EApplication;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EApplication
public class MCApplication extends Application {

	static final String TAG = MCApplication.class.getSimpleName();

	// 当前用户
	public User currentUser;
	// 是否登陆
	public boolean loggedIn = false;

	// 纬度
	public double latitude;
	// 经度
	public double longitude;
	// 应用版本
	public String appVersion = "";
	// 设备ID
	public String deviceId = "";

	/**
	 * Filled by readAppVersion: the package's last update time where the API has it, otherwise
	 * AppState.startDate.
	 */
	public long lastUpdateTime = 0;

	// 设置偏好文件
	@Pref
	public AppPreferences prefs;
	/**
	 * The four bean fields are assigned by MCApplication_.injectBeans before super.onCreate runs.
	 */
	@Bean
	public SyncService serviceClient;
	@Bean
	public ThreadMessageService dataManager;
	@Bean
	public SyncManager sessionManager;
	@Bean
	public RestApiClient requestSigner;

	public ServiceHost networkMonitor;
	public ToastManager toastManager;

	// 保存URI类型图片偏好所需要的参数
	private DisplayMetrics displayMetrics;
	/**
	 * Set to true by restartApp and restartUiApp; set back to false at the end of onCreate and in
	 * restartToLauncher.
	 */
	public boolean restarting;
	public boolean initialized = false;
	/**
	 * Guards startSession and clearSession, so the core service is started only when this flag is
	 * false and stopped only when it is true.
	 */
	public boolean serviceRunning = false;

	public CoreService coreService;

	/**
	 * Assigned both in the constructor and in onCreate; getInstance returns null until the
	 * application object exists.
	 */
	private static MCApplication instance;

	public static MCApplication getInstance() {
		return instance;
	}

	private static Context appContext;
	/**
	 * Each lifecycle callback below is skipped while this is null.
	 */
	private AppLifecycleListener lifecycleListener = null;

	public MCApplication() {
		instance = this;
	}

	/**
	 * On Wi-Fi the carrier type is overwritten with UNKOWN, so networkState holds a carrier value
	 * only on a mobile connection.
	 */
	private void initGlobalVars() {

		ClientLog.trace(TAG, "Initializing global vars.");
		
		AppState.networkState = NetworkUtils.getCarrierType(this);
		AppState.syncState = NetworkUtils.getNetworkType(this);
		if (AppState.syncState == NetworkType.WIFI) {
			AppState.networkState = CarrierType.UNKOWN;
		}
	}

	/**
	 * A session is resumed only when a user id above 0 is stored and sessionManager is set.
	 */
	private void resumeSession() {
		if (prefs.getCurrentUserId().get() > 0) {
			if (sessionManager != null)
				sessionManager.resume();
		}
	}

	@SuppressLint("NewApi")
	private String readAppVersion() {
		String version = null;
		try {
			PackageManager pm = getPackageManager();
			PackageInfo pi = new PackageInfo();
			pi = pm.getPackageInfo(getPackageName(), 0);
			// PackageInfo.lastUpdateTime exists only above FROYO, which is API 9 and later.
			if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.FROYO) {
				lastUpdateTime = pi.lastUpdateTime;
			} else {
				lastUpdateTime = AppState.startDate;
			}
			version = String.valueOf(pi.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// If the package info cannot be read, a fixed version string is returned instead.
			version = "ca.1.0.5";
		}
		return version;
	}

	/**
	 * Reads the telephony device id, which needs the phone-state permission.
	 */
	private String readDeviceId() {
		return ((TelephonyManager) getSystemService(TELEPHONY_SERVICE))
				.getDeviceId();
	}

	public void setDisplayMetrics(DisplayMetrics displayMetrics) {
		this.displayMetrics = displayMetrics;
	}

	/**
	 * Returns whatever setDisplayMetrics stored or initImageLoader filled in; it is null before
	 * either has run.
	 */
	public DisplayMetrics getDisplayMetrics2() {
		return displayMetrics;
	}

	/**
	 * The order matters. It marks the restart, saves the last account and stops the core service,
	 * finishes every activity, asks the system to restart the packages, waits 3 s, then
	 * System.exit(0) ends the process, so nothing after it runs.
	 */
	public void restartApp() {
		restarting = true;
		clearSession();
		ActivityManager2.getInstance().finishAllQuietly(this);
		ActivityManager am = (ActivityManager) appContext
				.getSystemService(ACTIVITY_SERVICE);
		am.restartPackage("com.quanonor.client");
		am.restartPackage(appContext.getPackageName());
		try {
			Thread.sleep(3000);
		} catch (InterruptedException e) {
			Log.e(TAG, e.getMessage());
		}
		System.exit(0);
	}

	/**
	 * Same as restartApp but without clearSession and with a 1 s wait, so the saved account and
	 * the running core service are left untouched before exit.
	 */
	public void restartUiApp() {
		restarting = true;
		ActivityManager2.getInstance().finishAllQuietly(this);
		ActivityManager am = (ActivityManager) appContext
				.getSystemService(ACTIVITY_SERVICE);
		am.restartPackage("com.quanonor.client.ui");

		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			Log.e(TAG, e.getMessage());
		}
		System.exit(0);
	}

	/**
	 * Runs on a background thread through MCApplication_. ImageLoader must be initialized this way
	 * before any image is displayed. The setup uses 5 loader threads at one below normal priority
	 * and a frequency-limited memory cache of 1024*1024*2 = 2,097,152 bytes. Disc copies are
	 * capped at the screen size as JPEG quality 80.
	 */
	@Background
	protected void initImageLoader() {
		if (displayMetrics == null) {
			displayMetrics = getApplicationContext().getResources()
					.getDisplayMetrics();
		}

		// This configuration tuning is custom. You can tune every option, you
		// may tune some of them,
		// or you can create default configuration by
		// ImageLoaderConfiguration.createDefault(this);
		// method.

		File cacheDir = StorageUtils.getOwnCacheDirectory(
				getApplicationContext(), "com.quanonor.client/cache");

		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(
				getApplicationContext());
		config.threadPoolSize(5);
		config.threadPriority(Thread.NORM_PRIORITY - 1);

		// Bitmaps kept in memory are decoded at no more than 200x200 pixels.
		config.memoryCacheExtraOptions(200, 200);
		config.memoryCache(new UsingFreqLimitedMemoryCache(1024 * 1024 * 2));
		config.discCache(new UnlimitedDiscCache(cacheDir));
		config.discCacheExtraOptions(displayMetrics.widthPixels,
				displayMetrics.heightPixels, Bitmap.CompressFormat.JPEG, 80, null);
		// Only one size of each image is cached in memory.
		config.denyCacheImageMultipleSizesInMemory();

		config.imageDownloader(new AppImageDownloader(
				getApplicationContext(), requestSigner));
		config.imageDecoder(new AppImageDecoder(false));
		config.enableLogging();
		DisplayImageOptions.Builder cfg = new DisplayImageOptions.Builder();
		cfg.showImageForEmptyUri(R.drawable.avatar_default);
		cfg.cacheInMemory(true);
		cfg.cacheOnDisc(true);
		// Images are downsampled by powers of two, for example 1/2 or 1/4, when decoded.
		cfg.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
		config.defaultDisplayImageOptions(cfg.build());
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config.build());
	}

	/**
	 * The first call starts the core service and resets the initialized preference to false. Later
	 * calls only call ensureMessageService on coreService, which this class itself only ever
	 * clears. serviceRunning ends up true either way.
	 */
	@Background
	public void startSession() {
		if (serviceRunning == false) {
			sessionManager.startCoreService(getApplicationContext());
			prefs.initialized().put(false);
		} else {
			coreService.ensureMessageService();
		}
		serviceRunning = true;
	}

	/**
	 * Saves the current user's phone as the last account, using a synchronous commit, before the
	 * core service is stopped. It then resets serviceRunning and drops coreService, so the next
	 * startSession starts the service afresh.
	 */
	public void clearSession() {
		// 设置保存的账号
		if (currentUser != null && currentUser.phone != null) {
			prefs.getSharedPreferences().edit()
					.putString("last_account_username", currentUser.phone).commit();
		}
		if (serviceRunning == true) {
			sessionManager.stopCoreService(getApplicationContext());
		}
		serviceRunning = false;
		coreService = null;
	}

	public void returnToLauncher() {
		restartToLauncher();
	}

	/**
	 * 清除会话并回到启动界面
	 */
	public void restartToLauncher() {
		// Unlike restartApp, the process keeps running: the session is cleared, the tracked
		// activities are finished and the launcher is started again.
		restarting = false;
		clearSession();
		ActivityManager2.getInstance().finishAllActivities();
		// NEW_TASK is required because the intent is started from the application context rather
		// than from an Activity; the "splashed" extra is set to true.
		Intent intent = new Intent(appContext, LauncherUI_.class);

		// 清除所有可能的之前打开的Activity
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		// 再把新的挪到最前面来
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		intent.putExtra("splashed", true);
		appContext.startActivity(intent);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (lifecycleListener != null)
			lifecycleListener.onConfigChanged();
	}

	@Override
	@SuppressLint("NewApi")
	public void onCreate() {
		super.onCreate();

		// Turns off HTTP keep-alive, so HttpURLConnection opens a fresh connection for each
		// request.
		System.setProperty("http.keepAlive", "false");
		
		// Steps run in this order: context, version and device id first, then the async server
		// time fetch, then the ServiceHost (which starts its ping thread and queues listener
		// registration), globals, session resume and the queued image loader setup.
		instance = this;
		appContext = getApplicationContext();

		// 读取应用版本
		appVersion = readAppVersion();
		// 读取设备ID号
		deviceId = readDeviceId();

		//同步获取服务器时间
		new ServerTimeTask(this).execute();
		
		networkMonitor = ServiceHost.getInstance();
		toastManager = ToastManager.getInstance();

		initGlobalVars();
		resumeSession();
		initImageLoader();

		if (lifecycleListener != null) {
			lifecycleListener.onAppCreate();
		}
		restarting = false;
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		if (lifecycleListener != null)
			lifecycleListener.onAppTerminate();
	}

}
