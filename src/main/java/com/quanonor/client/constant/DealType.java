/*
 * Two deal kinds, sale and rent, each carrying a fixed integer code.
 */
package com.quanonor.client.constant;

import java.io.Serializable;

public enum DealType implements Serializable{
	
	SALE(1), RENT(2);
	
	public final int value;
	
	private DealType(int type){
		this.value = type;
	}

}
