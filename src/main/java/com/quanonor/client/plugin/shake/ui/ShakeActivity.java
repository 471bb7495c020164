/*
 * Shake-to-find screen: while resumed, a ShakeSensorDetector watches the accelerometer and reports
 * shakes to the listener set in onResume. loadShakeResult reads the application's longitude and
 * latitude, checks the network and asks ShakeHistoryManager for a broker or house near that point
 * on a background thread. The reply is stored in shakeResult and handed to showResult on the UI
 * thread, which plays a sound, fills the single result card for a house or a broker, and calls
 * recordShake to save a ShakeHistory in the background. ShakeActivityClickListener reads
 * shakeResult when a card is tapped, and onPause and onResume swap detectors so a finished request
 * re-arms only the current one.
 */
package com.quanonor.client.plugin.shake.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.api.result.BrokerOrHouseData;
import com.quanonor.client.app.MCApplication;
import com.quanonor.client.domain.ClientBroker;
import com.quanonor.client.domain.Property;
import com.quanonor.client.domain.ShakeHistory;
import com.quanonor.client.plugin.shake.converter.ShakeItemMapper;
import com.quanonor.client.plugin.shake.model.ShakeItem;
import com.quanonor.client.service.PropertyService;
import com.quanonor.client.service.ShakeHistoryManager;
import com.quanonor.client.ui.base.BaseActivity;
import com.quanonor.client.util.NetworkUtils;

import java.util.HashMap;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;

@EActivity
public class ShakeActivity extends BaseActivity {
	private static final String TAG = ShakeActivity.class.getName();
	/**
	 * Null while paused; onResume replaces it with a new detector that registers itself, and
	 * onPause unregisters and clears it, which is what loadShakeResult checks before
	 * re-registering.
	 */
	ShakeSensorDetector sensorDetector = null;
	@Bean
	ShakeHistoryManager shakeHistoryDao;
	@Bean
	PropertyService propertyDao;
	Vibrator vibrator;
	LinearLayout resultContainer;
	SoundPool soundPool;
	private LinearLayout animatedLayout;
	private RelativeLayout shakeLayout;
	TextView statusText;
	private LinearLayout emptyLayout;
	/**
	 * Maps a local key to a SoundPool sound id; showResult plays the id stored under key 1.
	 */
	HashMap<Integer, Integer> soundMap = new HashMap<Integer, Integer>();
	private Animation animation;
	LayoutInflater layoutInflater;

	private Context context;
	private ImageButton backButton;

	/**
	 * Inflated on the first house result and reused for later ones, so its two click listeners are
	 * attached only once.
	 */
	private View resultView;

	/**
	 * Inflated on the first broker result and reused, the same way resultView is.
	 */
	private View brokerView;

	// 根据数据模型生成不同列表项
	// 生成列表项
	private ShakeItem toShakeItem(BrokerOrHouseData data) {
		// Builds the card model, then replaces its address with the stored property's address when
		// propertyDao finds one for propertyId; otherwise the mapper's address is kept. This runs
		// inside showResult, so the lookup happens on the UI thread.
		ShakeItem result = ShakeItemMapper.fromBrokerOrHouse(data);
		// 查询小区的地址
		Property property = propertyDao.getProperty(result.propertyId);
		if (property != null) {
			result.address = property.address;
		}
		return result;
	}

	/**
	 * Saves only two cases: a house result with both house and houseInfo present, or a broker
	 * result with a broker; any other itemType or missing data saves nothing. It edits
	 * result.house in place, and since showResult is given the shakeResult field, the click
	 * listener sees the same changes.
	 */
	private void recordShake(ShakeItem shakeItem, BrokerOrHouseData result) {
		ShakeHistory history = new ShakeHistory();
		history.itemType = shakeItem.itemType;
		history.shakeTime = result.shakeTime;
		int itemType = shakeItem.itemType;
		if (ShakeHistory.ItemType.HOUSE_ITEM_TYPE.value == itemType) {
			if (result.house != null && result.house.houseInfo != null) {
				// When the house came without a property but the card has a propertyId, a minimal
				// Property with that id and the address found in toShakeItem is attached, so the
				// saved history keeps the address; a propertyId of 0 counts as none.
				if (result.house.houseInfo.property == null
						&& shakeItem.propertyId != 0) {
					result.house.houseInfo.property = new Property();
					result.house.houseInfo.property.id = shakeItem.propertyId;
					result.house.houseInfo.property.address = shakeItem.address;
				}
				history.brokerHouse = result.house;
				//获取经纪人
				if (result.house.broker != null) {
					history.clientBroker = result.house.broker;
				}else{
					if (result.broker != null) {
						history.clientBroker = result.broker;
					}else{
						history.clientBroker = new ClientBroker();						
					}

				}
				saveHistory(history);
			}
		}
		if (ShakeHistory.ItemType.BROKER_ITEM_TYPE.value == itemType) {
			if (result.broker != null) {
				history.clientBroker = result.broker;
				saveHistory(history);
			}
		}

	}

	@Background
	void saveHistory(ShakeHistory history) {
		shakeHistoryDao.saveShakeHistory(history);
	}

	private void initSoundPool() {
		// Allows at most two streams at once on the system audio stream; the loader thread started
		// next is given this activity.
		soundPool = new SoundPool(2, AudioManager.STREAM_SYSTEM, 5);
		SoundLoader soundLoader = new SoundLoader(this);
		soundLoader.start();
	}

	/**
	 * One listener instance serves both the house card and the broker card and branches on the
	 * clicked view's id.
	 */
	private View.OnClickListener clickListener = new ShakeActivityClickListener(this);

	/**
	 * Reloads the scale animation on each call and keeps it in animation so onConfigurationChanged
	 * can restart it.
	 */
	public void startShakeAnimation() {
		animation = AnimationUtils
				.loadAnimation(this, R.anim.scale_shake_anim);
		animation.setAnimationListener(new AnimationSoundListener(this));
		animatedLayout.startAnimation(animation);

	}

	/**
	 * Plays the sound id from soundMap key 1 at volume 1 on both channels, priority 0, no loop and
	 * rate 1, before looking at the result.
	 */
	@UiThread
	void showResult(BrokerOrHouseData shakeResult) {
		// 播放声音
		soundPool.play(soundMap.get(1), 1, 1, 0, 0, 1);
		// A null result means the request found nothing: only a message is shown and nothing is
		// recorded, though the sound above has already played.
		if (shakeResult == null) {
			showMessage("没有摇到数据");
		} else {
			Log.d("ShakeActivity", "有数据" + shakeResult.toString());
			ShakeItem shakeItem = toShakeItem(shakeResult);
			// Only house and broker item types get a card; for any other type the container is
			// left as it was, and recordShake then saves nothing.
			if (ShakeHistory.ItemType.HOUSE_ITEM_TYPE.value == shakeItem.itemType) {
				// 查看房源信息
				resultContainer.setVisibility(View.VISIBLE);
				if (resultView == null) {
					resultView = layoutInflater.inflate(
							R.layout.shake_house_item, null);
					// 添加点击事件

					((LinearLayout) resultView.findViewById(R.id.house_item))
							.setOnClickListener(clickListener);

					// 点击事件
					((LinearLayout) resultView.findViewById(R.id.house_broker_item))
							.setOnClickListener(clickListener);
				}
				HouseItemHolder holder = new HouseItemHolder(resultView);
				// 绑定
				holder.bind(shakeItem);

				// 添加list item
				resultContainer.removeAllViews();
				// removeAllViews above detaches the reused view first; adding a view that still
				// has a parent would throw.
				resultContainer.addView(resultView);

			} else if (ShakeHistory.ItemType.BROKER_ITEM_TYPE.value == shakeItem.itemType) {
				// 没有房源
				resultContainer.setVisibility(View.VISIBLE);
				if (brokerView == null) {
					brokerView = layoutInflater.inflate(
							R.layout.shake_broker_item, null);
					((LinearLayout) brokerView
							.findViewById(R.id.house_broker_item))
							.setOnClickListener(clickListener);
				}
				DistanceItemHolder holder = new DistanceItemHolder(brokerView);

				// 绑定
				holder.bind(shakeItem);
				// 添加list item
				resultContainer.removeAllViews();
				resultContainer.addView(brokerView);

			}

			// 记录摇到的结果
			recordShake(shakeItem, shakeResult);
		}
	}

	/**
	 * Latest reply, written by loadShakeResult on a background thread and read by
	 * ShakeActivityClickListener on the UI thread; it stays or becomes null when a request returns
	 * nothing.
	 */
	BrokerOrHouseData shakeResult;
	@Background
	void loadShakeResult() {
		// 获取经纬度
		double longitude = MCApplication.getInstance().longitude;
		double latitude = MCApplication.getInstance().latitude;
		// Captured before the request so the finally block can tell whether onPause and onResume
		// swapped detectors meanwhile; the old one was unregistered by onPause and the new one
		// registered itself in its constructor, so re-arming the old one would leave a second
		// listener registered.
		final ShakeSensorDetector detector = sensorDetector;
		Log.d("当前经纬度坐标", "lat: = " + latitude + ", lon = " + longitude);
		// The finally block always stops vibration and re-registers the sensor unless the screen
		// was paused meanwhile, even on no network, error or return.
		try {
			boolean networkAvailable = NetworkUtils
					.isNetworkAvailable(MCApplication.getInstance()
							.getApplicationContext());
			// 如果没有网络连接的话不用做了
			if (!networkAvailable) {
				showMessage("对不起，请检查你的网络设置");
			} else {
				// 在这里发起请求
				shakeResult = shakeHistoryDao.getBrokerOrHouseByLocation(
						longitude, latitude);
				// 显示返回的结果
				showResult(shakeResult);
			}
		} catch (Exception e) {
			showMessage(e.getMessage());
			Log.d("ShakeActivity", "当前经纬度坐标lat: = " + latitude + ", lon = "
					+ longitude);
			return;
		} finally {
			vibrator.cancel();
			if (detector != null && detector == sensorDetector) {
				detector.registerSensor();
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Only an animation that has already started is cleared and restarted on the same layout
		// after a configuration change.
		if (animation != null && animatedLayout != null
				&& animation.hasStarted()) {
			animatedLayout.clearAnimation();
			animatedLayout.startAnimation(animation);
		}
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Marked for the UI thread so background code such as loadShakeResult can call it; the
	 * subclass posts it to the main thread.
	 */
	@Override
	@UiThread
	public void showMessage(String msg) {
		super.showMessage(msg);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById below; in ShakeActivity_ this call also
		// runs onViewChanged on the injected services.
		setContentView(R.layout.shake);
		context = this;
		layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		resultContainer = (LinearLayout) findViewById(R.id.result_container);
		// loadShakeResult cancels this vibrator when a request ends.
		vibrator = (Vibrator) getApplication().getSystemService(
				Context.VIBRATOR_SERVICE);

		animatedLayout = (LinearLayout) findViewById(R.id.anim_layout);
		shakeLayout = (RelativeLayout) findViewById(R.id.shake_layout);
		statusText = (TextView) this.findViewById(R.id.shake_text);
		emptyLayout = (LinearLayout) this.findViewById(R.id.empty_layout);
		backButton = (ImageButton) findViewById(R.id.history_button);
		backButton.setOnClickListener(new OpenHistoryListener(this));

		initSoundPool();

		locationClient = new com.baidu.location.e(getActivity());
		// 开始定位
		locationClient.b(new LocationListener(this));
		locationClient.d();
		if (locationClient != null && locationClient.c()) {
			locationClient.b();
		}

	}

	/**
	 * Takes a View so it fits the click-handler signature; it only goes back.
	 */
	public void shake_activity_back(View view) {
		onBackPressed();
	}

	@Override
	protected void onDestroy() {
		if (soundPool != null) {
			soundPool.release();
		}
		if (locationClient != null && locationClient.c()) {
			locationClient.e();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Setting the field to null also makes a running loadShakeResult skip re-registering this
		// detector.
		if (sensorDetector != null) {
			sensorDetector.unregister();
			sensorDetector = null;
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		// A fresh detector per resume; its constructor registers the accelerometer listener before
		// setListener runs.
		sensorDetector = new ShakeSensorDetector(this);
		sensorDetector.setListener(new ShowResultListener(this));
		super.onResume();
	}

	private com.baidu.location.e locationClient;
}
