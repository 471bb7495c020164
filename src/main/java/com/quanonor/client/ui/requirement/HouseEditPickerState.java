/*
 * Holds four integer choice slots alongside the HouseEditUI they belong to.
 */
package com.quanonor.client.ui.requirement;

class HouseEditPickerState {
	final HouseEditUI houseEditUi;
	int firstChoice;
	int fourthChoice;
	int secondChoice;
	int thirdChoice;

	HouseEditPickerState(HouseEditUI ui) {
		this.houseEditUi = ui;
	}
}
