/*
 * Fluent builder for an Intent that opens PhotoSeeUI_. Each with* method stores one extra under a
 * fixed key and returns the same builder, so calls can be chained. start or startForResult then
 * launches the Intent from the Context given to the constructor.
 */
package com.quanonor.client.ui.house;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.List;

public class PhotoSeeIntentBuilder
{
    private Context context;
    private final Intent intent;

    public PhotoSeeIntentBuilder(Context context)
    {
        this.context = context;
        this.intent = new Intent(context, PhotoSeeUI_.class);
    }
    public PhotoSeeIntentBuilder withBrokerHouseId(long paramLong)
    {
        this.intent.putExtra("brokerHouseId", paramLong);
        return this;
    }
    public PhotoSeeIntentBuilder withShowType(PhotoShowType paramPhotoShowType)
    {
        this.intent.putExtra("showType", paramPhotoShowType);
        return this;
    }
    public PhotoSeeIntentBuilder withDes(String paramString)
    {
        this.intent.putExtra("des", paramString);
        return this;
    }
    public PhotoSeeIntentBuilder withListGuid(List<String> paramList)
    {
        // The List is cast to Serializable so it is stored as a serializable extra; a list
        // implementation that is not Serializable makes this cast throw ClassCastException.
        this.intent.putExtra("listGuid", (Serializable)paramList);
        return this;
    }
    public PhotoSeeIntentBuilder withGuids(String[] paramArrayOfString)
    {
        this.intent.putExtra("guids", paramArrayOfString);
        return this;
    }
    public void start()
    {
        this.context.startActivity(this.intent);
    }
    public void startForResult(int paramInt)
    {
        // A result can only be requested through an Activity. From any other Context the screen
        // still opens, but no result is delivered for the request code.
        if ((this.context instanceof Activity)) {
            ((Activity)this.context).startActivityForResult(this.intent, paramInt);
        } else {
            this.context.startActivity(this.intent);
        }
    }
    public PhotoSeeIntentBuilder withIndex(int paramInt)
    {
        this.intent.putExtra("index", paramInt);
        return this;
    }
    public PhotoSeeIntentBuilder withPhotoTextGroupId(long paramLong)
    {
        this.intent.putExtra("photoTextGroupId", paramLong);
        return this;
    }
}
