/*
 * Photo kinds grouped into code ranges, each carrying an integer code that toString returns as
 * text.
 */
package com.quanonor.client.constant;

public enum PhotoType {
	PERSONAL_PHOTO(11), PERSONAL_HEAD_PHOTO(12), PERSONAL_IDCARD(13), BACKGROUND_PHOTO(
			14), 
			
			MSG_PHOTO(51), 
			
			LIVEROOM(61), BEDROOM(
					62), BATHROOM(63), BALCONY(64), RESTAURANT(65), KITCHEN(66), OTHER(
					67),
					
					//公司logo
					COMPANY_LOGO(2051);

	public int value;

	private PhotoType(int value) {
		this.value = value;
	}

	/**
	 * Returning the code means string use gives digits, so COMPANY_LOGO prints as 2051 rather than
	 * its name.
	 */
	@Override
	public String toString() {
		return String.valueOf(this.value);
	}
}
