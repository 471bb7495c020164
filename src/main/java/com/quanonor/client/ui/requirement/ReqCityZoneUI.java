/*
 * Lets the user pick city zones, and districts within them, for a requirement of the given listing
 * type, or choose "不限" for the whole area. Selections live in selectionMap, keyed by zone id
 * string. Each value is a comma-separated district id list, "" when no district is chosen yet, or
 * "-1" for all districts. initViews loads the user and requirement, then loadCityzones sorts the
 * zones and loadSelectedDistricts prefills selectionMap and each zone's dName. A row click opens
 * the district screen with request code 1003, and its result updates the map and the row text.
 * confirm flattens the map into id strings and saves through saveWithZones, saveRequirement and
 * onSaveResult only when they differ from the initial ids.
 */
package com.quanonor.client.ui.requirement;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.domain.Cityzone;
import com.quanonor.client.domain.District;
import com.quanonor.client.domain.Requirement;
import com.quanonor.client.domain.User;
import com.quanonor.client.service.UserService;
import com.quanonor.client.ui.base.BaseActivity;
import com.quanonor.client.ui.common.CityzoneAdapter;
import com.quanonor.client.ui.common.TitleBarView;
import com.quanonor.client.util.AndroidUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 选择各城区.
 */
@EActivity(R.layout.activity_req_cityzone)
public class ReqCityZoneUI extends BaseActivity {

	@ViewById
	ListView listView;

	@Bean
	CityzoneAdapter adapter;

	@ViewById
	TextView headerText;

	@Bean
	UserService dataService;

	@Bean
	TitleBarView titleBar;

	/**
	 * Comma-separated zone ids. For listingType 1 with an existing requirement,
	 * loadSelectedDistricts overwrites it with the stored ids. confirm compares against it to
	 * decide whether to save.
	 */
	@Extra
	String initialZoneIds; 

	@Extra
	String initialDistrictIds; // 初始已选板块id列表

	boolean changed = false;
	boolean loaded = false;
	/**
	 * Set on a row click and read again in onDistrictResult to find the same adapter item and row
	 * view.
	 */
	int clickedPosition;
	/**
	 * Position in displayedCityzones of the zone being prefilled. It keeps its previous value when
	 * no zone name matches.
	 */
	int cityzoneIndex; // 板块所属城区的位置
	String districtNames;
	/**
	 * Per-zone accumulators used by loadSelectedDistricts and reset to "" after each zone.
	 */
	String districtNamesText = "";
	String districtIdsText = "";
	Cityzone selectedCityzone;

	// 存放要选择板块的所有城区：可以通过它得到“城区名”
	List<Cityzone> cityzones = new ArrayList<Cityzone>();
	Cityzone currentCityzone;

	/**
	 * The sorted copy that the adapter shows; dName values are written into its items.
	 */
	private List<Cityzone> displayedCityzones = new ArrayList<Cityzone>();

	@Extra
	int listingType;

	User user;
	Requirement requirement; 
	String districtIdsBuffer = "";
	String selectedZoneIds = ""; // 所有选中城区的id列表："id1,id2,...,idN" 
	String selectedDistrictIds = ""; // 所有选中板块的id列表："id11,id12,...,idM" 
	Requirement newRequirement = new Requirement(); // 客户没有某租售类型的购房意向时，创建新的购房意向

	/**
	 * Zone id string to district ids: "" means not chosen yet, "-1" means all districts, otherwise
	 * ids like "31,32".
	 */
	HashMap<String, String> selectionMap = new HashMap<String, String>();

	ProgressDialog progressDialog;

	@AfterViews
	void initViews() {

		user = dataService.getCurrentUser();
		requirement = dataService.getRequirement(user.id, listingType);

		titleBar.setTitle("区域");

		titleBar.addTextButton("确定", new ReqCityZoneBackListener(this));

		this.districtIdsBuffer += this.initialDistrictIds;

		// Must come after requirement is loaded, because loadSelectedDistricts reads its ids.
		loadCityzones();
	}

	@ItemClick(R.id.listView)
	void onCityzoneClick(int position) {

		try {

			this.clickedPosition = position;

			this.selectedCityzone = adapter.getItem(position);

			// 空值表示这个城区的板块还没有选择
			if (!selectionMap.containsKey(String.valueOf(selectedCityzone.id))) {
				// A zone enters the map with "" on its first click. confirm then lists its id
				// without adding any district ids.
				selectionMap.put(String.valueOf(selectedCityzone.id), "");
			}

			ReqDistrictUIBuilder builder = ReqDistrictUI_
					.newIntentBuilder(this);

			// getChildAt counts only visible rows, hence the offset by the first visible position.
			// Inside the row, the second child of the inner layout holds the district names.
			LinearLayout ll1 = (LinearLayout) listView
					.getChildAt(this.clickedPosition - listView.getFirstVisiblePosition());
			LinearLayout ll2 = (LinearLayout) ll1.getChildAt(0);
			TextView textViewTmp = (TextView) ll2.getChildAt(1);

			String districtName = textViewTmp.getText().toString().trim();
			builder.withCityzoneId(selectedCityzone.id);
			builder.withZoneName(selectedCityzone.name); // 城区名称
			builder.withDistrictName(districtName); // 板块名称

			// Request code 1003 routes the reply to onDistrictResult.
			builder.start(1003);

		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	@OnActivityResult(1003)
	void onDistrictResult(int result, Intent data) {

		if (result == RESULT_OK) {

			districtNames = data.getStringExtra("names");

			String districtIds = data.getStringExtra("districtIds");

			// Three outcomes: both extras non-empty store the ids; names "不限" store "-1"; anything
			// else drops the zone from the map.
			if (!districtNames.equals("") && !districtIds.equals("")) { // 板块为部分选中
				selectedCityzone = this.adapter.getItem(clickedPosition);
				selectionMap.put(String.valueOf(selectedCityzone.id),
						districtIds);
			} else {
				if (districtNames.equals("不限")) {
					selectedCityzone = this.adapter.getItem(clickedPosition);
					selectionMap.put(String.valueOf(selectedCityzone.id), "-1");
				} else {
					// selectedCityzone here is still the zone set by the click in onCityzoneClick.
					selectionMap.remove(String.valueOf(selectedCityzone.id));
				}
			}


			LinearLayout ll1 = (LinearLayout) listView.getChildAt(clickedPosition - listView.getFirstVisiblePosition());
			LinearLayout ll2 = (LinearLayout) ll1.getChildAt(0);
			TextView textViewTmp = (TextView) ll2.getChildAt(1);
			// Shows the returned names in the same row the click came from.
			textViewTmp.setText(districtNames);
		}
	}

	@Background
	void saveRequirement(Requirement requirement) {
		boolean success = false;
		try {
			success = dataService.updateRequirement(requirement);
		} catch (Exception e) {
			AndroidUtils.dismissDialog(progressDialog);
			showToast(e.getMessage());
		} finally {
			onSaveResult(success);
		}
	}

	/**
	 * Copies the selectedZoneIds and selectedDistrictIds fields into the requirement and sets
	 * saleRentType from listingType (1 stays 1, else 2).
	 */
	void saveWithZones(Requirement requirement, String initialZoneIds2,
			String initialDistrictIds2) {
		requirement.cityzoneIds = this.selectedZoneIds;
		requirement.propertyDistrictIds = this.selectedDistrictIds;

		if (listingType == 1) {
			requirement.saleRentType = 1;
		} else {
			requirement.saleRentType = 2;
		}

		progressDialog = AndroidUtils.showProgressDialog(getActivityContext(), "正在保存...");
		saveRequirement(requirement);
	}

	@UiThread
	void onSaveResult(boolean success) {
		AndroidUtils.dismissDialog(progressDialog);

		if (success) {
			showToast("保存成功");
			Intent intent = new Intent();
			intent.putExtra("allZoneIds", this.selectedZoneIds);
			intent.putExtra("alldistrictIds", this.selectedDistrictIds);
			// Result code 145 carries the saved id strings back to the caller.
			setResult(145, intent);
			finish();
		}
	}

	// 区域不限：城区和板块id都保存为-1
	@Click
	void onUnlimitedClick() {
		// "-1" for both lists stores "不限". It is saved at once, without going through confirm.
		this.selectedZoneIds = "-1";
		this.selectedDistrictIds = "-1";
		if (requirement != null) {
			saveWithZones(requirement, this.selectedZoneIds,
					this.selectedDistrictIds);
		} else {
			saveWithZones(newRequirement, this.selectedZoneIds,
					this.selectedDistrictIds);
		}
	}

	/**
	 * 保存区域选择结果.
	 */
	void confirm() {
		String tmpZoneIds = "";
		this.selectedZoneIds = "";
		this.selectedDistrictIds = "";

		// The order of ids follows the map's iteration.
		for (Map.Entry<String, String> entry : this.selectionMap.entrySet()) {
			tmpZoneIds = entry.getKey().toString();
			this.selectedZoneIds += tmpZoneIds + ",";
		}

		// For example, {"3":"31,32","5":""} gives zone ids "3,5" and district ids "31,32".
		if (!this.selectedZoneIds.equals("")) {

			// 去掉逗号分隔符
			this.selectedZoneIds = this.selectedZoneIds.substring(0,
					this.selectedZoneIds.length() - 1);
			String[] allZoneIds = this.selectedZoneIds.split(",");
			String selectionList = "";
			for (int i = 0; i < allZoneIds.length; i++) {
				selectionList = this.selectionMap.get(allZoneIds[i]);
				// Zones holding "" add nothing to the district list.
				if (selectionList != "") {
					this.selectedDistrictIds += selectionList + ",";
				}
			}

			// 去掉逗号分隔符
			if (this.selectedDistrictIds != "") {
				this.selectedDistrictIds = this.selectedDistrictIds.substring(
						0, this.selectedDistrictIds.length() - 1);
			}

			// When nothing changed, the screen closes without saving or setting a result.
			if (this.selectedZoneIds.equals(this.initialZoneIds)
					&& this.selectedDistrictIds.equals(this.initialDistrictIds)) { // 如果区域没有变化，就无需保存区域信息
				onBackPressed();
			} else {
				// 保存最终选择的区域
				if (requirement != null) {
					saveWithZones(requirement, this.initialZoneIds, this.initialDistrictIds);
				} else {
					saveWithZones(newRequirement, this.initialZoneIds, this.initialDistrictIds);
				}
			}

		} else { // 当前面板没有选择区域
			// An empty map closes the screen and saves nothing.
			onBackPressed();
		}
	}

	@UiThread
	public void showToast(String msg) {
		showMessage(msg);
	}

	/**
	 * 装载各个cityzone节点.
	 */
	void loadCityzones() {
		// The sorted list fills displayedCityzones, which the adapter and loadSelectedDistricts use.
		cityzones = dataService.getCityzones();

		cityzones.size();
		Collections.sort(this.cityzones, new CityzoneSeqComparator(this));
		this.displayedCityzones.addAll(this.cityzones);

		// Runs after displayedCityzones is filled, because it indexes into it, and before the
		// adapter takes the list.
		loadSelectedDistricts(); // 为选中的(至少有一个板块被选中)城区填写已选板块名称

		adapter.setItems(this.displayedCityzones);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	/**
	 * 为选中的(至少有一个板块被选中)城区填写已选板块名称.
	 */
	void loadSelectedDistricts() {

		// Only listingType 1 replaces the extras with the stored requirement's ids; a null
		// district list becomes "".
		if (listingType == 1
				&& this.requirement != null) { // 已有该租售类型的求购意向时，以其区域作为初始值
			this.initialZoneIds = this.requirement.cityzoneIds;
			if (this.requirement.propertyDistrictIds == null) {
				this.initialDistrictIds = "";
			} else {
				this.initialDistrictIds = this.requirement.propertyDistrictIds;
			}
		}

		// Prefills unless both lists are null or "-1", that is, unless the area is "不限".
		if ((this.initialZoneIds != null
				&& !this.initialZoneIds.equals("-1") || this.initialDistrictIds != null
				&& !this.initialDistrictIds.equals("-1"))) {
			if (this.initialZoneIds != null && !this.initialZoneIds.equals("")) { // 有城区被选中
				String[] zoneIdList = this.initialZoneIds.split(",");
				String[] districtIdList = null; // 已选板块集合(可能为空)
				if (this.initialDistrictIds != null
						&& !this.initialDistrictIds.equals("")) {
					districtIdList = this.initialDistrictIds.split(",");
				}

				int zoneIndex;
				long zoneId;
				int totalDid;
				District tmpDist;
				long districtId;
				for (zoneIndex = 0; zoneIndex < zoneIdList.length; zoneIndex++) {
					// A non-numeric id makes parseLong throw.
					zoneId = Long.parseLong(zoneIdList[zoneIndex]);

					this.currentCityzone = dataService.getCityzone(zoneId); // 依据城区id得到该城区
					// Zones are matched by name; when several match, the last one wins.
					for (Cityzone curCityzone : this.displayedCityzones) {
						if (curCityzone.name
								.equals(this.currentCityzone.name)) {
							this.cityzoneIndex = this.displayedCityzones
									.indexOf(curCityzone);
						}
					}

					if (districtIdList != null && districtIdList.length > 0) { // 部分板块被选中
						for (totalDid = 0; totalDid < districtIdList.length; totalDid++) {
							districtId = Long
									.parseLong(districtIdList[totalDid]);
							// "-1" entries mean all districts and name no single district.
							if (districtId != -1) {
								tmpDist = dataService.getDistrict(districtId); // 依据板块id得到该板块
								// Keeps only the districts that belong to the zone being
								// processed, so each zone gets its own subset of the shared id
								// list.
								if (tmpDist.cityzoneId == this.currentCityzone.id) { // 该选中板块是否属于当前城区
									this.districtNamesText += tmpDist.name + "、";
									this.districtIdsText += tmpDist.id + ",";
								}
							}
						}
					}
					// Drops the trailing "、": "A、B、" becomes "A、B".
					if (this.districtNamesText != "") {
						this.districtNamesText = this.districtNamesText
								.substring(0,
										this.districtNamesText.length() - 1);
					}
					this.displayedCityzones.get(cityzoneIndex).dName = this.districtNamesText;
					if (this.districtIdsText != "") {
						this.districtIdsText = this.districtIdsText.substring(
								0, this.districtIdsText.length() - 1);
					}
					// Keys use the raw id text, matching the String.valueOf keys made on click.
					// For example, "3" maps to "31,32".
					this.selectionMap.put(zoneIdList[zoneIndex],
							this.districtIdsText);
					// Reset so the next zone starts from empty text.
					this.districtNamesText = "";
					this.districtIdsText = "";
				}
			}
		}
	}
}
