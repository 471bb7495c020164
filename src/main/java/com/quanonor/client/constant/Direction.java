/*
 * Ten orientation constants, each pairing a numeric code from 1 to 10 with a label. indexOfCode
 * finds where a code sits in DIRECTIONS.
 */
package com.quanonor.client.constant;

public class Direction {
	public static Direction EAST = new Direction(1, "东");

	public static Direction WEST = new Direction(2, "西");
	public static Direction SOUTH = new Direction(3, "南");

	public static Direction NORTH = new Direction(4, "北");
	public static Direction SOUTH_EAST = new Direction(5, "东南");

	public static Direction NORTH_EAST = new Direction(6, "东北");
	public static Direction SOUTH_WEST = new Direction(7, "西南");

	public static Direction NORTH_WEST = new Direction(8, "西北");
	public static Direction SOUTH_NORTH = new Direction(9, "南北");

	public static Direction EAST_WEST = new Direction(10, "东西");

	/**
	 * Array order defines the indices that indexOfCode returns, so reordering it changes those
	 * results.
	 */
	public static Direction[] DIRECTIONS = { EAST, WEST, SOUTH, NORTH,
			SOUTH_EAST, NORTH_EAST, SOUTH_WEST, NORTH_WEST, SOUTH_NORTH,
			EAST_WEST };

	public int code;
	public String label;

	public Direction(int code, String lable) {
		super();
		this.code = code;
		this.label = lable;
	}

	public static int indexOfCode(int code) {
		for (int i = 0; i < DIRECTIONS.length; i++) {
			if (DIRECTIONS[i].code == code) {
				return i;
			}
		}

		// An unknown code falls back to index 0, which is EAST's slot.
		return 0;
	}
}
