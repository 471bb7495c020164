package com.quanonor.client.model;

/**
 * 自定义的Property实体类
 *
 */
public class PropertyModel extends BaseModel {
	private static final long serialVersionUID = 1L;

	/*id: BaseModel.id, one field, so that Gson reads the model*/

	/*楼盘名称*/
	public String name;
	
	/*房子别名*/
	public String alias;
	
	/*平均价格*/
	public int averagePrice;
	
	/*地址*/
	public String address;
	
	/*建筑面积*/
	public double buildingArea;
	
	/*建筑信息（开发时间，建筑年代，建筑风格，楼栋数等）*/		
	public String buildingInfo;     //JSON 建筑信息
	
	/*简介（特点，本性和得分）*/
	public String summary;		
	
	/*开发商*/
	public String developerName;  
	
	/*物业管理公司*/
	public String manageCompanyName; 

	/*省市ID*/
	public long city;
	
	/*区域ID*/
	public long zone; 

	/*完成时间*/
	public long finishDate;

	/*环比*/
	public float monthToMonth;

	/*同比*/
	public float yearToYear;

	/*楼盘设施 JSON（服务内场管等）*/
	public String packsDetail;	

	/*附近配套 详情视图*/
	public String outviews;							
	
	public String propertyRight;        //产权年限

	/*建筑类型 ：板楼 塔楼 单位公寓等*/             
	public int buildingType;
	
	public String soufunPropertyType;   //住宅，公寓等，数据来源于soufun

	/*建筑类型名称 ：板楼 塔楼 单位公寓等*/
	public String propertyTypeName;		

	/*建筑结构*/
	public String buildingStructure;    

	/*楼栋名称*/
	public String buildingName;

	/*黄页*/
	public String communicationInfo;    //JSON 物管公司信息
	
	/*绿化率*/
	public String greenaryRate; 
	
	/*建筑户数*/
	public int totalHouse;     
	
	public  String  healthService;
		
	/*默认图片*/
	public String defaultImg; 
	
	/**
	 * A String here, while buildingType and RequirentModel.propertyType are int.
	 */
	public String propertyType;
	
	public String capacity;
	
	public String propertyFee;   	//物管费
	
	public String electricitySupply;//供电
	
	public String waterSupply;   	//供水
	
	public String heatingSupply;  	//供暖
	
	public String gasSupply;      	//供气
	
	public String mamagementTel;  	//物管电话
	
	public String managementAddress;//物管地址
	
	public String securityManagemen;//安保预案
	
	public String floorplans;
	
	
	//图片信息
	public String indoorPhotos;    /*JSON室内图像*/
	
	
	public long propertyDistrictId; 
	
	/*楼盘经度*/
	public double locationX;

	/*楼盘纬度*/
	public double locationY;
	
	/**
	 * Overrides the JSON form from BaseModel and returns only name, which is null when unset.
	 */
	@Override
	public String toString() {
		return name;
	}
}
