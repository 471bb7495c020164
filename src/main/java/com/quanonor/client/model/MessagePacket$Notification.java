package com.quanonor.client.model;

import java.io.Serializable;

/**
 * Counts are int and ids are long, so an unset field reads as 0 and cannot be told from a real 0.
 * Each instance is tied to one MessagePacket.
 */
public class MessagePacket$Notification implements Serializable {

	private static final long serialVersionUID = 5590802222849494316L;

	private int ct;

	private long mid;

	private int nc;

	private int ohq;

	private long oi;

	private int ot;

	private long qid;

	private long qrid;

	private int rc;

	private int sc;

	private long tid;

	private int tnc;

	private int uc;

	private int ut;

	/**
	 * 获取 ct
	 * 
	 * @return 返回 ct
	 */
	public int getCt() {
		return ct;
	}

	public long getMid() {
		return mid;
	}

	public int getNc() {
		return nc;
	}

	public int getOhq() {
		return ohq;
	}

	public long getOi() {
		return oi;
	}

	public int getOt() {
		return ot;
	}

	public long getQid() {
		return qid;
	}

	public long getQrid() {
		return qrid;
	}

	public int getRc() {
		return rc;
	}

	public int getSc() {
		return sc;
	}

	public long getTid() {
		return tid;
	}

	public int getTnc() {
		return tnc;
	}

	public int getUc() {
		return uc;
	}

	public int getUt() {
		return ut;
	}

	/**
	 * 设置 ct
	 * 
	 * @param param
	 *            ct to set
	 */
	public void setCt(int param) {
		this.ct = param;
	}

	public void setMid(long mid) {
		this.mid = mid;
	}

	public void setNc(int nc) {
		this.nc = nc;
	}

	public void setOhq(int ohq) {
		this.ohq = ohq;
	}

	public void setOi(long oi) {
		this.oi = oi;
	}

	public void setOt(int ot) {
		this.ot = ot;
	}

	public void setQid(long qid) {
		this.qid = qid;
	}

	public void setQrid(long qrid) {
		this.qrid = qrid;
	}

	public void setRc(int rc) {
		this.rc = rc;
	}

	public void setSc(int sc) {
		this.sc = sc;
	}

	public void setTid(long tid) {
		this.tid = tid;
	}

	public void setTnc(int tnc) {
		this.tnc = tnc;
	}

	public void setUc(int uc) {
		this.uc = uc;
	}

	public void setUt(int ut) {
		this.ut = ut;
	}
	
	// 所属的消息包
	final MessagePacket messagePacket;
	
	/**
	 * The owning packet is fixed here and is neither static nor transient, so Java serialization
	 * of a notification also writes its packet. The back reference forms a cycle, which Java
	 * serialization resolves.
	 */
	public MessagePacket$Notification(MessagePacket $this) {
		this.messagePacket = $this;
	}
}
