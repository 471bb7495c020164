/*
 * Serializable holder for a picture's type, guid and default flag, with no table mapping.
 */
package com.quanonor.client.domain;

import java.io.Serializable;

public class PicsSimple implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 图片类型 */
	public int type;

	/** 文件标识 */
	public String guid;

	/** 是否为默认图片 */
	public boolean isTypeDefault;
}
