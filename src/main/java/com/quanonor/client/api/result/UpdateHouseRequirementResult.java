/*
 * BaseResult whose data payload is an UpdateHouseRequirementData.
 */
package com.quanonor.client.api.result;

public class UpdateHouseRequirementResult extends
        BaseResult<UpdateHouseRequirementData> {

}
