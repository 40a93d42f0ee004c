/*
 * Stand-in for the app's backend server (http://203.0.113.10:80/Kindergarten/app/...), which
 * can't be had. A small working server on the JDK's com.sun.net.httpserver: every endpoint the
 * app's requests use, over an in-memory store seeded from seed.json and images/ beside this file
 * (stubs/backend, read from the project root). Login checks the password, lists filter and page
 * by the ids sent, writes change what later reads return, and uploaded files are served back by
 * name at getImage?name=. Replies are JSON with "rec" SUC/FAL.
 * Start it in-process with BackendServer.start(port) (0 = a free port) and point the app at
 * getUrl() through the system property backend.url; or alone: java backend.BackendServer [port].
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

public final class BackendServer implements HttpHandler {

	private static final String PATH = "/Kindergarten/app/";

	private final HttpServer server;
	private final Seed data;
	private final Map<String, byte[]> images = new HashMap<String, byte[]>();
	private long nextId;

	private BackendServer(int port) throws IOException {
		File dir = new File("stubs/backend");
		data = new Gson().fromJson(new String(Files.readAllBytes(new File(dir, "seed.json").toPath()),
				StandardCharsets.UTF_8), Seed.class);
		nextId = data.nextId;
		File[] files = new File(dir, "images").listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			images.put(files[i].getName(), Files.readAllBytes(files[i].toPath()));
		}
		// 种子里的请假日期可写成相对今天的天数
		for (Note note : data.attendance) {
			if (note.date.length() < 8) {
				note.date = day(Integer.parseInt(note.date));
			}
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext(PATH, this);
		server.start();
	}

	/** Starts the server on the port (0 = a free one). */
	public static BackendServer start(int port) throws IOException {
		return new BackendServer(port);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	/** The value for the system property backend.url. */
	public String getUrl() {
		return "http://127.0.0.1:" + getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
		System.out.println("backend listening on " + s.getUrl() + PATH);
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		try {
			String name = ex.getRequestURI().getPath().substring(PATH.length());
			String base = "http://" + ex.getRequestHeaders().getFirst("Host") + PATH;
			Map<String, String> p = new HashMap<String, String>();
			form(ex.getRequestURI().getRawQuery(), p);
			byte[] body = ex.getRequestBody().readAllBytes();
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
				form(new String(body, StandardCharsets.UTF_8), p);
			}
			if ("page".equals(name)) {
				reply(ex, bytes(data.pages.get(p.get("name"))), "text/html; charset=utf-8");
				return;
			}
			if ("getImage".equals(name)) {
				byte[] out;
				synchronized (this) {
					out = images.get(p.get("name"));
				}
				reply(ex, out, String.valueOf(p.get("name")).endsWith(".png") ? "image/png" : "image/jpeg");
				return;
			}
			JsonObject o;
			synchronized (this) {
				o = call(name, p, body, base);
			}
			reply(ex, o == null ? null : bytes(o.toString()), "application/json; charset=utf-8");
		} catch (RuntimeException e) {
			e.printStackTrace();
			reply(ex, bytes(fal().toString()), "application/json; charset=utf-8");
		} finally {
			ex.close();
		}
	}

	private JsonObject call(String name, Map<String, String> p, byte[] body, String base) {
		switch (name) {
		case "staffLogin": {
			Account a = find(data.accounts, x -> x.userAcc, p.get("userAcc"));
			if (a == null || !a.passwd.equals(p.get("passwd"))) {
				return fal();
			}
			JsonObject o = ok();
			o.addProperty("accId", a.accId);
			o.addProperty("userType", a.userType);
			o.addProperty("schoolId", a.schoolId);
			List<String> classIds = classIds(a);
			o.addProperty("classId", classIds.isEmpty() ? "" : classIds.get(0));
			o.addProperty("childId", a.childId == null ? "" : a.childId);
			o.addProperty("portraitName", a.portraitName);
			o.addProperty("imUuId", a.imUuId);
			return o;
		}
		case "modifyUserInfo": {
			Account a = account(p.get("accId"));
			String pwd = p.get("passWord");
			if (a == null || pwd == null || pwd.length() == 0) {
				return fal();
			}
			a.passwd = pwd;
			return ok();
		}
		case "getUserInfo": {
			Account a = account(p.get("accId"));
			if (a == null) {
				return fal();
			}
			JsonObject o = ok();
			o.addProperty("accId", a.accId);
			o.addProperty("userType", a.userType);
			o.addProperty("nickName", a.nickName);
			o.addProperty("phone", a.phone);
			o.addProperty("eMail", a.eMail);
			o.addProperty("portraitName", a.portraitName);
			JsonArray list = new JsonArray();
			for (String id : classIds(a)) {
				SchoolClass c = schoolClass(id);
				JsonObject item = new JsonObject();
				item.addProperty("classId", id);
				item.addProperty("className", c == null ? "" : c.className);
				list.add(item);
			}
			o.add("list", list);
			return o;
		}
		case "getBannerList": {
			JsonArray list = new JsonArray();
			for (Banner b : data.banners) {
				if (b.schoolId.equals(p.get("schoolId"))) {
					JsonObject item = new JsonObject();
					item.addProperty("advertId", imageUrl(base, b.image));
					item.addProperty("webUrl", link(base, b.webUrl));
					list.add(item);
				}
			}
			return ok("list", list);
		}
		case "getWebUrl": {
			Account a = account(p.get("accId"));
			String schoolId = p.get("schoolId") != null && p.get("schoolId").length() > 0 ? p.get("schoolId")
					: a == null ? null : a.schoolId;
			School s = find(data.schools, x -> x.schoolId, schoolId);
			if (s == null) {
				return fal();
			}
			JsonObject o = ok();
			o.addProperty("dietaryUrl", link(base, s.dietaryUrl));
			o.addProperty("eventUrl", link(base, s.eventUrl));
			return o;
		}
		case "getClassList": {
			// 学校的班级；教师只得到自己所教的班级
			Account a = account(p.get("accId"));
			JsonArray list = new JsonArray();
			for (SchoolClass c : data.classes) {
				if (c.schoolId.equals(p.get("schoolId")) && (a == null || a.classIds.isEmpty() || a.classIds.contains(c.classId))) {
					list.add(new Gson().toJsonTree(c));
				}
			}
			return ok("list", list);
		}
		case "addNoti": {
			if (empty(p.get("title")) || empty(p.get("rcvId")) || account(p.get("sendId")) == null) {
				return fal();
			}
			Notice n = new Notice();
			n.notiId = newId();
			n.title = p.get("title");
			n.content = p.get("content");
			n.rcvId = p.get("rcvId");
			n.rcvName = p.get("rcvName");
			n.sendId = p.get("sendId");
			n.sendName = p.get("sendName");
			n.timeSend = String.valueOf(System.currentTimeMillis());
			data.notices.add(n);
			JsonObject o = ok();
			o.addProperty("notiId", n.notiId);
			o.addProperty("timeSend", n.timeSend);
			return o;
		}
		case "getNotiInfo": {
			Notice n = find(data.notices, x -> x.notiId, p.get("notiId"));
			return n == null ? fal() : ok("notiMsg", n.content == null ? "" : n.content);
		}
		case "getNotiList": {
			// 家长：发给孩子班级的通知；教师：发给所教班级的或自己发的。最新的在前，不含内容
			Account a = account(p.get("accId"));
			if (a == null) {
				return fal();
			}
			JsonArray list = new JsonArray();
			for (int i = data.notices.size() - 1; i >= 0; i--) {
				Notice n = data.notices.get(i);
				if (a.accId.equals(n.sendId) || !Collections.disjoint(classIds(a), Arrays.asList(n.rcvId.split(";")))) {
					JsonObject item = new Gson().toJsonTree(n).getAsJsonObject();
					item.remove("content");
					list.add(item);
				}
			}
			return ok("list", list);
		}
		case "getAttendanceList": {
			Account a = account(p.get("accId"));
			int offset = "yesterday".equals(p.get("dateType")) ? -1 : "today".equals(p.get("dateType")) ? 0
					: "tomorrow".equals(p.get("dateType")) ? 1 : 9;
			if (a == null || offset == 9) {
				return fal();
			}
			String date = day(offset);
			JsonArray list = new JsonArray();
			// 按教师的班级顺序，同班的行相邻
			for (String classId : a.classIds) {
				for (Note note : data.attendance) {
					if (note.date.equals(date) && classId.equals(note.classId)) {
						Child child = child(note.accId);
						JsonObject item = new JsonObject();
						item.addProperty("classId", classId);
						item.addProperty("childName", child == null ? "" : child.name);
						item.addProperty("msg", note.msg);
						list.add(item);
					}
				}
			}
			return ok("list", list);
		}
		case "addAttendance": {
			Note sent = new Gson().fromJson(p.get("json"), Note.class);
			Child child = sent == null ? null : child(sent.accId);
			if (child == null || sent.dateList == null || sent.dateList.isEmpty()) {
				return fal();
			}
			for (Note d : sent.dateList) {
				// 同一幼儿同一天只保留最新的说明
				for (Iterator<Note> it = data.attendance.iterator(); it.hasNext();) {
					Note old = it.next();
					if (old.accId.equals(child.accId) && old.date.equals(d.date)) {
						it.remove();
					}
				}
				Note note = new Note();
				note.schoolId = sent.schoolId;
				note.classId = child.classId;
				note.accId = child.accId;
				note.msg = sent.msg;
				note.date = d.date;
				data.attendance.add(note);
			}
			return ok();
		}
		case "getCircleList": {
			List<Circle> circles = new ArrayList<Circle>();
			long before = num(p.get("circleID"));
			for (Circle c : data.circles) {
				if (c.classId.equals(p.get("classId")) && (before == 0 || num(c.circleId) < before)) {
					circles.add(c);
				}
			}
			Collections.sort(circles, new Comparator<Circle>() {
				@Override
				public int compare(Circle a, Circle b) {
					return Long.compare(num(b.circleId), num(a.circleId));
				}
			});
			JsonArray list = new JsonArray();
			int amount = (int) num(p.get("getAmount"));
			for (int i = 0; i < circles.size() && i < amount; i++) {
				list.add(circleJson(base, circles.get(i), (int) num(p.get("commentAmount"))));
			}
			return ok("list", list);
		}
		case "getCommentList": {
			Circle c = circle(p.get("circleId"));
			if (c == null) {
				return fal();
			}
			JsonArray list = new JsonArray();
			int from = (int) num(p.get("originIndex"));
			int to = (int) Math.min(c.comments.size(), from + num(p.get("amount")));
			for (int i = from; i < to; i++) {
				list.add(commentJson(c, c.comments.get(i)));
			}
			return ok("list", list);
		}
		case "addComment": {
			Circle c = circle(p.get("circleId"));
			if (c == null || empty(p.get("comment")) || account(p.get("senderId")) == null) {
				return fal();
			}
			Comment m = new Comment();
			m.senderId = p.get("senderId");
			m.receiverId = p.get("receiverId");
			m.comment = p.get("comment");
			m.dateTime = now();
			c.comments.add(m);
			JsonObject o = commentJson(c, m);
			o.addProperty("rec", "SUC");
			return o;
		}
		case "deleteCircle": {
			Circle c = circle(p.get("circleId"));
			if (c == null || !c.accId.equals(p.get("accId"))) {
				return fal();
			}
			data.circles.remove(c);
			return ok();
		}
		case "addCircle": {
			Upload sent = new Gson().fromJson(p.get("json"), Upload.class);
			List<String> names = sent == null ? null : imageNames(sent.imageList);
			if (names == null || schoolClass(sent.classId) == null || account(sent.accId) == null
					|| empty(sent.circleMsg) && names.isEmpty()) {
				return fal();
			}
			Circle c = new Circle();
			c.circleId = newId();
			c.classId = sent.classId;
			c.accId = sent.accId;
			c.circleMsg = sent.circleMsg;
			c.dateTime = now();
			c.images = names;
			c.comments = new ArrayList<Comment>();
			data.circles.add(c);
			JsonObject o = circleJson(base, c, 0);
			o.addProperty("rec", "SUC");
			return o;
		}
		case "checkNewCircle": {
			int count = 0;
			for (Circle c : data.circles) {
				if (c.classId.equals(p.get("classId")) && num(c.circleId) > num(p.get("lastCid"))) {
					count++;
				}
			}
			return ok("count", count);
		}
		case "checkNewAlbum": {
			// 家长看自己孩子的相册，教师看所教班级幼儿的相册
			Account a = account(p.get("accId"));
			if (a == null) {
				return fal();
			}
			List<String> childIds = new ArrayList<String>();
			for (Child child : data.children) {
				if (child.accId.equals(a.childId) || a.classIds.contains(child.classId)) {
					childIds.add(child.accId);
				}
			}
			int count = 0;
			for (Album album : data.albums) {
				if (childIds.contains(album.accId) && num(album.albumId) > num(p.get("lastAid"))) {
					count++;
				}
			}
			return ok("count", count);
		}
		case "getAlbumCover": {
			// 每个学年学期一个封面：该学期最新的一条相册
			Set<String> terms = new HashSet<String>();
			JsonArray list = new JsonArray();
			for (Album album : albums(p.get("accId"))) {
				if (terms.add(term(album))) {
					JsonObject item = albumJson(base, album);
					String[] term = term(album).split("/");
					item.addProperty("schoolYear", term[0]);
					item.addProperty("semester", term[1]);
					item.addProperty("middleImage", album.images.isEmpty() ? "" : imageUrl(base, album.images.get(0)));
					list.add(item);
				}
			}
			return ok("list", list);
		}
		case "getAlbumList": {
			// albumID为"0"时从最新的开始；否则取同一学期里比它早的
			long before = num(p.get("albumID"));
			Album start = find(data.albums, x -> x.albumId, p.get("albumID"));
			JsonArray list = new JsonArray();
			for (Album album : albums(p.get("accId"))) {
				if (list.size() < num(p.get("getAmount")) && (before == 0
						|| num(album.albumId) < before && (start == null || term(start).equals(term(album))))) {
					list.add(albumJson(base, album));
				}
			}
			return ok("list", list);
		}
		case "addAlbum": {
			Upload sent = new Gson().fromJson(p.get("json"), Upload.class);
			List<String> names = sent == null ? null : imageNames(sent.imageList);
			if (names == null || names.isEmpty() || sent.childIdList == null || sent.childIdList.isEmpty()) {
				return fal();
			}
			for (Child c : sent.childIdList) {
				if (child(c.accId) == null) {
					return fal();
				}
			}
			for (Child c : sent.childIdList) {
				Album album = new Album();
				album.albumId = newId();
				album.accId = c.accId;
				album.albumMsg = sent.albumMsg;
				album.dateTime = now();
				album.images = names;
				data.albums.add(album);
			}
			return ok();
		}
		case "getFriendList": {
			// 好友：与本人同班的其他帐号（教师按所教班级，家长按孩子的班级）；群组：本人所在的群
			Account a = account(p.get("accId"));
			if (a == null) {
				return fal();
			}
			JsonArray friends = new JsonArray();
			for (Account b : data.accounts) {
				if (b != a && !Collections.disjoint(classIds(a), classIds(b))) {
					friends.add(friendJson(b));
				}
			}
			JsonArray groups = new JsonArray();
			for (Group g : data.groups) {
				if (g.members.contains(a.accId)) {
					JsonObject item = new Gson().toJsonTree(g).getAsJsonObject();
					item.remove("members");
					groups.add(item);
				}
			}
			JsonObject o = ok("friendList", friends);
			o.add("groupList", groups);
			return o;
		}
		case "getGroupMembers": {
			Group g = find(data.groups, x -> x.groupId, p.get("groupId"));
			if (g == null) {
				return fal();
			}
			JsonArray list = new JsonArray();
			for (String id : g.members) {
				list.add(friendJson(account(id)));
			}
			return ok("list", list);
		}
		case "getChildList": {
			Account a = account(p.get("accId"));
			if (a == null) {
				return fal();
			}
			JsonArray list = new JsonArray();
			for (Child child : data.children) {
				if (a.classIds.contains(child.classId)) {
					JsonObject item = new JsonObject();
					item.addProperty("accId", child.accId);
					item.addProperty("name", child.name);
					list.add(item);
				}
			}
			return ok("list", list);
		}
		case "uploadImage": {
			if (body.length == 0 || empty(p.get("name"))) {
				return fal();
			}
			String stored = newId() + "_" + p.get("name").replaceAll("[^A-Za-z0-9._-]", "_");
			images.put(stored, body);
			return ok("imageName", stored);
		}
		case "uploadPortrait": {
			// 文件名为 学校id_帐号id_秒数.jpg，头像归第二段的帐号
			String file = p.get("name") == null ? "" : p.get("name").replaceAll("[^A-Za-z0-9._-]", "_");
			String[] parts = file.split("_");
			Account a = parts.length > 2 ? account(parts[1]) : null;
			if (a == null || body.length == 0) {
				return fal();
			}
			images.put(file, body);
			a.portraitName = file;
			return ok("imageName", file);
		}
		default:
			return null;
		}
	}

	// ---------------------------------------------------------------- replies

	private static JsonObject ok() {
		JsonObject o = new JsonObject();
		o.addProperty("rec", "SUC");
		return o;
	}

	private static JsonObject ok(String key, Object value) {
		JsonObject o = ok();
		o.add(key, new Gson().toJsonTree(value));
		return o;
	}

	private static JsonObject fal() {
		JsonObject o = new JsonObject();
		o.addProperty("rec", "FAL");
		return o;
	}

	private static void reply(HttpExchange ex, byte[] out, String type) throws IOException {
		if (out == null) {
			ex.sendResponseHeaders(HttpURLConnection.HTTP_NOT_FOUND, -1);
			return;
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(HttpURLConnection.HTTP_OK, out.length);
		OutputStream os = ex.getResponseBody();
		os.write(out);
		os.close();
	}

	private JsonObject circleJson(String base, Circle c, int comments) {
		JsonObject o = new JsonObject();
		o.addProperty("circleId", c.circleId);
		o.addProperty("accId", c.accId);
		o.addProperty("classId", c.classId);
		o.addProperty("dateTime", c.dateTime);
		o.addProperty("circleMsg", c.circleMsg);
		o.add("imageList", imageUrls(base, c.images));
		JsonArray list = new JsonArray();
		for (int i = 0; i < c.comments.size() && i < comments; i++) {
			list.add(commentJson(c, c.comments.get(i)));
		}
		o.add("commentList", list);
		return o;
	}

	private static JsonObject commentJson(Circle c, Comment m) {
		JsonObject o = new Gson().toJsonTree(m).getAsJsonObject();
		o.addProperty("circleId", c.circleId);
		return o;
	}

	private JsonObject albumJson(String base, Album album) {
		JsonObject o = new JsonObject();
		o.addProperty("albumId", album.albumId);
		o.addProperty("accId", album.accId);
		o.addProperty("albumMsg", album.albumMsg);
		o.addProperty("dateTime", album.dateTime);
		o.add("imageList", imageUrls(base, album.images));
		return o;
	}

	private static JsonObject friendJson(Account b) {
		JsonObject o = new JsonObject();
		o.addProperty("accId", b.accId);
		o.addProperty("imUuId", b.imUuId);
		o.addProperty("accType", b.userType);
		o.addProperty("accNickName", b.nickName);
		o.addProperty("friGrouping", "3".equals(b.userType) ? "老师" : "家长");
		o.addProperty("portraitName", b.portraitName);
		return o;
	}

	private static JsonArray imageUrls(String base, List<String> names) {
		JsonArray list = new JsonArray();
		for (String name : names) {
			list.add(imageUrl(base, name));
		}
		return list;
	}

	private static String imageUrl(String base, String name) {
		try {
			return base + "getImage?name=" + URLEncoder.encode(name, "UTF-8");
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A seed link without a scheme names one of this server's pages. */
	private static String link(String base, String url) {
		return url.startsWith("http") ? url : base + url;
	}

	// ---------------------------------------------------------------- lookups

	/** The item of the list whose key is the value, or null. */
	private static <T> T find(List<T> list, Function<T, String> key, String value) {
		for (T item : list) {
			if (key.apply(item).equals(value)) {
				return item;
			}
		}
		return null;
	}

	private Account account(String accId) {
		return find(data.accounts, a -> a.accId, accId);
	}

	private Child child(String accId) {
		return find(data.children, c -> c.accId, accId);
	}

	private SchoolClass schoolClass(String classId) {
		return find(data.classes, c -> c.classId, classId);
	}

	private Circle circle(String circleId) {
		return find(data.circles, c -> c.circleId, circleId);
	}

	/** The classes of a teacher, or the class of a parent's child. */
	private List<String> classIds(Account a) {
		List<String> ids = new ArrayList<String>(a.classIds);
		Child child = child(a.childId);
		if (child != null) {
			ids.add(child.classId);
		}
		return ids;
	}

	/** A child's albums, newest first. */
	private List<Album> albums(String accId) {
		List<Album> list = new ArrayList<Album>();
		for (Album album : data.albums) {
			if (album.accId.equals(accId)) {
				list.add(album);
			}
		}
		Collections.sort(list, new Comparator<Album>() {
			@Override
			public int compare(Album a, Album b) {
				return Long.compare(num(b.albumId), num(a.albumId));
			}
		});
		return list;
	}

	/** "schoolYear/semester": the year starts in September, the second semester in February. */
	private static String term(Album album) {
		int year = Integer.parseInt(album.dateTime.substring(0, 4));
		int month = Integer.parseInt(album.dateTime.substring(5, 7));
		return month >= 9 ? year + "/1" : (year - 1) + (month == 1 ? "/1" : "/2");
	}

	/** The uploaded names in index order, or null when one is not on the server. */
	private List<String> imageNames(List<Image> list) {
		List<String> names = new ArrayList<String>();
		if (list != null) {
			Collections.sort(list, new Comparator<Image>() {
				@Override
				public int compare(Image a, Image b) {
					return Long.compare(num(a.index), num(b.index));
				}
			});
			for (Image img : list) {
				if (!images.containsKey(img.imageName)) {
					return null;
				}
				names.add(img.imageName);
			}
		}
		return names;
	}

	private String newId() {
		return String.valueOf(nextId++);
	}

	// ---------------------------------------------------------------- values

	private static void form(String s, Map<String, String> into) {
		if (s == null) {
			return;
		}
		for (String kv : s.split("&")) {
			int i = kv.indexOf('=');
			if (kv.length() > 0) {
				into.put(decode(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : decode(kv.substring(i + 1)));
			}
		}
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static byte[] bytes(String s) {
		return s == null ? null : s.getBytes(StandardCharsets.UTF_8);
	}

	private static boolean empty(String s) {
		return s == null || s.length() == 0;
	}

	/** A numeric id or count; anything else counts as 0. */
	private static long num(String s) {
		try {
			return Long.parseLong(s);
		} catch (RuntimeException e) {
			return 0;
		}
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
	}

	/** yyyyMMdd of today plus the given days. */
	private static String day(int offset) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, offset);
		return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(c.getTime());
	}

	// ---------------------------------------------------------------- store (field names = seed.json keys)

	static final class Seed {
		long nextId;
		List<School> schools;
		List<SchoolClass> classes;
		List<Account> accounts;
		List<Child> children;
		List<Group> groups;
		List<Banner> banners;
		List<Circle> circles;
		List<Album> albums;
		List<Note> attendance;
		List<Notice> notices;
		Map<String, String> pages;
	}

	static final class School {
		String schoolId, dietaryUrl, eventUrl;
	}

	static final class SchoolClass {
		String gradeID, classId, className, schoolId;
	}

	/** A teacher (userType "3") teaches classIds; a parent (userType "1") has childId. */
	static final class Account {
		String accId, userAcc, passwd, userType, schoolId, childId, nickName, phone, eMail, portraitName, imUuId;
		List<String> classIds = new ArrayList<String>();
	}

	static final class Child {
		String accId, name, classId;
	}

	static final class Group {
		String groupId, imUuId, groupName, groupNote, grpGrouping;
		List<String> members;
	}

	static final class Banner {
		String schoolId, image, webUrl;
	}

	static final class Circle {
		String circleId, classId, accId, dateTime, circleMsg;
		List<String> images;
		List<Comment> comments;
	}

	static final class Comment {
		String senderId, receiverId, comment, dateTime;
	}

	static final class Album {
		String albumId, accId, albumMsg, dateTime;
		List<String> images;
	}

	/** An absence note; also the addAttendance document (accId = the child, dateList). */
	static final class Note {
		String schoolId, classId, accId, msg, date;
		List<Note> dateList;
	}

	static final class Notice {
		String notiId, title, content, rcvId, rcvName, sendId, sendName, timeSend;
	}

	/** The addCircle / addAlbum document. */
	static final class Upload {
		String classId, accId, circleMsg, albumMsg;
		List<Image> imageList;
		List<Child> childIdList;
	}

	static final class Image {
		String index, imageName;
	}
}
