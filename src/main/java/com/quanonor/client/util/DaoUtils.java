/*
 * Static ORMLite helpers that get the DAO for a class from DatabaseHelper and run one operation on
 * it. The save helpers take the class from the entity's runtime type through entityClass.
 * queryByRawIds combines queryIdList with a lookup for each id.
 */
package com.quanonor.client.util;

import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.quanonor.client.db.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * ORMLite helpers over the DatabaseHelper's DAOs. Failures surface as RuntimeExceptions.
 */
public class DaoUtils {

	public static <T> T findById(DatabaseHelper dbHelper, Class<T> clazz, long id) {
		RuntimeExceptionDao<T, Long> dao = dbHelper.getRuntimeExceptionDao(clazz);
		// Returns null when no row has this id.
		return dao.queryForId(id);
	}

	public static <T> T createEntity(DatabaseHelper dbHelper, T entity) {
		RuntimeExceptionDao<T, ?> dao = dbHelper.getRuntimeExceptionDao(entityClass(entity));
		dao.create(entity);
		return entity;
	}

	/**
	 * Inserts the entity, or updates the row with its id when one exists.
	 */
	public static <T> T updateEntity(DatabaseHelper dbHelper, T entity) {
		RuntimeExceptionDao<T, ?> dao = dbHelper.getRuntimeExceptionDao(entityClass(entity));
		dao.createOrUpdate(entity);
		return entity;
	}

	/**
	 * Same as updateEntity, deciding between insert and update by the given id.
	 */
	public static <T> T createOrUpdate2(DatabaseHelper dbHelper, T entity, long id) {
		// The given id picks the branch, but update itself finds the row through the entity's own
		// id field.
		RuntimeExceptionDao<T, Long> dao = dbHelper.getRuntimeExceptionDao(entityClass(entity));
		if (dao.idExists(id)) {
			dao.update(entity);
		} else {
			dao.create(entity);
		}
		return entity;
	}

	/**
	 * Runs a query whose first column is the row id and loads those rows, in the query's order.
	 */
	public static <T> List<T> queryByRawIds(DatabaseHelper dbHelper, Class<T> clazz, String sql,
			String[] args) {
		RuntimeExceptionDao<T, Long> dao = dbHelper.getRuntimeExceptionDao(clazz);
		List<T> list = new ArrayList<T>();
		for (Long id : queryIdList(dao, sql, args)) {
			// A row deleted between the two queries comes back null and is dropped, so the result
			// can be shorter than the id list.
			T entity = dao.queryForId(id);
			if (entity != null) {
				list.add(entity);
			}
		}
		return list;
	}

	public static List<Long> queryIdList(RuntimeExceptionDao<?, ?> dao, String sql, String[] args) {
		GenericRawResults<String[]> results = dao.queryRaw(sql, args);
		List<Long> ids = new ArrayList<Long>();
		try {
			for (String[] row : results) {
				// The first column is parsed as a long. A null or non-numeric value throws and
				// ends the loop, but the finally block still closes the results.
				ids.add(Long.valueOf(row[0]));
			}
		} finally {
			try {
				// Closing releases the raw results. A failure here is only printed, so callers
				// still get the ids already read.
				results.close();
			} catch (java.sql.SQLException e) {
				e.printStackTrace();
			}
		}
		return ids;
	}

	public static <T, ID> QueryBuilder<T, ID> queryBuilderFor(DatabaseHelper dbHelper,
			Class<T> clazz, Class<ID> idClass) {
		RuntimeExceptionDao<T, ID> dao = dbHelper.getRuntimeExceptionDao(clazz);
		return dao.queryBuilder();
	}

	public static <T> long rawLongValue(DatabaseHelper dbHelper, Class<T> clazz, String sql,
			String[] args) {
		RuntimeExceptionDao<T, ?> dao = dbHelper.getRuntimeExceptionDao(clazz);
		// The SQL must yield a number in the first column of its first row, which ORMLite returns
		// as a long.
		return dao.queryRawValue(sql, args);
	}

	@SuppressWarnings("unchecked")
	private static <T> Class<T> entityClass(T entity) {
		// getClass gives the runtime class, so an instance of a subclass is saved through the
		// subclass's DAO.
		return (Class<T>) entity.getClass();
	}
}
