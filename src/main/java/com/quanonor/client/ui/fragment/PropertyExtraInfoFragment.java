package com.quanonor.client.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanonor.client.R;

/**
 * Binds HouseInfoFragment's views by hand from the inflated root view. Any id missing from the
 * layout leaves its field null.
 */
public final class PropertyExtraInfoFragment
		extends
			HouseInfoFragment {

	private View rootView;

	private void restoreState(Bundle savedInstanceState) {
		// ignore
	}

	public static PropertyExtraInfoFragmentBuilder builder() {
		return new PropertyExtraInfoFragmentBuilder();
	}

	/**
	 * Runs from onViewCreated, once rootView is set. Earlier calls to findView return null.
	 */
	private void bindViews() {
		titleText = (TextView) findView(R.id.titleText);
		subtitleText = (TextView) findView(R.id.subtitleText);
		phoneText = (TextView) findView(R.id.phoneText);
		emailText = (TextView) findView(R.id.emailText);
		websiteText = (TextView) findView(R.id.websiteText);
		postcodeText = (TextView) findView(R.id.postcodeText);
		openingText = (TextView) findView(R.id.openingText);
		hoursText = (TextView) findView(R.id.hoursText);
		ratingText = (TextView) findView(R.id.ratingText);
		descriptionText = (TextView) findView(R.id.descriptionText);
		tagText = (TextView) findView(R.id.tagText);
		serviceText = (TextView) findView(R.id.serviceText);
		extraText = (TextView) findView(R.id.extraText);
		rulesText = (TextView) findView(R.id.rulesText);
		noticeText = (TextView) findView(R.id.noticeText);
		tipText = (TextView) findView(R.id.tipText);
		contactText = (TextView) findView(R.id.contactText);
		sizeText = (TextView) findView(R.id.sizeText);
		infoContainer = (LinearLayout) findView(R.id.infoContainer);
		styleText = (TextView) findView(R.id.styleText);
		levelText = (TextView) findView(R.id.levelText);
		// Called only after every field above is assigned.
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
		// Falls back to this fragment's own layout when the base class returns none.
		if (rootView == null) {
			rootView = inflater.inflate(2130903079, container, false);
		}
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		bindViews();
	}
}
