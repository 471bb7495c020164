/*
 * List of ReplyVo entries with a totalCount for QuestionReplyResult.
 */
package com.quanonor.client.api.result;

import com.quanonor.client.api.vo.ReplyVo;

import java.util.ArrayList;

public class QuestionReplyData
{
    public ArrayList<ReplyVo> list;
    public int totalCount;
}
