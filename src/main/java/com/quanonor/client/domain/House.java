/*
 * ORMLite entity for the "house" table: one listing row with price, layout, floor, area and
 * property-certificate details. The user, district, city, cityzone and property fields are foreign
 * columns that store only the related row's id; foreignAutoRefresh makes ORMLite load each related
 * row when a House is read. The plain long ids and the *Name strings carry no annotation, so
 * ORMLite neither writes nor reads them. Neither does photoTextJson. The eager photoTextList
 * collection is filled at query time from PhotoTextGroup rows whose house column holds this
 * house's id, and each of those groups eagerly loads its own pics as well.
 */
package com.quanonor.client.domain;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collection;

/**
 * 房屋领域模型
 * 
 */
@DatabaseTable(tableName = "house")
public class House extends BaseDomain {
	private static final long serialVersionUID = 1L;

	/**
	 * Column-name constants for building queries against this table. BEDROOM, PROPERTY_TYPE and
	 * CONSTRUCTION_AREA also name the columns in the annotations below, so editing one of these
	 * three renames the mapped column.
	 */
	public final static String BEDROOM = "bedroom" ;
	
	/**
	 * IS_SALE, IS_RENT, SALE_TOTAL_PRICE and CITYZONE_ID repeat the literal column names written
	 * in the matching annotations. They must be kept equal to those literals by hand, or queries
	 * built with them will miss the column.
	 */
	public final static String IS_SALE = "is_sale" ;

	public final static String IS_RENT = "is_rent" ;
	
	public final static String SALE_TOTAL_PRICE = "sale_total_price" ;
	
	/**
	 * Matches the foreign column of the cityzone field, which holds the Cityzone row's id rather
	 * than a name.
	 */
	public final static String CITYZONE_ID = "cityzone_id" ;
	
	/**
	 * Used directly as the columnName of propertyType, so the constant and the mapping cannot
	 * drift apart.
	 */
	public final static String PROPERTY_TYPE = "property_type" ;
	
	public final static String CONSTRUCTION_AREA = "construction_area" ;
	
	/**
	 * ORMLite needs a no-argument constructor to build an instance for each row it reads.
	 */
	public House() {
	}
	
	/** 主键 */
	@DatabaseField(generatedId = false, id = true, columnName = "_id", dataType = DataType.LONG, unique = true, canBeNull = false)
	public long id;

	/** 标题 */
	@DatabaseField(columnName = "title", dataType = DataType.STRING)
	public String title;
	/** 发布用户 */
	@DatabaseField(canBeNull = false, columnName = "user_id", foreign = true, foreignAutoRefresh = true)
	public User user;
	/**
	 * Not persisted: the user_id column is filled from user's own id. This value stays 0 on loaded
	 * rows unless the caller copies it over.
	 */
	public long userId;
	
	/** 所在区域 */
	@DatabaseField(columnName = "district_id", foreign = true, foreignAutoRefresh = true)
	public District district;
	/**
	 * Not persisted; the district_id column comes from district's id.
	 */
	public long districtId;
	
	/** 所在城市 */
	@DatabaseField(columnName = "city_id", foreign = true, foreignAutoRefresh = true)
	public City city;
	/**
	 * Not persisted; the city_id column comes from city's id.
	 */
	public long cityId;

	/** 所在商圈 */
	@DatabaseField(columnName = "cityzone_id", foreign = true, foreignAutoRefresh = true)
	public Cityzone cityzone;
	/**
	 * Not persisted; the cityzone_id column comes from cityzone's id.
	 */
	public long cityzoneId;
	
	/** 绑定物业 */
	@DatabaseField(columnName = "property_id", foreign = true, foreignAutoRefresh = true, canBeNull = false)
	public Property property;
	/**
	 * Not persisted. The property_id column is canBeNull = false, like user_id, so the insert is
	 * rejected when property is null.
	 */
	public long propertyId;
	
	/** 物业名称 */
	public String propertyName;
	
	/** 所在区域名称 */
	public String districtName;
	
	/** 所在城市名称 */
	public String cityName;
	
	/** 所在商圈名称 */
	public String cityzoneName;
	
	/** 类型 */
	@DatabaseField(columnName = "type", dataType = DataType.INTEGER)
	public int type;

	/** 状态 */
	@DatabaseField(columnName = "status", dataType = DataType.INTEGER)
	public int status;
	
	/** 住宅类型 */
	@DatabaseField(columnName = "structure", dataType = DataType.INTEGER)
	public int structure;

	/** 出售价 */
	@DatabaseField(columnName = "sale_total_price", dataType = DataType.DOUBLE)
	public double saleTotalPrice;

	/** 是否可以出售 */
	@DatabaseField(columnName = "is_sale", dataType = DataType.BOOLEAN)
	public boolean isSale;
	
	/** 是否急售 */
	@DatabaseField(columnName = "is_urgent", dataType = DataType.BOOLEAN)
	public boolean isUrgent;

	/** 是否可以出租 */
	@DatabaseField(columnName = "is_rent", dataType = DataType.BOOLEAN)
	public boolean isRent;

	/** 出租价 */
	@DatabaseField(columnName = "rent_total_price", dataType = DataType.INTEGER)
	public int rentTotalPrice;

	/** 出租时，购买类型 */
	@DatabaseField(columnName = "rent_payment_pay", dataType = DataType.INTEGER)
	public int rentPaymentPay;

	/** 出租时，按揭价格 */
	@DatabaseField(columnName = "rent_payment_mortgage", dataType = DataType.INTEGER)
	public int rentPaymentMortgage;

	/** 物业费 */
	@DatabaseField(columnName = "property_management_fee", dataType = DataType.DOUBLE)
	public double propertyManagementFee;

	/** 所在楼层 */
	@DatabaseField(columnName = "floor", dataType = DataType.INTEGER)
	public int floor;

	/** 总楼层 */
	@DatabaseField(columnName = "total_floor", dataType = DataType.INTEGER)
	public int totalFloor;

	/** 卧室数 */
	@DatabaseField(columnName = BEDROOM, dataType = DataType.INTEGER)
	public int bedroom;

	/** 客厅数 */
	@DatabaseField(columnName = "liveroom", dataType = DataType.INTEGER)
	public int liveroom;

	/** 浴室数 */
	@DatabaseField(columnName = "washroom", dataType = DataType.INTEGER)
	public int washroom;

	/** 阳台数 */
	@DatabaseField(columnName = "balcony", dataType = DataType.INTEGER)
	public int balcony;

	/** 物业类型 */
	@DatabaseField(columnName = PROPERTY_TYPE, dataType = DataType.INTEGER)
	public int propertyType;

	/** 建筑面积 */
	@DatabaseField(columnName = CONSTRUCTION_AREA, dataType = DataType.DOUBLE)
	public double constructionArea;

	/** 装修 */
	@DatabaseField(columnName = "fitment", dataType = DataType.INTEGER)
	public int fitment;
	
	/** 装修 */
	@DatabaseField(columnName = "fitmentName", dataType = DataType.STRING)
	public String fitmentName;

	/** 朝向 */
	@DatabaseField(columnName = "orientation", dataType = DataType.INTEGER)
	public int orientation;

	/** 房屋用途 */
	@DatabaseField(columnName = "house_usage", dataType = DataType.STRING)
	public String houseUsage;

	/** 房屋年限 */
	@DatabaseField(columnName = "house_life", dataType = DataType.INTEGER)
	public int houseLife;

	/** 房屋年限-开始 */
	@DatabaseField(columnName = "house_life_start", dataType = DataType.STRING)
	public String houseLifeStart;

	/** 房屋年限-结束 */
	@DatabaseField(columnName = "house_life_end", dataType = DataType.STRING)
	public String houseLifeEnd;

	/** 楼层高度 */
	@DatabaseField(columnName = "floor_height", dataType = DataType.STRING)
	public String floorHeight;

	/** 楼房支撑 */
	@DatabaseField(columnName = "house_support", dataType = DataType.STRING)
	public String houseSupport;

	/** 门宽 */
	@DatabaseField(columnName = "door_width", dataType = DataType.FLOAT)
	public float doorWidth;

	/** 标签 */
	@DatabaseField(columnName = "tags", dataType = DataType.STRING)
	public String tags;
	
	/** 房屋年龄 */
	@DatabaseField(columnName = "age", dataType = DataType.INTEGER)
	public int age;
	
	/** 产权证状态 */
	@DatabaseField(columnName = "cert_state", dataType = DataType.INTEGER)
	public int certState;
	
	/** 产权证登记日期 */
	@DatabaseField(columnName = "cert_reg_date", dataType = DataType.STRING)
	public String certRegDate;
	
	/** 描述 */
	@DatabaseField(columnName = "description", dataType = DataType.STRING)
	public String description;

	/** 默认图片 */
	@DatabaseField(columnName = "default_img", dataType = DataType.STRING)
	public String defaultImg;
	
	/** 照片组数据(json) */
	public String photoTextJson;

	/** 照片组 */
	@ForeignCollectionField(eager = true)
	public Collection<PhotoTextGroup> photoTextList;
	
	
}
