/*
 * District entry with a type code, a city zone id, a district id and a name.
 */
package com.quanonor.client.api.vo;

public class DistrictVo  extends BaseVo{

	private static final long serialVersionUID = 1L;
	
	public int type;
	public long cityzoneId;
	public long districtId;
	public String name;
}
