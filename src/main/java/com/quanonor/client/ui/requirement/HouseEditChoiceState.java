/*
 * Holds two integer choice slots alongside the HouseEditUI they belong to.
 */
package com.quanonor.client.ui.requirement;

class HouseEditChoiceState {
	final HouseEditUI houseEditUi;
	int firstChoice;
	int secondChoice;

	HouseEditChoiceState(HouseEditUI ui) {
		this.houseEditUi = ui;
	}
}
