package com.quanonor.client.api.convert;

/**
 * 转换器
 */
public interface Converter<S, T> {
    /**
     * 执行转换
     */
    T convert(S bean);
}
