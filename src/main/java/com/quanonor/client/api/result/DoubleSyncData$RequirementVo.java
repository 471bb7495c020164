package com.quanonor.client.api.result;

import com.quanonor.client.api.vo.BaseVo;
import com.quanonor.client.domain.Requirement;

/**
 * Buy and rent requirements carried in a sync payload. The outer argument is ignored by the
 * constructor.
 */
public class DoubleSyncData$RequirementVo extends BaseVo
{

    private static final long serialVersionUID = 1L;

    /** 我要买房 **/
    public Requirement saleRequirement;

    /** 我要租房 **/
    public Requirement rentRequirement;

    public DoubleSyncData$RequirementVo(DoubleSyncData outer)
    {
        super();
    }

}
