/*
 * House and photo-text operations: server calls that save or delete photo-text groups and photos,
 * favour a house or set a default image, and local lookups of saved houses. Most server writes
 * check the result and pass its update count to updateCounter.syncIfBehind. setHouseFavorite
 * instead edits the local row directly.
 */
package com.quanonor.client.service;

import android.content.Context;

import com.quanonor.client.api.result.BrokerHouseResult;
import com.quanonor.client.api.result.PhotoTextGroupResult;
import com.quanonor.client.api.result.UpdateCountResult;
import com.quanonor.client.domain.BrokerHouse;
import com.quanonor.client.domain.ClientHousesending;
import com.quanonor.client.util.DaoUtils;

import java.util.List;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@EBean(scope=EBean.Scope.Singleton)
public class HouseService extends BaseService {

    @Bean
    SyncManager updateCounter;
    
	public HouseService(Context context) {
		super(context);
	}

	// 保存图文组
	public  long savePhotoTextGroup(long accountId,long houseId,String description,String cArr){
        MultiValueMap<String,String> valueMap=new LinkedMultiValueMap<String,String>();
        valueMap.add("token",getToken());
        // Parameters go out under these keys as they stand: accountId as houseRequirementId,
        // houseId as photoTextGroupId and cArr as guids.
        valueMap.add("houseRequirementId",String.valueOf(accountId));
        valueMap.add("photoTextGroupId",String.valueOf(houseId));
        valueMap.add("description",description);
        valueMap.add("guids",cArr);
        PhotoTextGroupResult result= this.apiClient.savaPhotoTextGroup(valueMap);
        result.validateOrThrow();
        updateCounter.syncIfBehind(result.getData().updateCount);
        // Returns the group id the server reports, read after the sync call.
        return result.getData().photoTextGroupId;
	}
	
	//通过Id 查询 收藏房子
	public ClientHousesending getClientHouse(long id){
		return DaoUtils.findById(dbHelper, ClientHousesending.class, id);
	}
	
	public ClientHousesending findClientHouseByOriginal(long currentUserId,
			long id) {
		// The left join matches on original_house_id of the linked housesending row; the first
		// match is returned, or null when there is none.
		String sql = "select t._id from client_housesending t left join housesending h on t.house_sending=h._id where t.user_id=? and h.original_house_id=?";
		List<ClientHousesending> list = DaoUtils.queryByRawIds(dbHelper,
				ClientHousesending.class, sql, new String[] {String.valueOf(currentUserId), String.valueOf(id)});
		return list != null && list.size() > 0 ? list.get(0) : null;
	}
	
	public List<ClientHousesending> getFavoriteHouses(long currentUserId,int start, int limit) {
		// start and limit are joined into the SQL, e.g. start 20 and limit 10 give "limit 10
		// offset 20". Only favourites not marked deleted are selected, newest favourite_date
		// first.
		String sql = "select t._id from client_housesending t "
				+ "where t.user_id=? and t.is_favorite=1 and t.is_delete<>1 "
				+ "order by t.favorite_date desc limit " + limit + " offset "
				+ start;
		return DaoUtils
				.queryByRawIds(dbHelper, ClientHousesending.class, sql,
						new String[] { String.valueOf(currentUserId) });
	}
	
	public boolean setHouseFavorite(int otype, int htype, long hid) {
		MultiValueMap<String, String> req = new LinkedMultiValueMap<String, String>();
		// This call sends the token under the key t, not token.
		req.add("t",getToken());
		req.add("ot",String.valueOf(otype));
		req.add("htype",String.valueOf(htype));
		req.add("hid",String.valueOf(hid));
		apiClient.favorHouse(req).validateOrThrow();
		// The local row is read by hid after the server accepts; a missing row gives null, and the
		// local update below is then skipped.
		ClientHousesending house = getClientHouse(hid);
		if (house == null) {
			return true;
		}
		// otype 1 marks the house as a favourite and 2 marks it deleted; any other value changes
		// neither flag but the row is still written.
		if(otype == 1){
			house.isFavorite = true;
		}else if(otype == 2){
			house.isDelete = true;
		}
		DaoUtils.updateEntity(dbHelper, house);
		return true;
	}
	
	public boolean setHouseDefaultImage(long houseId, String guid) {
		MultiValueMap<String, String> req = new LinkedMultiValueMap<String, String>();
		req.add("token",getToken());
		req.add("houseId",String.valueOf(houseId));
		req.add("defaultImg", guid);
		UpdateCountResult result = this.apiClient.setHouseDefaultImage(req);
		result.validateOrThrow();
		updateCounter.syncIfBehind(result.getData().updateCount);
		return true;
	}
	
	public BrokerHouseResult fetchBrokerHouse(long brokerId, int start, int limit){
		String token = getToken();
		// Returns the whole validated result, not only its data.
		BrokerHouseResult result = this.apiClient.getBrokerHouse(brokerId, start, limit, token);
		result.validateOrThrow();
		return result;
	}
	
	public BrokerHouse getBrokerHouse(long houseId) {
		return DaoUtils.findById(dbHelper, BrokerHouse.class, houseId);
	}
	
	/**
	 * 删除图文组
	 */
	public boolean deletePhotoTextGroup(long accountId,long photoTextGroupId){
		// The ids and token are passed as call arguments rather than in a form map; the update
		// count is synced as in the other writes.
		UpdateCountResult result = this.apiClient.deletePhotoTextGroup(
				accountId, photoTextGroupId, getToken());
		result.validateOrThrow();
		updateCounter.syncIfBehind(result.getData().updateCount);
		return true;
	}
	
	/*删除图片*/
	public boolean deletePhoto(long accountId,String photoId){
		UpdateCountResult result = this.apiClient.deletePhoto(
				accountId, photoId, getToken());
		result.validateOrThrow();
		updateCounter.syncIfBehind(result.getData().updateCount);
		return true;
	}
}
