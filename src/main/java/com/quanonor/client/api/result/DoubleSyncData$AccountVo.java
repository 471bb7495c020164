package com.quanonor.client.api.result;

import com.quanonor.client.api.vo.BaseVo;
import com.quanonor.client.domain.UserSettting;

/**
 * Account part of a sync payload. The outer argument is ignored by the constructor.
 */
public class DoubleSyncData$AccountVo extends BaseVo
{

    private static final long serialVersionUID = 1L;

    /** 用户信息 **/
    public com.quanonor.client.domain.User clientAccount;

    public UserSettting clientSetting;

    public DoubleSyncData$AccountVo(DoubleSyncData outer)
    {
        super();
    }
}
