/*
 * Builds a PropertyExtraInfoFragment with an empty argument bundle and returns it typed as
 * HouseInfoFragment.
 */
package com.quanonor.client.ui.fragment;

import android.os.Bundle;

public class PropertyExtraInfoFragmentBuilder {

	private Bundle arguments = new Bundle();

	PropertyExtraInfoFragmentBuilder() {
	}

	public HouseInfoFragment build() {
		PropertyExtraInfoFragment fragment = new PropertyExtraInfoFragment();
		fragment.setArguments(arguments);
		return fragment;
	}
}
