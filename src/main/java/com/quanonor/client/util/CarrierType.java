package com.quanonor.client.util;

/**
 * UNKOWN and NONE are separate members. Callers refer to UNKOWN by this exact spelling.
 */
public enum CarrierType {
	CHINA_MOBILE, CHINA_UNION, CHINA_NET, UNKOWN, NONE
}
