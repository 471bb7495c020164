/*
 * Carries reference lists of cities, city zones, companies, districts and properties, plus an
 * afterTime value, as one SingleWaySyncResult payload.
 */
package com.quanonor.client.api.result;

import com.quanonor.client.domain.City;
import com.quanonor.client.domain.Cityzone;
import com.quanonor.client.domain.Company;
import com.quanonor.client.domain.District;
import com.quanonor.client.domain.Property;

import java.util.List;

public class SingleWaySyncData {
    public long afterTime;
    public List<City> cityList;
    public List<Cityzone> cityzoneList;
    public List<Company> companyList;
    public List<District> districtList;
    public List<Property> propertyList;
}
