/*
 * Holds one thumbnail_pic string; Status and RetweetedStatus keep lists of these.
 */
package com.quanonor.client.api.result;

public class Thumbnailpic {
    public String thumbnail_pic;
}
