package com.quanonor.client.ui;

import android.support.v4.app.Fragment;

import com.quanonor.client.http.ClientLog;

/**
 * Base of the fragments shown in the main frame; MainUI tells them apart by their frame tag.
 */
public class BaseFragment extends Fragment {

	/**
	 * Title of the frame; the simple class name unless a subclass names itself.
	 */
	public String getTitle() {
		// Two fragments with the same simple class name get the same title and, by default, the
		// same tag.
		return getClass().getSimpleName();
	}

	/**
	 * Name of the frame; defaults to its title.
	 */
	public String getFrameName() {
		return getTitle();
	}

	/**
	 * Tag under which MainUI adds the fragment and compares it with the current one.
	 */
	public String getFrameTag() {
		// tag comes from name, which comes from title; overriding any of the three changes the tag
		// MainUI compares.
		return getFrameName();
	}

	protected void log(String message) {
		// Logs under the frame tag, so overrides of the name show up in the log.
		ClientLog.debug(getFrameTag(), message);
	}
}
