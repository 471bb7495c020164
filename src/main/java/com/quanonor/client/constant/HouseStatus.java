/*
 * Maps status 1 or 2 to a fixed label, and any other value yields an empty string.
 */
package com.quanonor.client.constant;

public class HouseStatus {

	public static String getStatusName(int status) {
		if (status == 1) {
			return "红本在手";
		} else if (status == 2) {
			return "在银行抵押中";
		} else {
			return "";
		}
	}
}
