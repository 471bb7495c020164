/*
 * Fluent builder that collects launch parameters as extras on one Intent aimed at ChattingUI_ and
 * then starts that activity. Each setter writes one extra under a fixed key and returns the
 * builder, so calls can be chained. Calling a setter again for the same key keeps only the last
 * value. start or startForResult must come last, since only extras already put on the Intent are
 * sent.
 */
package com.quanonor.client.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quanonor.client.domain.ClientBroker;

public class ChattingUIBuilder
{

    public ChattingUIBuilder(Context context1)
    {
        context = context1;
        // The Intent is created once here, and every setter below changes this same instance.
        intent = new Intent(context1, ChattingUI_.class);
    }

    public ChattingUIBuilder clientBroker(ClientBroker clientbroker)
    {
        intent.putExtra("clientBroker", clientbroker);
        return this;
    }

    public ChattingUIBuilder clickAction(int i)
    {
        intent.putExtra("clickAction", i);
        return this;
    }

    /**
     * A boxed Integer matches Intent's Serializable overload rather than the int one, so this
     * extra arrives as a Serializable, unlike clickAction, which is stored as a primitive int.
     */
    public ChattingUIBuilder objectType(Integer integer)
    {
        intent.putExtra("objectType", integer);
        return this;
    }

    public ChattingUIBuilder openhouseId(Long long1)
    {
        intent.putExtra("openhouseId", long1);
        return this;
    }

    public ChattingUIBuilder finishOnBack(boolean flag)
    {
        intent.putExtra("finishOnBack", flag);
        return this;
    }

    public ChattingUIBuilder showOwner(boolean flag)
    {
        intent.putExtra("showOwner", flag);
        return this;
    }

    public ChattingUIBuilder brokerId(Long long1)
    {
        intent.putExtra("brokerId", long1);
        return this;
    }

    public ChattingUIBuilder thread(com.quanonor.client.domain.Thread thread)
    {
        intent.putExtra("thread", thread);
        return this;
    }

    public ChattingUIBuilder extraId(Long long1)
    {
        intent.putExtra("extraId", long1);
        return this;
    }

    public void start()
    {
        context.startActivity(intent);
    }

    public void startForResult(int i)
    {
        // A non-Activity context has no caller that could receive a result, so it falls back to a
        // plain start and the request code is dropped.
        if (context instanceof Activity)
            ((Activity)context).startActivityForResult(intent, i);
        else
            context.startActivity(intent);
    }

    private Context context;
    private final Intent intent;
}
