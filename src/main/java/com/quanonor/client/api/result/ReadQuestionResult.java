/*
 * BaseResult whose data payload is a ReadQuestionData.
 */
package com.quanonor.client.api.result;

public class ReadQuestionResult extends BaseResult<ReadQuestionData> {

}
