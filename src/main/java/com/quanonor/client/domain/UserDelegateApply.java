/*
 * Maps a delegation request between two users in "user_delegate_apply", keyed by a caller-set id.
 * Both user links are foreign without auto-refresh, so only their ids are loaded. Status,
 * direction, sale/rent type, type, an int price, a description and a house requirement id are
 * stored as plain columns. The two unannotated ids are not persisted, and STATUS repeats a column
 * name for queries.
 */
package com.quanonor.client.domain;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "user_delegate_apply")
public class UserDelegateApply extends BaseDomain {

	private static final long serialVersionUID = 1L;

	/**
	 * No generatedId, so the id must be assigned before create.
	 */
	@DatabaseField(columnName = "_id", dataType = DataType.LONG, id = true)
	public long id;

	/**
	 * A read gives a User holding only its id. Load it separately for any other field.
	 */
	@DatabaseField(columnName = "user_id", foreign = true)
	public User user;

	@DatabaseField(columnName = "rel_user_id", foreign = true)
	public User relUser;

	@DatabaseField(columnName = "usn", dataType = DataType.LONG)
	public long usn;

	@DatabaseField(columnName = "modification_date", dataType = DataType.LONG)
	public long modificationDate;

	@DatabaseField(columnName = "creation_date", dataType = DataType.LONG)
	public long creationDate;

	@DatabaseField(columnName = "is_delete", dataType = DataType.BOOLEAN)
	public boolean isDelete;

	@DatabaseField(columnName = "status", dataType = DataType.INTEGER)
	public int status;

	@DatabaseField(columnName = "direction", dataType = DataType.INTEGER)
	public int direction;

	@DatabaseField(columnName = "sale_rent_type", dataType = DataType.INTEGER)
	public int saleRentType;

	@DatabaseField(columnName = "type", dataType = DataType.INTEGER)
	public int type;

	/**
	 * Stored as an int, while Requirement keeps prices as doubles.
	 */
	@DatabaseField(columnName = "price", dataType = DataType.INTEGER)
	public int price;

	@DatabaseField(columnName = "description", dataType = DataType.STRING)
	public String description;

	/**
	 * A plain long, not a foreign reference, so no Requirement is loaded or checked.
	 */
	@DatabaseField(columnName = "house_requirement_id", dataType = DataType.LONG)
	public long houseRequirementId;

	/**
	 * Neither id is mapped; the stored links are user.id and relUser.id.
	 */
	public long relUserId;

	public long userId;

	public static final String STATUS = "status";

}
