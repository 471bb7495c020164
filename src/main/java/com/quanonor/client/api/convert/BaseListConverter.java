/*
 * Gives list converters a collection conversion that runs each element through the single-item
 * convert, returning an empty list for null input.
 */
package com.quanonor.client.api.convert;

import java.util.ArrayList;
import java.util.Collection;

/**
 * list转换器
 */
public abstract class BaseListConverter<S, T> implements ListConverter<S, T> {

	@Override
	public ArrayList<T> convert(Collection<S> sourceList) {
		ArrayList<T> result = new ArrayList<T>();
		if (sourceList != null) {
			for (S s : sourceList) {
				result.add(convert(s));
			}
		}
		return result;
	}
}
