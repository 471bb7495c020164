/*
 * Account, profile and local-lookup operations for the client. Remote calls go through getApi(),
 * and most of them are followed by validateOrThrow, so a failed server status surfaces as an
 * exception. Local reads go through dbHelper, usually as a raw SQL query that selects _id values,
 * after which the matching entities are loaded. Calls that change server state and return an
 * updateCount hand that count to helper.syncIfBehind so the local database can catch up. login and
 * the registerAndLogin path end in saveSession, which stores the token and makes the returned user
 * id current.
 */
package com.quanonor.client.service;

import android.content.Context;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.quanonor.client.api.result.BaseResult;
import com.quanonor.client.api.result.BooleanResult;
import com.quanonor.client.api.result.BrokerProfileResult;
import com.quanonor.client.api.result.CheckUpdateResult;
import com.quanonor.client.api.result.FeedBackResult;
import com.quanonor.client.api.result.LoginData;
import com.quanonor.client.api.result.LoginResult;
import com.quanonor.client.api.result.PhoneIsExistData;
import com.quanonor.client.api.result.PhoneIsExistResult;
import com.quanonor.client.api.result.Status;
import com.quanonor.client.api.result.UpdateCountData;
import com.quanonor.client.api.result.UpdateCountResult;
import com.quanonor.client.api.result.VerifycodeResult;
import com.quanonor.client.api.result.WeiBoPicResult;
import com.quanonor.client.api.result.WeiBoUserResult;
import com.quanonor.client.api.vo.AuthTokenVo;
import com.quanonor.client.domain.Cityzone;
import com.quanonor.client.domain.ClientBroker;
import com.quanonor.client.domain.District;
import com.quanonor.client.domain.HouseRequirement;
import com.quanonor.client.domain.Pic;
import com.quanonor.client.domain.Requirement;
import com.quanonor.client.domain.Session;
import com.quanonor.client.domain.User;
import com.quanonor.client.model.RegisterModel;
import com.quanonor.client.model.SendCodeRequestModel;
import com.quanonor.client.model.StatusToWeiBoModel;
import com.quanonor.client.model.WeiBoModel;
import com.quanonor.client.util.DaoUtils;
import com.quanonor.client.util.Md5Utils;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.EBean.Scope;
import org.springframework.core.io.FileSystemResource;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@EBean(scope = Scope.Singleton)
public class UserService extends BaseService {

	/**
	 * SyncManager used for catch-up syncs, photo uploads and its own getToken; ActivityServices
	 * sets it to the ContentServices singleton.
	 */
	@Bean
	public SyncManager helper;

	public UserService(Context context) {
		super(context);
	}

	/**
	 * The id list comes from the raw query, the entities from one IN query, and both are joined
	 * through an id-keyed map. For ids [7, 3] where the IN query returns 3 then 7, the result is
	 * [7, 3]. An id whose row did not load adds null. SQLException is printed and rethrown wrapped
	 * in RuntimeException.
	 */
	private LinkedList<ClientBroker> queryBrokers(String sql, String[] args) {
		try {
			RuntimeExceptionDao<ClientBroker, Long> dao = dbHelper
					.getRuntimeExceptionDao(ClientBroker.class);
			List<Long> ids = DaoUtils.queryIdList(dao, sql, args);
			List<ClientBroker> list = dao.queryBuilder().where().in("_id", ids)
					.query();
			Map<Long, ClientBroker> map = new HashMap<Long, ClientBroker>();
			for (ClientBroker broker : list) {
				map.put(broker.id, broker);
			}
			// keep the order of the ids returned by the raw query
			LinkedList<ClientBroker> result = new LinkedList<ClientBroker>();
			for (Long id : ids) {
				result.add(map.get(id));
			}
			return result;
		} catch (SQLException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	public WeiBoUserResult getWeiBoUser(String uid, String access_token) {
		return getApi().getWeiboUser(uid, access_token);
	}

	public VerifycodeResult getVerifycode(SendCodeRequestModel model) {
		return getApi().getVerifycode(model.cellphone, model.type);
	}

	public PhoneIsExistData isPhoneExist(String Phone) {
		PhoneIsExistResult per = getApi().phoneIsExist(Phone);
		per.validateOrThrow();
		return per.getData();
	}

	/**
	 * The phone is a bound parameter, and the matching users are loaded by the ids the query
	 * returns.
	 */
	public List<User> findUsersByPhone(String Phone) {
		return DaoUtils
				.queryByRawIds(dbHelper, User.class,
						"select t._id from users t where t.phone=?",
						new String[] { Phone });
	}

	/**
	 * Returns the first client_broker row whose user_id is uid and rel_user_id is rel_uid, or null
	 * when the query finds none.
	 */
	public ClientBroker findBroker(long uid, long rel_uid) {
		String sql = "select t._id from client_broker t left join users u on t.rel_user_id = u._id where t.user_id=? and t.rel_user_id=?";
		List<ClientBroker> brokers = queryBrokers(
				sql,
				new String[] { String.valueOf(uid), String.valueOf(rel_uid) });
		return brokers != null && brokers.size() > 0 ? brokers.get(0) : null;
	}

	public BrokerProfileResult searchBrokerProfile(long id) {
		String token = getToken();
		BrokerProfileResult brpr = getApi().searchBrokerProfile(id, token);
		brpr.validateOrThrow();
		return brpr;
	}

	public WeiBoPicResult getWeiBoPic(long id) {
		WeiBoPicResult brpr = getApi().getwbpic(id);
		brpr.validateOrThrow();
		return brpr;
	}

	public HouseRequirement getHouseRequirement(long id) {
		return DaoUtils.findById(dbHelper, HouseRequirement.class, id);
	}

	public HouseRequirement getHouseRequirements(long uid,
			int saleOrRentRequirement) {
		// 1 = sale, 2 = rent, anything else = no filter
		String sqlMethod = "";
		// For uid 5 and value 2, the query ends "t.user_id=? and t.is_delete<>1 and is_rent=1"
		// with "5" bound. Only the first match is returned, or null when there is none.
		if (saleOrRentRequirement == 1) {
			sqlMethod = " and is_sale=1";
		} else if (saleOrRentRequirement == 2) {
			sqlMethod = " and is_rent=1";
		}
		// The extra filter is one of the fixed fragments above, while uid stays a bound parameter.
		String sql = "SELECT t._id FROM house_requirement t left join house h on t.house_info_id=h._id WHERE "
				+ "t.user_id=? and t.is_delete<>1" + sqlMethod;
		List<HouseRequirement> list = DaoUtils.queryByRawIds(dbHelper,
				HouseRequirement.class, sql,
				new String[] { String.valueOf(uid) });
		return list != null && list.size() > 0 ? list.get(0) : null;
	}

	public District getDistrict(long id) {
		return DaoUtils.findById(dbHelper, District.class, id);
	}

	/**
	 * Matches on both the user and the sale/rent type, skips rows flagged is_delete = 1, and
	 * returns the first hit or null.
	 */
	public Requirement getRequirement(long uid, int saleOrRentRequirement) {
		String sql = "SELECT t._id FROM requirement t WHERE t.user_id=? and t.sale_rent_type=? and t.is_delete<>1";
		List<Requirement> list = DaoUtils.queryByRawIds(
				dbHelper,
				Requirement.class,
				sql,
				new String[] { String.valueOf(uid),
						String.valueOf(saleOrRentRequirement) });
		return list != null && list.size() > 0 ? list.get(0) : null;
	}

	public BaseResult judgeCode(String cellphone, String verifycode, int type) {
		return getApi().JudgeCode(cellphone, verifycode, type);
	}

	public Cityzone getCityzone(long id) {
		return DaoUtils.findById(dbHelper, Cityzone.class, id);
	}

	public List<Cityzone> getCityzones() {
		return dbHelper.getRuntimeExceptionDao(Cityzone.class).queryForAll();
	}

	public CheckUpdateResult checkVersion(String version) {
		CheckUpdateResult result = getApi().getVersion(version);
		result.validateOrThrow();
		return result;
	}

	public List<District> getDistricts(long cityzoneId) {
		return DaoUtils.queryByRawIds(dbHelper, District.class,
				"SELECT t._id FROM district t WHERE t.cityzone_id=? ",
				new String[] { String.valueOf(cityzoneId) });
	}

	/**
	 * Followed brokers exclude rows marked deleted, blacklisted or history and are sorted by the
	 * linked user's pinyin; queryBrokers keeps that order.
	 */
	public LinkedList<ClientBroker> getFollowedBrokers(long uid) {
		String sql = "select t._id from client_broker t left join users u on t.rel_user_id = u._id where t.user_id=? and t.follow=1 and t.is_delete<>1 and t.blacklist<>1 and t.history<>1 order by u.pinyin asc";
		return queryBrokers(sql, new String[] { String.valueOf(uid) });
	}

	/**
	 * The server applies the change first. A positive updateCount triggers syncIfBehind, and if
	 * that returns false a RuntimeException is thrown even though the server change already
	 * succeeded. A count of 0 skips the sync entirely.
	 */
	public boolean setBlacklist(long rel_uid, boolean isBlock) {
		UpdateCountResult ucr = getApi().setBlack(rel_uid,
				isBlock, getToken());
		ucr.validateOrThrow();
		int updater = ((UpdateCountData) ucr.getData()).updateCount;
		if (updater > 0 && !helper.syncIfBehind(updater)) {
			throw new RuntimeException("设置黑名单成功,同步失败");
		}
		return true;
	}

	public List<WeiBoModel> getWeiBoModels(String token, String uid, int page,
			long count) {
		List<Status> statuses = getApi().getWeiboStatuses(token, uid, page, count).statuses;
		return new StatusToWeiBoModel().convert(statuses);
	}

	/**
	 * The Session row keyed by the returned user id is loaded or created, its token, creation time
	 * and expiration are overwritten, and getOrCreateRandomId supplies codeNumber. The id is then
	 * written to prefs as the current user id.
	 */
	private void saveSession(RegisterModel model, LoginResult result) {
		AuthTokenVo authToken = ((LoginData) result.getData()).token;
		RuntimeExceptionDao<Session, Long> dao = dbHelper
				.getRuntimeExceptionDao(Session.class);
		long uid = ((LoginData) result.getData()).userId;
		Session session = dao.queryForId(uid);
		if (session == null)
			session = new Session();
		session.uid = uid;
		session.token = authToken.authToken;
		session.createTokenTime = authToken.createTime;
		session.expiration = authToken.expiration;
		session.codeNumber = getOrCreateRandomId();
		dao.createOrUpdate(session);
		prefs.getCurrentUserId().put(uid);
		// When there is no current local user, a minimal User with just the id and phone is saved.
		// The first existing row with the same phone is deleted beforehand so it does not sit
		// beside the new one.
		if (getCurrentUser() == null) {
			User user = new User();
			user.id = uid;
			user.phone = model.phone;
			List<User> listUser = findUsersByPhone(model.phone);
			if (listUser.size() > 0)
				deleteUser(listUser.get(0));
			DaoUtils.updateEntity(dbHelper, user);
		}
	}

	/**
	 * The form carries the phone, an MD5 hash of the password, a fresh auth key, a fixed client
	 * version and enableSecurity=1. validateOrThrow runs before saveSession, so a rejected login
	 * leaves the stored session untouched.
	 */
	public LoginResult login(RegisterModel model) {
		MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
		form.add("phone", model.phone);
		form.add("password", Md5Utils.md5(model.password));
		form.add("token", createAuthKey());
		form.add("clientVersion", "ca.1.0.5");
		form.add("enableSecurity", "1");
		form.add("deviceId", model.deviceId);
		LoginResult lr = getApi().login(form);
		lr.validateOrThrow();
		saveSession(model, lr);
		return lr;
	}

	/**
	 * Without a deviceId (null or empty), the plain register call runs and login then sends a
	 * second request to get a session. With a deviceId, registerAndLogin returns the session
	 * directly, saveSession stores it, and an attached photo is uploaded and recorded in both the
	 * server profile and the local current user.
	 */
	public boolean register(RegisterModel model) {
		MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
		form.add("phone", model.phone);
		form.add("verifyCode", model.verifyCode);
		form.add("password", Md5Utils.md5(model.password));
		form.add("name", model.name);
		form.add("gender", String.valueOf(model.gender));
		form.add("cityId", String.valueOf(model.cityId));
		form.add("token", createAuthKey());
		form.add("clientVersion", "ca.1.0.5");
		form.add("enableSecurity", "1");
		// deviceId is only sent when it is non-empty, which also decides the branch below.
		if (model.deviceId != null && !model.deviceId.equals(""))
			form.add("deviceId", model.deviceId);
		if (model.deviceId == null || model.deviceId.equals("")) {
			getApi().register(form).validateOrThrow();
			login(model);
		} else {
			LoginResult lr = getApi().registerAndLogin(form);
			lr.validateOrThrow();
			saveSession(model, lr);
			if (model.file != null) {
				String token = helper.getToken();
				MultiValueMap<String, Object> form2 = new LinkedMultiValueMap<String, Object>();
				form2.add("body", new FileSystemResource(model.file));
				Pic pic = helper.uploadPhoto(1, 12, 0, 0L, "-1", token, form2,
						model.file);
				// A null Pic skips the profile update, and registration still returns true.
				if (pic != null) {
					MultiValueMap<String, String> form3 = new LinkedMultiValueMap<String, String>();
					form3.add("token", token);
					form3.add("picture", pic.guid);
					getApi().updateProfile(form3).validateOrThrow();
					User user = getCurrentUser();
					user.picture = pic.guid;
					DaoUtils.updateEntity(dbHelper, user);
				}
			}
		}
		return true;
	}

	/**
	 * Only fields holding a value are sent: a zero propertyType or saleRentType, null strings,
	 * empty bedrooms and a negative paymentType are left out. The area and price checks compare
	 * against -0.0, which is numerically equal to 0, so a value of 0 is omitted as well.
	 */
	public boolean updateRequirement(Requirement requirement) {
		MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
		form.add("token", getToken());
		if (requirement.propertyType != 0)
			form.add("propertyType", String.valueOf(requirement.propertyType));
		if (requirement.cityzoneIds != null)
			form.add("cityZoneIds", requirement.cityzoneIds);
		if (requirement.propertyDistrictIds != null)
			form.add("districtIds", requirement.propertyDistrictIds);
		if (requirement.bedrooms != null && !requirement.bedrooms.equals(""))
			form.add("bedrooms", requirement.bedrooms);
		if (requirement.areaMin != -0.0)
			form.add("minArea", String.valueOf(requirement.areaMin));
		if (requirement.areaMax != -0.0)
			form.add("maxArea", String.valueOf(requirement.areaMax));
		if (requirement.priceMin != -0.0)
			form.add("minPrice", String.valueOf(requirement.priceMin));
		if (requirement.priceMax != -0.0)
			form.add("maxPrice", String.valueOf(requirement.priceMax));
		if (requirement.tags != null)
			form.add("requirementTags", requirement.tags);
		if (requirement.followingPropertyIds != null)
			form.add("followPropertyIds", requirement.followingPropertyIds);
		if (requirement.saleRentType != 0)
			form.add("requirementType",
					String.valueOf(requirement.saleRentType));
		// Unlike the other numeric fields, a paymentType of 0 is sent.
		if (requirement.paymentType >= 0)
			form.add("paymentType", String.valueOf(requirement.paymentType));
		if (requirement.remark != null)
			form.add("remark", requirement.remark);
		UpdateCountResult result = getApi().updateRequirent(form);
		result.validateOrThrow();
		int updater = ((UpdateCountData) result.getData()).updateCount;
		// The result of syncIfBehind is not checked here, unlike in setBlacklist.
		helper.syncIfBehind(updater);
		return true;
	}

	/**
	 * Removes the requirement on the server only; no local row is touched and no sync is started.
	 */
	public boolean deleteRequirement(long id) {
		String token = getToken();
		getApi().deleteRequirement(token, id).validateOrThrow();
		return true;
	}

	public boolean deleteUser(User user) {
		dbHelper.getRuntimeExceptionDao(User.class).delete(user);
		return true;
	}

	/**
	 * Both passwords are MD5-hashed before sending, the same hashing used by login and register.
	 */
	public boolean updatePassword(String oldPassword, String newPassword) {
		MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
		form.add("token", getToken());
		form.add("oldPassword", Md5Utils.md5(oldPassword));
		form.add("newPassword", Md5Utils.md5(newPassword));
		BaseResult result = getApi().updatePassword(form);
		result.validateOrThrow();
		return true;
	}

	/**
	 * Authorised by the SMS verify code instead of a session token.
	 */
	public boolean resetPassword(String phone, String verifyCode,
			String newPassword) {
		MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
		form.add("phone", phone);
		form.add("verifyCode", verifyCode);
		form.add("password", Md5Utils.md5(newPassword));
		BaseResult result = getApi().resetPassword(form);
		result.validateOrThrow();
		return true;
	}

	/**
	 * The server's boolean payload is returned only after validation passes.
	 */
	public boolean uploadClientInfo(
			MultiValueMap<String, String> multiValueMap) {
		BooleanResult result = getApi().uploadClientInfo(multiValueMap);
		result.validateOrThrow();
		return result.getData();
	}

	public boolean uploadErrorLog(MultiValueMap<String, String> multiValueMap) {
		BooleanResult result = getApi().uploadErrorLog(multiValueMap);
		result.validateOrThrow();
		return result.getData();
	}

	public Boolean uploadAllInfo(MultiValueMap<String, String> form2) {
		BooleanResult result = getApi().uploadAllInfo(form2);
		result.validateOrThrow();
		return result.getData();
	}

	/**
	 * Checks isNormal rather than validateOrThrow, and throws a RuntimeException carrying the
	 * server message when it is false.
	 */
	public void sendFeedback(String content) {
		MultiValueMap<String, String> map = new LinkedMultiValueMap<String, String>();
		map.add("content", content);
		map.add("token", getToken());
		FeedBackResult result = getApi().sendFeedBack(map);
		if (!result.isNormal()) {
			throw new RuntimeException(result.getMsg());
		}
	}

	/**
	 * After validation, the returned updateCount drives a catch-up sync, as in deleteHouse.
	 */
	public boolean addBroker(long brokerUserId) {
		MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
		form.add("brokerUserId", String.valueOf(brokerUserId));
		form.add("token", getToken());
		UpdateCountResult result = getApi().addBroker(form);
		result.validateOrThrow();
		int updater = ((UpdateCountData) result.getData()).updateCount;
		helper.syncIfBehind(updater);
		return true;
	}

	public boolean deleteHouse(long id) {
		String token = getToken();
		UpdateCountResult result = getApi().deleteHouse(id, token);
		result.validateOrThrow();
		int updater = ((UpdateCountData) result.getData()).updateCount;
		helper.syncIfBehind(updater);
		return true;
	}

	public boolean updateSetting(int allowPhoneSearch, int requirementVisible) {
		MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
		form.add("token", getToken());
		form.add("allowPhoneSearch", String.valueOf(allowPhoneSearch));
		form.add("requirementVisible", String.valueOf(requirementVisible));
		getApi().updateSetting(form).validateOrThrow();
		return true;
	}

	/**
	 * Sends the name, gender, signature and cityId with the token. The local row is saved only
	 * after the server profile update validates, so a server failure leaves the stored user
	 * unchanged.
	 */
	public boolean updateUser(User user) {
		MultiValueMap<String, String> form2 = new LinkedMultiValueMap<String, String>();
		form2.add("token", getToken());
		form2.add("name", user.name);
		form2.add("gender", String.valueOf(user.gender));
		form2.add("signature", user.signature);
		form2.add("cityId", String.valueOf(user.cityId));
		if (user.file != null) {
			MultiValueMap<String, Object> form3 = new LinkedMultiValueMap<String, Object>();
			form3.add("file", new FileSystemResource(user.file));
			Pic pic = helper.uploadPhoto(1, 12, 0, 0L, "-1", helper.getToken(),
					form3, user.file);
			// one retry if the first upload failed
			if (pic == null) {
				pic = helper.uploadPhoto(1, 12, 0, 0L, "-1",
						helper.getToken(), form3, user.file);
			}
			// If both upload attempts return null, the profile update still goes ahead without a
			// picture field.
			if (pic != null) {
				// The in-memory user takes the guid even when it is empty, but only a non-empty
				// guid is sent to the server.
				user.picture = pic.guid;
				String gid = pic.guid;
				if (gid != null && !gid.equals("")) {
					form2.add("picture", gid);
				}
			}
		}
		getApi().updateProfile(form2).validateOrThrow();
		DaoUtils.updateEntity(dbHelper, user);
		return true;
	}
}
