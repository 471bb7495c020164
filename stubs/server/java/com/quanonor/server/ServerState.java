/*
 * Part of the replacement of the app's backend server for this machine (stubs/server): the real
 * backend cannot be had here. This class holds the whole in-memory state and the logic of every
 * endpoint a job of the app calls, plus the public broker actions that tests call in-process
 * (no broker app exists here). Answers are built under the field names of the app's result,
 * vo, domain and model classes, which read them through Gson.
 */
package com.quanonor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.quanonor.server.Records.ApplyRec;
import com.quanonor.server.Records.BrokerHouseRec;
import com.quanonor.server.Records.CallRec;
import com.quanonor.server.Records.ClientData;
import com.quanonor.server.Records.CodeRec;
import com.quanonor.server.Records.GroupRec;
import com.quanonor.server.Records.HouseRec;
import com.quanonor.server.Records.HouseReqRec;
import com.quanonor.server.Records.MsgRec;
import com.quanonor.server.Records.QuestionRec;
import com.quanonor.server.Records.Rel;
import com.quanonor.server.Records.ReplyRec;
import com.quanonor.server.Records.ReqRec;
import com.quanonor.server.Records.SendingRec;
import com.quanonor.server.Records.SessionRec;
import com.quanonor.server.Records.ThreadRec;
import com.quanonor.server.Records.Upload;
import com.quanonor.server.Records.UserRec;
import com.quanonor.server.Records.WeiboStatus;
import com.quanonor.server.Records.WeiboUser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class ServerState {

	/** Thread object types the app knows (MessageFragment, ChattingUI, ThreadItemBinder). */
	public static final int OT_CHAT = 1;
	public static final int OT_RECOMMEND_BROKER = 13;
	public static final int OT_SYSTEM = 15;
	public static final int OT_HOUSE_CHAT = 203;
	public static final int OT_MY_HOUSE_CHAT = 204;
	/** The app stores these groups as 16-19 and shows them as 205-208 (ThreadMessageService.getThreadGroupByType). */
	public static final int OT_RECOMMEND_SALE = 16;
	public static final int OT_RECOMMEND_RENT = 17;
	public static final int OT_DELEGATE_SALE = 18;
	public static final int OT_DELEGATE_RENT = 19;
	public static final int OT_OPEN_HOUSE = 302;

	static final long SESSION_MS = 30L * 24 * 3600 * 1000;
	static final long CODE_MS = 30L * 60 * 1000;
	static final int DEFAULT_CHUNK = 100;

	private final SecureRandom random = new SecureRandom();
	private long seq = 100000;
	private long versionSeq = 1;
	private String baseUrl = "";
	private volatile Push push;

	// base data (single-way sync)
	private final List<JsonObject> cities = new ArrayList<JsonObject>();
	private final List<JsonObject> cityzones = new ArrayList<JsonObject>();
	private final List<JsonObject> districts = new ArrayList<JsonObject>();
	private final List<JsonObject> companies = new ArrayList<JsonObject>();
	private final List<JsonObject> properties = new ArrayList<JsonObject>();
	private final Map<Long, JsonObject> cityById = new HashMap<Long, JsonObject>();
	private final Map<Long, JsonObject> zoneById = new HashMap<Long, JsonObject>();
	private final Map<Long, JsonObject> districtById = new HashMap<Long, JsonObject>();
	private final Map<Long, JsonObject> companyById = new HashMap<Long, JsonObject>();
	private final Map<Long, JsonObject> propertyById = new HashMap<Long, JsonObject>();
	private long baseDataTime;
	private int chunkSize = DEFAULT_CHUNK;
	private JsonObject latestVersion = new JsonObject();

	private final Map<Long, UserRec> users = new LinkedHashMap<Long, UserRec>();
	private final Map<String, Long> phoneIndex = new HashMap<String, Long>();
	private final Map<Long, ClientData> clientData = new HashMap<Long, ClientData>();
	private final Map<Long, Rel> rels = new LinkedHashMap<Long, Rel>();
	private final Map<String, Rel> relIndex = new HashMap<String, Rel>();
	private final Map<Long, ReqRec> reqs = new LinkedHashMap<Long, ReqRec>();
	private final Map<Long, HouseRec> houses = new LinkedHashMap<Long, HouseRec>();
	private final Map<Long, HouseReqRec> houseReqs = new LinkedHashMap<Long, HouseReqRec>();
	private final Map<Long, GroupRec> groups = new LinkedHashMap<Long, GroupRec>();
	private final Map<Long, BrokerHouseRec> brokerHouses = new LinkedHashMap<Long, BrokerHouseRec>();
	private final Map<Long, SendingRec> sendings = new LinkedHashMap<Long, SendingRec>();
	private final Map<Long, ApplyRec> applies = new LinkedHashMap<Long, ApplyRec>();
	private final Map<Long, ThreadRec> threads = new LinkedHashMap<Long, ThreadRec>();
	private final Map<Long, MsgRec> messages = new LinkedHashMap<Long, MsgRec>();
	private final Map<Long, QuestionRec> questions = new LinkedHashMap<Long, QuestionRec>();
	private final Map<Long, ReplyRec> replies = new LinkedHashMap<Long, ReplyRec>();
	private final Map<Long, CallRec> calls = new LinkedHashMap<Long, CallRec>();
	private final Map<String, SessionRec> sessions = new HashMap<String, SessionRec>();
	private final Map<String, List<CodeRec>> codes = new HashMap<String, List<CodeRec>>();
	private final Map<String, Upload> uploads = new HashMap<String, Upload>();
	private final List<JsonObject> feedbacks = new ArrayList<JsonObject>();
	private final List<JsonObject> clientLogs = new ArrayList<JsonObject>();
	private final Map<String, WeiboUser> weiboUsers = new LinkedHashMap<String, WeiboUser>();
	private final Map<String, String> weiboTokens = new HashMap<String, String>();
	private final List<WeiboStatus> weiboStatuses = new ArrayList<WeiboStatus>();

	ServerState() {
	}

	// =====================================================================================
	// setup
	// =====================================================================================

	synchronized void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public synchronized String baseUrl() {
		return baseUrl;
	}

	public void setPush(Push push) {
		this.push = push;
	}

	/** Loads the seed file (format: stubs/server/resources/seed.json). */
	synchronized void loadSeed(String json) {
		JsonObject seed = JsonParser.parseString(json).getAsJsonObject();
		long now = now();
		baseDataTime = now;
		if (seed.has("version")) {
			latestVersion = seed.getAsJsonObject("version").deepCopy();
		}
		for (JsonElement e : arr(seed, "cities")) {
			JsonObject o = stamp(e.getAsJsonObject().deepCopy());
			cities.add(o);
			cityById.put(J.lng(o, "id", 0), o);
		}
		for (JsonElement e : arr(seed, "cityzones")) {
			JsonObject o = stamp(e.getAsJsonObject().deepCopy());
			cityzones.add(o);
			zoneById.put(J.lng(o, "id", 0), o);
		}
		for (JsonElement e : arr(seed, "districts")) {
			JsonObject o = stamp(e.getAsJsonObject().deepCopy());
			if (!o.has("isEnable")) {
				o.addProperty("isEnable", true);
			}
			districts.add(o);
			districtById.put(J.lng(o, "id", 0), o);
		}
		for (JsonElement e : arr(seed, "companies")) {
			JsonObject o = stamp(e.getAsJsonObject().deepCopy());
			companies.add(o);
			companyById.put(J.lng(o, "id", 0), o);
		}
		for (JsonElement e : arr(seed, "properties")) {
			JsonObject o = stamp(e.getAsJsonObject().deepCopy());
			properties.add(o);
			propertyById.put(J.lng(o, "id", 0), o);
		}
		for (JsonElement e : arr(seed, "brokers")) {
			JsonObject b = e.getAsJsonObject();
			UserRec u = newUser(Records.BROKER, J.lng(b, "id", 0), J.str(b, "phone", null), J.str(b, "password", ""),
					J.str(b, "name", ""), (int) J.lng(b, "gender", 0), J.lng(b, "cityId", 0));
			u.pinyin = J.str(b, "pinyin", u.pinyin);
			u.signature = J.str(b, "signature", null);
			u.picture = J.str(b, "picture", null);
			u.companyId = J.lng(b, "companyId", 0);
			u.storeName = J.str(b, "storeName", null);
			u.officeAddress = J.str(b, "officeAddress", null);
			u.zoneIds = longs(b, "zoneIds");
			u.districtIds = longs(b, "districtIds");
			u.propertyIds = longs(b, "propertyIds");
			if (b.has("locationX") && b.has("locationY")) {
				u.lng = J.dbl(b, "locationX", 0);
				u.lat = J.dbl(b, "locationY", 0);
			}
			u.accountId = u.id;
			seedWeibo(u, b);
			for (JsonElement he : arr(b, "houses")) {
				JsonObject h = he.getAsJsonObject();
				HouseRec house = new HouseRec();
				house.id = J.lng(h, "id", 0) > 0 ? J.lng(h, "id", 0) : nextId();
				house.userId = u.id;
				house.created = now;
				house.modified = now;
				for (Map.Entry<String, JsonElement> f : h.entrySet()) {
					if (!f.getKey().equals("id") && !f.getKey().equals("isOpen")) {
						house.fields.add(f.getKey(), f.getValue());
					}
				}
				houses.put(house.id, house);
				BrokerHouseRec bh = new BrokerHouseRec();
				// the seeded id names both the House and the BrokerHouse (separate tables in the app)
				bh.id = house.id;
				bh.brokerId = u.id;
				bh.houseId = house.id;
				bh.houseType = (int) J.lng(h, "type", 1);
				bh.isOpen = J.bool(h, "isOpen", true);
				bh.created = now;
				bh.modified = now;
				brokerHouses.put(bh.id, bh);
				u.brokerHouseIds.add(bh.id);
			}
		}
		for (JsonElement e : arr(seed, "clients")) {
			JsonObject c = e.getAsJsonObject();
			UserRec u = newUser(Records.CLIENT, J.lng(c, "id", 0), J.str(c, "phone", null), J.str(c, "password", ""),
					J.str(c, "name", ""), (int) J.lng(c, "gender", 0), J.lng(c, "cityId", 0));
			u.signature = J.str(c, "signature", null);
			seedWeibo(u, c);
			initClient(u);
		}
		for (JsonElement e : arr(seed, "weiboStatuses")) {
			JsonObject s = e.getAsJsonObject();
			WeiboStatus st = new WeiboStatus();
			st.id = nextId();
			st.uid = J.str(s, "uid", "");
			st.text = J.str(s, "text", "");
			st.created = J.lng(s, "created", now);
			weiboStatuses.add(st);
		}
	}

	private void seedWeibo(UserRec u, JsonObject o) {
		if (o.has("weibo")) {
			JsonObject w = o.getAsJsonObject("weibo");
			WeiboUser wu = addWeiboUser(J.str(w, "uid", ""), J.str(w, "token", ""), J.str(w, "screen_name", u.name));
			wu.userId = u.id;
			u.weiboUid = wu.uid;
			u.weiboToken = wu.token;
		}
	}

	private static JsonArray arr(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
	}

	private static List<Long> longs(JsonObject o, String key) {
		List<Long> list = new ArrayList<Long>();
		for (JsonElement e : arr(o, key)) {
			list.add(e.getAsLong());
		}
		return list;
	}

	private JsonObject stamp(JsonObject o) {
		o.addProperty("modificationDate", baseDataTime);
		return o;
	}

	// =====================================================================================
	// small helpers
	// =====================================================================================

	static long now() {
		return System.currentTimeMillis();
	}

	private long nextId() {
		return ++seq;
	}

	private long nextVersion() {
		return ++versionSeq;
	}

	private String hex(int bytes) {
		byte[] b = new byte[bytes];
		random.nextBytes(b);
		StringBuilder sb = new StringBuilder();
		for (byte x : b) {
			sb.append(String.format("%02x", x & 0xff));
		}
		return sb.toString();
	}

	static String md5(String s) {
		return digest("MD5", s);
	}

	private static String digest(String alg, String s) {
		try {
			MessageDigest md = MessageDigest.getInstance(alg);
			byte[] d = md.digest(s.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte x : d) {
				sb.append(String.format("%02x", x & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Passwords arrive as the md5 hex of the plain text; they are kept salted and hashed again. */
	private void setPassword(UserRec u, String md5Hex) {
		u.salt = hex(8);
		u.passwordHash = digest("SHA-256", u.salt + ":" + md5Hex.toLowerCase(Locale.ROOT));
	}

	private boolean checkPassword(UserRec u, String md5Hex) {
		if (md5Hex == null || u.passwordHash == null) {
			return false;
		}
		return u.passwordHash.equals(digest("SHA-256", u.salt + ":" + md5Hex.trim().toLowerCase(Locale.ROOT)));
	}

	private static String join(List<?> list) {
		StringBuilder sb = new StringBuilder();
		for (Object o : list) {
			if (sb.length() > 0) {
				sb.append(',');
			}
			sb.append(o);
		}
		return sb.toString();
	}

	/** Ids in a list such as "1,2", "1、2" or "[1,2]"; anything not a number is skipped. */
	static List<Long> ids(String s) {
		List<Long> list = new ArrayList<Long>();
		if (s == null) {
			return list;
		}
		for (String p : s.split("[,，、;\\s\\[\\]]+")) {
			try {
				if (!p.isEmpty()) {
					list.add(Long.parseLong(p.trim()));
				}
			} catch (NumberFormatException e) {
				// not an id
			}
		}
		return list;
	}

	private String namesOf(List<Long> ids, Map<Long, JsonObject> table) {
		List<String> names = new ArrayList<String>();
		for (Long id : ids) {
			JsonObject o = table.get(id);
			if (o != null) {
				names.add(J.str(o, "name", ""));
			}
		}
		return join(names);
	}

	/** Metres between two positions (haversine). */
	static double distance(double lng1, double lat1, double lng2, double lat2) {
		double r = 6371000;
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * r * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	private static <T> List<T> page(List<T> list, int page, int limit) {
		if (limit <= 0) {
			return list;
		}
		int from = Math.max(0, page) * limit;
		if (from >= list.size()) {
			return new ArrayList<T>();
		}
		return new ArrayList<T>(list.subList(from, Math.min(list.size(), from + limit)));
	}

	private UserRec user(long id) {
		return users.get(id);
	}

	private UserRec broker(long id) {
		UserRec u = users.get(id);
		if (u == null || u.type != Records.BROKER) {
			throw ApiException.business(1009, "经纪人不存在");
		}
		return u;
	}

	private UserRec client(long id) {
		UserRec u = users.get(id);
		if (u == null || u.type != Records.CLIENT) {
			throw new IllegalArgumentException("no client " + id);
		}
		return u;
	}

	private UserRec byPhone(String phone) {
		Long id = phone == null ? null : phoneIndex.get(phone.trim());
		return id == null ? null : users.get(id);
	}

	private UserRec newUser(int type, long id, String phone, String plainPassword, String name, int gender, long cityId) {
		UserRec u = new UserRec();
		u.id = id > 0 ? id : nextId();
		u.type = type;
		u.phone = phone;
		u.name = name;
		u.pinyin = name;
		u.gender = gender;
		u.cityId = cityId;
		u.created = now();
		u.modified = u.created;
		u.settingId = nextId();
		setPassword(u, md5(plainPassword));
		users.put(u.id, u);
		if (phone != null) {
			phoneIndex.put(phone, u.id);
		}
		return u;
	}

	private ClientData data(long clientId) {
		ClientData cd = clientData.get(clientId);
		if (cd == null) {
			cd = new ClientData();
			cd.userId = clientId;
			clientData.put(clientId, cd);
		}
		return cd;
	}

	private void initClient(UserRec u) {
		touch(u.id, "account");
		touch(u.id, "stats");
	}

	/** Records a change of one entity of a client: bumps the client's USN. */
	private int touch(long clientId, String key) {
		ClientData cd = data(clientId);
		cd.usn++;
		cd.changes.remove(key);
		cd.changes.put(key, cd.usn);
		return cd.usn;
	}

	private int usn(long clientId) {
		return data(clientId).usn;
	}

	private JsonObject updateCount(long clientId) {
		return J.o("updateCount", usn(clientId));
	}

	/** Pushes wait here until the state is unlocked (flushPushes), so a Push never runs under the lock. */
	private final List<String[]> outbox = new ArrayList<String[]>();

	private void sendPush(long clientId, String t, String key, JsonObject notification) {
		outbox.add(new String[] {String.valueOf(clientId), J.o("t", t, key, notification).toString()});
	}

	private void flushPushes() {
		List<String[]> todo;
		synchronized (this) {
			todo = new ArrayList<String[]>(outbox);
			outbox.clear();
		}
		Push p = push;
		for (String[] one : todo) {
			if (p != null) {
				try {
					p.send(one[0], one[1]);
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			}
		}
	}

	// =====================================================================================
	// sessions
	// =====================================================================================

	/**
	 * The app sends token = CustomBase64(deviceCode).encode("deviceCode-ms") + "=" + session token
	 * (BaseService.getToken). The session token is what follows the last '='; session tokens are
	 * plain hex and never hold '='.
	 */
	static String sessionTokenOf(String token) {
		if (token == null) {
			return null;
		}
		int i = token.lastIndexOf('=');
		return i >= 0 ? token.substring(i + 1) : token;
	}

	/** The user id behind a request token, or an error the app answers with a forced logout. */
	public synchronized long auth(String token) {
		String t = sessionTokenOf(token);
		SessionRec s = t == null || t.isEmpty() ? null : sessions.get(t);
		if (s == null || s.expiration < now()) {
			throw new ApiException(1, 202, "您的登录信息已过期 请重新登录");
		}
		if (s.kicked) {
			throw new ApiException(1, 207, "您的账号已在其他设备登录，请重新登录");
		}
		return s.userId;
	}

	/** The user id of a live session token (the part after the last '=' also works), or null. */
	public synchronized Long sessionUser(String token) {
		String t = sessionTokenOf(token);
		SessionRec s = t == null ? null : sessions.get(t);
		return s == null || s.kicked || s.expiration < now() ? null : s.userId;
	}

	/** Whether a request token's session is live (checkToken: the push login asks before retrying). */
	synchronized JsonObject checkToken(String token) {
		String t = sessionTokenOf(token);
		SessionRec s = t == null ? null : sessions.get(t);
		return J.o("isValid", s != null && !s.kicked && s.expiration >= now(), "expiration", s == null ? 0 : s.expiration);
	}

	/** Ends every session of a user: the app's next call gets err 202 (login expired). */
	public synchronized void endSessions(long userId) {
		sessions.values().removeIf(s -> s.userId == userId);
	}

	/** Marks every session of a user as replaced by a login elsewhere: the app's next call gets err 207. */
	public synchronized void kickSessions(long userId) {
		for (SessionRec s : sessions.values()) {
			if (s.userId == userId) {
				s.kicked = true;
			}
		}
	}

	private SessionRec newSession(UserRec u, String deviceId) {
		String dev = deviceId == null ? "" : deviceId.trim();
		for (SessionRec old : sessions.values()) {
			if (old.userId == u.id && !old.kicked && !dev.isEmpty() && old.deviceId != null
					&& !old.deviceId.isEmpty() && !old.deviceId.equals(dev)) {
				old.kicked = true;
			}
		}
		SessionRec s = new SessionRec();
		s.token = hex(16);
		s.userId = u.id;
		s.deviceId = dev;
		s.created = now();
		s.expiration = s.created + SESSION_MS;
		sessions.put(s.token, s);
		return s;
	}

	private JsonObject loginData(UserRec u, SessionRec s) {
		return J.o("systemTime", now(),
				"token", J.o("authToken", s.token, "createTime", s.created, "expiration", s.expiration),
				"updateCount", usn(u.id),
				"userId", u.id);
	}

	// =====================================================================================
	// account endpoints
	// =====================================================================================

	public synchronized long systemTime() {
		return now();
	}

	synchronized JsonObject login(String phone, String passwordMd5, String deviceId) {
		UserRec u = byPhone(phone);
		if (u == null) {
			throw ApiException.business(1001, "该手机号未注册");
		}
		if (u.type != Records.CLIENT) {
			throw ApiException.business(1006, "该账号不是客户账号，请使用经纪人客户端登录");
		}
		if (!checkPassword(u, passwordMd5)) {
			throw ApiException.business(1002, "手机号或密码错误");
		}
		return loginData(u, newSession(u, deviceId));
	}

	synchronized JsonObject phoneIsExist(String phone) {
		UserRec u = byPhone(phone);
		return J.o("userExist", u != null, "userType", u == null ? 0 : u.type);
	}

	synchronized JsonObject getVerifycode(String phone, int type) {
		if (phone == null || !phone.trim().matches("1\\d{10}")) {
			throw ApiException.business(1007, "手机号码格式不正确");
		}
		phone = phone.trim();
		UserRec u = byPhone(phone);
		boolean reset = type == 22 || type == 12;
		if (reset && u == null) {
			throw ApiException.business(1001, "该手机号未注册");
		}
		if (!reset && u != null) {
			throw ApiException.business(1004, "该手机号已注册");
		}
		List<CodeRec> list = codes.get(phone);
		if (list == null) {
			list = new ArrayList<CodeRec>();
			codes.put(phone, list);
		}
		int recent = 0;
		for (CodeRec c : list) {
			if (c.time > now() - 10 * 60 * 1000L) {
				recent++;
			}
		}
		if (recent >= 5) {
			throw new ApiException(3, 1010, "验证码发送过于频繁，请稍后再试");
		}
		CodeRec c = new CodeRec();
		c.phone = phone;
		c.type = type;
		c.time = now();
		c.code = String.format("%06d", random.nextInt(1000000));
		list.add(c);
		return J.o("verifycode", c.code);
	}

	/** The newest code issued for the phone (tests read it here as a user would read the SMS). */
	public synchronized String issuedCode(String phone) {
		List<CodeRec> list = codes.get(phone);
		return list == null || list.isEmpty() ? null : list.get(list.size() - 1).code;
	}

	private boolean codeMatches(String phone, String code) {
		List<CodeRec> list = phone == null ? null : codes.get(phone.trim());
		if (list == null || code == null) {
			return false;
		}
		for (CodeRec c : list) {
			if (c.code.equals(code.trim()) && c.time > now() - CODE_MS) {
				return true;
			}
		}
		return false;
	}

	synchronized boolean judgeCode(String phone, String code) {
		if (!codeMatches(phone, code)) {
			throw new ApiException(3, 1003, "验证码错误");
		}
		return true;
	}

	synchronized UserRec register(Map<String, String> f) {
		String phone = f.get("phone");
		if (phone == null || !phone.trim().matches("1\\d{10}")) {
			throw ApiException.business(1007, "手机号码格式不正确");
		}
		phone = phone.trim();
		if (byPhone(phone) != null) {
			throw ApiException.business(1004, "该手机号已注册");
		}
		if (!codeMatches(phone, f.get("verifyCode"))) {
			throw new ApiException(3, 1003, "验证码错误");
		}
		String pw = f.get("password");
		if (pw == null || pw.isEmpty()) {
			throw ApiException.business(5, "密码不能为空");
		}
		UserRec u = newUser(Records.CLIENT, 0, phone, "", nz(f.get("name")), parseInt(f.get("gender"), 0),
				parseLong(f.get("cityId"), 0));
		setPassword(u, pw);
		codes.remove(phone);
		initClient(u);
		return u;
	}

	synchronized JsonObject registerAndLogin(Map<String, String> f) {
		UserRec u = register(f);
		return loginData(u, newSession(u, f.get("deviceId")));
	}

	synchronized boolean resetPassword(String phone, String code, String passwordMd5) {
		UserRec u = byPhone(phone);
		if (u == null) {
			throw ApiException.business(1001, "该手机号未注册");
		}
		if (!codeMatches(phone, code)) {
			throw new ApiException(3, 1003, "验证码错误");
		}
		if (passwordMd5 == null || passwordMd5.isEmpty()) {
			throw ApiException.business(5, "密码不能为空");
		}
		setPassword(u, passwordMd5);
		codes.remove(phone.trim());
		// every session of the account ends with the old password
		sessions.values().removeIf(s -> s.userId == u.id);
		return true;
	}

	synchronized JsonObject updatePassword(long uid, String oldMd5, String newMd5) {
		UserRec u = client(uid);
		if (!checkPassword(u, oldMd5)) {
			throw ApiException.business(1005, "原密码错误");
		}
		if (newMd5 == null || newMd5.isEmpty()) {
			throw ApiException.business(5, "密码不能为空");
		}
		setPassword(u, newMd5);
		return updateCount(uid);
	}

	synchronized JsonObject updateProfile(long uid, Map<String, String> f) {
		UserRec u = client(uid);
		if (f.containsKey("name") && f.get("name") != null && !f.get("name").trim().isEmpty()) {
			u.name = f.get("name").trim();
			u.pinyin = u.name;
		}
		if (f.containsKey("gender")) {
			u.gender = parseInt(f.get("gender"), u.gender);
		}
		if (f.containsKey("signature")) {
			u.signature = f.get("signature");
		}
		if (f.containsKey("cityId")) {
			u.cityId = parseLong(f.get("cityId"), u.cityId);
		}
		if (f.containsKey("picture") && f.get("picture") != null && !f.get("picture").isEmpty()) {
			u.picture = f.get("picture");
		}
		u.modified = now();
		u.version++;
		touch(uid, "account");
		return updateCount(uid);
	}

	synchronized JsonObject updateSetting(long uid, Map<String, String> f) {
		UserRec u = client(uid);
		if (f.containsKey("allowPhoneSearch")) {
			u.allowPhoneSearch = parseBool(f.get("allowPhoneSearch"), u.allowPhoneSearch);
		}
		if (f.containsKey("requirementVisible")) {
			u.requirementVisible = parseBool(f.get("requirementVisible"), u.requirementVisible);
		}
		u.modified = now();
		touch(uid, "account");
		return updateCount(uid);
	}

	synchronized boolean clearLocation(long uid) {
		UserRec u = client(uid);
		u.lng = null;
		u.lat = null;
		return true;
	}

	synchronized String weiboPicture(long userId) {
		UserRec u = users.get(userId);
		if (u == null) {
			throw ApiException.business(1001, "用户不存在");
		}
		return u.picture == null || u.picture.isEmpty() ? "" : imageUrl(u.picture);
	}

	synchronized void feedback(long uid, String content) {
		if (content == null || content.trim().isEmpty()) {
			throw ApiException.business(5, "反馈内容不能为空");
		}
		feedbacks.add(J.o("userId", uid, "content", content, "creationDate", now()));
	}

	synchronized JsonObject latestVersion(String type) {
		JsonObject v = latestVersion.deepCopy();
		String link = J.str(v, "downloadLink", null);
		if (link != null && link.startsWith("/")) {
			v.addProperty("downloadLink", baseUrl + link);
		}
		if (!v.has("isSupport")) {
			v.addProperty("isSupport", true);
		}
		return v;
	}

	/** Sets the version getVersion answers (the update offer). downloadLink may be a path on this server. */
	public synchronized void setLatestVersion(String versionName, String versionDesc, String downloadLink) {
		latestVersion = J.o("versionName", versionName, "versionDesc", versionDesc, "downloadLink", downloadLink,
				"publishDate", now(), "isSupport", true);
	}

	synchronized void clientLog(Map<String, String> f) {
		clientLogs.add(J.el(f).getAsJsonObject());
	}

	// =====================================================================================
	// JSON of users, brokers, houses
	// =====================================================================================

	private String imageUrl(String guid) {
		if (guid == null || guid.isEmpty() || guid.startsWith("http")) {
			return guid;
		}
		return baseUrl + "/rest/images/" + guid;
	}

	/** app: domain.User */
	private JsonObject userJson(UserRec u, boolean own) {
		if (u == null) {
			return null;
		}
		JsonObject o = J.o("id", u.id, "usn", u.version, "modificationDate", u.modified, "creationDate", u.created,
				"isDelete", false, "cityId", u.cityId, "name", u.name, "gender", u.gender, "type", u.type,
				"signature", u.signature, "picture", u.picture, "pinyin", u.pinyin, "status", 1);
		if (own || u.type == Records.BROKER || u.allowPhoneSearch) {
			J.put(o, "phone", u.phone);
		}
		if (u.type == Records.BROKER || own) {
			J.put(o, "sinaWeiboUid", u.weiboUid);
			J.put(o, "sinaWeiboAccessToken", u.weiboToken);
			if (u.weiboToken != null) {
				o.addProperty("sinaWeiboTokenExpiration", now() + SESSION_MS);
			}
		}
		return o;
	}

	/** app: domain.UserSettting */
	private JsonObject settingJson(UserRec u) {
		return J.o("id", u.settingId, "requirementVisible", u.requirementVisible, "usn", usn(u.id),
				"allowPhoneSearch", u.allowPhoneSearch, "allowRequirementSearch", u.requirementVisible,
				"modificationDate", u.modified, "creationDate", u.created, "isDelete", false, "userId", u.id);
	}

	/** app: domain.Account (the broker's card) */
	private JsonObject accountJson(UserRec b, boolean withHouses) {
		JsonObject company = companyById.get(b.companyId);
		List<Long> zones = b.zoneIds;
		List<Long> dists = b.districtIds;
		JsonArray photoGroups = new JsonArray();
		for (Long gid : b.liveGroupIds) {
			GroupRec g = groups.get(gid);
			if (g != null) {
				photoGroups.add(groupJson(g));
			}
		}
		JsonObject o = J.o("id", b.accountId, "user", userJson(b, false), "applyStatus", 2, "approveDate", b.created,
				"companyId", b.companyId, "companyName", company == null ? null : J.str(company, "name", null),
				"creationDate", b.created, "modificationDate", b.modified, "statusModificationDate", b.modified,
				"officeAddress", b.officeAddress,
				"familiarPropertyIds", join(b.propertyIds), "familiarPropertyNames", namesOf(b.propertyIds, propertyById),
				"propertyDistrictIds", join(dists), "propertyDistrictNames", namesOf(dists, districtById),
				"zoneIds", join(zones), "zoneNames", namesOf(zones, zoneById),
				"storeName", b.storeName, "applyDate", b.created, "isDelete", false, "usn", b.version,
				"photoTextList", photoGroups,
				"districtCompNames", namesOf(dists, districtById) + (company == null ? "" : " " + J.str(company, "alias", "")));
		if (withHouses) {
			JsonArray choice = new JsonArray();
			for (Long id : b.brokerHouseIds) {
				BrokerHouseRec bh = brokerHouses.get(id);
				if (bh != null && bh.isOpen) {
					choice.add(brokerHouseJson(bh, 0));
				}
			}
			o.add("choiceHouse", choice);
		}
		return o;
	}

	private Rel rel(long clientId, long brokerId, boolean create) {
		String key = clientId + ":" + brokerId;
		Rel r = relIndex.get(key);
		if (r == null && create) {
			r = new Rel();
			r.id = nextId();
			r.clientId = clientId;
			r.brokerId = brokerId;
			r.created = now();
			r.modified = r.created;
			rels.put(r.id, r);
			relIndex.put(key, r);
		}
		return r;
	}

	/** app: domain.ClientBroker */
	private JsonObject relJson(Rel r, boolean withHouses, Integer distance) {
		UserRec b = users.get(r.brokerId);
		Integer entityUsn = data(r.clientId).changes.get("rel:" + r.id);
		return J.o("id", r.id, "relUserId", r.brokerId, "relUser", userJson(b, false), "isDelete", r.isDelete,
				"creationDate", r.created, "modificationDate", r.modified, "undelegateDate", r.undelegateDate,
				"delegateDate", r.delegateDate, "blacklist", r.blacklist, "beingBlacklist", false, "star", false,
				"follow", r.follow, "beingFollow", false, "followDate", r.followDate, "unfollowDate", r.unfollowDate,
				"ad", r.ad, "usn", entityUsn == null ? 0 : entityUsn, "apply", r.apply, "delegate", r.delegate,
				"brokerInfo", accountJson(b, withHouses), "distance", distance == null ? 0 : distance,
				"history", r.history);
	}

	/** app: domain.PhotoTextGroup */
	private JsonObject groupJson(GroupRec g) {
		List<String> types = new ArrayList<String>();
		for (int i = 0; i < g.guids.size(); i++) {
			types.add(g.type == 2 ? "11" : "67");
		}
		return J.o("id", g.id, "creationDate", g.created, "modificationDate", g.modified, "description", g.description,
				"isDirty", 0, "type", g.type, "objectId", g.objectId, "userId", g.userId,
				"photos", join(g.guids), "photoTypes", join(types));
	}

	/** app: domain.House */
	private JsonObject houseJson(HouseRec h) {
		JsonObject o = h.fields.deepCopy();
		long propertyId = J.lng(o, "propertyId", 0);
		JsonObject p = propertyById.get(propertyId);
		int type = (int) J.lng(o, "type", 1);
		o.addProperty("id", h.id);
		o.addProperty("userId", h.userId);
		o.addProperty("type", type);
		o.addProperty("isSale", type == 1);
		o.addProperty("isRent", type == 2);
		if (p != null) {
			long districtId = J.lng(p, "propertyDistrictId", 0);
			long zoneId = J.lng(p, "cityzoneId", 0);
			long cityId = J.lng(p, "cityId", 0);
			o.addProperty("propertyName", J.str(p, "name", ""));
			o.addProperty("districtId", districtId);
			o.addProperty("cityzoneId", zoneId);
			o.addProperty("cityId", cityId);
			J.put(o, "districtName", J.str(districtById.get(districtId), "name", null));
			J.put(o, "cityzoneName", J.str(zoneById.get(zoneId), "name", null));
			J.put(o, "cityName", J.str(cityById.get(cityId), "name", null));
			o.add("property", J.o("id", propertyId, "name", J.str(p, "name", ""), "address", J.str(p, "address", "")));
		}
		if (!o.has("title") || J.str(o, "title", "").isEmpty()) {
			o.addProperty("title", (p == null ? "" : J.str(p, "name", "") + " ") + J.lng(o, "bedroom", 0) + "室"
					+ J.lng(o, "liveroom", 0) + "厅");
		}
		JsonArray gs = new JsonArray();
		String firstGuid = null;
		for (Long gid : h.groupIds) {
			GroupRec g = groups.get(gid);
			if (g != null) {
				gs.add(groupJson(g));
				if (firstGuid == null && !g.guids.isEmpty()) {
					firstGuid = g.guids.get(0);
				}
			}
		}
		o.add("photoTextList", gs);
		String def = h.defaultImg != null && !h.defaultImg.isEmpty() ? h.defaultImg : firstGuid;
		J.put(o, "defaultImg", def);
		o.addProperty("status", 1);
		return o;
	}

	/** app: domain.BrokerHouse */
	private JsonObject brokerHouseJson(BrokerHouseRec bh, long clientId) {
		return brokerHouseJson(bh, clientId, null);
	}

	private JsonObject brokerHouseJson(BrokerHouseRec bh, long clientId, Integer distance) {
		HouseRec h = houses.get(bh.houseId);
		UserRec b = users.get(bh.brokerId);
		JsonObject house = houseJson(h);
		JsonObject o = J.o("id", bh.id, "user", userJson(b, false), "houseInfo", house, "creationDate", bh.created,
				"modificationDate", bh.modified, "houseType", bh.houseType, "status", 1, "isDelete", false,
				"usn", bh.modified, "isOpen", bh.isOpen, "originalHouseId", bh.id,
				"originalPrice", bh.houseType == 1 ? J.dbl(house, "saleTotalPrice", 0) : J.dbl(house, "rentTotalPrice", 0),
				"originalDescription", J.str(house, "description", null), "remark", bh.remark,
				"originalUserId", bh.brokerId, "receiveDate", bh.created);
		if (clientId > 0) {
			o.add("broker", relJson(rel(clientId, bh.brokerId, true), false, distance));
		}
		return o;
	}

	// =====================================================================================
	// requirements
	// =====================================================================================

	private ReqRec req(long uid, int type) {
		for (ReqRec r : reqs.values()) {
			if (r.userId == uid && r.type == type) {
				return r;
			}
		}
		return null;
	}

	/** app: domain.Requirement */
	private JsonObject reqJson(ReqRec r) {
		List<Long> dist = ids(r.districtIds);
		List<Long> follow = ids(r.followIds);
		int filled = 0;
		Object[] parts = {r.cityzoneIds, r.districtIds, r.bedrooms, r.priceMax, r.areaMax, r.followIds, r.tags, r.remark};
		for (Object p : parts) {
			if (p != null && !String.valueOf(p).isEmpty()) {
				filled++;
			}
		}
		return J.o("id", r.id, "userId", r.userId, "propertyDistrictIds", r.districtIds,
				"propertyDistrictNames", namesOf(dist, districtById), "cityzoneIds", r.cityzoneIds,
				"saleRentType", r.type, "priceMin", r.priceMin, "priceMax", r.priceMax, "propertyType", r.propertyType,
				"remark", r.remark, "tags", r.tags, "integrityDegree", filled * 100 / parts.length,
				"isDelete", r.isDelete, "usn", data(r.userId).changes.getOrDefault("req:" + r.type, 0),
				"modificationDate", r.modified, "creationDate", r.created,
				"followingPropertyNames", namesOf(follow, propertyById), "followingPropertyIds", r.followIds,
				"bedrooms", r.bedrooms, "areaMin", r.areaMin, "areaMax", r.areaMax, "paymentType", r.paymentType,
				"isEmpty", filled == 0);
	}

	synchronized JsonObject updateRequirement(long uid, Map<String, String> f) {
		client(uid);
		int type = parseInt(f.get("requirementType"), 1);
		if (type != 1 && type != 2) {
			throw ApiException.business(2, "需求类型错误");
		}
		ReqRec r = req(uid, type);
		if (r == null) {
			r = new ReqRec();
			r.id = nextId();
			r.userId = uid;
			r.type = type;
			r.created = now();
			r.paymentType = -1;
			reqs.put(r.id, r);
		}
		r.isDelete = false;
		if (f.containsKey("propertyType")) {
			r.propertyType = parseInt(f.get("propertyType"), r.propertyType);
		}
		if (f.containsKey("cityZoneIds")) {
			r.cityzoneIds = f.get("cityZoneIds");
		}
		if (f.containsKey("districtIds")) {
			r.districtIds = f.get("districtIds");
		}
		if (f.containsKey("bedrooms")) {
			r.bedrooms = f.get("bedrooms");
		}
		if (f.containsKey("minArea")) {
			r.areaMin = parseDouble(f.get("minArea"));
		}
		if (f.containsKey("maxArea")) {
			r.areaMax = parseDouble(f.get("maxArea"));
		}
		if (f.containsKey("minPrice")) {
			r.priceMin = parseDouble(f.get("minPrice"));
		}
		if (f.containsKey("maxPrice")) {
			r.priceMax = parseDouble(f.get("maxPrice"));
		}
		if (f.containsKey("requirementTags")) {
			r.tags = f.get("requirementTags");
		}
		if (f.containsKey("followPropertyIds")) {
			r.followIds = f.get("followPropertyIds");
		}
		if (f.containsKey("paymentType")) {
			r.paymentType = parseInt(f.get("paymentType"), r.paymentType);
		}
		if (f.containsKey("remark")) {
			r.remark = f.get("remark");
		}
		r.modified = now();
		touch(uid, "req:" + type);
		return updateCount(uid);
	}

	synchronized JsonObject deleteRequirement(long uid, long requirementId) {
		ReqRec r = reqs.get(requirementId);
		if (r == null || r.userId != uid) {
			throw ApiException.business(1012, "需求不存在");
		}
		// "clean": the content goes too, so a later update starts from an empty requirement
		r.propertyType = 0;
		r.cityzoneIds = r.districtIds = r.bedrooms = r.tags = r.followIds = r.remark = null;
		r.areaMin = r.areaMax = r.priceMin = r.priceMax = null;
		r.paymentType = -1;
		r.isDelete = true;
		r.modified = now();
		touch(uid, "req:" + r.type);
		return updateCount(uid);
	}

	private List<ReqRec> activeReqs(long uid) {
		List<ReqRec> list = new ArrayList<ReqRec>();
		for (ReqRec r : reqs.values()) {
			if (r.userId == uid && !r.isDelete) {
				list.add(r);
			}
		}
		return list;
	}

	/** How well a broker's areas and compounds cover the client's requirements, 0-100. */
	private int matchDegree(long clientId, UserRec b) {
		int total = 0;
		int matched = 0;
		for (ReqRec r : activeReqs(clientId)) {
			List<Long> zones = ids(r.cityzoneIds);
			List<Long> dists = ids(r.districtIds);
			List<Long> props = ids(r.followIds);
			if (!zones.isEmpty()) {
				total++;
				if (!Collections.disjoint(zones, b.zoneIds)) {
					matched++;
				}
			}
			if (!dists.isEmpty()) {
				total++;
				if (!Collections.disjoint(dists, b.districtIds)) {
					matched++;
				}
			}
			if (!props.isEmpty()) {
				total++;
				if (!Collections.disjoint(props, b.propertyIds)) {
					matched++;
				}
			}
			boolean hasType = false;
			for (Long id : b.brokerHouseIds) {
				BrokerHouseRec bh = brokerHouses.get(id);
				if (bh != null && bh.houseType == r.type) {
					hasType = true;
				}
			}
			total++;
			if (hasType) {
				matched++;
			}
		}
		return total == 0 ? 0 : matched * 100 / total;
	}

	// =====================================================================================
	// own houses (house_requirement) and photos
	// =====================================================================================

	private static final String[] INT_FIELDS = {"liveroom", "bedroom", "washroom", "balcony", "fitment", "orientation",
			"floor", "totalFloor", "certState", "rentPaymentMortgage", "rentPaymentPay", "age", "houseLife", "type",
			"structure", "propertyType", "rentTotalPrice"};
	private static final String[] DOUBLE_FIELDS = {"constructionArea", "saleTotalPrice", "propertyManagementFee"};
	private static final String[] STRING_FIELDS = {"title", "houseSupport", "description", "tags", "certRegDate"};

	private void applyHouseForm(HouseRec h, Map<String, String> f) {
		if (f.containsKey("propertyId")) {
			long pid = parseLong(f.get("propertyId"), 0);
			if (pid > 0 && !propertyById.containsKey(pid)) {
				throw ApiException.business(1013, "小区不存在");
			}
			h.fields.addProperty("propertyId", pid);
		}
		for (String k : INT_FIELDS) {
			if (f.containsKey(k) && f.get(k) != null && !f.get(k).isEmpty()) {
				Double d = parseDouble(f.get(k));
				if (d != null) {
					h.fields.addProperty(k, d.intValue());
				}
			}
		}
		for (String k : DOUBLE_FIELDS) {
			if (f.containsKey(k) && f.get(k) != null && !f.get(k).isEmpty()) {
				Double d = parseDouble(f.get(k));
				if (d != null) {
					h.fields.addProperty(k, d);
				}
			}
		}
		for (String k : STRING_FIELDS) {
			if (f.containsKey(k) && f.get(k) != null) {
				h.fields.addProperty(k, k.equals("tags") ? f.get(k).replace('、', ',') : f.get(k));
			}
		}
		String json = f.get("photoTextGroups");
		if (json != null && !json.trim().isEmpty() && !json.trim().equals("null")) {
			applyPhotoGroupJson(h, json);
		}
		h.modified = now();
	}

	/** photoTextGroups = the app's House.photoTextJson: groups with pics (guid) or a photos list. */
	private void applyPhotoGroupJson(HouseRec h, String json) {
		JsonElement parsed;
		try {
			parsed = JsonParser.parseString(json);
		} catch (RuntimeException e) {
			return;
		}
		JsonArray list = parsed.isJsonArray() ? parsed.getAsJsonArray() : new JsonArray();
		if (parsed.isJsonObject()) {
			list.add(parsed);
		}
		for (JsonElement e : list) {
			if (!e.isJsonObject()) {
				continue;
			}
			JsonObject go = e.getAsJsonObject();
			long gid = J.lng(go, "id", 0);
			GroupRec g = gid > 0 ? groups.get(gid) : null;
			if (g == null || g.objectId != h.id) {
				g = newGroup(h.userId, h.id, 1);
				h.groupIds.add(g.id);
			}
			g.description = J.str(go, "description", g.description);
			List<String> guids = new ArrayList<String>();
			for (JsonElement pe : arr(go, "pics")) {
				if (pe.isJsonObject()) {
					String guid = J.str(pe.getAsJsonObject(), "guid", null);
					if (guid != null && !guid.isEmpty()) {
						guids.add(guid);
						if (J.bool(pe.getAsJsonObject(), "isTypeDefault", false)) {
							h.defaultImg = guid;
						}
					}
				}
			}
			if (guids.isEmpty() && go.has("photos")) {
				for (String s : J.str(go, "photos", "").split(",")) {
					if (!s.trim().isEmpty()) {
						guids.add(s.trim());
					}
				}
			}
			g.guids.clear();
			g.guids.addAll(guids);
			g.modified = now();
		}
	}

	private GroupRec newGroup(long userId, long objectId, int type) {
		GroupRec g = new GroupRec();
		g.id = nextId();
		g.userId = userId;
		g.objectId = objectId;
		g.type = type;
		g.created = now();
		g.modified = g.created;
		groups.put(g.id, g);
		return g;
	}

	/** app: domain.HouseRequirement */
	private JsonObject houseReqJson(HouseReqRec hr) {
		int applyCount = 0;
		for (ApplyRec a : applies.values()) {
			if (a.houseReqId == hr.id && a.status == 1) {
				applyCount++;
			}
		}
		HouseRec h = houses.get(hr.houseId);
		return J.o("id", hr.id, "creationDate", hr.created, "lastEditDate", hr.lastEdit, "modificationDate", hr.modified,
				"isDelete", hr.isDelete, "userId", hr.userId, "houseId", hr.houseId,
				"houseInfo", h == null ? null : houseJson(h),
				"usn", data(hr.userId).changes.getOrDefault("hr:" + hr.id, 0), "delegateApplyCount", applyCount,
				"openDate", hr.created);
	}

	private HouseReqRec ownHouseReq(long uid, long id) {
		HouseReqRec hr = houseReqs.get(id);
		if (hr == null) {
			// the app sometimes names the house by its House id
			for (HouseReqRec x : houseReqs.values()) {
				if (x.houseId == id) {
					hr = x;
					break;
				}
			}
		}
		if (hr == null || hr.userId != uid || hr.isDelete) {
			throw ApiException.business(1014, "房源不存在");
		}
		return hr;
	}

	synchronized JsonObject createHouse(long uid, Map<String, String> f) {
		client(uid);
		if (parseLong(f.get("propertyId"), 0) <= 0) {
			throw ApiException.business(5, "请选择小区");
		}
		HouseRec h = new HouseRec();
		h.id = nextId();
		h.userId = uid;
		h.created = now();
		houses.put(h.id, h);
		applyHouseForm(h, f);
		HouseReqRec hr = new HouseReqRec();
		hr.id = nextId();
		hr.userId = uid;
		hr.houseId = h.id;
		hr.created = now();
		hr.modified = hr.created;
		hr.lastEdit = hr.created;
		houseReqs.put(hr.id, hr);
		touch(uid, "hr:" + hr.id);
		touch(uid, "stats");
		return J.o("houseId", hr.id, "updateCount", usn(uid));
	}

	synchronized JsonObject updateHouse(long uid, Map<String, String> f) {
		HouseReqRec hr = ownHouseReq(uid, parseLong(f.get("id"), 0));
		HouseRec h = houses.get(hr.houseId);
		applyHouseForm(h, f);
		hr.modified = now();
		hr.lastEdit = hr.modified;
		touch(uid, "hr:" + hr.id);
		return J.o("houseId", hr.id, "updateCount", usn(uid));
	}

	synchronized JsonObject deleteHouse(long uid, long houseReqId) {
		HouseReqRec hr = ownHouseReq(uid, houseReqId);
		hr.isDelete = true;
		hr.modified = now();
		touch(uid, "hr:" + hr.id);
		touch(uid, "stats");
		return updateCount(uid);
	}

	synchronized JsonObject savePhotoTextGroup(long uid, long houseReqId, long groupId, String description, String guids) {
		HouseReqRec hr = ownHouseReq(uid, houseReqId);
		HouseRec h = houses.get(hr.houseId);
		GroupRec g = groupId > 0 ? groups.get(groupId) : null;
		if (g == null || g.objectId != h.id) {
			g = newGroup(uid, h.id, 1);
			h.groupIds.add(g.id);
		}
		g.description = description;
		g.guids.clear();
		if (guids != null) {
			for (String s : guids.split(",")) {
				if (!s.trim().isEmpty()) {
					g.guids.add(s.trim());
				}
			}
		}
		g.modified = now();
		h.modified = g.modified;
		hr.modified = g.modified;
		touch(uid, "hr:" + hr.id);
		return J.o("photoTextGroupId", g.id, "updateCount", usn(uid));
	}

	synchronized JsonObject deletePhotoTextGroup(long uid, long houseReqId, long groupId) {
		HouseReqRec hr = ownHouseReq(uid, houseReqId);
		HouseRec h = houses.get(hr.houseId);
		if (!h.groupIds.remove(Long.valueOf(groupId))) {
			throw ApiException.business(1015, "图片组不存在");
		}
		GroupRec g = groups.remove(groupId);
		if (g != null && h.defaultImg != null && g.guids.contains(h.defaultImg)) {
			h.defaultImg = null;
		}
		hr.modified = now();
		touch(uid, "hr:" + hr.id);
		return updateCount(uid);
	}

	synchronized JsonObject deletePhoto(long uid, long houseId, String guid) {
		HouseReqRec hr = ownHouseReq(uid, houseId);
		HouseRec h = houses.get(hr.houseId);
		boolean removed = false;
		for (Long gid : h.groupIds) {
			GroupRec g = groups.get(gid);
			if (g != null && g.guids.remove(guid)) {
				removed = true;
				g.modified = now();
			}
		}
		if (!removed) {
			throw ApiException.business(1016, "图片不存在");
		}
		if (guid.equals(h.defaultImg)) {
			h.defaultImg = null;
		}
		hr.modified = now();
		touch(uid, "hr:" + hr.id);
		return updateCount(uid);
	}

	synchronized JsonObject setHouseDefaultImage(long uid, long houseId, String guid) {
		HouseReqRec hr = ownHouseReq(uid, houseId);
		HouseRec h = houses.get(hr.houseId);
		boolean known = false;
		for (Long gid : h.groupIds) {
			GroupRec g = groups.get(gid);
			if (g != null && g.guids.contains(guid)) {
				known = true;
			}
		}
		if (!known) {
			throw ApiException.business(1016, "图片不存在");
		}
		h.defaultImg = guid;
		hr.modified = now();
		touch(uid, "hr:" + hr.id);
		return updateCount(uid);
	}

	// =====================================================================================
	// uploads
	// =====================================================================================

	synchronized JsonObject upload(long uid, int volume, int types, int attachType, long attachId, String guid,
			byte[] data, String contentType) {
		if (data == null || data.length == 0) {
			throw ApiException.business(5, "上传的图片为空");
		}
		Upload up = new Upload();
		up.guid = guid == null || guid.isEmpty() || guid.equals("-1") || guid.equals("null") ? uid + "-" + hex(12) + ".jpg" : guid;
		up.data = data;
		up.contentType = contentType == null ? "image/jpeg" : contentType;
		up.userId = uid;
		up.volume = volume;
		up.types = types;
		up.attachType = attachType;
		up.attachId = attachId;
		up.created = now();
		uploads.put(up.guid, up);
		JsonObject pic = J.o("id", nextId(), "creationDate", up.created, "modificationDate", up.created,
				"isDeleted", false, "type", types, "types", types, "isDirty", 0, "userId", uid, "attachId", attachId,
				"attachType", attachType, "volume", volume, "guid", up.guid, "fileName", up.guid, "isTypeDefault", false);
		JsonArray list = new JsonArray();
		list.add(pic);
		return J.o("photoList", list);
	}

	synchronized Upload image(String guid) {
		return uploads.get(guid);
	}

	/** Stores an image under a guid (e.g. a picture a broker uses); returns the guid. */
	public synchronized String putImage(long userId, byte[] data, String contentType) {
		return J.str(upload(userId, 1, 11, 0, 0, "-1", data, contentType).getAsJsonArray("photoList").get(0)
				.getAsJsonObject(), "guid", null);
	}

	// =====================================================================================
	// brokers: profile, search, follow, blacklist, delegation
	// =====================================================================================

	synchronized JsonObject brokerProfile(long uid, long brokerId) {
		UserRec b = broker(brokerId);
		Integer dist = null;
		UserRec c = users.get(uid);
		if (c != null && c.lng != null && b.lng != null) {
			dist = (int) distance(c.lng, c.lat, b.lng, b.lat);
		}
		return J.o("clientBroker", relJson(rel(uid, b.id, true), true, dist));
	}

	private JsonObject findResult(long uid, List<UserRec> brokers, Map<Long, Integer> distances, int page, int limit,
			boolean byDistance) {
		List<UserRec> list = new ArrayList<UserRec>();
		for (UserRec b : brokers) {
			Rel r = rel(uid, b.id, false);
			if (r == null || !r.blacklist) {
				list.add(b);
			}
		}
		final Map<Long, Integer> degree = new HashMap<Long, Integer>();
		for (UserRec b : list) {
			degree.put(b.id, matchDegree(uid, b));
		}
		if (byDistance) {
			list.sort(Comparator.comparingInt((UserRec b) -> distances.getOrDefault(b.id, Integer.MAX_VALUE)));
		} else {
			list.sort(Comparator.comparing((UserRec b) -> {
				Rel r = rel(uid, b.id, false);
				return r != null && r.follow ? 0 : 1;
			}).thenComparing((UserRec b) -> -degree.get(b.id)).thenComparing((UserRec b) -> nz(b.pinyin)));
		}
		JsonArray out = new JsonArray();
		for (UserRec b : page(list, page, limit)) {
			Rel r = rel(uid, b.id, true);
			Integer d = distances == null ? null : distances.get(b.id);
			int houseCount = 0;
			for (Long id : b.brokerHouseIds) {
				BrokerHouseRec bh = brokerHouses.get(id);
				if (bh != null && bh.isOpen) {
					houseCount++;
				}
			}
			out.add(J.o("broker", relJson(r, false, d), "updateTime", b.modified, "matchDegree", degree.get(b.id),
					"houseCount", houseCount, "distance", d == null ? 0 : d, "type", r.follow ? 1 : 2));
		}
		return J.o("brokerList", out, "totalCount", list.size());
	}

	private List<UserRec> allBrokers(int gender) {
		List<UserRec> list = new ArrayList<UserRec>();
		for (UserRec u : users.values()) {
			if (u.type == Records.BROKER && (gender != 1 && gender != 2 || u.gender == gender)) {
				list.add(u);
			}
		}
		return list;
	}

	synchronized JsonObject searchByPhoneOrName(long uid, String words, int page, int limit) {
		String w = words == null ? "" : words.trim().toLowerCase(Locale.ROOT);
		if (w.isEmpty()) {
			throw ApiException.business(5, "请输入姓名或电话");
		}
		List<UserRec> found = new ArrayList<UserRec>();
		for (UserRec b : allBrokers(0)) {
			if (nz(b.name).toLowerCase(Locale.ROOT).contains(w) || nz(b.pinyin).toLowerCase(Locale.ROOT).contains(w)
					|| nz(b.phone).contains(w)) {
				found.add(b);
			}
		}
		return findResult(uid, found, null, page, limit, false);
	}

	synchronized JsonObject nearby(long uid, double lng, double lat, boolean share, int gender, int page, int limit) {
		UserRec c = client(uid);
		if (share) {
			c.lng = lng;
			c.lat = lat;
		}
		Map<Long, Integer> dist = new HashMap<Long, Integer>();
		List<UserRec> found = new ArrayList<UserRec>();
		for (UserRec b : allBrokers(gender)) {
			if (b.lng != null) {
				dist.put(b.id, (int) distance(lng, lat, b.lng, b.lat));
				found.add(b);
			}
		}
		return findResult(uid, found, dist, page, limit, true);
	}

	synchronized JsonObject byArea(long uid, long areaId, int gender, int page, int limit) {
		List<UserRec> found = new ArrayList<UserRec>();
		for (UserRec b : allBrokers(gender)) {
			if (b.districtIds.contains(areaId) || b.zoneIds.contains(areaId)) {
				found.add(b);
			}
		}
		return findResult(uid, found, null, page, limit, false);
	}

	synchronized JsonObject byProperty(long uid, long propertyId, int gender, int page, int limit) {
		List<UserRec> found = new ArrayList<UserRec>();
		for (UserRec b : allBrokers(gender)) {
			boolean hasHouse = false;
			for (Long id : b.brokerHouseIds) {
				BrokerHouseRec bh = brokerHouses.get(id);
				HouseRec h = bh == null ? null : houses.get(bh.houseId);
				if (h != null && J.lng(h.fields, "propertyId", 0) == propertyId) {
					hasHouse = true;
				}
			}
			if (b.propertyIds.contains(propertyId) || hasHouse) {
				found.add(b);
			}
		}
		return findResult(uid, found, null, page, limit, false);
	}

	synchronized JsonObject follow(long uid, long brokerId, boolean follow) {
		broker(brokerId);
		Rel r = rel(uid, brokerId, true);
		if (follow) {
			r.follow = true;
			r.followDate = now();
			r.history = false;
			r.isDelete = false;
		} else {
			if (!r.follow) {
				return updateCount(uid);
			}
			r.follow = false;
			r.unfollowDate = now();
		}
		r.modified = now();
		touch(uid, "rel:" + r.id);
		return updateCount(uid);
	}

	synchronized JsonObject setBlack(long uid, long brokerId, boolean isCancel) {
		broker(brokerId);
		Rel r = rel(uid, brokerId, true);
		r.blacklist = !isCancel;
		r.modified = now();
		touch(uid, "rel:" + r.id);
		return updateCount(uid);
	}

	synchronized JsonObject agreeDelegate(long uid, long brokerId, long houseReqId) {
		ApplyRec found = null;
		for (ApplyRec a : applies.values()) {
			if (a.clientId == uid && a.brokerId == brokerId && (houseReqId <= 0 || a.houseReqId == houseReqId)) {
				found = a;
			}
		}
		if (found == null) {
			throw ApiException.business(1011, "委托申请不存在");
		}
		found.status = 2;
		found.modified = now();
		Rel r = rel(uid, brokerId, true);
		r.delegate = true;
		r.apply = false;
		r.delegateDate = now();
		r.modified = now();
		touch(uid, "apply:" + found.id);
		touch(uid, "rel:" + r.id);
		touch(uid, "hr:" + found.houseReqId);
		touch(uid, "stats");
		return updateCount(uid);
	}

	// =====================================================================================
	// threads and messages
	// =====================================================================================

	private boolean isGroupType(int ot) {
		return ot == OT_RECOMMEND_BROKER || ot == OT_SYSTEM || ot == OT_RECOMMEND_SALE || ot == OT_RECOMMEND_RENT
				|| ot == OT_DELEGATE_SALE || ot == OT_DELEGATE_RENT;
	}

	private ThreadRec thread(long clientId, long brokerId, int objectType, long objectId, boolean create) {
		boolean group = isGroupType(objectType);
		for (ThreadRec t : threads.values()) {
			if (t.clientId == clientId && t.objectType == objectType
					&& (group || t.brokerId == brokerId && t.objectId == objectId)) {
				return t;
			}
		}
		if (!create) {
			return null;
		}
		ThreadRec t = new ThreadRec();
		t.id = nextId();
		t.clientId = clientId;
		t.brokerId = group ? 0 : brokerId;
		t.objectType = objectType;
		t.objectId = group ? 0 : objectId;
		t.created = now();
		t.modified = t.created;
		t.version = nextVersion();
		t.statsVersion = t.version;
		threads.put(t.id, t);
		return t;
	}

	private MsgRec addMessage(ThreadRec t, int direction, long brokerId, int mediaType, String body, String relData,
			boolean system, long sendingId) {
		MsgRec m = new MsgRec();
		m.id = nextId();
		m.threadId = t.id;
		m.direction = direction;
		m.brokerId = brokerId;
		m.mediaType = mediaType <= 0 ? 1 : mediaType;
		m.body = body;
		m.relData = relData;
		m.isSystem = system;
		m.read = direction == 1;
		m.sendingId = sendingId;
		m.created = now();
		m.version = nextVersion();
		messages.put(m.id, m);
		t.messageIds.add(m.id);
		t.modified = m.created;
		t.version = m.version;
		t.statsVersion = m.version;
		return m;
	}

	private int unread(ThreadRec t) {
		int n = 0;
		for (Long id : t.messageIds) {
			MsgRec m = messages.get(id);
			if (m != null && !m.read) {
				n++;
			}
		}
		return n;
	}

	/** app: domain.Message */
	private JsonObject messageJson(MsgRec m) {
		ThreadRec t = threads.get(m.threadId);
		UserRec b = m.brokerId > 0 ? users.get(m.brokerId) : null;
		JsonObject o = J.o("id", m.id, "creationDate", m.created, "modificationDate", m.created, "isDelete", false,
				"type", t.objectType, "body", m.body, "user", userJson(users.get(t.clientId), true),
				"relUserId", m.brokerId, "relUser", userJson(b, false), "isRead", m.read, "usn", m.version,
				"mediaType", m.mediaType, "relData", m.relData, "threadId", m.threadId, "isSystem", m.isSystem,
				"direction", m.direction);
		if (b != null) {
			o.add("broker", J.o("relUserId", b.id, "brokerInfo", accountJson(b, false)));
		}
		if (m.sendingId > 0 && sendings.containsKey(m.sendingId)) {
			o.add("houseSending", sendingJson(sendings.get(m.sendingId)));
		}
		return o;
	}

	/** app: domain.Thread with its ThreadStatistics and last message */
	private JsonObject threadJson(ThreadRec t) {
		MsgRec last = t.messageIds.isEmpty() ? null : messages.get(t.messageIds.get(t.messageIds.size() - 1));
		int received = 0;
		for (Long id : t.messageIds) {
			MsgRec m = messages.get(id);
			if (m != null && m.direction == 2) {
				received++;
			}
		}
		JsonObject stats = J.o("id", t.id, "creationDate", t.created, "modificationDate", t.modified, "isDelete", false,
				"threadId", t.id, "receiptCount", received, "sentCount", t.messageIds.size() - received,
				"unreadCount", unread(t), "isDirty", 0, "usn", t.statsVersion);
		UserRec b = t.brokerId > 0 ? users.get(t.brokerId) : null;
		return J.o("id", t.id, "user", userJson(users.get(t.clientId), true), "relUser", userJson(b, false),
				"lastMessage", last == null ? null : messageJson(last), "threadStatistics", stats,
				"usn", t.version, "modificationDate", t.modified, "creationDate", t.created,
				"isEmpty", t.messageIds.isEmpty(), "lastMessageDate", last == null ? t.created : last.created,
				"isDelete", false, "objectType", t.objectType, "objectId", t.objectId, "isAdvisory", false,
				"readonly", isGroupType(t.objectType), "topDate", t.topDate, "isTop", t.isTop, "userId", t.clientId,
				"relUserId", t.brokerId, "lastMessageId", last == null ? 0 : last.id, "threadStatisticsId", t.id);
	}

	private ThreadRec ownThread(long uid, long threadId) {
		ThreadRec t = threads.get(threadId);
		if (t == null || t.clientId != uid) {
			throw ApiException.business(1017, "会话不存在");
		}
		return t;
	}

	synchronized JsonObject lastThreads(long uid, int unreadOnly, long startDate, long endDate, int page, int limit) {
		List<ThreadRec> list = new ArrayList<ThreadRec>();
		for (ThreadRec t : threads.values()) {
			if (t.clientId != uid || t.messageIds.isEmpty()) {
				continue;
			}
			if (unreadOnly == 1 && unread(t) == 0) {
				continue;
			}
			if (startDate > 0 && t.modified < startDate || endDate > 0 && t.modified > endDate) {
				continue;
			}
			list.add(t);
		}
		list.sort(Comparator.comparingLong((ThreadRec t) -> -t.modified));
		JsonArray out = new JsonArray();
		for (ThreadRec t : page(list, page, limit)) {
			out.add(threadJson(t));
		}
		return J.o("threadList", out, "totalCount", list.size());
	}

	synchronized JsonObject brokerHouseThreads(long uid, long brokerId, int page, int limit) {
		List<ThreadRec> list = new ArrayList<ThreadRec>();
		for (ThreadRec t : threads.values()) {
			if (t.clientId == uid && t.brokerId == brokerId && (t.objectType == OT_HOUSE_CHAT
					|| t.objectType == OT_MY_HOUSE_CHAT || t.objectType == OT_OPEN_HOUSE)) {
				list.add(t);
			}
		}
		list.sort(Comparator.comparingLong((ThreadRec t) -> -t.modified));
		long max = 0;
		long min = Long.MAX_VALUE;
		JsonArray out = new JsonArray();
		for (ThreadRec t : page(list, page, limit)) {
			out.add(threadJson(t));
			max = Math.max(max, t.modified);
			min = Math.min(min, t.modified);
		}
		return J.o("maxDate", max, "minDate", min == Long.MAX_VALUE ? 0 : min, "threadList", out,
				"totalCount", list.size());
	}

	synchronized JsonObject readThread(long uid, long threadId) {
		ThreadRec t = ownThread(uid, threadId);
		boolean changed = false;
		for (Long id : t.messageIds) {
			MsgRec m = messages.get(id);
			if (m != null && !m.read) {
				m.read = true;
				changed = true;
			}
		}
		if (changed) {
			t.statsVersion = nextVersion();
		}
		return updateCount(uid);
	}

	synchronized JsonObject setTop(long uid, long threadId, boolean isCancel) {
		ThreadRec t = ownThread(uid, threadId);
		t.isTop = !isCancel;
		t.topDate = isCancel ? 0 : now();
		t.version = nextVersion();
		return J.o("thread", threadJson(t), "updateCount", usn(uid));
	}

	synchronized JsonObject threadById(long uid, long threadId) {
		return J.o("thread", threadJson(ownThread(uid, threadId)), "updateCount", usn(uid));
	}

	synchronized JsonObject sendMessage(long uid, Map<String, String> f) {
		client(uid);
		long threadId = parseLong(f.get("threadId"), 0);
		long brokerId = parseLong(f.get("brokerId"), 0);
		int objectType = parseInt(f.get("objectType"), 0);
		long objectId = parseLong(f.get("objectId"), 0);
		ThreadRec t;
		if (threadId > 0) {
			t = ownThread(uid, threadId);
		} else {
			if (objectType <= 0 || objectType == 209) {
				objectType = OT_CHAT;
			}
			if (objectType == OT_HOUSE_CHAT && brokerId <= 0) {
				SendingRec s = sendings.get(objectId);
				brokerId = s == null ? 0 : s.brokerId;
			}
			broker(brokerId);
			t = thread(uid, brokerId, objectType, objectId, true);
		}
		return send(uid, t, f);
	}

	synchronized JsonObject sendOpenHouseMessage(long uid, Map<String, String> f) {
		long openhouseId = parseLong(f.get("openhouseId"), 0);
		BrokerHouseRec bh = brokerHouses.get(openhouseId);
		if (bh == null) {
			throw ApiException.business(1014, "房源不存在");
		}
		ThreadRec t = thread(uid, bh.brokerId, OT_OPEN_HOUSE, openhouseId, true);
		return send(uid, t, f);
	}

	private JsonObject send(long uid, ThreadRec t, Map<String, String> f) {
		if (isGroupType(t.objectType) || t.brokerId <= 0) {
			throw ApiException.business(1018, "该会话不能回复");
		}
		String content = f.get("content");
		int mediaType = parseInt(f.get("mediaType"), 1);
		if (content == null || content.trim().isEmpty()) {
			throw ApiException.business(5, "消息内容不能为空");
		}
		if (mediaType == 2 && !uploads.containsKey(content.trim())) {
			throw ApiException.business(1016, "图片不存在");
		}
		Rel r = rel(uid, t.brokerId, true);
		if (r.blacklist) {
			throw ApiException.business(1019, "该经纪人已被您加入黑名单");
		}
		addMessage(t, 1, t.brokerId, mediaType, content, null, false, 0);
		return J.o("thread", threadJson(t), "updateCount", usn(uid));
	}

	synchronized JsonObject messageById(long uid, long messageId, int readed) {
		MsgRec m = messages.get(messageId);
		ThreadRec t = m == null ? null : threads.get(m.threadId);
		if (t == null || t.clientId != uid) {
			throw ApiException.business(1020, "消息不存在");
		}
		if (readed == 1 && !m.read) {
			m.read = true;
			t.statsVersion = nextVersion();
		}
		return J.o("message", messageJson(m), "thread", threadJson(t));
	}

	// =====================================================================================
	// recommended houses (client side)
	// =====================================================================================

	/** app: domain.ClientHousesending with domain.Housesending inside */
	private JsonObject sendingJson(SendingRec s) {
		HouseRec h = houses.get(s.houseId);
		UserRec b = users.get(s.brokerId);
		JsonObject hs = J.o("id", s.housesendingId, "originalHouseId", s.brokerHouseId, "sendDate", s.created,
				"relUserId", s.brokerId, "relUser", userJson(b, false), "house", h == null ? null : houseJson(h),
				"sentType", s.sentType);
		return J.o("id", s.id, "isIntrested", s.favorite, "isFavorite", s.favorite, "favoriteDate", s.favoriteDate,
				"isEmployed", false, "relUser", userJson(b, false), "houseSending", hs, "creationDate", s.created,
				"modificationDate", s.modified, "isDelete", s.isDelete,
				"usn", data(s.clientId).changes.getOrDefault("send:" + s.id, 0), "remark", s.remark, "isRead", s.read,
				"houseSendingId", s.housesendingId, "relUserId", s.brokerId);
	}

	synchronized JsonObject favorHouse(long uid, int ot, int htype, long hid) {
		SendingRec s = sendings.get(hid);
		if (s == null || s.clientId != uid) {
			throw ApiException.business(1014, "房源不存在");
		}
		if (ot == 1) {
			s.favorite = true;
			s.favoriteDate = now();
		} else if (ot == 2) {
			s.isDelete = true;
		} else if (ot == 3) {
			s.favorite = false;
		} else {
			throw ApiException.business(2, "操作类型错误");
		}
		s.read = true;
		s.modified = now();
		touch(uid, "send:" + s.id);
		return updateCount(uid);
	}

	// =====================================================================================
	// call, questions, shake
	// =====================================================================================

	private JsonObject callJson(CallRec c) {
		return J.o("call", c == null ? null : J.o("id", c.id, "startDate", c.start, "endDate", c.end,
				"createDate", c.created, "curDate", now(), "list", c.threadIds, "userId", c.clientId));
	}

	private CallRec lastCallRec(long uid) {
		CallRec last = null;
		for (CallRec c : calls.values()) {
			if (c.clientId == uid) {
				last = c;
			}
		}
		return last;
	}

	synchronized JsonObject callStart(long uid, long start, long end) {
		client(uid);
		boolean hasNeed = !activeReqs(uid).isEmpty();
		for (HouseReqRec hr : houseReqs.values()) {
			if (hr.userId == uid && !hr.isDelete) {
				hasNeed = true;
			}
		}
		if (!hasNeed) {
			throw ApiException.business(1021, "请先填写您的买房、租房需求或发布房源");
		}
		CallRec active = lastCallRec(uid);
		if (active != null && active.end > now()) {
			return callJson(active);
		}
		CallRec c = new CallRec();
		c.id = nextId();
		c.clientId = uid;
		c.created = now();
		c.start = start > 0 ? start : c.created;
		c.end = end > c.start ? end : c.start + 180000L;
		calls.put(c.id, c);
		return callJson(c);
	}

	synchronized JsonObject lastCall(long uid) {
		return callJson(lastCallRec(uid));
	}

	private JsonObject replyJson(ReplyRec r) {
		QuestionRec q = questions.get(r.questionId);
		UserRec b = users.get(r.brokerId);
		return J.o("id", r.id, "questionId", r.questionId, "reply", r.text, "creationDate", r.created,
				"broker", accountJson(b, false), "isDelete", false, "clientId", q.clientId, "userId", r.brokerId);
	}

	private JsonObject questionJson(QuestionRec q) {
		ReplyRec last = q.replyIds.isEmpty() ? null : replies.get(q.replyIds.get(q.replyIds.size() - 1));
		return J.o("id", q.id, "question", q.text, "status", last == null ? 0 : 1,
				"replyDate", last == null ? 0 : last.created, "creationDate", q.created,
				"lastReply", last == null ? null : replyJson(last), "reply", last == null ? null : last.text,
				"userId", q.clientId, "replyCount", q.replyIds.size(), "newCount", q.newCount);
	}

	synchronized JsonObject questionList(long uid, int page, int limit) {
		List<QuestionRec> list = new ArrayList<QuestionRec>();
		for (QuestionRec q : questions.values()) {
			if (q.clientId == uid) {
				list.add(q);
			}
		}
		list.sort(Comparator.comparingLong((QuestionRec q) -> -q.created));
		JsonArray out = new JsonArray();
		for (QuestionRec q : page(list, page, limit)) {
			out.add(questionJson(q));
		}
		return J.o("list", out, "totalCount", list.size());
	}

	synchronized JsonObject replyList(long uid, long questionId, int page, int limit) {
		QuestionRec q = questions.get(questionId);
		if (q == null || q.clientId != uid) {
			throw ApiException.business(1022, "问题不存在");
		}
		List<ReplyRec> list = new ArrayList<ReplyRec>();
		for (Long id : q.replyIds) {
			list.add(replies.get(id));
		}
		list.sort(Comparator.comparingLong((ReplyRec r) -> -r.created));
		JsonArray out = new JsonArray();
		for (ReplyRec r : page(list, page, limit)) {
			out.add(replyJson(r));
		}
		return J.o("list", out, "totalCount", list.size());
	}

	synchronized JsonObject readQuestion(long uid, long questionId) {
		QuestionRec q = questions.get(questionId);
		if (q == null || q.clientId != uid) {
			throw ApiException.business(1022, "问题不存在");
		}
		q.newCount = 0;
		int unread = 0;
		for (QuestionRec x : questions.values()) {
			if (x.clientId == uid && x.newCount > 0) {
				unread++;
			}
		}
		return J.o("unreadCount", unread);
	}

	synchronized boolean createQuestion(long uid, String text, double lng, double lat) {
		client(uid);
		if (text == null || text.trim().isEmpty()) {
			throw ApiException.business(5, "问题不能为空");
		}
		QuestionRec q = new QuestionRec();
		q.id = nextId();
		q.clientId = uid;
		q.text = text.trim();
		q.lng = lng;
		q.lat = lat;
		q.created = now();
		questions.put(q.id, q);
		return true;
	}

	/** Shake: the nearest broker or open broker house to the position, skipping the one the last shake gave. */
	synchronized JsonObject shake(long uid, double lng, double lat) {
		client(uid);
		List<ReqRec> needs = activeReqs(uid);
		Set<Integer> houseTypes = new LinkedHashSet<Integer>();
		for (ReqRec r : needs) {
			houseTypes.add(r.type);
		}
		List<long[]> candidates = new ArrayList<long[]>(); // {key, distance, kind(1 broker,2 house), id}
		for (UserRec b : allBrokers(0)) {
			Rel r = rel(uid, b.id, false);
			if (b.lng != null && (r == null || !r.blacklist)) {
				candidates.add(new long[] {b.id * 10 + 1, (long) distance(lng, lat, b.lng, b.lat), 1, b.id});
			}
		}
		for (BrokerHouseRec bh : brokerHouses.values()) {
			HouseRec h = houses.get(bh.houseId);
			JsonObject p = h == null ? null : propertyById.get(J.lng(h.fields, "propertyId", 0));
			Rel r = rel(uid, bh.brokerId, false);
			if (bh.isOpen && p != null && houseTypes.contains(bh.houseType) && (r == null || !r.blacklist)) {
				candidates.add(new long[] {bh.id * 10 + 2,
						(long) distance(lng, lat, J.dbl(p, "locationX", 0), J.dbl(p, "locationY", 0)), 2, bh.id});
			}
		}
		if (candidates.isEmpty()) {
			throw ApiException.business(1023, "附近暂时没有经纪人和房源");
		}
		candidates.sort(Comparator.comparingLong((long[] c) -> c[1]));
		ClientData cd = data(uid);
		long[] pick = candidates.get(0);
		if (candidates.size() > 1 && pick[0] == cd.lastShakeKey) {
			pick = candidates.get(1);
		}
		cd.lastShakeKey = pick[0];
		if (pick[2] == 1) {
			Rel r = rel(uid, pick[3], true);
			return J.o("broker", relJson(r, false, (int) pick[1]), "shakeTime", now());
		}
		return J.o("house", brokerHouseJson(brokerHouses.get(pick[3]), uid, (int) pick[1]), "shakeTime", now());
	}

	// =====================================================================================
	// base data
	// =====================================================================================

	synchronized JsonObject singleWaySync(long afterTime) {
		JsonObject o = J.o("afterTime", Math.max(afterTime, baseDataTime));
		o.add("cityList", since(cities, afterTime));
		o.add("cityzoneList", since(cityzones, afterTime));
		o.add("districtList", since(districts, afterTime));
		o.add("companyList", since(companies, afterTime));
		o.add("propertyList", since(properties, afterTime));
		return o;
	}

	private JsonArray since(List<JsonObject> list, long afterTime) {
		JsonArray a = new JsonArray();
		for (JsonObject o : list) {
			if (J.lng(o, "modificationDate", 0) > afterTime) {
				a.add(o.deepCopy());
			}
		}
		return a;
	}

	synchronized JsonObject propertyModel(long id) {
		JsonObject p = propertyById.get(id);
		if (p == null) {
			throw ApiException.business(1013, "小区不存在");
		}
		JsonObject m = p.deepCopy();
		m.addProperty("city", J.lng(p, "cityId", 0));
		m.addProperty("zone", J.lng(p, "cityzoneId", 0));
		if (p.has("packsDetial")) {
			m.add("packsDetail", p.get("packsDetial"));
		}
		int count = 0;
		for (BrokerHouseRec bh : brokerHouses.values()) {
			HouseRec h = houses.get(bh.houseId);
			if (bh.isOpen && h != null && J.lng(h.fields, "propertyId", 0) == id) {
				count++;
			}
		}
		m.addProperty("houseCount", count);
		return J.o("property", m);
	}

	/** Adds or changes a compound in the base data (it then reaches apps through the single-way sync). */
	public synchronized void putProperty(JsonObject property) {
		JsonObject o = property.deepCopy();
		baseDataTime = Math.max(now(), baseDataTime + 1);
		o.addProperty("modificationDate", baseDataTime);
		long id = J.lng(o, "id", 0);
		JsonObject old = propertyById.put(id, o);
		if (old != null) {
			properties.remove(old);
		}
		properties.add(o);
	}

	// =====================================================================================
	// double sync
	// =====================================================================================

	/** How many changes a double sync answers when the app leaves the count to the server (0 = the default). */
	public synchronized void setChunkSize(int entries) {
		chunkSize = entries > 0 ? entries : DEFAULT_CHUNK;
	}

	synchronized JsonObject doubleSync(long uid, long afterUsn, int maxEntries) {
		UserRec u = client(uid);
		ClientData cd = data(uid);
		List<Map.Entry<String, Integer>> changed = new ArrayList<Map.Entry<String, Integer>>();
		for (Map.Entry<String, Integer> e : cd.changes.entrySet()) {
			if (e.getValue() > afterUsn) {
				changed.add(e);
			}
		}
		changed.sort(Comparator.comparingInt(Map.Entry::getValue));
		int limit = maxEntries <= 0 ? chunkSize : maxEntries;
		List<Map.Entry<String, Integer>> chunk = changed.size() > limit ? changed.subList(0, limit) : changed;
		int high = chunk.size() < changed.size() ? chunk.get(chunk.size() - 1).getValue() : cd.usn;
		JsonObject out = J.o("chunkHighUSN", high, "currentTime", now(), "updateCount", cd.usn);
		JsonArray brokers = new JsonArray();
		JsonArray hrs = new JsonArray();
		JsonArray sends = new JsonArray();
		JsonArray apps = new JsonArray();
		JsonObject requirement = null;
		for (Map.Entry<String, Integer> e : chunk) {
			String key = e.getKey();
			int colon = key.indexOf(':');
			String kind = colon < 0 ? key : key.substring(0, colon);
			long id = colon < 0 ? 0 : Long.parseLong(key.substring(colon + 1));
			switch (kind) {
			case "account":
				JsonObject user = userJson(u, true);
				user.addProperty("usn", e.getValue());
				out.add("account", J.o("clientAccount", user, "clientSetting", settingJson(u)));
				break;
			case "rel":
				brokers.add(relJson(rels.get(id), false, null));
				break;
			case "req":
				if (requirement == null) {
					requirement = new JsonObject();
				}
				ReqRec r = req(uid, (int) id);
				if (r != null) {
					requirement.add(id == 1 ? "saleRequirement" : "rentRequirement", reqJson(r));
				}
				break;
			case "hr":
				hrs.add(houseReqJson(houseReqs.get(id)));
				break;
			case "send":
				sends.add(sendingJson(sendings.get(id)));
				break;
			case "apply":
				apps.add(applyJson(applies.get(id)));
				break;
			case "stats":
				out.add("statistics", statisticsJson(uid, e.getValue()));
				break;
			default:
				break;
			}
		}
		out.add("brokerList", brokers);
		out.add("houseRequirementList", hrs);
		out.add("housesendingList", sends);
		out.add("delegateApplyList", apps);
		J.put(out, "requirement", requirement);
		return out;
	}

	/** app: domain.UserDelegateApply */
	private JsonObject applyJson(ApplyRec a) {
		return J.o("id", a.id, "user", userJson(users.get(a.clientId), true), "relUser", userJson(users.get(a.brokerId), false),
				"usn", data(a.clientId).changes.getOrDefault("apply:" + a.id, 0), "modificationDate", a.modified,
				"creationDate", a.created, "isDelete", false, "status", a.status, "direction", 2,
				"saleRentType", a.saleRentType, "type", a.saleRentType, "price", a.price, "description", a.description,
				"houseRequirementId", a.houseReqId, "relUserId", a.brokerId, "userId", a.clientId);
	}

	/** DoubleSyncData.StatisticsVo */
	private JsonObject statisticsJson(long uid, int usn) {
		UserRec u = users.get(uid);
		int sale = 0;
		int rent = 0;
		JsonArray hrStats = new JsonArray();
		for (HouseReqRec hr : houseReqs.values()) {
			if (hr.userId != uid) {
				continue;
			}
			HouseRec h = houses.get(hr.houseId);
			if (!hr.isDelete) {
				if (J.lng(h.fields, "type", 1) == 1) {
					sale++;
				} else {
					rent++;
				}
			}
			int total = 0;
			int pending = 0;
			for (ApplyRec a : applies.values()) {
				if (a.houseReqId == hr.id) {
					total++;
					if (a.status == 1) {
						pending++;
					}
				}
			}
			hrStats.add(J.o("id", hr.id, "userId", uid, "houseRequirementId", hr.id, "totalDelegateApply", total,
					"unreadDelegateApply", pending, "modificationDate", hr.modified, "creationDate", hr.created,
					"isDelete", hr.isDelete, "usn", usn));
		}
		int delegating = 0;
		for (Rel r : rels.values()) {
			if (r.clientId == uid && r.delegate) {
				delegating++;
			}
		}
		Map<Long, int[]> perBroker = new LinkedHashMap<Long, int[]>();
		for (SendingRec s : sendings.values()) {
			if (s.clientId == uid) {
				int[] c = perBroker.computeIfAbsent(s.brokerId, k -> new int[2]);
				c[s.sentType == 1 ? 0 : 1]++;
			}
		}
		JsonArray sendStats = new JsonArray();
		for (Map.Entry<Long, int[]> e : perBroker.entrySet()) {
			sendStats.add(J.o("id", uid * 100000 + e.getKey(), "relUserId", e.getKey(), "adCount", e.getValue()[0],
					"freeCount", e.getValue()[1], "creationDate", u.created, "modificationDate", now(),
					"isDelete", false, "usn", usn));
		}
		JsonObject userStats = J.o("id", uid, "usn", usn, "modificationDate", now(), "creationDate", u.created,
				"isDelete", false, "isOnline", true, "advertisingCount", 0, "saleHouseCount", sale,
				"rentHouseCount", rent, "delegatingUserCount", delegating, "totalDelegatingUserCount", delegating,
				"totalSaleHouseCount", sale, "totalRentHouseCount", rent, "level", 1, "point", 0, "coinBuy", 0,
				"coinFree", 0, "coinBalance", 0, "lastSignTime", 0, "liveness", 0, "isFirstLogin", false);
		return J.o("housesendingStatististicsWithBrokerList", sendStats, "houseRequirementStatisticsList", hrStats,
				"userStatistics", userStats);
	}

	// =====================================================================================
	// broker actions (public API for tests; no broker app exists here)
	// =====================================================================================

	/** A broker sends a chat message (thread type 1) to a client. Returns the message id. */
	public long brokerSendMessage(long brokerId, long clientId, String text) {
		return brokerSendMessage(brokerId, clientId, OT_CHAT, 0, 1, text);
	}

	/**
	 * A broker writes in the conversation of a kind (1 chat, 203 about a house sent to the client,
	 * 204 about the client's own listing, 302 about an open house) and object. mediaType 1 text, 2
	 * photo (body = guid). Returns the message id.
	 */
	public long brokerSendMessage(long brokerId, long clientId, int objectType, long objectId, int mediaType, String body) {
		long result;
		synchronized (this) {
			result = brokerSendMessage0(brokerId, clientId, objectType, objectId, mediaType, body);
		}
		flushPushes();
		return result;
	}

	private long brokerSendMessage0(long brokerId, long clientId, int objectType, long objectId, int mediaType, String body) {
		broker(brokerId);
		client(clientId);
		ThreadRec t = thread(clientId, brokerId, objectType, objectId, true);
		return deliver(t, brokerId, mediaType, body, null, false, 0, "4", "cnm").id;
	}

	/** A broker replies in an existing thread of a client. Returns the message id. */
	public long brokerReply(long brokerId, long threadId, String text) {
		long result;
		synchronized (this) {
			result = brokerReply0(brokerId, threadId, text);
		}
		flushPushes();
		return result;
	}

	private long brokerReply0(long brokerId, long threadId, String text) {
		ThreadRec t = threads.get(threadId);
		if (t == null) {
			throw new IllegalArgumentException("no thread " + threadId);
		}
		if (t.brokerId != brokerId) {
			throw new IllegalArgumentException("thread " + threadId + " is not with broker " + brokerId);
		}
		return deliver(t, brokerId, 1, text, null, false, 0, "4", "cnm").id;
	}

	private MsgRec deliver(ThreadRec t, long brokerId, int mediaType, String body, String relData, boolean system,
			long sendingId, String pushType, String pushKey) {
		Rel r = brokerId > 0 ? rel(t.clientId, brokerId, false) : null;
		MsgRec m = addMessage(t, 2, brokerId, mediaType, body, relData, system, sendingId);
		if (r != null && r.blacklist) {
			// a blacklisted broker's messages are kept but never announced
			m.read = true;
			return m;
		}
		sendPush(t.clientId, pushType, pushKey, J.o("mid", m.id, "tid", t.id, "oi", t.objectId, "ot", t.objectType,
				"uc", usn(t.clientId), "ut", 1, "ct", m.mediaType, "nc", unread(t)));
		return m;
	}

	/**
	 * A broker recommends one of his houses to a client: a ClientHousesending reaches the client
	 * through the double sync and a message in thread 16 (sale) / 17 (rent). Returns the
	 * ClientHousesending id (the hid of favorHouse).
	 */
	public long recommendHouse(long brokerId, long clientId, long brokerHouseId, String remark) {
		long result;
		synchronized (this) {
			result = recommendHouse0(brokerId, clientId, brokerHouseId, remark);
		}
		flushPushes();
		return result;
	}

	private long recommendHouse0(long brokerId, long clientId, long brokerHouseId, String remark) {
		UserRec b = broker(brokerId);
		client(clientId);
		BrokerHouseRec bh = brokerHouses.get(brokerHouseId);
		if (bh == null || bh.brokerId != brokerId) {
			throw new IllegalArgumentException("broker " + brokerId + " has no house " + brokerHouseId);
		}
		SendingRec s = new SendingRec();
		s.id = nextId();
		s.housesendingId = nextId();
		s.clientId = clientId;
		s.brokerId = brokerId;
		s.brokerHouseId = bh.id;
		s.houseId = bh.houseId;
		s.sentType = 2;
		s.remark = remark;
		s.created = now();
		s.modified = s.created;
		sendings.put(s.id, s);
		touch(clientId, "send:" + s.id);
		touch(clientId, "stats");
		int ot = bh.houseType == 2 ? OT_RECOMMEND_RENT : OT_RECOMMEND_SALE;
		ThreadRec t = thread(clientId, 0, ot, 0, true);
		String body = remark != null && !remark.isEmpty() ? remark : b.name + "向您推荐了房源";
		deliver(t, brokerId, 1, body, J.o("objectId", s.id, "objectType", ot).toString(), false, s.id, "5", "cnh");
		return s.id;
	}

	/**
	 * A broker recommends another broker to a client: the relation reaches the client through the
	 * double sync and a message with relData {"brokerId":..} lands in thread 13. Returns the message id.
	 */
	public long recommendBroker(long brokerId, long clientId, long recommendedBrokerId, String reason) {
		long result;
		synchronized (this) {
			result = recommendBroker0(brokerId, clientId, recommendedBrokerId, reason);
		}
		flushPushes();
		return result;
	}

	private long recommendBroker0(long brokerId, long clientId, long recommendedBrokerId, String reason) {
		broker(brokerId);
		UserRec other = broker(recommendedBrokerId);
		client(clientId);
		Rel r = rel(clientId, recommendedBrokerId, true);
		r.ad = true;
		r.modified = now();
		touch(clientId, "rel:" + r.id);
		ThreadRec t = thread(clientId, 0, OT_RECOMMEND_BROKER, 0, true);
		String body = reason != null && !reason.isEmpty() ? reason : "向您推荐经纪人" + other.name;
		return deliver(t, brokerId, 1, body, J.o("brokerId", recommendedBrokerId).toString(), false, 0, "4", "cnm").id;
	}

	/**
	 * A broker applies to act for a client's listing: a UserDelegateApply (status 1 = pending)
	 * reaches the client through the double sync and a message in thread 18 (sale) / 19 (rent).
	 * Returns the apply id.
	 */
	public long applyDelegation(long brokerId, long clientId, long houseRequirementId, int price, String description) {
		long result;
		synchronized (this) {
			result = applyDelegation0(brokerId, clientId, houseRequirementId, price, description);
		}
		flushPushes();
		return result;
	}

	private long applyDelegation0(long brokerId, long clientId, long houseRequirementId, int price, String description) {
		UserRec b = broker(brokerId);
		HouseReqRec hr = houseReqs.get(houseRequirementId);
		if (hr == null || hr.userId != clientId || hr.isDelete) {
			throw new IllegalArgumentException("client " + clientId + " has no listing " + houseRequirementId);
		}
		HouseRec h = houses.get(hr.houseId);
		int type = (int) J.lng(h.fields, "type", 1);
		ApplyRec a = new ApplyRec();
		a.id = nextId();
		a.clientId = clientId;
		a.brokerId = brokerId;
		a.houseReqId = hr.id;
		a.status = 1;
		a.saleRentType = type;
		a.price = price;
		a.description = description;
		a.created = now();
		a.modified = a.created;
		applies.put(a.id, a);
		Rel r = rel(clientId, brokerId, true);
		r.apply = true;
		r.modified = now();
		touch(clientId, "rel:" + r.id);
		touch(clientId, "apply:" + a.id);
		touch(clientId, "hr:" + hr.id);
		touch(clientId, "stats");
		int ot = type == 2 ? OT_DELEGATE_RENT : OT_DELEGATE_SALE;
		ThreadRec t = thread(clientId, 0, ot, 0, true);
		String body = description != null && !description.isEmpty() ? description : b.name + "申请代理您的房源";
		deliver(t, brokerId, 1, body, J.o("objectId", hr.id, "objectType", ot, "delegateApplyId", a.id).toString(),
				false, 0, "4", "cnm");
		return a.id;
	}

	/** A broker answers a client's question. Returns the reply id. */
	public long answerQuestion(long brokerId, long questionId, String reply) {
		long result;
		synchronized (this) {
			result = answerQuestion0(brokerId, questionId, reply);
		}
		flushPushes();
		return result;
	}

	private long answerQuestion0(long brokerId, long questionId, String reply) {
		broker(brokerId);
		QuestionRec q = questions.get(questionId);
		if (q == null) {
			throw new IllegalArgumentException("no question " + questionId);
		}
		ReplyRec r = new ReplyRec();
		r.id = nextId();
		r.questionId = q.id;
		r.brokerId = brokerId;
		r.text = reply;
		r.created = now();
		replies.put(r.id, r);
		q.replyIds.add(r.id);
		q.newCount++;
		sendPush(q.clientId, "14", "cnr", J.o("qid", q.id, "qrid", r.id, "rc", q.newCount, "uc", usn(q.clientId)));
		return r.id;
	}

	/** Questions asked within radius metres of a broker's position (what a broker app would list). */
	public synchronized List<Long> questionsNear(long brokerId, double radiusMetres) {
		UserRec b = broker(brokerId);
		List<Long> ids = new ArrayList<Long>();
		for (QuestionRec q : questions.values()) {
			if (b.lng == null || distance(b.lng, b.lat, q.lng, q.lat) <= radiusMetres) {
				ids.add(q.id);
			}
		}
		return ids;
	}

	/**
	 * A broker answers the client's running call window: writes in the chat thread with the
	 * client and adds that thread to the call's list. Returns the thread id.
	 */
	public long answerCall(long brokerId, long clientId, String text) {
		long result;
		synchronized (this) {
			result = answerCall0(brokerId, clientId, text);
		}
		flushPushes();
		return result;
	}

	private long answerCall0(long brokerId, long clientId, String text) {
		broker(brokerId);
		CallRec c = lastCallRec(clientId);
		if (c == null || c.end < now()) {
			throw new IllegalStateException("client " + clientId + " has no running call");
		}
		ThreadRec t = thread(clientId, brokerId, OT_CHAT, 0, true);
		if (!c.threadIds.contains(t.id)) {
			c.threadIds.add(t.id);
		}
		// a notice of the answer (system message): the call screen lists a new thread only for one
		deliver(t, brokerId, 1, text, null, true, 0, "6", "cnc");
		return t.id;
	}

	/** The client's running call window (if any) ends now, as when its time is up. */
	public synchronized void endCall(long clientId) {
		CallRec c = lastCallRec(clientId);
		if (c != null && c.end > now()) {
			c.end = now();
		}
	}

	/** A notice of the service in the client's system thread (15). Returns the message id. */
	public long systemMessage(long clientId, String text) {
		long result;
		synchronized (this) {
			result = systemMessage0(clientId, text);
		}
		flushPushes();
		return result;
	}

	private long systemMessage0(long clientId, String text) {
		client(clientId);
		ThreadRec t = thread(clientId, 0, OT_SYSTEM, 0, true);
		return deliver(t, 0, 1, text, null, true, 0, "4", "cnm").id;
	}

	/** A broker changes his position (nearby search, shake). */
	public synchronized void moveBroker(long brokerId, double lng, double lat) {
		UserRec b = broker(brokerId);
		b.lng = lng;
		b.lat = lat;
		b.modified = now();
	}

	/** A broker changes his picture (an image stored by putImage). */
	public synchronized void setBrokerPicture(long brokerId, String guid) {
		UserRec b = broker(brokerId);
		b.picture = guid;
		b.version++;
		b.modified = now();
	}

	/** A broker adds a live photo group to his card (shown on the broker profile). Returns the group id. */
	public synchronized long addBrokerPhotos(long brokerId, String description, List<String> guids) {
		UserRec b = broker(brokerId);
		GroupRec g = newGroup(brokerId, b.accountId, 2);
		g.description = description;
		g.guids.addAll(guids);
		b.liveGroupIds.add(g.id);
		b.version++;
		b.modified = now();
		return g.id;
	}

	// =====================================================================================
	// reading the state (for tests)
	// =====================================================================================

	public synchronized Long userIdByPhone(String phone) {
		UserRec u = byPhone(phone);
		return u == null ? null : u.id;
	}

	public synchronized List<Long> brokerIds() {
		List<Long> ids = new ArrayList<Long>();
		for (UserRec u : allBrokers(0)) {
			ids.add(u.id);
		}
		return ids;
	}

	public synchronized List<Long> brokerHouseIds(long brokerId) {
		return new ArrayList<Long>(broker(brokerId).brokerHouseIds);
	}

	/** The user as the app reads it (domain.User), plus the settings. */
	public synchronized JsonObject profile(long userId) {
		UserRec u = users.get(userId);
		if (u == null) {
			return null;
		}
		JsonObject o = userJson(u, true);
		o.add("setting", settingJson(u));
		if (u.lng != null) {
			o.addProperty("locationX", u.lng);
			o.addProperty("locationY", u.lat);
		}
		return o;
	}

	/** 1 buy, 2 rent; null when none (a deleted one has isDelete true). */
	public synchronized JsonObject requirement(long clientId, int type) {
		ReqRec r = req(clientId, type);
		return r == null ? null : reqJson(r);
	}

	public synchronized List<JsonObject> houseRequirements(long clientId) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (HouseReqRec hr : houseReqs.values()) {
			if (hr.userId == clientId) {
				list.add(houseReqJson(hr));
			}
		}
		return list;
	}

	/** The client-broker relation as the app reads it (domain.ClientBroker), or null. */
	public synchronized JsonObject relation(long clientId, long brokerId) {
		Rel r = rel(clientId, brokerId, false);
		return r == null ? null : relJson(r, false, null);
	}

	public synchronized List<JsonObject> houseSendings(long clientId) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (SendingRec s : sendings.values()) {
			if (s.clientId == clientId) {
				list.add(sendingJson(s));
			}
		}
		return list;
	}

	public synchronized List<JsonObject> delegateApplies(long clientId) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (ApplyRec a : applies.values()) {
			if (a.clientId == clientId) {
				list.add(applyJson(a));
			}
		}
		return list;
	}

	public synchronized List<JsonObject> threads(long clientId) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (ThreadRec t : threads.values()) {
			if (t.clientId == clientId) {
				list.add(threadJson(t));
			}
		}
		return list;
	}

	public synchronized List<JsonObject> messages(long threadId) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		ThreadRec t = threads.get(threadId);
		if (t != null) {
			for (Long id : t.messageIds) {
				list.add(messageJson(messages.get(id)));
			}
		}
		return list;
	}

	public synchronized List<JsonObject> questions(long clientId) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (QuestionRec q : questions.values()) {
			if (q.clientId == clientId) {
				JsonObject o = questionJson(q);
				o.addProperty("locationX", q.lng);
				o.addProperty("locationY", q.lat);
				list.add(o);
			}
		}
		return list;
	}

	public synchronized JsonObject lastCallOf(long clientId) {
		return callJson(lastCallRec(clientId)).getAsJsonObject("call");
	}

	public synchronized List<JsonObject> feedbacks() {
		return new ArrayList<JsonObject>(feedbacks);
	}

	public synchronized int currentUsn(long clientId) {
		return usn(clientId);
	}

	public synchronized boolean hasImage(String guid) {
		return uploads.containsKey(guid);
	}

	// =====================================================================================
	// Weibo stand-in
	// =====================================================================================

	/** Registers a Weibo account (uid, access token) of the stand-in. */
	public synchronized WeiboUser addWeiboUser(String uid, String token, String screenName) {
		WeiboUser w = new WeiboUser();
		w.uid = uid;
		w.token = token;
		w.screenName = screenName;
		w.created = now();
		weiboUsers.put(uid, w);
		weiboTokens.put(token, uid);
		return w;
	}

	/**
	 * A token stays valid for as long as it is registered, because this stub stores no expiry.
	 * Weibo access tokens carry an expiry and are refused once it has passed.
	 */
	private WeiboUser weiboByToken(String token) {
		String uid = token == null ? null : weiboTokens.get(token.trim());
		if (uid == null) {
			throw new WeiboException(21332, "invalid_access_token");
		}
		return weiboUsers.get(uid);
	}

	/** Weibo's error answer: HTTP 400 with {"error":..,"error_code":..}. */
	static final class WeiboException extends RuntimeException {
		private static final long serialVersionUID = 1L;
		final int code;

		WeiboException(int code, String msg) {
			super(msg);
			this.code = code;
		}
	}

	private static String weiboDate(long ms) {
		SimpleDateFormat f = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US);
		return f.format(new Date(ms));
	}

	private JsonObject weiboUserJson(WeiboUser w) {
		int count = 0;
		for (WeiboStatus s : weiboStatuses) {
			if (s.uid.equals(w.uid)) {
				count++;
			}
		}
		UserRec u = users.get(w.userId);
		String avatar = u != null && u.picture != null ? imageUrl(u.picture) : "";
		// Weibo returns id and idstr as the same number. Here each non-digit in a uid becomes 0 in
		// id, so id and idstr differ for such a uid. followers_count, friends_count and
		// favourites_count are always 0 in this stub, unlike Weibo, which reports the account's
		// real counts.
		return J.o("id", Long.parseLong(w.uid.replaceAll("\\D", "0")), "idstr", w.uid, "screen_name", w.screenName,
				"name", w.screenName, "location", "", "description", u == null ? "" : nz(u.signature),
				"profile_image_url", avatar, "avatar_large", avatar, "gender", u != null && u.gender == 2 ? "f" : "m",
				"followers_count", 0, "friends_count", 0, "statuses_count", count, "favourites_count", 0,
				"created_at", weiboDate(w.created), "verified", false);
	}

	private JsonObject statusJson(WeiboStatus s) {
		WeiboUser w = weiboUsers.get(s.uid);
		// reposts_count, comments_count and attitudes_count are always 0 and source is always
		// empty in this stub. Weibo reports these per status.
		JsonObject o = J.o("created_at", weiboDate(s.created), "id", s.id, "idstr", String.valueOf(s.id), "mid", s.id,
				"text", s.text, "source", "", "favorited", false, "truncated", false, "reposts_count", 0,
				"comments_count", 0, "attitudes_count", 0, "mlevel", 0, "visible", J.o("type", 0, "list_id", 0),
				"user", w == null ? null : weiboUserJson(w));
		if (s.picGuid != null) {
			String url = imageUrl(s.picGuid);
			o.addProperty("thumbnail_pic", url);
			o.addProperty("bmiddle_pic", url);
			o.addProperty("original_pic", url);
			JsonArray pics = new JsonArray();
			pics.add(J.o("thumbnail_pic", url));
			o.add("pic_urls", pics);
		} else {
			o.add("pic_urls", new JsonArray());
		}
		if (s.lat != 0 || s.lng != 0) {
			JsonArray coords = new JsonArray();
			coords.add(s.lat);
			coords.add(s.lng);
			o.add("geo", J.o("type", "Point", "coordinates", coords));
		}
		return o;
	}

	synchronized JsonObject weiboShowUser(String token, String uid) {
		weiboByToken(token);
		WeiboUser w = weiboUsers.get(uid);
		if (w == null) {
			throw new WeiboException(20003, "User does not exists!");
		}
		return weiboUserJson(w);
	}

	synchronized JsonObject weiboTimeline(String token, String uid, int count, long maxId) {
		WeiboUser me = weiboByToken(token);
		String who = uid == null || uid.isEmpty() ? me.uid : uid;
		List<WeiboStatus> list = new ArrayList<WeiboStatus>();
		for (WeiboStatus s : weiboStatuses) {
			if (s.uid.equals(who)) {
				list.add(s);
			}
		}
		list.sort(Comparator.comparingLong((WeiboStatus s) -> -s.id));
		int total = list.size();
		if (maxId > 0) {
			list.removeIf(s -> s.id > maxId);
		}
		int n = count <= 0 ? 20 : Math.min(count, 100);
		JsonArray out = new JsonArray();
		long next = 0;
		for (int i = 0; i < list.size(); i++) {
			if (i == n) {
				next = list.get(i).id;
				break;
			}
			out.add(statusJson(list.get(i)));
		}
		return J.o("statuses", out, "hasvisible", false, "previous_cursor", 0, "next_cursor", next,
				"total_number", total);
	}

	synchronized JsonObject weiboPost(String token, String text, byte[] pic, String picType, double lat, double lng) {
		WeiboUser me = weiboByToken(token);
		// Only an empty text is refused here. Weibo's status API also refuses a text over its
		// length limit.
		if (text == null || text.trim().isEmpty()) {
			throw new WeiboException(10016, "miss required parameter (status)");
		}
		WeiboStatus s = new WeiboStatus();
		s.id = nextId();
		s.uid = me.uid;
		s.text = text;
		s.lat = lat;
		s.lng = lng;
		s.created = now();
		if (pic != null && pic.length > 0) {
			s.picGuid = J.str(upload(me.userId, 1, 14, 0, 0, "-1", pic, picType).getAsJsonArray("photoList").get(0)
					.getAsJsonObject(), "guid", null);
		}
		weiboStatuses.add(s);
		return statusJson(s);
	}

	/** Texts posted to the stand-in under a Weibo uid, newest last. */
	public synchronized List<String> weiboTexts(String uid) {
		List<String> list = new ArrayList<String>();
		for (WeiboStatus s : weiboStatuses) {
			if (s.uid.equals(uid)) {
				list.add(s.text);
			}
		}
		return list;
	}

	// =====================================================================================
	// parsing
	// =====================================================================================

	static String nz(String s) {
		return s == null ? "" : s;
	}

	static int parseInt(String s, int def) {
		Double d = parseDouble(s);
		return d == null ? def : d.intValue();
	}

	static long parseLong(String s, long def) {
		if (s == null || s.trim().isEmpty()) {
			return def;
		}
		try {
			return Long.parseLong(s.trim());
		} catch (NumberFormatException e) {
			Double d = parseDouble(s);
			return d == null ? def : d.longValue();
		}
	}

	static Double parseDouble(String s) {
		if (s == null || s.trim().isEmpty() || s.trim().equals("null")) {
			return null;
		}
		try {
			return Double.valueOf(s.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	static boolean parseBool(String s, boolean def) {
		if (s == null || s.trim().isEmpty()) {
			return def;
		}
		String t = s.trim();
		return t.equals("1") || t.equalsIgnoreCase("true");
	}
}
