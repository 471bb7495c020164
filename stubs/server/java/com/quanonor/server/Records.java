/*
 * Part of the replacement of the app's backend server for this machine (stubs/server): the rows
 * the in-memory backend keeps. Field meanings follow the app's domain classes that read them.
 */
package com.quanonor.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Records {
	private Records() {
	}

	static final int CLIENT = 1;
	static final int BROKER = 2;

	/** A user: client (type 1) or broker (type 2). */
	static final class UserRec {
		long id;
		int type;
		String phone;
		String salt;
		String passwordHash;
		String name;
		String pinyin;
		int gender;
		long cityId;
		String signature;
		String picture;
		long created;
		long modified;
		/** Bumped on every profile change; sent as User.usn so the app's mergeUser takes newer copies. */
		int version = 1;
		boolean allowPhoneSearch = true;
		boolean requirementVisible = true;
		long settingId;
		/** Position: a broker's office/work position, or a client's shared position (null = not shared). */
		Double lng;
		Double lat;
		String weiboUid;
		String weiboToken;
		// broker only
		long accountId;
		long companyId;
		String storeName;
		String officeAddress;
		List<Long> zoneIds = new ArrayList<Long>();
		List<Long> districtIds = new ArrayList<Long>();
		List<Long> propertyIds = new ArrayList<Long>();
		List<Long> brokerHouseIds = new ArrayList<Long>();
		List<Long> liveGroupIds = new ArrayList<Long>();
	}

	/** Per-client sync space: every change bumps usn and records which entity changed at that usn. */
	static final class ClientData {
		long userId;
		int usn;
		/** entity key ("account", "rel:ID", "req:TYPE", "hr:ID", "send:ID", "apply:ID", "stats") -> usn of its last change */
		final Map<String, Integer> changes = new LinkedHashMap<String, Integer>();
		long lastShakeKey;
	}

	/** The client-broker relation (app: ClientBroker). */
	static final class Rel {
		long id;
		long clientId;
		long brokerId;
		boolean follow;
		boolean blacklist;
		boolean delegate;
		boolean apply;
		boolean ad;
		boolean history;
		boolean isDelete;
		long created;
		long modified;
		long followDate;
		long unfollowDate;
		long delegateDate;
		long undelegateDate;
	}

	/** A buy (type 1) or rent (type 2) requirement (app: Requirement). */
	static final class ReqRec {
		long id;
		long userId;
		int type;
		int propertyType;
		String cityzoneIds;
		String districtIds;
		String bedrooms;
		Double areaMin;
		Double areaMax;
		Double priceMin;
		Double priceMax;
		String tags;
		String followIds;
		int paymentType;
		String remark;
		boolean isDelete;
		long created;
		long modified;
	}

	/** A house (app: House); fields holds the plain columns under the app's field names. */
	static final class HouseRec {
		long id;
		long userId;
		final JsonObject fields = new JsonObject();
		final List<Long> groupIds = new ArrayList<Long>();
		String defaultImg;
		long created;
		long modified;
	}

	/** A client's own listing (app: HouseRequirement). */
	static final class HouseReqRec {
		long id;
		long userId;
		long houseId;
		boolean isDelete;
		long created;
		long modified;
		long lastEdit;
	}

	/** A photo group (app: PhotoTextGroup): type 1 house photos, type 2 a broker's live photos. */
	static final class GroupRec {
		long id;
		long userId;
		long objectId;
		int type;
		String description;
		final List<String> guids = new ArrayList<String>();
		long created;
		long modified;
	}

	/** A broker's listing (app: BrokerHouse). */
	static final class BrokerHouseRec {
		long id;
		long brokerId;
		long houseId;
		int houseType;
		boolean isOpen;
		String remark;
		long created;
		long modified;
	}

	/** A house a broker sent to a client (app: ClientHousesending with its Housesending). */
	static final class SendingRec {
		long id;
		long housesendingId;
		long clientId;
		long brokerId;
		long brokerHouseId;
		long houseId;
		int sentType;
		String remark;
		boolean favorite;
		long favoriteDate;
		boolean isDelete;
		boolean read;
		long created;
		long modified;
	}

	/** A broker's apply to act for a client's listing (app: UserDelegateApply); status 1 pending, 2 agreed. */
	static final class ApplyRec {
		long id;
		long clientId;
		long brokerId;
		long houseReqId;
		int status;
		int saleRentType;
		int price;
		String description;
		long created;
		long modified;
	}

	/** A conversation of a client (app: Thread). brokerId 0 for the per-client group threads (13, 15, 205-208). */
	static final class ThreadRec {
		long id;
		long clientId;
		long brokerId;
		int objectType;
		long objectId;
		boolean isTop;
		long topDate;
		long created;
		long modified;
		long version;
		long statsVersion;
		final List<Long> messageIds = new ArrayList<Long>();
	}

	/** A message (app: Message); direction 1 client to broker, 2 to the client. */
	static final class MsgRec {
		long id;
		long threadId;
		int direction;
		long brokerId;
		int mediaType;
		String body;
		String relData;
		boolean isSystem;
		boolean read;
		long sendingId;
		long created;
		long version;
	}

	static final class QuestionRec {
		long id;
		long clientId;
		String text;
		double lng;
		double lat;
		long created;
		int newCount;
		final List<Long> replyIds = new ArrayList<Long>();
	}

	static final class ReplyRec {
		long id;
		long questionId;
		long brokerId;
		String text;
		long created;
	}

	/** A call window: brokers answering it open threads listed in threadIds. */
	static final class CallRec {
		long id;
		long clientId;
		long start;
		long end;
		long created;
		final List<Long> threadIds = new ArrayList<Long>();
	}

	static final class SessionRec {
		String token;
		long userId;
		String deviceId;
		long created;
		long expiration;
		boolean kicked;
	}

	static final class CodeRec {
		String phone;
		String code;
		int type;
		long time;
	}

	static final class Upload {
		String guid;
		byte[] data;
		String contentType;
		long userId;
		int volume;
		int types;
		int attachType;
		long attachId;
		long created;
	}

	static final class WeiboUser {
		String uid;
		String token;
		String screenName;
		long userId;
		long created;
	}

	static final class WeiboStatus {
		long id;
		String uid;
		String text;
		String picGuid;
		double lat;
		double lng;
		long created;
	}
}
