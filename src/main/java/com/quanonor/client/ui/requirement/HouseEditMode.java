/*
 * Tells HouseEditSaveTask whether to return a result (EDIT) or to open the profile screen (ADD).
 */
package com.quanonor.client.ui.requirement;

public enum HouseEditMode {
	/**
	 * 添加
	 */
	ADD,
	
	/**
	 * 编辑
	 */
	EDIT;
}
