/*
 * Serializable entry that pairs a ClientBroker with an update time, match degree, house count,
 * distance and a type code, printed through BaseVo's JSON toString.
 */
package com.quanonor.client.api.vo;

import com.quanonor.client.domain.ClientBroker;

/**
 * 经纪人头像列表
 */
public class BrokerListVo extends BaseVo{

	private static final long serialVersionUID = 1L;
	
	public ClientBroker broker;
	
	public long updateTime;
	
	public int matchDegree;
	
	public int houseCount;
	/**
	 * 经纪人与看房人的距离
	 */
	public int distance;
	/**
	 * 经纪人类型
	 * 1 本户 2推荐
	 */
	public int type;
}
