// Local stand-in for the app's API server, the room management part: the members in a room
// (chatroom/{id}/anchormembers), managers (chatroom/{id}/manager/{uid}/status/{status}), gagging and
// kicking a member (chatroom/{id}/group/gag, group/shot), the room's blacklist (chatroom/back/add,
// chatroom/back/del, chatroom/backlist/{id}), the owner's settings page (chatroom/membermanagement,
// chatroom/new/edit) and publishing a room (chatroom/checkusers, chatroom/publish, chatroom/group/publish).
// It works on the Backend.Room state that chatroom/{id}/newshow shows.
package stubserver;

import static stubserver.Backend.BAD;
import static stubserver.Backend.NOT_FOUND;
import static stubserver.Backend.fail;
import static stubserver.Backend.num;
import static stubserver.Backend.obj;
import static stubserver.Backend.ok;
import static stubserver.Backend.refuse;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class RoomManageEndpoints implements Backend.Endpoints {

    static final int FORBIDDEN = 403;
    /** The longest room name the settings page takes, and the length of a room password. */
    static final int TITLE_LIMIT = 15, PASSWORD_LENGTH = 6;
    /** ChatMemberData.manager_role: the owner, a manager, anyone else. */
    static final int OWNER = 1, MANAGER = 2, MEMBER = 3;
    /** ChatMemberData.role: a member, on a mic seat, asking for one (mic mode 1). */
    static final int MEMBER_ROLE = 0, ON_MIC = 2, APPLYING = 3;

    private static final Pattern MEMBERS = Pattern.compile("chatroom/(\\d+)/anchormembers");
    private static final Pattern MANAGER_STATUS = Pattern.compile("chatroom/(\\d+)/manager/(\\d+)/status/(\\d+)");
    private static final Pattern GAG_OR_SHOT = Pattern.compile("chatroom/(\\d+)/group/(gag|shot)");
    private static final Pattern BLACKLIST = Pattern.compile("chatroom/backlist/(\\d+)");

    private final Backend backend;
    /** Whether a room shows its seats' numbers (is_show_index); only the settings page reads it. */
    private final Map<Integer, Integer> showIndex = new HashMap<>();

    RoomManageEndpoints(Backend backend) {
        this.backend = backend;
    }

    @Override
    public Backend.Reply api(Backend.User me, String path, Map<String, String> p) {
        Matcher m;
        if ((m = MEMBERS.matcher(path)).matches()) {
            Backend.Room r = backend.room(Integer.parseInt(m.group(1)));
            if (r == null) { // nobody is in a room not set up yet (chatroom_id 0 of an owner without one)
                return ok("获取成功", new JsonArray());
            }
            Backend.Reply refused = refuseUnlessManager(me, r);
            return refused != null ? refused : ok("获取成功", members(r, p.get("keyword") == null ? "" : p.get("keyword").trim(),
                    Math.max(1, num(p, "p", 1)), num(p, "row", 15)));
        }
        if ((m = MANAGER_STATUS.matcher(path)).matches()) {
            return managerStatus(me, backend.room(Integer.parseInt(m.group(1))), Integer.parseInt(m.group(2)),
                    Integer.parseInt(m.group(3)));
        }
        if ((m = GAG_OR_SHOT.matcher(path)).matches()) {
            Backend.Room r = backend.room(Integer.parseInt(m.group(1)));
            int uid = num(p, "uid", 0);
            Backend.Reply refused = refuseUnlessAbove(me, r, uid);
            if (refused != null) {
                return refused;
            }
            if (m.group(2).equals("shot")) {
                leave(r, uid);
                return ok("已请出房间", new JsonArray());
            }
            boolean gag = !r.gagged.remove(uid);
            if (gag) {
                r.gagged.add(uid);
            }
            return ok(gag ? "已禁言" : "已解除禁言", obj("is_gag", gag ? 1 : 0));
        }
        if ((m = BLACKLIST.matcher(path)).matches()) {
            Backend.Room r = backend.room(Integer.parseInt(m.group(1)));
            Backend.Reply refused = refuseUnlessManager(me, r);
            return refused != null ? refused : ok("获取成功", blacklist(r));
        }
        switch (path) {
            case "chatroom/back/add": {
                Backend.Room r = backend.room(num(p, "chatroom_id", 0));
                int uid = num(p, "uid", 0);
                Backend.Reply refused = refuseUnlessAbove(me, r, uid);
                if (refused != null) {
                    return refused;
                }
                leave(r, uid);
                r.blacklist.add(uid);
                return ok("拉黑成功", null);
            }
            case "chatroom/back/del": {
                Backend.Room r = backend.room(num(p, "chatroom_id", 0));
                Backend.Reply refused = refuseUnlessManager(me, r);
                if (refused != null) {
                    return refused;
                }
                return r.blacklist.remove(num(p, "uid", 0)) ? ok("已移出黑名单", null) : fail(NOT_FOUND, "该用户不在黑名单中");
            }
            case "chatroom/membermanagement": {
                Backend.Room r = backend.room(num(p, "chatroomId", 0));
                Backend.Reply refused = refuseUnlessOwner(me, r);
                return refused != null ? refused : ok("获取成功", settings(r));
            }
            case "chatroom/new/edit":
                return edit(me, backend.room(num(p, "chatroomId", 0)), p);
            case "chatroom/checkusers": // one room a user: the owner of one is told whom to ask
                return ok("获取成功", backend.ownRoom(me) == null ? obj("status", 1, "qq", "")
                        : obj("status", 0, "qq", backend.seed.get("publish_qq").getAsString()));
            case "chatroom/publish":
                return ok("获取成功", obj("title", "", "intro", "", "cover", backend.url(me.head), "qiniu_cover", me.head,
                        "type", 0, "typesArray", roomTypes()));
            case "chatroom/group/publish":
                return publish(me, p);
            default:
                return null;
        }
    }

    /** The members in the room now, the owner first, then the managers; by nickname or uid, one page. */
    private JsonArray members(Backend.Room r, String keyword, int page, int row) {
        List<Integer> found = new ArrayList<>();
        for (int uid : r.members) {
            Backend.User u = backend.users.get(uid);
            if (u != null && (keyword.isEmpty() || u.nickname.contains(keyword) || String.valueOf(uid).equals(keyword))) {
                found.add(uid);
            }
        }
        found.sort(Comparator.comparingInt((Integer uid) -> managerRole(r, uid)).thenComparingInt(uid -> uid));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * row; i < Math.min(found.size(), page * row); i++) {
            Backend.User u = backend.users.get(found.get(i));
            int seat = seatOf(r, u.uid);
            out.add(obj("uid", u.uid, "nickname", u.nickname, "head", backend.url(u.head), "vip", u.level, "owner_uid", r.uid,
                    "role", seat != 0 ? ON_MIC : r.applicants.contains(u.uid) ? APPLYING : MEMBER_ROLE, "position", seat, "manager_role", managerRole(r, u.uid)));
        }
        return out;
    }

    /** Status 1 makes a member in the room a manager, 2 makes a manager a member again; the owner's call. */
    private Backend.Reply managerStatus(Backend.User me, Backend.Room r, int uid, int status) {
        Backend.Reply refused = refuseUnlessOwner(me, r);
        if (refused != null) {
            return refused;
        }
        if (uid == r.uid || !backend.users.containsKey(uid)) {
            return fail(BAD, "不能设置该用户");
        }
        if (status == 1) {
            if (!r.members.contains(uid)) {
                return fail(BAD, "该用户不在房间中");
            }
            r.managers.add(uid);
            return ok("已设为管理", new JsonArray());
        }
        if (status == 2) {
            r.managers.remove(uid);
            return ok("已取消管理", new JsonArray());
        }
        return fail(BAD, "参数错误");
    }

    private JsonArray blacklist(Backend.Room r) {
        JsonArray out = new JsonArray();
        for (int uid : r.blacklist) {
            Backend.User u = backend.users.get(uid);
            out.add(obj("uid", uid, "chatroom_id", r.id, "chatroom", obj("easemob_chatroom_id", Backend.easemob(r)),
                    "user_info", obj("uid", uid, "nickname", u == null ? "" : u.nickname, "head", u == null ? "" : backend.url(u.head))));
        }
        return out;
    }

    private JsonObject settings(Backend.Room r) {
        return obj("id", r.id, "title", r.title, "cover", backend.url(r.cover), "intro", r.intro,
                "chatroom_cover", backend.url(r.cover), "tong_quality", r.quality, "easemob_chatroom_id", Backend.easemob(r),
                "password", r.password, "chatroom_status", r.open ? 1 : 2, "wheat_mode", r.wheatMode,
                "is_show_index", showIndex.getOrDefault(r.id, 1), "is_open", r.password.isEmpty() ? 0 : 1,
                "qiniu_cover", "", "qiniu_chatroom_cover", "");
    }

    /**
     * The owner saves the settings page: a name of 1 to 15 characters, a 6-digit password while
     * is_open is 1 (none otherwise), mic mode and quality 1 or 2, is_close 1 open and 2 closed, and
     * an uploaded cover key when a new cover was chosen.
     */
    private Backend.Reply edit(Backend.User me, Backend.Room r, Map<String, String> p) {
        // chatroomId 0: a user without a room sets up their first one on the settings page
        boolean first = r == null && num(p, "chatroomId", 0) == 0 && backend.ownRoom(me) == null;
        Backend.Reply refused = first ? null : refuseUnlessOwner(me, r);
        if (refused != null) {
            return refused;
        }
        String title = p.get("title") == null ? "" : p.get("title").trim();
        String password = p.get("password") == null ? "" : p.get("password");
        int locked = num(p, "is_open", 0), status = num(p, "is_close", 1), mode = num(p, "wheat_mode", 1),
                quality = num(p, "tong_quality", 1);
        if (title.isEmpty() || title.length() > TITLE_LIMIT) {
            return fail(BAD, "请输入15位房间名称");
        }
        if (locked == 1 && !password.matches("\\d{" + PASSWORD_LENGTH + "}")) {
            return fail(BAD, "请输入6位数密码");
        }
        if ((mode != 1 && mode != 2) || (quality != 1 && quality != 2) || (status != 1 && status != 2)) {
            return fail(BAD, "参数错误");
        }
        r = first ? backend.newRoom(me, title) : r;
        r.title = title;
        r.password = locked == 1 ? password : "";
        r.wheatMode = mode;
        r.quality = quality;
        r.open = status == 1;
        showIndex.put(r.id, num(p, "is_index", 1) == 1 ? 1 : 0);
        if (p.get("intro") != null) {
            r.intro = p.get("intro").trim();
        }
        setCover(r, p.get("cover"));
        return ok("保存成功", obj("id", r.id, "easemob_chatroom_id", Backend.easemob(r)));
    }

    /** An uploaded cover's key, when one was chosen, becomes the room's cover. */
    private void setCover(Backend.Room r, String cover) {
        if (cover != null && !cover.isEmpty()) {
            r.cover = cover.startsWith(backend.base + "files/") ? cover.substring(backend.base.length() + 6) : cover;
        }
    }

    /** The types a room can be of: the seed's types but the hot list (0). */
    private JsonArray roomTypes() {
        JsonArray out = new JsonArray();
        for (JsonElement t : backend.seed.getAsJsonArray("types")) {
            if (t.getAsJsonObject().get("id").getAsInt() != 0) {
                out.add(t);
            }
        }
        return out;
    }

    /** The publish form makes the user's one room: a title of 1 to 20 characters, a room type, a cover, an intro. */
    private Backend.Reply publish(Backend.User me, Map<String, String> p) {
        String title = p.get("title") == null ? "" : p.get("title").trim();
        int type = num(p, "type", 0);
        if (backend.ownRoom(me) != null) {
            return refuse(BAD, "你已经有聊天室了");
        }
        if (title.isEmpty() || title.length() > 20) {
            return refuse(BAD, "请输入20字以内的标题");
        }
        if (type == 0 || backend.typeTitle(type).isEmpty()) {
            return refuse(BAD, "请选择房间类型");
        }
        Backend.Room r = backend.newRoom(me, title);
        r.type = type;
        r.intro = p.get("intro") == null ? "" : p.get("intro").trim();
        setCover(r, p.get("cover"));
        return ok("发布成功", obj("id", r.id, "easemob_chatroom_id", Backend.easemob(r)));
    }

    /** The user leaves the room: off the mic seat and the host seat, out of the members. */
    private void leave(Backend.Room r, int uid) {
        r.members.remove(uid);
        for (int i = 0; i < r.seats.length; i++) {
            if (r.seats[i] == uid) {
                r.seats[i] = 0;
            }
        }
        if (r.anchor == uid) {
            r.anchor = 0;
        }
        Backend.User u = backend.users.get(uid);
        if (u != null && u.room == r.id) {
            u.room = 0;
        }
    }

    private static int managerRole(Backend.Room r, int uid) {
        return uid == r.uid ? OWNER : r.managers.contains(uid) ? MANAGER : MEMBER;
    }

    /** The seat number (1 to 8) the user is on, 0 for none. */
    private static int seatOf(Backend.Room r, int uid) {
        for (int i = 0; i < r.seats.length; i++) {
            if (r.seats[i] == uid) {
                return i + 1;
            }
        }
        return 0;
    }

    private static Backend.Reply refuseUnlessOwner(Backend.User me, Backend.Room r) {
        if (r == null) {
            return fail(NOT_FOUND, "聊天室不存在");
        }
        return r.uid == me.uid ? null : fail(FORBIDDEN, "只有房主可以操作");
    }

    private static Backend.Reply refuseUnlessManager(Backend.User me, Backend.Room r) {
        if (r == null) {
            return fail(NOT_FOUND, "聊天室不存在");
        }
        return managerRole(r, me.uid) != MEMBER ? null : fail(FORBIDDEN, "没有管理权限");
    }

    /** The owner acts on anyone else, a manager on members only. */
    private Backend.Reply refuseUnlessAbove(Backend.User me, Backend.Room r, int uid) {
        Backend.Reply refused = refuseUnlessManager(me, r);
        if (refused != null) {
            return refused;
        }
        if (!backend.users.containsKey(uid) || uid == me.uid) {
            return fail(BAD, "不能对该用户操作");
        }
        return managerRole(r, me.uid) < managerRole(r, uid) ? null : fail(FORBIDDEN, "没有权限对该用户操作");
    }
}
