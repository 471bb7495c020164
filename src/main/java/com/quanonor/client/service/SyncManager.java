/*
 * Keeps the phone's ORMLite database in step with the server for the signed-in user. runDoubleSync
 * repeatedly asks the server for changes past the local USN and stores each chunk through
 * saveSyncData. saveSyncData passes houses, house-sendings, brokers and photo groups to helpers
 * that link them to stored City, Property, District, Cityzone and User rows, creating a row
 * holding only the id when none exists yet. syncAll pulls reference data (cities, zones,
 * districts, companies, properties) changed after a stored time. Message threads are fetched and
 * handed to the injected EntityMerger, then broadcasts tell listeners to refresh. Publishing house
 * requirements, uploading photos, token checks with a forced logout, and starting CoreService are
 * handled here too.
 */
package com.quanonor.client.service;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.Where;
import com.quanonor.client.api.convert.ConversionService;
import com.quanonor.client.api.result.CheckTokenResult;
import com.quanonor.client.api.result.DoubleSyncData;
import com.quanonor.client.api.result.DoubleSyncData.AccountVo;
import com.quanonor.client.api.result.DoubleSyncData.RequirementVo;
import com.quanonor.client.api.result.DoubleSyncData.StatisticsVo;
import com.quanonor.client.api.result.DoubleSyncResult;
import com.quanonor.client.api.result.MsgData;
import com.quanonor.client.api.result.MsgItemData;
import com.quanonor.client.api.result.MsgItemResult;
import com.quanonor.client.api.result.MsgResult;
import com.quanonor.client.api.result.SingleWaySyncData;
import com.quanonor.client.api.result.SingleWaySyncResult;
import com.quanonor.client.api.result.SystemTimeResult;
import com.quanonor.client.api.result.ThreadData;
import com.quanonor.client.api.result.ThreadsResult;
import com.quanonor.client.api.result.UpdateHouseRequirementResult;
import com.quanonor.client.api.result.UploadPhotoResult;
import com.quanonor.client.api.vo.UploadPhotoVo;
import com.quanonor.client.app.MCApplication;
import com.quanonor.client.booter.CoreService;
import com.quanonor.client.config.AppPreferences;
import com.quanonor.client.constant.PhotoCategory;
import com.quanonor.client.http.ClientLog;
import com.quanonor.client.http.LogTags;
import com.quanonor.client.domain.Account;
import com.quanonor.client.domain.BrokerHousesendingStatisticsWithClient;
import com.quanonor.client.domain.City;
import com.quanonor.client.domain.Cityzone;
import com.quanonor.client.domain.ClientBroker;
import com.quanonor.client.domain.ClientHouseRequirementStatistics;
import com.quanonor.client.domain.ClientHousesending;
import com.quanonor.client.domain.Company;
import com.quanonor.client.domain.District;
import com.quanonor.client.domain.House;
import com.quanonor.client.domain.HouseRequirement;
import com.quanonor.client.domain.Housesending;
import com.quanonor.client.domain.Message;
import com.quanonor.client.domain.PhotoTextGroup;
import com.quanonor.client.domain.Pic;
import com.quanonor.client.domain.Property;
import com.quanonor.client.domain.Session;
import com.quanonor.client.domain.SyncRecord;
import com.quanonor.client.domain.Thread;
import com.quanonor.client.domain.User;
import com.quanonor.client.domain.UserDelegateApply;
import com.quanonor.client.db.EntityMerger;
import com.quanonor.client.ui.MainUI;
import com.quanonor.client.ui.WelcomeIntentBuilder;
import com.quanonor.client.util.AssertUtils;
import com.quanonor.client.util.DaoUtils;
import com.quanonor.client.util.FileUtil;
import com.quanonor.client.util.NetworkHelper;
import com.quanonor.client.util.StringUtils2;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * A singleton bean, so every injection point in the app shares this one instance and its static
 * lastPicId counter.
 */
@EBean(scope = EBean.Scope.Singleton)
public class SyncManager extends BaseService {

	/**
	 * Tag for the ClientLog.trace calls made by the one-way sync path (syncAll and saveCityData).
	 */
	private static final String TAG2 = LogTags.tagOf(SyncManager.class);

	/**
	 * Receives every thread fetched from the server through mergeThread(id, thread), in
	 * syncThreads, syncMessage and refreshThread.
	 */
	@Bean
	EntityMerger threadStore;
	@Bean
	ConversionService conversionService;

	public boolean syncing = false;

	public final Context context4;

	public SyncManager(Context context) {
		super(context);
		context4 = context;
	}

	/**
	 * Stores the embedded house through resolveHouse and links relUser through loadUser before the
	 * sending itself is stored. The caller gets back the instance DaoUtils.updateEntity returns. A
	 * null sending is returned unchanged.
	 */
	private Housesending resolveHousesending(Housesending sending) {
		if (sending != null) {
			if (sending.house != null) {
				sending.house = resolveHouse(sending.house);
			}
			if (sending.relUserId > 0) {
				sending.relUser = loadUser(sending.relUserId);
			}
			sending = DaoUtils.updateEntity(dbHelper, sending);
		}
		return sending;
	}

	/**
	 * 
	 * 
	 * @param success
	 * @param msg
	 */
	private SyncRecord createSyncRecord(boolean success, String msg) {
		// Writes one SyncRecord row for the current user, stamped with the device clock in
		// milliseconds. runDoubleSync calls it once per run: msg is null on success and holds the
		// exception message on failure.
		logInfo("Begin to create sync record.");
		User currentUser = getCurrentUser();
		RuntimeExceptionDao<SyncRecord, Long> heleper = dbHelper
				.getRuntimeExceptionDao(SyncRecord.class);
		SyncRecord record = new SyncRecord();
		record.isSuccess = success;
		record.msg = msg;
		record.syncDate = System.currentTimeMillis();
		record.user = currentUser;
		heleper.create(record);
		logInfo("Create sync record finisehd.");
		return record;
	}

	private void saveAccountVo(AccountVo account) {
		// If the server sent clientAccount, that stored user owns clientSetting; otherwise it
		// falls back to the signed-in user. If neither resolves to a user, the setting is not
		// saved.
		if (account != null) {
			User user = null;
			if (account.clientAccount != null) {
				user = DaoUtils.updateEntity(dbHelper, account.clientAccount);
			} else {
				user = getCurrentUser();
			}
			if (user != null) {
				account.clientSetting.user = user;
				DaoUtils.updateEntity(dbHelper, account.clientSetting);
			}
		}
	}

	/**
	 * 解析并保存同步中获取的数据
	 * 
	 * @param syncData
	 */
	private void saveSyncData(DoubleSyncData syncData) {
		// currentUser is read once and stamped on brokers, sendings and statistics rows, so they
		// are scoped to the signed-in user. The chunk's high USN is recorded only after every row
		// has been stored. If a save throws partway through, the USN is not advanced and the same
		// chunk is requested again on the next run.
		logInfo("Begin to save sync data to phone.");
		User currentUser = getCurrentUser();
		// 保存Account
		saveAccountVo(syncData.account);
		// 保存Broker
		if (syncData.brokerList != null) {
			// Each broker goes through saveBroker, which stores its account and related user
			// before the broker row.
			for (ClientBroker broker : syncData.brokerList) {
				broker.user = currentUser;
				saveBroker(broker);
			}
		}
		// 保存请求
		if (syncData.requirement != null) {
			// 保存租房请求
			RequirementVo req = syncData.requirement;
			if (req.rentRequirement != null) {
				DaoUtils.updateEntity(dbHelper, req.rentRequirement);
			}
			// 保存售房请求
			if (req.saleRequirement != null) {
				DaoUtils.updateEntity(dbHelper, req.saleRequirement);
			}
		}
		// 保存房源信息
		if (syncData.houseRequirementList != null) {
			// The house is stored first (with its property, area and user links and its photos),
			// so the requirement row refers to the stored house instance.
			for (HouseRequirement houseReq : syncData.houseRequirementList) {
				if (houseReq != null && houseReq.houseInfo != null) {
					houseReq.houseInfo = resolveHouse(houseReq.houseInfo);
				}
				DaoUtils.updateEntity(dbHelper, houseReq);
			}
		}

		// 保存所有派单
		if (syncData.housesendingList != null) {
			for (ClientHousesending sending : syncData.housesendingList) {
				// relUser is loaded only when the server sent an id without the user object. A
				// placeholder row is created if that user is not stored yet.
				if (sending.relUser == null && sending.relUserId > 0) {
					sending.relUser = loadUser(sending.relUserId);
				}
				saveHousesending(currentUser, sending);
			}
		}

		// 保存所有委托申请
		if (syncData.delegateApplyList != null) {
			for (UserDelegateApply delegateApply : syncData.delegateApplyList) {
				// Both user links of a delegate apply are filled the same way: from the id when
				// the object is missing, and only for positive ids.
				if (delegateApply.user == null && delegateApply.userId > 0) {
					delegateApply.user = loadUser(delegateApply.userId);
				}
				if (delegateApply.relUser == null && delegateApply.relUserId > 0) {
					delegateApply.relUser = loadUser(delegateApply.relUserId);
				}
				DaoUtils.updateEntity(dbHelper, delegateApply);
			}
		}

		// 解析统计数据
		logInfo("Begin to update statistics on phone.");
		StatisticsVo statistics = syncData.statistics;
		if (statistics != null) {
			// Statistics rows are reassigned to the current user before storing, whatever user the
			// server payload carried.
			if (statistics.userStatistics != null) {
				statistics.userStatistics.user = currentUser;
				DaoUtils.updateEntity(dbHelper, statistics.userStatistics);
			}
			if (statistics.houseRequirementStatisticsList != null) {
				for (ClientHouseRequirementStatistics houseRequirementStatistics : statistics.houseRequirementStatisticsList) {
					houseRequirementStatistics.user = currentUser;
					DaoUtils.updateEntity(dbHelper, houseRequirementStatistics);
				}
			}
			if (statistics.housesendingStatististicsWithBrokerList != null) {
				for (BrokerHousesendingStatisticsWithClient housesendingWithClient : statistics.housesendingStatististicsWithBrokerList) {
					housesendingWithClient.user = currentUser;
					DaoUtils.updateEntity(dbHelper, housesendingWithClient);
				}
			}
		}
		// 记录最后的USN
		updateUsn(syncData.chunkHighUSN);

	}

	private void saveCityData(SingleWaySyncData syncData) {
		ClientLog.trace(TAG2, "保存城市数据");
		// 保存城市
		RuntimeExceptionDao<City, Long> cityDao = dbHelper
				.getRuntimeExceptionDao(City.class);
		List<City> cityList = syncData.cityList;
		if (cityList != null && cityList.size() > 0) {
			for (City city : cityList) {
				// createOrUpdate inserts the row or overwrites the stored one with the same id.
				// Re-sending a city therefore replaces it instead of duplicating it.
				cityDao.createOrUpdate(city);
			}
		}
		ClientLog.trace(TAG2, "保存城区数据");
		// 保存城区
		RuntimeExceptionDao<Cityzone, Long> cityzoneDao = dbHelper
				.getRuntimeExceptionDao(Cityzone.class);
		List<Cityzone> cityzoneList = syncData.cityzoneList;
		if (cityzoneList != null && cityzoneList.size() > 0) {
			for (Cityzone cityzone : cityzoneList) {
				cityzoneDao.createOrUpdate(cityzone);
			}
		}
		ClientLog.trace(TAG2, "保存片区数据");
		// 保存片区
		RuntimeExceptionDao<District, Long> districtDao = dbHelper
				.getRuntimeExceptionDao(District.class);
		List<District> districtList = syncData.districtList;
		if (districtList != null && districtList.size() > 0) {
			for (District district : districtList) {
				districtDao.createOrUpdate(district);
			}
		}
		ClientLog.trace(TAG2, "保存公司数据");
		// 保存公司
		RuntimeExceptionDao<Company, Long> companyDao = dbHelper
				.getRuntimeExceptionDao(Company.class);
		List<Company> companyList = syncData.companyList;
		if (companyList != null && companyList.size() > 0) {
			for (Company company : companyList) {
				companyDao.createOrUpdate(company);
			}
		}
		ClientLog.trace(TAG2, "保存小区数据");
		// 保存小区
		List<Property> propertyList = syncData.propertyList;
		if (propertyList != null && propertyList.size() > 0) {
			// Properties arrive with flat foreign-key ids rather than nested objects.
			ClientLog.trace(TAG2, "size:" + propertyList.size());
			for (Property property : propertyList) {
				// Bare City, Cityzone and District objects carrying only the ids are attached, so
				// the foreign columns get those ids without loading or creating the referenced
				// rows. For example, cityId 3 yields a City with id 3 and no other fields.
				City city = new City();
				city.id = property.cityId;
				property.city = city;
				Cityzone cityzone = new Cityzone();
				cityzone.id = property.cityzoneId;
				property.cityzone = cityzone;
				District district = new District();
				district.id = property.propertyDistrictId;
				property.district = district;
				DaoUtils.updateEntity(dbHelper, property);
			}
		}
	}

	/**
	 * @param account
	 */
	private void saveAccount(Account account) {
		if (account != null) {
			// user需为非null
			AssertUtils.requireNonNull(account.user);
			// The Account table is keyed by the id as a trimmed string.
			RuntimeExceptionDao<Account, String> dao = dbHelper
					.getRuntimeExceptionDao(Account.class);
			Account findAc = dao.queryForId(String.valueOf(account.id).trim());
			// When this account id is new locally, any account rows already held for the same
			// user_id are deleted first. A user's earlier account under a different id is thus
			// replaced rather than kept beside the new one. A SQLException here is only printed,
			// and saving continues.
			if (findAc == null) {
				DeleteBuilder<Account, String> deleteBuilder = dao
						.deleteBuilder();
				try {
					deleteBuilder.where().eq("user_id", account.user.id);
					deleteBuilder.delete();
					deleteBuilder.prepare();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}

			// 先保存user，再保存account
			DaoUtils.updateEntity(dbHelper, account.user);
			// The returned stored instance is used from here on, so the photo groups saved next
			// link to it.
			account = DaoUtils.updateEntity(dbHelper, account);
			saveAccountPhotos(account);
		}
	}

	/**
	 * @param account
	 */
	private void saveAccountPhotos(Account account) {
		// Every stored group for this account_id is deleted before the server's list is applied. A
		// group missing from the new list therefore disappears locally.
		Collection<PhotoTextGroup> photoTextGroupList = account.photoTextList;
		// 删除以前的account的photoTextGroups
		RuntimeExceptionDao<PhotoTextGroup, Long> photoHelper = dbHelper
				.getRuntimeExceptionDao(PhotoTextGroup.class);
		DeleteBuilder<PhotoTextGroup, Long> deleteBuilder = photoHelper
				.deleteBuilder();
		try {
			Where<PhotoTextGroup, Long> where = deleteBuilder.where();
			where.eq("account_id", account.id);
			deleteBuilder.delete();
			deleteBuilder.prepare();
		} catch (SQLException e) {
			e.printStackTrace();
		}

		// Only LIVE_PHOTO groups are saved back for an account; groups of other types in the list
		// are dropped.
		if (photoTextGroupList != null) {
			for (PhotoTextGroup photoTextGroup : photoTextGroupList) {
				if (photoTextGroup.type == PhotoCategory.LIVE_PHOTO.value) {
					photoTextGroup.account = account;
					savePhotoGroup(photoTextGroup);
				}
			}
		}
	}

	/**
	 * 删除某一房屋下当前用户的所有图片组
	 */
	private void deleteHousePhotos(House house) {
		// A null house maps to house id 0.
		long houseId = 0;
		if (house != null) {
			houseId = house.id;
		}
		RuntimeExceptionDao<PhotoTextGroup, Long> photoHelper = dbHelper
				.getRuntimeExceptionDao(PhotoTextGroup.class);

		// Only groups owned by the current user for this house are found and deleted; other users'
		// groups for the same house stay.
		ArrayList<PhotoTextGroup> listOld = queryPhotoGroups(houseId);
		if (listOld != null && listOld.size() > 0) {
			for (PhotoTextGroup photoTextGroup : listOld) {
				photoHelper.delete(photoTextGroup);
			}
		}
	}

	/**
	 * Without a network it returns -1 and makes no request. Otherwise it starts from the stored
	 * last thread time, or -1 if none is stored. It returns the latest modificationDate seen,
	 * which is also saved. For example, stored 1000 with threads modified at 900 and 1500 saves
	 * and returns 1500. If the response fails or has no thread list, the stored value is returned
	 * unchanged and nothing is broadcast.
	 */
	public long syncThreads(long sinceDate, int limit) {
		if (!NetworkHelper.isNetworkAvailable(context, false)) {
			return -1L;
		}
		long myLastTime = prefs.getSharedPreferences().getLong(
				"sync_last_time_thread", -1L);

		ThreadsResult resp = apiClient.getLastMsgThreads(-1, -1L, -1L,
				0, limit, getToken());
		if (resp.getRet().intValue() == 0 && resp.getData() != null) {
			ThreadData threadData = resp.getData();
			if (threadData.threadList != null) {
				for (Thread thread : threadData.threadList) {
					// 记录最新的修改时间
					if (myLastTime < thread.modificationDate) {
						myLastTime = thread.modificationDate;
					}
					thread.user = getCurrentUser();
					if (thread.lastMessage != null
							&& thread.lastMessage.broker != null
							&& thread.lastMessage.broker.brokerInfo != null) {
						// The broker row id is the server time negated, so a server time of 5000
						// gives id -5000. Each thread with broker info costs one extra
						// getSystemTime request.
						ClientBroker clientBroker = new ClientBroker();
						clientBroker.id = -getServerTime();
						Account brokerAccount = thread.lastMessage.broker.brokerInfo;
						// The broker's user is stored before the account that references it, and
						// both stored instances are then wired into the ClientBroker.
						brokerAccount.user = DaoUtils.updateEntity(dbHelper,
								brokerAccount.user);
						clientBroker.brokerInfo = DaoUtils.updateEntity(
								dbHelper, brokerAccount);
						clientBroker.user = getCurrentUser();
						clientBroker.relUser = brokerAccount.user;
						DaoUtils.updateEntity(dbHelper, clientBroker);
					}
					threadStore.mergeThread(thread.id, thread);
				}
				// The newest time is committed once, after all threads are merged.
				prefs.getSharedPreferences().edit()
						.putLong("sync_last_time_thread", myLastTime)
						.commit();
				// Sent after the thread list is merged.
				Intent intent = new Intent("com.quanonor.client.message.NOTIFICATION_UPDATED");
				context.sendBroadcast(intent);
			}
		}
		return myLastTime;
	}

	/**
	 * 修改或发布房源
	 * 
	 * @param houseRequirement
	 */
	public UpdateHouseRequirementResult updateHouseRequirement(
			HouseRequirement houseRequirement) {
		// Builds the form body for the house requirement API. A positive id means edit an existing
		// listing; otherwise a new one is published.
		MultiValueMap<String, String> params = new LinkedMultiValueMap<String, String>();

		House houseInfo = houseRequirement.houseInfo;
		if (houseRequirement.id > 0) {
			params.add("id", String.valueOf(houseRequirement.id));
		}
		params.add("token", getToken());
		// An attached property object wins over the flat propertyId. If neither is present,
		// propertyId is left out of the request.
		if (houseInfo.property != null)
			params.add("propertyId", String.valueOf(houseInfo.property.id));
		else if(houseInfo.propertyId > 0)
			params.add("propertyId", String.valueOf(houseInfo.propertyId));
		params.add("propertyType", String.valueOf(houseInfo.propertyType));
		params.add("title", houseInfo.title);
		params.add("liveroom", String.valueOf(houseInfo.liveroom));
		params.add("bedroom", String.valueOf(houseInfo.bedroom));
		params.add("washroom", String.valueOf(houseInfo.washroom));
		params.add("balcony", String.valueOf(houseInfo.balcony));
		params.add("constructionArea",
				String.valueOf(houseInfo.constructionArea));
		params.add("saleTotalPrice", String.valueOf(houseInfo.saleTotalPrice));
		params.add("rentTotalPrice", String.valueOf(houseInfo.rentTotalPrice));
		params.add("fitment", String.valueOf(houseInfo.fitment));
		params.add("orientation", String.valueOf(houseInfo.orientation));
		params.add("floor", String.valueOf(houseInfo.floor));
		params.add("totalFloor", String.valueOf(houseInfo.totalFloor));
		// certState, rentPaymentPay and structure are sent only when positive, so 0 means "not
		// set" and is omitted.
		if (houseInfo.certState > 0) {
			params.add("certState", String.valueOf(houseInfo.certState));
		}
		if (houseInfo.rentPaymentMortgage == 0) {
			params.add("rentPaymentMortgage", "0");
		} else {
			params.add("rentPaymentMortgage",
					String.valueOf(houseInfo.rentPaymentMortgage));
		}
		if (houseInfo.rentPaymentPay > 0) {
			params.add("rentPaymentPay",
					String.valueOf(houseInfo.rentPaymentPay));
		}
		params.add("houseSupport", houseInfo.houseSupport);
		params.add("propertyManagementFee",
				String.valueOf(houseInfo.propertyManagementFee));
		params.add("age", String.valueOf(houseInfo.age));
		params.add("houseLife", String.valueOf(houseInfo.houseLife));
		params.add("certRegDate", houseInfo.certRegDate);
		params.add("description", houseInfo.description);
		params.add("photoTextGroups", houseInfo.photoTextJson);
		params.add("type", String.valueOf(houseInfo.type));
		// 房屋结构
		if (houseInfo.structure > 0) {
			params.add("structure", String.valueOf(houseInfo.structure));
		}

		String tags = houseInfo.tags;
		if (tags != null) {
			// Commas between tags are turned into "、" before sending. For example, "a,b" becomes
			// "a、b".
			params.add("tags", tags.replaceAll(",", "、"));
		}

		RuntimeExceptionDao<HouseRequirement, Long> helper = dbHelper
			.getRuntimeExceptionDao(HouseRequirement.class);

		UpdateHouseRequirementResult resp;

		// On edit, the local row is overwritten from the passed object only after validation
		// passes. If validateOrThrow throws, the local row is not touched.
		if (houseRequirement.id > 0) {
			// 修改房源
			resp = apiClient.updateHouseRequirement(params);
			resp.validateOrThrow();
			// 更新本地房源
			helper.update(houseRequirement);
		} else {
			// 发布房源
			resp = apiClient.createHouse(params);
			// A newly published house is not stored directly. The response's updateCount is
			// treated as the server USN, and syncIfBehind pulls the new rows through a double sync
			// when the local USN is lower.
			resp.validateOrThrow();
			// 根据USN进行增量
			int usn = resp.getData().updateCount;
			syncIfBehind(usn);
		}
		return resp;
	}

	public ClientHousesending saveHousesending(User currentUser,
			ClientHousesending sending) {
		// Stores the nested sending before the wrapper and sets the owner to the given user. A
		// null sending is returned as null.
		if (sending != null) {
			if (sending.houseSending != null) {
				sending.houseSending = resolveHousesending(sending.houseSending);
			}
			sending.user = currentUser;
			sending = DaoUtils.updateEntity(dbHelper, sending);
		}
		return sending;
	}

	/**
	 * 保存房源信息，同时级联保存小区，城市等信息
	 * 
	 * @param house
	 */
	House resolveHouse(House house) {
		// Each of property, city, district and cityzone is linked only when its flat id is
		// positive. The stored row is used when found; otherwise a row with just that id is
		// created. Example: cityId 7 with no stored city creates City 7 and attaches it.
		long propertyId = house.propertyId;
		if (propertyId > 0) {
			Property property = DaoUtils.findById(dbHelper, Property.class,
					propertyId);
			if (property == null) {
				property = new Property();
				property.id = propertyId;
				property = DaoUtils.createEntity(dbHelper, property);
			}
			// Only the address is copied from the embedded property, so other stored property
			// fields are kept.
			if (house.property != null) {
				property.address = house.property.address;
				property = DaoUtils.updateEntity(dbHelper, property);
			}
			house.property = property;
		}

		if (house.cityId > 0) {
			long cityId = house.cityId;
			City city = DaoUtils.findById(dbHelper, City.class, cityId);
			if (city == null) {
				city = new City();
				city.id = cityId;
				city = DaoUtils.createEntity(dbHelper, city);
			}
			house.city = city;
		}

		if (house.districtId > 0) {
			long districtId = house.districtId;
			District district = DaoUtils.findById(dbHelper, District.class,
					districtId);
			if (district == null) {
				district = new District();
				district.id = districtId;
				district = DaoUtils.createEntity(dbHelper, district);
			}
			house.district = district;
		}

		if (house.cityzoneId > 0) {
			Long cityzoneId = house.cityzoneId;
			Cityzone cityzone = DaoUtils.findById(dbHelper, Cityzone.class,
					cityzoneId);
			if (cityzone == null) {
				cityzone = new Cityzone();
				cityzone.id = cityzoneId;
				cityzone = DaoUtils.createEntity(dbHelper, cityzone);
			}
			house.cityzone = cityzone;
		}

		// 解析user
		Long userId = house.userId;
		User user = DaoUtils.findById(dbHelper, User.class, userId);
		if (user == null) {
			user = new User();
			user.id = userId;
			user = DaoUtils.createEntity(dbHelper, user);
		}
		house.user = user;

		// The house is stored before its photos, so saved groups point at the stored house row.
		house = DaoUtils.updateEntity(dbHelper, house);
		saveHousePhotos(house);
		return house;
	}

	public Pic uploadPhoto(int type, int photoType, int photoIndex,
			long groupId, String photoName, String sha1sum, MultiValueMap<String, Object> params, File file) {
		// Any validation failure throws before anything is cached.
		UploadPhotoResult resp = apiClient.uploadPhoto(type, photoType,
				photoIndex, groupId, photoName, sha1sum, params);
		resp.validateOrThrow();

		UploadPhotoVo photoVo = resp.getData();
		if (null == photoVo) {
			throw new RuntimeException("上传图片失败");
		}

		ArrayList<Pic> photoList = photoVo.photoList;
		// An empty data object or empty photo list both end in a RuntimeException. Only the first
		// Pic returned is used.
		if (null == photoList || 0 == photoList.size()) {
			throw new RuntimeException("上传图片失败");
		}

		Pic pic = photoList.get(0);
		// The local file is registered under the returned guid only when the server gave one. The
		// Pic is returned either way.
		if (null != pic && null != pic.guid) {
			FileUtil.cacheByGuid(file.getAbsolutePath(), pic.guid);
		}
		return pic;
	}

	/**
	 * @param messageId
	 * @param tid
	 */
	public Thread syncMessage(long messageId, long tid, Thread thread, int okType) {
		// Without a network, the passed thread is returned untouched and nothing is broadcast.
		if (!NetworkHelper.isNetworkAvailable(context, false)) {
			return thread;
		}
		// If this message is already stored, the stored thread is returned straight away, with no
		// request and no broadcasts. That result is null when tid is not stored.
		if (messageId != 0) {
			Message clientMsg = DaoUtils.findById(dbHelper, Message.class, messageId);
			if (null != clientMsg) {
				return DaoUtils.findById(dbHelper, Thread.class, tid);
			}
		}

		// request sync if we don't have thread in db.
		boolean showLoading = false;
		// The loading broadcast is sent only when the caller passed no thread and none is stored
		// for tid.
		if (thread == null) {
			if (DaoUtils.findById(dbHelper, Thread.class, tid) == null) {
				showLoading = true;
			}
		}

		MsgItemResult resp = apiClient.getMessageByMsgId(messageId, okType, getToken());

		// The response is used only when it succeeded and some thread is available, either the
		// passed one or one in the response.
		if (resp.getRet().intValue() == 0 && resp.getData() != null
				&& (thread != null || resp.getData().thread != null)) {
			MsgItemData itemData = resp.getData();
			Message msg = itemData.message;
			boolean accumulate = false;
			// When the server sends no thread, the passed thread is updated in place and counts
			// the message as one more unread.
			if (itemData.thread != null) {
				thread = itemData.thread;
				thread.user = getCurrentUser();
			} else {
				accumulate = true;
			}
			// okType为1时未读数清零
			if (okType == 1) {
				thread.threadStatistics.unreadCount = 0;
			} else {
				thread.threadStatistics.unreadCount = thread.threadStatistics.unreadCount
						+ (accumulate ? 1 : 0);
			}

			if (msg != null) {
				thread.lastMessage = msg;
			}
			if (thread.lastMessage != null
					&& thread.lastMessage.broker != null
					&& thread.lastMessage.broker.brokerInfo != null) {
				// Broker rows are built as in syncThreads, with the negated server time as id.
				ClientBroker clientBroker = new ClientBroker();
				clientBroker.id = -getServerTime();
				Account brokerAccount = thread.lastMessage.broker.brokerInfo;
				brokerAccount.user = DaoUtils.updateEntity(dbHelper,
						brokerAccount.user);
				clientBroker.brokerInfo = DaoUtils.updateEntity(dbHelper,
						brokerAccount);
				clientBroker.user = getCurrentUser();
				clientBroker.relUser = brokerAccount.user;
				DaoUtils.updateEntity(dbHelper, clientBroker);
			}
			threadStore.mergeThread(thread.id, thread);
		}
		// The broadcasts below are sent after any request, even when the response was rejected and
		// nothing was merged.
		if (showLoading) {
			Intent i = new Intent("com.quanonor.client.action_req_sync_working");
			context.sendBroadcast(i);
		}

		// 发送广播通知更新
		Intent intent = new Intent("com.cyratra.miju.message.ACTION_NEW_MESSAGE_UPDATE");
		intent.putExtra("MSG_THREAD_ID", tid);
		context.sendBroadcast(intent);
		Intent intent2 = new Intent("com.quanonor.client.message.NOTIFICATION_UPDATED");
		context.sendBroadcast(intent2);

		return thread;
	}

	/**
	 * Returns null for ids of 0 or below. For a positive id not yet stored, it creates and returns
	 * a User row holding only that id.
	 */
	User loadUser(long relUserId) {
		if (relUserId <= 0) {
			return null;
		}
		User user = DaoUtils.findById(dbHelper, User.class, relUserId);
		if (user == null) {
			user = new User();
			user.id = relUserId;
			user = DaoUtils.createEntity(dbHelper, user);
		}
		return user;
	}

	@AfterInject
	void init() {
	}

	/**
	 * The service is started only while none is running (CoreService.onStart sets
	 * app.coreService), so repeated calls after it started do nothing.
	 */
	public void startCoreService(Context ctxt) {
		if (MCApplication.getInstance().coreService == null) {
			Intent intent = new Intent(ctxt, CoreService.class);
			ctxt.startService(intent);
		}
	}

	/**
	 * The broker's account is saved first (which may replace the user's older account row), then
	 * relUser is resolved from its id when missing.
	 */
	public void saveBroker(ClientBroker broker) {
		if (broker.brokerInfo != null) {
			saveAccount(broker.brokerInfo);
		}
		if (broker.relUser == null && broker.relUserId > 0) {
			broker.relUser = loadUser(broker.relUserId);
		}
		DaoUtils.updateEntity(dbHelper, broker);
	}

	/** The last id given to a Pic row made by savePhotoGroup. */
	private static long lastPicId;

	/**
	 * @param photoTextGroup 需为非null
	 */
	void savePhotoGroup(PhotoTextGroup photoTextGroup) {
		// Existing pics are read before the group is stored, and all of them are deleted
		// afterward. The group's photos string, a comma-separated list of guids, is then turned
		// into one new Pic row per guid. For example, "g1,g2" yields two rows.
		RuntimeExceptionDao<Pic, Long> picHelper = dbHelper
				.getRuntimeExceptionDao(Pic.class);
		ArrayList<Pic> oldPics = queryPicsByGroup(photoTextGroup.id);
		User user = loadUser(photoTextGroup.userId);
		photoTextGroup.user = user;
		String oldPhotoGuid = photoTextGroup.photos;
		photoTextGroup = DaoUtils.updateEntity(dbHelper, photoTextGroup);
		// 删除以前的图片
		if (oldPics != null && oldPics.size() > 0) {
			for (Pic pic : oldPics) {
				picHelper.delete(pic);
			}
		}
		// 保存新的图片
		if (oldPhotoGuid != null) {
			String redixStr = ",";
			String[] guids = StringUtils2.split(oldPhotoGuid, redixStr);
			for (int i = 0; i < guids.length; i++) {
				// 生成新的Pics记录
				Pic pic = new Pic();
				pic.guid = guids[i];
				try {
					pic.userId = user.id;
					pic.photoTextGroup = photoTextGroup;
					// The id comes from the current time in milliseconds, moved past the last id
					// given out, so that pics saved within one millisecond do not collide.
					pic.id = Math.max(new Date().getTime(), lastPicId + 1);
					// Example: two pics created at clock time 5000 get ids 5000 and 5001.
					lastPicId = pic.id;
					// 插入有可能报错
					picHelper.create(pic);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}

	}

	public void uploadInBackground(File file) {
		// Hands the file to a DeleteFileTask bound to this manager and runs it.
		DeleteFileTask deleteFileTask = new DeleteFileTask(this, file);
		deleteFileTask.execute();
	}

	public ArrayList<PhotoTextGroup> queryPhotoGroups(long houseId) {
		// Selects only ids, matching both the house and the current user, in ascending id order.
		// DaoUtils.queryByRawIds loads the groups for those ids.
		String query = "select t._id from photo_text_group t where t.house_id=? and t.user_id=? "
				+ "order by t._id asc";
		List<PhotoTextGroup> list = DaoUtils.queryByRawIds(dbHelper,
				PhotoTextGroup.class, query, new String[] { 
			String.valueOf(houseId),
			String.valueOf(getCurrentUser().id) });
		// No match returns null rather than an empty list, so callers must check for null.
		if (null == list || 0 == list.size()) {
			return null;
		}
		return (ArrayList<PhotoTextGroup>) list;
	}

	public void stopCoreService(Context ctxt) {
		// Stops the service unconditionally, whether or not it was started through
		// startCoreService.
		Intent intent = new Intent(ctxt, CoreService.class);
		ctxt.stopService(intent);
	}

	/**
	 * 保存房源相关图片
	 * 
	 * @param house
	 */
	void saveHousePhotos(House house) {
		// 删除以前房源的相关图片
		deleteHousePhotos(house);
		// 保存photoGroups
		Collection<PhotoTextGroup> photoTextGroupList = house.photoTextList;
		// Only HOUSE_PHOTO groups are saved for a house; other types in the list are dropped.
		if (photoTextGroupList != null) {
			for (PhotoTextGroup photoTextGroup : photoTextGroupList) {
				if (photoTextGroup.type == PhotoCategory.HOUSE_PHOTO.value) {
					photoTextGroup.house = house;
					savePhotoGroup(photoTextGroup);
				}
			}
		}
	}

    /**
     * 单向同步城市、城区、片区、公司、小区等基础数据
     * @return false:服务器未返回数据
     */
    public boolean syncAll(){
        ClientLog.trace(TAG2, "正在同步数据");
        // The loop body runs once. break skips saving and still returns true.
        for(int i = 0 ; i <  1 ; i ++ ){
            // 获取上次同步的时间
            long afterTime = 0L ;
            // The stored time is used when positive; otherwise the application's lastUpdateTime is
            // used.
            if( prefs.getSingleSyncAfterTime().get() > 0 ){
                afterTime = prefs.getSingleSyncAfterTime().get() ;
            }
            if( afterTime == 0 ){
                afterTime = MCApplication.getInstance().lastUpdateTime ;
            }
            SingleWaySyncResult resp = apiClient.singleWaySync(afterTime , getToken()) ;
            resp.validateOrThrow() ;

            // 解析
            SingleWaySyncData syncData = resp.getData() ;
            // False is returned only when the server sends no data. Every other path that does not
            // throw returns true.
            if( syncData == null ){
                return false ;
            } else {
                ClientLog.trace(TAG2, "服务器返回的aftertime:" + syncData.afterTime);
                ClientLog.trace(TAG2, "手机里存储的aftertime:" + afterTime);
                // An unchanged afterTime means nothing new, so nothing is saved and the stored
                // time stays as it is.
                if(syncData.afterTime == afterTime){
                    ClientLog.trace(TAG2, "与上次同步返回时间相同，结束同步数据");
                    break ;
                }

                // 与上次同步的返回时间不一样的情况下，才去把数据保存
                ClientLog.trace(TAG2, "与上次同步返回时间不相同，保存同步数据");
                saveCityData(syncData);

                // 保存本次同步的时间
                prefs.getSingleSyncAfterTime().put(syncData.afterTime);
            }
        }
        ClientLog.trace(TAG2, "同步数据成功");

        return true;
    }

    /**
     * 判断本地USN是否落后于服务器USN
     * 
     * @param usn 从服务器获取的usn
     * @return true:需要同步;false:不需要同步
     */
    public boolean isUsnBehind(int usn) {
        // Example: a local USN of 10 against a server USN of 12 returns true; 12 against 12
        // returns false.
        int myUsn = getUsn();
        return myUsn < usn;
    }

    /**
     * 按groupId查找图片
     * 
     * @param id
     */
    public ArrayList<Pic> queryPicsByGroup(long id) {
    	RuntimeExceptionDao<Pic, Long> picHelper = dbHelper
    			.getRuntimeExceptionDao(Pic.class);
    	// Matches on the foreign-key column of the group. No match gives null rather than an empty
    	// list.
    	List<Pic> list = picHelper.queryForEq("photo_text_group_id", id);
    	if (null == list || 0 == list.size()) {
    		return null;
    	} else {
    		return (ArrayList<Pic>) list;
    	}
    }

	/**
	 * 通过判断本地USN和传入的服务器USN的高低确定是否需要同步
	 * 
	 * @param usn 服务器返回的USN
	 * @return true:要同步;false:不同步
	 */
	public boolean syncIfBehind(int usn) {
		// Runs a full double sync synchronously when behind, and reports whether it ran, not
		// whether it succeeded.
		boolean truly = false;
		if (isUsnBehind(usn)) {
			runDoubleSync();
			truly = true;
		}
		return truly;
	}

	public long refreshThread(long threadId) {
		// Returns -1 without a network and 1 after any request, whatever the response held.
		if (!NetworkHelper.isNetworkAvailable(context, false)) {
			return -1L;
		}
        MsgResult resp = apiClient.getThreadById(threadId , getToken());
        if (resp.getRet().intValue() == 0 && resp.getData() != null) {
        	MsgData threadData = resp.getData();
        	// A single thread in the response wins. The list is used only when no single thread
        	// came back, and the current user is set on its threads before they are merged.
        	if (null != threadData.thread) {
        		threadStore.mergeThread(threadData.thread.id, threadData.thread);
        	} else if (threadData.threadList != null) {
			for (Thread thread : threadData.threadList) {
				thread.user = getCurrentUser();
				threadStore.mergeThread(thread.id, thread);
			}
		}
        }
        return 1L;
	}

	/**
	 * 运行双向同步
	 */
	public SyncRecord runDoubleSync() {
		// Listeners are told a blocking sync has started. No matching end broadcast is sent here.
		logInfo("Begin to start double sync.");
		// 广播同步开始
		Intent intent = new Intent(
				"com.quanonor.client.action_req_block_sync_working");
		context.sendBroadcast(intent);
		try {
			// Each pass asks for changes after the local USN. saveSyncData passes chunkHighUSN to
			// updateUsn before getUsn is read on the next pass. The loop ends when the server's
			// chunkHighUSN is not above the USN sent. Example: local 10, chunk 50, then chunk 50
			// again: the first chunk is saved and the second pass stops.
			while (true) {
				int usn = getUsn();
				logInfo("Current user usn - " + usn);
				logInfo("Double syncing.");
				DoubleSyncResult syncResult = apiClient.doubleSync(usn, -1,
						getToken());
				syncResult.validateOrThrow();
				DoubleSyncData syncData = syncResult.getData();
				if (syncData.chunkHighUSN > usn) {
					// 保存同步数据
					logInfo("The chunkHighUSN is valid, save chunk data to phone.");
					saveSyncData(syncData);
				} else {
					logInfo("The chunkHighUSN is not valid, end sync.");
					break;
				}
			}
			updateMonomialSyncTime(true, new Date().getTime());
			logInfo("Finished.");
			return createSyncRecord(true, null);
		} catch (Exception e) {
			// 同步失败
			e.printStackTrace();
			logInfo("Double sync failed.");
			updateMonomialSyncTime(false, new Date().getTime());
			return createSyncRecord(false, e.getMessage());
		}
	}
	
	public boolean isTokenValid(){
		// Returns false without a network, when the check returns null, or when the check returns
		// no data.
		boolean result = false;
		Context context = MCApplication.getInstance().getApplicationContext();
        //检查网络
        if (!NetworkHelper.isNetworkAvailable(context, true)) {
			return result;
        }
        CheckTokenResult checkResult = apiClient.checkToken(getToken());
        if (checkResult != null) {
        	// A result with no data counts as an invalid token.
        	result = checkResult.getData() != null && checkResult.getData().isValid();
        }
        return result;
	}
	
	public void logoutIfExpired() {
		Context context = MCApplication.getInstance().getApplicationContext();
        //检查网络
        if (!NetworkHelper.isNetworkAvailable(context, true)) {
            return;
        }
        CheckTokenResult checkResult = apiClient.checkToken(getToken());
        //token失效,重新登录
        if (checkResult == null || checkResult.getData() == null || !checkResult.getData().isValid()) {
        	Toast.makeText(this.context, "您的登录信息已经过期，请重新登录", Toast.LENGTH_SHORT).show();
        	Context baseContext = MCApplication.getInstance().getBaseContext();
        	AppPreferences appPrefs = new AppPreferences(baseContext);
        	// -1 is below 1, so getSession returns null afterward and the user counts as signed
        	// out.
        	appPrefs.getCurrentUserId().put(-1L);
        	
        	WelcomeIntentBuilder builder = new WelcomeIntentBuilder(baseContext);
        	// NEW_TASK is needed because the welcome screen is started from the application's base
        	// context, not from an activity.
        	builder.getIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        	builder.start();
        	
        	// The static main-screen reference is finished and cleared, so no finished activity is
        	// kept through it.
        	if (null != MainUI.instance) {
        		MainUI.instance.finish();
        		MainUI.instance = null;
        	}
        }
	}

	/**
	 * 当前用户的会话，未登录或无会话时为null
	 */
	public Session getSession() {
		// Sessions are keyed by user id; an id below 1 means no one is signed in.
		long userId = prefs.getCurrentUserId().get();
		if (userId < 1) {
			return null;
		}
		RuntimeExceptionDao<Session, Long> sessionDao = dbHelper
				.getRuntimeExceptionDao(Session.class);
		return sessionDao.queryForId(userId);
	}

	/**
	 * 恢复会话：有会话时载入当前用户
	 */
	public void resume() {
		// getCurrentUser is called only for its effect; its result is discarded.
		if (getSession() != null) {
			getCurrentUser();
		}
	}

	public long getServerTime() {
		// Throws when validation fails, so callers such as the broker-id code in syncThreads and
		// syncMessage stop at that point.
		SystemTimeResult systemTimeResult = apiClient.getSystemTime();
		systemTimeResult.validateOrThrow();
		return systemTimeResult.getData();
	}

}
