/*
 * Runs caller-supplied raw SQL through ORMLite and maps each result row, by column position, into
 * a ThreadGroupVo. The query must return at least ten columns in this order: id, type, relUserId,
 * body, modificationDate, mediaType, objectId, isTop, topDate, unreadCount.
 */
package com.quanonor.client.domain;

import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.quanonor.client.api.vo.ThreadGroupVo;
import com.quanonor.client.db.DatabaseHelper;

import java.util.LinkedList;
import java.util.List;

import org.androidannotations.annotations.EBean;

/**
 * Callers obtain instances through MessageDao_.getInstance_(context) rather than new.
 */
@EBean
public class MessageDao {

	public List<ThreadGroupVo> getThreadGroupVo(DatabaseHelper helper, String sql, String[] selectArgs) {
		List<ThreadGroupVo> result = new LinkedList<ThreadGroupVo>();
		
		try {
			// The DAO is used only as an entry point for queryRaw, which returns string arrays and
			// does not map rows to ThreadGroupVo.
			RuntimeExceptionDao<ThreadGroupVo, ?> dao = helper.getRuntimeExceptionDao(ThreadGroupVo.class);
			// Each "?" in sql is bound, in order, to the matching element of selectArgs.
			GenericRawResults<String[]> queryRaw = dao.queryRaw(sql, selectArgs);
			List<String[]> results = queryRaw.getResults();
			int size = results.size();
			for (int i = 0; i < size; i++) {
				String[] rows = results.get(i);
				// Null or empty rows are skipped, so the result can have fewer entries than the
				// query returned.
				if (rows == null || rows.length <= 0) {
					continue;
				}
				ThreadGroupVo vo = new ThreadGroupVo();
				// A null cell leaves that field at its default. For example, the row
				// ["7","2",null,"hi",…] yields id 7, type 2 and relUserId 0.
				if(rows[0] != null){
					vo.id = Long.valueOf(rows[0]);	
				}
				if(rows[1] != null){
					vo.type = Integer.valueOf(rows[1]);
				}
				if(rows[2] != null){
					vo.relUserId = Long.valueOf(rows[2]);
				}
				if(rows[3] != null){
					vo.body =  String.valueOf(rows[3]);
				}
				if(rows[4] != null){
					vo.modificationDate = Long.valueOf(rows[4]);
				}
				if(rows[5] != null){
					vo.mediaType = Integer.valueOf(rows[5]);
				}
				if(rows[6] != null){
					vo.objectId = Long.valueOf(rows[6]);
				}
				if(rows[7] != null){
					// True for the text "true" in any case or a stored "1"; anything else maps
					// to false.
					vo.isTop = "1".equals(rows[7]) || Boolean.valueOf(rows[7]);
				}
				if(rows[8] != null){
					vo.topDate = Long.valueOf(rows[8]);
				}
				if(rows[9] != null){
					vo.unreadCount = Integer.valueOf(rows[9]);
				}
				result.add(vo);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		
		return result;
	}
    
}
