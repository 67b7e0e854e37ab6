// Local stand-in for the app's API server: the state (users, SMS codes, sessions by token, rooms,
// uploaded files) and the endpoints of start-up, sign-in and the home tabs, answered from that state.
// Reference data (room types, rooms, seed users, banners, adverts, gifts, versions) comes from
// data/seed.json beside this file. Every answer is {"code":..,"info":..,"data":..}; code 200 is success.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.ToIntFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

final class Backend {

    static final int OK = 200, BAD = 400, NO_LOGIN = 401, NOT_FOUND = 404;
    /** The codes user/register/check answers with, also used for an unknown or a taken phone elsewhere. */
    static final int UNREGISTERED = 1001, REGISTERED = 1002;
    static final int WRONG_CODE = 1003, CODE_EXPIRED = 1004, WRONG_PASSWORD = 1005;
    /** chatroom/owner: no room yet, room open, room closed. */
    static final int NO_ROOM = 221, ROOM_OPEN = 222, ROOM_CLOSED = 223;
    static final long CODE_TTL_MILLIS = 5 * 60 * 1000;

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern USER_INFO = Pattern.compile("user/(\\d+)/info");
    private static final Pattern ROOM_ACTION = Pattern.compile("chatroom/(\\d+)/(checkstatus|newshow|group/join|quit)");
    private static final Pattern SEARCH = Pattern.compile("record/search/(\\d+)");
    /** chatroom/{id}/checkstatus: no such room, room closed, the owner enters, a blacklisted user, anyone else enters. */
    static final int ROOM_MISSING = 101, ROOM_SHUT = 102, ENTER_OWN = 103, BLACKLISTED = 105, ENTER = 112;

    /** A group of signed-in endpoints kept in a file of its own; api answers null for a path it doesn't serve. */
    interface Endpoints {
        Reply api(User me, String path, Map<String, String> p);
    }

    static final class Reply {
        final int status;
        final String body;

        Reply(int status, String body) {
            this.status = status;
            this.body = body;
        }
    }

    static final class User {
        int uid, sex, level, charm, wealth, diamonds, gold, city_id, unread, room;
        double money;
        String payPassword;
        String mobile, password, nickname = "", head = "seed/head_default.png", birthday = "0";
        String sign = "", voice = "", city_name = "", im_token;
        List<String> images = new ArrayList<>();
        Set<Integer> follows = new HashSet<>();
        /** The users this user has blocked. */
        Set<Integer> blocked = new HashSet<>();
    }

    static final class Room {
        int id, uid, anchor, type, online, wheatMode = 1, quality = 1;
        String title, cover, password = "", intro = "";
        boolean open = true;
        JsonArray tags = new JsonArray();
        Set<Integer> members = new HashSet<>();
        /** The uid on each of the eight mic seats (0: empty), and the locked seats. */
        int[] seats = new int[8];
        boolean[] locked = new boolean[8];
        Set<Integer> managers = new HashSet<>(), gagged = new HashSet<>(), blacklist = new HashSet<>(),
                collectors = new HashSet<>();
        /** Members who applied for a seat in mic mode 1 and wait for the owner or a manager. */
        Set<Integer> applicants = new HashSet<>();
        /** When each member in the room now entered it (ms). */
        Map<Integer, Long> enteredAt = new HashMap<>();
    }

    private static final class Code {
        final String value;
        final long expires;

        Code(String value, long expires) {
            this.value = value;
            this.expires = expires;
        }
    }

    String base = "";
    final JsonObject seed;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final List<Room> rooms = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    /**
     * A new random key is made on each start and upload tokens are signed with it. A token issued
     * before a restart therefore fails in upload with 401, whereas the upload service signs with
     * keys that stay fixed.
     */
    private final byte[] uploadSecret = new byte[20];
    private int nextUid = 100001, nextRoom = 1;
    /** The endpoint groups kept in their own files, asked in turn. */
    private final List<Endpoints> areas = new ArrayList<>();

    Backend(File dataDir) {
        try (Reader in = new InputStreamReader(Files.newInputStream(new File(dataDir, "seed.json").toPath()),
                StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(in).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        random.nextBytes(uploadSecret);
        for (User u : GSON.fromJson(seed.get("users"), User[].class)) {
            u.im_token = newToken();
            users.put(u.uid, u);
            nextUid = Math.max(nextUid, u.uid + 1);
        }
        for (Room r : GSON.fromJson(seed.get("rooms"), Room[].class)) {
            rooms.add(r);
            nextRoom = Math.max(nextRoom, r.id + 1);
        }
        areas.add(new MessageEndpoints(this));
        areas.add(new WalletEndpoints(this));
        areas.add(new ProfileEndpoints(this));
        areas.add(new OrderEndpoints(this));
        areas.add(new MusicEndpoints(this));
        areas.add(new GiftEndpoints(this));
        areas.add(new RoomManageEndpoints(this));
        areas.add(new RoomSeatEndpoints(this));
        areas.add(new SocialEndpoints(this));
    }

    static File findDataDir() {
        String set = System.getProperty("stubserver.data");
        if (set != null) {
            return new File(set);
        }
        for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File data = new File(dir, "stubs/stubserver/data");
            if (data.isDirectory()) {
                return data;
            }
        }
        throw new IllegalStateException("stubs/stubserver/data not found; set -Dstubserver.data");
    }

    synchronized Reply api(String path, Map<String, String> p, String auth, String version) {
        switch (path) {
            case "qiniu/token":
                // The domain is this server's own files/ path, so uploaded files are served back
                // from memory by file() rather than from the storage service.
                return ok("获取成功", obj("token", uploadToken(), "domain", base + "files/"));
            case "advert/list":
                return ok("获取成功", pick("adverts", a -> a.get("deliveaddress").getAsInt() == num(p, "deliveaddress", 0)
                        && a.get("endTime").getAsLong() > System.currentTimeMillis() / 1000));
            case "banner/list": {
                String delivery = p.get("delivery"), category = p.get("categoryType");
                Set<String> wanted = delivery == null ? null : new HashSet<>(Arrays.asList(delivery.split(",")));
                return ok("获取成功", pick("banners", b -> (wanted == null || wanted.contains(b.get("deliveryaddress").getAsString()))
                        && (category == null || category.equals(b.get("categoryType").getAsString()))));
            }
            case "checkversion":
                return checkVersion(version);
            case "user/register/check": {
                String mobile = p.get("mobile");
                if (!validMobile(mobile)) {
                    return fail(BAD, "请填入正确的手机号");
                }
                return byMobile(mobile) == null ? fail(UNREGISTERED, "该手机号未注册") : fail(REGISTERED, "该手机号已注册");
            }
            case "sms/send/code":
            case "user/sendcode":
                return sendCode(p.get("mobile"), num(p, "type", 1));
            case "sms/check": {
                Reply wrong = checkCode(p.get("mobile"), num(p, "type", 1), p.get("code"), false);
                return wrong != null ? wrong : ok("验证成功", null);
            }
            case "user/register":
                return register(p);
            case "user/login":
                return login(p.get("mobile"), p.get("password"));
            case "user/login/code": {
                // the SMS sign-in's screen reads a refusal from an HTTP error only
                User u = byMobile(p.get("mobile"));
                Reply wrong = u == null ? fail(UNREGISTERED, "该手机号未注册") : checkCode(u.mobile, 100, p.get("code"), true);
                return wrong != null ? new Reply(BAD, wrong.body) : ok("登录成功", account(u, session(u)));
            }
            case "user/password/reset":
                return resetPassword(p);
            case "chatroom/type/list":
                return ok("获取成功", seed.get("types"));
            case "chatroom/index":
                return ok("获取成功", roomPage(num(p, "type", 0), Math.max(1, num(p, "p", 1)), num(p, "row", 10)));
            case "chatroom/rank":
                return ok("获取成功", rank());
            default:
                break;
        }
        Matcher search = SEARCH.matcher(path);
        if (search.matches()) {
            return ok("获取成功", search(Integer.parseInt(search.group(1)), p.get("keywords") == null ? "" : p.get("keywords").trim(),
                    Math.max(1, num(p, "p", 1)), num(p, "row", 10)));
        }
        Matcher userInfo = USER_INFO.matcher(path), roomAction = ROOM_ACTION.matcher(path);
        String token = auth == null ? "" : auth.replaceFirst("^Bearer ", "").trim();
        Integer uid = sessions.get(token);
        User me = uid == null ? null : users.get(uid);
        if (me == null) {
            return fail(NO_LOGIN, "登录已失效，请重新登录");
        }
        if (userInfo.matches()) {
            User u = users.get(Integer.valueOf(userInfo.group(1)));
            return u == null ? fail(NOT_FOUND, "用户不存在") : ok("获取成功", profile(u, me));
        }
        if (roomAction.matches()) {
            return roomAction(me, room(Integer.parseInt(roomAction.group(1))), roomAction.group(2), p.get("password"));
        }
        switch (path) {
            case "user/info/check":
                return ok("获取成功", obj("uid", me.uid, "nickname", me.nickname.isEmpty() ? "用户" + me.uid : me.nickname,
                        "head", url(me.head), "sex", me.sex));
            case "user/info/start":
                return startProfile(me, p);
            case "user/basicinfo":
                return ok("获取成功", basicInfo(me, token));
            case "user/login/update":
                return ok("登录成功", account(me, token));
            case "user/info":
                return ok("获取成功", userInfo(me));
            case "getuser/info": {
                User u = users.get(num(p, "uid", 0));
                return u == null ? fail(NOT_FOUND, "用户不存在") : ok("获取成功", userInfo(u));
            }
            case "chatroom/goindex": {
                Room r = room(me.room);
                return ok("获取成功", r == null ? null : obj("chatroom_id", r.id, "easemob_chatroom_id", easemob(r),
                        "title", r.title, "cover", url(r.cover), "uid", r.uid, "nickname", nickname(r.uid),
                        "anchor_nickname", nickname(r.anchor)));
            }
            case "chatroom/owner": {
                Room r = ownRoom(me);
                return ok("获取成功", obj("code", r == null ? NO_ROOM : r.open ? ROOM_OPEN : ROOM_CLOSED,
                        "chatroom_id", r == null ? 0 : r.id, "easemob_chatroom_id", r == null ? "" : easemob(r),
                        "title", r == null ? "" : r.title));
            }
            case "chatroom/quick/create":
                return quickCreate(me);
            case "chatroom/confirmpassword":
                return roomAction(me, room(num(p, "chatroomId", 0)), "group/join", p.get("password"));
            case "message/count":
                return ok("获取成功", obj("count", me.unread));
            case "user/wallet":
            case "user/getuserinfo":
                return ok("获取成功", wallet(me));
            default:
                for (Endpoints area : areas) {
                    Reply reply = area.api(me, path, p);
                    if (reply != null) {
                        return reply;
                    }
                }
                return new Reply(404, envelope(NOT_FOUND, "no such endpoint: " + path, null));
        }
    }

    private Reply sendCode(String mobile, int type) {
        if (!validMobile(mobile)) {
            return fail(BAD, "请填入正确的手机号");
        }
        boolean known = byMobile(mobile) != null;
        if (type == 1 && known) {
            return fail(REGISTERED, "该手机号已注册");
        }
        if (type != 1 && !known) {
            return fail(UNREGISTERED, "该手机号未注册");
        }
        // the pay password's reset code is typed into the six boxes of the pay password keypad
        String code = type == WalletEndpoints.CODE_PAY_PASSWORD ? String.format("%06d", random.nextInt(1000000))
                : String.format("%04d", random.nextInt(10000));
        codes.put(mobile + "#" + type, new Code(code, System.currentTimeMillis() + CODE_TTL_MILLIS));
        // The code is only printed to standard output and no text message is sent, so it has to be
        // read from the server's console.
        System.out.println("stand-in SMS to " + mobile + " (type " + type + "): " + code);
        return ok("验证码已发送", null);
    }

    String codeFor(String mobile, int type) {
        Code code = codes.get(mobile + "#" + type);
        return code == null ? null : code.value;
    }

    /** Null when the code matches; it may come as issued or Base64-encoded. */
    private Reply checkCode(String mobile, int type, String sent, boolean consume) {
        Code code = codes.get(mobile + "#" + type);
        if (code == null || sent == null || !(sent.equals(code.value) || code.value.equals(base64Decoded(sent)))) {
            return fail(WRONG_CODE, "验证码错误");
        }
        if (code.expires < System.currentTimeMillis()) {
            codes.remove(mobile + "#" + type);
            return fail(CODE_EXPIRED, "验证码已过期，请重新获取");
        }
        if (consume) {
            codes.remove(mobile + "#" + type);
        }
        return null;
    }

    private Reply register(Map<String, String> p) {
        String mobile = p.get("mobile"), password = p.get("password");
        if (!validMobile(mobile)) {
            return fail(BAD, "请填入正确的手机号");
        }
        if (password == null || password.length() < 6 || password.length() > 20) {
            return fail(BAD, "请输入6-20位密码");
        }
        if (byMobile(mobile) != null) {
            return fail(REGISTERED, "该手机号已注册");
        }
        Reply wrong = checkCode(mobile, 1, p.get("code"), true);
        if (wrong != null) {
            return wrong;
        }
        User u = new User();
        u.uid = nextUid++;
        u.mobile = mobile;
        u.password = password;
        u.im_token = newToken();
        u.unread = 1; // the welcome notice
        users.put(u.uid, u);
        return ok("注册成功", account(u, session(u)));
    }

    private Reply login(String mobile, String password) {
        User u = byMobile(mobile);
        if (u == null) {
            return fail(UNREGISTERED, "该手机号未注册");
        }
        if (u.password == null || !u.password.equals(password)) {
            return fail(WRONG_PASSWORD, "密码错误");
        }
        return ok("登录成功", account(u, session(u)));
    }

    /** Refused under HTTP 400: the reset screen takes any 2xx answer as done. */
    private Reply resetPassword(Map<String, String> p) {
        String mobile = p.get("mobile"), password = p.get("password");
        User u = byMobile(mobile);
        if (u == null) {
            return refuse(UNREGISTERED, "该手机号未注册");
        }
        if (password == null || password.length() < 6 || password.length() > 20) {
            return refuse(BAD, "请输入6-20位密码");
        }
        Reply wrong = checkCode(mobile, 2, p.get("code"), true);
        if (wrong != null) {
            return new Reply(BAD, wrong.body);
        }
        u.password = password;
        return ok("密码已重置", null);
    }

    private Reply startProfile(User me, Map<String, String> p) {
        String nickname = p.get("nickname"), head = p.get("head");
        if (nickname == null || nickname.trim().isEmpty()) {
            return fail(BAD, "昵称不能为空");
        }
        if (nickname.length() > 15) {
            return fail(BAD, "昵称过长");
        }
        if (!"1".equals(p.get("sex")) && !"2".equals(p.get("sex"))) {
            return fail(BAD, "性别不能为空");
        }
        me.nickname = nickname.trim();
        me.sex = Integer.parseInt(p.get("sex"));
        if (head != null && !head.isEmpty()) {
            me.head = head.startsWith(base + "files/") ? head.substring(base.length() + 6) : head;
        }
        return ok("资料已保存", null);
    }

    private Reply quickCreate(User me) {
        if (ownRoom(me) != null) {
            return fail(BAD, "你已经有聊天室了");
        }
        Room r = newRoom(me, (me.nickname.isEmpty() ? "用户" + me.uid : me.nickname) + "的聊天室");
        return ok("聊天室已创建", obj("id", r.id, "easemob_chatroom_id", easemob(r), "title", r.title));
    }

    /** A new room of the user's, hosted by them, of the first room type, with their head as cover. */
    Room newRoom(User me, String title) {
        Room r = new Room();
        r.id = nextRoom++;
        r.uid = me.uid;
        r.anchor = me.uid;
        r.title = title;
        for (JsonElement t : seed.getAsJsonArray("types")) {
            if (r.type == 0) {
                r.type = t.getAsJsonObject().get("id").getAsInt();
            }
        }
        r.cover = me.head;
        rooms.add(r);
        return r;
    }

    /** Entering and leaving a room: the check before entering, the password, the room's details, quitting. */
    private Reply roomAction(User me, Room r, String action, String password) {
        if (r == null) {
            return "checkstatus".equals(action) ? new Reply(200, envelope(ROOM_MISSING, "聊天室不存在", obj("chatroom_id", "0")))
                    : fail(NOT_FOUND, "聊天室不存在");
        }
        switch (action) {
            case "checkstatus":
                if (r.blacklist.contains(me.uid)) {
                    return new Reply(200, envelope(BLACKLISTED, "您已被聊天室拉黑", obj("chatroom_id", String.valueOf(r.id))));
                }
                return new Reply(200, envelope(!r.open && r.uid != me.uid ? ROOM_SHUT : r.uid == me.uid ? ENTER_OWN : ENTER, "获取成功",
                        obj("chatroom_id", String.valueOf(r.id), "easemob_chatroom_id", easemob(r), "title", r.title,
                                "uid", r.uid, "is_password", r.password.isEmpty() || r.uid == me.uid ? 0 : 1,
                                "manager_role", r.uid == me.uid ? 1 : 0, "tong_quality", 1)));
            case "group/join":
                if (!r.password.isEmpty() && r.uid != me.uid && !r.password.equals(password)) {
                    return refuse(BAD, "密码错误");
                }
                return ok("验证成功", null);
            case "newshow": {
                if (r.members.add(me.uid)) {
                    r.enteredAt.put(me.uid, System.currentTimeMillis());
                }
                me.room = r.id;
                JsonArray seats = new JsonArray();
                for (int i = 1; i <= 8; i++) {
                    User on = users.get(r.seats[i - 1]);
                    // an empty seat has no nickname: the room names it by its number
                    seats.add(obj("position", i, "uid", on == null ? 0 : on.uid, "nickname", on == null ? null : on.nickname,
                            "head", on == null ? "" : url(on.head), "is_gag", on != null && r.gagged.contains(on.uid) ? 1 : 0,
                            "is_lock", r.locked[i - 1] ? 1 : 0));
                }
                // role 2: on a mic seat or the host seat; manager_role 1 owner, 2 manager, 3 member;
                // collection 1 following, 2 not; an empty host seat is a host of uid 0
                boolean onMic = RoomSeatEndpoints.seatOf(r, me.uid) != 0 || r.anchor == me.uid;
                return ok("获取成功", obj("id", r.id, "title", r.title, "easemob_chatroom_id", easemob(r), "chatroom_cover", url(r.cover),
                        "cover", url(r.cover), "password", r.uid == me.uid ? r.password : "", "wheat_mode", r.wheatMode,
                        "tong_quality", r.quality, "role", onMic ? 2 : 0,
                        "manager_role", r.uid == me.uid ? 1 : r.managers.contains(me.uid) ? 2 : 3, "is_joined", 1,
                        "is_gag", r.gagged.contains(me.uid) ? 1 : 0, "init_count", people(r), "intro", r.intro, "money", "0",
                        "collection", r.collectors.contains(me.uid) ? 1 : 2, "beautiful_id", r.id,
                        "url", "/views/chatroom/index.html?type=android&isShare=true&chatroom_id=" + r.id,
                        "emcee", member(r.uid), "chatroom_emcee", r.anchor == 0 ? obj("uid", 0) : member(r.anchor), "users", seats));
            }
            default: // quit: leaving the room leaves its seats too
                r.members.remove(me.uid);
                r.enteredAt.remove(me.uid);
                r.applicants.remove(me.uid);
                int seat = RoomSeatEndpoints.seatOf(r, me.uid);
                if (seat != 0) {
                    r.seats[seat - 1] = 0;
                }
                if (r.anchor == me.uid) {
                    r.anchor = 0;
                }
                if (me.room == r.id) {
                    me.room = 0;
                }
                return ok("已退出", null);
        }
    }

    JsonObject member(int uid) {
        User u = users.get(uid);
        return u == null ? null : obj("uid", u.uid, "nickname", u.nickname, "head", url(u.head), "vip", u.level);
    }

    /** Type 3 finds open rooms by title or id, type 1 users by nickname or uid; one page of them. */
    private JsonArray search(int type, String keywords, int page, int row) {
        List<JsonObject> found = new ArrayList<>();
        if (!keywords.isEmpty() && type == 3) {
            for (Room r : openRooms()) {
                if (r.title.contains(keywords) || String.valueOf(r.id).equals(keywords)) {
                    found.add(obj("id", r.id, "uid", r.uid, "title", r.title, "type", typeTitle(r.type), "cover", url(r.cover),
                            "people", String.valueOf(people(r)), "nickname", nickname(r.uid), "is_full", 1,
                            "is_password", r.password.isEmpty() ? 0 : 1, "easemob_chatroom_id", easemob(r)));
                }
            }
        } else if (!keywords.isEmpty() && type == 1) {
            for (User u : users.values()) {
                if (u.nickname.contains(keywords) || String.valueOf(u.uid).equals(keywords)) {
                    found.add(obj("uid", u.uid, "nickname", u.nickname, "head", url(u.head)));
                }
            }
        }
        JsonArray out = new JsonArray();
        found.stream().skip((long) (page - 1) * row).limit(row).forEach(out::add);
        return out;
    }

    private Reply checkVersion(String clientVersion) {
        JsonObject newest = null;
        boolean force = false;
        for (JsonElement e : seed.getAsJsonArray("versions")) {
            JsonObject v = e.getAsJsonObject();
            if (compareVersions(v.get("versionName").getAsString(), clientVersion) > 0) {
                force |= v.get("isForce").getAsInt() == 1;
                if (newest == null || v.get("versionCode").getAsInt() > newest.get("versionCode").getAsInt()) {
                    newest = v;
                }
            }
        }
        if (newest == null) {
            return ok("已是最新版本", null);
        }
        JsonObject out = newest.deepCopy();
        out.addProperty("isForce", force ? 1 : 0);
        out.addProperty("versionCode", newest.get("versionName").getAsString()); // the app shows it as the version
        out.addProperty("downloadUrl", url(newest.get("downloadUrl").getAsString()));
        return ok("发现新版本", out);
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\D+"), y = (b == null ? "0" : b).split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = part(x, i) - part(y, i);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        return i < parts.length && !parts[i].isEmpty() ? Integer.parseInt(parts[i]) : 0;
    }

    private JsonArray roomPage(int type, int page, int row) {
        List<Room> list = openRooms().stream().filter(r -> type == 0 || r.type == type).collect(Collectors.toList());
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * row; i < Math.min(list.size(), page * row); i++) {
            Room r = list.get(i);
            out.add(obj("id", r.id, "uid", r.uid, "title", r.title, "type", typeTitle(r.type), "cover", url(r.cover),
                    "people", people(r), "nickname", nickname(r.uid), "anchor_nickname", nickname(r.anchor),
                    "is_password", r.password.isEmpty() ? 0 : 1, "easemob_chatroom_id", easemob(r), "type_tag", r.tags));
        }
        return out;
    }

    /** Type 1: the busiest rooms; 2: the users with most charm; 3: the users who spent most. */
    private JsonArray rank() {
        JsonArray out = new JsonArray();
        out.add(obj("type", 1, "data", openRooms().stream().limit(3)
                .map(r -> obj("id", r.id, "cover", url(r.cover))).collect(Collectors.toList())));
        out.add(obj("type", 2, "data", topUsers(u -> u.charm)));
        out.add(obj("type", 3, "data", topUsers(u -> u.wealth)));
        return out;
    }

    private List<JsonObject> topUsers(ToIntFunction<User> score) {
        return users.values().stream().filter(u -> score.applyAsInt(u) > 0)
                .sorted(Comparator.comparingInt(score).reversed()).limit(3)
                .map(u -> obj("id", u.uid, "head", url(u.head))).collect(Collectors.toList());
    }

    List<Room> openRooms() {
        return rooms.stream().filter(r -> r.open)
                .sorted(Comparator.comparingInt(this::people).reversed().thenComparingInt(r -> r.id))
                .collect(Collectors.toList());
    }

    private int people(Room r) {
        return r.online + r.members.size();
    }

    private JsonObject account(User u, String token) {
        return obj("uid", u.uid, "mobile", u.mobile, "nickname", u.nickname, "head", url(u.head), "sex", u.sex,
                "diamonds", u.diamonds, "auth_token", token, "im_token", u.im_token);
    }

    private JsonObject basicInfo(User u, String token) {
        JsonObject o = account(u, token);
        o.addProperty("beautiful_uid", u.uid);
        o.addProperty("username", u.mobile);
        o.addProperty("vip", u.level);
        o.addProperty("gold", u.gold);
        o.addProperty("birthday", Integer.parseInt(u.birthday));
        o.addProperty("is_set_password", u.password == null ? 0 : 1);
        o.addProperty("netease_token", u.im_token);
        o.addProperty("qiniu_domain", base + "files/");
        o.add("chatroom_in_msg", seed.get("chatroom_in_msg"));
        return o;
    }

    JsonObject wallet(User u) {
        return obj("money", String.format(Locale.ROOT, "%.2f", u.money), "diamonds", u.diamonds, "charm", String.valueOf(u.charm),
                "total_charm", String.valueOf(u.charm), "is_set_password", u.payPassword == null ? 0 : 1);
    }

    JsonObject userInfo(User u) {
        Room own = ownRoom(u);
        return obj("uid", u.uid, "beautiful_uid", u.uid, "nickname", u.nickname, "head", url(u.head), "sex", u.sex,
                "age", age(u), "level", u.level, "fans", fans(u), "follow", u.follows.size(),
                "chatroom_id", own == null ? 0 : own.id, "easemob_chatroom_id", own == null ? "" : easemob(own));
    }

    private JsonObject profile(User u, User me) {
        JsonObject o = userInfo(u);
        o.addProperty("id", u.uid);
        o.addProperty("birthday", u.birthday);
        o.addProperty("sign", u.sign);
        o.addProperty("city_id", u.city_id);
        o.addProperty("city_name", u.city_name);
        o.addProperty("city", u.city_name);
        o.addProperty("voice", u.voice.isEmpty() ? "" : url(u.voice));
        o.add("user_image", GSON.toJsonTree(u.images.stream().map(this::url).collect(Collectors.toList())));
        o.addProperty("is_follow", me.follows.contains(u.uid) ? 1 : 0);
        o.addProperty("other_backlist", me.blocked.contains(u.uid) ? 1 : 0);
        return o;
    }

    private int age(User u) {
        long born = Long.parseLong(u.birthday);
        return born <= 0 ? 0 : (int) ((System.currentTimeMillis() / 1000 - born) / (365.2425 * 86400));
    }

    private long fans(User u) {
        return users.values().stream().filter(f -> f.follows.contains(u.uid)).count();
    }

    User byMobile(String mobile) {
        return users.values().stream().filter(u -> u.mobile != null && u.mobile.equals(mobile)).findFirst().orElse(null);
    }

    Room room(int id) {
        return rooms.stream().filter(r -> r.id == id).findFirst().orElse(null);
    }

    Room ownRoom(User u) {
        return rooms.stream().filter(r -> r.uid == u.uid).findFirst().orElse(null);
    }

    String nickname(int uid) {
        User u = users.get(uid);
        return u == null ? "" : u.nickname;
    }

    String typeTitle(int type) {
        for (JsonElement t : seed.getAsJsonArray("types")) {
            if (t.getAsJsonObject().get("id").getAsInt() == type) {
                return t.getAsJsonObject().get("title").getAsString();
            }
        }
        return "";
    }

    static String easemob(Room r) {
        return String.valueOf(10000000L + r.id);
    }

    private String session(User u) {
        String token = newToken();
        sessions.put(token, u.uid);
        return token;
    }

    private String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** A reference list of seed.json, filtered, with image keys turned into URLs. */
    JsonArray pick(String name, java.util.function.Predicate<JsonObject> keep) {
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray(name)) {
            if (keep.test(e.getAsJsonObject())) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.addProperty("imgpic", url(o.get("imgpic").getAsString()));
                out.add(o);
            }
        }
        return out;
    }

    String url(String key) {
        return key == null || key.isEmpty() || key.startsWith("http") ? key : base + "files/" + key;
    }

    // ---- uploads: tokens in the form the upload SDK parses (access key, signature, Base64 policy) ----

    private String uploadToken() {
        JsonObject policy = obj("scope", "sayhi", "deadline", System.currentTimeMillis() / 1000 + 3600);
        String encoded = Base64.getUrlEncoder().encodeToString(GSON.toJson(policy).getBytes(StandardCharsets.UTF_8));
        return "stubserver:" + sign(encoded) + ":" + encoded;
    }

    private String sign(String encodedPolicy) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(uploadSecret, "HmacSHA1"));
            return Base64.getUrlEncoder().encodeToString(mac.doFinal(encodedPolicy.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    synchronized Reply upload(Map<String, byte[]> parts) {
        String[] token = parts.containsKey("token") ? text(parts.get("token")).split(":") : new String[0];
        if (token.length != 3 || !token[1].equals(sign(token[2]))) {
            return new Reply(401, "{\"error\":\"bad token\"}");
        }
        JsonObject policy = new JsonParser().parse(base64Decoded(token[2])).getAsJsonObject();
        if (policy.get("deadline").getAsLong() < System.currentTimeMillis() / 1000) {
            return new Reply(401, "{\"error\":\"expired token\"}");
        }
        byte[] file = parts.get("file");
        if (file == null) {
            return new Reply(400, "{\"error\":\"file is empty\"}");
        }
        String hash = sha1(file);
        String key = parts.containsKey("key") ? text(parts.get("key")) : hash;
        files.put(key, file);
        return new Reply(200, GSON.toJson(obj("key", key, "hash", hash)));
    }

    /** An uploaded file, or for a seed/ image or apk key of the reference data or a level icon a placeholder. */
    synchronized byte[] file(String key) {
        byte[] file = files.get(key);
        if (file == null && key.startsWith("seed/") && key.endsWith(".apk")) {
            // These bytes are plain text naming the key, not an installable package.
            return ("placeholder " + key).getBytes(StandardCharsets.UTF_8);
        }
        if (file == null && (key.startsWith("seed/") || key.startsWith("userlevel_icon_")) && key.endsWith(".png")) {
            // A placeholder PNG is built instead of the real image: 64x64 pixels of one colour,
            // with the hue taken from the key's hash. It is kept in files, so later requests for
            // the same key get the same bytes.
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((key.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
            for (int y = 0; y < 64; y++) {
                for (int x = 0; x < 64; x++) {
                    image.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            file = out.toByteArray();
            files.put(key, file);
        }
        return file;
    }

    private static String sha1(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- small helpers ----

    private static String text(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static String base64Decoded(String s) {
        try {
            return text(s.contains("-") || s.contains("_") ? Base64.getUrlDecoder().decode(s) : Base64.getDecoder().decode(s));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static boolean validMobile(String mobile) {
        return mobile != null && mobile.matches("\\d{11}");
    }

    static int num(Map<String, String> p, String name, int otherwise) {
        String v = p.get(name);
        return v == null || v.isEmpty() ? otherwise : Integer.parseInt(v.trim());
    }

    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            o.add((String) pairs[i], pairs[i + 1] instanceof JsonElement ? (JsonElement) pairs[i + 1] : GSON.toJsonTree(pairs[i + 1]));
        }
        return o;
    }

    static String envelope(int code, String info, Object data) {
        return GSON.toJson(obj("code", code, "info", info, "data", data));
    }

    static Reply ok(String info, Object data) {
        return new Reply(200, envelope(OK, info, data));
    }

    /** App-level errors come back as HTTP 200 with their code; a missing or unknown token as HTTP 401. */
    /**
     * A refusal under an HTTP error status, for callers whose callbacks take every 2xx answer as
     * done and read the info of an error answer.
     */
    static Reply refuse(int code, String info) {
        return new Reply(400, envelope(code, info, null));
    }

    static Reply fail(int code, String info) {
        return new Reply(code == NO_LOGIN ? 401 : 200, envelope(code, info, null));
    }
}
