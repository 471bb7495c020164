/*
 * Builds a PropertyDetailFragmentImpl with an empty argument bundle and returns it typed as
 * PropertyDetailFragment.
 */
package com.quanonor.client.ui.fragment;

import android.os.Bundle;

public class PropertyDetailFragmentBuilder {

	private Bundle arguments = new Bundle();

	PropertyDetailFragmentBuilder() {
	}

	public PropertyDetailFragment build() {
		PropertyDetailFragmentImpl fragment = new PropertyDetailFragmentImpl();
		fragment.setArguments(arguments);
		return fragment;
	}
}
