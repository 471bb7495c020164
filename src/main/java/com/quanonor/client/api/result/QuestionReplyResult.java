/*
 * BaseResult whose data payload is a QuestionReplyData.
 */
package com.quanonor.client.api.result;

public class QuestionReplyResult extends BaseResult<QuestionReplyData>
{

}
