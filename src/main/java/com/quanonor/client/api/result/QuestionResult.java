/*
 * BaseResult whose data payload is a QuestionData.
 */
package com.quanonor.client.api.result;

public class QuestionResult extends BaseResult<QuestionData>
{

}
