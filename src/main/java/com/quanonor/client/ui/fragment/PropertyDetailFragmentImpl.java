/*
 * Concrete PropertyDetailFragment that wires its services and views by hand. onCreate binds both
 * services from their getInstance singletons before the base onCreate runs. onCreateView keeps the
 * root view, and onViewCreated looks up every view, attaches the map listener, prepares the
 * services and then calls initView. loadProperty runs on a background executor and showProperty is
 * posted to a Handler; each catches and logs RuntimeException so it does not escape the runnable.
 */
package com.quanonor.client.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.domain.Property;
import com.quanonor.client.service.ActivityServices;
import com.quanonor.client.service.AppPropertyService;

import org.androidannotations.api.BackgroundExecutor;

public final class PropertyDetailFragmentImpl
		extends
			PropertyDetailFragment {

	/**
	 * Null until onCreateView; findView returns null until then, so binding earlier would leave
	 * every field null.
	 */
	private View rootView;

	private void bindServices(Bundle savedInstanceState) {
		// bindViews casts these fields back to their concrete types, so they must hold these
		// instances.
		regionService = ActivityServices.getInstance(getActivity());
		propertyService = AppPropertyService.getInstance(getActivity());
	}

	public static PropertyDetailFragmentBuilder builder() {
		return new PropertyDetailFragmentBuilder();
	}

	private void bindViews() {
		summaryText = (TextView) findView(R.id.summaryText);
		packsText = (TextView) findView(R.id.packsText);
		managerText = (TextView) findView(R.id.managerText);
		totalHouseText = (TextView) findView(R.id.totalHouseText);
		finishDateText = (TextView) findView(R.id.finishDateText);
		areaText = (TextView) findView(R.id.areaText);
		buildingNameText = (TextView) findView(R.id.buildingNameText);
		photoList = (ListView) findView(R.id.photoList);
		greenRateText = (TextView) findView(R.id.greenRateText);
		capacityText = (TextView) findView(R.id.capacityText);
		developerText = (TextView) findView(R.id.developerText);
		container = (LinearLayout) findView(R.id.container);
		feeText = (TextView) findView(R.id.feeText);
		aliasText = (TextView) findView(R.id.aliasText);
		rightText = (TextView) findView(R.id.rightText);
		typeText = (TextView) findView(R.id.typeText);
		priceText = (TextView) findView(R.id.priceText);
		locationText = (TextView) findView(R.id.locationText);
		addressText = (TextView) findView(R.id.addressText);
		View openMap = findView(R.id.openMap);
		if (openMap != null) {
			openMap.setOnClickListener(new MapClickListener(this));
		}
		((ActivityServices) regionService).refresh();
		((AppPropertyService) propertyService).buildPropertyQuery();
		initView();
	}

	public View findView(int id) {
		return rootView == null ? null : rootView.findViewById(id);
	}

	/**
	 * Created with the fragment, so showProperty posts to the looper of the thread that built it.
	 */
	private Handler handler = new Handler();

	@Override
	public void loadProperty(final long propertyId) {
		BackgroundExecutor.execute(new Runnable(){
			public void run() {
				try {
					// The base loadProperty runs on the executor thread; its own call to
					// showProperty comes back through the override below.
					PropertyDetailFragmentImpl.super.loadProperty(propertyId);
				} catch (RuntimeException e) {
					Log.e("PropertyCharacterFragment_",
							"A runtime exception was thrown while executing code in a runnable",
							e);
				}
			}
		});
	}

	@Override
	public void showProperty(final Property property) {
		handler.post(new Runnable(){
			public void run() {
				try {
					PropertyDetailFragmentImpl.super.showProperty(property);
				} catch (RuntimeException e) {
					Log.e("PropertyCharacterFragment_",
							"A runtime exception was thrown while executing code in a runnable",
							e);
				}
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		bindServices(savedInstanceState);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		// Inflates the layout itself when the base class returns no view.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.property_character_fragment, container, false);
		}
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		bindViews();
	}
}
