/*
 * Turns API objects into model objects by looking up a converter keyed on the source's runtime
 * class and the target class. init() must run first, because it creates the map that both convert
 * methods read; it registers Status to WeiBoModel. The single-object and list methods build the
 * same key. Any pair of classes without a converter ends in a RuntimeException instead of a silent
 * null.
 */
package com.quanonor.client.api.convert;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.EBean.Scope;

import com.quanonor.client.api.result.Status;
import com.quanonor.client.model.StatusToWeiBoModel;
import com.quanonor.client.model.WeiBoModel;

/**
 * 转换器服务
 */
@EBean(scope = Scope.Singleton)
public class ConversionService {
    private static final String TAG = "ConversionService";
    private static final boolean isDebug = false;
    private HashMap<String, ListConverter> converterCache;

    /**
     * For Status and WeiBoModel the key is
     * "com.quanonor.client.api.result.Status_TO_com.quanonor.client.model.WeiBoModel"; matching is
     * by exact class, so a subclass of Status gets a different key.
     */
    private String getKey(Class sourceClazz, Class targetClazz) {
        return sourceClazz.getName() + "_TO_" + targetClazz.getName();
    }

    public <T> T convert(Object source, Class<T> targetClazz) {
        T result = null;
        // A null source skips the lookup and returns null, even for an unregistered target.
        if (source != null) {
            String typeKey = getKey(source.getClass(), targetClazz);
            ListConverter converter = converterCache.get(typeKey);
            if (converter == null) {
                throw new RuntimeException("找不到对应的转换器，请确认是否注册了相对应的转换器!");
            }
            result = (T) converter.convert(source);
        }
        return result;
    }

    /**
     * Only the first element's class picks the converter, so every element is assumed to share it;
     * a null or empty list returns a new empty list.
     */
    public <T> List<T> convert(List sourceList, Class<T> targetClazz) {
        List<T> result = new ArrayList<T>();

        if (sourceList != null && sourceList.size() > 0) {
            String typeKey = getKey(sourceList.get(0).getClass(), targetClazz);
            ListConverter converter = converterCache.get(typeKey);
            if (converter == null) {
                throw new RuntimeException("找不到对应的转换器，请确认是否注册了相对应的转换器!");
            }
            // sourceList is statically a List, so this raw call resolves to the Collection
            // overload rather than the single-object convert.
            result = converter.convert(sourceList);
        }
        return result;
    }

    /**
     * Runs after injection and registers the app's converters; convert throws for any other pair
     * of classes.
     */
    @AfterInject
    public void init() {
        converterCache = new HashMap<String, ListConverter>();
        converterCache.put(getKey(Status.class, WeiBoModel.class), new StatusToWeiBoModel());
    }
}
