package com.quanonor.client.api.result;

import com.quanonor.client.api.vo.UploadPhotoVo;

/**
 * 上传图片消息Result
 */
public class UploadPhotoResult extends BaseResult<UploadPhotoVo> {
}
