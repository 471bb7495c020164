/*
 * Bundles in one payload the user's account and settings, brokers, delegate applications, house
 * sendings, house requirements, buy and rent requirements, and statistics. Alongside these it
 * carries chunkHighUSN, currentTime and updateCount. The account, requirement and statistics parts
 * are static nested classes extending BaseVo.
 */
package com.quanonor.client.api.result;

import com.quanonor.client.api.vo.BaseVo;
import com.quanonor.client.domain.BrokerHousesendingStatisticsWithClient;
import com.quanonor.client.domain.ClientBroker;
import com.quanonor.client.domain.ClientHouseRequirementStatistics;
import com.quanonor.client.domain.ClientHousesending;
import com.quanonor.client.domain.HouseRequirement;
import com.quanonor.client.domain.Requirement;
import com.quanonor.client.domain.UserDelegateApply;
import com.quanonor.client.domain.UserSettting;
import com.quanonor.client.domain.UserStatistics;

import java.util.ArrayList;

public class DoubleSyncData
{
    /**
     * Holds the domain User and its UserSettting together.
     */
    public AccountVo account;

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

    public RequirementVo requirement;

    public StatisticsVo statistics;

    public int updateCount;

    /**
     * Static nested, so instances keep no reference to an enclosing DoubleSyncData.
     */
    public static class AccountVo extends BaseVo
    {

        private static final long serialVersionUID = 1L;

        /** 用户信息 **/
        public com.quanonor.client.domain.User clientAccount;

        public UserSettting clientSetting;

        /**
         * The outer argument is accepted but neither stored nor read; since this is the only
         * constructor, callers must pass something, and null is enough.
         */
        public AccountVo(DoubleSyncData outer)
        {
            super();
        }
    }

    /**
     * Pairs the sale and rent Requirement objects in one value.
     */
    public static class RequirementVo extends BaseVo
    {

        private static final long serialVersionUID = 1L;

        /** 我要买房 **/
        public Requirement saleRequirement;

        /** 我要租房 **/
        public Requirement rentRequirement;

        /**
         * As with AccountVo, outer is ignored; only BaseVo's constructor runs.
         */
        public RequirementVo(DoubleSyncData outer)
        {
            super();
        }

    }

    /**
     * Groups broker house-sending statistics, house-requirement statistics and the user's own
     * totals.
     */
    public static class StatisticsVo extends BaseVo
    {

        private static final long serialVersionUID = 1L;

        /** 用户房源推荐统计列表 **/
        public ArrayList<BrokerHousesendingStatisticsWithClient> housesendingStatististicsWithBrokerList;

        /** 用户找房统计列表 **/
        public ArrayList<ClientHouseRequirementStatistics> houseRequirementStatisticsList;

        /** 用户统计 **/
        public UserStatistics userStatistics;

        /**
         * outer is ignored here as well; only BaseVo's constructor runs.
         */
        public StatisticsVo(DoubleSyncData outer)
        {
            super();
        }

    }
}
