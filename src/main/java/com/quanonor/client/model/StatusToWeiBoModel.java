/*
 * Converts a Status result into a WeiBoModel, copying id, text, both picture fields, creation time
 * and retweeted status field by field.
 */
package com.quanonor.client.model;

import com.quanonor.client.api.convert.BaseListConverter;
import com.quanonor.client.api.result.Status;

public class StatusToWeiBoModel extends BaseListConverter<Status, WeiBoModel> {

	@Override
	public WeiBoModel convert(Status status) {
		WeiBoModel statusModel = new WeiBoModel();
		// Writes WeiBoModel's own id, so the hidden BaseModel.id stays 0.
		statusModel.id = status.id;
		statusModel.text = status.text;
		statusModel.thumbnail_pic = status.thumbnail_pic;
		statusModel.bmiddle_pic = status.bmiddle_pic;
		statusModel.created_at = status.created_at;
		statusModel.retweetedStatus = status.retweeted_status;
		return statusModel;
	}

}
