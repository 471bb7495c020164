/*
 * Creates a PhotoSeeHouseFragment with this builder's Bundle as its arguments.
 */
package com.quanonor.client.ui.fragment;

import android.os.Bundle;

public class PhotoSeeFragmentBuilder
{

	private Bundle arguments = new Bundle();

	PhotoSeeFragmentBuilder()
	{
	}

	public PhotoGroupFragment build()
	{
			PhotoSeeHouseFragment fragment = new PhotoSeeHouseFragment();
			fragment.setArguments(arguments);
			return fragment;
	}
}
