/*
 * Version record with a name, description, publish date, download link and support flag; toString
 * gives the JSON text from BaseVo.
 */
package com.quanonor.client.api.vo;

public class LatestVersion extends BaseVo {

	private static final long serialVersionUID = 1L;
	
	
	public String versionName;
	
	public String versionDesc;
	public Long publishDate;
	public String downloadLink;
	public boolean isSupport;
}
