package com.quanonor.client.domain;

import java.util.Collection;

/**
 * 照片组（如 房间 、 客厅、 厨房 等）
 * 
 */
public class PhotoTextGroup1  {
	
	/**
	 * Plain copy of a photo group with no database mapping.
	 */
	public long id;
	/** 描述 */
	public String description;
	/** 对象类型 房屋、账户(头像)等  */
	public int type;
    /**
     * Holds PicsSimple rather than Pic, so no database fields travel with it.
     */
    public Collection<PicsSimple> pics;
}
