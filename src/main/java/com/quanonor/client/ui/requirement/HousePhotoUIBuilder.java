/*
 * Builds the Intent that opens HousePhotoUI_ with a HouseRequirement extra, and launches it from
 * the given Context.
 */
package com.quanonor.client.ui.requirement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quanonor.client.domain.HouseRequirement;

public class HousePhotoUIBuilder {
    private final Intent intent;
    private Context context;

    public HousePhotoUIBuilder(Context context) {
        this.context = context;
        intent = new Intent(context, HousePhotoUI_.class);
    }

    public HousePhotoUIBuilder putRequirement(HouseRequirement requirement) {
        // Stored under the key "saleOrRentHouseReq", which the receiving screen must read back
        // with the same key.
        intent.putExtra("saleOrRentHouseReq", requirement);
        return this;
    }

    public void start(int requestCode) {
        // Only an Activity can receive a result, so any other Context uses plain startActivity and
        // the requestCode is ignored.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }
}
