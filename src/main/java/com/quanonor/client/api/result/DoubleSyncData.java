package com.quanonor.client.api.result;

import com.quanonor.client.domain.ClientBroker;
import com.quanonor.client.domain.ClientHousesending;
import com.quanonor.client.domain.HouseRequirement;
import com.quanonor.client.domain.UserDelegateApply;

import java.util.ArrayList;

/**
 * Two-way sync payload. chunkHighUSN and updateCount come from the server; account, requirement
 * and statistics are grouped into nested value objects.
 */
public class DoubleSyncData
{
    public DoubleSyncData$AccountVo account;

    public int chunkHighUSN;

    public long currentTime;

    /** 经纪人列表 **/
    public ArrayList<ClientBroker> brokerList;

    /** 授权申请列表 **/
    public ArrayList<UserDelegateApply> delegateApplyList;

    /** 房源推荐列表 **/
    public ArrayList<ClientHousesending> housesendingList;

    /** 找房源需求列表 **/
    public ArrayList<HouseRequirement> houseRequirementList;

    public DoubleSyncData$RequirementVo requirement;

    public DoubleSyncData$StatisticsVo statistics;

    public int updateCount;
}
