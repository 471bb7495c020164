/*
 * Converts two source shapes into the same ShakeItem view model: a stored ShakeHistory record, or
 * a BrokerOrHouseData result that may carry a house, a broker or both. Each static method fills a
 * fresh ShakeItem field by field, guarding nested objects with null checks, so fields whose source
 * part is missing keep the values a new ShakeItem has. Both methods use the same price-unit and
 * total-price rules, and a null broker signature becomes the placeholder 暂无签名.
 */
package com.quanonor.client.plugin.shake.converter;

import com.quanonor.client.api.result.BrokerOrHouseData;
import com.quanonor.client.domain.House;
import com.quanonor.client.domain.Property;
import com.quanonor.client.domain.ShakeHistory;
import com.quanonor.client.plugin.shake.model.ShakeItem;

/**
 * 将 ShakeHistory 或 BrokerOrHouseData 转换为 ShakeItem
 */
public class ShakeItemMapper {

	/**
	 * itemType and id are copied first; the type then picks the branch that fills the rest, so a
	 * type matching neither HOUSE_ITEM_TYPE nor BROKER_ITEM_TYPE yields an item with only those
	 * two fields set.
	 */
	public static ShakeItem fromHistory(ShakeHistory sh){
		ShakeItem item = new ShakeItem();
		int itemType = sh.itemType;
		item.itemType = itemType;
		item.id = sh.id;
		if(itemType == ShakeHistory.ItemType.HOUSE_ITEM_TYPE.value){
			// A house record needs both brokerHouse and its houseInfo; if either is null, only
			// itemType and id are set.
			if(sh.brokerHouse != null){
				if(sh.brokerHouse.houseInfo != null) {
					item.houseId = sh.brokerHouse.id;
					House house = sh.brokerHouse.houseInfo;
					item.userId = house.userId;
					boolean isSale = house.isSale;
					boolean isRent = house.isRent;
					item.isSale = isSale;
					item.isRent = isRent;
					// Only sale-only prices are shown in 万 and everything else per month, so a house
					// with neither flag still gets 元/月.
					item.unit = isSale && !isRent ? "万" : "元/月";
					item.title = house.title;
					item.originalDescription = sh.brokerHouse.originalDescription;
					Property property= house.property;
					if(property != null){
						// The zone name comes from the house when its own zone has a name,
						// otherwise from the property's zone. Because this sits inside the
						// property check, a house with no property gets no zone name even if the
						// house has a zone.
						if(house.cityzone != null && house.cityzone.name != null) {
							item.cityzoneName = house.cityzone.name;
						}else if(property.cityzone != null) {
							item.cityzoneName = house.property.cityzone.name;
						}
						item.propertyId = property.id;
						item.propertyName = property.name;
						if(property.district != null) {
							item.districtName = property.district.name;
						}
						item.address = property.address;
					}

					item.bedroom = house.bedroom;
					item.liveroom = house.liveroom;
					item.washroom = house.washroom;
					item.balcony = house.balcony;
					item.area = house.constructionArea;
					// The sale price is taken first and the rent price overwrites it whenever
					// isRent is set. For example, isSale and isRent both true with saleTotalPrice
					// 300 and rentTotalPrice 2500 give 2500 with unit 元/月. Sale-only gives the
					// sale price, and neither flag gives 0.
					item.totalPrice = isSale ? house.saleTotalPrice : 0;
					item.totalPrice = isRent ? house.rentTotalPrice : item.totalPrice;
					item.defaultImg = house.defaultImg;

					// Broker details need a client broker with a linked user; brokerInfo is
					// optional and only adds the company and store fields.
					if(sh.clientBroker != null && sh.clientBroker.relUser != null){
						item.brokerId = sh.clientBroker.relUser.id;
						item.name = sh.clientBroker.relUser.name;
						item.picture = sh.clientBroker.relUser.picture;
						if(sh.clientBroker.brokerInfo != null) {
							item.companyName = sh.clientBroker.brokerInfo.companyName;
							item.companyId = sh.clientBroker.brokerInfo.companyId;
							item.storeName = sh.clientBroker.brokerInfo.storeName;
							item.districtCompNames = sh.clientBroker.brokerInfo.districtCompNames;
						}
						item.distance = sh.clientBroker.distance;
						item.signature = sh.clientBroker.relUser.signature != null ? sh.clientBroker.relUser.signature : "暂无签名";
					}
				}
			}
		}else if(itemType == ShakeHistory.ItemType.BROKER_ITEM_TYPE.value){
			if(sh.clientBroker != null && sh.clientBroker.relUser != null){
				item.brokerId = sh.clientBroker.relUser.id;
				item.name = sh.clientBroker.relUser.name;
				item.picture = sh.clientBroker.relUser.picture;
				if(sh.clientBroker.brokerInfo != null) {
					item.companyName = sh.clientBroker.brokerInfo.companyName;
					item.companyId = sh.clientBroker.brokerInfo.companyId;
					item.storeName = sh.clientBroker.brokerInfo.storeName;
					item.districtCompNames = sh.clientBroker.brokerInfo.districtCompNames;
				}
				item.distance = sh.clientBroker.distance;
				item.signature = sh.clientBroker.relUser.signature != null ? sh.clientBroker.relUser.signature : "暂无签名";
			}
		}

		return item;
	}

	/**
	 * itemType starts unset; the house block sets HOUSE_ITEM_TYPE only when houseInfo exists, and
	 * a top-level broker later switches it to BROKER_ITEM_TYPE, so data with both is typed as a
	 * broker but keeps the house fields.
	 */
	public static ShakeItem fromBrokerOrHouse(BrokerOrHouseData bhd){
		ShakeItem item = new ShakeItem();
		if(bhd.house != null){
			if(bhd.house.houseInfo != null) {
				item.houseId = bhd.house.houseInfo.id;
				item.userId = bhd.house.houseInfo.userId;
				boolean isSale = bhd.house.houseInfo.isSale;
				boolean isRent = bhd.house.houseInfo.isRent;
				item.isSale = isSale;
				item.isRent = isRent;
				item.itemType = ShakeHistory.ItemType.HOUSE_ITEM_TYPE.value;
				item.unit = isSale && !isRent ? "万" : "元/月";
				item.title = bhd.house.houseInfo.title;
				item.originalDescription = bhd.house.originalDescription;
				item.cityzoneName = bhd.house.houseInfo.cityzoneName;
				item.districtName = bhd.house.houseInfo.districtName;
				item.propertyId = bhd.house.houseInfo.propertyId;
				item.propertyName = bhd.house.houseInfo.propertyName;
				// This source carries no address, so it is set to an empty string.
				item.address = "";
				item.bedroom = bhd.house.houseInfo.bedroom;
				item.liveroom = bhd.house.houseInfo.liveroom;
				item.washroom = bhd.house.houseInfo.washroom;
				item.balcony = bhd.house.houseInfo.balcony;
				item.area = bhd.house.houseInfo.constructionArea;
				item.totalPrice = isSale ? bhd.house.houseInfo.saleTotalPrice : 0;
				item.totalPrice = isRent ? bhd.house.houseInfo.rentTotalPrice : item.totalPrice;
				item.defaultImg = bhd.house.houseInfo.defaultImg;
			}
			// The house's own broker fills the company, store and user fields but not brokerId,
			// distance or districtCompNames; gender is set only on this path.
			if(bhd.house.broker != null){
				if(bhd.house.broker.brokerInfo != null) {
					// user fields are read only when user is present.
					item.companyName = bhd.house.broker.brokerInfo.companyName;
					item.companyId = bhd.house.broker.brokerInfo.companyId;
					item.storeName = bhd.house.broker.brokerInfo.storeName;
					if(bhd.house.broker.brokerInfo.user != null){
						item.name = bhd.house.broker.brokerInfo.user.name;
						item.picture = bhd.house.broker.brokerInfo.user.picture;
						item.gender = bhd.house.broker.brokerInfo.user.gender;
						item.signature = bhd.house.broker.brokerInfo.user.signature != null ?
								bhd.house.broker.brokerInfo.user.signature : "暂无签名";
					}
				}
			}
		}

		// Applied after the house block, so a top-level broker's company, store, name, picture and
		// signature overwrite any values already taken from the house's broker.
		if (bhd.broker != null) {
			item.itemType = ShakeHistory.ItemType.BROKER_ITEM_TYPE.value;
			if(bhd.broker != null) {
				if (bhd.broker.brokerInfo != null) {
					// user fields are read only when user is present.
					item.companyName = bhd.broker.brokerInfo.companyName;
					item.companyId = bhd.broker.brokerInfo.companyId;
					item.storeName = bhd.broker.brokerInfo.storeName;
					// distance is copied only inside the brokerInfo check, so a broker without
					// brokerInfo leaves distance unset.
					item.distance = bhd.broker.distance;
					item.districtCompNames = bhd.broker.brokerInfo.districtCompNames;
					if (bhd.broker.brokerInfo.user != null) {
						item.brokerId = bhd.broker.brokerInfo.user.id;
						item.name = bhd.broker.brokerInfo.user.name;
						item.picture = bhd.broker.brokerInfo.user.picture;
						item.signature = bhd.broker.brokerInfo.user.signature != null
								? bhd.broker.brokerInfo.user.signature : "暂无签名";
					}
				}
			}
		}

		return item;
	}
}
