package com.quanonor.client.plugin.shake.ui;

/**
 * @param <T>
 *            要绑定到控件上的数据源类型
 */
abstract class ItemHolder<T> {

}
