/*
 * Holds a houseId and an updateCount for UpdateHouseRequirementResult.
 */
package com.quanonor.client.api.result;

public class UpdateHouseRequirementData {

    /** 房源推荐的id **/
    public long houseId;

    public int updateCount;

}
