/*
 * Activity screen for one house. It picks the house from whichever extra is present: a client
 * sending, a requirement or a broker house. It titles the page, fills in the broker row and shows
 * a three-tab pager of photo, info and detail fragments. Favoriting and deleting run through
 * toggleFavorite off the UI thread and report back through onFavoriteChanged or showError on the
 * UI thread. setupPage runs once the views exist, and onResume rebuilds the three fragments and
 * rebinds the house each time. The action button opens a chat or goes back, depending on pageType.
 */
package com.quanonor.client.ui.house;

import android.app.ProgressDialog;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.domain.Account;
import com.quanonor.client.domain.BrokerHouse;
import com.quanonor.client.domain.ClientBroker;
import com.quanonor.client.domain.ClientHousesending;
import com.quanonor.client.domain.House;
import com.quanonor.client.domain.HouseRequirement;
import com.quanonor.client.domain.Property;
import com.quanonor.client.domain.User;
import com.quanonor.client.service.HouseService;
import com.quanonor.client.service.PropertyService;
import com.quanonor.client.service.ThreadMessageService;
import com.quanonor.client.ui.BaseFragmentUI;
import com.quanonor.client.ui.HomeFragment2;
import com.quanonor.client.ui.MainUI_;
import com.quanonor.client.ui.chat.ChattingUI_;
import com.quanonor.client.ui.chat.RecommendSaleHouseUI;
import com.quanonor.client.ui.common.TitleBarView;
import com.quanonor.client.ui.common.dialog.DoubleTextDialog;
import com.quanonor.client.ui.fragment.PhotoGroupFragment;
import com.quanonor.client.ui.fragment.PhotoSeeHouseFragment;
import com.quanonor.client.ui.fragment.PropertyDetailFragment;
import com.quanonor.client.ui.fragment.PropertyDetailFragmentImpl;
import com.quanonor.client.ui.fragment.PropertyExtraInfoFragment;
import com.quanonor.client.ui.fragment.HouseInfoFragment;
import com.quanonor.client.util.AndroidUtils;
import com.quanonor.client.util.ImageLoader2;
import com.viewpagerindicator.TabPageIndicator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.house_homepage)
public class MyHouseHomepageUI extends BaseFragmentUI {

	/**
	 * Tab labels in order: basic info, house shown through photos, neighbourhood introduction.
	 */
	static final String[] tabTitles = new String[] {"基本信息","照片说房","小区介绍"};

	@Extra ClientHousesending sending;

	@Extra HouseRequirement requirement;

	@Extra BrokerHouse brokerHouse;

	@Extra ClientBroker clientBroker;

	@Bean
	TitleBarView titleBar;

	@ViewById ImageView avatarView;
	@ViewById TextView nameView;
	@ViewById TextView signatureView;

	@ViewById LinearLayout brokerContainer;
	@ViewById Button actionButton;
	TextView favoriteView;
	ImageView favoriteIcon;

	ProgressDialog progressDialog;

	@ViewById(R.id.view_pager) ViewPager viewPager;
	@ViewById(R.id.indicator) TabPageIndicator tabIndicator;

	PhotoGroupFragment infoFragment;
	HouseInfoFragment introFragment;
	PropertyDetailFragment estateFragment;

	FragmentPagerAdapter pagerAdapter;

	@Bean
	HouseService houseService;

	@Bean
	ThreadMessageService threadService;

	@Bean
	PropertyService propertyService;

	/**
	 * Read from the "type" extra; 1 makes the action button open a chat and 2 makes it act as
	 * Back.
	 */
	@Extra
	int pageType = 1;


	/**
	 * Stays null when no broker is found, and in that case setupPage hides the broker row.
	 */
	User brokerUser = null;

	/**
	 * Takes the user from brokerInfo only when brokerUser is still null, so a user already chosen
	 * in setupPage keeps priority. brokerUser must be non-null after this step, because its
	 * picture and name are read without a check. The name and company are joined by two spaces,
	 * for example "Li" and "Acme" give "Li  Acme"; a null or empty signature shows a placeholder
	 * text.
	 */
	private void bindBroker(ClientBroker clientBroker) {
		if(brokerUser == null && clientBroker.brokerInfo != null) {
			brokerUser = clientBroker.brokerInfo.user;
		}
		ImageLoader2.display(this.avatarView, brokerUser.picture, 48, 48, R.drawable.default_avatar);
		if(clientBroker.brokerInfo != null && brokerUser.name != null && clientBroker.brokerInfo.companyName != null) {
			nameView.setText(new StringBuilder().append(brokerUser.name).append("  ").append(clientBroker.brokerInfo.companyName).toString());
		} else {
			nameView.setText(brokerUser.name);
		}

		if(brokerUser.signature != null && !brokerUser.signature.equals("")) {
			signatureView.setText(brokerUser.signature);
		} else {
			signatureView.setText("暂无签名");
		}
	}

	/**
	 * type and the dialog are handed to DeleteConfirmListener. The text warns that after deletion
	 * the broker can no longer leave messages on this house and the related messages are removed.
	 */
	void showDeleteDialog(final int type) {
		final DoubleTextDialog dialog = new DoubleTextDialog(getActivity());
		dialog.setListener(new DeleteConfirmListener(this, type, dialog));
		dialog.setTexts("删除", "删除房源后经纪人将不能在这个房源上给你留言，与此房源相关的消息也会被删除！");
		dialog.show();
	}

	@UiThread
	void onFavoriteChanged(boolean result, int t) {
		AndroidUtils.dismissDialog(progressDialog);
		if(result == true) {
			if(t == 1) {
				favoriteView.setVisibility(View.GONE);
				favoriteIcon.setVisibility(View.VISIBLE);
				sending.isFavorite = true;
				showToast("收藏房源成功");
			} else if(t == 2) {
				favoriteView.setVisibility(View.VISIBLE);
				favoriteIcon.setVisibility(View.GONE);
				sending.isFavorite = false;
				showToast("删除房源成功");
				onBackPressed();
			}
		} else {
			if(t == 1) {
				showToast("收藏房源失败");
			} else if(t == 2) {
				showToast("删除房源失败");
			}
		}
	}

	@AfterViews
	void setupPage() {
		House house = null;
		if(sending != null && sending.houseSending != null && sending.houseSending.house != null) {
			house = sending.houseSending.house;
		} else if(requirement != null && requirement.houseInfo != null) {
			house = requirement.houseInfo;
		} else if(brokerHouse != null && brokerHouse.houseInfo != null) {
			house = brokerHouse.houseInfo;
		} else {
			showToast("加载数据时出现异常");
			finish();
			return;
		}

		// The title falls back from propertyName to property.name and then to a lookup by property
		// id; if all of these fail, the title is left unchanged.
		if(house.propertyName != null && !house.propertyName.equals("")) {
			titleBar.setTitle(house.propertyName);
		} else if(house.property != null && house.property.name != null && !house.property.name.equals("")) {
			titleBar.setTitle(house.property.name);
		} else if(house.property != null && house.property.id > 0) {
			// the property name is missing, so look it up by its id
			Property property = propertyService.getProperty(house.property.id);
			if(property != null && property.name != null) {
				titleBar.setTitle(property.name);
				// Stores the fetched property on the house of the first non-null source, so that
				// bindHouse later passes a named property to the fragments.
				if(sending != null) {
					sending.houseSending.house.property = property;
				} else if(requirement != null) {
					requirement.houseInfo.property = property;
				} else if(brokerHouse != null) {
					brokerHouse.houseInfo.property = property;
				}
			}
		}

		// Only a client sending gets the favorite controls: the text button shows while the house
		// is not a favorite, and the icon shows once it is.
		if(sending != null) {
			favoriteView = titleBar.addTextButton("移入收藏", new CollectClickListener(this));
			favoriteIcon = titleBar.addImage(R.drawable.notice_order, new TabClickListener(this));

			if(sending.isFavorite == false) {
				favoriteView.setVisibility(View.VISIBLE);
				favoriteIcon.setVisibility(View.GONE);
			} else {
				favoriteView.setVisibility(View.GONE);
				favoriteIcon.setVisibility(View.VISIBLE);
			}

			// sending.relUser is preferred over houseSending.relUser.
			if(sending.relUser != null) {
				brokerUser = sending.relUser;
			} else if(sending.houseSending.relUser != null) {
				brokerUser = sending.houseSending.relUser;
			}

			if(brokerUser != null) {
				// Replaces any clientBroker extra with a new one whose account is loaded
				// synchronously through houseService.
				clientBroker = new ClientBroker();
				Account brokerInfo = houseService.getAccountWithSortedPhotoTexts(brokerUser.id);
				clientBroker.brokerInfo = brokerInfo;
				bindBroker(clientBroker);
			}
		} else if(brokerHouse != null && clientBroker != null) {
			// A broker house uses the clientBroker extra as it was given.
			bindBroker(clientBroker);
		}
		// Without a broker there is no one to show or chat with, so the broker row and its button
		// are hidden.
		if(brokerUser == null) {
			brokerContainer.setVisibility(View.GONE);
		}

		// Built once here; onResume later refreshes it after swapping in new fragments.
		pagerAdapter = new HomepagePagerAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		tabIndicator.setViewPager(viewPager);
	}

	/**
	 * Runs off the UI thread; any failure is reported through showError.
	 */
	@Background
	void toggleFavorite(int t) {
		// Deleting (t 2) also removes the current user's message thread for this house. Any other
		// t removes the house's messages from RecommendSaleHouseUI when that screen exists.
		try {
			boolean result = houseService.setHouseFavorite(t, 1, sending.id);
			if(t == 2) {
				com.quanonor.client.domain.Thread thread = threadService.getThreadByUserAndObjectId(threadService.getCurrentUser().id, sending.id);
				threadService.removeThread(thread);
			} else if(RecommendSaleHouseUI.instance != null) {
				RecommendSaleHouseUI.instance.removeMessageByObjectId(sending.id);
			}
			// The result is reported only after the thread or message cleanup, so an exception
			// during cleanup goes to showError instead.
			onFavoriteChanged(result, t);
		} catch (Exception e) {
			e.printStackTrace();
			showError(e.getMessage());
		}
	}

	@UiThread
	void showError(String msg) {
		// Closes the progress dialog before showing the message, matching onFavoriteChanged.
		AndroidUtils.dismissDialog(progressDialog);
		showToast(msg);
	}

	/**
	 * Uses the same source order as setupPage; only a broker house also passes its visit time to
	 * the intro fragment. loadManagers must have created the fragments first, and with no source
	 * every fragment gets a null house.
	 */
	void bindHouse(){
		House house = null;
		if(sending != null && sending.houseSending != null && sending.houseSending.house != null) {
			house = sending.houseSending.house;
		} else if(requirement != null && requirement.houseInfo != null) {
			house = requirement.houseInfo;
		} else if(brokerHouse != null && brokerHouse.houseInfo != null) {
			house = brokerHouse.houseInfo;
			introFragment.viewingTime = brokerHouse.visitTime;
		}
		infoFragment.house = house;
		introFragment.house = house;
		estateFragment.house = house;
	}

	void loadManagers(){
		// Each call creates new fragment instances, which replace the previous ones.
		infoFragment = PhotoSeeHouseFragment.newBuilder().build();
		introFragment = PropertyExtraInfoFragment.builder().build();
		estateFragment = PropertyDetailFragmentImpl.builder().build();
	}

	/**
	 * With a broker house, it first looks up the current user's client copy of that house. If a
	 * copy is found, the chat opens on it and the copy is kept in sending, so later clicks take
	 * the first branch; otherwise the chat opens on the broker house itself with a different
	 * object type. Every chat path reads brokerUser.id.
	 */
	@Click void onActionClick() {
		if(pageType == 1) {
			if(sending != null) {
				ChattingUI_.builder(getActivity()).objectType(203).openhouseId(sending.id).clientBroker(clientBroker).brokerId(brokerUser.id).clickAction(2).start();
			} else if(brokerHouse != null) {
				sending = houseService.findClientHouseByOriginal(houseService.getCurrentUser().id, brokerHouse.id);
				if(sending != null) {
					ChattingUI_.builder(getActivity()).objectType(203).openhouseId(sending.id).clientBroker(clientBroker).brokerId(brokerUser.id).clickAction(2).start();
				} else {
					ChattingUI_.builder(getActivity()).objectType(302).openhouseId(brokerHouse.id).clientBroker(clientBroker).brokerId(brokerUser.id).clickAction(2).start();
				}
			}
		} else if(pageType == 2) {
			onBackPressed();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// After the normal Back handling, the main screen is started whenever
		// HomeFragment2.instance is null.
		if(HomeFragment2.instance == null) {
			MainUI_.createBuilder(getActivity()).start();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the first. pagerAdapter comes from setupPage, which must
		// already have run before the refresh.
		loadManagers();
		bindHouse();
		pagerAdapter.notifyDataSetChanged();
	}
}
