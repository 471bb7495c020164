package com.quanonor.client.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quanonor.client.domain.ClientBroker;

public class ChattingUIBuilder
{

    public ChattingUIBuilder(Context context1)
    {
        // Kept so start() can launch from the same context the intent was built with.
        context = context1;
        intent = new Intent(context1, ChattingUI_.class);
    }

    /**
     * Each put returns this so calls can be chained before start() or startForResult().
     */
    public ChattingUIBuilder putBroker(ClientBroker clientbroker)
    {
        intent.putExtra("clientBroker", clientbroker);
        return this;
    }

    public ChattingUIBuilder putHouseHomepage(int i)
    {
        intent.putExtra("isHouseHomepage", i);
        return this;
    }

    public ChattingUIBuilder putMsgType(Integer integer)
    {
        intent.putExtra("msgType", integer);
        return this;
    }

    public ChattingUIBuilder putObjectId(Long long1)
    {
        intent.putExtra("objectId", long1);
        return this;
    }

    public ChattingUIBuilder putProfile(boolean flag)
    {
        intent.putExtra("isProfile", flag);
        return this;
    }

    public ChattingUIBuilder putQuestion(boolean flag)
    {
        intent.putExtra("isQuestion", flag);
        return this;
    }

    public ChattingUIBuilder putRelUserId(Long long1)
    {
        intent.putExtra("relUserId", long1);
        return this;
    }

    public ChattingUIBuilder putThread(com.quanonor.client.domain.Thread thread)
    {
        intent.putExtra("thread", thread);
        return this;
    }

    public void start()
    {
        context.startActivity(intent);
    }

    /**
     * Only an Activity can receive a result, so any other Context falls back to a plain start and
     * the request code is dropped.
     */
    public void startForResult(int i)
    {
        if (context instanceof Activity)
            ((Activity)context).startActivityForResult(intent, i);
        else
            context.startActivity(intent);
    }

    private Context context;
    private final Intent intent;
}
