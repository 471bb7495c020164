/*
 * Runs broker searches on the server, by location, area, property, or phone or name keywords; each
 * sends the current token and returns the validated data. Phones for a user are read from and
 * written to the local database through DaoUtils.
 */
package com.quanonor.client.service;

import android.content.Context;

import com.quanonor.client.api.result.FindBrokerData;
import com.quanonor.client.api.result.FindBrokerResult;
import com.quanonor.client.db.EntityMerger;
import com.quanonor.client.config.AppPreferences;
import com.quanonor.client.domain.Phone;
import com.quanonor.client.util.DaoUtils;

import java.util.List;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@EBean(scope = EBean.Scope.Singleton)
public class SearchService extends BaseService {
	@Pref
	public AppPreferences pref;

	@Bean
	EntityMerger syncManager;
	
	@Bean
	SyncManager updateCounter;

	public SearchService(Context context) {
		super(context);
	}

	public FindBrokerData nearbyBrokers(double lat, double lng,
			boolean alwaysAgree, int equip, int start, int limit) {
		FindBrokerResult result = this.apiClient.nearbyBroker(getToken(), lat,
				lng, alwaysAgree, equip, start, limit);
		result.validateOrThrow();
		return result.getData();
	}

	public FindBrokerData searchBrokersByArea(long areaId, int start, int limit,
			int sort) {
		FindBrokerResult result = this.apiClient.searchBrokerByArea(areaId,
				start, limit, sort, getToken());
		result.validateOrThrow();
		return result.getData();
	}

	public FindBrokerData searchBrokers(String keyWords, int start, int limit) {
		MultiValueMap<String, String> request = new LinkedMultiValueMap<String, String>();
		request.add("words", keyWords);
		request.add("start", String.valueOf(start));
		request.add("limit", String.valueOf(limit));
		request.add("token", getToken());

		FindBrokerResult result = this.apiClient.searchBrokerByPhoneOrName(request);
		result.validateOrThrow();
		// Null data gives null, the same as returning getData directly.
		if (result.getData() != null) {
			return result.getData();
		}
		return null;
	}

	public List<Phone> getPhones(long userId) {
		// At most 50 phones for the user, newest modification first.
		return DaoUtils
				.queryByRawIds(dbHelper, Phone.class,
						"select t._id from phone t where t.user_id=? order by t.modification_date desc limit 50 offset 0",
						new String[] { String.valueOf(userId) });
	}

	public void savePhone(Phone phone) {
		// Written through DaoUtils.updateEntity, as setHouseFavorite does for houses.
		DaoUtils.updateEntity(dbHelper, phone);
	}
	
	public boolean clearLocation(){
		// The result is only validated; true comes back whenever validateOrThrow returns.
		this.apiClient.clearLocation(getToken()).validateOrThrow();
		return true;
	}

	public FindBrokerData searchBrokersByProperty(long propertyId,
			int start, int limit, int sort) {
		FindBrokerResult result = this.apiClient.searchBrokerByProperty(propertyId,
				start, limit, sort, getToken());
		result.validateOrThrow();
		return result.getData();
	}
}
