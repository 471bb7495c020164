package com.quanonor.client.model;

import java.io.Serializable;

/**
 * Holds one notification per kind; the numeric string in t selects which one getNotification
 * returns.
 */
public class MessagePacket implements Serializable {

	private static final long serialVersionUID = 1561927412912209160L;

	private String c;

	private Notification cnm,cmm,cnh,cnc,cnr;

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
	public Notification getCmm() {
		return cmm;
	}
	
	/**
	 * 获取 cnc
	 * @return 返回 cnc
	 */
	public Notification getCnc() {
		return cnc;
	}
	
	/**
	 * 获取 cnh
	 * @return 返回 cnh
	 */
	public Notification getCnh() {
		return cnh;
	}
	
	/**
	 * 获取 cnm
	 * @return 返回 cnm
	 */
	public Notification getCnm() {
		return cnm;
	}
	
	/**
	 * 获取 cnr
	 * @return 返回 cnr
	 */
	public Notification getCnr() {
		return cnr;
	}
	
	/**
	 * 按类型 t 返回对应的Notification
	 * @return 对应的Notification，类型未知时返回 null
	 */
	public Notification getNotification() {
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
	public void setCmm(Notification param) {
		this.cmm = param;
	}
	
	/**
	 * 设置 cnc
	 * @param param
	 */
	public void setCnc(Notification param) {
		this.cnc = param;
	}
	
	/**
	 * 设置 cnh
	 * @param param
	 */
	public void setCnh(Notification param) {
		this.cnh = param;
	}
	
	/**
	 * 设置 cnm
	 * @param param
	 */
	public void setCnm(Notification param) {
		this.cnm = param;
	}
	
	/**
	 * 设置 cnr
	 * @param param
	 */
	public void setCnr(Notification param) {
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

	/**
	 * Counts are int and ids are long, so an unset field reads as 0 and cannot be told from a real 0.
	 * Each instance is tied to one MessagePacket.
	 */
	public static class Notification implements Serializable {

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
		public Notification(MessagePacket $this) {
			this.messagePacket = $this;
		}
	}
}
