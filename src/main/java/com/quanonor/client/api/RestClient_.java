/*
 * Implements the RestClient interface by turning each call into one HTTP request against a base
 * address fixed when the object is built, then returning the response body read into a result
 * type. The methods use two request shapes. One is a GET or bodiless POST whose arguments are put
 * into a map and expanded into named path placeholders. The other is a POST whose caller-built
 * multi-value map is sent as the form body. The only shared state is the RestTemplate and rootUrl:
 * setRestTemplate swaps the template for every later call, and no method catches the exceptions
 * RestTemplate throws.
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

import java.util.HashMap;
import java.util.Map;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

public class RestClient_ implements RestClient {

	/**
	 * The single template used by every request method. getRestTemplate hands out this live
	 * instance and setRestTemplate replaces it, so configuration done through either affects all
	 * later calls.
	 */
	private RestTemplate restTemplate ;
	/**
	 * Base address put in front of every path here except getDate's. It is set only in the
	 * constructor and has no setter, so changing the system property after construction does not
	 * affect an existing instance. Paths all begin with "/", so the property value should carry no
	 * trailing slash.
	 */
	private 	String rootUrl;
	/**
	 * Sets up a fresh RestTemplate with two extra converters and the rootUrl: "http://" plus the
	 * system property quanonor.server ("host:port") when it is set, else the app's own address.
	 */
	public RestClient_(){
		this.restTemplate=new RestTemplate();
		// getMessageConverters() returns the template's own list, so add() appends to it.
		// RestTemplate tries converters in list order, so these two are used only for a type no
		// earlier converter claims.
		restTemplate.getMessageConverters().add(new FormHttpMessageConverter());
		// This converter reads JSON responses into the result classes and writes JSON request
		// bodies.
		restTemplate.getMessageConverters().add(new GsonHttpMessageConverter());
		rootUrl=System.getProperty("quanonor.server") != null ? "http://" + System.getProperty("quanonor.server") : "https://api.housing-service.example";//正式地址
	}

 
	/**
	 * Sends phone, code and type as path segments in a GET. For phone "555", code "1234" and type
	 * 2 the path ends "/verifycode/validate/555/1234/2". validateCode calls the same path; the two
	 * differ only in reading the body as BaseResult here and as BooleanResult there.
	 */
	@Override
	public BaseResult JudgeCode(String phone, String code, int type) {
		// Keys must match the placeholder names exactly, but the order of the puts does not
		// matter. A placeholder with no matching key makes RestTemplate throw
		// IllegalArgumentException before any request is sent. Each value is written into the path
		// through its toString form.
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		urlVariables.put("phone",phone);
		urlVariables.put("code",code);
		urlVariables.put("type",type);
		
		HttpHeaders headers = new HttpHeaders();
		// The entity has headers but no body, so the GET carries only the Accept value
		// RestTemplate derives from the converters able to read the result type.
		HttpEntity<?> entity=new HttpEntity<Object>(headers);
		
		// getBody() returns null when the response has no body. A 4xx or 5xx status makes the
		// default error handler throw a RestClientException subclass, so no result object is
		// returned.
		return restTemplate.exchange(rootUrl+"/rest/comm/user/auth/verifycode/validate/{phone}/{code}/{type}",
				HttpMethod.GET, entity, BaseResult.class, urlVariables).getBody();

	}

	/**
	 * Posts the caller's map unchanged as a form body. This method adds no token or field, so the
	 * caller must supply every field the server expects. No content type is set, so RestTemplate
	 * picks the first converter that can write a MultiValueMap.
	 */
	@Override
	public UpdateCountResult addBroker(MultiValueMap<String, String> map) {
		HttpHeaders headers = new HttpHeaders();
		HttpEntity<MultiValueMap<String, String>> entity=new HttpEntity<MultiValueMap<String, String>>(map,headers);
		return restTemplate.exchange(rootUrl+"/rest/client/broker/follow/add",
				HttpMethod.POST, entity, UpdateCountResult.class).getBody();
	}


	/**
	 * Same form-POST shape as addBroker; only the path differs, and the result is read as
	 * UpdateCountResult.
	 */
	@Override
	public UpdateCountResult agreeDelegate(MultiValueMap<String, String> map) {
		HttpHeaders headers = new HttpHeaders();
		HttpEntity<MultiValueMap<String, String>> entity=new HttpEntity<MultiValueMap<String, String>>(map,headers);
		return restTemplate.exchange(rootUrl+"/rest/client/broker/apply/agree",
				HttpMethod.POST, entity, UpdateCountResult.class).getBody();

	}

	/**
	 * Form POST whose body is read as CallResult, the same type getLastOneCall returns through a
	 * GET.
	 */
	@Override
	public CallResult callStart(MultiValueMap<String, String> map) {
		HttpHeaders headers = new HttpHeaders();
		HttpEntity<MultiValueMap<String, String>> entity=new HttpEntity<MultiValueMap<String, String>>(map,headers);
		return restTemplate.exchange(rootUrl+"/rest/client/call/start",
				HttpMethod.POST, entity, CallResult.class).getBody();

	}

	/**
	 * GET with the token as the only path variable. No other argument is sent, so the result
	 * depends only on the server's view of that token.
	 */
	@Override
	public CheckTokenResult checkToken(String token) {
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		urlVariables.put("token",token);
		HttpHeaders headers = new HttpHeaders();
		HttpEntity<?> entity=new HttpEntity<Object>(headers);
		return restTemplate.exchange(rootUrl+"/rest/comm/user/auth/checkT/{token}",
				HttpMethod.GET, entity, CheckTokenResult.class, urlVariables).getBody();

	}

	/**
	 * POST with no body: the token travels only in the path. The empty entity means no content
	 * type or body is written.
	 */
	@Override
	public BooleanResult clearLocation(String token) {
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		urlVariables.put("token",token);

		HttpHeaders headers = new HttpHeaders();
		HttpEntity<?> entity=new HttpEntity<Object>(headers);
		return restTemplate.exchange(rootUrl+"/rest/client/account/settings/location/clear/{token}",
				HttpMethod.POST, entity, BooleanResult.class, urlVariables).getBody();

	}

	/**
	 * Bodiless POST whose token comes before threadId in both the parameter list and the path. For
	 * threadId 42 the path ends "/thread/clear/tok/42".
	 */
	@Override
	public UpdateCountResult clearThreadMsg(String token, long threadId) {
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		urlVariables.put("token",token);
		urlVariables.put("threadId",threadId);

		HttpHeaders headers = new HttpHeaders();
		HttpEntity<?> entity=new HttpEntity<Object>(headers);
		return restTemplate.exchange(rootUrl+"/rest/client/message/thread/clear/{token}/{threadId}",
				HttpMethod.POST, entity, UpdateCountResult.class, urlVariables).getBody();  
	} 

	/**
	 * Form POST to a path under "/rest/broker" rather than "/rest/client", read as BooleanResult.
	 */
	@Override
	public BooleanResult clientLogSave(MultiValueMap<String, String> map) {
		HttpHeaders headers = new HttpHeaders();
		HttpEntity<MultiValueMap<String, String>> entity=new HttpEntity<MultiValueMap<String, String>>(map,headers);
		return restTemplate.exchange(rootUrl+"/rest/broker/account/client_op/save",
				HttpMethod.POST, entity, BooleanResult.class).getBody();  
	}

	/**
	 * Form POST read as UpdateHouseRequirementResult, the same type updateHouseRequirement returns
	 * for its form POST to the sibling update path.
	 */
	@Override
	public UpdateHouseRequirementResult createHouse(MultiValueMap<String, String> map) {
		HttpHeaders headers = new HttpHeaders();
		HttpEntity<MultiValueMap<String, String>> entity=new HttpEntity<MultiValueMap<String, String>>(map,headers);
		return restTemplate.exchange(rootUrl+"/rest/client/houseRequirement/create",
				HttpMethod.POST, entity, UpdateHouseRequirementResult.class).getBody();

	}

	/**
	 * Form POST returning BooleanResult. deleteQuestion and readQuestion send their forms to paths
	 * under the same "/rest/client/question" prefix.
	 */
	@Override
	public BooleanResult createQuestion(MultiValueMap<String, String> map) {
		HttpHeaders headers = new HttpHeaders();
		HttpEntity<MultiValueMap<String, String>> entity=new HttpEntity<MultiValueMap<String, String>>(map,headers);
		return restTemplate.exchange(rootUrl+"/rest/client/question/create",
				HttpMethod.POST, entity, BooleanResult.class).getBody();   
	}

	/**
	 * Form POST to the follow/delete path, the counterpart path of addBroker's follow/add. The
	 * body is read as UpdateCountResult.
	 */
	@Override
	public UpdateCountResult deleteFollowBroker(
			MultiValueMap<String, String> map) {
		HttpHeaders headers = new HttpHeaders();
		HttpEntity<MultiValueMap<String, String>> entity=new HttpEntity<MultiValueMap<String, String>>(map,headers);
		return restTemplate.exchange(rootUrl+"/rest/client/broker/follow/delete",
				HttpMethod.POST, entity, UpdateCountResult.class).getBody();
	}

	/**
	 * Bodiless POST where the id comes first in the path even though the map is filled by name.
	 * For id 7 the path ends "/houseRequirement/delete/7/tok".
	 */
	@Override
	public UpdateCountResult deleteHouse(long houseRequirementId, String token) {
		Map<String, Object> urlVariables = new HashMap<String, Object>();

		urlVariables.put("houseRequirementId",houseRequirementId);
		urlVariables.put("token",token);
		HttpHeaders headers = new HttpHeaders();
		HttpEntity<?> entity=new HttpEntity<Object>(headers);
		return restTemplate.exchange(rootUrl+"/rest/client/houseRequirement/delete/{houseRequirementId}/{token}",
				HttpMethod.POST, entity, UpdateCountResult.class, urlVariables).getBody();       
	}

	/**
	 * Here threadId comes before token in the path, which is the reverse of clearThreadMsg. Keep
	 * each method's map keys in step with its own path.
	 */
	@Override
	public UpdateCountResult deleteMsg(long threadId, String token) {
		Map<String, Object> urlVariables = new HashMap<String, Object>();

		urlVariables.put("threadId",threadId);
		urlVariables.put("token",token);
		HttpHeaders headers = new HttpHeaders();
		HttpEntity<?> entity=new HttpEntity<Object>(headers);
		return restTemplate.exchange(rootUrl+"/rest/client/message/thread/delete/{threadId}/{token}",
				HttpMethod.POST, entity, UpdateCountResult.class, urlVariables).getBody();    

	}

	/**
	 * Three path variables, with guid placed in the path as a plain string between the house id
	 * and the token.
	 */
	@Override
	public UpdateCountResult deletePhoto(long houseId, String guid, String token) {
		Map<String, Object> urlVariables = new HashMap<String, Object>();

		urlVariables.put("houseId",houseId);
		urlVariables.put("guid",guid);
		urlVariables.put("token",token);
		HttpHeaders headers = new HttpHeaders();
		HttpEntity<?> entity=new HttpEntity<Object>(headers);
		return restTemplate.exchange(rootUrl+"/rest/client/houseRequirement/image/delete/{houseId}/{guid}/{token}",
				HttpMethod.POST, entity, UpdateCountResult.class, urlVariables).getBody();    		

	}

	/**
	 * The path literal is split across two concatenated strings. The three placeholders, in path
	 * order, are the requirement id, the group id and the token.
	 */
	@Override
	public UpdateCountResult deletePhotoTextGroup(long houseRequirementId,
			long photoTextGroupId, String token) {
		Map<String, Object> urlVariables = new HashMap<String, Object>();

		urlVariables.put("houseRequirementId",houseRequirementId);
		urlVariables.put("photoTextGroupId",photoTextGroupId);
		urlVariables.put("token",token);
		HttpHeaders headers = new HttpHeaders();
		HttpEntity<?> entity=new HttpEntity<Object>(headers);
		return restTemplate.exchange(rootUrl+"/rest/client/houseRequirement/photo_text_group/delete/{houseRequirementId}"
				+ "/{photoTextGroupId}/{token}",
				HttpMethod.POST, entity, UpdateCountResult.class, urlVariables).getBody();   

	}

	/**
	 * Form POST to the "/question/del" path, read as BooleanResult like createQuestion.
	 */
	@Override
	public BooleanResult deleteQuestion(MultiValueMap<String, String> map) {
		HttpHeaders headers = new HttpHeaders();
		HttpEntity<MultiValueMap<String, String>> entity=new HttpEntity<MultiValueMap<String, String>>(map,headers);
		return restTemplate.exchange(rootUrl+"/rest/client/question/del",
				HttpMethod.POST, entity, BooleanResult.class).getBody();   
	}

	/**
	 * Bodiless POST to a "requirement/clean" path, with the token first. For requirementId 9 the
	 * path ends "/requirement/clean/tok/9".
	 */
	@Override
	public UpdateCountResult deleteRequirement(String token, long requirementId) {
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		urlVariables.put("token",token);
		urlVariables.put("requirementId",requirementId);
		HttpHeaders headers = new HttpHeaders();
		HttpEntity<?> entity=new HttpEntity<Object>(headers);
		return restTemplate.exchange(rootUrl+"/rest/client/requirement/clean/{token}/{requirementId}",
				HttpMethod.POST, entity, UpdateCountResult.class, urlVariables).getBody();  

	}

	/**
	 * GET with three path variables. For afterUSN 100 and maxEntries 50 the path ends
	 * "/sync/double/100/50/tok". The long and the int are written as plain decimal digits.
	 */
	@Override
	public DoubleSyncResult doubleSync(long afterUSN, int maxEntries,
			String token) {
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		urlVariables.put("afterUSN",afterUSN);
		urlVariables.put("maxEntries",maxEntries);
		urlVariables.put("token",token);
		HttpHeaders headers = new HttpHeaders();
		HttpEntity<?> entity=new HttpEntity<Object>(headers);
		return restTemplate.exchange(rootUrl+"/rest/client/sync/double/{afterUSN}/{maxEntries}/{token}",
				HttpMethod.GET, entity, DoubleSyncResult.class, urlVariables).getBody();  

	}

	@Override
	public UpdateCountResult favorHouse(MultiValueMap<String, String> map) {
		HttpHeaders headers = new HttpHeaders();
		HttpEntity<MultiValueMap<String, String>> entity=new HttpEntity<MultiValueMap<String, String>>(map,headers);
		return restTemplate.exchange(rootUrl+"/rest/client/h/favor",
				HttpMethod.POST, entity, UpdateCountResult.class).getBody();  

	}

	/**
	 * GET under the "/message/thread/list/" prefix with four segments. getLastMsgThreads uses the
	 * same prefix with six, so the segment count is what separates the two requests. The body is
	 * read as BrokerHouseResult.
	 */
	@Override
	public BrokerHouseResult getBrokerHouse(long relUserId, int start,
			int limit, String token) {
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		urlVariables.put("relUserId",relUserId);
		urlVariables.put("start",start);
		urlVariables.put("limit",limit);
		urlVariables.put("token",token);
		HttpHeaders headers = new HttpHeaders();
		HttpEntity<?> entity=new HttpEntity<Object>(headers);
		return restTemplate.exchange(rootUrl+"/rest/client/message/thread/list/"
				+ "{relUserId}/{start}/{limit}/{token}",
				HttpMethod.GET, entity, BrokerHouseResult.class, urlVariables).getBody();  

	}

	/**
	 * GET to "/product/version/check" with the token and a client version string in the path. It
	 * is read as CheckUpdateTwoResult, a different type from getVersion's CheckUpdateResult.
	 */
	@Override
	public CheckUpdateTwoResult getCheckUpdate(String token, String clientVersion) {

		Map<String, Object> urlVariables = new HashMap<String, Object>();
		urlVariables.put("token",token);
		urlVariables.put("clientVersion",clientVersion);
		HttpHeaders headers = new HttpHeaders();
		HttpEntity<?> entity=new HttpEntity<Object>(headers);
		return restTemplate.exchange(rootUrl+"/rest/comm/product/version/check/{token}/{clientVersion}",
				HttpMethod.GET, entity, CheckUpdateTwoResult.class, urlVariables).getBody();  

	}

	/**
	 * Does not use rootUrl; it fetches a fixed absolute address. The body is returned raw as a
	 * String, read by a string converter rather than parsed as JSON.
	 */
	@Override
	public String getDate() {
		HttpHeaders headers = new HttpHeaders();
		HttpEntity<?> entity=new HttpEntity<Object>(headers);
		return restTemplate.exchange("http://android.tgbus.com/Android/tutorial/201103/346236.shtml",
				HttpMethod.GET, entity, String.class).getBody();  

	}

	/**
	 * Five path variables, in path order type, start, limit, orderBy and token. For type 1, start
	 * 0, limit 20 and orderBy 0 the path ends "/h/list/1/0/20/0/tok".
	 */
	@Override
	public FavorHouseResult getFavorHouse(int type, int start, int limit,
			int orderBy, String token) {
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		urlVariables.put("type",type);
		urlVariables.put("start",start);
		urlVariables.put("limit",limit);
		urlVariables.put("orderBy",orderBy);
		urlVariables.put("token",token);
		HttpHeaders headers = new HttpHeaders();
		HttpEntity<?> entity=new HttpEntity<Object>(headers);
		return restTemplate.exchange(rootUrl+"/rest/client/h/list/{type}/{start}/{limit}/{orderBy}/{token}",
				HttpMethod.GET, entity, FavorHouseResult.class, urlVariables).getBody();

	}

	/**
	 * Six path variables. startDate and endDate are longs written out in full decimal, so no unit
	 * conversion happens here; callers must pass what the server expects.
	 */
	@Override
	public ThreadsResult getLastMsgThreads(int unread, long startDate,
			long endDate, int start, int limit, String token) {
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		urlVariables.put("unread",unread);
		urlVariables.put("startDate",startDate);
		urlVariables.put("endDate",endDate);
		urlVariables.put("start",start);
		urlVariables.put("limit",limit);
		urlVariables.put("token",token);
		HttpHeaders headers = new HttpHeaders();
		HttpEntity<?> entity=new HttpEntity<Object>(headers);
		return restTemplate.exchange(rootUrl+"/rest/client/message/thread/list/"
				+ "{unread}/{startDate}/{endDate}/{start}/{limit}/{token}",
				HttpMethod.GET, entity, ThreadsResult.class, urlVariables).getBody();  

	}

	/**
	 * GET with only the token, read as the same CallResult type callStart returns.
	 */
	@Override
	public CallResult getLastOneCall(String token) {
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		urlVariables.put("token",token);
		HttpHeaders headers = new HttpHeaders();
		HttpEntity<?> entity=new HttpEntity<Object>(headers);
		return restTemplate.exchange(rootUrl+"/rest/client/call/lastone/{token}",
				HttpMethod.GET, entity, CallResult.class, urlVariables).getBody();  
	}

	/**
	 * Reads from a path under "/rest/broker/account", not the client tree, with just the token as
	 * a variable.
	 */
	@Override
	public MaxUSNResult getMaxUSN(String token) {
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		urlVariables.put("token",token);
		HttpHeaders headers = new HttpHeaders();
		HttpEntity<?> entity=new HttpEntity<Object>(headers);
		return restTemplate.exchange(rootUrl+"/rest/broker/account/usn/{token}",
				HttpMethod.GET, entity, MaxUSNResult.class, urlVariables).getBody();  

	}

	/**
	 * GET carrying the message id, the int readed flag and the token as path segments, in that
	 * order.
	 */
	@Override
	public MsgItemResult getMessageByMsgId(long id, int readed,
			String token) {
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		urlVariables.put("id",id);
		urlVariables.put("readed",readed);
		urlVariables.put("token",token);
		HttpHeaders headers = new HttpHeaders();
		HttpEntity<?> entity=new HttpEntity<Object>(headers);
		return restTemplate.exchange(rootUrl+"/rest/client/message/get/{id}/{readed}/{token}",
				HttpMethod.GET, entity, MsgItemResult.class, urlVariables).getBody();     
	}

	/**
	 * GET under the "/rest/basedata" tree, with the id and token as the two path segments.
	 */
	@Override
	public GetPropertyResult getPropertyById(long id, String token) {
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		urlVariables.put("id",id);
		urlVariables.put("token",token);
		HttpHeaders headers = new HttpHeaders();
		HttpEntity<?> entity=new HttpEntity<Object>(headers);
		return restTemplate.exchange(rootUrl+"/rest/basedata/property/get/{id}/{token}",
				HttpMethod.GET, entity, GetPropertyResult.class, urlVariables).getBody();  
	}

	/**
	 * Paging is passed straight through as start and limit, with no check on their range. For
	 * start 20 and limit 10 the path ends "/owner/list/20/10/tok".
	 */
	@Override
	public QuestionResult getQuestionList(int start, int limit, String token) {
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		urlVariables.put("start",start);
		urlVariables.put("limit",limit);
		urlVariables.put("token",token);
		HttpHeaders headers = new HttpHeaders();
		HttpEntity<?> entity=new HttpEntity<Object>(headers);
		return restTemplate.exchange(rootUrl+"/rest/client/question/owner/list/{start}/{limit}/{token}",
				HttpMethod.GET, entity, QuestionResult.class, urlVariables).getBody();  
	}

	/**
	 * Same paging scheme as getQuestionList, with the question id put in front.
	 */
	@Override
	public QuestionReplyResult getQuestionReplyList(long questionId,
			int start, int limit, String token) {
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		urlVariables.put("questionId",questionId);
		urlVariables.put("start",start);
		urlVariables.put("limit",limit);
		urlVariables.put("token",token);
		HttpHeaders headers = new HttpHeaders();
		HttpEntity<?> entity=new HttpEntity<Object>(headers);
		return restTemplate.exchange(rootUrl+"/rest/client/question/reply/list/{questionId}/{start}/{limit}/{token}",
				HttpMethod.GET, entity, QuestionReplyResult.class, urlVariables).getBody();  
	}

	/**
	 * Returns the live template rather than a copy of its settings, so converters or interceptors
	 * added through it apply to every method here.
	 */
	@Override
	public RestTemplate getRestTemplate() {
		return restTemplate;
	}

	/**
	 * The only GET here built on rootUrl that takes no arguments and expands no placeholders, so
	 * it uses the exchange overload without a variables map.
	 */
	@Override
	public SystemTimeResult getSystemTime() {
		HttpHeaders headers = new HttpHeaders();
		HttpEntity<?> entity=new HttpEntity<Object>(headers);
		return restTemplate.exchange(rootUrl+"/rest/comm/system/time",
				HttpMethod.GET, entity, SystemTimeResult.class).getBody();	
	}

	/**
	 * GET whose body is read as MsgResult, the same type sendMsg, sendOhMsg and setTopMsg return.
	 */
	@Override
	public MsgResult getThreadById(long id, String token) {
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		urlVariables.put("id",id);
		urlVariables.put("token",token);
		HttpHeaders headers = new HttpHeaders();
		HttpEntity<?> entity=new HttpEntity<Object>(headers);
		return restTemplate.exchange(rootUrl+"/rest/client/message/thread/get/{id}/{token}",
				HttpMethod.GET, entity, MsgResult.class, urlVariables).getBody();
	}

	/**
	 * type is a boxed Integer, and it is put into the map as given and expanded into the last path
	 * segment.
	 */
	@Override
	public VerifycodeResult getVerifycode(String phone, Integer type) {
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		urlVariables.put("phone",phone);
		urlVariables.put("type",type);
		HttpHeaders headers = new HttpHeaders();
		HttpEntity<?> entity=new HttpEntity<Object>(headers);
		return restTemplate.exchange(rootUrl+"/rest/comm/user/auth/verifycode/get/{phone}/{type}",
				HttpMethod.GET, entity, VerifycodeResult.class, urlVariables).getBody();
	}

	/**
	 * GET with a single string segment, read as CheckUpdateResult.
	 */
	@Override
	public CheckUpdateResult getVersion(String type) {
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		urlVariables.put("type",type);
		HttpHeaders headers = new HttpHeaders();
		HttpEntity<?> entity=new HttpEntity<Object>(headers);
		return restTemplate.exchange(rootUrl+"/rest/comm/product/version/latest/{type}",
				HttpMethod.GET, entity, CheckUpdateResult.class, urlVariables).getBody();		
	}

	/**
	 * Takes only a user id and no token, so the request path carries no session value.
	 */
	@Override
	public WeiBoPicResult getwbpic(long userId) {
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		urlVariables.put("userId",userId);
		HttpHeaders headers = new HttpHeaders();
		HttpEntity<?> entity=new HttpEntity<Object>(headers);
		return restTemplate.exchange(rootUrl+"/rest/client/account/profile/pic/result/{userId}",
				HttpMethod.GET, entity, WeiBoPicResult.class, urlVariables).getBody();	
	}

	/**
	 * Form POST whose body is read as LoginResult. registerAndLogin and registerAndLoginAndPicture
	 * read the same type from their own paths.
	 */
	@Override
	public LoginResult login(MultiValueMap<String, String> map) {
		HttpHeaders headers = new HttpHeaders();
		HttpEntity<MultiValueMap<String, String>> entity=new HttpEntity<MultiValueMap<String, String>>(map,headers);
		return restTemplate.exchange(rootUrl+"/rest/client/account/login",
				HttpMethod.POST, entity, LoginResult.class).getBody();
	}

	/**
	 * Bodiless POST carrying the token only in the path, like clearLocation.
	 */
	@Override
	public BooleanResult logout(String token) {
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		urlVariables.put("token",token);
		HttpHeaders headers = new HttpHeaders();
		HttpEntity<?> entity=new HttpEntity<Object>(headers);
		return restTemplate.exchange(rootUrl+"/rest/client/account/logout/{token}",
				HttpMethod.POST, entity, BooleanResult.class, urlVariables).getBody();
	}

	/**
	 * Seven path variables in path order. Doubles expand through Double.toString, so 121.47
	 * becomes "121.47" but 0.0001 becomes "1.0E-4", and booleans become "true" or "false".
	 */
	@Override
	public FindBrokerResult nearbyBroker(String token, double locationX,
			double locationY, boolean isShare, int gender, int start,
			int limit) {
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		urlVariables.put("token",token);
		urlVariables.put("locationX",locationX);
		urlVariables.put("locationY",locationY);
		urlVariables.put("isShare", isShare);
		urlVariables.put("gender",gender);
		urlVariables.put("start",start);
		urlVariables.put("limit",limit);
		HttpHeaders headers = new HttpHeaders();
		HttpEntity<?> entity=new HttpEntity<Object>(headers);
		return restTemplate.exchange(rootUrl+"/rest/client/broker/search/bylocation/{token}/{locationX}"
				+ "/{locationY}/{isShare}/{gender}/{start}/{limit}",
				HttpMethod.GET, entity, FindBrokerResult.class, urlVariables).getBody();
	}

	/**
	 * GET to a "/comm/user/account/check" path with the phone string as the only variable and no
	 * token.
	 */
	@Override
	public PhoneIsExistResult phoneIsExist(String phone) {
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		urlVariables.put("phone",phone);
		HttpHeaders headers = new HttpHeaders();
		HttpEntity<?> entity=new HttpEntity<Object>(headers);
		return restTemplate.exchange(rootUrl+"/rest/comm/user/account/check/{phone}",
				HttpMethod.GET, entity, PhoneIsExistResult.class, urlVariables).getBody();	
	}

	/**
	 * Two coordinates and a token in the path. Like nearbyBroker, the doubles are written in
	 * Double.toString form.
	 */
	@Override
	public BrokerOrHouseResult queryBrokerOrHouseByLocationXY(double locationX,
			double locationY, String token) {
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		urlVariables.put("locationX",locationX);
		urlVariables.put("locationY",locationY);
		urlVariables.put("token",token);
		HttpHeaders headers = new HttpHeaders();
		HttpEntity<?> entity=new HttpEntity<Object>(headers);
		return restTemplate.exchange(rootUrl+"/rest/client/broker/house/q/{locationX}/{locationY}/{token}",
				HttpMethod.GET, entity, BrokerOrHouseResult.class, urlVariables).getBody();
	}

	/**
	 * Form POST to a path under "/rest/broker/message" rather than the client message tree.
	 */
	@Override
	public UpdateCountResult readMessage(MultiValueMap<String, String> map) {
		HttpHeaders headers = new HttpHeaders();
		HttpEntity<MultiValueMap<String, String>> entity=new HttpEntity<MultiValueMap<String, String>>(map,headers);
		return restTemplate.exchange(rootUrl+"/rest/broker/message/read",
				HttpMethod.POST, entity, UpdateCountResult.class).getBody();	
	}

	/**
	 * Form POST read as ReadQuestionResult, a type no other method here returns.
	 */
	@Override
	public ReadQuestionResult readQuestion(MultiValueMap<String, String> map) {
		HttpHeaders headers = new HttpHeaders();
		HttpEntity<MultiValueMap<String, String>> entity=new HttpEntity<MultiValueMap<String, String>>(map,headers);
		return restTemplate.exchange(rootUrl+"/rest/client/question/read",
				HttpMethod.POST, entity, ReadQuestionResult.class).getBody();
	}

	/**
	 * Unlike registerAndLogin, this reads the body only as a BooleanResult, so no LoginResult
	 * comes back from it.
	 */
	@Override
	public BooleanResult register(MultiValueMap<String, String> map) {
		HttpHeaders headers = new HttpHeaders();
		HttpEntity<MultiValueMap<String, String>> entity=new HttpEntity<MultiValueMap<String, String>>(map,headers);
		return restTemplate.exchange(rootUrl+"/rest/client/account/register",
				HttpMethod.POST, entity, BooleanResult.class).getBody();
	}

	@Override
	public LoginResult registerAndLogin(MultiValueMap<String, String> map) {
		HttpHeaders headers = new HttpHeaders();
		HttpEntity<MultiValueMap<String, String>> entity=new HttpEntity<MultiValueMap<String, String>>(map,headers);
		return restTemplate.exchange(rootUrl+"/rest/client/account/registerAndLogin",
				HttpMethod.POST, entity, LoginResult.class).getBody();
	}

	/**
	 * Form POST to a "/picture" sub-path of registerAndLogin. The body is still the caller's
	 * string map.
	 */
	@Override
	public LoginResult registerAndLoginAndPicture(
			MultiValueMap<String, String> map) {
		HttpHeaders headers = new HttpHeaders();
		HttpEntity<MultiValueMap<String, String>> entity=new HttpEntity<MultiValueMap<String, String>>(map,headers);
		return restTemplate.exchange(rootUrl+"/rest/client/account/registerAndLogin/picture",
				HttpMethod.POST, entity, LoginResult.class).getBody();

	}

	/**
	 * Form POST under "/rest/comm/user/account", the same tree updatePassword posts to.
	 */
	@Override
	public BooleanResult resetPassword(MultiValueMap<String, String> map) {
		HttpHeaders headers = new HttpHeaders();
		HttpEntity<MultiValueMap<String, String>> entity=new HttpEntity<MultiValueMap<String, String>>(map,headers);
		return restTemplate.exchange(rootUrl+"/rest/comm/user/account/reset_password",
				HttpMethod.POST, entity, BooleanResult.class).getBody();
	}

	/**
	 * Form POST to the photo_text_group save path, read as PhotoTextGroupResult.
	 */
	@Override
	public PhotoTextGroupResult savaPhotoTextGroup(
			MultiValueMap<String, String> map) {
		HttpHeaders headers = new HttpHeaders();
		HttpEntity<MultiValueMap<String, String>> entity=new HttpEntity<MultiValueMap<String, String>>(map,headers);
		return restTemplate.exchange(rootUrl+"/rest/client/houseRequirement/photo_text_group/save",
				HttpMethod.POST, entity, PhotoTextGroupResult.class).getBody();
	}

	/**
	 * Like searchBrokerByProperty, except that the first segment is a long district value under
	 * "byArea".
	 */
	@Override
	public FindBrokerResult searchBrokerByArea(long district, int gender,
			int start, int limit, String token) {
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		urlVariables.put("district",district);
		urlVariables.put("gender",gender);
		urlVariables.put("start",start);
		urlVariables.put("limit",limit);
		urlVariables.put("token",token);
		HttpHeaders headers = new HttpHeaders();
		HttpEntity<?> entity=new HttpEntity<Object>(headers);
		return restTemplate.exchange(rootUrl+"/rest/client/broker/search/byArea/{district}/{gender}"
				+ "/{start}/{limit}/{token}",
				HttpMethod.GET, entity, FindBrokerResult.class, urlVariables).getBody();   		
	}

	/**
	 * The only broker search sent as a form POST; the search fields travel in the caller's map
	 * rather than in the path.
	 */
	@Override
	public FindBrokerResult searchBrokerByPhoneOrName(
			MultiValueMap<String, String> map) {
		HttpHeaders headers = new HttpHeaders();
		HttpEntity<MultiValueMap<String, String>> entity=new HttpEntity<MultiValueMap<String, String>>(map,headers);
		return restTemplate.exchange(rootUrl+"/rest/client/broker/search/byphoneorname",
				HttpMethod.POST, entity, FindBrokerResult.class).getBody();        
	}

	/**
	 * GET with the property id, gender, start, limit and token as path segments, in that order.
	 */
	@Override
	public FindBrokerResult searchBrokerByProperty(long propertyId, int gender,
			int start, int limit, String token) {
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		urlVariables.put("propertyId",propertyId);
		urlVariables.put("gender",gender);
		urlVariables.put("start",start);
		urlVariables.put("limit",limit);
		urlVariables.put("token",token);
		HttpHeaders headers = new HttpHeaders();
		HttpEntity<?> entity=new HttpEntity<Object>(headers);
		return restTemplate.exchange(rootUrl+"/rest/client/broker/search/byProperty/{propertyId}/{gender}"
				+ "/{start}/{limit}/{token}",
				HttpMethod.GET, entity, FindBrokerResult.class, urlVariables).getBody();  
	}

	/**
	 * GET with the user id and token in the path, read as BrokerProfileResult.
	 */
	@Override
	public BrokerProfileResult searchBrokerProfile(long userId, String token) {
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		urlVariables.put("userId",userId);
		urlVariables.put("token",token);
		HttpHeaders headers = new HttpHeaders();
		HttpEntity<?> entity=new HttpEntity<Object>(headers);
		return restTemplate.exchange(rootUrl+"/rest/client/broker/get/{userId}/{token}",
				HttpMethod.GET, entity, BrokerProfileResult.class, urlVariables).getBody();  
	}

	/**
	 * Form POST under "/rest/comm/feedback", read as FeedBackResult.
	 */
	@Override
	public FeedBackResult sendFeedBack(MultiValueMap<String, String> map) {
		HttpHeaders headers = new HttpHeaders();
		HttpEntity<MultiValueMap<String, String>> entity=new HttpEntity<MultiValueMap<String, String>>(map,headers);
		return restTemplate.exchange(rootUrl+"/rest/comm/feedback/add",
				HttpMethod.POST, entity, FeedBackResult.class).getBody();    
	}

	/**
	 * Form POST to "/message/send". sendOhMsg differs only by the extra "/oh" segment; both read
	 * MsgResult.
	 */
	@Override
	public MsgResult sendMsg(MultiValueMap<String, String> map) {
		HttpHeaders headers = new HttpHeaders();
		HttpEntity<MultiValueMap<String, String>> entity=new HttpEntity<MultiValueMap<String, String>>(map,headers);
		return restTemplate.exchange(rootUrl+"/rest/client/message/send",
				HttpMethod.POST, entity, MsgResult.class).getBody();
	}

	@Override
	public MsgResult sendOhMsg(MultiValueMap<String, String> map) {
		HttpHeaders headers = new HttpHeaders();
		HttpEntity<MultiValueMap<String, String>> entity=new HttpEntity<MultiValueMap<String, String>>(map,headers);
		return restTemplate.exchange(rootUrl+"/rest/client/message/send/oh",
				HttpMethod.POST, entity, MsgResult.class).getBody();   
	}

	/**
	 * isCancel is expanded as "true" or "false". For brokerId 5 and isCancel false the path ends
	 * "/blacking/5/false/tok".
	 */
	@Override
	public UpdateCountResult setBlack(long brokerId, boolean isCancel,
			String token) {
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		urlVariables.put("brokerId",brokerId);
		urlVariables.put("isCancel",isCancel);
		urlVariables.put("token",token);
		HttpHeaders headers = new HttpHeaders();
		HttpEntity<?> entity=new HttpEntity<Object>(headers);
		return restTemplate.exchange(rootUrl+"/rest/client/broker/blacking/{brokerId}/{isCancel}/{token}",
				HttpMethod.POST, entity, UpdateCountResult.class, urlVariables).getBody();    

	}

	/**
	 * Form POST whose map must name the image; this method adds no fields of its own.
	 */
	@Override
	public UpdateCountResult setHouseDefaultImage(
			MultiValueMap<String, String> map) {
		HttpHeaders headers = new HttpHeaders();
		HttpEntity<MultiValueMap<String, String>> entity=new HttpEntity<MultiValueMap<String, String>>(map,headers);
		return restTemplate.exchange(rootUrl+"/rest/client/houseRequirement/image/default",
				HttpMethod.POST, entity, UpdateCountResult.class).getBody();
	}

	/**
	 * The new template replaces the old one for every later call, but it does not receive the two
	 * converters the constructor added, and rootUrl stays unchanged.
	 */
	@Override
	public void setRestTemplate(RestTemplate restTemplate) {
		this.restTemplate =restTemplate;
	}

	/**
	 * Path order is token, threadId and isCancel, matching the parameter order. The body is read
	 * as MsgResult.
	 */
	@Override
	public MsgResult setTopMsg(String token, long threadId, boolean isCancel) {
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		urlVariables.put("token",token);
		urlVariables.put("threadId",threadId);
		urlVariables.put("isCancel",isCancel);
		HttpHeaders headers = new HttpHeaders();
		HttpEntity<?> entity=new HttpEntity<Object>(headers);
		return restTemplate.exchange(rootUrl+"/rest/client/message/settop/{token}/{threadId}/{isCancel}",
				HttpMethod.POST, entity, MsgResult.class, urlVariables).getBody();   

	}

	/**
	 * GET under the "/rest/comm/sync" tree, with afterTime as a long in the first segment and the
	 * token after it.
	 */
	@Override
	public SingleWaySyncResult singleWaySync(long afterTime, String token) {
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		urlVariables.put("afterTime",afterTime);
		urlVariables.put("token",token);
		HttpHeaders headers = new HttpHeaders();
		HttpEntity<?> entity=new HttpEntity<Object>(headers);
		return restTemplate.exchange(rootUrl+"/rest/comm/sync/single/{afterTime}/{token}",
				HttpMethod.GET, entity, SingleWaySyncResult.class, urlVariables).getBody();  
	}

	/**
	 * Form POST read as UpdateHouseRequirementResult, like createHouse.
	 */
	@Override
	public UpdateHouseRequirementResult updateHouseRequirement(
			MultiValueMap<String, String> map) {
		HttpHeaders headers = new HttpHeaders();
		HttpEntity<MultiValueMap<String, String>> entity=new HttpEntity<MultiValueMap<String, String>>(map,headers);
		return restTemplate.exchange(rootUrl+"/rest/client/houseRequirement/update",
				HttpMethod.POST, entity, UpdateHouseRequirementResult.class).getBody();
	}


	/**
	 * Form POST under "/rest/comm/user/account", read as UpdateCountResult where resetPassword
	 * reads BooleanResult.
	 */
	@Override
	public UpdateCountResult updatePassword(MultiValueMap<String, String> map) {
		HttpHeaders headers = new HttpHeaders();
		HttpEntity<MultiValueMap<String, String>> entity=new HttpEntity<MultiValueMap<String, String>>(map,headers);
		return restTemplate.exchange(rootUrl+"/rest/comm/user/account/update_password",
				HttpMethod.POST, entity, UpdateCountResult.class).getBody();    
	}

	@Override
	public UpdateCountResult updateProfile(MultiValueMap<String, String> map) {
		HttpHeaders headers = new HttpHeaders();
		HttpEntity<MultiValueMap<String, String>> entity=new HttpEntity<MultiValueMap<String, String>>(map,headers);
		return restTemplate.exchange(rootUrl+"/rest/client/account/updateProfile",
				HttpMethod.POST, entity, UpdateCountResult.class).getBody();    
	}

	/**
	 * Form POST to "/requirement/update", the same tree deleteRequirement uses for its clean path.
	 */
	@Override
	public UpdateCountResult updateRequirent(MultiValueMap<String, String> map) {
		HttpHeaders headers = new HttpHeaders();
		HttpEntity<MultiValueMap<String, String>> entity=new HttpEntity<MultiValueMap<String, String>>(map,headers);
		return restTemplate.exchange(rootUrl+"/rest/client/requirement/update",
				HttpMethod.POST, entity, UpdateCountResult.class).getBody();  
	}

	/**
	 * Form POST to "/account/updateSetting", read as UpdateCountResult.
	 */
	@Override
	public UpdateCountResult updateSetting(MultiValueMap<String, String> map) {
		HttpHeaders headers = new HttpHeaders();
		HttpEntity<MultiValueMap<String, String>> entity=new HttpEntity<MultiValueMap<String, String>>(map,headers);
		return restTemplate.exchange(rootUrl+"/rest/client/account/updateSetting",
				HttpMethod.POST, entity, UpdateCountResult.class).getBody();  
	}

	/**
	 * uploadAllInfo, uploadClientInfo, uploadErrorLog and uploadEventLog post to this same
	 * saveClientLog path with the same result type. The request only differs by the map the caller
	 * builds.
	 */
	@Override
	public BooleanResult uploadActivityLog(MultiValueMap<String, String> map) {
		HttpHeaders headers = new HttpHeaders();
		HttpEntity<MultiValueMap<String, String>> entity=new HttpEntity<MultiValueMap<String, String>>(map,headers);
		return restTemplate.exchange(rootUrl+"/rest/comm/system/saveClientLog",
				HttpMethod.POST, entity, BooleanResult.class).getBody();  
	}

	@Override
	public BooleanResult uploadAllInfo(MultiValueMap<String, String> map) {
		HttpHeaders headers = new HttpHeaders();
		HttpEntity<MultiValueMap<String, String>> entity=new HttpEntity<MultiValueMap<String, String>>(map,headers);
		return restTemplate.exchange(rootUrl+"/rest/comm/system/saveClientLog",
				HttpMethod.POST, entity, BooleanResult.class).getBody();  		
	}

	@Override
	public BooleanResult uploadClientInfo(MultiValueMap<String, String> map) {
		HttpHeaders headers = new HttpHeaders();
		HttpEntity<MultiValueMap<String, String>> entity=new HttpEntity<MultiValueMap<String, String>>(map,headers);
		return restTemplate.exchange(rootUrl+"/rest/comm/system/saveClientLog",
				HttpMethod.POST, entity, BooleanResult.class).getBody();  	
	}

	@Override
	public BooleanResult uploadErrorLog(MultiValueMap<String, String> map) {
		HttpHeaders headers = new HttpHeaders();
		HttpEntity<MultiValueMap<String, String>> entity=new HttpEntity<MultiValueMap<String, String>>(map,headers);
		return restTemplate.exchange(rootUrl+"/rest/comm/system/saveClientLog",
				HttpMethod.POST, entity, BooleanResult.class).getBody();  
	}

	@Override
	public BooleanResult uploadEventLog(MultiValueMap<String, String> map) {
		HttpHeaders headers = new HttpHeaders();
		HttpEntity<MultiValueMap<String, String>> entity=new HttpEntity<MultiValueMap<String, String>>(map,headers);
		return restTemplate.exchange(rootUrl+"/rest/comm/system/saveClientLog",
				HttpMethod.POST, entity, BooleanResult.class).getBody();  
	}

	/**
	 * Same path and variables as JudgeCode, but the body is read as BooleanResult. For phone
	 * "555", code "1234" and type 1 the path ends "/validate/555/1234/1".
	 */
	@Override
	public BooleanResult validateCode(String phone, String code, int type) {
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		urlVariables.put("phone",phone);
		urlVariables.put("code",code);
		urlVariables.put("type",type);
		HttpHeaders headers = new HttpHeaders();
		HttpEntity<?> entity=new HttpEntity<Object>(headers);
		return restTemplate.exchange(rootUrl+"/rest/comm/user/auth/verifycode/validate/{phone}/{code}/{type}",
				HttpMethod.GET, entity, BooleanResult.class, urlVariables).getBody();  
	}
}
