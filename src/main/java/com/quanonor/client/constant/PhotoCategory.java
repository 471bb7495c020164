/*
 * Photo categories with integer codes; LIVE_PHOTO has ordinal 0 but value 2.
 */
package com.quanonor.client.constant;

public enum PhotoCategory {
	LIVE_PHOTO(2),
	HOUSE_PHOTO(1);

    public final int value;
	
	private PhotoCategory(int value){
		this.value = value;
	}
	
}
