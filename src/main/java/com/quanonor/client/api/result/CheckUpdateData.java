/*
 * Update-check payload: download link, support flag, publish date, version name, description.
 */
package com.quanonor.client.api.result;

public class CheckUpdateData {
    public String downloadLink;
    public boolean isSupport;
    /**
     * Boxed Long, so it can be null when absent.
     */
    public Long publishDate;
    public String versionDesc;
    public String versionName;

}
