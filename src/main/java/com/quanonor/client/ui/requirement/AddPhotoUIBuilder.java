/*
 * Fluent builder that fills one Intent aimed at AddPhotoUI_ with extras and then launches it. Each
 * with* call adds one extra and returns the same builder, so start comes last.
 */
package com.quanonor.client.ui.requirement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class AddPhotoUIBuilder {

	/**
	 * Created once in the constructor and filled by every with* call, so setting the same key
	 * twice keeps only the later value.
	 */
	private final Intent intent;
	private Context context;

	public AddPhotoUIBuilder(Context context) {
		this.context = context;
		intent = new Intent(context, AddPhotoUI_.class);
	}

	public AddPhotoUIBuilder withHouseRequirementId(long houseRequirementId) {
		intent.putExtra("houseRequirementId", houseRequirementId);
		return this;
	}

	public AddPhotoUIBuilder withPicCache(
			com.quanonor.client.api.vo.PicCache picCache) {
		intent.putExtra("picCache", picCache);
		return this;
	}

	public AddPhotoUIBuilder withPhotoTextGroup(
			com.quanonor.client.domain.PhotoTextGroup photoTextGroup) {
		intent.putExtra("photoTextGroup", photoTextGroup);
		return this;
	}

	/** start the activity */
	public void start(int code) {
		// Only an Activity can receive a result, so the request code is used there; from any other
		// Context the code is dropped and a plain start is made.
		if (context instanceof Activity) {
			((Activity) context).startActivityForResult(intent, code);
		} else {
			context.startActivity(intent);
		}
	}

}
