/*
 * Base for the services: each instance takes the app preferences, the singleton API client and the
 * database helper when it is built. The current user id in preferences drives every per-user
 * lookup. The matching User row is cached on the application object, and updateUsn and
 * updateMonomialSyncTime clear that cache so the next getCurrentUser reloads it. Request tokens
 * join an encoded device string to the stored session token.
 */
package com.quanonor.client.service;

import android.content.Context;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.quanonor.client.app.MCApplication;
import com.quanonor.client.db.ContextDatabaseHelper;
import com.quanonor.client.db.DatabaseHelper;
import com.quanonor.client.config.AppPreferences;
import com.quanonor.client.domain.Account;
import com.quanonor.client.domain.PhotoTextGroup;
import com.quanonor.client.domain.Session;
import com.quanonor.client.domain.User;
import com.quanonor.client.http.ClientLog;
import com.quanonor.client.http.LogTags;
import com.quanonor.client.util.CustomBase64;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.androidannotations.api.sharedpreferences.IntPrefField;

public class BaseService {
	private static final String TAG = LogTags.tagOf(BaseService.class);

	protected Context context;
	protected AppPreferences prefs;
	protected DatabaseHelper dbHelper;
	protected SingletonApiClient apiClient;
	/**
	 * Read once, when the field initializer runs; getCurrentUser keeps its cached user here.
	 */
	protected MCApplication app = MCApplication.getInstance();

	public BaseService(Context context) {
		this.context = context;
		this.prefs = MCApplication.getInstance().prefs;
		this.apiClient = SingletonApiClient.getInstance(context);
		this.dbHelper = ContextDatabaseHelper.getInstance(context);
	}

	/**
	 * 更新当前用户的Usn
	 */
	public int updateUsn(int chunkHighUSN) {
		logInfo("Updating local user usn.");
		logInfo("chunkHighUSN:" + chunkHighUSN);

		long userId = prefs.getCurrentUserId().get();
		RuntimeExceptionDao<User, Long> userDao = dbHelper
				.getRuntimeExceptionDao(User.class);
		try {
			UpdateBuilder<User, Long> updateBuilder = userDao.updateBuilder();
			// Only the row whose _id is the current user id is changed, and the new usn is also
			// the return value.
			updateBuilder.updateColumnValue("usn", chunkHighUSN).where()
					.eq("_id", userId);
			updateBuilder.update();
			// 清除缓存的当前用户
			MCApplication.getInstance().currentUser = null;

		} catch (SQLException e) {
			e.printStackTrace();
			logInfo("更新当前用户的usn发生异常");
			throw new RuntimeException("更新当前用户的信息发生异常");
		}
		return chunkHighUSN;
	}

	/**
	 * 更新当前用户的同步时间
	 */
	public void updateMonomialSyncTime(boolean isSync, long monomialSyncTime) {
		ClientLog.trace(TAG, "当前用户的单项同步时间" + monomialSyncTime);
		// A zero time returns before any write, so is_sync is left unchanged as well.
		if (monomialSyncTime == 0)
			return;
		long userId = prefs.getCurrentUserId().get();
		RuntimeExceptionDao<User, Long> userDao = dbHelper
				.getRuntimeExceptionDao(User.class);
		try {
			UpdateBuilder<User, Long> updateBuilder = userDao.updateBuilder();
			updateBuilder.updateColumnValue("is_sync", isSync);
			updateBuilder.updateColumnValue("monomial_sys_after_time",
					monomialSyncTime).where().eq("_id", userId);
			updateBuilder.update();
			// 清除缓存的当前用户
			MCApplication.getInstance().currentUser = null;

		} catch (SQLException e) {
			e.printStackTrace();
			ClientLog.trace(TAG, "更新当前用户的单项同步时间发生异常");
			throw new RuntimeException("更新当前用户的信息发生异常");
		}
	}

	/**
	 * 获取当前用户
	 */
	public User getCurrentUser() {
		User currentUser = null;
		long userId = prefs.getCurrentUserId().get();
		// With no logged-in user (id below 1) the result is null, not an empty User.
		if (userId < 1) {
			return currentUser;
		}
		// The cache is used only when it holds the current id, so a change of user in preferences
		// forces a reload.
		if ((app.currentUser != null) && (app.currentUser.id == userId)) {
			return app.currentUser;
		}
		RuntimeExceptionDao<User, Long> userDao = dbHelper
				.getRuntimeExceptionDao(User.class);
		currentUser = new User();
		if (userId > 0) {
			currentUser = userDao.queryForId(userId);
		}
		// The query result is cached as it is, including null when no row has that id.
		app.currentUser = currentUser;
		return app.currentUser;
	}

	/**
	 * 获取当前用户ID String
	 */
	public String getUserIdString() {
		return Long.toString(prefs.getCurrentUserId().get());
	}

	/**
	 * 请求令牌：编码后的设备串 + "=" + 会话令牌
	 */
	public String getToken() {
		long userId = prefs.getCurrentUserId().get();
		if (userId < 1) {
			showToast("您的登录信息已过期 请重新登录");
		}
		int randomId = getOrCreateRandomId();
		// The device part is the stored random id, a dash and the current time in milliseconds,
		// e.g. "423500-<millis>", encoded with a CustomBase64 keyed by that same id.
		String deviceCode = randomId + "-"
				+ System.currentTimeMillis();
		CustomBase64 base64 = new CustomBase64(randomId);
		String token = base64.encode(deviceCode.getBytes());

		RuntimeExceptionDao<Session, Long> sessionDao = dbHelper
				.getRuntimeExceptionDao(Session.class);
		// The session is looked up with the user id as its primary key; a missing row or an empty
		// token gives null and a toast asking the user to log in again.
		Session session = sessionDao.queryForId(userId);
		if (session == null || session.token == null || session.token.equals("")) {
			showToast("您的登录信息已过期 请重新登录");
			ClientLog.trace("BaseService",
					"Token is null, userId:" + prefs.getCurrentUserId().get());
			return null;
		}
		String token2 = session.token;
		if (token2 == null) {
			showToast("您的登录信息已过期 请重新登录");
			ClientLog.trace("BaseService",
					"Token is null, userId:" + prefs.getCurrentUserId().get());
		}
		// The result has the form <encoded device string>=<session token>.
		token = token + "=" + token2;
		if (token == null || token.equals("") || token2 == null
				|| token2.equals("")) {
			showToast("您的登录信息已过期 请重新登录");
			ClientLog.trace("BaseService",
					"Token is null, userId:" + prefs.getCurrentUserId().get());
		}
		return token;
	}

	/**
	 * 接口客户端
	 */
	public RestApiClient getApi() {
		return apiClient;
	}

	/**
	 * 日志
	 */
	protected void logInfo(String msg) {
		ClientLog.trace("[CYRATRA]", msg);
	}

	public int getUsn() {
		return getCurrentUser().usn;
	}

	public void showToast(String message) {
		MCApplication.getInstance().toastManager.show(message);
	}

	public int getOrCreateRandomId() {
		IntPrefField field = prefs.getDeviceCode();
		int code = field.get();
		// -1 means no code has been made yet. Math.random() is scaled below one million and
		// truncated, e.g. 0.4235 becomes 423500, and the code is stored so later calls reuse it.
		if (code == -1) {
			double random = Math.random() * 1000000;
			code = Double.valueOf(random).intValue();
			field.put(code);
		}

		return code;
	}

	public String createAuthKey() {
		String s = this.getOrCreateRandomId() + "-"
				+ System.currentTimeMillis();
		// Uses the same device string as getToken, but is encoded with key 0 and has no session
		// token appended.
		CustomBase64 base = new CustomBase64(0);
		return base.encode(s.getBytes());
	}

	public User getUserById(long userId) {
		RuntimeExceptionDao<User, Long> userDao = dbHelper
				.getRuntimeExceptionDao(User.class);
		User inner = new User();
		// An id of zero or below returns a blank User without a query.
		if (userId > 0) {
			inner = userDao.queryForId(userId);
		}
		return inner;
	}
	
	/**
	 * 查询 图文组并排序
	 */
	public Account getAccountWithSortedPhotoTexts(long currentUserId){
		RuntimeExceptionDao<Account, Long> accountDao=dbHelper.getRuntimeExceptionDao(Account.class);
		// Only the first account found for the user is used.
		List<Account> accountList= accountDao.queryForEq("user_id", currentUserId);
		if(accountList!=null&&accountList.size()!=0){
			Account account = accountList.get(0);
			if(account!=null){
				// A copy is sorted newest first, by modification date with creation date as the
				// fallback, and set on the returned account; nothing here writes it back.
				List<PhotoTextGroup> photoTexts=
						new ArrayList<PhotoTextGroup>();
				photoTexts.addAll(account.photoTextList);
				Collections.sort(photoTexts,new PhotoTextGroupComparator(this));
				account.photoTextList=photoTexts;
				return account;
			}
			return null;
		}
		return null;
	}

}
