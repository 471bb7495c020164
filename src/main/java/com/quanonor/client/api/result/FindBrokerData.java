/*
 * Holds BrokerListVo entries and a totalCount, read through FindBrokerResult's getData.
 */
package com.quanonor.client.api.result;

import com.quanonor.client.api.vo.BrokerListVo;

import java.util.ArrayList;

public class FindBrokerData {

    /** 经纪人列表 **/
    public ArrayList<BrokerListVo> brokerList;

    public int totalCount;
}
