/*
 * Detail screen for the property behind a house. initView picks the property id from the house,
 * loadProperty fetches the property in the background, and showProperty fills the text fields and
 * photo list on the UI thread. When the stored Property lacks an address, loadProperty fetches a
 * PropertyModel, copies it with toProperty and saves the copy. Each text field falls back to the
 * placeholder 暂无 when its value is missing. The photo list is a single PhotoGridAdapter row built
 * from floor plans, outside views and indoor photos, and openMap hands the stored coordinates to a
 * geo intent.
 */
package com.quanonor.client.ui.fragment;

import com.quanonor.client.R;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.quanonor.client.ui.BaseFragment;
import com.quanonor.client.domain.Cityzone;
import com.quanonor.client.domain.District;
import com.quanonor.client.domain.House;
import com.quanonor.client.domain.PhotoTextGroup;
import com.quanonor.client.domain.Pic;
import com.quanonor.client.domain.Property;
import com.quanonor.client.model.PropertyModel;
import com.quanonor.client.service.PropertyService;
import com.quanonor.client.service.UserService;
import com.quanonor.client.util.DateFormatter;

import java.util.ArrayList;
import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.property_character_fragment)
public class PropertyDetailFragment extends BaseFragment {

	/**
	 * Must be set before initView runs; when it is null or has no positive property id, nothing is
	 * loaded and the fields keep their layout text.
	 */
	public House house;

	@ViewById
	TextView priceText;
	@ViewById
	TextView addressText;
	@ViewById
	TextView finishDateText;
	@ViewById
	TextView feeText;
	@ViewById
	TextView managerText;
	@ViewById
	TextView developerText;
	@ViewById
	TextView totalHouseText;
	@ViewById
	TextView packsText;
	@ViewById
	TextView greenRateText;
	@ViewById
	TextView capacityText;
	@ViewById
	public TextView areaText;
	@ViewById
	public TextView summaryText;
	@ViewById
	TextView typeText;

	@Bean
	PropertyService propertyService;

	/**
	 * Holds the loaded property; openMap reads it, so it stays null until loadProperty assigns it.
	 */
	Property property = null;

	PhotoGridAdapter photoAdapter;
	@ViewById
	ListView photoList;

	@ViewById
	TextView aliasText;
	@ViewById
	LinearLayout container;
	@ViewById
	TextView buildingNameText;
	@ViewById
	TextView rightText;

	@ViewById
	TextView locationText;

	@Bean
	UserService regionService;

	/**
	 * Filled by showProperty from the joined image strings and read by the photo cell click
	 * listener.
	 */
	String[] photoUrls = null;

	/**
	 * Copies the model field by field; cityzone and district are not copied, only their ids. A
	 * null model throws here, and loadProperty catches it and still shows whatever property held.
	 */
	private Property toProperty(PropertyModel model) {
		Property entity = new Property();
		entity.id = model.id;
		entity.name = model.name;
		entity.address = model.address;
		entity.averagePrice = model.averagePrice;
		entity.buildingArea = model.buildingArea;
		entity.capacity = model.capacity;
		entity.cityId = model.city;
		entity.cityzoneId = model.zone;
		entity.defaultImg = model.defaultImg;
		entity.developerName = model.developerName;
		entity.finishDate = model.finishDate;

		entity.floorplans = model.floorplans;

		entity.greenaryRate = model.greenaryRate;
		entity.indoorPhotos = model.indoorPhotos;
		entity.locationX = model.locationX;
		entity.locationY = model.locationY;
		entity.manageCompanyName = model.manageCompanyName;
		entity.outviews = model.outviews;
		entity.packsDetial = model.packsDetail;
		entity.propertyDistrictId = model.propertyDistrictId;
		entity.propertyFee = model.propertyFee;
		entity.propertyType = model.propertyType;

		entity.propertyTypeName = model.propertyTypeName;

		entity.summary = model.summary;
		entity.totalHouse = model.totalHouse;

		entity.buildingInfo = model.buildingInfo;
		entity.mamagementTel = model.mamagementTel;
		entity.managementAddress = model.managementAddress;
		entity.waterSupply = model.waterSupply;
		entity.heatingSupply = model.heatingSupply;
		entity.electricitySupply = model.electricitySupply;
		entity.gasSupply = model.gasSupply;
		entity.communicationInfo = model.communicationInfo;
		entity.securityManagemen = model.securityManagemen;
		entity.healthService = model.healthService;
		entity.monthToMonth = model.monthToMonth;
		entity.yearToYear = model.yearToYear;
		entity.soufunPropertyType = model.soufunPropertyType;
		entity.buildingStructure = model.buildingStructure;

		entity.propertyRight = model.propertyRight;
		entity.alias = model.alias;
		entity.buildingType = model.buildingType;
		entity.buildingName = model.buildingName;
		return entity;
	}

	@AfterViews
	void initView() {
		photoAdapter = new PhotoGridAdapter(this, getActivity());
		// house.propertyId is checked first; house.property.id is used only when that is not
		// positive.
		if (house != null && house.propertyId > 0) {
			loadProperty(house.propertyId);
			return;
		}

		if (house != null && house.property != null && house.property.id > 0) {
			loadProperty(house.property.id);
			return;
		}

	}

	@Background
	void loadProperty(long propertyId) {
		try {
			property = propertyService.getProperty(propertyId);
			// Fetch the full record when the cached one is missing or incomplete
			if (property == null || property.address == null
					|| property.address.equals("")) {
				PropertyModel model = propertyService
						.getPropertyModel(propertyId);
				property = toProperty(model);
				propertyService.saveProperty(property);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs on success and failure alike; after a failure it shows whatever property held,
			// and showProperty ignores null.
			showProperty(property);
		}
	}

	@UiThread
	void showProperty(Property property) {
		if (property != null) {
			if (property.propertyTypeName != null
					&& !property.propertyTypeName.equals("")) {
				typeText.setText(property.propertyTypeName);
			} else {
				typeText.setText("暂无");
			}

			if (property.address != null && !property.address.equals("")) {
				addressText.setText(property.address);
			} else {
				addressText.setText("暂无");
			}

			// Numbers count as missing when 0 or less, strings when null or empty.
			if (property.averagePrice > 0) {
				priceText.setText("" + property.averagePrice);
			} else {
				priceText.setText("暂无");
			}

			if (property.buildingArea > 0) {
				areaText.setText(property.buildingArea + " 平米");
			} else {
				areaText.setText("暂无");
			}

			if (property.developerName != null
					&& !property.developerName.equals("")) {
				developerText.setText(property.developerName);
			} else {
				developerText.setText("暂无");
			}

			if (property.capacity != null && !property.capacity.equals("")) {
				capacityText.setText(property.capacity);
			} else {
				capacityText.setText("暂无");
			}

			// finishDate is read as epoch milliseconds and shown as year, month and day.
			if (property.finishDate > 0) {
				String finishDate = DateFormatter.formatDate(new Date(
						property.finishDate), "yyyy年MM月dd日");
				finishDateText.setText(finishDate);
			} else {
				finishDateText.setText("暂无");
			}

			if (property.greenaryRate != null
					&& !property.greenaryRate.equals("")) {
				greenRateText.setText(property.greenaryRate);
			} else {
				greenRateText.setText("暂无");
			}

			if (property.manageCompanyName != null
					&& !property.manageCompanyName.equals("")) {
				managerText.setText(property.manageCompanyName);
			} else {
				managerText.setText("暂无");
			}

			if (property.packsDetial != null
					&& !property.packsDetial.equals("")) {
				packsText.setText(property.packsDetial + "");
			} else {
				packsText.setText("暂无");
			}

			if (property.propertyFee != null
					&& !property.propertyFee.equals("")) {
				feeText.setText(property.propertyFee);
			} else {
				feeText.setText("暂无");
			}

			if (property.summary != null && !property.summary.equals("")) {
				summaryText.setText(property.summary);
			} else {
				summaryText.setText("暂无");
			}

			if (property.totalHouse > 0) {
				totalHouseText.setText(property.totalHouse + "");
			} else {
				totalHouseText.setText("暂无");
			}

			// These three fall back only on null; an empty string is shown as is.
			if (property.alias != null) {
				aliasText.setText(property.alias);
			} else {
				aliasText.setText("暂无");
			}

			if (property.buildingName != null) {
				buildingNameText.setText(property.buildingName);
			} else {
				buildingNameText.setText("暂无");
			}

			if (property.propertyRight != null) {
				rightText.setText(property.propertyRight);
			} else {
				rightText.setText("暂无");
			}

			// Prefers the names on the attached objects; otherwise the names are looked up by id
			// through regionService, here on the UI thread.
			if (property.cityzone != null && property.cityzone.name != null
					&& property.district != null
					&& property.district.name != null) {

				locationText.setText(property.cityzone.name + "-"
						+ property.district.name);
			} else {
				// Both ids must be positive for the lookup; otherwise the location shows 暂无.
				if (property.cityzoneId > 0 && property.propertyDistrictId > 0) {
					Cityzone cityzone = this.regionService
							.getCityzone(property.cityzoneId);
					District district = this.regionService
							.getDistrict(property.propertyDistrictId);

					// When either lookup returns null the location text is left unchanged rather
					// than set to 暂无.
					if (cityzone != null && district != null) {
						String locString = cityzone.name + "-" + district.name;
						locationText.setText(locString);
					}
				} else {
					locationText.setText("暂无");
				}

			}

			// Floor plans, outside views and indoor photos joined into one comma-separated list
			String defaultImg = "";
			String floor = property.floorplans;
			if (floor != null && !floor.equals("")) {
				defaultImg = floor;
			}
			String out = property.outviews;
			if (out != null && !out.equals("")) {
				if (defaultImg.equals("")) {
					defaultImg = out;
				} else {
					defaultImg = defaultImg + "," + out;
				}
			}
			String inside = property.indoorPhotos;
			if (inside != null && !inside.equals("")) {
				if (defaultImg.equals("")) {
					defaultImg = inside;
				} else {
					defaultImg = defaultImg + "," + inside;
				}
			}
			// Example: floorplans "a,b" and indoorPhotos "c" with no outviews join to "a,b,c",
			// three URLs; with all three empty, the split yields one empty string, which the check
			// below treats as no photos.
			photoUrls = defaultImg.split(",");
			if (photoUrls != null && photoUrls.length > 0
					&& photoUrls[0] != null && !photoUrls[0].equals("")) {
				photoList.setVisibility(View.VISIBLE);
				// All photos go into one group, so the list has a single row showing at most four
				// of them.
				ArrayList<PhotoTextGroup> galleries = new ArrayList<PhotoTextGroup>();
				PhotoTextGroup g = new PhotoTextGroup();
				ArrayList<Pic> photos = new ArrayList<Pic>();
				for (int i = 0; i < photoUrls.length; i++) {
					Pic p = new Pic();
					p.guid = photoUrls[i];
					photos.add(p);
				}
				g.pics = photos;
				galleries.add(g);
				photoAdapter.setItems(galleries);
				photoList.setAdapter(photoAdapter);
			} else {
				photoList.setVisibility(View.GONE);
			}
		}

	}

	@Click
	void openMap() {
		// Zero for both coordinates counts as having no location.
		if (property == null
				|| (property.locationX == 0d && property.locationY == 0d)) {
			Toast.makeText(getActivity(), "暂无该小区的位置信息", Toast.LENGTH_SHORT)
					.show();
		} else {
			// A geo URI takes latitude then longitude, so locationY is passed first.
			Uri geoUri = Uri.parse("geo:" + property.locationY + ","
					+ property.locationX);
			Intent intent = new Intent(Intent.ACTION_VIEW, geoUri);
			startActivity(intent);
		}
	}

}
