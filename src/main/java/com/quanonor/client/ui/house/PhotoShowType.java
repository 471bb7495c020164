/*
 * Photo display modes; PhotoSeeIntentBuilder passes one of them as the showType extra.
 */
package com.quanonor.client.ui.house;

public enum PhotoShowType {
    PHOTO_TEXT, PHOTO_CAT, PHOTO_PROPERTY, PHOTO_BROKER;
}
