package com.quanonor.client.model;

import java.io.Serializable;

/**
 * Holds one notification per kind; the numeric string in t selects which one getNotification
 * returns.
 */
public class MessagePacket implements Serializable {

	private static final long serialVersionUID = 1561927412912209160L;

	private String c;

	private MessagePacket$Notification cnm,cmm,cnh,cnc,cnr;

	private String t;

	/**
	 * 获取 c
	 * 
	 * @return 返回 c
	 */
	public String getC() {
		return c;
	}

	/**
	 * 获取 cmm
	 * 
	 * @return 返回 cmm
	 */
	public MessagePacket$Notification getCmm() {
		return cmm;
	}
	
	/**
	 * 获取 cnc
	 * @return 返回 cnc
	 */
	public MessagePacket$Notification getCnc() {
		return cnc;
	}
	
	/**
	 * 获取 cnh
	 * @return 返回 cnh
	 */
	public MessagePacket$Notification getCnh() {
		return cnh;
	}
	
	/**
	 * 获取 cnm
	 * @return 返回 cnm
	 */
	public MessagePacket$Notification getCnm() {
		return cnm;
	}
	
	/**
	 * 获取 cnr
	 * @return 返回 cnr
	 */
	public MessagePacket$Notification getCnr() {
		return cnr;
	}
	
	/**
	 * 按类型 t 返回对应的Notification
	 * @return 对应的Notification，类型未知时返回 null
	 */
	public MessagePacket$Notification getNotification() {
		// t is parsed as a decimal int on every branch: 4 gives cnm, 8 cmm, 6 cnc, 5 cnh, 14 cnr.
		// A non-numeric t throws NumberFormatException. The Integer is unboxed before ==, so the
		// comparison is by value.
		if(this.t != null && Integer.valueOf(this.t) == 4) {
			return this.cnm;
		} else if(this.t != null && Integer.valueOf(this.t) == 8) {
			return this.cmm;
		} else if(this.t != null && Integer.valueOf(this.t) == 6) {
			return this.cnc;
		} else if(this.t != null && Integer.valueOf(this.t) == 5) {
			return this.cnh;
		} else if(this.t != null && Integer.valueOf(this.t) == 14) {
			return this.cnr;
		}
		
		// Reached when t is null or parses to any other number, such as 7.
		return null;
	}

	/**
	 * 获取 t
	 * @return 返回 t
	 */
	public String getT() {
		return t;
	}

	/**
	 * 设置 c
	 * 
	 * @param param
	 *            c to set
	 */
	public void setC(String param) {
		this.c = param;
	}

	/**
	 * 设置 cmm
	 * 
	 * @param param
	 *            cmm to set
	 */
	public void setCmm(MessagePacket$Notification param) {
		this.cmm = param;
	}
	
	/**
	 * 设置 cnc
	 * @param param
	 */
	public void setCnc(MessagePacket$Notification param) {
		this.cnc = param;
	}
	
	/**
	 * 设置 cnh
	 * @param param
	 */
	public void setCnh(MessagePacket$Notification param) {
		this.cnh = param;
	}
	
	/**
	 * 设置 cnm
	 * @param param
	 */
	public void setCnm(MessagePacket$Notification param) {
		this.cnm = param;
	}
	
	/**
	 * 设置 cnr
	 * @param param
	 */
	public void setCnr(MessagePacket$Notification param) {
		this.cnr = param;
	}

	/**
	 * 设置 t
	 * 
	 * @param param
	 *            t to set
	 */
	public void setT(String param) {
		this.t = param;
	}
}
