/*
 * Wraps the question and answer endpoints of the remote API. Each method attaches the session
 * token from getToken(), calls apiClient, lets validateOrThrow raise on an error result, and
 * returns the data part. List calls pass paging as arguments; read and create send a form built in
 * a LinkedMultiValueMap.
 */
package com.quanonor.client.service;

import android.content.Context;

import com.quanonor.client.api.result.BooleanResult;
import com.quanonor.client.api.result.QuestionData;
import com.quanonor.client.api.result.QuestionReplyData;
import com.quanonor.client.api.result.QuestionReplyResult;
import com.quanonor.client.api.result.QuestionResult;
import com.quanonor.client.api.result.ReadQuestionData;
import com.quanonor.client.api.result.ReadQuestionResult;
import com.quanonor.client.db.EntityMerger;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * 问答相关的业务逻辑，
 */
@EBean(scope = EBean.Scope.Singleton)
public class QuestionService extends BaseService {

    public QuestionService(Context context) {
        super(context);
    }

    /**
     * Injected by AndroidAnnotations; the subclass AppQuestionService assigns both fields by hand
     * instead.
     */
    @Bean
    SyncManager messageHelper;

    @Bean
    EntityMerger threadStore;

    /**
     * 获取问答列表
     * @param page
     * @param pageSize
     */
    public QuestionData getQuestionList(int page, int pageSize){
        // page and pageSize are passed through unchanged; their range is decided by the server.
        QuestionResult result = apiClient.getQuestionList(page, pageSize, getToken());
        result.validateOrThrow();

        return result.getData();
    }

    /**
     * 获取问答的答复列表
     * @param questionId
     * @param page
     * @param pageSize
     */
    public QuestionReplyData getQuestionReplies(long questionId, int page, int pageSize){
        QuestionReplyResult result = apiClient.getQuestionReplyList(questionId, page, pageSize, getToken());
        result.validateOrThrow();

        return result.getData();
    }

    /**
     * 根据传过来的参数，读取相应的问答详情及回复
     * @param id
     */
    public ReadQuestionData readQuestion(long id){
        // LinkedMultiValueMap keeps insertion order, so the form fields go out as id, then token.
        MultiValueMap<String, String> paras = new LinkedMultiValueMap<String, String>();
        paras.add("id", String.valueOf(id));
        paras.add("token", getToken());

        ReadQuestionResult result = apiClient.readQuestion(paras);
        result.validateOrThrow();

        return result.getData();
    }


    public boolean createQuestion(String q, double x, double y) {
        MultiValueMap<String, String>  paras = new LinkedMultiValueMap<String, String>();
        paras.add("question", q);
        // Coordinates are sent as decimal strings, for example 121.5 becomes "121.5".
        paras.add("locationX", String.valueOf(x));
        paras.add("locationY", String.valueOf(y));
        paras.add("token", getToken());

        BooleanResult result = apiClient.createQuestion(paras);
        result.validateOrThrow();

        // The Boolean from getData() is auto-unboxed on return.
        return result.getData();
    }
}
