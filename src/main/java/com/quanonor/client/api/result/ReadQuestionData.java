/*
 * A single unreadCount integer carried by ReadQuestionResult.
 */
package com.quanonor.client.api.result;

public class ReadQuestionData {

    /** 未读的问题数 **/
    public int unreadCount;

}
