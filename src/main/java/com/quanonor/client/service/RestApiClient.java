/*
 * Gives the app one client for its backend and for Weibo's API by implementing both REST
 * interfaces. Almost every method forwards to the injected restClient unchanged, while the two
 * Weibo lookups build their own GET requests and the photo upload goes through restClientNoSSL.
 * The init step builds two RetryingRestTemplate instances from the converters of restClient's
 * template, then hands weiboTemplate to restClient. From then on, backend calls and Weibo calls
 * share one template and one timeout setting, which doubleSync and getSystemTime change around
 * their call. init has to run before any method that touches the templates, since both template
 * fields are null until then.
 */
package com.quanonor.client.service;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.quanonor.client.api.RestClient;
import com.quanonor.client.api.RestClientNoSSL;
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
import com.quanonor.client.api.result.UploadPhotoResult;
import com.quanonor.client.api.result.VerifycodeResult;
import com.quanonor.client.api.result.WeiBoPicResult;
import com.quanonor.client.api.result.WeiBoStatusesResult;
import com.quanonor.client.api.result.WeiBoUserResult;
import com.quanonor.client.app.MCApplication;
import com.quanonor.client.error.ClientRuntimeException;
import com.quanonor.client.http.ClientLog;
import com.quanonor.client.http.HttpClientFactory;
import com.quanonor.client.http.ImageMessageConverter;
import com.quanonor.client.http.RetryingRestTemplate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.EBean.Scope;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

/**
 * Singleton scope makes the injected bean one shared instance, so the template swaps and timeout
 * changes below are seen by every caller of it.
 */
@EBean(scope = Scope.Singleton)
public class RestApiClient implements RestClient, RestClientNoSSL {
	/**
	 * Generated backend client; after init its calls run on weiboTemplate, not on the template it
	 * came with.
	 */
	@RestService
	RestClient restClient;
	/**
	 * Second generated client, used here only for uploadPhoto, where it is switched onto
	 * uploadTemplate.
	 */
	@RestService
	RestClientNoSSL restClientNoSSL;
	ClientLog logger = new ClientLog(this.getClass().getSimpleName());
	/**
	 * Created in init with its own HTTP client and also installed as restClient's template, so its
	 * timeout governs the forwarded backend calls as well as the Weibo lookups.
	 */
	RetryingRestTemplate weiboTemplate;
	/**
	 * Created in init with the image converter and a 60000 timeout, and given only to
	 * restClientNoSSL.
	 */
	RetryingRestTemplate uploadTemplate;

	@Override
	public BaseResult JudgeCode(String mobile, String verifycode, int purpose) {
		return restClient.JudgeCode(mobile, verifycode, purpose);
	}

	public WeiBoStatusesResult getWeiboStatuses(String token, String uid,
			int count, long maxId) {
		// Keys must match the {accessToken}, {uid}, {max_id} and {count} placeholders of the URI
		// below by name; for example, count 20 and maxId 0 expand to max_id=0&count=20.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("accessToken", token);
		params.put("uid", uid);
		params.put("count", count);
		params.put("max_id", maxId);
		// The entity carries only empty headers and no body, so the request is a plain GET.
		HttpHeaders headers = new HttpHeaders();
		HttpEntity<?> requestEntity = new HttpEntity<Object>(headers);
		WeiBoStatusesResult result = null;
		try {
			// exchange fills the placeholders from params and maps the JSON reply onto
			// WeiBoStatusesResult with the converters copied in init; any failure throws into the
			// catch below.
			ResponseEntity<WeiBoStatusesResult> rs = weiboTemplate.exchange(
					weiboRoot() + "/statuses/user_timeline.json?access_token={accessToken}&uid={uid}&max_id={max_id}&count={count}",
					HttpMethod.GET, requestEntity, WeiBoStatusesResult.class,
					params);
			// getBody is null when the reply has no body, so null can come back even without an
			// exception.
			result = rs.getBody();
		} catch (Exception e) {
			e.printStackTrace();
			// The toast is built on the application context, which does not depend on an Activity,
			// and is shown on the main thread.
			showToast(e.getMessage());
		}
		// Null after any failure, so callers must check for it before reading the result.
		return result;
	}

	/**
	 * Root of Weibo's API version 2: the Weibo stand-in of the backend replacement when the system
	 * property quanonor.server ("host:port") is set, else Weibo's own server.
	 */
	static String weiboRoot() {
		// The property is read on every call, so setting or clearing it at run time redirects the
		// next Weibo request without rebuilding the templates.
		String server = System.getProperty("quanonor.server");
		return server != null ? "http://" + server + "/weibo/2" : "https://api.weibo.com/2";
	}

	public WeiBoUserResult getWeiboUser(String token, String uid) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("accessToken", token);
		params.put("uid", uid);

		HttpHeaders headers = new HttpHeaders();
		HttpEntity<?> requestEntity = new HttpEntity<Object>(headers);
		WeiBoUserResult result = null;
		try {
			// Same flow as getWeiboStatuses with only the token and uid placeholders: the body
			// maps onto WeiBoUserResult, and any exception is printed, toasted and turned into a
			// null return.
			ResponseEntity<WeiBoUserResult> rs = weiboTemplate.exchange(
					weiboRoot() + "/users/show.json?access_token={accessToken}&uid={uid}",
					HttpMethod.GET, requestEntity, WeiBoUserResult.class,
					params);
			result = rs.getBody();
		} catch (Exception e) {
			e.printStackTrace();
			showToast(e.getMessage());
		}
		return result;
	}

	@AfterInject
	void init() {
		// The converter list must be read before setRestTemplate below replaces restClient's
		// template; read afterwards, getRestTemplate would return weiboTemplate itself.
		List<HttpMessageConverter<?>> messageConverters = restClient
				.getRestTemplate().getMessageConverters();
		// 微博的rest模板
		weiboTemplate = new RetryingRestTemplate(this);

		// addAll appends the backend converters to whatever the new template already holds, so
		// both templates can parse the same JSON result types.
		weiboTemplate.getMessageConverters().addAll(messageConverters);
		// Only weiboTemplate is given the HttpClientFactory client here; uploadTemplate gets no
		// request factory in this method.
		weiboTemplate
				.setRequestFactory(new HttpComponentsClientHttpRequestFactory(
						HttpClientFactory.createHttpClient()));
		// Delegates to restClient.setRestTemplate, so every forwarded backend call now runs on
		// weiboTemplate and obeys its timeout.
		this.setRestTemplate(weiboTemplate);

		// 上传图片使用的REST模板
		uploadTemplate = new RetryingRestTemplate(this);
		uploadTemplate.getMessageConverters().addAll(messageConverters);
		// Spring uses the first converter in list order that can handle a type, so the image
		// converter serves only types none of the copied converters accept.
		uploadTemplate.getMessageConverters().add(
				new ImageMessageConverter());
		// 60000 against the 3000 or 10 * 1000 set on weiboTemplate elsewhere in this class.
		uploadTemplate.setTimeout(60000);
	}

	/**
	 * This uses the base context so a toast can be shown without an Activity reference, and posts
	 * it to the main thread, since the Weibo calls run on background threads.
	 */
	protected void showToast(final String tip) {
		// A Handler bound to the main looper runs the Runnable there whichever thread calls
		// showToast; tip is final so the Runnable can still read it later.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(MCApplication.getInstance().getBaseContext(),
						tip, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * From here the interface methods forward to restClient unchanged: results and exceptions
	 * reach the caller as they are, unlike login, which wraps every failure.
	 */
	@Override
	public UpdateCountResult addBroker(MultiValueMap<String, String> params) {
		return restClient.addBroker(params);
	}

	@Override
	public UpdateCountResult agreeDelegate(
			MultiValueMap<String, String> params) {
		return restClient.agreeDelegate(params);
	}

	@Override
	public CallResult callStart(MultiValueMap<String, String> params) {
		return restClient.callStart(params);
	}

	@Override
	public CheckTokenResult checkToken(String sid) {
		return restClient.checkToken(sid);
	}

	@Override
	public BooleanResult clearLocation(String sid) {
		return restClient.clearLocation(sid);
	}

	@Override
	public UpdateCountResult clearThreadMsg(String sid, long id) {
		return restClient.clearThreadMsg(sid, id);
	}

	@Override
	public BooleanResult clientLogSave(MultiValueMap<String, String> params) {
		return restClient.clientLogSave(params);
	}

	@Override
	public UpdateHouseRequirementResult createHouse(
			MultiValueMap<String, String> params) {
		return restClient.createHouse(params);
	}

	@Override
	public BooleanResult createQuestion(MultiValueMap<String, String> params) {
		return restClient.createQuestion(params);
	}

	@Override
	public UpdateCountResult deleteFollowBroker(
			MultiValueMap<String, String> params) {
		return restClient.deleteFollowBroker(params);
	}

	@Override
	public UpdateCountResult deleteHouse(long id, String sid) {
		return restClient.deleteHouse(id, sid);
	}

	@Override
	public UpdateCountResult deleteMsg(long id, String sid) {
		return restClient.deleteMsg(id, sid);
	}

	@Override
	public UpdateCountResult deletePhoto(long id, String fileName, String sid) {
		return restClient.deletePhoto(id, fileName, sid);
	}

	@Override
	public UpdateCountResult deletePhotoTextGroup(long id, long groupId,
			String sid) {
		return restClient.deletePhotoTextGroup(id, groupId, sid);
	}

	@Override
	public BooleanResult deleteQuestion(MultiValueMap<String, String> params) {
		return restClient.deleteQuestion(params);
	}

	@Override
	public UpdateCountResult deleteRequirement(String sid, long id) {
		return restClient.deleteRequirement(sid, id);
	}

	@Override
	public DoubleSyncResult doubleSync(long downUSN, int count, String sid) {

		try {
			// Because restClient runs on weiboTemplate after init, raising this template's timeout
			// to 10 * 1000 is what the sync call sees.
			weiboTemplate.setTimeout(10 * 1000);
			return restClient.doubleSync(downUSN, count, sid);
		} finally {
			// finally sets 3000 whether the sync returns or throws, so later calls do not keep the
			// longer timeout; a call on another thread during the sync also sees 10 * 1000.
			weiboTemplate.setTimeout(3000);
		}

	}

	@Override
	public UpdateCountResult favorHouse(MultiValueMap<String, String> params) {
		return restClient.favorHouse(params);
	}

	@Override
	public BrokerHouseResult getBrokerHouse(long id, int start, int count,
			String sid) {
		return restClient.getBrokerHouse(id, start, count, sid);
	}

	@Override
	public CheckUpdateTwoResult getCheckUpdate(String client, String version) {
		return restClient.getCheckUpdate(client, version);
	}

	@Override
	public String getDate() {
		return restClient.getDate();
	}

	@Override
	public FavorHouseResult getFavorHouse(int start, int count, int filter,
			int sort, String sid) {
		return restClient.getFavorHouse(start, count, filter, sort, sid);
	}

	@Override
	public ThreadsResult getLastMsgThreads(int page, long startId, long endId,
			int start, int count, String sid) {
		return restClient.getLastMsgThreads(page, startId, endId, start, count,
				sid);
	}

	@Override
	public CallResult getLastOneCall(String sid) {
		return restClient.getLastOneCall(sid);
	}

	@Override
	public MaxUSNResult getMaxUSN(String sid) {
		return restClient.getMaxUSN(sid);
	}

	@Override
	public MsgItemResult getMessageByMsgId(long id, int count, String sid) {
		return restClient.getMessageByMsgId(id, count, sid);
	}

	@Override
	public GetPropertyResult getPropertyById(long id, String sid) {
		return restClient.getPropertyById(id, sid);
	}

	@Override
	public QuestionResult getQuestionList(int page, int count, String sid) {
		return restClient.getQuestionList(page, count, sid);
	}

	@Override
	public QuestionReplyResult getQuestionReplyList(long questionId,
			int start, int count, String sid) {
		return restClient.getQuestionReplyList(questionId, start, count, sid);
	}

	@Override
	public RestTemplate getRestTemplate() {
		// After init this is weiboTemplate, since init installed it on restClient.
		return restClient.getRestTemplate();
	}

	@Override
	public SystemTimeResult getSystemTime() {
		try {
			// Pins the shared timeout at 3000 for the clock request and again in finally; whatever
			// value was set before is not restored.
			weiboTemplate.setTimeout(3000);
			return restClient.getSystemTime();
		} finally {
			weiboTemplate.setTimeout(3000);
		}
	}

	@Override
	public MsgResult getThreadById(long id, String sid) {
		return restClient.getThreadById(id, sid);
	}

	@Override
	public VerifycodeResult getVerifycode(String phoneNumber, Integer purpose) {
		return restClient.getVerifycode(phoneNumber, purpose);
	}

	@Override
	public CheckUpdateResult getVersion(String sid) {
		return restClient.getVersion(sid);
	}

	@Override
	public WeiBoPicResult getwbpic(long photoTextId) {
		return restClient.getwbpic(photoTextId);
	}

	@Override
	public LoginResult login(MultiValueMap<String, String> params) {
		try {
			// Unlike the other forwarded calls, login turns every failure into a
			// ClientRuntimeException.
			return restClient.login(params);
		} catch (RestClientException e) {
			// A RestClientException gets a fixed network-error text in place of Spring's message,
			// so the caller sees the same words for any transport failure.
			throw new ClientRuntimeException("访问网络出现异常");
		} catch (Exception e) {
			// Any other exception is rewrapped with its own message, which may be null.
			throw new ClientRuntimeException(e.getMessage());
		}

	}

	@Override
	public BooleanResult logout(String sid) {
		return restClient.logout(sid);
	}

	@Override
	public FindBrokerResult nearbyBroker(String searchString, double longitude,
			double latitude, boolean isLocation, int distance, int start,
			int count) {
		return restClient.nearbyBroker(searchString, longitude, latitude,
				isLocation, distance, start, count);
	}

	@Override
	public PhoneIsExistResult phoneIsExist(String phoneNumber) {
		return restClient.phoneIsExist(phoneNumber);
	}

	@Override
	public BrokerOrHouseResult queryBrokerOrHouseByLocationXY(
			double longitude, double latitude, String sid) {
		return restClient
				.queryBrokerOrHouseByLocationXY(longitude, latitude, sid);
	}

	@Override
	public UpdateCountResult readMessage(MultiValueMap<String, String> params) {
		return restClient.readMessage(params);
	}

	@Override
	public ReadQuestionResult readQuestion(MultiValueMap<String, String> params) {
		return restClient.readQuestion(params);
	}

	@Override
	public BooleanResult register(MultiValueMap<String, String> params) {
		return restClient.register(params);
	}

	@Override
	public LoginResult registerAndLogin(MultiValueMap<String, String> params) {
		return restClient.registerAndLogin(params);
	}

	@Override
	public LoginResult registerAndLoginAndPicture(
			MultiValueMap<String, String> params) {
		return restClient.registerAndLoginAndPicture(params);
	}

	@Override
	public BooleanResult resetPassword(MultiValueMap<String, String> params) {
		return restClient.resetPassword(params);
	}

	@Override
	public PhotoTextGroupResult savaPhotoTextGroup(
			MultiValueMap<String, String> params) {
		return restClient.savaPhotoTextGroup(params);
	}

	@Override
	public FindBrokerResult searchBrokerByArea(long id, int start, int count,
			int userType, String sid) {
		return restClient.searchBrokerByArea(id, start, count, userType, sid);
	}

	@Override
	public FindBrokerResult searchBrokerByPhoneOrName(
			MultiValueMap<String, String> params) {
		return restClient.searchBrokerByPhoneOrName(params);
	}

	@Override
	public FindBrokerResult searchBrokerByProperty(long id, int start,
			int count, int userType, String sid) {
		return restClient.searchBrokerByProperty(id, start, count, userType,
				sid);
	}

	@Override
	public BrokerProfileResult searchBrokerProfile(long relUserId, String sid) {
		return restClient.searchBrokerProfile(relUserId, sid);
	}

	@Override
	public FeedBackResult sendFeedBack(MultiValueMap<String, String> params) {
		return restClient.sendFeedBack(params);
	}

	@Override
	public MsgResult sendMsg(MultiValueMap<String, String> params) {
		return restClient.sendMsg(params);
	}

	@Override
	public MsgResult sendOhMsg(MultiValueMap<String, String> params) {
		return restClient.sendOhMsg(params);
	}

	@Override
	public UpdateCountResult setBlack(long id, boolean isBlack, String sid) {
		return restClient.setBlack(id, isBlack, sid);
	}

	@Override
	public UpdateCountResult setHouseDefaultImage(
			MultiValueMap<String, String> params) {
		return restClient.setHouseDefaultImage(params);
	}

	@Override
	public void setRestTemplate(RestTemplate restTemplate) {
		// After a swap, the timeout changes in doubleSync and getSystemTime still go to
		// weiboTemplate, not to the new template.
		restClient.setRestTemplate(restTemplate);
	}

	@Override
	public MsgResult setTopMsg(String sid, long id, boolean isTop) {
		return restClient.setTopMsg(sid, id, isTop);
	}

	@Override
	public SingleWaySyncResult singleWaySync(long downUSN, String sid) {
		return restClient.singleWaySync(downUSN, sid);
	}

	@Override
	public UpdateHouseRequirementResult updateHouseRequirement(
			MultiValueMap<String, String> params) {
		return restClient.updateHouseRequirement(params);
	}

	@Override
	public UpdateCountResult updatePassword(MultiValueMap<String, String> params) {
		return restClient.updatePassword(params);
	}

	@Override
	public UpdateCountResult updateProfile(MultiValueMap<String, String> params) {
		return restClient.updateProfile(params);
	}

	@Override
	public UpdateCountResult updateRequirent(
			MultiValueMap<String, String> params) {
		return restClient.updateRequirent(params);
	}

	@Override
	public UpdateCountResult updateSetting(MultiValueMap<String, String> params) {
		return restClient.updateSetting(params);
	}

	@Override
	public BooleanResult uploadActivityLog(
			MultiValueMap<String, String> params) {
		return restClient.uploadActivityLog(params);
	}

	@Override
	public BooleanResult uploadAllInfo(MultiValueMap<String, String> params) {
		return restClient.uploadAllInfo(params);
	}

	@Override
	public BooleanResult uploadClientInfo(MultiValueMap<String, String> params) {
		return restClient.uploadClientInfo(params);
	}

	@Override
	public BooleanResult uploadErrorLog(MultiValueMap<String, String> params) {
		return restClient.uploadErrorLog(params);
	}

	@Override
	public BooleanResult uploadEventLog(MultiValueMap<String, String> params) {
		return restClient.uploadEventLog(params);
	}

	@Override
	public BooleanResult validateCode(String phoneNumber, String verifyCode,
			int purpose) {
		return restClient.validateCode(phoneNumber, verifyCode, purpose);
	}

	@Override
	public UploadPhotoResult uploadPhoto(int type, int width, int height,
			long groupId, String sid, String photoPath,
			MultiValueMap<String, Object> params) {
		try {
			// restClientNoSSL is switched onto uploadTemplate before the call, so the photo goes
			// out with the image converter and the 60000 timeout.
			restClientNoSSL.setRestTemplate(uploadTemplate);
			return restClientNoSSL.uploadPhoto(type, width, height, groupId,
					sid, photoPath, params);
		} finally {
			// The finally installs uploadTemplate again, so restClientNoSSL stays on it after the
			// upload, whether it succeeded or threw.
			restClientNoSSL.setRestTemplate(uploadTemplate);
		}
	}

}
