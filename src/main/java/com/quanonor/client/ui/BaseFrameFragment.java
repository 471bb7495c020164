package com.quanonor.client.ui;

/**
 * Base of the frame fragments that must name themselves; the name is their frame tag.
 */
public abstract class BaseFrameFragment extends BaseFragment {

	/**
	 * Re-declaring it abstract forces every subclass to give its frame name; getTitle still
	 * defaults to the class name.
	 */
	@Override
	public abstract String getFrameName();
}
