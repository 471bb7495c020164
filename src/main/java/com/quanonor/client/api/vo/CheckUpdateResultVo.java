/*
 * Result of an update check: the latest version details plus a support flag.
 */
package com.quanonor.client.api.vo;

public class CheckUpdateResultVo extends BaseVo{

	private static final long serialVersionUID = 1L;

	public LatestVersion latestVersion;
	
	public boolean isSupport;
}
