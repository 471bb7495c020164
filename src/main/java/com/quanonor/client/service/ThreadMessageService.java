/*
 * Keeps the local thread and message tables in step with the remote messaging API. Lookups run raw
 * SQL that selects ids and load the rows through DaoUtils.queryByRawIds. Sending calls the API and
 * then either pulls a new server thread in through messageHelper or merges the updated thread
 * through threadStore. Deletion removes a thread's messages before the thread row. Thread-group
 * lists are built in two phases through the injected messageDao. All methods share the inherited
 * dbHelper and apiClient.
 */
package com.quanonor.client.service;

import android.content.Context;
import android.content.Intent;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.quanonor.client.api.result.MsgData;
import com.quanonor.client.api.result.MsgResult;
import com.quanonor.client.api.result.UpdateCountResult;
import com.quanonor.client.api.vo.ThreadGroupVo;
import com.quanonor.client.db.EntityMerger;
import com.quanonor.client.domain.Message;
import com.quanonor.client.domain.MessageDao;
import com.quanonor.client.domain.MessageStatistics;
import com.quanonor.client.domain.Thread;
import com.quanonor.client.domain.UserDelegateApply;
import com.quanonor.client.http.ClientLog;
import com.quanonor.client.util.DaoUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * No scope is given, so AndroidAnnotations creates a new instance for each injection point.
 */
@EBean
public class ThreadMessageService extends BaseService {
    /**
     * Log tag for the ClientLog.trace call in markThreadAsRead.
     */
    private static String TAG3 =  ThreadMessageService.class.getName();


    /**
     * Runs the raw thread-group SQL and maps the rows to ThreadGroupVo.
     */
    @Bean
    MessageDao messageDao;


    /**
     * Used for refreshThread, loadUser, saveHousesending and syncIfBehind.
     */
    @Bean
    SyncManager messageHelper;

    /**
     * Used to merge locally updated threads after a send.
     */
    @Bean
    EntityMerger threadStore;


    public ThreadMessageService(Context context){
        super(context);
    }

    /**
     * Deletes the thread's messages first and then the thread row. Any failure is rethrown as a
     * RuntimeException, and success returns 1.
     */
    public int removeThread(Thread thread) {
        RuntimeExceptionDao<Thread, Long> threadDao = dbHelper.getRuntimeExceptionDao(Thread.class);
        try {
            deleteMessagesOfThread(thread);
            threadDao.deleteById(thread.id);
        } catch (Exception e) {
            e.printStackTrace();
            logInfo("Failed.");
            throw new RuntimeException(e);
        }
        return 1;
    }


    /**
     * 按照类型查找当前用户的thread
     * 若有，返回首条；
     * 若否，返回为null
     * @param userId
     * @param ot
     * @return
     */
    public Thread getThreadByUserAndType(long userId, int ot){
        Thread thread = null;
        // A non-positive userId or ot skips the query and returns null.
        if(userId > 0  && ot > 0){
            int objectType = 0;

            // ot 1 maps to object type 18 and ot 2 to 19. Any other positive ot leaves objectType
            // at 0, and 0 is queried as given; for example userId 7 and ot 2 give args {"7",
            // "19"}.
            if(ot == 1){
                objectType = 18;
            }else if(ot == 2){
                objectType = 19;
            }

            String[] args = {String.valueOf(userId), String.valueOf(objectType)};
            // Rows flagged empty or deleted are excluded. The query has no order by, so "first"
            // means the first row in the order returned.
            List<Thread> threads = DaoUtils.queryByRawIds(dbHelper, Thread.class, "select t._id from thread t"
                    + " where t.user_id=?" + " and t.is_empty<>1"
                    + " and t.is_delete<>1"
                    + " AND t.object_type=?", args);
            if(threads != null && threads.size() > 0){
                thread = threads.get(0);
            }
        }

        return thread;
    }

    public Thread getThreadByUserAndObjectId(long userId, Long objectId){
        Thread thread = null;
        // Same filters as above, but matched on object_id; both ids must be positive.
        if(userId > 0  && objectId > 0){

            String[] args = {String.valueOf(userId), String.valueOf(objectId)};
            List<Thread> threads = DaoUtils.queryByRawIds(dbHelper, Thread.class, "select t._id from thread t"
                    + " where t.user_id=?" + " and t.is_empty<>1"
                    + " and t.is_delete<>1"
                    + " AND t.object_id=?", args);
            if(threads != null && threads.size() > 0){
                thread = threads.get(0);
            }
        }

        return thread;
    }

    /**
     * 查找对应的thread点
     * 若有，返回一条；
     * 若没有，返回null
     * @param userId
     * @param relUserId
     * @param objectId
     * @return
     */
    public Thread getThreadByUserRelAndObjectId(long userId, Long relUserId, Long objectId){
        Thread thread = null;
        // All three ids must be positive, otherwise the result is null.
        if(userId > 0  && relUserId > 0 && objectId > 0){

            String[] args = {String.valueOf(userId), String.valueOf(relUserId), String.valueOf(objectId)};
            List<Thread> threads = DaoUtils.queryByRawIds(dbHelper, Thread.class, "select t._id from thread t"
                    + " where t.user_id=?" + " and t.is_empty<>1"
                    + " and t.is_delete<>1" + " and t.rel_user_id=?"
                    + " AND t.object_id=?", args);
            if(threads != null && threads.size() > 0){
                thread = threads.get(0);
            }
        }
        return thread;
    }

    public Thread setTopThread(long topId, boolean topStatus) {
        MsgResult result = apiClient.setTopMsg(getToken(), topId, topStatus);
        result.validateOrThrow();

        if(result.getData() != null && result.getData().thread != null){
            // The current user is attached before the local update, because the thread in the
            // server reply does not carry it here.
            result.getData().thread.user = getCurrentUser();
            DaoUtils.updateEntity(dbHelper, result.getData().thread);
        }

        return result.getData().thread;
    }


    /**
     * The API is called first. A reply without a thread returns null; otherwise the local thread
     * is either replaced by the server's new thread or updated in place.
     */
    public Thread sendMessage(Thread thread, MultiValueMap<String, String> paras) {
        MsgResult result = apiClient.sendMsg(paras);
        result.validateOrThrow();

        MsgData data = result.getData();
        Thread remote = data.thread;

        if(remote == null){
            thread = null;
        }else{
            // A local thread with id 0 has not been created on the server yet. The reply's id is
            // used to refresh the thread into the local database, and the stored row is then
            // reloaded.
            if (thread.id == 0 && remote != null && remote.id > 0) {
                // the server will generate an thread.id
                messageHelper.refreshThread(remote.id);
                thread = getThreadById(remote.id);
            }
            else // it is an existed thread,
                //and update the thread's last message information and modification date and isEmpty
                if(thread  != null && data.thread != null){
                    thread.lastMessage = remote.lastMessage;
                    // The local clock in epoch milliseconds marks the change, not a date from the
                    // server.
                    thread.modificationDate = System.currentTimeMillis();
                    thread.isEmpty = false;
                    threadStore.mergeThread(thread.id, thread);
                }

            logInfo("Send message finished.");
        }

        return thread;
    }

    public Thread getThreadById(Long id) {
        return DaoUtils.findById(dbHelper, Thread.class, id);
    }

    public UserDelegateApply getUserDelegateApply(long id){
        return (UserDelegateApply) DaoUtils.findById(dbHelper, UserDelegateApply.class, id);
    }

    /**
     * Phase one finds up to 50 candidate threads (all top threads when isTop is set) for the given
     * object type and the current user. Phase two queries each candidate again to produce one
     * display row per thread.
     */
    public List<ThreadGroupVo> listThreadGroups(int type, boolean isTop) {
        // a complex query to fill all fields of View
        String topSet = "";
        String limit = " limit 50 offset 0";
        String vconl = ", 0 as unread_count";


        String join = "";
        if(!isTop){
            // Non-top groups show 0 as the unread count, while top groups take it from
            // message_statistics and have no limit.
            topSet = "t.is_top<>1 and ";
        }else{
            topSet = "t.is_top=1 and ";

            vconl = ", s.unread_count as unread_count";
            join = " left join message_statistics s on t.[_id]=s.thread_id";
            limit = "";
        }

        String rawSQL = "select t._id as _id ";
        rawSQL += ", t.object_type as type, t.rel_user_id as rel_user_id ";
        rawSQL += ", m.body as body";
        rawSQL += ",m.[creation_date] as modification_date";
        rawSQL += " , m.media_type as media_type";
        rawSQL += " , t.object_id as object_id";
        rawSQL += " , t.is_top as is_top";
        rawSQL += " , t.top_date as top_date ";
        rawSQL += vconl;


        rawSQL += " from thread t";
        rawSQL += " left join message m on t.[_id]=m.thread_id ";
        rawSQL += join;
        rawSQL += " WHERE " +  topSet + "t.object_type=?" + " and t.user_id=? " ;
        // Grouping by thread gives one row per thread, and the order by puts threads with the
        // newest message first.
        rawSQL += " group by t._id";
        rawSQL += " order by m.creation_date desc";
        rawSQL += limit;
        // Arguments follow the placeholders in order: object type, then current user id.
        List<ThreadGroupVo> qvs = messageDao.getThreadGroupVo(dbHelper, rawSQL, new String[] {String.valueOf(type), String.valueOf(getCurrentUser().id)});

        List<ThreadGroupVo> result;
        if(qvs != null && qvs.size() > 0){

            // max() over _id and creation_date collapses each thread's messages to one row that
            // carries the latest date. The inner join makes threads with no messages return
            // nothing, and those are skipped below.
            String querry = "select max(t._id) as _id ";
            querry += ", t.object_type as type, t.rel_user_id as rel_user_id ";
            querry += ", m.body as body";
            querry += " , max(m.[creation_date]) as modification_date";
            querry += " , m.media_type as media_type";
            querry += " , t.object_id as object_id" ;
            querry += " , t.is_top as is_top" ;
            querry += " , t.top_date as top_date ";
            querry += vconl;

            querry += " from thread t";
            querry += " join message m on t.[_id]=m.thread_id ";
            querry += join;
            querry += " WHERE t._id=?";

            //for组装querry
            result = new ArrayList<ThreadGroupVo>();
            for(ThreadGroupVo tv : qvs){
                List<ThreadGroupVo> qvzuo = messageDao.getThreadGroupVo(dbHelper, querry, new String[] {String.valueOf(tv.id)});
                //thread不为空，List<ThreadGroupVo>内部未必为空，防止数据库中数据存在偏差
                //而那ThreadGroupVo是被当做返回的结果使用的
                if(qvzuo != null && qvzuo.size() > 0){
                    if(isTop){
                        ThreadGroupVo tvzuo = qvzuo.get(0);
                        // Only the first row of a top group's result is flagged as top.
                        tvzuo.isTop = true;
                    }
                    result.addAll(qvzuo);
                }
            }

            //thread为空，就不用组装了
        }else{
            result = new ArrayList<ThreadGroupVo>();
        }

        return result;
    }

    public List<Message> listMessagesAfter(long lastMessageId,
                                           long threadId) {
        // A non-positive threadId returns an empty list without touching the database.
        if (threadId <= 0) {
            return new ArrayList<Message>();
        }

        // Ids must be strictly greater than lastMessageId, so 0 selects every message of the
        // thread that is not flagged deleted.
        String[] args = {String.valueOf(lastMessageId), String.valueOf(threadId)};
        List<Message> messages = DaoUtils.queryByRawIds(dbHelper, Message.class, "select t._id from message t"
                + " where t._id>?" + " and t.is_delete<>1"
                + " and t.thread_id=?", args);
        return messages;
    }

    public List<Message> paginateMessages(long threadId,
                                          long dateBound, long size, boolean onTail) {
        logInfo("Finding pagination " + size + " messages.");
        List<Message> messages;
        String rawSQL;
        // onTail selects messages newer than dateBound; otherwise older ones are selected. The
        // older branch sorts descending, so it returns the ones nearest to the bound.
        if(onTail){
            rawSQL = "select t._id from message t"
                    + " where t.thread_id=?"
                    + " and t.modification_date>?"
                    + " and t.modification_date is not null"
                    + " and t.is_delete<>1"
                    + " order by t.modification_date";
            rawSQL += " limit ? ";
        }else{
            rawSQL = "select t._id from message t"
                    + " where t.thread_id=?"
                    + " and t.modification_date<?"
                    + " and t.modification_date is not null"
                    + " and t.is_delete<>1"
                    + " order by t.modification_date desc";
            rawSQL += " limit ? ";
        }

        try {
            // size is bound as a parameter of the limit clause, and rows with a null
            // modification_date never match.
            String[] args = {String.valueOf(threadId), String.valueOf(dateBound), String.valueOf(size)};
            RuntimeExceptionDao<Message, Long> messageDao = dbHelper.getRuntimeExceptionDao(Message.class);
            // Ids are selected first and then reloaded sorted ascending, so both branches return
            // oldest-first. For example, with dates 10, 20 and 30, bound 25, size 2 and onTail
            // false, the desc query picks 20 and 10, and the result is 10, 20.
            List<Long> ids = DaoUtils.queryIdList(messageDao, rawSQL, args);
            QueryBuilder<Message, Long> queryBuilder = messageDao.queryBuilder();
            queryBuilder.orderBy("modification_date", true);
            messages = queryBuilder.where().in("_id", ids).query();
        } catch (SQLException e) {
            logInfo("Find last message occur error.");
            e.printStackTrace();
            throw new RuntimeException(e);
        }

        return messages;
    }

    public void markThreadAsRead(long threadId, String token) {
        // The local unread count is cleared and flagged dirty before the server call. If the call
        // then fails, the local change is already stored and no broadcast is sent.
        Thread thread = getThreadById(threadId);
        thread.threadStatistics.unreadCount = 0;
        thread.threadStatistics.isDirty = 1;
        DaoUtils.updateEntity(dbHelper,   thread.threadStatistics);

        MultiValueMap<String, String>  paras = new LinkedMultiValueMap<String, String>();
        paras.add("threadId", String.valueOf(threadId));
        paras.add("token", token);
        UpdateCountResult result = apiClient.readMessage(paras);
        result.validateOrThrow();

        int hsMaxId = result.getData().updateCount;
        // A positive updateCount from the server triggers syncIfBehind. A false result is only
        // traced, and the method continues.
        if(hsMaxId > 0){
            boolean ret = messageHelper.syncIfBehind(hsMaxId);
            if(!ret){
                ClientLog.trace(TAG3, "同步异常：threadId-" + threadId);
            }
        }

        // The broadcast is sent after every successful server call, whether or not a sync ran.
        Intent intent = new Intent ("com.quanonor.client.message.NOTIFICATION_UPDATED");
        context.sendBroadcast(intent);
    }

    public int getUnreadCount(long userId) {
        int result = 0;
        // A non-positive userId returns 0 without querying. The summed long is cast to int.
        if (userId > 0) {
            String[] args = {String.valueOf(userId)};
            long cound = DaoUtils.rawLongValue(dbHelper, MessageStatistics.class, "select sum(unread_count) from message_statistics"
                    + " m " + "left join thread"
                    + " th on m.[thread_id]=" + "th._id where m."
                    + "user_id=?", args);
            result = (int) cound;
        }
        return result;
    }

    /**
     * Same steps and results as removeThread.
     */
    public int deleteThread(Thread thread) {
        RuntimeExceptionDao<Thread, Long> threadDao = dbHelper.getRuntimeExceptionDao(Thread.class);
        try {
            deleteMessagesOfThread(thread);
            threadDao.deleteById(thread.id);
        } catch (Exception e) {
            e.printStackTrace();
            logInfo("Failed.");
            throw new RuntimeException(e);
        }
        return 1;
    }

    public ThreadGroupVo getThreadGroupByType(int ssntt){
        int objectType;
        // 13 and 15 pass through unchanged, 205 to 208 map to 16 to 19, and anything else maps to
        // 21.
        switch(ssntt){
            case 13:
                objectType = 13;
                break;
            case 15:
                objectType = 15;
                break;
            case 205:
                objectType = 16;
                break;
            case 206:
                objectType = 17;
                break;
            case 207:
                objectType = 18;
                break;
            case 208:
                objectType = 19;
                break;
            default:
                objectType = 21;
                break;
        }

        String rawSQL = "select max(t._id) as _id ";
        // The type column returns the caller's ssntt, not the mapped objectType; 206, for example,
        // queries object_type 17 but reports type 206.
        rawSQL += ", " + ssntt + " as type, t.rel_user_id as rel_user_id ";
        rawSQL += ", m.body as body";
        rawSQL += " , max(m.[creation_date]) as modification_date";
        rawSQL += " , m.media_type as media_type";
        rawSQL += " , t.object_id as object_id";
        rawSQL += " , t.is_top as is_top" ;
        rawSQL += " , t.top_date as top_date";
        rawSQL += " , 0" + " as unread_count";

        rawSQL += " from thread t";
        rawSQL += " join message m on t.[_id]=m.thread_id ";
        rawSQL += " WHERE " + "t.object_type=?" + " and t.user_id=?" ;
        // The max() aggregates have no group by, so all matching threads collapse into one row,
        // which limit 1 also caps.
        rawSQL += " order by m.creation_date desc";
        rawSQL += " limit 1 offset 0";
        List<ThreadGroupVo> qvs = messageDao.getThreadGroupVo(dbHelper, rawSQL, new String[] {String.valueOf(objectType), String.valueOf(getCurrentUser().id)});

        //thread不为空，List<ThreadGroupVo>内部未必为空，防止数据库中数据存在偏差
        //而那ThreadGroupVo是被当做返回的结果使用的
        if(qvs != null && qvs.size() > 0){
            return qvs.get(0);
        }
        return null;
    }

    /**
     * Works like sendMessage but calls sendOhMsg. For a new thread it also fills in the related
     * user of the last message's housesending when only its id is known, and then saves that
     * housesending for the current user.
     */
    public Thread sendHouseMessage(Thread thread, MultiValueMap<String, String> paras) {
        MsgResult result = apiClient.sendOhMsg(paras);
        result.validateOrThrow();

        MsgData data = result.getData();
        Thread remote = data.thread;

        if(remote == null){
            thread = null;
        }else{

            if (thread.id == 0 && remote != null && remote.id > 0) {
                // the server will generate an thread.id
                messageHelper.refreshThread(remote.id);
                thread = getThreadById(remote.id);


                // The nested checks load the related user only when every link in the chain is
                // present and the user object is still null.
                if(remote.lastMessage != null)
                    if(remote.lastMessage.houseSending != null)
                        if(remote.lastMessage.houseSending.relUser == null)
                            if(remote.lastMessage.houseSending.relUserId > 0){
                                remote.lastMessage.houseSending.relUser = messageHelper.loadUser(remote.lastMessage.houseSending.relUserId);
                            }

                messageHelper.saveHousesending(getCurrentUser(), remote.lastMessage.houseSending);
            }else{
                // update its lastMessage
                if(thread != null && data.thread != null){
                    thread.lastMessage = remote.lastMessage;
                    thread.modificationDate = System.currentTimeMillis();
                    thread.isEmpty = false;

                    threadStore.mergeThread(thread.id, thread);
                }
            }

            logInfo("Send message finished.");
        }

        return thread;
    }

    /**
     * Only the local row is changed; no API call is made.
     */
    public void setThreadTopDate(long id, long topDate) {
        Thread thread = getThreadById(id);
        thread.topDate = topDate;
        DaoUtils.updateEntity(dbHelper, thread);
    }


    public int deleteMessagesOfThread(Thread thread) {
        try {
            // Only messages not flagged deleted are found, so soft-deleted rows are left in place.
            List<Message> messages = listMessagesAfter(0, thread.id);
            int result = 1;
            for (Message message : messages) {
                if (deleteMessage(message.id) == 0) {
                    // The result is 0 if any delete removed no row. It stays 1 otherwise,
                    // including for a thread with no messages.
                    result = 0;
                }
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            logInfo("Delete Thread Failed.");
            throw new RuntimeException(e);
        }
    }


    public List<Message> listLastMessages(long lastMessageId, long size) {
        logInfo("Finding last " + size + " messages.");
        try {
            QueryBuilder<Message, Long> queryBuilder = DaoUtils.queryBuilderFor(dbHelper, Message.class, Long.class);
            queryBuilder.orderBy("creation_date", false);

            // The argument is compared to thread_id, and size only appears in the log; every
            // message of that thread is returned.
            List<Message> result = queryBuilder.where().eq("thread_id", lastMessageId).query();

            List<Message> messages = new LinkedList<Message>();
            // The list is reversed from newest-first to oldest-first; creation dates 3, 2, 1 come
            // out as 1, 2, 3.
            for (int i = 0; i < result.size(); i++) {
                messages.add(i, result.get(result.size() - 1 - i));
            }

            logInfo("Find last message finised.");
            return messages;
        } catch (SQLException e) {
            logInfo("Find last message occur error.");
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * Delete all threads
     *
     * @return
     */
    public boolean deleteAllThreads(long loginUserId) {
        // For each thread, deleteThread runs and then any messages still listed are deleted. Any
        // exception stops the loop and returns false instead of propagating.
        try {
            List<Thread> threads = listAllThreads(loginUserId);
            for (Thread thread : threads) {
                deleteThread(thread);
                //delete message which belongs to thread
                List<Message> messages = listMessagesAfter(0, thread.id);
                for (Message message : messages) {
                    deleteMessage(message.id);

                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            logInfo("Delete deleteAllThread Message Failed.");
            return false;
        }
    }

    /**
     * List all threads
     *
     * @return
     */
    public List<Thread> listAllThreads(long loginUserId) {
        logInfo("Finding all thread.");

        try {
            String[] args = {String.valueOf(loginUserId)};
            // Unlike the lookups above, this query does not filter out threads flagged empty or
            // deleted.
            return DaoUtils.queryByRawIds(dbHelper, Thread.class, "select t._id " + " from thread"
                    + " t " + "where " + "t.user_id=?", args);
        } catch (Exception e) {
            e.printStackTrace();
            logInfo("Failed.");
            // The original exception is printed but not kept as the cause.
            throw new RuntimeException("Find all thread failed.");
        }
    }


    public int deleteMessage(long messageId) {
        RuntimeExceptionDao<Message, Long> messageDao = dbHelper.getRuntimeExceptionDao(Message.class);
        try {
            // Returns the number of rows removed, which is 0 when no message had this id.
            return messageDao.deleteById(messageId);
        } catch (Exception e) {
            e.printStackTrace();
            logInfo("Delete Message Failed.");
            throw new RuntimeException(e);
        }
    }

    public int deleteThreadById(long threadId) {
        try {
            // A Thread with only its id set is enough, because deleteThread reads nothing but the
            // id.
            Thread th = new Thread();
            th.id = threadId;
            return  deleteThread(th);
        } catch (Exception e) {
            e.printStackTrace();
            logInfo("Delete Message Failed.");
            throw new RuntimeException(e);
        }

    }

    public void deleteThreadsByObjectId(long objectId){
        String[] args = {String.valueOf(objectId)};
        // Matches threads with this object_id for every user, whatever their empty or deleted
        // flags.
        List<Thread> threads = DaoUtils.queryByRawIds(dbHelper, Thread.class, "select t."
                + "_id from thread"
                + " t "  + " where "
                + "t.object_id =?", args);
        if(threads != null && threads.size() > 0){
            for(Thread thread: threads){
                removeThread(thread);
            }
        }
    }

}
