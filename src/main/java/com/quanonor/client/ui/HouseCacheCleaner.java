package com.quanonor.client.ui;

import com.quanonor.client.ui.requirement.AddPhotoUI;
import com.quanonor.client.ui.requirement.HousePhotoUI;

/**
 * Drops what the house screens keep in memory once a house is deleted: the static references
 * that the photo screens hold to their last started instance, and with it that house's photo
 * groups.
 */
public class HouseCacheCleaner {

	/**
	 * Single shared cleaner; the constructor is private.
	 */
	public static final HouseCacheCleaner instance = new HouseCacheCleaner();

	private HouseCacheCleaner() {
	}

	public void clear() {
		// Code that later reads these instance fields must expect null.
		HousePhotoUI.instance = null;
		AddPhotoUI.instance = null;
	}
}
