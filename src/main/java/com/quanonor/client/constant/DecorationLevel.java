/*
 * Maps decoration levels 1 to 5 to fixed labels, and any other level yields an empty string.
 */
package com.quanonor.client.constant;

public class DecorationLevel {

	public static String getDecorationName(int level) {
		if (level == 1) {
			return "毛坯房";
		} else if (level == 2) {
			return "普通装修";
		} else if (level == 3) {
			return "精装修";
		} else if (level == 4) {
			return "豪华装修";
		} else if (level == 5) {
			return "其他";
		} else {
			return "";
		}
	}
}
