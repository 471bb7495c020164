/*
 * Activity that shows one house requirement: its title, a cover image scaled to screen width, a
 * summary line, tags and a message count. Buttons open the photo, tag, edit and chat screens; the
 * first three use request codes 143–145, whose results refresh only the affected views. Deletion
 * runs confirmDelete's dialog, then deleteHouse in the background, then refreshThreads for the
 * related threads on success, then onDeleteFinished on the UI thread. The @Background and
 * @UiThread methods are overridden in HouseProfileUI_, which moves them onto BackgroundExecutor or
 * a Handler.
 */
package com.quanonor.client.ui.requirement;

import com.quanonor.client.R;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanonor.client.domain.House;
import com.quanonor.client.domain.HouseRequirement;
import com.quanonor.client.domain.Thread;
import com.quanonor.client.domain.User;
import com.quanonor.client.service.ThreadMessageService;
import com.quanonor.client.service.UserService;
import com.quanonor.client.constant.DealType;
import com.quanonor.client.ui.HouseCacheCleaner;
import com.quanonor.client.ui.base.BaseActivity;
import com.quanonor.client.ui.chat.DelegationListIntentBuilder;
import com.quanonor.client.ui.common.TitleBarView;
import com.quanonor.client.ui.common.dialog.TextButtonDialog;
import com.quanonor.client.util.AndroidUtils;
import com.quanonor.client.util.ImageDisplay;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.house_profile_activity)
public class HouseProfileUI extends BaseActivity {

	/**
	 * Filled from the "saleHouseReq" extra; bindData does nothing while it is null.
	 */
	@Extra
	HouseRequirement requirement;

	/**
	 * Filled from the "type" extra. A value of 2 picks the rent title, 1 picks sale pricing and
	 * DealType.SALE, and any other value shows the sale title but uses rent pricing and RENT.
	 */
	@Extra
	int houseType;

	@ViewById
	TextView titleText, infoText, tagsText, countText;

	@ViewById
	ImageView coverImage;

	@ViewById
	LinearLayout tagsLayout;

	@Bean
	TitleBarView titleBar;

	/**
	 * Both are set by bindData; thread may be null when the user has no thread of this type.
	 */
	House house;
	Thread thread;

	@Bean
	UserService houseService;

	ProgressDialog progressDialog;
	User currentUser;

	@Bean
	ThreadMessageService threadService;

	/**
	 * Shared scratch text for buildHouseInfo; it must be empty at the start of each call.
	 */
	String infoBuffer = "";

	@Override
	protected void onResume() {
		super.onResume();
	}

	@AfterViews
	void onViewsReady() {
		// Read before bindData because bindData dereferences currentUser.id.
		currentUser = houseService.getCurrentUser();
		titleBar.setTitle("出售房源");
		if (houseType == 2)
			titleBar.setTitle("出租房源");

		titleBar.addImage(R.drawable.top_button5, new HouseProfileBackListener(
				this));
		bindData();
	}

	/**
	 * Acts only when the result code is 143, which requires a non-null intent with a "housetabs"
	 * string. For example "a,b" becomes "a、b、" and then "a、b"; an empty string shows "暂无".
	 */
	@OnActivityResult(143)
	void onTabsResult(int resp, Intent editTabs) {
		if (resp == 143) {
			String strTabs = editTabs.getExtras().getString("housetabs");
			if (!strTabs.equals("")) {
				String[] tabs = strTabs.split(",");
				String tabtip = "";
				for (int i = 0; i < tabs.length; i++) {
					tabtip += tabs[i] + "、";
				}
				// Drops the trailing separator; one char is removed because "、" is a single char.
				tabtip = tabtip.substring(0, tabtip.length() - 1);
				tagsText.setText(tabtip);
			} else {
				tagsText.setText("暂无");
			}
		}
	}

	@Click
	void openPhotos() {
		HousePhotoUIBuilder builder = HousePhotoUI_.builder(this);
		builder.putRequirement(requirement);
		builder.start(145);
	}

	@OnActivityResult(145)
	void onRequirementResult(int resp, Intent houseRequriment) {
		// Reloads on 145 or 0 (RESULT_CANCELED), so leaving the photo screen with back still
		// refetches the requirement by id and redraws everything.
		if (resp == 145 || resp == 0) {
			requirement = houseService.getHouseRequirement(requirement.id);
			bindData();
		}
	}

	@Click
	void openTags() {
		// The tag screen receives the current tag text, trimmed, as its preselection, and replies
		// under request 143.
		TabTypeUIBuilder builder = TabTypeUI_.intentBuilder(this);
		builder.withType(2);
		builder.withStrLable(tagsText.getText().toString().trim());
		builder.withSaleHouseReq(requirement);
		builder.withHouseType(houseType);
		builder.start(143);
	}

	@Click
	void openEdit() {
		HouseEditIntentBuilder builder = HouseEditUI_.createBuilder(this);
		builder.withMode(HouseEditMode.EDIT);
		if (houseType == 1)
			builder.withSaleRentType(DealType.SALE);
		else
			builder.withSaleRentType(DealType.RENT);
		builder.withRequirement(requirement);
		builder.startForResult(144);
	}

	@Click
	void openChat() {
		DelegationListIntentBuilder builder = new DelegationListIntentBuilder(
				this);
		// No result is expected, so nothing here is refreshed when the chat list closes.
		builder.withHouseRequirementId(requirement.id);
		builder.withType(houseType);
		builder.start();
	}

	void bindData() {
		if (requirement != null) {
			house = requirement.houseInfo;
			thread = threadService.getThreadByUserAndType(currentUser.id,
					houseType);
			Display display = getWindow().getWindowManager()
					.getDefaultDisplay();
			DisplayMetrics dm = new DisplayMetrics();
			display.getMetrics(dm);
			int width = dm.widthPixels;
			ViewGroup.LayoutParams layoutParams = coverImage.getLayoutParams();
			// The view is 20 px narrower than the screen with an 11:15 height ratio; a 720 px
			// screen gives a 700×528 view and a 720×528 image request.
			layoutParams.width = width - 20;
			layoutParams.height = width * 11 / 15;
			// The image URL is passed either way; only the fallback drawable differs, a not-found
			// image when a URL exists or an add button when it is null or empty.
			if (house.defaultImg != null && !house.defaultImg.equals("")) {
				ImageDisplay.displayImage2(house.defaultImg, width,
						(width * 11) / 15, coverImage, R.drawable.notfound);
			} else {
				ImageDisplay.displayImage2(house.defaultImg, width,
						(width * 11) / 15, coverImage, R.drawable.house_profile_add_button);
			}
			titleText.setText(house.property.name);
			buildHouseInfo(house);
			if (house.tags != null && !house.tags.equals(""))
				tagsText.setText(house.tags);
			else
				tagsText.setText("暂无");
			if (thread != null) {
				// The count is the size of the message list fetched after id 0 for this thread, or
				// "0" with no thread.
				String count = String.valueOf(threadService
						.listMessagesAfter(0,thread.id).size());
				countText.setText(count);
			} else {
				countText.setText("0");
			}
		}
	}

	/**
	 * Zero-valued rooms, area and price are skipped, but the comma after the rooms is always
	 * added; zero rooms, area and price with fitment 2 and orientation 9 give ",普通装修,南北朝向". A
	 * fitment outside 1–4 adds "其他,", and an orientation outside 1–10 adds nothing.
	 */
	void buildHouseInfo(House house) {
		if (house.bedroom != 0) {
			infoBuffer += house.bedroom + "房";
		}
		if (house.liveroom != 0) {
			infoBuffer += house.liveroom + "厅";
		}
		infoBuffer += ",";
		if (house.constructionArea != 0) {
			infoBuffer += house.constructionArea + "平" + ",";
		}
		if (houseType == 1) {
			if (house.saleTotalPrice != 0) {
				infoBuffer += house.saleTotalPrice + "万" + ",";
			}
		} else {
			if (house.rentTotalPrice != 0) {
				infoBuffer += house.rentTotalPrice + "元/月" + ",";
			}
		}
		if (house.fitment == 1) {
			infoBuffer += "毛坯房,";
		} else if (house.fitment == 2) {
			infoBuffer += "普通装修,";
		} else if (house.fitment == 3) {
			infoBuffer += "精装修,";
		} else if (house.fitment == 4) {
			infoBuffer += "豪华装修,";
		} else {
			infoBuffer += "其他,";
		}
		if (house.orientation == 1) {
			infoBuffer += "东朝向";
		} else if (house.orientation == 2) {
			infoBuffer += "西朝向";
		} else if (house.orientation == 3) {
			infoBuffer += "南朝向";
		} else if (house.orientation == 4) {
			infoBuffer += "北朝向";
		} else if (house.orientation == 5) {
			infoBuffer += "东南朝向";
		} else if (house.orientation == 6) {
			infoBuffer += "东北朝向";
		} else if (house.orientation == 7) {
			infoBuffer += "西南朝向";
		} else if (house.orientation == 8) {
			infoBuffer += "西北朝向";
		} else if (house.orientation == 9) {
			infoBuffer += "南北朝向";
		} else if (house.orientation == 10) {
			infoBuffer += "东西朝向";
		}
		infoText.setText(infoBuffer);
		// Reset after rendering; without it each call would append to the previous summary.
		infoBuffer = "";
	}

	@OnActivityResult(144)
	void onHouseEdited(int resp, Intent editHouse) {
		// On 144 only, the edited House from the "house" extra replaces houseInfo, and only the
		// summary and title are redrawn; cover, tags and count keep their old values.
		if (resp == 144) {
			House house = (House) editHouse.getExtras().get("house");
			requirement.houseInfo = house;
			buildHouseInfo(requirement.houseInfo);
			titleText.setText(house.property.name);
		}
	}

	// 删除房屋
	void confirmDelete() {
		TextButtonDialog dialog = new TextButtonDialog(getActivity());
		// The listener gets the dialog too so it can act on it.
		dialog.setListener(new HouseProfileDeleteDialogListener(this, dialog));
		dialog.messageView.setText("与该房源相关的消息和委托请求也会被删除，是否继续？");
		dialog.firstButton.setText("继续");
		dialog.show();
	}

	@Background
	void deleteHouse() {
		// Stays false if the call throws. In that case the dialog is dismissed and the exception
		// message toasted, and the finally block still reports false to onDeleteFinished.
		boolean result = false;
		try {
			long id = requirement.id;
			result = houseService.deleteHouse(id);
			// refreshThreads is itself a background method, so it is queued separately and does
			// not hold back onDeleteFinished.
			if (result)
				refreshThreads(id);
		} catch (Exception e) {
			AndroidUtils.dismissDialog(progressDialog);
			showToast(e.getMessage());
		} finally {
			onDeleteFinished(result);
		}
	}

	@Background
	void refreshThreads(long houseId) {
		try {
			// Any failure while removing threads is printed and swallowed; it never changes the
			// delete result.
			Thread t = threadService.getThreadByUserAndType(currentUser.id,
					houseType);
			threadService.removeThread(t);
			threadService.deleteThreadsByObjectId(houseId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@UiThread
	public void showToast(String msg) {
		toast(msg);
	}

	@UiThread
	void onDeleteFinished(boolean result) {
		// The progress dialog is dismissed in both outcomes, but only a successful delete toasts,
		// clears the house cache, opens NoHouseUI with the same type and closes this screen.
		AndroidUtils.dismissDialog(progressDialog);
		if (result) {
			showToast("删除成功");
			HouseCacheCleaner.instance.clear();
			NoHouseUI_.create(this).putType(houseType).start();
			finish();
		}
	}
}
