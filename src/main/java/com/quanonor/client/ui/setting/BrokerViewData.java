/*
 * Plain holder for the four display strings of one broker row, each null until set.
 */
package com.quanonor.client.ui.setting;

class BrokerViewData
{

    BrokerViewData()
    {
        super();
    }

    public String picture;
    public String name;
    public String companyName;
    public String signature;
}
