/*
 * Holds the same fields as LatestVersion (version name, description, publish date, download link
 * and support flag) as a separate type.
 */
package com.quanonor.client.api.vo;

public class LatestVersionVo extends BaseVo {

	private static final long serialVersionUID = 1L;
	
	
	public String versionName;
	
	public String versionDesc;
	public Long publishDate;
	public String downloadLink;
	public boolean isSupport;
}
