/*
 * Shows one broker's profile: name as title, photo gallery, signature, phone, company and store,
 * service zones with districts, familiar properties, weibo row, blacklist state, and up to two
 * featured houses (one for sale, one for rent). The broker comes either from the clientBrokerExtra
 * extra or from a background profile fetch by brokerUserId, and both paths end in showBroker,
 * which fills the views, starts a background house-count fetch and closes the progress dialog.
 * Each @Background method calls a service and hands its result to a @UiThread method from a
 * finally block. Click handlers open house pages, chat, the follow and more menus, blacklist
 * removal, the house list and weibo, mostly preferring clientBrokerExtra over clientBroker.
 */
package com.quanonor.client.ui.broker;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.api.result.BrokerHouseResult;
import com.quanonor.client.api.result.BrokerProfileResult;
import com.quanonor.client.config.AppPreferences;
import com.quanonor.client.domain.Account;
import com.quanonor.client.domain.BrokerHouse;
import com.quanonor.client.domain.ClientBroker;
import com.quanonor.client.domain.PhotoTextGroup;
import com.quanonor.client.domain.Pic;
import com.quanonor.client.domain.User;
import com.quanonor.client.model.PropertyModel;
import com.quanonor.client.service.HouseService;
import com.quanonor.client.service.PropertyService;
import com.quanonor.client.service.SyncManager;
import com.quanonor.client.service.UserService;
import com.quanonor.client.ui.base.BaseFragmentActivity;
import com.quanonor.client.ui.chat.ChattingUI_;
import com.quanonor.client.ui.common.TitleBarView;
import com.quanonor.client.ui.common.dialog.CheckBoxDialog;
import com.quanonor.client.ui.common.dialog.ChoiceDialog;
import com.quanonor.client.ui.common.dialog.ThreeButtonDialog;
import com.quanonor.client.ui.common.dialog.TwoButtonDialog;
import com.quanonor.client.ui.house.MyHouseHomepageUI_;
import com.quanonor.client.ui.requirement.BrokerWeiboIntentBuilder;
import com.quanonor.client.ui.requirement.BrokerWeiboUI_;
import com.quanonor.client.util.AndroidUtils;
import com.quanonor.client.util.ImageDisplay;
import com.quanonor.client.util.StringUtils2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.broker_profile)
public class BrokerProfileUI extends BaseFragmentActivity {

	@ViewById  
	TextView saleTitleView;
	@ViewById
	TextView rentTitleView;
	@ViewById
	ImageView saleImageView;
	@ViewById
	ImageView rentImageView;
	@ViewById
	TextView saleVisitTimeView;
	@ViewById
	TextView rentVisitTimeView;
	@ViewById
	TextView saleAddressView;
	@ViewById
	TextView rentAddressView;
	@ViewById
	TextView rentPriceView;
	@ViewById
	TextView salePriceView;
	@ViewById
	TextView houseCountView;
	@ViewById
	TextView companyView;
	@ViewById
	MyGallery  photoGallery;
	/**
	 * Holds "companyName-storeName" as built in showBrokerDetails.
	 */
	String companyAndStore;
	User brokerUser;
	Account brokerInfo;
	ThreeButtonDialog moreMenuDialog;
	ChoiceDialog followDialog;
	@Bean
	TitleBarView avatarHelper;
	ArrayList<PhotoTextGroup> photoGroups; 
	/**
	 * Filled by showBrokerDetails from the album groups, or from the avatar picture when no album
	 * photo is found.
	 */
	String[] photoUrls;
	BrokerHouse saleHouse;
	BrokerHouse rentHouse;
	@Pref
	public AppPreferences prefs;
	ClientBroker clientBroker;
	ProgressDialog progressDialog;
	CheckBoxDialog actionSheet;
	TwoButtonDialog commonDialog;
	@Bean
	HouseService brokerHouseService;
	/**
	 * Keeps its last non-zero value, because showHouseCount only overwrites it when a fetch
	 * returns a non-empty list.
	 */
	int houseCount;
	GalleryImageAdapter photoAdapter;
	int itemWidth;
	int itemHeight;
	/**
	 * When present, the profile is shown straight from it with no profile fetch, and most click
	 * handlers pass it instead of clientBroker.
	 */
	@Extra
	ClientBroker clientBrokerExtra;
	@Extra
	long brokerUserId; // 经纪人ID
	@Bean
	PropertyService propertyService;
	@Bean
	UserService brokerService;
	@Bean
	SyncManager picService;
	@ViewById
	TextView signatureView;
	@ViewById
	TextView phoneView;
	@ViewById
	TextView zoneView;
	@ViewById
	TextView signatureLabel;
	@ViewById
	LinearLayout familiarPropertyRow;
	@ViewById
	LinearLayout blacklistLayout;
	@ViewById
	LinearLayout unblacklistLayout;
	@ViewById
	ImageView familiarPropertyIcon;
	@ViewById
	TextView familiarPropertyView;
	@ViewById
	TextView weiboButton;
	@ViewById
	TextView saleInfoRow;
	
	@ViewById
	ImageView saleImageRow;
	
	@ViewById
	ImageView rentImageRow;
	
	@ViewById
	LinearLayout rentInfoRow;
	
	@ViewById
	LinearLayout saleAddressRow;
	
	@ViewById
	LinearLayout salePriceRow;
	
	@ViewById
	LinearLayout rentAddressRow;
	
	@ViewById
	LinearLayout weiboLayout;
	
	@ViewById
	ImageView houseIcon;
	/**
	 * Read only by onChatClick, where 1 opens a chat and 2 just goes back.
	 */
	@Extra
	int mode=1;

	String zoneText="";
	
	/*房源分页时用到*/
	int pageIndex=0;
	int pageSize=100;
	/**
	 * Takes relUserId when positive, otherwise relUser.id when relUser exists and its id is
	 * positive, otherwise 0; e.g. relUserId 0 with relUser.id 42 gives 42.
	 */
	private long resolveUserId(ClientBroker brokerParam) {
		long brokerId = 0L;

		if (brokerParam.relUserId > 0) {
			brokerId = brokerParam.relUserId;
		} else {
			if (brokerParam.relUser != null && brokerParam.relUser.id > 0) {
				brokerId = brokerParam.relUser.id;
			}
		}
		return brokerId;
	}
	
	@AfterViews
	void initViews() {
		// The progress dialog opened here is dismissed by showBroker, or by showProfile when no
		// broker comes back.
		progressDialog = AndroidUtils.showProgressDialog(getContext(), "正在加载数据...");
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();		
		// Splits the screen width, less 36 pixels, into four equal square cells; a 720-pixel-wide
		// screen gives (720 - 36) / 4 = 171 for both width and height.
		itemWidth = (width - 36) / 4;
		itemHeight = (width - 36) / 4;
		if (clientBrokerExtra != null) {
			showBroker(clientBrokerExtra);
		} else {
			loadProfile(brokerUserId);
		}
	}

	/**
	 * Reads the field this.brokerUserId for the request; initViews passes that same value as the
	 * argument.
	 */
	@Background
	void loadProfile(long brokerUserId) {
		BrokerProfileResult result = null;
		try {
			result = brokerService.searchBrokerProfile(this.brokerUserId);
		} catch (Exception ex) {
			AndroidUtils.dismissDialog(progressDialog);
			// A missing or empty exception message gets a fixed server-maintenance text instead.
			if (ex.getMessage() == null || ex.getMessage().equals("")){
				showToast("服务器维护中");
			} else {
				showToast(ex.getMessage());
			}
			return;
		} finally {
			// The finally block also runs after the catch returns, so on failure showProfile gets
			// a null result and only dismisses the dialog.
			showProfile(result);
		}
	}

	/**
	 * Passing true removes the broker from the blacklist and false adds them; b carries that flag
	 * to onBlacklistResult so it can pick the message and which layout to show.
	 */
	@Background
	void updateBlacklist(long relUserId,boolean blacklist){//取消黑名单
		boolean success = false;
		boolean b = false;
		if(blacklist){
			b = true;
		}
		try {
			success = brokerService.setBlacklist(relUserId, blacklist);
			// The sync broadcast is sent only when setBlacklist returns without throwing.
			getContext().sendBroadcast(new Intent("com.quanonor.client.action_req_sync_working"));
		} catch (Exception ex) {
			AndroidUtils.dismissDialog(progressDialog);
			if (ex.getMessage() == null || ex.getMessage().equals("")){
				showToast("服务器维护中");
			} else {
				showError(ex.getMessage());
			}
			return;
		} finally {
			// On an exception success stays false, so onBlacklistResult changes nothing.
			onBlacklistResult(success, b);
		}
	}
	
	@UiThread	
	void showHouseCount(BrokerHouseResult result){
		// A null result or empty threadList leaves houseCount as it was, and the label is only
		// written when the count is non-zero.
		if(result!=null&&result.getData().threadList.size()>0){
			houseCount=result.getData().threadList.size();
		}
		if(houseCount!=0){
			houseCountView.setText("房源("+houseCount+")");
		}
	}
	
	@UiThread	
	void showProfile(BrokerProfileResult result) {
		if (result != null && result.getData() != null && result.getData().clientBroker != null) {
			showBroker(result.getData().clientBroker);
		} else {
			AndroidUtils.dismissDialog(progressDialog);
		}
	}
	/**
	 * Builds the summary "name、Nbedroom[Mhall]、area平、" and then adds the sale or rent price, e.g.
	 * 3 bedrooms, 0 halls and 89 for area give "name、3房、89平、" before the price. isSale picks the
	 * sale or rent views, and the house is kept in saleHouse or rentHouse for the open clicks.
	 */
	public void showHouse(BrokerHouse brokerHouse){
		String defaultImg=brokerHouse.houseInfo.defaultImg;
		long propertyId = brokerHouse.houseInfo.propertyId;
		// The property's name and address come from the property lookup, not from the house
		// record.
		PropertyModel pm = propertyService.getPropertyModel(propertyId);
		String address=pm.address;
		StringBuffer sb = new StringBuffer();
		sb.append(pm.name+"、");
		sb.append(brokerHouse.houseInfo.bedroom+"房");
		// The hall count is shown only when positive.
		if(brokerHouse.houseInfo.liveroom > 0)
			sb.append(brokerHouse.houseInfo.liveroom+"厅");
		sb.append("、"+brokerHouse.houseInfo.constructionArea+"平、");
		if(brokerHouse.houseInfo.isSale){
			saleHouse=brokerHouse;
			saleTitleView.setText(brokerHouse.houseInfo.title);
			if(StringUtils2.isNotEmpty(defaultImg)){
				ImageDisplay.displayImageSimple(defaultImg, 82, 82, saleImageView, R.drawable.logo);
			}
			saleVisitTimeView.setText(brokerHouse.visitTime);
			saleAddressView.setText(address);
			sb.append(brokerHouse.houseInfo.saleTotalPrice+"万元");
			salePriceView.setText(sb.toString());
		}
		else{
			rentHouse=brokerHouse;
			rentTitleView.setText(brokerHouse.houseInfo.title);
			if(StringUtils2.isNotEmpty(defaultImg)){
				ImageDisplay.displayImageSimple(defaultImg, 82, 82, rentImageView, R.drawable.logo);
			}
			rentVisitTimeView.setText(brokerHouse.visitTime);
			rentAddressView.setText(address);
			sb.append(brokerHouse.houseInfo.rentTotalPrice+"元/月");
			rentPriceView.setText(sb.toString());
		}
	}

	void showBroker(ClientBroker broker) {
		// Must be set before loadHouses, which falls back to clientBroker.relUserId when there is
		// no usable extra.
		clientBroker = broker;			
		showBrokerDetails(broker);
		loadHouses();
		// With no featured houses every house row, including the house icon, is hidden.
		if(broker.brokerInfo.choiceHouse!=null){
			showHouses(broker.brokerInfo.choiceHouse);
		}
		else{
			saleInfoRow.setVisibility(View.GONE);
			saleImageRow.setVisibility(View.GONE);
			rentInfoRow.setVisibility(View.GONE);
			rentImageRow.setVisibility(View.GONE);
			saleAddressRow.setVisibility(View.GONE);
			salePriceRow.setVisibility(View.GONE);
			rentAddressRow.setVisibility(View.GONE);
			houseIcon.setVisibility(View.GONE);
		}
		AndroidUtils.dismissDialog(progressDialog);
	}

	/**
	 * Runs on the UI thread, so the background methods can call it directly.
	 */
	@UiThread
	public void showToast(String msg) {
		showError(msg);
	}

	/**
	 * Shows the first house; only when there are exactly two is the second also shown. With one
	 * house, or more than two, the other kind's info, address and image rows are hidden, and the
	 * price row is left alone.
	 */
	public void showHouses(List<BrokerHouse> houses) {
		if (houses != null && houses.size() > 0) {
			BrokerHouse st = houses.get(0);
			showHouse(st);
			if (houses.size() == 2) {
				showHouse(houses.get(1));
			} else {
				if (st.houseInfo.isSale) {
					rentInfoRow.setVisibility(View.GONE);
					rentAddressRow.setVisibility(View.GONE);
					rentImageRow.setVisibility(View.GONE);
				} else {
					saleInfoRow.setVisibility(View.GONE);
					saleAddressRow.setVisibility(View.GONE);
					saleImageRow.setVisibility(View.GONE);
				}

			}

		}
	}
	
	@UiThread
	void onFollowResult(boolean success) {
		if (success) {
			AndroidUtils.dismissDialog(progressDialog);
			showToast("已添加为我的经纪人");
			loadHouses();
			followDialog.secondChoice.setVisibility(View.GONE);
			followDialog.firstChoice
					.setBackgroundResource(R.drawable.btn_group_solo_pressed);
			followDialog.dismiss();
		}
	}
	
	@UiThread
	void onBlacklistResult(boolean success,boolean b){
		if(success){
			AndroidUtils.dismissDialog(progressDialog);
			if(b){
				showToast("取消黑名单成功");
				blacklistLayout.setVisibility(View.VISIBLE);
				unblacklistLayout.setVisibility(View.GONE);
			}else{
				showToast("设置黑名单成功");
				blacklistLayout.setVisibility(View.GONE);
				unblacklistLayout.setVisibility(View.VISIBLE);
			}
		}
		
	}
	
	@Background
    void loadHouses(){
        BrokerHouseResult result = null;
        try{
            // The extra's relUserId is used only when it is positive; otherwise clientBroker's is
            // used, so clientBroker must already be set.
            if(clientBrokerExtra!=null&&clientBrokerExtra.relUserId>0) {
				// Fetches page 0 of size 100, so the count shown is the size of that one page.
				result = brokerHouseService.fetchBrokerHouse(
						clientBrokerExtra.relUserId,pageIndex,pageSize);
			}else {
				result = brokerHouseService.fetchBrokerHouse(
						clientBroker.relUserId,pageIndex,pageSize);
			}
            
        }catch(Exception ex){
            // A failed fetch leaves result null, which the finally block still passes on; the
            // count is then left unchanged.
            ex.printStackTrace();
        }finally {
			this.showHouseCount(result);
		}
    }
	
	/**
	 * On success, sends the same sync broadcast as updateBlacklist; on failure success stays false
	 * and onFollowResult does nothing.
	 */
	@Background
	void updateFollow(long userId) {
		boolean success = false;
		try {
			success = brokerService.addBroker(userId);
			getContext().sendBroadcast(new Intent("com.quanonor.client.action_req_sync_working"));
		} catch (Exception ex) {
			AndroidUtils.dismissDialog(progressDialog);
			if (ex.getMessage() == null || ex.getMessage().equals("")){
				showToast("服务器维护中");
			} else {
				showError(ex.getMessage());
			}
			return;
		} finally {
			onFollowResult(success);
		}
	}
	/**
	 * All filling happens only when the broker has a user; otherwise the views are left as they
	 * are. The photo source depends on how the screen was opened, and zone and district names are
	 * either split from name strings or looked up one id at a time.
	 */
	public void showBrokerDetails(ClientBroker broker){
		String[] zoneNameList =null;
		String[] districtNameList =null;
		brokerUser = broker.brokerInfo.user;
		brokerInfo = broker.brokerInfo;
		if (brokerUser != null) {
			avatarHelper.setTitle(brokerUser.name);
			if (brokerInfo.photoTextList != null
					&& !brokerInfo.photoTextList.equals("")
					&& brokerInfo.photoTextList.size() > 0) {
				String photos=null;
				// Opened by id, the last photo group's comma-separated photos are used.
				if(this.brokerUserId!=0){
					photoGroups= (ArrayList<PhotoTextGroup>)brokerInfo.photoTextList;
					PhotoTextGroup  photoTextGroup=null;
					photoTextGroup=photoGroups.get(photoGroups.size()-1);
					if(photoTextGroup.photos!=null){
						photos=photoTextGroup.photos;
						photoUrls=photos.split(",");
					}
				}
				else{
					ArrayList<Pic> pics = new ArrayList<Pic>();				
					PhotoTextGroup g = null;
					Iterator<PhotoTextGroup> iterator = brokerInfo.photoTextList.iterator();
					// Opened with a broker object, only the first group is read.
					g = iterator.next();
					// A group with a positive id but no photo string has its pictures queried by
					// group id, and each picture's guid becomes one URL.
					if (g != null && g.id > 0 && (g.photos == null || g.photos.equals(""))) {
						pics = picService.queryPicsByGroup(g.id);
						if (pics != null && pics.size() > 0) {
							photoUrls = new String[pics.size()];
							for (int i = 0; i < pics.size(); i++) {
								Pic p = pics.get(i);
								photoUrls[i] = p.guid;
							}
						}
					} else {
						if (g.photos != null) {
							photoUrls = g.photos.split(",");
						}
					}
				}
			}
			if(photoUrls==null){// 用户相册没图片，直接取头像
				photoUrls = new String[1];
				photoUrls[0] = brokerUser.picture;
			}
			// The adapter is rebuilt and reattached each time details are shown.
			photoAdapter = new GalleryImageAdapter(this, getContext());
			photoGallery.setAdapter(photoAdapter);
			photoGallery.setOnItemClickListener(new PhotoGalleryItemClickListener(
					this));
			photoGallery.setSpacing(6);
			photoGallery.pointToPosition(0, 0);
			photoAdapter.notifyDataSetChanged();
			if(brokerUser.signature != null && !brokerUser.signature.equals("")){
				signatureView.setText(brokerUser.signature);
			}else{
				signatureView.setVisibility(View.GONE);
				signatureLabel.setVisibility(View.GONE);
			}
			phoneView.setText(brokerUser.phone);
			// StringBuffer writes "null" for a null company or store name.
			companyAndStore = new StringBuffer().append(brokerInfo.companyName).append("-")
					.append(brokerInfo.storeName).toString();
			companyView.setText(companyAndStore);
			// Names are split directly when given; otherwise each comma-separated id is parsed
			// with Long.parseLong, which throws on a non-numeric entry, and looked up through
			// getCityzone.
			if (brokerInfo.zoneNames != null
					&& !brokerInfo.zoneNames.equals("")) {
				zoneNameList = brokerInfo.zoneNames.split(",");
			} else {
				if (brokerInfo.zoneIds != null
						&& !brokerInfo.zoneIds.equals("")) {
					String[] zoneIdList = brokerInfo.zoneIds
							.split(",");
					zoneNameList = new String[zoneIdList.length];
					for (int i = 0; i < zoneIdList.length; i++) {
						long zoneId = Long.parseLong(zoneIdList[i]);
						zoneNameList[i] = brokerService
								.getCityzone(zoneId).name;
					}
				}

			}
			// Districts follow the same rule as zones, with getDistrict for the lookup.
			if (brokerInfo.propertyDistrictNames != null
					&& !brokerInfo.propertyDistrictNames.equals("")) {
				districtNameList = brokerInfo.propertyDistrictNames
						.split(",");
			} else {
				if (brokerInfo.propertyDistrictIds != null
						&& !brokerInfo.propertyDistrictIds.equals("")) {
					String[] districtIdList = brokerInfo.propertyDistrictIds
							.split(",");
					districtNameList = new String[districtIdList.length];
					for (int i = 0; i < districtIdList.length; i++) {
						long districtId = Long.parseLong(districtIdList[i]);
						// 根据districtId查询district的name
						districtNameList[i] = brokerService
								.getDistrict(districtId).name;
					}
				}
			}
			// Each zone adds "zone-" and, with districts, "district、", and the last character is
			// dropped, e.g. zones A,B and districts x,y give "A-x、B-y". Districts are indexed by
			// zone position; a zone past the last district gets none.
			// zoneText is a field and is appended to, not reset, here. With no zones the zone text
			// is left as it is.
			if (zoneNameList != null) {
				for (int i = 0; i < zoneNameList.length; i++) {
					zoneText += zoneNameList[i] + "-";
					if (districtNameList != null
							&& !districtNameList.equals("") && i < districtNameList.length) {
						zoneText += districtNameList[i] + "、";
					}
				}
				zoneView.setText(zoneText.substring(0, zoneText.length() - 1));
			}
			if (brokerInfo.familiarPropertyNames != null && !brokerInfo.familiarPropertyNames.equals("")){
				familiarPropertyView.setText(brokerInfo.familiarPropertyNames);
			}else{
				familiarPropertyRow.setVisibility(View.GONE);
				familiarPropertyIcon.setVisibility(View.GONE);
			}
			// The weibo row stays only when both the access token and the uid are non-empty.
			if (brokerUser.sinaWeiboAccessToken != null && brokerUser.sinaWeiboUid != null && !brokerUser.sinaWeiboAccessToken.equals("") && !brokerUser.sinaWeiboUid.equals("")){
				weiboButton.setBackgroundResource(R.drawable.btn_group_leftright_pressed);
			}else {
				weiboLayout.setVisibility(View.GONE);
			}
			// Only the blacklisted case changes the layouts; otherwise they keep the state from
			// the layout file.
			if(broker.blacklist){
				blacklistLayout.setVisibility(View.GONE);
				unblacklistLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	@AfterInject
	void initHelpers() {
		this.moreMenuDialog = new ThreeButtonDialog(this);
		this.followDialog = new ChoiceDialog(getContext());
		this.actionSheet = new CheckBoxDialog(this);
		this.commonDialog = new TwoButtonDialog(this);
	}

	@Click
	void openSaleHouse() {
		if (clientBrokerExtra != null) {
			
			MyHouseHomepageUI_.intentBuilder(getContext()).setBrokerHouse(saleHouse)
			.setClientBroker(clientBrokerExtra).start();
		}else{
			MyHouseHomepageUI_.intentBuilder(getContext()).setBrokerHouse(saleHouse)
			.setClientBroker(clientBroker).start();
		}
	}

	@Click
	void openRentHouse() {
		if (clientBrokerExtra != null) {
			MyHouseHomepageUI_.intentBuilder(getContext()).setBrokerHouse(rentHouse)
			.setClientBroker(clientBrokerExtra).start();
		}else{
			MyHouseHomepageUI_.intentBuilder(getContext()).setBrokerHouse(rentHouse)
			.setClientBroker(clientBroker).start();
		}

	}
	
	@Click
	void onChatClick() {
		// Any mode other than 1 or 2 does nothing.
		switch (mode) {
		case 1:
			if (clientBrokerExtra != null) {
				long brokerId = resolveUserId(clientBrokerExtra);
				// Opens the chat with object type 1 and openhouse id 1, and with the broker id
				// from resolveUserId.
				ChattingUI_.builder(this).objectType(Integer.valueOf(1))
						.openhouseId(new Long(1)).clientBroker(clientBrokerExtra)
						.brokerId(Long.valueOf(brokerId)).finishOnBack(true).start();
			} else {
				long brokerId = resolveUserId(clientBroker);
				ChattingUI_.builder(this).objectType(Integer.valueOf(1))
						.openhouseId(new Long(1)).clientBroker(clientBroker)
						.brokerId(Long.valueOf(brokerId)).finishOnBack(true).start();
			}

			break;
		case 2:
			onBackPressed();
			break;
		}

	}
	
	@Click
	void showFollowDialog() {		
		followDialog.setListener(new AddBrokerDialogListener(this));
		if(clientBrokerExtra!=null){
			 if(clientBrokerExtra.follow){
				 followDialog.secondChoice.setVisibility(View.GONE);
				 followDialog.firstChoice.setBackgroundResource(R.drawable.btn_group_solo_pressed);
			 }
		}else{
			 if(clientBroker.follow){
				 followDialog.secondChoice.setVisibility(View.GONE);
				 followDialog.firstChoice.setBackgroundResource(R.drawable.btn_group_solo_pressed);
			 }
		}
		Window window = followDialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// With bottom gravity, lp.y is an offset in pixels up from the bottom edge.
		window.setGravity(Gravity.BOTTOM|Gravity.RIGHT);
		lp.y = 83;
		window.setAttributes(lp);
		followDialog.setCanceledOnTouchOutside(true);
		followDialog.show();
	}
	
	@Click
	void showMoreMenu() {
		moreMenuDialog.setListener(new CallSmsDialogListener(this));
		moreMenuDialog.show();
	}
	
	@Click
	void removeFromBlacklist(){
		if(clientBrokerExtra!=null){
			progressDialog = AndroidUtils.showProgressDialog(getContext(), "正在取消黑名单...");
			updateBlacklist(clientBrokerExtra.relUserId, true);
		}else{
			progressDialog = AndroidUtils.showProgressDialog(getContext(), "正在取消黑名单...");
			updateBlacklist(clientBroker.relUserId, true);
		}
		
	}
	@Click
	void openBrokerHouses(){
		BrokerHouseIntentBuilder intentBuilder = BrokerHouseUI_.create(getContext());
		if(clientBrokerExtra!=null){
			intentBuilder.setRelUserId(clientBrokerExtra.relUserId);
		}else{
			intentBuilder.setRelUserId(clientBroker.relUserId);
		}
		intentBuilder.start();
	}
	
	@Click
	void openBrokerWeibo(){
		BrokerWeiboIntentBuilder intentBuilder = BrokerWeiboUI_.intentBuilder(getContext());
		if(clientBrokerExtra!=null){
			intentBuilder.withBroker(clientBrokerExtra);
		}else{
			intentBuilder.withBroker(clientBroker);
		}
		intentBuilder.start();
	}

	@Override
	public void onBackPressed() {
		setResult(RESULT_OK);
		super.onBackPressed();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
