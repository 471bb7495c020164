/*
 * Requirement criteria on top of BaseModel: int type codes, boxed Double ranges, and strings for
 * bedrooms, tags, ids and a remark.
 */
package com.quanonor.client.model;

public class RequirentModel extends BaseModel {

	private static final long serialVersionUID = 1L;
	
	public int requirementType;
	
	public int propertyType;
	
	public int paymentType;
	
	public String bedrooms;
	
	/**
	 * The boxed Double bounds can be null, unlike the int fields, which default to 0.
	 */
	public Double minArea;
	
	public Double maxArea;
	
	public Double minPrice;
	
	public Double maxPrice;
	
	public String requirementTags;
	
	public String cityZoneIds;
	
	public String followPropertyIds;
	
	public String districtIds;
	
	public String remark;
}
