/*
 * Shows and edits one user's house requirement of a given type. init reads the current user,
 * adapts the title for type 2, then bindData fills each row from the passed-in requirement, or
 * resets every row when there is none. Each row's click opens an editor screen with its own
 * request code and the row's current value. The matching result handler formats the returned
 * extras back into that row and reloads the stored requirement into the requirement field. Saving
 * a payment type and clearing the requirement run their service calls in @Background methods,
 * whose @UiThread callbacks close the shared progressDialog and report the outcome.
 */
package com.quanonor.client.ui.requirement;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.domain.Cityzone;
import com.quanonor.client.domain.District;
import com.quanonor.client.domain.Requirement;
import com.quanonor.client.domain.User;
import com.quanonor.client.service.UserService;
import com.quanonor.client.ui.base.BaseFragmentActivity;
import com.quanonor.client.ui.common.TitleBarView;
import com.quanonor.client.ui.common.dialog.TextButtonDialog;
import com.quanonor.client.util.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_requirement_common)
public class BuyOrRentHouseUI extends BaseFragmentActivity {
	@ViewById
	TextView priceLabel, remarkView;
	@ViewById
	TextView paymentTypeView, priceView, areaView, bedroomsView;
	@ViewById
	TextView cityzoneView, tagsView, followingPropertiesView;

	@ViewById
	LinearLayout extraLayout;

	@ViewById
	ImageView extraIcon;

	@Bean
	TitleBarView titleBar;

	@Bean
	UserService requirementService;

	/**
	 * The code branches on the values 1 and 2. Type 2 changes the title and price label and hides
	 * the extra row. updatePaymentType maps any value other than 1 to saleRentType 2.
	 */
	@Extra
	int requirementType;
	/**
	 * Starts as the passed-in requirement for bindData. confirmClear and each result handler
	 * overwrite it with the service's stored copy. deleteRequirement reads its id, and
	 * onCityzoneClick reads its zone and district ids.
	 */
	@Extra
	Requirement requirement;

	User user;

	/**
	 * Shared by the save and delete paths: set in savePaymentType, then dismissed by the
	 * background error paths and by the result callbacks.
	 */
	ProgressDialog progressDialog;
	
	/**
	 * Ids of the followed properties. They come from bindData or from the property editor's result
	 * and are handed back to that editor on the next click.
	 */
	String followingPropertyIds;
	
	String priceText;
	String areaText;
	/**
	 * The formatting code appends to these fields, so they start empty. The code trims the last
	 * character, the trailing 、 separator, after appending.
	 */
	String bedroomsText="";
	String cityzoneText="";
	String districtText="";
	
	int counter;
	
	/**
	 * Holds one display fragment per selected zone while showCityzones builds cityzoneText.
	 * onCityzoneClick empties it before a new pick.
	 */
	List<String> cityzoneList = new ArrayList<>();

	@AfterViews
	void init() {
		// user.id keys every later getRequirement lookup, so it must be set before any click or
		// result handler runs.
		user = requirementService.getCurrentUser();
		titleBar.setTitle("买房需求");

		if (requirementType == 2) {
			titleBar.setTitle("租房需求");
			priceLabel.setText("租金");
			extraLayout.setVisibility(View.GONE);
			extraIcon.setVisibility(View.GONE);
		}

		titleBar.addTextButton("清除", new BuyOrRentHouseClickListener(this));

		bindData();
	}

	/**
	 * Shows the progress dialog, then saves onto the stored requirement if one exists, keeping its
	 * other fields. Otherwise it saves onto a fresh Requirement.
	 */
	void savePaymentType(int paymentType) {
		progressDialog = AndroidUtils.showProgressDialog(getActivityContext(), "正在保存...");
		Requirement current = requirementService.getRequirement(user.id, requirementType);
		if (current != null) {
			updatePaymentType(current, paymentType);
		} else {
			updatePaymentType(new Requirement(), paymentType);
		}
	}

	/**
	 * Sets paymentType and derives saleRentType from the screen type, where 1 stays 1 and anything
	 * else becomes 2, then hands off to the background save.
	 */
	void updatePaymentType(Requirement r, int paymentType) {
		r.paymentType = paymentType;
		if (requirementType == 1) {
			r.saleRentType = 1;
		} else {
			r.saleRentType = 2;
		}
		saveRequirement(r);
	}

	/**
	 * Runs off the UI thread. On an exception rs stays false, so the finally block still calls
	 * onSaveResult(false), which closes the dialog without a success message.
	 */
	@Background
	void saveRequirement(final Requirement r) {
		boolean rs = false;
		try {
			rs = requirementService.updateRequirement(r);
		} catch (Exception e) {
			AndroidUtils.dismissDialog(progressDialog);
			showToast(e.getMessage());
		} finally {
			onSaveResult(rs);
		}
	}

	@UiThread
	void onSaveResult(boolean rs) {
		AndroidUtils.dismissDialog(progressDialog);
		if (rs) {
			showMessage("保存成功");
		}
	}

	/**
	 * Deletes by requirement.id, so requirement must be non-null, which confirmClear checks. The
	 * sync broadcast goes out after the service call whatever it returned, unless it threw. With
	 * silence true, the early return still passes through finally, whose guard skips
	 * onDeleteResult.
	 */
	@Background
	void deleteRequirement(final boolean silence) {
		boolean rs = false;
		try {
			rs = requirementService.deleteRequirement(requirement.id);
			getActivityContext().sendBroadcast(new Intent("com.quanonor.client.action_req_sync_working"));
			if (silence) {
				return;
			}
		} catch (Exception e) {
			AndroidUtils.dismissDialog(progressDialog);
			showToast(e.getMessage());
		} finally {
			if (!silence) {
				onDeleteResult(rs);
			}
		}
	}

	/**
	 * On success every row is also put back to its placeholder.
	 */
	@UiThread
	void onDeleteResult(boolean rs) {
		AndroidUtils.dismissDialog(progressDialog);
		if (rs) {
			showToast("删除成功");
			resetViews();
		}
	}
	
	/**
	 * Most rows get the same placeholder; paymentTypeView gets its own default text, and
	 * remarkView is emptied.
	 */
	void resetViews() {
		priceView.setText("暂无");
		areaView.setText("暂无");
		bedroomsView.setText("暂无");
		cityzoneView.setText("暂无");
		tagsView.setText("暂无");
		followingPropertiesView.setText("暂无");
		paymentTypeView.setText("尚不确定");
		remarkView.setText("");
	}

	@UiThread
	public void showToast(final String msg) {
		showMessage(msg);
	}
	

	///////////////////////////////////////////////////////////////////

	void confirmClear() {
		// Reloads the stored requirement first, so the dialog only appears when something exists
		// to delete and deleteRequirement gets a current id.
		requirement = requirementService.getRequirement(
				user.id, requirementType);
		if( requirement == null ){
			showToast("暂无需求，无需清空！");
			return;
		}
		
		final TextButtonDialog dialog = new TextButtonDialog(getActivityContext());
		dialog.setListener(new DeleteConfirmListener(this, dialog));
		String text = requirementType == 2 ? "租房需求" : "买房需求";
		dialog.messageView.setText("确定清空" + text + "?");
		dialog.show();
	}

	/**
	 * When the row shows "不限", the editor gets only that value. Otherwise it gets the marker "不"
	 * plus the row's current text to prefill the range. Request code 140 pairs with onPriceResult.
	 */
	@Click
	void onPriceClick() {
		PriceOrAreaUIBuilder builder = PriceOrAreaUI_.intentBuilder(this);
		builder.putType(requirementType).putIsPrice(true);
		
		if( priceView.getText().toString().trim().equals("不限") ){
			builder.putLimited("不限");
		}
		else{
			builder.putLimited("不");
			builder.putPrice(priceView.getText().toString().trim());
		}
		builder.start(140);
	}

	@OnActivityResult(140)
	void onPriceResult(int resultCode, Intent data) {

		// The editor signals success with a result code equal to the request code. Any other code,
		// including a cancel, leaves the row unchanged.
		if (resultCode == 140) {

			String minPrice = data.getExtras().getString("minPrice");
			String maxPrice = data.getExtras().getString("maxPrice");
			String limited = data.getExtras().getString("limited");
			
			// Later reads of requirement then use the stored copy rather than the launch extra.
			requirement = requirementService.getRequirement(
					user.id, requirementType);

			if (limited.equals("不限")) {
				priceView.setText("不限");
			} else {
				// Type 1 prices use the unit 万 and other types use 元/月. For example, min "100" and
				// max "200" for type 1 show as "100-200万".
				if (requirementType == 1) {
					String price = minPrice + "-" + maxPrice + "万";
					priceView.setText(price);
				} else {
					String price = minPrice + "-" + maxPrice + "元/月";
					priceView.setText(price);
				}
			}
		}
	}

	@Click
	void onAreaClick() {
		PriceOrAreaUIBuilder builder = PriceOrAreaUI_.intentBuilder(this);
		builder.putType(requirementType).putIsPrice(false);
		if( areaView.getText().toString().trim().equals("不限") ){
			builder.putLimited("不限");
		}
		else{
			builder.putLimited("不");
			builder.putArea(areaView.getText().toString().trim());
		}
		builder.start(141);
	}

	@OnActivityResult(141)
	void onAreaResult(int resultCode, Intent data) {
		if (resultCode == 141) {
			String minArea = data.getExtras().getString("minArea");
			String maxArea = data.getExtras().getString("maxArea");
			String limited = data.getExtras().getString("limited");
			
			requirement = requirementService.getRequirement(
					user.id, requirementType);

			if (limited.equals("不限")) {
				areaView.setText("不限");
			} 
			else {
				// For example, "50" and "90" show as "50-90平".
				String area = minArea + "-" + maxArea + "平";
				areaView.setText(area);
			}
		}
	}

	@Click
	void onBedroomsClick() {
		HouseTypeUIBuilder builder = HouseTypeUI_.create(this);
		builder.putType(requirementType);
		builder.putBedrooms(bedroomsView.getText().toString().trim());
		builder.start(142);
	}

	@OnActivityResult(142)
	void onBedroomsResult(int resultCode, Intent data) {
		if (resultCode == 142) {
			String bedrooms = data.getExtras().getString("bedrooms");
			String limited = data.getExtras().getString("limited");
			
			requirement = requirementService.getRequirement(
					user.id, requirementType);
			if(limited.equals("不限")){
				bedroomsView.setText("不限");
			}
			else{
				// A null or empty list leaves the row as it was.
				if( bedrooms != null && !bedrooms.equals("") ){
					String[] bedroomsList = bedrooms.split(",");
					String bedroomText = "";
					for (int i = 0; i < bedroomsList.length; i++) {
						bedroomText += bedroomsList[i] + "房" + "、";
					}
					// Drops the trailing 、, so "1,2" becomes "1房、2房、" and then "1房、2房".
					bedroomText = bedroomText.substring(0,
							bedroomText.length() - 1);
					bedroomsView.setText(bedroomText);
				}
			}
		}
	}

	@Click
	void onCityzoneClick() {
		
		// Both accumulators are fields, so they are emptied here before showCityzones renders the
		// new selection.
		cityzoneList.clear();
		cityzoneText="";

		ReqCityZoneUIBuilder cityzoneUIBuilder = ReqCityZoneUI_
				.newIntentBuilder(this);
		// The picker is prefilled with the current zone and district ids only when a requirement
		// is loaded.
		if (requirement != null) {
			cityzoneUIBuilder.withCityzoneIds(requirement.cityzoneIds);
			cityzoneUIBuilder.withPropertyDistrictIds(requirement.propertyDistrictIds);
		}
		cityzoneUIBuilder.withType(requirementType);
		cityzoneUIBuilder.start(145);
	}

	@OnActivityResult(145)
	void onCityzoneResult(int resultCode, Intent data) {
		if (resultCode == 145) {

			String allZoneIds = data.getExtras().getString("allZoneIds");
			String alldistrictIds = data.getExtras().getString(
					"alldistrictIds");
			requirement = requirementService.getRequirement(
					user.id, requirementType);

			showCityzones(allZoneIds, alldistrictIds);
		}
	}
	
	/**
	 * zoneIds "-1" means unrestricted. Otherwise each comma-separated zone is looked up and shown
	 * as "zone-district" pairs for its selected districts, or as the bare zone name when none
	 * matched. Example: zone 3 named A, zone 5 named B, and district 12 named X in zone 3. Zones
	 * "3,5" with districts "12" give "A-X、" and "B、", which are joined and trimmed to "A-X、B".
	 */
	void showCityzones(String zoneIds, String districtIds){
		if( zoneIds == null)	return;
		
		if( zoneIds.equals("-1")){
			cityzoneView.setText("不限");
		}
		else{
			if (zoneIds == null || zoneIds.equals("")) return;
			
			// b records whether the current zone matched any district. It is reset after each zone
			// that matched.
			boolean b = false;
			String zoneIdsArr[] = zoneIds.split(",");
			String districtIdsAdd[] = null;
			if( districtIds != null && !districtIds.equals("") ){
				districtIdsAdd = districtIds.split(",");
			}

			for(int i = 0; i < zoneIdsArr.length; i++){
				// Long.parseLong throws NumberFormatException for an id that is not numeric.
				long cityzoneIdLong = Long.parseLong(zoneIdsArr[i]);
				Cityzone c = requirementService.getCityzone(cityzoneIdLong);
				if( districtIdsAdd != null && districtIdsAdd.length > 0 ){
					for(int j = 0; j < districtIdsAdd.length; j++){
						long districtIdLong = Long.parseLong(districtIdsAdd[j]);
						// A district id of -1 is skipped before any lookup.
						if( districtIdLong == -1 ) continue;
						
						District d = requirementService.getDistrict(districtIdLong);
						// Only districts whose cityzoneId equals this zone's id are listed under
						// it. districtText gathers them across the inner loop.
						if( d.cityzoneId == c.id){
							districtText += c.name + "-" + d.name + "、";
							b = true;
						}
					}
				}
				
				if( b == false ){
					String cityzoneName = c.name;
					cityzoneName += "、";
					cityzoneList.add(cityzoneName);
				}
				else{
					cityzoneList.add(districtText);
					districtText="";
					b = false;
				}
			}
			
			if(cityzoneList.size() > 0 ){
				for(int i = 0; i < cityzoneList.size(); i++){
					cityzoneText += cityzoneList.get(i);
				}
			}
			

			// Removes the final 、 separator.
			cityzoneText = cityzoneText.substring(0, cityzoneText.length() - 1);
			cityzoneView.setText(cityzoneText);
		}
	}

	@Click
	void onPropertyClick() {
		EditFollowPropertyIntentBuilder editPropertyUIBuilder = EditFollowPropertyUI_
				.createBuilder(this);
		// The ids come from the field and the names from the row's current text.
		editPropertyUIBuilder.withPropertyIds(followingPropertyIds);
		editPropertyUIBuilder.withPropertyNames(followingPropertiesView
				.getText().toString().trim());
		editPropertyUIBuilder.withType(requirementType);

		editPropertyUIBuilder.start(144);
	}

	@OnActivityResult(144)
	void onPropertyResult(int resultCode, Intent data) {
		if (resultCode == 144) {
			String propertyNames = data.getExtras().getString("propertyNames");
			requirement = requirementService.getRequirement(
					user.id, requirementType);
			// When names are returned, the trimmed propertyIds extra is stored for the next edit.
			// An empty string shows the placeholder and leaves followingPropertyIds unchanged.
			if (!propertyNames.equals("")) {
				String[] propertyNamesList = propertyNames.split(",");
				String propertyNameText = "";
				for (int i = 0; i < propertyNamesList.length; i++) {
					propertyNameText += propertyNamesList[i] + "、";
				}
				propertyNameText = propertyNameText.substring(0,
						propertyNameText.length() - 1);
				
				String pids = data.getStringExtra("propertyIds");
				
				pids = pids.trim();

				this.followingPropertyIds = pids;
				followingPropertiesView.setText(propertyNames);
				return;
			}

			followingPropertiesView.setText("暂无");
		}
	}

	@Click
	void onTagsClick() {
		TabTypeUIBuilder tabTypeUIBuilder = TabTypeUI_.intentBuilder(this);
		// withType gets a fixed 1, while the screen type goes in as the house type.
		tabTypeUIBuilder.withType(1);
		tabTypeUIBuilder.withHouseType(requirementType);
		tabTypeUIBuilder.withStrLable(tagsView.getText().toString().trim());
		tabTypeUIBuilder.start(143);
	}

	@OnActivityResult(143)
	void onTagsResult(int resultCode, Intent data) {
		if (resultCode == 143) {
			String tabs = data.getExtras().getString("tabs");
			requirement = requirementService.getRequirement(
					user.id, requirementType);
			// Comma-separated tags are shown joined by 、, so "a,b" becomes "a、b". An empty string
			// shows the placeholder.
			if (!tabs.equals("")) {
				String[] tabsList = tabs.split(",");
				String tabText = "";
				for (int i = 0; i < tabsList.length; i++) {
					tabText += tabsList[i] + "、";
				}
				tabText = tabText.substring(0, tabText.length() - 1);
				tagsView.setText(tabText);
			}else{
				tagsView.setText("暂无");
			}
		}
	}

	@Click
	void onRemarkClick() {
		// Sends the current remark and the screen type under request code 146, which routes to
		// onRemarkResult.
		String remarkText = remarkView.getText().toString();
		ReqRemarkUIBuilder builder = ReqRemarkUI_.newIntentBuilder(this);
		builder.withRemark(remarkText);
		builder.withHouseType(requirementType);
		builder.start(146);
	}

	@OnActivityResult(146)
	void onRemarkResult(int resultCode, Intent data) {
		if (resultCode == 145) {
			String remarkText = data.getExtras().getString("signature");
			requirement = requirementService.getRequirement(
					user.id, requirementType);
			remarkView.setText(remarkText);
		}
	}

	///////////////////////////////////////////////////////////////////

	@Click
	void onPaymentClick() {
		// The label order matches what bindData shows for paymentType 0, 1, and any other value.
		final CharSequence[] items = { "尚不确定", "贷款", "一次性付款" };
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("贷款");
		// Index -1 means no item starts checked. The listener receives the item labels.
		builder.setSingleChoiceItems(items, -1,
				new RentTypeSelectListener(this, items));
		builder.show();
	}

	void bindData() {
		if (requirement != null) {
			
			// A priceMin of -1 marks an unrestricted price, and a zero min or max leaves the row's
			// layout text untouched. The values are doubles, so 100 and 200 show as "100.0-200.0万"
			// for type 1.
			if( requirement.priceMin == -1){
				priceView.setText("不限");
			}
			else{
				if (requirement.priceMin != 0 && requirement.priceMax != 0) {
					if (requirementType == 1) {
						priceText = Double.toString(requirement.priceMin) + "-"
								+ Double.toString(requirement.priceMax) + "万";
						priceView.setText(priceText);
					} else {
						priceText = Double.toString(requirement.priceMin) + "-"
								+ Double.toString(requirement.priceMax) + "元/月";
						priceView.setText(priceText);
					}
				}
			}

			// Same rules as for price, with the unit 平.
			if( requirement.areaMin == -1 ){
				areaView.setText("不限");
			}
			else{
				if (requirement.areaMin != 0 && requirement.areaMax != 0) {
					areaText = Double.toString(requirement.areaMin) + "-"
							+ Double.toString(requirement.areaMax) + "平";
					areaView.setText(areaText);
				}
			}

			if (requirement.bedrooms != null) {
				// "-1" means unrestricted. Other non-empty lists render as in onBedroomsResult, so
				// "2,3" becomes "2房、3房".
				if (requirement.bedrooms.equals("-1")) {
					bedroomsView.setText("不限");
				} else if (!requirement.bedrooms.equals("")) {
					String[] bedroomsList = requirement.bedrooms.split(",");

					for (String str : bedroomsList) {
						bedroomsText += str + "房" + "、";
					}
					bedroomsText = bedroomsText.substring(0,
							bedroomsText.length() - 1);
					bedroomsView.setText(bedroomsText);
				}
			}

			if( requirement.tags == null || requirement.tags.equals("")){
				tagsView.setText("暂无");
			}
			else{
				tagsView.setText(requirement.tags);
			}

			if (requirement.followingPropertyNames != null && !requirement.followingPropertyNames.equals("")) {
				
				// Keeps the ids so that onPropertyClick can hand them to the editor.
				followingPropertyIds = requirement.followingPropertyIds;
				
				String[] propertyNames = requirement.followingPropertyNames
						.split(",");
				String propertyNamesStr = "";
				for (String str : propertyNames) {
					propertyNamesStr += str + "、";
				}
				propertyNamesStr = propertyNamesStr.substring(0, propertyNamesStr.length()-1);
				followingPropertiesView
						.setText(requirement.followingPropertyNames);
			} else {
				followingPropertiesView.setText("暂无");
			}

			// The payment type is only shown for type 1; for type 2, init hides the extra row.
			if (requirementType == 1) {
				if (requirement.paymentType == 0) {
					paymentTypeView.setText("尚不确定");
				} else if (requirement.paymentType == 1) {
					paymentTypeView.setText("贷款");
				} else {
					paymentTypeView.setText(" 一次性付款");
				}
			}
			remarkView.setText(requirement.remark);

			// Renders zones from the stored ids through the same path as a picker result.
			showCityzones(requirement.cityzoneIds, requirement.propertyDistrictIds);
			
		} else {
			// Without a requirement, every row shows its placeholder.
			resetViews();
		}
	}

	/**
	 * Only defers to the base class.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
