/*
 * List of QuestionVo entries with a totalCount for QuestionResult.
 */
package com.quanonor.client.api.result;

import com.quanonor.client.api.vo.QuestionVo;

import java.util.ArrayList;

public class QuestionData
{
    public ArrayList<QuestionVo> list;
    public int totalCount;
}
