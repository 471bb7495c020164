/*
 * Reads and writes Property rows in the local ORMLite database through dbHelper, and fetches one
 * property model from the remote API. searchProperties reuses buildPropertyQuery, so results are
 * sorted by name. saveProperty resolves the City, Cityzone and District references from their ids
 * before it writes the Property row.
 */
package com.quanonor.client.service;

import android.content.Context;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.quanonor.client.api.result.GetPropertyData;
import com.quanonor.client.api.result.GetPropertyResult;
import com.quanonor.client.domain.City;
import com.quanonor.client.domain.Cityzone;
import com.quanonor.client.domain.District;
import com.quanonor.client.domain.Property;
import com.quanonor.client.model.PropertyModel;
import com.quanonor.client.util.DaoUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;

/**
 * Singleton scope: AndroidAnnotations injects one shared instance wherever this bean is requested.
 */
@EBean(scope = EBean.Scope.Singleton)
public class PropertyService extends BaseService {

    public PropertyService(Context context) {
        super(context);
    }

    /**
     *
     * @return 通用的查询构造器
     */
    public QueryBuilder<Property, Long> buildPropertyQuery(){
        RuntimeExceptionDao<Property, Long> propertyDao
                = dbHelper.getRuntimeExceptionDao(Property.class);

        QueryBuilder<Property, Long> queryBuilder = propertyDao.queryBuilder();
        // Ascending order on the name column; callers that add a where clause keep this ordering.
        queryBuilder.orderBy("name", true);
        return queryBuilder;
    }

    public Property getProperty(long id) {

        Property p = DaoUtils.findById(dbHelper, Property.class, id);
        return p;
    }

    /**
     * 按照匹配度查询
     * like(%name%)
     * or
     * like(pinyin%)
     * @param q
     * @return
     */
    public List<Property> searchProperties(String q, long limit){
        List<Property> properties;
        try {
            QueryBuilder<Property, Long> propertyQuery = buildPropertyQuery();
            // The limit is set on the builder before the where clause; ORMLite applies it to the
            // final query.
            propertyQuery.limit(limit);
            // For q "ab" this matches name LIKE '%ab%' OR pinyin LIKE 'ab%'. SelectArg binds the
            // patterns as parameters, so q is not spliced into the SQL text.
            properties = propertyQuery.where().like("name", new SelectArg("%" + q + "%"))
                    .or()
                    .like("pinyin", new SelectArg(q + "%"))
                    .query();


        } catch (SQLException e) {
            // A SQL failure is printed and turned into an empty list, so callers cannot tell an
            // error from no matches.
            e.printStackTrace();
            properties = new ArrayList<Property>();
        }
        return properties;
    }

    /**
     * STORE
     * fills in missing City, Cityzone and District from the local data, then saves the property
     * @param property
     */
    public void saveProperty(Property property){
        // A reference is looked up only when its id is positive and the object is still null. If
        // queryForId finds no row, the field stays null.
        if(property.cityId > 0 && property.city == null){
            RuntimeExceptionDao<City, Long> cityDao
                    = dbHelper.getRuntimeExceptionDao(City.class);
            property.city = cityDao.queryForId(property.cityId);
        }
        if(property.cityzoneId > 0 && property.cityzone == null){
            RuntimeExceptionDao<Cityzone, Long> cityzoneDao
                    = dbHelper.getRuntimeExceptionDao(Cityzone.class);
            property.cityzone = cityzoneDao.queryForId(property.cityzoneId);
        }
        if(property.propertyDistrictId > 0 && property.district == null){
            RuntimeExceptionDao<District, Long> districtDao
                    = dbHelper.getRuntimeExceptionDao(District.class);
            property.district = districtDao.queryForId(property.propertyDistrictId);
        }

        RuntimeExceptionDao<Property, Long> propertyDao
                = dbHelper.getRuntimeExceptionDao(Property.class);
        // createOrUpdate inserts when no row with this id exists and updates it otherwise.
        propertyDao.createOrUpdate(property);
    }

    public Cityzone getCityzone(long id2){
        Cityzone cz = DaoUtils.findById(dbHelper, Cityzone.class, id2);
        return cz;
    }

    public District getDistrict(long id2){
        District d = DaoUtils.findById(dbHelper, District.class, id2);
        return d;
    }

    public PropertyModel getPropertyModel(long id){
        GetPropertyResult result = apiClient.getPropertyById(id, getToken());
        // validateOrThrow runs before the data is read, so an error result never reaches the null
        // checks below.
        result.validateOrThrow();

        if(result.getData() == null || result.getData().property == null){
            // Thrown when the server reply carries no data or no property.
            throw new RuntimeException("未查询到对应的楼盘信息");
        }
        return result.getData().property;
    }
}
