/*
 * Records one shake result in "shake_history". Each row has a database-generated id, an item type
 * code, a time, and foreign links to a user, a broker house and a client broker. All three links
 * auto-refresh on read. The nested enum supplies the numeric codes for itemType, and the constants
 * repeat column names for queries.
 */
package com.quanonor.client.domain;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "shake_history")
public class ShakeHistory extends BaseDomain {

	private static final long serialVersionUID = 1L;

	/**
	 * generatedId with a starting value of 0: ORMLite treats 0 as unset and fills the id in on
	 * create.
	 */
	@DatabaseField(columnName = "_id", generatedId = true)
	public int id = 0;

	/**
	 * A plain int column. The enum below supplies 1 for a house item and 2 for a broker item, but
	 * nothing ties the column to those values.
	 */
	@DatabaseField(columnName = "item_type", canBeNull = true, dataType = DataType.INTEGER)
	public int itemType;

	/**
	 * Loading a history row also queries the User, the BrokerHouse and the ClientBroker, so each
	 * row read can cost up to three extra lookups.
	 */
	@DatabaseField(columnName = "user_id", canBeNull = true, foreign = true, foreignAutoRefresh = true)
	public User user;

	@DatabaseField(columnName = "house_info_id", canBeNull = true, foreign = true, foreignAutoRefresh = true)
	public BrokerHouse brokerHouse;

	@DatabaseField(columnName = "client_broker_id", canBeNull = true, foreign = true, foreignAutoRefresh = true)
	public ClientBroker clientBroker;

	@DatabaseField(columnName = "shake_time", canBeNull = true, dataType = DataType.LONG)
	public long shakeTime;

	// 枚举条目类型
	public enum ItemType {
		/**
		 * The int values, not the ordinals, are what go into itemType. Reordering the constants
		 * does not change the stored numbers.
		 */
		HOUSE_ITEM_TYPE(1), BROKER_ITEM_TYPE(2);
		public final int value;

		ItemType(int value) {
			this.value = value;
		}
	}

	/**
	 * Equal to the column names, for use in ORMLite order and where clauses.
	 */
	public static final String SHAKE_TIME_FIELD_NAME = "shake_time";

	public static final String USER_ID_FIELD_NAME = "user_id";

}
