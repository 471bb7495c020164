/*
 * Shows one house's details in labelled text views, and an optional viewing time. The caller sets
 * house and viewingTime; when AndroidAnnotations has bound the @ViewById fields it calls
 * initViews, which runs bindHouse. bindHouse fills sale or rental fields depending on the house's
 * flags. Missing or non-positive values show the placeholder "暂无".
 */
package com.quanonor.client.ui.fragment;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.constant.DecorationLevel;
import com.quanonor.client.constant.Direction;
import com.quanonor.client.constant.HouseStatus;
import com.quanonor.client.constant.LayoutType;
import com.quanonor.client.domain.House;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.houseinfo_fragment)
public class HouseInfoFragment extends Fragment {
	/**
	 * Must be set before the views are bound, because initViews dereferences it without a null
	 * check.
	 */
	public House house;
	/**
	 * Optional; an empty string or null hides the viewing-time row.
	 */
	public String viewingTime;

	@ViewById
	TextView titleView;
	@ViewById
	TextView structureView;
	@ViewById
	TextView priceView;
	@ViewById
	TextView priceUnitView;
	@ViewById
	TextView areaView;
	@ViewById
	TextView unitPriceView;
	@ViewById
	TextView remarkView;
	@ViewById
	TextView paymentLabelView;
	@ViewById
	TextView layoutView;
	@ViewById
	TextView floorView;
	@ViewById
	TextView fitmentView;
	@ViewById
	TextView orientationView;
	@ViewById
	TextView certView;
	@ViewById
	TextView feeView;
	@ViewById
	TextView certDateView;
	@ViewById
	TextView ageView;
	@ViewById
	TextView supportView;
	@ViewById
	TextView descriptionView;
	@ViewById
	TextView priceLabelView;
	@ViewById
	TextView viewingTimeView;
	@ViewById
	LinearLayout rentPanel;

	@AfterViews
	void initViews() {
		// Runs first, so the viewing-time row is set up after all house fields are filled.
		bindHouse();
		if (viewingTime != null && !viewingTime.equals("")) {
			viewingTimeView.setVisibility(View.VISIBLE);
			viewingTimeView.setText("可看房时间：" + viewingTime);
		} else {
			viewingTimeView.setVisibility(View.GONE);
		}
	}

	/**
	 * Public, so a caller that changes house after creation can run it again.
	 */
	public void bindHouse() {
		if (house.title != null && !house.title.equals(""))
			titleView.setText(house.title);
		else
			titleView.setVisibility(View.GONE);

		double area = house.constructionArea;
		if (area > 0) {
			areaView.setText(new StringBuilder().append(area).append("平米")
					.toString());
		} else {
			areaView.setText("暂无");
		}

		// The sale branch is checked first, so a house flagged as both sale and rent is shown as a
		// sale. If neither flag is set, the price, label and rent-panel views keep their layout
		// defaults.
		if (house.isSale) {
			double tp = house.saleTotalPrice;
			if (tp > 0) {
				priceView.setText(new StringBuilder().append(tp).toString());
				priceUnitView.setText("万");
			} else {
				priceView.setText("暂无");
				priceUnitView.setText("");
			}
			if (area > 0) {
				// The total is in units of 万 (ten thousand), hence the 1e4 factor; the result is
				// truncated to an int. Example: a total of 150 over an area of 100 gives 150 ×
				// 10000 / 100 = 15000 元/平米. A zero total still prints 0 here when the area is
				// positive.
				unitPriceView.setText(new StringBuilder()
						.append((int) (tp * 1e4 / area)).append("元/平米")
						.toString());

			}
			priceLabelView.setText("总价 : ");
			rentPanel.setVisibility(View.GONE);
		} else if (house.isRent) {
			double rp = house.rentTotalPrice;
			if (rp > 0) {
				priceView.setText(new StringBuilder().append(rp).toString());
				priceUnitView.setText("元/月");
			} else {
				priceView.setText("暂无");
				priceUnitView.setText("");
			}

			priceLabelView.setText("租金 : ");
			paymentLabelView.setText("付款 : ");
			// Formats the terms as 押<mortgage>付<pay>; for example, mortgage 1 and pay 3 give
			// "押1付3". A pay value of zero or less counts as unknown.
			if (house.rentPaymentPay > 0) {
				unitPriceView.setText("押" + house.rentPaymentMortgage + "付"
						+ house.rentPaymentPay);
			} else {
				unitPriceView.setText("暂无");
			}

			// The rent panel is shown only in this branch; the sale branch hides it.
			rentPanel.setVisibility(View.VISIBLE);

			// supportView shows facilities for rentals. The later houseLife block reuses the same
			// view for sale houses.
			if (house.houseSupport != null && !house.houseSupport.equals("")) {
				supportView.setText(house.houseSupport);
			} else {
				supportView.setText("暂无");
			}
		}

		structureView.setText(LayoutType.getLayoutName(house.structure));

		layoutView.setText(house.bedroom + "房" + house.liveroom + "厅"
				+ house.washroom + "卫" + house.balcony + "阳台");

		// Both numbers must be positive, for example floor 5 of 18 gives "5/18"; otherwise the
		// view keeps its previous text.
		if (house.floor > 0 && house.totalFloor > 0) {
			floorView.setText(new StringBuilder().append(house.floor)
					.append("/").append(house.totalFloor).toString());
		}

		fitmentView.setText(DecorationLevel
				.getDecorationName(house.fitment));

		// Maps the orientation code to an array index, then shows that entry's label.
		orientationView.setText(Direction.DIRECTIONS[Direction
				.indexOfCode(house.orientation)].label);

		certView.setText(HouseStatus.getStatusName(house.certState));

		if (house.propertyManagementFee > 0)
			feeView.setText(new StringBuilder()
					.append(house.propertyManagementFee).append("元/月.平米")
					.toString());
		else
			feeView.setText("暂无");

		String date = house.certRegDate;
		if (date != null && !date.equals("")) {
			certDateView.setText(date);
		} else {
			certDateView.setText("暂无");
		}

		if (house.age > 0) {
			ageView.setText(new StringBuilder().append(house.age).append("年")
					.toString());
		} else {
			ageView.setText("暂无");
		}

		if (house.isRent) {
			// a rental's supportView keeps the facilities set above
		} else if (house.houseLife > 0) {
			supportView.setText(new StringBuilder().append(house.houseLife)
					.append("年").toString());
		} else {
			supportView.setText("暂无");
		}
		// A null description leaves the layout's text in place instead of clearing it.
		if (house.description != null)
			descriptionView.setText(house.description);

	}
}
