/*
 * Broker operations for the current user: a local query for blacklisted brokers, plus server calls
 * that accept a delegation or unfollow a broker. Each server call sends the token from getToken
 * and checks the result with validateOrThrow. It then passes the returned update count to
 * updateCounter.syncIfBehind so the local data can catch up.
 */
package com.quanonor.client.service;

import android.content.Context;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.quanonor.client.api.result.UpdateCountResult;
import com.quanonor.client.db.EntityMerger;
import com.quanonor.client.config.AppPreferences;
import com.quanonor.client.domain.ClientBroker;
import com.quanonor.client.util.DaoUtils;

import java.sql.SQLException;
import java.util.List;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@EBean(scope = EBean.Scope.Singleton)
public class BrokerService extends BaseService {
	@Pref
	public AppPreferences pref;

	@Bean
	SyncManager updateCounter;

	@Bean	
	EntityMerger syncManager;

	public BrokerService(Context context) {
		super(context);
	}

	/**
	 * Works in two steps: the raw SQL selects only _id values, then an ORM query with an IN clause
	 * loads the full rows. An SQLException is rethrown as an unchecked exception.
	 */
	private List<ClientBroker> queryBrokersBySql(String sql, String[] queryArgs) {
		try {
			RuntimeExceptionDao<ClientBroker, Long> dao = dbHelper
					.getRuntimeExceptionDao(ClientBroker.class);
			List<Long> ids = DaoUtils.queryIdList(dao, sql, queryArgs);
			QueryBuilder<ClientBroker, Long> queryBuilder = dao.queryBuilder();
			Where<ClientBroker, Long> where = queryBuilder.where();
			where.in("_id", ids);
			return queryBuilder.query();
		} catch (SQLException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	public List<ClientBroker> getBlacklistedBrokers(long accountId) {
		logInfo("Begin to find my black brokers.");
		logInfo("userId:" + accountId);
		// Selects the user's rows that are blacklisted and not deleted, newest modification first,
		// at most 20; accountId is bound to the user_id column.
		String sql = "select t._id from client_broker t where t.user_id=? and t.is_delete<>1 and t.blacklist=1 order by t.modification_date desc limit 20 offset 0";
		String[] queryArgs = new String[] { String.valueOf(accountId) };
		return queryBrokersBySql(sql, queryArgs);
	}

	public boolean agreeBrokerDelegate(long brokerId, long hostId,
			long delegateId) {
		MultiValueMap<String, String> request = new LinkedMultiValueMap<String, String>();
		request.add("brokerUserId", String.valueOf(brokerId));
		// hostId is sent under the houseRequirementId key.
		request.add("houseRequirementId", String.valueOf(hostId));
		request.add("token", getToken());

		UpdateCountResult result = this.apiClient.agreeDelegate(request);
		result.validateOrThrow();
		updateCounter.syncIfBehind(result.getData().updateCount);
		return true;
	}

	public boolean unfollowBroker(long brokerId) {
		MultiValueMap<String, String> request = new LinkedMultiValueMap<String, String>();
		request.add("brokerUserId", String.valueOf(brokerId));
		request.add("token", getToken());

		UpdateCountResult result = this.apiClient.deleteFollowBroker(request);
		result.validateOrThrow();
		// With no data there is nothing to sync. Otherwise a sync runs only for a positive update
		// count, whereas agreeBrokerDelegate passes the count on every time.
		if (result.getData() == null) {
			return true;
		}
		if (result.getData().updateCount > 0) {
			updateCounter.syncIfBehind(result.getData().updateCount);
		}
		return true;
	}
}
