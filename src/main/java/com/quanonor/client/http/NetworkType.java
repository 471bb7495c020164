/*
 * Lists connectivity states: NONE, UNKNOW, Wi-Fi and three mobile data kinds.
 */
package com.quanonor.client.http;

/**
 * 网络类型
 */
public enum NetworkType {
    NONE, UNKNOW, WIFI, MOBILE_GPRS, MOBILE_EDGE, MOBILE_3G
}
