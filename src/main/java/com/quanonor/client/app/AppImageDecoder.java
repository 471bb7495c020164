/*
 * Image decoder for the image loader that logs the error and returns null when the image stream
 * cannot be opened, instead of throwing. Otherwise it follows the library's decode steps: read
 * size and rotation from one stream, build sampling options from that size, decode from a fresh
 * stream, then apply exact scaling and orientation.
 */
package com.quanonor.client.app;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.quanonor.client.http.ClientLog;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.decode.ImageDecodingInfo;
import com.nostra13.universalimageloader.core.decode.ImageFileInfos;
import com.nostra13.universalimageloader.utils.L;

import java.io.IOException;
import java.io.InputStream;

public class AppImageDecoder extends BaseImageDecoder {

	private static final String TAG = AppImageDecoder.class.getSimpleName();
	
	public AppImageDecoder(boolean loggingEnabled) {
		super(loggingEnabled);
	}

	@Override
	public Bitmap decode(ImageDecodingInfo imageDecodingInfo) throws IOException {
		Bitmap bitmap = null;

		// A null decoding info skips all work and returns null.
		if (imageDecodingInfo != null) {
			InputStream imageStream;
			try {
				imageStream = getImageStream(imageDecodingInfo);
			} catch (IOException e) {
				ClientLog.error(TAG, e.getMessage());
				return bitmap;
			}
			ImageFileInfo imageInfo = defineImageSizeAndRotation(imageStream, imageDecodingInfo.getImageUri());
			BitmapFactory.Options options = prepareDecodingOptions(ImageFileInfos.imageSize(imageInfo), imageDecodingInfo);
			
			// A second stream is opened because the first one was consumed while reading the size.
			// An IOException from this call is not caught and propagates to the caller.
			bitmap = decodeStream(getImageStream(imageDecodingInfo), options);
			
			if (bitmap == null) {
				L.e("Image can't be decoded [%s]", imageDecodingInfo.getImageKey());
			} else {
				// Scaling, rotation and horizontal flip are applied only to a bitmap that actually
				// decoded.
				bitmap = considerExactScaleAndOrientaiton(bitmap, imageDecodingInfo, ImageFileInfos.rotation(imageInfo),
						ImageFileInfos.flipHorizontal(imageInfo));
			}
		}
		return bitmap;
	}
}
