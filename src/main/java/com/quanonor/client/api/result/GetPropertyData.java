/*
 * Wraps one PropertyModel as the data payload of GetPropertyResult.
 */
package com.quanonor.client.api.result;

import com.quanonor.client.model.PropertyModel;

public class GetPropertyData {

    /** 小区 **/
    public PropertyModel property;

}
