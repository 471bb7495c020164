/*
 * Replacement of the app's backend server for this machine (stubs/server): the real backend
 * cannot be had here. A small HTTP server (the JDK's com.sun.net.httpserver) on 127.0.0.1 that
 * answers every REST path a job of the app calls (api/RestClient, RestClient_, RestClientNoSSL)
 * from the in-memory ServerState, and serves a plain stand-in of Weibo's API under /weibo/2/.
 * The app reaches it through the system property quanonor.server = "127.0.0.1:<port>"; the XMPP
 * server for the pushes (XmppServer) listens on port + 1.
 */
package com.quanonor.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Routes each request by method and percent-decoded path segments to a handler over the shared
 * ServerState. Exact segment counts are tried before letting a '/'-split {token} take extra
 * segments, and plausibleToken picks among readings. Results go out as {ret,err,msg,data}, except
 * Raw (JSON as is) and Status (bytes with their own code). Unlike a reachable backend, it listens
 * only on plain HTTP at 127.0.0.1. It answers the Weibo paths from the same state instead of
 * calling Weibo's service.
 */
public class BackendServer {

	/** A parsed request: path variables, form fields (url-encoded or multipart), files, query. */
	static final class Req {
		final Map<String, String> vars = new HashMap<String, String>();
		final Map<String, String> form = new LinkedHashMap<String, String>();
		final Map<String, FilePart> files = new LinkedHashMap<String, FilePart>();
		final Map<String, String> query = new HashMap<String, String>();
		ServerState state;

		String v(String name) {
			return vars.get(name);
		}

		long vl(String name) {
			return ServerState.parseLong(vars.get(name), 0);
		}

		int vi(String name) {
			return ServerState.parseInt(vars.get(name), 0);
		}

		double vd(String name) {
			Double d = ServerState.parseDouble(vars.get(name));
			return d == null ? 0 : d;
		}

		String f(String name) {
			return form.get(name);
		}

		/** The signed-in user of the token in the path ({token}) or the form field "token". */
		long uid() {
			String t = vars.containsKey("token") ? vars.get("token") : form.get("token");
			return state.auth(t);
		}

		FilePart firstFile() {
			return files.isEmpty() ? null : files.values().iterator().next();
		}
	}

	static final class FilePart {
		String fileName;
		String contentType;
		byte[] data;
	}

	interface Handler {
		Object handle(Req r) throws Exception;
	}

	/** A JSON answer written as is (not wrapped in ret/err/msg/data). */
	static final class Raw {
		final Object body;

		Raw(Object body) {
			this.body = body;
		}
	}

	/** A wrapped answer with its own success message. */
	static final class Msg {
		final Object data;
		final String msg;

		Msg(Object data, String msg) {
			this.data = data;
			this.msg = msg;
		}
	}

	private static final class Route {
		final String method;
		final String pattern;
		final String[] segs;
		final int tokenAt;
		final Handler handler;

		Route(String method, String pattern, Handler handler) {
			this.method = method;
			this.pattern = pattern;
			this.segs = pattern.substring(1).split("/");
			int t = -1;
			for (int i = 0; i < segs.length; i++) {
				if (segs[i].equals("{token}")) {
					t = i;
				}
			}
			this.tokenAt = t;
			this.handler = handler;
		}

		/**
		 * Matches the decoded path segments. The token (CustomBase64 text + "=" + session token)
		 * may itself hold '/', which splits it over several segments: with flexible matching the
		 * {token} variable takes the extra segments.
		 */
		boolean match(String[] path, Map<String, String> vars, boolean flexible) {
			int extra = path.length - segs.length;
			if (extra < 0 || extra > 0 && (!flexible || tokenAt < 0)) {
				return false;
			}
			Map<String, String> found = new HashMap<String, String>();
			int p = 0;
			for (int i = 0; i < segs.length; i++) {
				String s = segs[i];
				if (i == tokenAt && extra > 0) {
					StringBuilder sb = new StringBuilder();
					for (int k = 0; k <= extra; k++) {
						if (k > 0) {
							sb.append('/');
						}
						sb.append(path[p++]);
					}
					found.put("token", sb.toString());
				} else if (s.startsWith("{") && s.endsWith("}")) {
					String name = s.substring(1, s.length() - 1);
					String value = path[p++];
					if (!fits(name, value)) {
						return false;
					}
					found.put(name, value);
				} else if (!s.equals(path[p++])) {
					return false;
				}
			}
			vars.putAll(found);
			return true;
		}

		/**
		 * Ids, dates, positions and paging values must be numbers and flags true/false, so that a
		 * token split by '/' is never read as one of them.
		 */
		private static boolean fits(String name, String value) {
			switch (name) {
			case "token":
			case "guid":
			case "phone":
			case "code":
			case "type":
				return true;
			case "isShare":
			case "isCancel":
				return value.equals("true") || value.equals("false") || value.equals("0") || value.equals("1");
			default:
				return value.matches("-?\\d+(\\.\\d+)?([eE]-?\\d+)?");
			}
		}
	}

	private final HttpServer http;
	private final ExecutorService executor;
	private final ServerState state;
	private final List<Route> routes = new ArrayList<Route>();
	private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
	/** The XMPP server on port + 1 that carries the pushes to the app. */
	private XmppServer xmpp;

	private BackendServer(HttpServer http, ExecutorService executor, ServerState state) {
		this.http = http;
		this.executor = executor;
		this.state = state;
	}

	/** Starts on 127.0.0.1:port (0 = a free port) with the seed from the classpath ("seed.json") or stubs/server/resources/seed.json. */
	public static BackendServer start(int port) throws IOException {
		return start(port, null);
	}

	/** Starts with the given seed file (null = the default seed). */
	public static BackendServer start(int port, Path seed) throws IOException {
		String seedJson = readSeed(seed);
		ServerState state = new ServerState();
		state.loadSeed(seedJson);
		if (System.getProperty("sun.net.httpserver.nodelay") == null) {
			// headers and body go out in two writes; without TCP_NODELAY each answer waits for a delayed ACK
			System.setProperty("sun.net.httpserver.nodelay", "true");
		}
		HttpServer http = HttpServer.create(
				new InetSocketAddress(InetAddress.getByAddress(new byte[] {127, 0, 0, 1}), port), 0);
		ExecutorService executor = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "backend-server");
			t.setDaemon(true);
			return t;
		});
		http.setExecutor(executor);
		BackendServer server = new BackendServer(http, executor, state);
		server.routes();
		http.createContext("/", server::exchange);
		http.start();
		state.setBaseUrl("http://127.0.0.1:" + http.getAddress().getPort());
		try {
			server.xmpp = XmppServer.start(server.port() + 1, state);
		} catch (IOException e) {
			server.stop();
			if (port == 0) {
				// port + 1 of a free port may be taken: try another free port
				return start(0, seed);
			}
			throw e;
		}
		return server;
	}

	private static String readSeed(Path seed) throws IOException {
		if (seed != null) {
			return new String(Files.readAllBytes(seed), StandardCharsets.UTF_8);
		}
		String prop = System.getProperty("quanonor.seed");
		if (prop != null && !prop.isEmpty()) {
			return new String(Files.readAllBytes(Paths.get(prop)), StandardCharsets.UTF_8);
		}
		InputStream in = BackendServer.class.getClassLoader().getResourceAsStream("seed.json");
		if (in != null) {
			try {
				return new String(readAll(in), StandardCharsets.UTF_8);
			} finally {
				in.close();
			}
		}
		Path p = Paths.get("stubs", "server", "resources", "seed.json");
		if (Files.exists(p)) {
			return new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
		}
		throw new IOException("seed.json not found on the classpath nor at " + p.toAbsolutePath());
	}

	/** Runs the server on its own: args[0] = port (default 0), args[1] = seed file; prints host:port. */
	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
		BackendServer server = start(port, args.length > 1 ? Paths.get(args[1]) : null);
		System.out.println(server.hostAndPort());
		Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
		Thread.currentThread().join();
	}

	public int port() {
		return http.getAddress().getPort();
	}

	/** "127.0.0.1:port", the value of the app's system property quanonor.server. */
	public String hostAndPort() {
		return "127.0.0.1:" + port();
	}

	public ServerState state() {
		return state;
	}

	/** The hook through which broker actions push to the client (the XMPP side implements it). */
	public void setPush(Push push) {
		state.setPush(push);
	}

	/** The XMPP server (port() + 1) that the app's push connection logs in to. */
	public XmppServer xmpp() {
		return xmpp;
	}

	public void stop() {
		if (xmpp != null) {
			xmpp.stop();
		}
		http.stop(0);
		executor.shutdownNow();
	}

	// =====================================================================================
	// routes
	// =====================================================================================

	private void get(String pattern, Handler h) {
		routes.add(new Route("GET", pattern, h));
	}

	private void post(String pattern, Handler h) {
		routes.add(new Route("POST", pattern, h));
	}

	private void routes() {
		final ServerState s = state;
		// system, versions, feedback
		get("/rest/comm/system/time", r -> s.systemTime());
		get("/rest/comm/product/version/latest/{type}", r -> s.latestVersion(r.v("type")));
		post("/rest/comm/feedback/add", r -> {
			s.feedback(r.uid(), r.f("content"));
			return new Msg(true, "感谢您的反馈");
		});
		post("/rest/comm/system/saveClientLog", r -> {
			s.clientLog(r.form);
			return true;
		});
		// account
		get("/rest/comm/user/auth/verifycode/get/{phone}/{type}",
				r -> new Msg(s.getVerifycode(r.v("phone"), r.vi("type")), "验证码已发送至" + r.v("phone")));
		get("/rest/comm/user/auth/verifycode/validate/{phone}/{code}/{type}",
				r -> new Msg(s.judgeCode(r.v("phone"), r.v("code")), "验证码正确"));
		get("/rest/comm/user/account/check/{phone}", r -> s.phoneIsExist(r.v("phone")));
		get("/rest/comm/user/auth/checkT/{token}", r -> s.checkToken(r.v("token")));
		post("/rest/client/account/register", r -> {
			s.register(r.form);
			return new Msg(true, "注册成功");
		});
		post("/rest/client/account/registerAndLogin", r -> new Msg(s.registerAndLogin(r.form), "注册成功"));
		post("/rest/client/account/login",
				r -> new Msg(s.login(r.f("phone"), r.f("password"), r.f("deviceId")), "登录成功"));
		get("/rest/client/account/profile/pic/result/{userId}", r -> s.weiboPicture(r.vl("userId")));
		post("/rest/client/account/updateProfile", r -> s.updateProfile(r.uid(), r.form));
		post("/rest/client/account/updateSetting", r -> s.updateSetting(r.uid(), r.form));
		post("/rest/comm/user/account/update_password",
				r -> new Msg(s.updatePassword(r.uid(), r.f("oldPassword"), r.f("newPassword")), "密码修改成功"));
		post("/rest/comm/user/account/reset_password",
				r -> new Msg(s.resetPassword(r.f("phone"), r.f("verifyCode"), r.f("password")), "密码重置成功"));
		post("/rest/client/account/settings/location/clear/{token}", r -> s.clearLocation(r.uid()));
		// requirements
		post("/rest/client/requirement/update", r -> s.updateRequirement(r.uid(), r.form));
		post("/rest/client/requirement/clean/{token}/{requirementId}",
				r -> s.deleteRequirement(r.uid(), r.vl("requirementId")));
		// own houses and photos
		post("/rest/client/houseRequirement/create", r -> s.createHouse(r.uid(), r.form));
		post("/rest/client/houseRequirement/update", r -> s.updateHouse(r.uid(), r.form));
		post("/rest/client/houseRequirement/delete/{houseRequirementId}/{token}",
				r -> s.deleteHouse(r.uid(), r.vl("houseRequirementId")));
		post("/rest/client/houseRequirement/photo_text_group/delete/{houseRequirementId}/{photoTextGroupId}/{token}",
				r -> s.deletePhotoTextGroup(r.uid(), r.vl("houseRequirementId"), r.vl("photoTextGroupId")));
		post("/rest/client/houseRequirement/image/delete/{houseId}/{guid}/{token}",
				r -> s.deletePhoto(r.uid(), r.vl("houseId"), r.v("guid")));
		post("/rest/client/houseRequirement/photo_text_group/save",
				r -> s.savePhotoTextGroup(r.uid(), ServerState.parseLong(r.f("houseRequirementId"), 0),
						ServerState.parseLong(r.f("photoTextGroupId"), 0), r.f("description"), r.f("guids")));
		post("/rest/client/houseRequirement/image/default",
				r -> s.setHouseDefaultImage(r.uid(), ServerState.parseLong(r.f("houseId"), 0), r.f("defaultImg")));
		post("/rest/images/attachments/json/{volume}/{types}/{attachType}/{attachId}/{guid}/{token}", r -> {
			long uid = r.uid();
			FilePart file = r.firstFile();
			if (file == null) {
				throw ApiException.business(5, "上传的图片为空");
			}
			return s.upload(uid, r.vi("volume"), r.vi("types"), r.vi("attachType"), r.vl("attachId"), r.v("guid"),
					file.data, file.contentType);
		});
		// recommended houses
		post("/rest/client/h/favor", r -> {
			long uid = r.state.auth(r.form.containsKey("t") ? r.f("t") : r.f("token"));
			return s.favorHouse(uid, ServerState.parseInt(r.f("ot"), 0), ServerState.parseInt(r.f("htype"), 0),
					ServerState.parseLong(r.f("hid"), 0));
		});
		// brokers
		get("/rest/client/broker/get/{userId}/{token}", r -> s.brokerProfile(r.uid(), r.vl("userId")));
		post("/rest/client/broker/search/byphoneorname",
				r -> s.searchByPhoneOrName(r.uid(), r.f("words"), ServerState.parseInt(r.f("start"), 0),
						ServerState.parseInt(r.f("limit"), 20)));
		get("/rest/client/broker/search/bylocation/{token}/{locationX}/{locationY}/{isShare}/{gender}/{start}/{limit}",
				r -> s.nearby(r.uid(), r.vd("locationX"), r.vd("locationY"), ServerState.parseBool(r.v("isShare"), false),
						r.vi("gender"), r.vi("start"), r.vi("limit")));
		get("/rest/client/broker/search/byArea/{district}/{gender}/{start}/{limit}/{token}",
				r -> s.byArea(r.uid(), r.vl("district"), r.vi("gender"), r.vi("start"), r.vi("limit")));
		get("/rest/client/broker/search/byProperty/{propertyId}/{gender}/{start}/{limit}/{token}",
				r -> s.byProperty(r.uid(), r.vl("propertyId"), r.vi("gender"), r.vi("start"), r.vi("limit")));
		get("/rest/client/broker/house/q/{locationX}/{locationY}/{token}",
				r -> s.shake(r.uid(), r.vd("locationX"), r.vd("locationY")));
		post("/rest/client/broker/follow/add",
				r -> s.follow(r.uid(), ServerState.parseLong(r.f("brokerUserId"), 0), true));
		post("/rest/client/broker/follow/delete",
				r -> s.follow(r.uid(), ServerState.parseLong(r.f("brokerUserId"), 0), false));
		post("/rest/client/broker/apply/agree",
				r -> s.agreeDelegate(r.uid(), ServerState.parseLong(r.f("brokerUserId"), 0),
						ServerState.parseLong(r.f("houseRequirementId"), 0)));
		post("/rest/client/broker/blacking/{brokerId}/{isCancel}/{token}",
				r -> s.setBlack(r.uid(), r.vl("brokerId"), ServerState.parseBool(r.v("isCancel"), false)));
		get("/rest/basedata/property/get/{id}/{token}", r -> {
			r.uid();
			return s.propertyModel(r.vl("id"));
		});
		// messages
		get("/rest/client/message/thread/list/{unread}/{startDate}/{endDate}/{start}/{limit}/{token}",
				r -> s.lastThreads(r.uid(), r.vi("unread"), r.vl("startDate"), r.vl("endDate"), r.vi("start"),
						r.vi("limit")));
		get("/rest/client/message/thread/list/{relUserId}/{start}/{limit}/{token}",
				r -> s.brokerHouseThreads(r.uid(), r.vl("relUserId"), r.vi("start"), r.vi("limit")));
		post("/rest/broker/message/read", r -> s.readThread(r.uid(), ServerState.parseLong(r.f("threadId"), 0)));
		post("/rest/client/message/settop/{token}/{threadId}/{isCancel}",
				r -> s.setTop(r.uid(), r.vl("threadId"), ServerState.parseBool(r.v("isCancel"), false)));
		get("/rest/client/message/thread/get/{id}/{token}", r -> s.threadById(r.uid(), r.vl("id")));
		post("/rest/client/message/send", r -> s.sendMessage(r.uid(), r.form));
		post("/rest/client/message/send/oh", r -> s.sendOpenHouseMessage(r.uid(), r.form));
		get("/rest/client/message/get/{id}/{readed}/{token}",
				r -> s.messageById(r.uid(), r.vl("id"), r.vi("readed")));
		// call
		post("/rest/client/call/start", r -> s.callStart(r.uid(), ServerState.parseLong(r.f("startTime"), 0),
				ServerState.parseLong(r.f("endTime"), 0)));
		get("/rest/client/call/lastone/{token}", r -> s.lastCall(r.uid()));
		// sync
		get("/rest/client/sync/double/{afterUSN}/{maxEntries}/{token}",
				r -> s.doubleSync(r.uid(), r.vl("afterUSN"), r.vi("maxEntries")));
		get("/rest/comm/sync/single/{afterTime}/{token}", r -> {
			r.uid();
			return s.singleWaySync(r.vl("afterTime"));
		});
		// questions
		get("/rest/client/question/owner/list/{start}/{limit}/{token}",
				r -> s.questionList(r.uid(), r.vi("start"), r.vi("limit")));
		get("/rest/client/question/reply/list/{questionId}/{start}/{limit}/{token}",
				r -> s.replyList(r.uid(), r.vl("questionId"), r.vi("start"), r.vi("limit")));
		post("/rest/client/question/read", r -> s.readQuestion(r.uid(), ServerState.parseLong(r.f("id"), 0)));
		post("/rest/client/question/create", r -> {
			Double x = ServerState.parseDouble(r.f("locationX"));
			Double y = ServerState.parseDouble(r.f("locationY"));
			return new Msg(s.createQuestion(r.uid(), r.f("question"), x == null ? 0 : x, y == null ? 0 : y), "提问成功");
		});
		// images (guid names what uploadPhoto stored; extra segments such as sizes are ignored)
		get("/rest/images/{guid}", this::image);
		get("/rest/images/{guid}/{w}", this::image);
		get("/rest/images/{guid}/{w}/{h}", this::image);
		// Weibo stand-in
		get("/weibo/2/users/show.json", r -> new Raw(s.weiboShowUser(weiboToken(r), r.query.get("uid"))));
		get("/weibo/2/statuses/user_timeline.json",
				r -> new Raw(s.weiboTimeline(weiboToken(r), r.query.get("uid"),
						ServerState.parseInt(r.query.get("count"), 20), ServerState.parseLong(r.query.get("max_id"), 0))));
		post("/weibo/2/statuses/update.json", r -> weiboPost(r));
		post("/weibo/2/statuses/upload.json", r -> weiboPost(r));
	}

	private Object image(Req r) {
		Records.Upload up = state.image(r.v("guid"));
		if (up == null) {
			return new Status(404, "image/jpeg", new byte[0]);
		}
		return new Status(200, up.contentType, up.data);
	}

	private static String weiboToken(Req r) {
		String t = r.query.get("access_token");
		if (t == null) {
			t = r.form.get("access_token");
		}
		return t;
	}

	private Object weiboPost(Req r) {
		FilePart pic = r.files.get("pic");
		if (pic == null) {
			pic = r.firstFile();
		}
		Double lat = ServerState.parseDouble(r.form.get("lat"));
		Double lng = ServerState.parseDouble(r.form.get("long"));
		return new Raw(state.weiboPost(weiboToken(r), r.form.get("status"), pic == null ? null : pic.data,
				pic == null ? null : pic.contentType, lat == null ? 0 : lat, lng == null ? 0 : lng));
	}

	/** A non-JSON answer (images). */
	static final class Status {
		final int code;
		final String contentType;
		final byte[] body;

		Status(int code, String contentType, byte[] body) {
			this.code = code;
			this.contentType = contentType;
			this.body = body;
		}
	}

	// =====================================================================================
	// HTTP
	// =====================================================================================

	private void exchange(HttpExchange ex) throws IOException {
		try {
			String method = ex.getRequestMethod().toUpperCase();
			String rawPath = ex.getRequestURI().getRawPath();
			String[] parts = rawPath.length() <= 1 ? new String[0] : rawPath.substring(1).split("/", -1);
			String[] path = new String[parts.length];
			for (int i = 0; i < parts.length; i++) {
				path[i] = percentDecode(parts[i]);
			}
			Req req = new Req();
			req.state = state;
			// Candidates: exact segment counts first, then a token split by '/'. A token whose
			// device part is too short for CustomBase64("<deviceCode>-<ms>") is a wrong reading
			// of the path when another reading exists.
			Route route = null;
			Map<String, String> chosen = null;
			Route fallback = null;
			Map<String, String> fallbackVars = null;
			for (int pass = 0; pass < 2 && route == null; pass++) {
				for (Route rt : routes) {
					Map<String, String> vars = new HashMap<String, String>();
					if (rt.method.equals(method) && rt.match(path, vars, pass == 1)) {
						if (plausibleToken(vars.get("token"))) {
							route = rt;
							chosen = vars;
							break;
						}
						if (fallback == null) {
							fallback = rt;
							fallbackVars = vars;
						}
					}
				}
			}
			if (route == null && fallback != null) {
				route = fallback;
				chosen = fallbackVars;
			}
			if (chosen != null) {
				req.vars.putAll(chosen);
			}
			// the server's log: each request by its route (the token stays out of it)
			System.out.println("backend: " + method + " " + (route == null ? rawPath + " (no such path)" : route.pattern));
			if (route == null) {
				writeJson(ex, 404, J.o("ret", 2, "err", 4, "msg", "no such path: " + method + " " + rawPath));
				return;
			}
			parseQuery(ex.getRequestURI().getRawQuery(), req.query);
			byte[] body = readAll(ex.getRequestBody());
			String contentType = ex.getRequestHeaders().getFirst("Content-Type");
			parseBody(contentType, body, req);
			Object result;
			try {
				result = route.handler.handle(req);
			} catch (ApiException e) {
				writeJson(ex, 200, J.o("ret", e.ret, "err", e.err, "msg", e.getMessage()));
				return;
			} catch (ServerState.WeiboException e) {
				writeJson(ex, 400, J.o("error", e.getMessage(), "error_code", e.code, "request", rawPath));
				return;
			}
			if (result instanceof Status) {
				Status st = (Status) result;
				ex.getResponseHeaders().set("Content-Type", st.contentType);
				ex.sendResponseHeaders(st.code, st.body.length == 0 ? -1 : st.body.length);
				if (st.body.length > 0) {
					OutputStream out = ex.getResponseBody();
					out.write(st.body);
					out.close();
				}
				ex.close();
				return;
			}
			if (result instanceof Raw) {
				writeJson(ex, 200, J.el(((Raw) result).body));
				return;
			}
			String msg = "操作成功";
			if (result instanceof Msg) {
				msg = ((Msg) result).msg;
				result = ((Msg) result).data;
			}
			JsonObject envelope = J.o("ret", 0, "err", 0, "msg", msg);
			J.put(envelope, "data", result);
			writeJson(ex, 200, envelope);
		} catch (Exception e) {
			e.printStackTrace();
			writeJson(ex, 500, J.o("ret", 2, "err", 4, "msg", "服务器内部错误: " + e));
		}
	}

	/**
	 * The device part of a token is CustomBase64 of "<deviceCode>-<ms>" (15 to 20 bytes): 20 to 28
	 * characters with padding, a multiple of 4, at least 20 without the padding.
	 */
	static boolean plausibleToken(String token) {
		if (token == null) {
			return true;
		}
		int i = token.lastIndexOf('=');
		if (i < 0) {
			return false;
		}
		String device = token.substring(0, i);
		String bare = device;
		while (bare.endsWith("=")) {
			bare = bare.substring(0, bare.length() - 1);
		}
		return device.length() % 4 == 0 && device.length() <= 28 && bare.length() >= 20;
	}

	private void writeJson(HttpExchange ex, int code, Object json) throws IOException {
		byte[] bytes = gson.toJson(J.el(json)).getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
		ex.sendResponseHeaders(code, bytes.length);
		OutputStream out = ex.getResponseBody();
		out.write(bytes);
		out.close();
		ex.close();
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0) {
			bos.write(buf, 0, n);
		}
		return bos.toByteArray();
	}

	/** Percent-decoding of a path segment ('+' stays '+'). */
	static String percentDecode(String s) {
		if (s.indexOf('%') < 0) {
			return s;
		}
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '%' && i + 2 < s.length()) {
				try {
					bos.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
					i += 2;
					continue;
				} catch (NumberFormatException e) {
					// a plain '%'
				}
			}
			byte[] b = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
			bos.write(b, 0, b.length);
		}
		return new String(bos.toByteArray(), StandardCharsets.UTF_8);
	}

	private static void parseQuery(String raw, Map<String, String> into) {
		if (raw == null || raw.isEmpty()) {
			return;
		}
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
	}

	private static void parseBody(String contentType, byte[] body, Req req) {
		if (body.length == 0 || contentType == null) {
			return;
		}
		String ct = contentType.toLowerCase();
		if (ct.startsWith("multipart/")) {
			parseMultipart(contentType, body, req);
		} else if (ct.startsWith("application/x-www-form-urlencoded")) {
			parseQuery(new String(body, StandardCharsets.UTF_8), req.form);
		}
	}

	private static void parseMultipart(String contentType, byte[] body, Req req) {
		String boundary = null;
		for (String p : contentType.split(";")) {
			p = p.trim();
			if (p.toLowerCase().startsWith("boundary=")) {
				boundary = p.substring(9);
				if (boundary.startsWith("\"") && boundary.endsWith("\"")) {
					boundary = boundary.substring(1, boundary.length() - 1);
				}
			}
		}
		if (boundary == null) {
			return;
		}
		byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
				break;
			}
			// skip CRLF after the delimiter
			if (start + 1 < body.length && body[start] == '\r' && body[start + 1] == '\n') {
				start += 2;
			}
			int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			if (headerEnd < 0) {
				break;
			}
			String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
			int dataStart = headerEnd + 4;
			int next = indexOf(body, delim, dataStart);
			if (next < 0) {
				break;
			}
			int dataEnd = next;
			if (dataEnd >= 2 && body[dataEnd - 2] == '\r' && body[dataEnd - 1] == '\n') {
				dataEnd -= 2;
			}
			String name = null;
			String fileName = null;
			String partType = null;
			for (String line : headers.split("\r\n")) {
				String lower = line.toLowerCase();
				if (lower.startsWith("content-disposition:")) {
					name = param(line, "name");
					fileName = param(line, "filename");
				} else if (lower.startsWith("content-type:")) {
					partType = line.substring(line.indexOf(':') + 1).trim();
				}
			}
			byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
			System.arraycopy(body, dataStart, data, 0, data.length);
			if (name != null) {
				if (fileName != null || partType != null && !partType.toLowerCase().startsWith("text/")) {
					FilePart f = new FilePart();
					f.fileName = fileName;
					f.contentType = partType == null ? "application/octet-stream" : partType;
					f.data = data;
					req.files.put(name, f);
				} else {
					req.form.put(name, new String(data, StandardCharsets.UTF_8));
				}
			}
			pos = next;
		}
	}

	private static String param(String header, String key) {
		for (String p : header.split(";")) {
			p = p.trim();
			if (p.startsWith(key + "=")) {
				String v = p.substring(key.length() + 1);
				if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) {
					v = v.substring(1, v.length() - 1);
				}
				return v;
			}
		}
		return null;
	}

	private static int indexOf(byte[] hay, byte[] needle, int from) {
		outer:
		for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
			for (int j = 0; j < needle.length; j++) {
				if (hay[i + j] != needle[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}
}
