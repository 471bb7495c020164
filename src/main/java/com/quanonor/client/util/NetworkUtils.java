/*
 * Reads the device's network state through Android's connectivity and telephony services. The
 * context-based checks share getActiveNetworkInfo and treat a missing service or missing active
 * network as no network, so they return false, NONE or the unknown value instead of failing.
 * getCarrierType maps the SIM operator code to a CarrierType, getNetworkType maps the active
 * network's type and mobile subtype to a NetworkType, and isReachable needs no context because it
 * inspects the network interfaces directly.
 */
package com.quanonor.client.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.quanonor.client.http.NetworkType;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 网络状态: the active connection, its type and the SIM's carrier.
 */
public class NetworkUtils {

	/**
	 * Null when the service is missing or there is no active network; every caller checks for null
	 * before using the result.
	 */
	private static NetworkInfo getActiveNetworkInfo(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return connectivity == null ? null : connectivity.getActiveNetworkInfo();
	}

	public static boolean isAvailable(Context context) {
		NetworkInfo info = getActiveNetworkInfo(context);
		return info != null && info.isAvailable();
	}

	public static boolean isNetworkAvailable(Context context) {
		return isAvailable(context);
	}

	/**
	 * Unlike isAvailable, this needs a connection that is actually established.
	 */
	public static boolean isConnected(Context context) {
		NetworkInfo info = getActiveNetworkInfo(context);
		return info != null && info.isConnected();
	}

	public static boolean isWifiConnected(Context context) {
		NetworkInfo info = getActiveNetworkInfo(context);
		// A Wi-Fi network that is still connecting gives false.
		return info != null && info.isConnected()
				&& info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/**
	 * True when this device has a network interface, other than loopback, that is up.
	 */
	public static boolean isReachable() {
		try {
			// Collections.list turns the interface Enumeration into a list; any exception on the
			// way is printed and ends the search with false.
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				if (ni.isUp() && !ni.isLoopback()) {
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Carrier from the SIM's operator code (MCC 460); NONE without a connection.
	 */
	public static CarrierType getCarrierType(Context context) {
		// Without a connection the SIM is never read.
		if (!isConnected(context)) {
			return CarrierType.NONE;
		}
		TelephonyManager telephony = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// With no telephony service the operator stays null, matches no code and falls through to
		// UNKOWN.
		String operator = telephony == null ? null : telephony.getSimOperator();
		// Calling equals on the literal keeps a null operator from throwing.
		if ("46000".equals(operator) || "46002".equals(operator) || "46007".equals(operator)) {
			return CarrierType.CHINA_MOBILE;
		} else if ("46001".equals(operator)) {
			return CarrierType.CHINA_UNION;
		} else if ("46003".equals(operator)) {
			return CarrierType.CHINA_NET;
		}
		return CarrierType.UNKOWN;
	}

	public static NetworkType getNetworkType(Context context) {
		NetworkInfo info = getActiveNetworkInfo(context);
		// A network that exists but is not connected also counts as NONE.
		if (info == null || !info.isConnected()) {
			return NetworkType.NONE;
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return NetworkType.WIFI;
		}
		if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
			// For example, HSDPA gives MOBILE_3G; any subtype that is not listed breaks out and
			// ends in UNKNOW.
			switch (info.getSubtype()) {
			case TelephonyManager.NETWORK_TYPE_GPRS:
				return NetworkType.MOBILE_GPRS;
			case TelephonyManager.NETWORK_TYPE_EDGE:
				return NetworkType.MOBILE_EDGE;
			case TelephonyManager.NETWORK_TYPE_UMTS:
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
			case TelephonyManager.NETWORK_TYPE_HSDPA:
			case TelephonyManager.NETWORK_TYPE_HSUPA:
			case TelephonyManager.NETWORK_TYPE_HSPA:
				return NetworkType.MOBILE_3G;
			default:
				break;
			}
		}
		// Also reached for connected types other than Wi-Fi or mobile.
		return NetworkType.UNKNOW;
	}
}
