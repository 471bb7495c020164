/*
 * Concrete HouseInfoFragment bound to the character_see_house_fragment layout. onCreateView keeps
 * the root view. onViewCreated looks up each info text view and the rent panel by id and then
 * calls initViews. restoreState does nothing, so no saved state is read back.
 */
package com.quanonor.client.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanonor.client.R;

public final class PropertyExtraInfoFragment
		extends
			HouseInfoFragment {

	/**
	 * Null until onCreateView; findView returns null until then.
	 */
	private View rootView;

	private void restoreState(Bundle savedInstanceState) {
		// ignore
	}

	public static PropertyExtraInfoFragmentBuilder builder() {
		return new PropertyExtraInfoFragmentBuilder();
	}

	private void bindViews() {
		titleView = (TextView) findView(R.id.titleView);
		structureView = (TextView) findView(R.id.structureView);
		priceView = (TextView) findView(R.id.priceView);
		priceUnitView = (TextView) findView(R.id.priceUnitView);
		areaView = (TextView) findView(R.id.areaView);
		unitPriceView = (TextView) findView(R.id.unitPriceView);
		remarkView = (TextView) findView(R.id.remarkView);
		paymentLabelView = (TextView) findView(R.id.paymentLabelView);
		layoutView = (TextView) findView(R.id.layoutView);
		floorView = (TextView) findView(R.id.floorView);
		fitmentView = (TextView) findView(R.id.fitmentView);
		orientationView = (TextView) findView(R.id.orientationView);
		certView = (TextView) findView(R.id.certView);
		feeView = (TextView) findView(R.id.feeView);
		certDateView = (TextView) findView(R.id.certDateView);
		ageView = (TextView) findView(R.id.ageView);
		supportView = (TextView) findView(R.id.supportView);
		descriptionView = (TextView) findView(R.id.descriptionView);
		priceLabelView = (TextView) findView(R.id.priceLabelView);
		viewingTimeView = (TextView) findView(R.id.viewingTimeView);
		rentPanel = (LinearLayout) findView(R.id.rentPanel);
		// Runs only after every field above is assigned, so initViews sees the bound views, or
		// null for ids the layout lacks.
		initViews();
	}

	public View findView(int id) {
		return rootView == null ? null : rootView.findViewById(id);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		restoreState(savedInstanceState);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		if (rootView == null) {
			// Inflates the layout itself when the base class returns no view.
			rootView = inflater.inflate(R.layout.character_see_house_fragment, container, false);
		}
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		bindViews();
	}
}
