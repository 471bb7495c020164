/*
 * BaseResult typed to CheckUpdateResultVo instead of CheckUpdateData.
 */
package com.quanonor.client.api.result;

import com.quanonor.client.api.vo.CheckUpdateResultVo;

public class CheckUpdateTwoResult extends BaseResult<CheckUpdateResultVo> {
    
}
