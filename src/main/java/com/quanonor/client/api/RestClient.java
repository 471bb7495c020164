/*
 * Declares the client's HTTP API as an AndroidAnnotations @Rest interface. The framework supplies
 * the implementation, which sends each call through a Spring RestTemplate. Each method binds one
 * GET or POST path under the root URL, and {name} placeholders in that path are filled from the
 * method's arguments. A MultiValueMap argument becomes a form body written by
 * FormHttpMessageConverter, and GsonHttpMessageConverter reads JSON replies into the declared
 * result class. Some paths serve several methods: the two verify-code checks share one path but
 * read the reply into different types, and the five log uploads all post to one save endpoint.
 */
package com.quanonor.client.api;

import com.quanonor.client.api.result.BaseResult;
import com.quanonor.client.api.result.BooleanResult;
import com.quanonor.client.api.result.BrokerHouseResult;
import com.quanonor.client.api.result.BrokerOrHouseResult;
import com.quanonor.client.api.result.BrokerProfileResult;
import com.quanonor.client.api.result.CallResult;
import com.quanonor.client.api.result.CheckTokenResult;
import com.quanonor.client.api.result.CheckUpdateResult;
import com.quanonor.client.api.result.CheckUpdateTwoResult;
import com.quanonor.client.api.result.DoubleSyncResult;
import com.quanonor.client.api.result.FavorHouseResult;
import com.quanonor.client.api.result.FeedBackResult;
import com.quanonor.client.api.result.FindBrokerResult;
import com.quanonor.client.api.result.GetPropertyResult;
import com.quanonor.client.api.result.LoginResult;
import com.quanonor.client.api.result.MaxUSNResult;
import com.quanonor.client.api.result.MsgItemResult;
import com.quanonor.client.api.result.MsgResult;
import com.quanonor.client.api.result.PhoneIsExistResult;
import com.quanonor.client.api.result.PhotoTextGroupResult;
import com.quanonor.client.api.result.QuestionReplyResult;
import com.quanonor.client.api.result.QuestionResult;
import com.quanonor.client.api.result.ReadQuestionResult;
import com.quanonor.client.api.result.SingleWaySyncResult;
import com.quanonor.client.api.result.SystemTimeResult;
import com.quanonor.client.api.result.ThreadsResult;
import com.quanonor.client.api.result.UpdateCountResult;
import com.quanonor.client.api.result.UpdateHouseRequirementResult;
import com.quanonor.client.api.result.VerifycodeResult;
import com.quanonor.client.api.result.WeiBoPicResult;

import org.androidannotations.annotations.rest.Get;
import org.androidannotations.annotations.rest.Post;
import org.androidannotations.annotations.rest.Rest;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

/**
 *
 * 创建Rest服务接口
 *
 *
 */
@Rest(rootUrl = "https://api.housing-service.example", converters = {FormHttpMessageConverter.class,
        GsonHttpMessageConverter.class})
public interface RestClient {

    // Replaces the RestTemplate that every later call goes through, for example with one that has
    // a different request factory, timeouts or error handler. The replacement is used as given, so
    // it must carry whatever converters the form bodies and JSON replies need.
    void setRestTemplate(RestTemplate restTemplate);

    // Exposes the template the calls use, so a caller can add interceptors or converters, or
    // change its settings, before requests are made.
    RestTemplate getRestTemplate();

    /***************************** 系统相关 ************************************/
    /**
     * 获取服务器时间
     * @return
     */
    @Get("/rest/comm/system/time")
    SystemTimeResult getSystemTime();

    /**
     *
     * @param token
     * @param clientVersion
     * @return
     */
    @Get("/rest/comm/product/version/check/{token}/{clientVersion}")
    CheckUpdateTwoResult getCheckUpdate(String token, String clientVersion);

    /**
     * 获取客户端版本
     * @param clientType
     * @return
     */
    @Get("/rest/comm/product/version/latest/{clientType}")
    CheckUpdateResult getVersion(String clientType);

    /**
     * 获取验证码
     * @param phone
     * @param type
     * @return
     */
    @Get("/rest/comm/user/auth/verifycode/get/{phone}/{type}")
    VerifycodeResult getVerifycode(String phone, Integer type);

    /**
     * 验证验证码
     * @param phone
     * @param verifycode
     * @param type
     */
    @Get("/rest/comm/user/auth/verifycode/validate/{phone}/{verifycode}/{type}")
    BooleanResult validateCode(String phone, String verifycode, final int type);

    /**
     * 验证验证码，返回基础结果
     * @param phone
     * @param verifycode
     * @param type
     */
    @Get("/rest/comm/user/auth/verifycode/validate/{phone}/{verifycode}/{type}")
    BaseResult JudgeCode(String phone, String verifycode, final int type);

    /**
     * 上传客户工作信息
     *
     * @param clientInfo
     */
    @Post("/rest/comm/system/saveClientLog")
    BooleanResult uploadClientInfo(MultiValueMap<String, String> clientInfo);

    /**
     * 上传活动日志
     *
     * @param activityLog
     */
    @Post("/rest/comm/system/saveClientLog")
    BooleanResult uploadActivityLog(MultiValueMap<String, String> activityLog);

    /**
     * 上传客户端事件日志
     *
     * @param eventLog
     */
    @Post("/rest/comm/system/saveClientLog")
    BooleanResult uploadEventLog(MultiValueMap<String, String> eventLog);

    /**
     * 上传客户端错误日志
     *
     * @param errorLog
     */
    @Post("/rest/comm/system/saveClientLog")
    BooleanResult uploadErrorLog(MultiValueMap<String, String> errorLog);

    /**
     * 上传客户端全部信息
     *
     * @param allInfo
     * @return
     */
    @Post("/rest/comm/system/saveClientLog")
    BooleanResult uploadAllInfo(MultiValueMap<String, String> allInfo);

    /**
     * 反馈信息
     *
     * @param feedBack
     */
    @Post("/rest/comm/feedback/add")
    FeedBackResult sendFeedBack(MultiValueMap<String, String> feedBack);

    /***************************** 用户相关 ************************************/

    /**
     * 检查用户是否存在
     * @param phone
     */
    @Get("/rest/comm/user/account/check/{phone}")
    PhoneIsExistResult phoneIsExist(String phone);

    /**
     * 客户端注册
     * @param register
     */
    @Post("/rest/client/account/register")
    BooleanResult register(MultiValueMap<String, String> register);

    /**
     * 获取微博头像
     * @param id
     * @return
     */
    @Get("/rest/client/account/profile/pic/result/{id}")
    WeiBoPicResult getwbpic(long id);

    // Posts the same kind of form as registerAndLogin but to the picture variant of the path, and
    // reads the reply into the same LoginResult type, so callers can handle both replies the same
    // way.
    @Post("/rest/client/account/registerAndLogin/picture")
    LoginResult registerAndLoginAndPicture(MultiValueMap<String, String> registerAndLogin);

    /**
     * 注册并登录
     * @param registerAndLogin
     * @return
     */
    @Post("/rest/client/account/registerAndLogin")
    LoginResult registerAndLogin(MultiValueMap<String, String> registerAndLogin);

    /**
     * 登录
     * @param login
     * @return
     */
    @Post("/rest/client/account/login")
    LoginResult login(MultiValueMap<String, String> login);

    /**
     * 注销
     * @param token 客户端登陆使用的token
     */
    @Post("/rest/client/account/logout/{token}")
    BooleanResult logout(String token);

    /**
     * 更新客户
     * @param updateProfile
     */
    @Post("/rest/client/account/updateProfile")
    UpdateCountResult updateProfile(MultiValueMap<String, String> updateProfile);

    // 更新用户设置
    @Post("/rest/client/account/updateSetting")
    UpdateCountResult updateSetting(MultiValueMap<String, String> updateSetting);

    /**
     * 客户密码修改
     * @param updatePwd
     */
    @Post("/rest/comm/user/account/update_password")
    UpdateCountResult updatePassword(MultiValueMap<String, String> updatePwd);

    /**
     * 重置密码
     * @param resetPwd
     */
    @Post("/rest/comm/user/account/reset_password")
    BooleanResult resetPassword(MultiValueMap<String, String> resetPwd);

    /***************************** 房源相关 ************************************/

    /**
     * 更新买房/租房需求
     * @param requirement
     */
    @Post("/rest/client/requirement/update")
    UpdateCountResult updateRequirent(MultiValueMap<String, String> requirement);

    // Both ids travel only in the path and the POST has no body. A requirementId of 7 and a userId
    // of "u1" expand to /rest/client/requirement/clean/u1/7, so a userId containing a slash would
    // change the path.
    @Post("/rest/client/requirement/clean/{userId}/{requirementId}")
    UpdateCountResult deleteRequirement(String userId,
                                        long requirementId);

    // The favourite change is sent entirely as form fields in the body. The reply is an
    // UpdateCountResult, like the other update calls, rather than a FavorHouseResult, which only
    // the list call below returns.
    @Post("/rest/client/h/favor")
    UpdateCountResult favorHouse(MultiValueMap<String, String> UpdateCollect);
    /**
     * 创建房源
     *
     * @param house
     * @return
     */
    @Post("/rest/client/houseRequirement/create")
    UpdateHouseRequirementResult createHouse(MultiValueMap<String, String> house);

    /**
     * 更新房源
     *
     * @param house
     * @return
     */
    @Post("/rest/client/houseRequirement/update")
    UpdateHouseRequirementResult updateHouseRequirement(MultiValueMap<String, String> house);

    /**
     * 删除房源
     *
     * @param houseRequirementId
     * @param token
     * @return
     */
    @Post("/rest/client/houseRequirement/delete/{houseRequirementId}/{token}")
    UpdateCountResult deleteHouse(long houseRequirementId, String token);

    /**
     *
     * @param houseId
     * @param guid
     * @param token
     * @return
     */
    @Post("/rest/client/houseRequirement/photo_text_group/delete/{houseId}/{guid}/{token}")
    UpdateCountResult deletePhotoTextGroup(long houseId, long guid, String token);

    // All five arguments fill path segments in order. For example, type 1, start 0, limit 20,
    // orderBy 0 and token "t" request /rest/client/h/list/1/0/20/0/t. Paging is driven entirely by
    // start and limit, so a caller walking the list advances start itself between calls.
    @Get("/rest/client/h/list/{type}/{start}/{limit}/{orderBy}/{token}")
    FavorHouseResult getFavorHouse(
            int type, int start, int limit ,int orderBy,String token);
    /**
     * 删除房源图片
     *
     * @param houseId
     * @param guid
     * @param token
     * @return
     */
    @Post("/rest/client/houseRequirement/image/delete/{houseId}/{guid}/{token}")
    UpdateCountResult deletePhoto(long houseId, String guid, String token);

    /**
     * 上传房源信息
     *
     * @return
     */
    @Post("/rest/client/houseRequirement/photo_text_group/save")
    PhotoTextGroupResult savaPhotoTextGroup(
            MultiValueMap<String, String> saveHousePhotoMsg);

    /**
     * 设置默认图片
     *
     * @return
     */
    @Post("/rest/client/houseRequirement/image/default")
    UpdateCountResult setHouseDefaultImage(
            MultiValueMap<String, String> setHouseDefaultImage);

    /***************************** 经纪人相关 ************************************/
    /**
     * 获取经纪人档案
     *
     * @param brokerId
     * @param token
     * @return
     */
    @Get("/rest/client/broker/get/{brokerId}/{token}")
    BrokerProfileResult searchBrokerProfile(long brokerId, String token);

    /**
     * 用电话或姓名找经纪人
     *
     * @return
     */
    @Post("/rest/client/broker/search/byphoneorname")
    FindBrokerResult searchBrokerByPhoneOrName(MultiValueMap<String, String> O2OReqData);

    /**
     * 用位置找经纪人
     * @param token
     * @param lng
     * @param lat
     * @param isShare
     * @param gender
     * @param start
     * @param limit
     * @return
     */
    @Get("/rest/client/broker/search/bylocation/{token}/{lng}/{lat}/{isShare}/{gender}/{start}/{limit}")
    FindBrokerResult nearbyBroker(String token, double lng, double lat, boolean isShare, int gender, int start, int limit);

    /**
     * 用区域找经纪人
     *
     * @param areaId
     * @param token
     * @return
     */
    @Get("/rest/client/broker/search/byArea/{areaId}/{sex}/{start}/{limit}/{token}")
    FindBrokerResult searchBrokerByArea(long areaId,int sex, int start, int limit, String token);

    /**
     * 用用户需求找经纪人
     *
     * @param token
     * @return
     */
    @Get("/rest/client/broker/search/byProperty/{propertyTypes}/{sex}/{start}/{limit}/{token}")
    FindBrokerResult searchBrokerByProperty(long propertyTypes,int sex,int start, int limit, String token);

    /**
     * 根据位置查经纪人和房屋
     *
     * @param p
     * @param token
     * @return
     */
    @Get("/rest/client/broker/house/q/{p}/{q}/{token}")
    BrokerOrHouseResult queryBrokerOrHouseByLocationXY(double p, double q, String token);

    /**
     * 关注经纪人
     *
     * @param addBroker
     * @return
     */
    @Post("/rest/client/broker/follow/add")
    UpdateCountResult addBroker(
            MultiValueMap<String, String> addBroker);

    /**
     * 删除关注的经纪人
     *
     * @param deleteFollowBroker
     * @return
     */
    @Post("/rest/client/broker/follow/delete")
    UpdateCountResult deleteFollowBroker(
            MultiValueMap<String, String> deleteFollowBroker);

    /**
     * 同意单独成交
     *
     * @param agreeDelegate
     * @return
     */
    @Post("/rest/client/broker/apply/agree")
    UpdateCountResult agreeDelegate(
            MultiValueMap<String, String> agreeDelegate);

    // The boolean is written into the path as the text "true" or "false", so the same endpoint
    // both sets and, with isCancel true, cancels the block on a broker.
    @Post("/rest/client/broker/blacking/{brokerId}/{isCancel}/{token}")
    UpdateCountResult setBlack(long brokerId, boolean isCancel, String token);

    /***************************** 聊天相关 ************************************/
    /**
     * 获取消息列表
     * @param unread
     * @param startDate
     * @param endDate
     * @param start
     * @param limit
     * @param token
     * @return
     */
    @Get("/rest/client/message/thread/list/{unread}/{startDate}/{endDate}/{start}/{limit}/{token}")
    ThreadsResult getLastMsgThreads(int unread,long startDate,long endDate,int start, int limit, String token);

    /**
     * 设置已读消息
     *
     * @param readMsg
     * @return
     */
    @Post("/rest/broker/message/read")
    UpdateCountResult readMessage(MultiValueMap<String, String> readMsg);

    /**
     * 置顶消息
     *
     * @param threadId
     *            要置顶的消息的id
     * @param isCancel
     *            是否取消置顶
     * @param token
     * @return
     */
    @Post("/rest/client/message/settop/{token}/{threadId}/{isCancel}")
    MsgResult setTopMsg(String token, long threadId, boolean isCancel);

    /**
     * 删除消息
     */
    @Post("/rest/client/message/thread/delete/{id}/{token}")
    UpdateCountResult deleteMsg(long id, String token);

    /**
     * 清除制定消息的内容（保留消息）
     */
    @Post("/rest/client/message/thread/clear/{token}/{threadId}")
    UpdateCountResult clearThreadMsg(String token, long id);

    /**
     * 根据对方用户id获取对话内容
     *
     * @param userId
     *            对方用户id
     * @param token
     * @return
     */
    @Get("/rest/client/message/thread/get/{id}/{token}")
    MsgResult getThreadById(long userId, String token);

    /**
     * 存储聊天信息
     *
     * @param chatMsgWrapper
     * @return
     */
    @Post("/rest/client/message/send")
    MsgResult sendMsg(MultiValueMap<String, String> chatMsgWrapper);

    /**
     * 回复某间房源信息
     *
     * @param chatMsgWrapper
     * @return
     */
    @Post("/rest/client/message/send/oh")
    MsgResult sendOhMsg(MultiValueMap<String, String> chatMsgWrapper);

    /**
     * 根据消息ID获取消息内容
     *
     * @param id
     *            消息id
     * @param readed
     * @param token
     * @return
     */
    @Get("/rest/client/message/get/{id}/{readed}/{token}")
    MsgItemResult getMessageByMsgId(long id, int readed, String token);

    /**
     * 根据ｗｉｔｈｉｄ分页获取房源和经纪人信息
     * @param relUserId
     * @param start
     * @param limit
     * @param token
     * @return
     */
    @Get("/rest/client/message/thread/list/{relUserId}/{start}/{limit}/{token}")
    BrokerHouseResult getBrokerHouse(long relUserId, int start, int limit, String token);

    /***************************** 电话相关 ************************************/
    @Post("/rest/client/call/start")
    CallResult callStart(MultiValueMap<String, String> call);

    // Takes only the token and no call id, so the server alone decides which call counts as the
    // last one. The reply uses the same CallResult type as callStart.
    @Get("/rest/client/call/lastone/{token}")
    CallResult getLastOneCall(String token);

    /**
     * 同步
     */
    @Get("/rest/client/sync/double/{maxUsn}/{start}/{token}")
    DoubleSyncResult doubleSync(long maxUsn, int start, String token);

    // Reads one property record by id from the basedata part of the API, outside the client paths.
    // The token is still required in the path after the id.
    @Get("/rest/basedata/property/get/{id}/{token}")
    GetPropertyResult getPropertyById(long id, String token);

    /**
     * 获取最大的同步号maxUsn
     */
    @Get("/rest/broker/account/usn/{token}")
    MaxUSNResult getMaxUSN(String token);

    /**
     * 单向同步更新
     */
    @Get("/rest/comm/sync/single/{afterTime}/{token}")
    SingleWaySyncResult singleWaySync(long maxUsn, String token);

    // Posts the client operation log as form fields to a path under the broker account area, not
    // to the shared saveClientLog endpoint used by the upload methods above.
    @Post("/rest/broker/account/client_op/save")
    BooleanResult clientLogSave(MultiValueMap<String, String> clientLog);

    /**
     * 清理标注的位置
     */
    @Post("/rest/client/account/settings/location/clear/{uuid}")
    BooleanResult clearLocation(String uuid);

    /**
     * 获取服务器时间
     */
    @Get("http://android.tgbus.com/Android/tutorial/201103/346236.shtml")
    String getDate();

    /*******************************问题相关*****************************************/
    @Get("/rest/client/question/owner/list/{start}/{limit}/{token}")
    QuestionResult getQuestionList(int start, int step,String token);

    // Lists the replies to one question page by page, with the question id as the first path
    // segment, ahead of the paging values and the token.
    @Get("/rest/client/question/reply/list/{questionId}/{start}/{limit}/{token}")
    QuestionReplyResult getQuestionReplyList(long questionId,int start,int step,String token);

    // Despite its name, the argument is a whole form map, and the question to delete is identified
    // by whatever fields it holds, since the path has no placeholder.
    @Post("/rest/client/question/del")
    BooleanResult deleteQuestion(MultiValueMap<String, String> questionId);

    // Marks a question as read from the form fields in the body. It reads the reply into
    // ReadQuestionResult rather than the BooleanResult that delete and create use.
    @Post("/rest/client/question/read")
    ReadQuestionResult readQuestion(MultiValueMap<String, String> questionId);

    // Creates a question from the form fields in the body; the path carries no token, so any
    // needed credentials must travel in the map.
    @Post("/rest/client/question/create")
    BooleanResult createQuestion(MultiValueMap<String, String> content);

    // Asks the server whether a token is still accepted, sending it as the only path segment. The
    // outcome is read into CheckTokenResult.
    @Get("/rest/comm/user/auth/checkT/{token}")
    CheckTokenResult checkToken(String token);
}
