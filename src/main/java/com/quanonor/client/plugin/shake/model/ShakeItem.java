package com.quanonor.client.plugin.shake.model;

import com.quanonor.client.api.vo.BaseVo;

/**
 * Flat view model for one shake result or history row; fields are public and filled by the mapper,
 * so unset numbers stay zero and strings null.
 */
public class ShakeItem extends BaseVo {
	private static final long serialVersionUID = 1L;
	public long id;
	// 大Item的简介
	public String name;
	// Item的类型
	public int itemType;
	// Item卡片的标题
	public String title;
	// 楼盘、小区、房源的缩略图地址
	public String picture;
	// 楼盘的地址和小区名
	public String cityzoneName;
	// 小区所属的行政区名
	public String districtName;
	/**
	 * Units are not fixed here; the unit field carries the label shown with these values.
	 */
	public double area;
	public double totalPrice;
	// Item的距离
	public int distance;
	// 如果Item是房源的话，这里存对应的小区名等
	public String propertyName;
	/**
	 * Defaults to empty so a card shows blank text when no property address is found.
	 */
	public String address = "";
	// 用户id
	public long userId;
	// 经纪人id
	public long brokerId;
	// 公司id
	public long companyId;
	// 公司名称
	public String companyName;
	// 房源id
	public long houseId;
	// 楼盘id
	public long propertyId;
	public boolean isSale; //是否出售
	public boolean isRent; //是否出租
	public String signature;
	public String originalDescription;
	//卧室数量
	public int bedroom;
	//客厅数量
	public int liveroom;
	//卫生间数量
	public int washroom;
	//阳台数量
	public int balcony;
	//房间默认配图
	public String defaultImg;
	//性别
	public int gender;
	//公司店铺名
	public String storeName;
	//商业区
	public String districtCompNames;
	//单位
	public String unit;
}
