/*
 * One callback for each of ImageMenuDialog's four rows.
 */
package com.quanonor.client.ui.common.dialog;

public interface ImageMenuListener {
	
	public void onFirstOption();
	
	public void onSecondOption();
	
	public void onThirdOption();
	
	public void onFourthOption();
	
}
