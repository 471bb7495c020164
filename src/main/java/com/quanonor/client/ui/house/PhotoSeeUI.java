/*
 * Full-screen photo viewer for a list of image URLs or ids. Once views are bound, loadPhotos fills
 * photoUrls on a background thread from the intent extras or the picture service, according to
 * showType, and refreshPager rebuilds the ViewPager on the UI thread. The delete and favorite
 * buttons run AsyncTasks on the current page's URL, guarded so one of each runs at a time, and
 * both are cancelled in onDestroy. photoUrls and index are shared with DeletePhotoTask and
 * PhotoPagerAdapter, which read and change them directly. onTouch tracks the distance between two
 * fingers to keep a pinch scale value.
 */
package com.quanonor.client.ui.house;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.FloatMath;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.constant.PhotoType;
import com.quanonor.client.domain.PhotoTextGroup;
import com.quanonor.client.domain.Pic;
import com.quanonor.client.service.HouseService;
import com.quanonor.client.service.SyncManager;
import com.quanonor.client.service.UserService;
import com.quanonor.client.ui.base.BaseActivity;
import com.quanonor.client.util.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.photo_see)
public class PhotoSeeUI extends BaseActivity implements View.OnTouchListener {

	/**
	 * Gate for pinch tracking in onTouch: it is cleared when a second finger lifts and set again
	 * when two fingers land more than 5 px apart.
	 */
	private boolean touchEnabled = true;

	@ViewById
	ImageView prevArrow;
	@ViewById
	ImageView nextArrow;
	@ViewById
	TextView currentIndexText;
	@ViewById
	TextView totalCountText;

	private PhotoPagerAdapter pagerAdapter;

	@ViewById
	ViewPager viewPager;

	@Bean
	HouseService photoService;

	@Bean
	UserService clientService;

	@Bean
	SyncManager pictureService;

	@Extra
	long brokerHouseId;

	/**
	 * Page shown first, and the page restored after a delete; refreshPager pulls it back by one
	 * when it equals the list size.
	 */
	@Extra
	int index = 0;

	@Extra
	List<String> photoUrls;

	@Extra
	String[] guids;

	/**
	 * Static so PhotoPagerAdapter can size every page; onCreate sets both values from the default
	 * display's metrics.
	 */
	public static int screenWidth;
	public static int screenHeight;

	@Extra
	PhotoShowType showType;

	/**
	 * Runs before super.onDestroy, so a delete or favorite task still in flight is handed to
	 * cancelTask while the activity is still alive.
	 */
	@Override
	protected void onDestroy() {
		AndroidUtils.cancelTask(deleteTask);
		AndroidUtils.cancelTask(favoriteTask);
		super.onDestroy();
	};

	@ViewById
	LinearLayout descLayout;

	@ViewById
	TextView descText;

	@Extra
	String description;

	@ViewById
	LinearLayout bottomBar;

	@Extra
	PhotoTextGroup photoTextGroup;

	@Extra
	long photoTextGroupId;

	@Extra
	PhotoType photoType;

	private SetDefaultPhotoTask favoriteTask;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before any content view is set; PhotoSeeUI_ calls
		// setContentView only after this method returns.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Display display = getWindow().getWindowManager().getDefaultDisplay();

		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		density = dm.density;

	}

	float density;

	DeletePhotoTask deleteTask;

	/**
	 * Reads the URL at the pager's current position. It needs photoUrls to hold an entry there,
	 * which refreshPager ensures by closing the screen when the list is empty.
	 */
	String currentPhotoUrl() {
		int idx = viewPager.getCurrentItem();
		String currentUrl = photoUrls.get(idx);
		return currentUrl;
	}

	@Click
	void onDeleteClick() {
		// With one photo left, the dialog warns that it is the last image and deletion waits for
		// the positive button; otherwise deletion starts at once.
		if (photoUrls.size() == 1) {
			new AlertDialog.Builder(getContext()).setTitle("温馨提示")
					.setIcon(android.R.drawable.ic_dialog_info)
					.setMessage("这是最后一张图片，删除该图片将删除整个图文组！")
					.setPositiveButton("删除", new DeletePhotoConfirmListener(this))
					.setNegativeButton("取消", new CancelDialogListener(this)).create()
					.show();
		} else {
			if (AndroidUtils.isTaskFinished(deleteTask)) {
				deleteTask = new DeletePhotoTask(this);
				String currentPhotoUrl = currentPhotoUrl();
				deleteTask.execute(new String[] { currentPhotoUrl });
			}
		}

	}

	@Click
	void onCollectClick() {
		// Same one-at-a-time guard as deletion, applied here to SetDefaultPhotoTask.
		if (AndroidUtils.isTaskFinished(favoriteTask)) {
			favoriteTask = new SetDefaultPhotoTask(this);
			String currentPhotoUrl = currentPhotoUrl();
			favoriteTask.execute(new String[] { currentPhotoUrl });
		}
	}

	@Click
	void onBackClick() {
		onBackPressed();
	}

	/**
	 * Runs on a background thread through loadPhotos, so every view change goes through
	 * runOnUiThread. Each case either keeps the photoUrls passed in the extras or replaces it, and
	 * refreshPager is then called to show the result.
	 */
	void loadPhotoList() {
		List<Pic> pics = new ArrayList<Pic>();
		switch (showType) {
		case PHOTO_CAT:

			// 8 is View.GONE. Views change on the UI thread only.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					currentIndexText.setVisibility(8);
					totalCountText.setVisibility(8);
					prevArrow.setVisibility(8);
					nextArrow.setVisibility(8);
				}
			});
			break;
		case PHOTO_BROKER:
			// Broker mode rebuilds photoUrls from the Pic guids only when the query returns at
			// least one picture; with photoTextGroupId 0 or an empty result, the list from the
			// extras is kept.
			if (photoTextGroupId != 0) {
				pics = pictureService.queryPicsByGroup(photoTextGroupId);
			}
			if (pics != null && pics.size() > 0) {
				photoUrls = new ArrayList<String>();
				for (Pic pic : pics) {
					photoUrls.add(pic.guid);
				}
			}

			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					nextArrow.setVisibility(8);
				}
			});
			break;
		case PHOTO_PROPERTY:
			// Property mode tries the guids array first, then the comma-separated photos string of
			// photoTextGroup, and last a query by photoTextGroupId.
			if (guids != null) {
				photoUrls = new ArrayList<String>();
				for (int i = 0; i < guids.length; i++) {
					photoUrls.add(guids[i]);
				}
			} else {
				if (photoTextGroup != null && photoTextGroup.photos != null
						&& !photoTextGroup.photos.equals("")) {
					try {
						// split drops trailing empty strings, so "a,b," yields two entries, while
						// "a,,b" keeps an empty middle one.
						guids = photoTextGroup.photos.split(",");
						photoUrls = new ArrayList<String>();
						for (int i = 0; i < guids.length; i++) {
							photoUrls.add(guids[i]);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					try {
						if (photoTextGroupId != 0) {
							pics = pictureService.queryPicsByGroup(photoTextGroupId);
						}
						if (pics != null && pics.size() > 0) {
							photoUrls = new ArrayList<String>();
							for (Pic pic : pics) {
								photoUrls.add(pic.guid);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					prevArrow.setVisibility(8);
					nextArrow.setVisibility(8);
				}
			});
			break;
		// Text mode always starts a fresh photoUrls. With photoTextGroupId 0, or if the query
		// returns null and the loop throws, the list stays empty and refreshPager then closes the
		// screen.
		case PHOTO_TEXT:
			if (photoTextGroupId != 0) {
				pics = pictureService.queryPicsByGroup(photoTextGroupId);
			}
			try {
				photoUrls = new ArrayList<String>();
				for (Pic pic : pics) {
					// A picture whose fileName contains ".imgcache" is shown from that fileName
					// and any other from its guid: "p.imgcache" is used as is, while null, "" or
					// "p.jpg" fall back to the guid.
					if (pic.fileName == null || pic.fileName.equals("")
							|| pic.fileName.indexOf(".imgcache") == -1) {
						photoUrls.add(pic.guid);
					} else {
						photoUrls.add(pic.fileName);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}

		// Keeps photoUrls non-null for PhotoPagerAdapter.getCount and for the size checks that
		// follow.
		if (photoUrls == null) {
			photoUrls = new ArrayList<String>();
		}
		refreshPager();

	}

	@AfterViews
	void setupViews() {
		if (description != null && !description.equals("")) {
			descLayout.setVisibility(View.VISIBLE);
			descText.setText(description);
		} else {
			descLayout.setVisibility(View.GONE);
		}

		pagerAdapter = new PhotoPagerAdapter(this);
		loadPhotos();
	}

	@Background
	void loadPhotos() {
		loadPhotoList();
	}

	/**
	 * Runs on the UI thread. An empty list ends the screen through onBackPressed; otherwise the
	 * counters, adapter, current item and page listener are all reset.
	 */
	@UiThread
	void refreshPager() {
		if (photoUrls == null || photoUrls.size() == 0) {
		    onBackPressed();
		} else {
			int total = photoUrls.size();
			// After the last photo is deleted, the old index equals the new size: index 2 with 2
			// photos left becomes 1, shown as "2" over "/2".
			if (index == total) {
				index--;
			}
			totalCountText.setText("/" + total);
			currentIndexText.setText(String.valueOf(index + 1));
			viewPager.setAdapter(pagerAdapter);
			viewPager.setCurrentItem(index, true);
			viewPager.setOnPageChangeListener(new PhotoPageChangeListener(this));
			pagerAdapter.notifyDataSetChanged();
		}

	}

	@Override
	public void onBackPressed() {
		// Returns RESULT_OK to the caller in text mode. It is set before super.onBackPressed,
		// which finishes the activity and hands the result on.
		if (showType == PhotoShowType.PHOTO_TEXT) {
			setResult(RESULT_OK);
		}
		super.onBackPressed();
	}

	/**
	 * Needs at least two pointers in the event and returns the straight-line distance between the
	 * first two; points (0,0) and (30,40) give 50.
	 */
	private float distance(MotionEvent e) {
		float x = e.getX(0) - e.getX(1);
		float y = e.getY(0) - e.getY(1);

		return (float) FloatMath.sqrt(x * x + y * y);
	}

	private float lastDistance = 0;
	private float currentDistance = 0;
	private float scale = 1;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Masking strips the pointer index, so down and up events for a second finger match
		// ACTION_POINTER_DOWN and ACTION_POINTER_UP.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			lastDistance = distance(event);
			if (lastDistance > 5f) {
				touchEnabled = true;
			}
			break;
		case MotionEvent.ACTION_MOVE:

			if (touchEnabled) {
				currentDistance = distance(event);
				// Moves with the fingers under 5 px apart are passed on unhandled.
				if (currentDistance < 5) {
					return false;
				}

				if (currentDistance - lastDistance != 0) {
					// The scale changes only when the distance has moved by more than 5 px since
					// the last step, by the change divided by 854. Going from 100 to 185 px adds
					// 85/854 ≈ 0.0995, so a scale of 1 becomes about 1.0995. Any non-zero change
					// is still consumed.
					if (Math.abs(currentDistance - lastDistance) > 5f) {
						float _scale = (float) (currentDistance - lastDistance) / 854;
						Animation action = new ScaleAnimation(scale, scale + _scale, scale,
								scale + _scale, Animation.RELATIVE_TO_SELF, 0.5f,
								Animation.RELATIVE_TO_SELF, 0.5f);
						action.setDuration(100);
						action.setFillAfter(true);
						action.setFillEnabled(true);
						scale = scale + _scale;
						lastDistance = currentDistance;
					}
					return true;
				}
			}

			break;
		case MotionEvent.ACTION_UP:

			break;
		// Lifting one of two fingers stops scale tracking until two fingers come down again.
		case MotionEvent.ACTION_POINTER_UP:

			touchEnabled = false;
			break;
		}
		return false;
	}
}
