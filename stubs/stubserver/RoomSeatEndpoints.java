// Local stand-in for the app's API server, the mic seat part of a room: taking a seat (by applying
// in mode 1, freely in mode 2), leaving it or being taken off it, locking a seat, the host seat,
// following the room, the leave sheet's details and the owner closing the room. Every answer works
// on Backend.Room (seats, locked, applicants, anchor, collectors, members, open), which the room's
// details (chatroom/{id}/newshow) show. The mic mode of seed rooms that don't use mode 1 comes from
// data/roomseat.json beside this file. A refusal comes back under HTTP status 400 with its code and
// info in the envelope, as the room's callbacks read it.
package stubserver;

import static stubserver.Backend.BAD;
import static stubserver.Backend.NOT_FOUND;
import static stubserver.Backend.num;
import static stubserver.Backend.obj;
import static stubserver.Backend.ok;
import static stubserver.Backend.refuse;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class RoomSeatEndpoints implements Backend.Endpoints {

    /** Mic modes: in mode 1 members apply and the owner or a manager seats them, in mode 2 they take a free seat. */
    static final int APPLY_MODE = 1, FREE_MODE = 2;
    /** In mode 1 the last seat (the boss seat) is taken without applying. */
    static final int BOSS_SEAT = 8;
    /** A listener who stayed this long is offered to follow the room on the way out. */
    static final int FOLLOW_OFFER_MINUTES = 5;
    /** Refusals: the seat is taken, locked, the user already sits, no right to do it. */
    static final int SEAT_TAKEN = 1201, SEAT_LOCKED = 1202, ALREADY_ON = 1203, NOT_ALLOWED = 1204;

    private static final Pattern ROOM_PATH = Pattern.compile(
            "chatroom/(\\d+)/(embracewheat|newfreewheat|group/wheat/(\\d+)|quitinfo|ownerclose)");

    private final Backend backend;

    RoomSeatEndpoints(Backend backend) {
        this.backend = backend;
        try (Reader in = new InputStreamReader(Files.newInputStream(new File(Backend.findDataDir(), "roomseat.json").toPath()),
                StandardCharsets.UTF_8)) {
            for (JsonElement e : new JsonParser().parse(in).getAsJsonObject().getAsJsonArray("wheat_modes")) {
                JsonObject mode = e.getAsJsonObject();
                Backend.Room r = backend.room(mode.get("room").getAsInt());
                if (r != null) {
                    r.wheatMode = mode.get("wheat_mode").getAsInt();
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public Backend.Reply api(Backend.User me, String path, Map<String, String> p) {
        switch (path) {
            case "chatroom/changewheat":
                return lock(me, backend.room(num(p, "chatroomId", 0)), num(p, "type", 0), num(p, "position", 0));
            case "chatroom/becomehost":
                return becomeHost(me, backend.room(num(p, "chatroomId", 0)));
            case "chatroom/wheat":
                return leaveHost(me, backend.room(num(p, "chatroomId", 0)), num(p, "uid", 0));
            case "user/collection/chatroom":
                return collect(me, backend.room(num(p, "chatroom_id", 0)));
            default:
                break;
        }
        Matcher m = ROOM_PATH.matcher(path);
        if (!m.matches()) {
            return null;
        }
        Backend.Room r = backend.room(Integer.parseInt(m.group(1)));
        if (r == null) {
            return refuse(NOT_FOUND, "聊天室不存在");
        }
        switch (m.group(2)) {
            case "embracewheat":
                return apply(me, r, num(p, "position", 0));
            case "newfreewheat":
                return takeFree(me, r, num(p, "position", 0));
            case "quitinfo":
                return quitInfo(me, r);
            case "ownerclose":
                return close(me, r);
            default: // group/wheat/{type}
                return operate(me, r, Integer.parseInt(m.group(3)), num(p, "uid", 0));
        }
    }

    /** Mode 1: the boss seat is taken at once; for any other seat the member applies and waits. */
    private Backend.Reply apply(Backend.User me, Backend.Room r, int position) {
        Backend.Reply refused = refuseSeat(me, r, APPLY_MODE, position);
        if (refused != null) {
            return refused;
        }
        if (position == BOSS_SEAT) {
            r.seats[position - 1] = me.uid;
            r.applicants.remove(me.uid);
            return ok("上麦成功", obj("position", position));
        }
        r.applicants.add(me.uid);
        return ok("已申请上麦，请等待管理员同意", obj("position", position));
    }

    /** Mode 2: the member sits on the seat asked for, or on the first free one for position 0. */
    private Backend.Reply takeFree(Backend.User me, Backend.Room r, int position) {
        Backend.Reply refused = refuseSeat(me, r, FREE_MODE, position);
        if (refused != null) {
            return refused;
        }
        int seat = position == 0 ? freeSeat(r) : position;
        if (seat == 0) {
            return refuse(SEAT_TAKEN, "麦位已满");
        }
        r.seats[seat - 1] = me.uid;
        r.applicants.remove(me.uid);
        return ok("上麦成功", obj("position", seat));
    }

    /** Why me can't ask for that seat in that mode, or null. */
    private Backend.Reply refuseSeat(Backend.User me, Backend.Room r, int mode, int position) {
        if (!r.members.contains(me.uid)) {
            return refuse(NOT_ALLOWED, "请先进入聊天室");
        }
        if (r.wheatMode != mode) {
            return refuse(BAD, "麦序模式已更改，请刷新");
        }
        if (position < 0 || position > 8) {
            return refuse(BAD, "麦位不存在");
        }
        if (seatOf(r, me.uid) != 0 || r.anchor == me.uid) {
            return refuse(ALREADY_ON, "你已在麦上");
        }
        if (position > 0 && r.locked[position - 1]) {
            return refuse(SEAT_LOCKED, "该麦位已锁定");
        }
        if (position > 0 && r.seats[position - 1] != 0) {
            return refuse(SEAT_TAKEN, "该麦位已有人");
        }
        return null;
    }

    /** Type 1 seats a member (owner or manager only), type 2 takes one off (themselves, or by the owner or a manager). */
    private Backend.Reply operate(Backend.User me, Backend.Room r, int type, int uid) {
        if (type == 1) {
            if (!manages(me, r)) {
                return refuse(NOT_ALLOWED, "没有权限");
            }
            if (!r.members.contains(uid)) {
                return refuse(NOT_FOUND, "该用户不在聊天室");
            }
            if (seatOf(r, uid) != 0 || r.anchor == uid) {
                return refuse(ALREADY_ON, "该用户已在麦上");
            }
            int seat = freeSeat(r);
            if (seat == 0) {
                return refuse(SEAT_TAKEN, "麦位已满");
            }
            r.seats[seat - 1] = uid;
            r.applicants.remove(uid);
            return ok("已上麦", obj("position", seat));
        }
        if (type != 2) {
            return refuse(BAD, "操作类型错误");
        }
        if (uid != me.uid && !manages(me, r)) {
            return refuse(NOT_ALLOWED, "没有权限");
        }
        int seat = seatOf(r, uid);
        if (seat != 0) {
            r.seats[seat - 1] = 0;
        } else if (r.anchor == uid) {
            r.anchor = 0;
        } else {
            return refuse(NOT_FOUND, "该用户不在麦上");
        }
        return ok("已下麦", obj("position", seat));
    }

    /** Type 1 locks an empty seat, type 2 unlocks it; the owner or a manager. */
    private Backend.Reply lock(Backend.User me, Backend.Room r, int type, int position) {
        if (r == null) {
            return refuse(NOT_FOUND, "聊天室不存在");
        }
        if (!manages(me, r)) {
            return refuse(NOT_ALLOWED, "没有权限");
        }
        if (position < 1 || position > 8 || type != 1 && type != 2) {
            return refuse(BAD, "参数错误");
        }
        if (type == 1 && r.seats[position - 1] != 0) {
            return refuse(SEAT_TAKEN, "麦上有人，不能锁麦");
        }
        r.locked[position - 1] = type == 1;
        return ok(type == 1 ? "已锁麦" : "已开麦", null);
    }

    /** The owner or a manager takes the empty host seat, leaving a mic seat they sat on. */
    private Backend.Reply becomeHost(Backend.User me, Backend.Room r) {
        if (r == null) {
            return refuse(NOT_FOUND, "聊天室不存在");
        }
        if (!manages(me, r)) {
            return refuse(NOT_ALLOWED, "只有房主和管理员可以主持");
        }
        if (r.anchor != 0) {
            return refuse(SEAT_TAKEN, "主持位已有人");
        }
        int seat = seatOf(r, me.uid);
        if (seat != 0) {
            r.seats[seat - 1] = 0;
        }
        r.applicants.remove(me.uid);
        r.anchor = me.uid;
        return ok("你已成为主持人", null);
    }

    /** The host steps down, or the owner removes them. */
    private Backend.Reply leaveHost(Backend.User me, Backend.Room r, int uid) {
        if (r == null) {
            return refuse(NOT_FOUND, "聊天室不存在");
        }
        if (uid == 0 || r.anchor != uid) {
            return refuse(NOT_FOUND, "该用户不是主持人");
        }
        if (uid != me.uid && r.uid != me.uid) {
            return refuse(NOT_ALLOWED, "没有权限");
        }
        r.anchor = 0;
        return ok(uid == me.uid ? "你已下主持位" : "已取消该主持人", null);
    }

    /** Follows the room, or stops following it when already following. */
    private Backend.Reply collect(Backend.User me, Backend.Room r) {
        if (r == null) {
            return refuse(NOT_FOUND, "聊天室不存在");
        }
        if (r.collectors.remove(me.uid)) {
            return ok("已取消关注", null);
        }
        r.collectors.add(me.uid);
        return ok("关注成功", null);
    }

    /** What the leave sheet shows: following (1 yes, 2 no), minutes in the room, owner, and the follow of the owner. */
    private Backend.Reply quitInfo(Backend.User me, Backend.Room r) {
        Long since = r.enteredAt.get(me.uid);
        long minutes = since == null ? 0 : (System.currentTimeMillis() - since) / 60000;
        Backend.User owner = backend.users.get(r.uid);
        int follow = !me.follows.contains(r.uid) ? 0 : owner != null && owner.follows.contains(me.uid) ? 2 : 1;
        return ok("获取成功", obj("collection", r.collectors.contains(me.uid) ? 1 : 2, "mintue", String.valueOf(minutes),
                "is_owner", r.uid == me.uid ? 1 : 0, "is_more_time", minutes >= FOLLOW_OFFER_MINUTES ? 1 : 0,
                "is_follow", follow, "manager_role", r.uid == me.uid ? 1 : r.managers.contains(me.uid) ? 2 : 0));
    }

    /** The owner closes the room: everyone leaves it and its seats, and it is no longer listed or entered. */
    private Backend.Reply close(Backend.User me, Backend.Room r) {
        if (r.uid != me.uid) {
            return refuse(NOT_ALLOWED, "只有房主可以关闭聊天室");
        }
        r.open = false;
        for (Backend.User u : backend.users.values()) {
            if (u.room == r.id) {
                u.room = 0;
            }
        }
        r.members.clear();
        r.enteredAt.clear();
        r.applicants.clear();
        r.seats = new int[8];
        r.anchor = 0;
        return ok("聊天室已关闭", null);
    }


    private static boolean manages(Backend.User me, Backend.Room r) {
        return r.uid == me.uid || r.managers.contains(me.uid);
    }

    /** The 1-based seat of uid, 0 when not seated. */
    static int seatOf(Backend.Room r, int uid) {
        for (int i = 0; i < r.seats.length; i++) {
            if (uid != 0 && r.seats[i] == uid) {
                return i + 1;
            }
        }
        return 0;
    }

    /** The first empty unlocked seat, 0 when none. */
    private static int freeSeat(Backend.Room r) {
        for (int i = 0; i < r.seats.length; i++) {
            if (r.seats[i] == 0 && !r.locked[i]) {
                return i + 1;
            }
        }
        return 0;
    }
}
