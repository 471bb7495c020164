/*
 * Maps layout types 1 to 7 to fixed labels through a chained conditional, and any other value
 * yields a fallback label.
 */
package com.quanonor.client.constant;

public class LayoutType {

	public static String getLayoutName(int layoutType) {
		return 1 == layoutType ? "平层"
				: 2 == layoutType ? "复式"
						: 3 == layoutType ? "联排别墅"
								: 4 == layoutType ? "双拼别墅"
										: 5 == layoutType ? "独栋别墅"
												: 6 == layoutType ? "跃式"
														: 7 == layoutType ? "错层"
																: "暂无";
	}
}
