/*
 * Holds process-wide state: values fixed at class load, plus two mutable connectivity flags that
 * any code may read or overwrite.
 */
package com.quanonor.client.config;

import android.os.Environment;

import com.quanonor.client.http.NetworkType;
import com.quanonor.client.util.CarrierType;
import com.quanonor.client.util.DateUtils;

import java.io.File;

public class AppState {
	
	public static final long startDate = DateUtils.getDate(2014, 3, 8).getTime();
	/**
	 * The path ends with a separator, so callers can append file names directly.
	 */
	public static final String storageDir = Environment.getExternalStorageDirectory().getPath()
			+ File.separator + "com.quanonor.client" + File.separator;
	
	public static CarrierType networkState = CarrierType.NONE;
	public static NetworkType syncState = NetworkType.NONE;

}
