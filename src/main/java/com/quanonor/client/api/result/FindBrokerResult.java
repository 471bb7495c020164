package com.quanonor.client.api.result;

/**
 * 搜索经济人列表
 * 
 */
public class FindBrokerResult extends BaseResult<FindBrokerData> {

}
