/*
 * Process-wide QuestionService created lazily by getInstance and kept in a static field. The
 * constructor assigns messageHelper (ContentServices) and threadStore (ContextEntityMerger) from
 * the stored context. afterInjection refreshes both collaborators only when that context is an
 * Activity.
 */
package com.quanonor.client.service;

import android.app.Activity;
import android.content.Context;

import com.quanonor.client.db.ContextEntityMerger;

public final class AppQuestionService extends QuestionService
{
    private static AppQuestionService instance;
    private Context context_;

    private AppQuestionService(Context context)
    {
        super(context);
        context_ = context;
        // bindDependencies reads context_, so it must run after the assignment above.
        bindDependencies();
    }

    public static AppQuestionService getInstance(Context context)
    {
        if(instance == null){
            // Only the first call builds the instance, and it uses the application context, so the
            // Activity branch in afterInjection does not run for it.
            instance = new AppQuestionService(context.getApplicationContext());
        }
        return instance;
    }

    private void bindDependencies()
    {
        if(context_ instanceof Activity)
        {
            Activity activity = (Activity)context_;
        }
        // These fields are declared in QuestionService; the casts in afterInjection assume these
        // concrete types.
        messageHelper = ContentServices.getInstance(context_);
        threadStore = ContextEntityMerger.getInstance(context_);
    }

    public void afterInjection()
    {
        if(context_ instanceof Activity)
        {
            ((ContentServices)messageHelper).refresh();
            ((ContextEntityMerger)threadStore).verifyNonActivity();
        }
    }
}
