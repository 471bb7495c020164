/*
 * Fetches call data from the server with the current token: either the last call, or calls within
 * an optional time range. Each result is checked with validateOrThrow before its data is returned.
 */
package com.quanonor.client.service;

import android.content.Context;

import com.quanonor.client.api.result.CallData;
import com.quanonor.client.api.result.CallResult;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@EBean(scope=EBean.Scope.Singleton)
public class CallService extends BaseService{
	@Bean
	SyncManager updateCounter;
	public CallService(Context context) {
		super(context);
	}
	
	public CallData getLastCall() {
		CallResult result = this.apiClient.getLastOneCall(getToken());
		result.validateOrThrow();
		return result.getData();
	}
	
	public CallData requestCallData(long startTime, long endTime) {
		MultiValueMap<String, String> valueMap=new LinkedMultiValueMap<String, String>();
		valueMap.add("token", getToken());
		// Bounds of zero or below are left out, e.g. startTime 0 and endTime 5000 send only token
		// and endTime.
		if (startTime > 0) {
			valueMap.add("startTime", String.valueOf(startTime));
		}
		if (endTime > 0) {
			valueMap.add("endTime", String.valueOf(endTime));			
		}
		CallResult result = this.apiClient.callStart(valueMap);
		result.validateOrThrow();
		return result.getData();
	}
	
}
