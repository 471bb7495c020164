package com.quanonor.client.domain;

/**
 * Device details, serialized through BaseDomain only; this class has no table.
 */
public class EquipmentInfo extends BaseDomain{
	private static final long serialVersionUID = 1L;
	public String deviceId;//设备标识
	public String brand;//品牌
	public String imei;//手机串号
	public String imsi;//用户唯一标识
	public String ipAddr;//ip地址
	public String module;//型号
	public String networkOperator;//运营商代号
	public String networkOperatorName;//运营商名
	public String networkType;//网路类型
	public String osVersion;//系统版本
	public String platform;//平台
	public int screenHeight;//设备高度
	public int screenWidth;//设备宽度
	public String wifiMac;//无限连接mac地址
	public double lat;//纬度
	public double lng;//经度
	public String simOperator;//sim卡运营商代号
	public String simOperatorName;//sim卡运营商名称
	public String channel;//渠道ID
	public long memorySize;//容量
	public int cpuFrequency;//CPU频率
	public String cpuType;//CPU类型

}
