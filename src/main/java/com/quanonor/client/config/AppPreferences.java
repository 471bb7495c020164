/*
 * Gives typed access to one private preferences file, with each accessor returning a field wrapper
 * bound to a single key and its fallback default.
 */
package com.quanonor.client.config;

import android.content.Context;

import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.LongPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class AppPreferences extends SharedPreferencesHelper {
	
	public AppPreferences(Context context) {
		// Mode 0 is private access, and every accessor below reads and writes this one named file.
		super(context.getSharedPreferences("MijuSharedPreferences", 0));
	}
	
	public IntPrefField getNewReply() {
		// A read returns -1 when the key was never written, as with deviceCode and currentUserId
		// below.
		return intField("isNewReply", -1);
	}
	
	public BooleanPrefField openAddressBook() {
		return booleanField("isOpenAddressBook", false);
	}
	
	public BooleanPrefField getSetCloakingEnable() {
		return booleanField("isSetCloakingEnable", false);
	}
	
	public IntPrefField getDeviceCode() {
		return intField("deviceCode", -1);
	}
	
	public LongPrefField getTimeDifference() {
		return longField("timeDifference", 0L);
	}
	
	public LongPrefField getSingleSyncAfterTime() {
		return longField("singleSyncAfterTime", 0L);
	}
	
	public BooleanPrefField getNearbyBroker() {
		return booleanField("isNearbyBroker", false);
	}
	
	public StringPrefField getCurrentUserName() {
		// An unset name reads as an empty string rather than null.
		return stringField("currentUserName", "");
	}
	
	public LongPrefField getCurrentUserId() {
		return longField("currentUserId", -1L);
	}

	public BooleanPrefField initialized() {
		return booleanField("initialized", false);
	}

}
