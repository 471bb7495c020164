package com.quanonor.client.api.result;

import com.quanonor.client.api.vo.BaseVo;
import com.quanonor.client.domain.BrokerHousesendingStatisticsWithClient;
import com.quanonor.client.domain.ClientHouseRequirementStatistics;
import com.quanonor.client.domain.UserStatistics;

import java.util.ArrayList;

/**
 * Statistics part of a sync payload: recommendation stats per broker, house search stats and
 * per-user totals. The outer argument is never used by the constructor.
 */
public class DoubleSyncData$StatisticsVo extends BaseVo
{

    private static final long serialVersionUID = 1L;

    /** 用户房源推荐统计列表 **/
    public ArrayList<BrokerHousesendingStatisticsWithClient> housesendingStatististicsWithBrokerList;

    /** 用户找房统计列表 **/
    public ArrayList<ClientHouseRequirementStatistics> houseRequirementStatisticsList;

    /** 用户统计 **/
    public UserStatistics userStatistics;

    public DoubleSyncData$StatisticsVo(DoubleSyncData outer)
    {
        super();
    }

}
