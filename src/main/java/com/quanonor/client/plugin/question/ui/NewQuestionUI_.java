/*
 * Concrete AndroidAnnotations activity for NewQuestionUI. It overrides showError and onSubmitted
 * to post them to handler_, and submitQuestion to queue it on BackgroundExecutor. The static
 * callSuper methods let those runnables reach the original bodies. onCreate injects the title bar
 * and question service before super.onCreate. Each setContentView overload then binds the views,
 * finishes bean setup and runs initViews.
 */
package com.quanonor.client.plugin.question.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.service.AppQuestionService;
import com.quanonor.client.ui.common.ActivityTitleBar;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;

public final class NewQuestionUI_
    extends NewQuestionUI
{

    /**
     * Created together with the activity, so it posts to the looper of the thread that builds the
     * activity, which is the main thread.
     */
    private Handler handler_ = new Handler();

    public static NewQuestionUIStarter builder(Context context) {
        return new NewQuestionUIStarter(context);
    }

    @Override
    public void showError(final String message) {
        handler_.post(new NewQuestionStringRunnable(this, message));
    }

    @Override
    public void submitQuestion() {
        BackgroundExecutor.execute(new NewQuestionOtherRunnable(this));
    }

    @Override
    public void onSubmitted() {
        handler_.post(new NewQuestionVoidRunnable(this));
    }

    private void injectBeans(Bundle savedInstanceState) {
        this.titleBar = ActivityTitleBar.create(this);
        this.questionService = AppQuestionService.getInstance(this);
    }

    // Let the posted runnables run the original implementations, bypassing the thread-switching overrides.
    static void callSuperOnSubmitted(NewQuestionUI_ ui) {
        ui.superOnSubmitted();
    }

    static void callSuperShowError(NewQuestionUI_ ui, String message) {
        ui.superShowError(message);
    }

    static void callSuperSubmitQuestion(NewQuestionUI_ ui) {
        ui.superSubmitQuestion();
    }

    /**
     * The field lookups come first because initViews uses questionInput and titleBar right away.
     */
    private void bindViews() {
        counterText = ((TextView) findViewById(R.id.counter_text));
        questionInput = ((EditText) findViewById(R.id.question_input));
        ((ActivityTitleBar) titleBar).bindViews();
        ((AppQuestionService) questionService).afterInjection();
        initViews();
    }

    @SuppressWarnings({
        "deprecation",
        "unused"
    })
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Beans are set before setContentView triggers bindViews, which casts them and finishes
        // their setup.
        injectBeans(savedInstanceState);
        super.onCreate(savedInstanceState);
            setContentView(R.layout.new_question_activity);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on SDK levels below 5, the first non-repeated back press calls onBackPressed
        // directly. The event still reaches super.onKeyDown in every case.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
                onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        bindViews();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        bindViews();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        bindViews();
    }

    /**
     * These private bridges call the superclass bodies, so a runnable already on the right thread
     * does not post or queue itself again.
     */
    private void superOnSubmitted() {
        super.onSubmitted();
    }

    private void superShowError(String message) {
        super.showError(message);
    }

    private void superSubmitQuestion() {
        super.submitQuestion();
    }

}
