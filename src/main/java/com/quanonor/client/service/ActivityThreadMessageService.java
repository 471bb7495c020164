/*
 * Builds a ThreadMessageService whose three collaborators are fetched by hand from the given
 * context: ContentServices as messageHelper, ContextEntityMerger as threadStore and MessageDao_ as
 * messageDao. create() returns a new instance on every call, and afterInjection runs follow-up
 * calls on those collaborators only when the context is an Activity.
 */
package com.quanonor.client.service;

import android.app.Activity;
import android.content.Context;

import com.quanonor.client.db.ContextEntityMerger;
import com.quanonor.client.domain.MessageDao_;

public final class ActivityThreadMessageService extends ThreadMessageService
{
    private Context context_;

    private ActivityThreadMessageService(Context context)
    {
        super(context);
        context_ = context;
        // context_ must be assigned before this call, because bindBeans passes it to each
        // getInstance.
        bindBeans();
    }

    public static ActivityThreadMessageService create(Context context)
    {
        return new ActivityThreadMessageService(context);
    }

    private void bindBeans()
    {
        if(context_ instanceof Activity)
        {
            Activity activity = (Activity)context_;
        }
        messageHelper = ContentServices.getInstance(context_);
        threadStore = ContextEntityMerger.getInstance(context_);
        messageDao = MessageDao_.getInstance_(context_);
    }

    public void afterInjection()
    {
        // The casts here depend on bindBeans having assigned exactly these concrete types.
        if(context_ instanceof Activity)
        {
            ((ContentServices)messageHelper).refresh();
            ((ContextEntityMerger)threadStore).verifyNonActivity();
            ((MessageDao_)messageDao).afterSetContentView_();
        }
    }
}
