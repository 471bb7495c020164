/*
 * Builds the first district-search list for the current user. It shows the districts named in the
 * user's two requirements, then the districts of the two house requirements, then every cityzone.
 * loadDistricts gathers these through the service off the UI thread, and showDistricts turns them
 * into rows on the UI thread. Tapping a row with a positive districtId opens the broker search for
 * that district, and any other row opens FindDistrict2UI_ for its cityzone.
 */
package com.quanonor.client.ui.find;

import android.widget.ListView;

import com.quanonor.client.R;
import com.quanonor.client.api.vo.DistrictVo;
import com.quanonor.client.domain.Cityzone;
import com.quanonor.client.domain.District;
import com.quanonor.client.domain.HouseRequirement;
import com.quanonor.client.domain.Requirement;
import com.quanonor.client.domain.User;
import com.quanonor.client.service.UserService;
import com.quanonor.client.ui.base.BaseActivity;
import com.quanonor.client.ui.common.DistrictListAdapter;
import com.quanonor.client.ui.common.TitleBarView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.find_district_activity)
public class FindDistrictUI extends BaseActivity {

	@Bean
	UserService districtService;
	@Bean
	TitleBarView titleBarHelper;
	@Bean
	DistrictListAdapter districtAdapter;
	@ViewById
	ListView listView;

	/**
	 * Set in initView before loadDistricts starts, because that method reads user.id.
	 */
	User user;
	/**
	 * It turns true after the first requirement district is added, so only that row is marked type
	 * 1.
	 */
	boolean headerShown = false;
	List<DistrictVo> districts = new ArrayList<DistrictVo>();

	@AfterViews
	void initView() {
		user = districtService.getCurrentUser();
		titleBarHelper.setTitle("按区域寻找");
		loadDistricts();
	}

	@ItemClick(R.id.list_view)
	void onItemClicked(int position) {
		try {
			DistrictVo vo = districtAdapter.getItem(position);
			// Requirement and house rows carry a district id, while cityzone rows are given only a
			// cityzoneId and a name.
			if (vo.districtId > 0) {
				FindBrokerByAreaUI_.builder(getContext()).setDistrictId(vo.districtId)
						.setDistrictName(vo.name).start();
			} else {
				FindDistrict2UI_.intent(getContext()).withCityzoneId(vo.cityzoneId)
						.withCityzoneName(vo.name).start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void addRequirementDistricts(Requirement r) {
		// Skips a missing requirement and an id string that is null, empty or the literal -1.
		if (r != null && r.propertyDistrictIds != null
				&& !r.propertyDistrictIds.equals("")
				&& !r.propertyDistrictIds.equals("-1")) {
			// Ids are comma separated, so 12,34 adds two rows, each looked up as a district, then
			// its cityzone, and named cityzone-district.
			String[] ids = r.propertyDistrictIds.split(",");
			if (ids != null && ids.length > 0) {
				for (int i = 0; i < ids.length; i++) {
					District district = districtService.getDistrict(Long
							.parseLong(ids[i]));
					Cityzone cityzone = districtService
							.getCityzone(district.cityzoneId);
					DistrictVo vo = new DistrictVo();
					vo.name = cityzone.name + "-" + district.name;
					vo.cityzoneId = cityzone.id;
					vo.districtId = district.id;
					if (!headerShown) {
						vo.type = 1;
						headerShown = true;
					}
					districts.add(vo);
				}
			}
		}
	}

	@UiThread
	void showDistricts(Requirement r1, Requirement r2, HouseRequirement hr1,
			HouseRequirement hr2, List<Cityzone> cityzones) {
		addRequirementDistricts(r1);
		addRequirementDistricts(r2);

		if (hr1 != null && hr1.houseInfo != null && hr1.houseInfo.cityzone != null
				&& hr1.houseInfo.district!=null) {
			DistrictVo vo1 = new DistrictVo();
			vo1.cityzoneId = hr1.houseInfo.cityzone.id;
			vo1.districtId = hr1.houseInfo.district.id;
			vo1.name = hr1.houseInfo.cityzone.name + "-"
					+ hr1.houseInfo.district.name;
			// Type 1 is set only while headerShown is still false, which means neither requirement
			// added a row.
			if (!headerShown) {
				vo1.type = 1;
			}
			districts.add(vo1);
		}

		if (hr2 != null && hr2.houseInfo != null && hr2.houseInfo.cityzone != null
				&& hr2.houseInfo.district!=null) {
			DistrictVo vo2 = new DistrictVo();
			vo2.cityzoneId = hr2.houseInfo.cityzone.id;
			vo2.districtId = hr2.houseInfo.district.id;
			vo2.name = hr2.houseInfo.cityzone.name + "-"
					+ hr2.houseInfo.district.name;
			if (!headerShown) {
				vo2.type = 1;
			}
			districts.add(vo2);
		}

		for (int i = 0; i < cityzones.size(); i++) {
			Cityzone c1 = cityzones.get(i);
			DistrictVo vo1 = new DistrictVo();
			vo1.cityzoneId = c1.id;
			vo1.name = c1.name;
			// Only the first cityzone row is marked type 2.
			if (i == 0) {
				vo1.type = 2;
			}
			districts.add(vo1);
		}

		districtAdapter.setItems(districts);
		listView.setAdapter(districtAdapter);
		districtAdapter.notifyDataSetChanged();
	}

	@Background
	void loadDistricts() {

		// Slots 1 and 2 are fetched for both requirement kinds, and all five calls finish before a
		// single hand-off to showDistricts.
		Requirement r1 = this.districtService
				.getRequirement(user.id, 1);
		Requirement r2 = this.districtService
				.getRequirement(user.id, 2);
		HouseRequirement h1 = this.districtService
				.getHouseRequirements(user.id, 1);
		HouseRequirement h2 = this.districtService
				.getHouseRequirements(user.id, 2);
		List<Cityzone> result = districtService.getCityzones();
		showDistricts(r1, r2, h1, h2, result);
	}

}
