/*
 * Spring HTTP message converter that reads a whole response body into memory and returns it as an
 * InputStream after one BitmapFactory decode pass. Reading is offered for every class and media
 * type. Writing is refused by canWrite, and it throws if called anyway.
 */
package com.quanonor.client.http;

import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

import org.springframework.http.HttpInputMessage;
import org.springframework.http.HttpOutputMessage;
import org.springframework.http.MediaType;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.util.FileCopyUtils;

/**
 * 读取 image/jpeg 响应体，不支持写出。
 */
public class ImageMessageConverter implements HttpMessageConverter {
	public ImageMessageConverter() {
	}

	@SuppressWarnings("resource")
	public InputStream decodeImage(Class<? extends InputStream> paramClass,
			HttpInputMessage paramHttpInputMessage) throws IOException {
		// The body is decoded once and the bitmap is discarded; the caller receives a stream
		// over the buffered body.
		byte[] body = FileCopyUtils.copyToByteArray(paramHttpInputMessage
				.getBody());
		BitmapFactory.decodeStream(new ByteArrayInputStream(body));
		// A second stream over the same array is needed because the decode pass has already
		// consumed the first one. paramClass is ignored, so the result is always a
		// ByteArrayInputStream.
		return new ByteArrayInputStream(body);
	}

	public void writeImage(InputStream inputStream, MediaType paramMediaType,
			HttpOutputMessage paramHttpOutputMessage)
			{
		throw new UnsupportedOperationException("Not implemented");
	}

	@Override
	public boolean canRead(Class paramClass, MediaType paramMediaType) {
		// Accepts any target class and media type, not only the image/jpeg listed by
		// getSupportedMediaTypes.
		return true;
	}

	@Override
	public boolean canWrite(Class paramClass, MediaType paramMediaType) {
		return false;
	}

	@Override
	public List<MediaType> getSupportedMediaTypes() {
		return Collections.singletonList(new MediaType("image", "jpeg"));
	}

	@Override
	public Object read(Class clazz,
			HttpInputMessage paramHttpInputMessage) throws IOException {
		return decodeImage(clazz, paramHttpInputMessage);
	}

	@Override
	public void write(Object inputStream, MediaType paramMediaType,
			HttpOutputMessage paramHttpOutputMessage)  {
		// The cast runs before writeImage, so a non-InputStream argument fails with
		// ClassCastException rather than UnsupportedOperationException.
		writeImage((InputStream) inputStream, paramMediaType,
				paramHttpOutputMessage);
	}

}
