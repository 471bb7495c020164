// A replacement handing on to Universal-Image-Loader 1.8.5's BaseImageDecoder.ImageFileInfo: UIL
// 1.8.5 keeps the image size and EXIF orientation fields of that class protected (package access),
// so a decoder subclass outside UIL's package (app/AppImageDecoder) reads them through here.
package com.nostra13.universalimageloader.core.decode;

import com.nostra13.universalimageloader.core.assist.ImageSize;

public final class ImageFileInfos {

	private ImageFileInfos() {
	}

	public static ImageSize imageSize(BaseImageDecoder.ImageFileInfo info) {
		return info.imageSize;
	}

	public static int rotation(BaseImageDecoder.ImageFileInfo info) {
		return info.exif.rotation;
	}

	public static boolean flipHorizontal(BaseImageDecoder.ImageFileInfo info) {
		return info.exif.flipHorizontal;
	}
}
