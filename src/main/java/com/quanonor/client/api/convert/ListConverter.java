package com.quanonor.client.api.convert;

import java.util.Collection;
import java.util.List;

/**
 * list转换器
 */
public interface ListConverter<S, T> extends Converter<S, T> {
    /**
     * list转换
     */
    List<T> convert(Collection<S> sourceList);
}
