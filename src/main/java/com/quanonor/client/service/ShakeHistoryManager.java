/*
 * Keeps the current user's shake records. One call asks the backend for the broker or house near a
 * longitude and latitude, and the rest read, save and delete ShakeHistory rows in the local
 * database. Reading refreshes each row and reloads its linked property and user from local data.
 * Saving first resolves and stores the linked broker house and client broker, then stores the
 * history itself.
 */
package com.quanonor.client.service;

import android.content.Context;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.quanonor.client.api.result.BrokerOrHouseData;
import com.quanonor.client.api.result.BrokerOrHouseResult;
import com.quanonor.client.domain.ShakeHistory;
import com.quanonor.client.domain.User;
import com.quanonor.client.util.DaoUtils;

import java.sql.SQLException;
import java.util.List;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.EBean.Scope;

@EBean(scope = Scope.Singleton)
public class ShakeHistoryManager extends BaseService {
	
	/**
	 * Holds the SyncManager, which loads users, resolves houses and saves brokers during
	 * saveShakeHistory.
	 */
	@Bean
	public SyncManager brokerService;
	@Bean
	public PropertyService propertyService;
	
	public ShakeHistoryManager(Context context) {
		super(context);
	}

	/**
	 * 根据位置来获取经纪人楼盘信息
	 */
	public BrokerOrHouseData getBrokerOrHouseByLocation(double lng, double lat){
		BrokerOrHouseResult result = apiClient.queryBrokerOrHouseByLocationXY(lng, lat, getToken());
		// Runs before getData so that a reply which fails validation stops here instead of handing
		// back its data.
		result.validateOrThrow();
		return result.getData();
	}
	
	public List<ShakeHistory> getShakeHistories() throws SQLException{
		long user_id = getCurrentUser().id;
		RuntimeExceptionDao<ShakeHistory,Long> dao=dbHelper.getRuntimeExceptionDao(ShakeHistory.class);
		// Newest first: descending shake_time, limited to the current user's rows.
		List<ShakeHistory> shakeHistories = dao.queryBuilder().orderBy("shake_time", false).where().eq("user_id", user_id).query();
		for(ShakeHistory history:shakeHistories){
			int i=shakeHistories.indexOf(history);
			// Reloads the row's fields from the database before the links below are read.
			dao.refresh(history);
			if(history.brokerHouse!=null&&history.brokerHouse.houseInfo!=null&&history.brokerHouse.houseInfo.property!=null){
				// 重新加载楼盘信息
				history.brokerHouse.houseInfo.property = propertyService.getProperty(history.brokerHouse.houseInfo.property.id);
			}
			// The related user is only reloaded when both the house info and the client broker are set.
			// A broker history has no house: its broker's user came with the refresh.
			if (history.brokerHouse != null && history.brokerHouse.houseInfo != null && history.clientBroker != null) {
				// Requires houseInfo.user to be set whenever houseInfo and clientBroker both are;
				// the user is then looked up by id in the local database.
				long relUserId = history.brokerHouse.houseInfo.user.id;
				User relUser = DaoUtils.findById(dbHelper, User.class, relUserId);
				history.clientBroker.relUser = relUser;
			}
			shakeHistories.set(i, history);
		}
		return shakeHistories;
	}
	
	/**
	 * 保存摇一摇的记录
	 * @param history
	 */
	public void saveShakeHistory(ShakeHistory history){
		User currUser = getCurrentUser();
		history.user = currUser;
		
		if(history.brokerHouse!=null){
			history.brokerHouse.originalUser = brokerService.loadUser(history.brokerHouse.originalUserId);
			// The status is copied onto houseInfo before resolveHouse, so the resolved house
			// carries it; brokerHouse.houseInfo must not be null here.
			history.brokerHouse.houseInfo.status = history.brokerHouse.status;
			history.brokerHouse.houseInfo = brokerService.resolveHouse(history.brokerHouse.houseInfo);
			history.brokerHouse.user = currUser;
			
			// The broker house is stored before the history that refers to it.
			DaoUtils.updateEntity(dbHelper,history.brokerHouse);
		}
		
		if (history.clientBroker != null) {
			history.clientBroker.user = currUser;
			brokerService.saveBroker(history.clientBroker);
		}
		
		DaoUtils.updateEntity(dbHelper,history);
	}
	
	
	/**
	 * 删除摇一摇记录
	 * @param shakeHistories
	 * @return
	 */
	public boolean deleteShakeHistories(List<ShakeHistory> shakeHistories) throws SQLException{
		// The deleted row count is only logged: the method returns true whatever it is, 0
		// included.
		int n = dbHelper.getRuntimeExceptionDao(ShakeHistory.class).delete(shakeHistories);
		
		logInfo("清除摇一摇历史记录 delete=" + n);
		
		return true;
	}
}
