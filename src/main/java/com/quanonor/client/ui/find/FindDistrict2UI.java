/*
 * Lists the districts of one cityzone passed in as extras and opens the broker search for a tapped
 * district. initView sets the title and starts loadDistricts, which fetches the districts off the
 * UI thread and hands them to showDistricts on the UI thread to become list rows.
 */
package com.quanonor.client.ui.find;

import android.widget.ListView;

import com.quanonor.client.R;
import com.quanonor.client.api.vo.DistrictVo;
import com.quanonor.client.domain.District;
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
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.find_district_activity)
public class FindDistrict2UI extends BaseActivity {

	@Bean
	UserService districtService;
	@Bean
	TitleBarView titleBarHelper;
	@Bean
	DistrictListAdapter districtAdapter;
	@ViewById
	ListView listView;
	@Extra
	String cityzoneName;
	@Extra
	long cityzoneId;

	boolean headerShown = false;
	/**
	 * Rows accumulate here, since each showDistricts call appends to this list before handing it
	 * to the adapter.
	 */
	List<DistrictVo> districts = new ArrayList<DistrictVo>();

	@AfterViews
	void initView() {
		titleBarHelper.setTitle("按区域寻找");
		loadDistricts();
	}

	@ItemClick(R.id.list_view)
	void onItemClicked(int position) {
		try {
			DistrictVo vo = districtAdapter.getItem(position);
			// The label joins the two names with a dash, so cityzone A and district B give A-B.
			FindBrokerByAreaUI_
					.builder(getContext())
					.setDistrictId(vo.districtId)
					.setDistrictName(cityzoneName + "-" + vo.name)
					.start();
		} catch (Exception e) {
			// Any failure, such as a position the adapter cannot resolve, is printed and the tap
			// opens nothing.
			e.printStackTrace();
		}
	}

	@UiThread
	void showDistricts(List<District> result) {
		for (int i = 0; i < result.size(); i++) {
			District d1 = result.get(i);
			DistrictVo vo1 = new DistrictVo();
			vo1.cityzoneId = cityzoneId;
			vo1.districtId = d1.id;
			vo1.name = d1.name;
			// Only the first row is marked type 2, and later rows keep the default type of
			// DistrictVo.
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
		List<District> result = districtService.getDistricts(cityzoneId);
		showDistricts(result);
	}

}
