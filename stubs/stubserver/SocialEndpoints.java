// Local stand-in for the app's API server, the social part: following and unfollowing users
// (Backend.User.follows), the lists of whom a user follows and who follows them, blocking users
// (Backend.User.blocked: a block ends the follows both ways and no follow can start while it lasts),
// reports of a user or of a room member, complaints of a kind, the signed-in user's invite code and
// share link, and
// log-out, which ends the user's sessions so their tokens are refused. Reference data (the report
// reasons, the kinds of complaint, the invite hint and share path) comes from data/social.json
// beside this file.
package stubserver;

import static stubserver.Backend.BAD;
import static stubserver.Backend.NOT_FOUND;
import static stubserver.Backend.fail;
import static stubserver.Backend.num;
import static stubserver.Backend.obj;
import static stubserver.Backend.ok;

import com.google.gson.JsonArray;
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
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

final class SocialEndpoints implements Backend.Endpoints {

    /** A follow refused because one of the two has blocked the other. */
    static final int BLOCKED = 1201;

    private static final Pattern FANS = Pattern.compile("user/(\\d+)/fans");
    private static final Pattern FOLLOW = Pattern.compile("user/follow/(\\d+)/action");

    /**
     * A report of a user (room 0) or of a member of a room, with its reason (0: none) and text; a
     * complaint has no user and its kind as the reason.
     */
    static final class Report {
        int from, uid, room, tag;
        String remark;
        long time;
    }

    private final Backend backend;
    private final JsonObject data;
    private final List<Report> reports = new ArrayList<>();
    private final List<Report> complaints = new ArrayList<>();

    SocialEndpoints(Backend backend) {
        this.backend = backend;
        try (Reader in = new InputStreamReader(Files.newInputStream(new File(Backend.findDataDir(), "social.json").toPath()),
                StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(in).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public Backend.Reply api(Backend.User me, String path, Map<String, String> p) {
        Matcher m;
        if ((m = FOLLOW.matcher(path)).matches()) {
            return toggleFollow(me, backend.users.get(Integer.valueOf(m.group(1))));
        }
        if ((m = FANS.matcher(path)).matches()) {
            Backend.User u = backend.users.get(Integer.valueOf(m.group(1)));
            return u == null ? fail(NOT_FOUND, "用户不存在")
                    : ok("获取成功", page(me, f -> f.follows.contains(u.uid), p));
        }
        switch (path) {
            case "user/follow": {
                Backend.User u = backend.users.get(num(p, "uid", 0));
                return u == null ? fail(NOT_FOUND, "用户不存在") : ok("获取成功", page(me, f -> u.follows.contains(f.uid), p));
            }
            case "user/addbacklist":
                return block(me, backend.users.get(num(p, "uid", 0)));
            case "user/removebacklist":
                me.blocked.remove(num(p, "uid", 0));
                return ok("已取消拉黑", null);
            case "user/complaints":
                return report(me, backend.users.get(num(p, "uid", 0)), 0, 0, p.get("remark"));
            case "backlist/tag":
                return ok("获取成功", data.get("report_tags"));
            case "chatroom/addbacklist": {
                Backend.Room room = backend.room(num(p, "chatroomId", 0));
                if (room == null) {
                    return fail(NOT_FOUND, "房间不存在");
                }
                int tag = num(p, "problemId", 0);
                if (!known("report_tags", tag)) {
                    return fail(BAD, "请选择举报原因");
                }
                return report(me, backend.users.get(num(p, "to_uid", 0)), room.id, tag, p.get("remark"));
            }
            case "complaint/type":
                return ok("获取成功", data.get("complaint_types"));
            case "complaint/opinion":
                return complain(me, num(p, "type", 0), p.get("content"));
            case "member/fromcode":
                return ok("获取成功", invite(me));
            case "user/logout":
                backend.sessions.values().removeIf(uid -> uid == me.uid);
                return ok("已退出登录", null);
            default:
                return null;
        }
    }

    /** Follows u, or stops following u when me follows u already; status is 1 when me follows u now. */
    private Backend.Reply toggleFollow(Backend.User me, Backend.User u) {
        if (u == null) {
            return fail(NOT_FOUND, "用户不存在");
        }
        if (u.uid == me.uid) {
            return fail(BAD, "不能关注自己");
        }
        if (me.follows.remove(u.uid)) {
            return ok("已取消关注", obj("status", 0));
        }
        if (me.blocked.contains(u.uid) || u.blocked.contains(me.uid)) {
            return fail(BLOCKED, "你们之间有拉黑关系，无法关注");
        }
        me.follows.add(u.uid);
        return ok("关注成功", obj("status", 1));
    }

    private Backend.Reply block(Backend.User me, Backend.User u) {
        if (u == null) {
            return fail(NOT_FOUND, "用户不存在");
        }
        if (u.uid == me.uid) {
            return fail(BAD, "不能拉黑自己");
        }
        me.blocked.add(u.uid);
        me.follows.remove(u.uid);
        u.follows.remove(me.uid);
        return ok("已拉黑", null);
    }

    /**
     * One page (p, row) of the users that keep holds, by uid, whose nickname holds the keyword; is_follow
     * tells whether me follows each of them.
     */
    private JsonArray page(Backend.User me, Predicate<Backend.User> keep, Map<String, String> p) {
        String keyword = p.get("keyword") == null ? "" : p.get("keyword").trim();
        int page = Math.max(1, num(p, "p", 1)), row = num(p, "row", 10);
        List<Backend.User> found = backend.users.values().stream()
                .filter(keep.and(u -> u.nickname.contains(keyword)))
                .sorted(Comparator.comparingInt(u -> u.uid)).collect(Collectors.toList());
        JsonArray out = new JsonArray();
        found.stream().skip((long) (page - 1) * row).limit(row).forEach(u -> out.add(obj("id", u.uid,
                "is_follow", me.follows.contains(u.uid) ? 1 : 0, "nickname", u.nickname, "head", backend.url(u.head))));
        return out;
    }

    private Backend.Reply report(Backend.User me, Backend.User u, int room, int tag, String remark) {
        String text = remark == null ? "" : remark.trim();
        if (u == null) {
            return fail(NOT_FOUND, "用户不存在");
        }
        if (u.uid == me.uid) {
            return fail(BAD, "不能举报自己");
        }
        // a report of a user says what happened; a room member's has its reason and may add words
        if (room == 0 && text.isEmpty()) {
            return fail(BAD, "请输入举报内容");
        }
        if (text.length() > data.get("report_limit").getAsInt()) {
            return fail(BAD, "举报内容过长");
        }
        Report r = new Report();
        r.from = me.uid;
        r.uid = u.uid;
        r.room = room;
        r.tag = tag;
        r.remark = text;
        r.time = System.currentTimeMillis() / 1000;
        reports.add(r);
        return room == 0 ? ok("举报成功", null) : ok("举报成功", new JsonArray());
    }

    private Backend.Reply complain(Backend.User me, int type, String content) {
        String text = content == null ? "" : content.trim();
        if (!known("complaint_types", type)) {
            return fail(BAD, "请选择投诉类型");
        }
        if (text.isEmpty()) {
            return fail(BAD, "意见内容必填");
        }
        if (text.length() > data.get("complaint_limit").getAsInt()) {
            return fail(BAD, "内容超过" + data.get("complaint_limit").getAsInt() + "字");
        }
        Report r = new Report();
        r.from = me.uid;
        r.tag = type;
        r.remark = text;
        r.time = System.currentTimeMillis() / 1000;
        complaints.add(r);
        return ok("提交成功，我们会尽快处理", null);
    }

    /** Whether the reference list of this name has an entry of this id. */
    private boolean known(String list, int id) {
        for (JsonElement t : data.getAsJsonArray(list)) {
            if (t.getAsJsonObject().get("id").getAsInt() == id) {
                return true;
            }
        }
        return false;
    }

    /** The user's invite code, eight digits made from the uid, and the path of the page that shares it. */
    private JsonObject invite(Backend.User me) {
        JsonObject invite = data.getAsJsonObject("invite");
        String code = String.format("%08d", me.uid);
        return obj("code", code, "shareUrl", invite.get("share_path").getAsString().replace("{code}", code),
                "invitation", invite.get("hint").getAsString(), "contentUrl", "", "fillcode", "", "fill", "填写");
    }
}
