// Local stand-in for the app's API server, the gift part: the gift list (chatroom/red/setting), the
// receivers of a room's gifts (chatroom/{id}/group/wheatmembers: the host and the users on the mic
// seats of Backend.Room), the counts a gift is sent in (chatroom/reward/amount), sending a gift
// (chatroom/{id}/gift/reward: spends the sender's diamonds, adds charm to the receivers and wealth to
// the sender), the emojis and mini-games (chatroom/look), the resource packs (zip/url/{type}: a zip
// built here of the gifts' animation files or the looks' pictures, served under files/) and the
// rankings of rooms, senders and receivers (chatroom/rank/info, chatroom/{id}/rank) made from the
// gifts sent. The gifts are seed.json's "gifts"; the rest comes from data/gift.json beside this file.
// The animation files are plain placeholders: no renderer runs here.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class GiftEndpoints implements Backend.Endpoints {

    /** The position wheatmembers gives the host; the seats are 1 to 8. */
    static final int HOST_POSITION = -1;
    /** Rank types: rooms by the gifts given in them, users by the gifts they sent, users by the gifts they got. */
    static final int RANK_ROOMS = 1, RANK_SENT = 2, RANK_RECEIVED = 3;
    private static final Pattern ROOM_GIFT = Pattern.compile("chatroom/(\\d+)/(group/wheatmembers|gift/reward|rank)");
    private static final Pattern PACK = Pattern.compile("zip/url/(\\d+)");
    private static final long DAY_MILLIS = 24L * 3600 * 1000;

    /** One gift to one receiver: its worth in diamonds (price times count). */
    private static final class Given {
        int room, from, to, gift, worth;
        long time;
    }

    private final Backend backend;
    private final JsonObject data;
    private final List<Given> given = new ArrayList<>();

    GiftEndpoints(Backend backend) {
        this.backend = backend;
        try (Reader in = new InputStreamReader(Files.newInputStream(new File(Backend.findDataDir(), "gift.json").toPath()),
                StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(in).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public Backend.Reply api(Backend.User me, String path, Map<String, String> p) {
        switch (path) {
            case "chatroom/red/setting":
                return Backend.ok("获取成功", gifts());
            case "chatroom/reward/amount": {
                JsonArray amounts = new JsonArray();
                for (JsonElement a : data.getAsJsonArray("amounts")) {
                    amounts.add(Backend.obj("amount", a.getAsInt()));
                }
                return Backend.ok("获取成功", amounts);
            }
            case "chatroom/look": {
                JsonArray looks = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("looks")) {
                    JsonObject look = e.getAsJsonObject().deepCopy();
                    look.addProperty("icon", backend.url(look.get("icon").getAsString()));
                    looks.add(look);
                }
                return Backend.ok("获取成功", looks);
            }
            case "chatroom/rank/info":
                return rank(null, Backend.num(p, "type", RANK_ROOMS), p);
            default:
                break;
        }
        Matcher pack = PACK.matcher(path);
        if (pack.matches()) {
            return pack(Integer.parseInt(pack.group(1)));
        }
        Matcher roomGift = ROOM_GIFT.matcher(path);
        if (!roomGift.matches()) {
            return null;
        }
        Backend.Room r = backend.room(Integer.parseInt(roomGift.group(1)));
        if (r == null) {
            return Backend.fail(Backend.NOT_FOUND, "聊天室不存在");
        }
        switch (roomGift.group(2)) {
            case "group/wheatmembers": {
                JsonArray receivers = new JsonArray();
                if (r.anchor != 0) {
                    receivers.add(Backend.obj("position", HOST_POSITION, "uid", r.anchor, "selected", false));
                }
                for (int i = 0; i < r.seats.length; i++) {
                    if (r.seats[i] != 0) {
                        receivers.add(Backend.obj("position", i + 1, "uid", r.seats[i], "selected", false));
                    }
                }
                return Backend.ok("获取成功", receivers);
            }
            case "gift/reward":
                return reward(me, r, p);
            default: // rank
                return rank(r, Backend.num(p, "type", RANK_SENT), p);
        }
    }

    private JsonArray gifts() {
        JsonArray out = new JsonArray();
        for (JsonElement e : backend.seed.getAsJsonArray("gifts")) {
            JsonObject g = e.getAsJsonObject();
            out.add(Backend.obj("id", g.get("id").getAsInt(), "title", g.get("name").getAsString(),
                    "logo", backend.url(g.get("imgpic").getAsString()), "gift_value", g.get("price").getAsInt(),
                    "gift_currency", data.get("currency").getAsString()));
        }
        return out;
    }

    private JsonObject gift(int id) {
        for (JsonElement e : backend.seed.getAsJsonArray("gifts")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * uids is a comma list (the app ends it with a comma); the sender is no receiver of their own
     * gift. Every receiver gets price times amount; the sender pays that for each of them.
     */
    private Backend.Reply reward(Backend.User me, Backend.Room r, Map<String, String> p) {
        JsonObject gift = gift(Backend.num(p, "chatroom_redpacket_id", 0));
        if (gift == null) {
            return Backend.fail(Backend.BAD, "礼物不存在");
        }
        int amount = Backend.num(p, "amount", 1);
        if (amount < 1) {
            return Backend.fail(Backend.BAD, "打赏数目不正确");
        }
        Set<Backend.User> receivers = new LinkedHashSet<>();
        for (String uid : (p.get("uids") == null ? "" : p.get("uids")).split(",")) {
            Backend.User u = uid.trim().isEmpty() ? null : backend.users.get(Integer.valueOf(uid.trim()));
            if (u != null && u != me) {
                receivers.add(u);
            }
        }
        if (receivers.isEmpty()) {
            return Backend.fail(Backend.BAD, "请选择打赏人员");
        }
        int each = gift.get("price").getAsInt() * amount, cost = each * receivers.size();
        if (me.diamonds < cost) {
            return Backend.fail(Backend.BAD, "音符不足");
        }
        me.diamonds -= cost;
        me.wealth += cost;
        JsonArray names = new JsonArray();
        for (Backend.User u : receivers) {
            u.charm += each;
            Given g = new Given();
            g.room = r.id;
            g.from = me.uid;
            g.to = u.uid;
            g.gift = gift.get("id").getAsInt();
            g.worth = each;
            g.time = System.currentTimeMillis();
            given.add(g);
            names.add(Backend.obj("nickname", u.nickname, "uid", String.valueOf(u.uid)));
        }
        return Backend.ok("打赏成功", Backend.obj("money", String.valueOf(me.diamonds), "from_nickname", me.nickname,
                "to_nickname", names, "vip", me.level));
    }

    /** The zip of a resource pack, built once and kept with the stand-in's files. */
    private Backend.Reply pack(int type) {
        for (JsonElement e : data.getAsJsonArray("packs")) {
            JsonObject pack = e.getAsJsonObject();
            if (pack.get("type").getAsInt() == type) {
                String key = "pack/" + pack.get("content").getAsString() + ".zip";
                synchronized (backend) {
                    if (!backend.files.containsKey(key)) {
                        backend.files.put(key, zip(pack.get("content").getAsString()));
                    }
                }
                return Backend.ok("获取成功", Backend.obj("since", pack.get("since").getAsInt(), "url", backend.url(key)));
            }
        }
        return Backend.fail(Backend.NOT_FOUND, "资源包不存在");
    }

    /** gifts: gift/{id}/{id}.svga for each gift, as the room plays them; looks: look/{id}.png. */
    private byte[] zip(String content) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            if ("gifts".equals(content)) {
                for (JsonElement e : backend.seed.getAsJsonArray("gifts")) {
                    JsonObject g = e.getAsJsonObject();
                    int id = g.get("id").getAsInt();
                    zip.putNextEntry(new ZipEntry("gift/" + id + "/" + id + ".svga"));
                    zip.write(("SVGA placeholder of gift " + id + " " + g.get("name").getAsString()).getBytes(StandardCharsets.UTF_8));
                    zip.closeEntry();
                }
            } else {
                for (JsonElement e : data.getAsJsonArray("looks")) {
                    JsonObject look = e.getAsJsonObject();
                    zip.putNextEntry(new ZipEntry("look/" + look.get("id").getAsInt() + ".png"));
                    zip.write(backend.file(look.get("icon").getAsString()));
                    zip.closeEntry();
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    /**
     * One page of a ranking over the gifts of the date type's last days (0: all), in one room or
     * in all: rooms by the worth given in them, or users by the worth they sent or got. type lists
     * the date types; total_money is the worth of the whole ranking.
     */
    private Backend.Reply rank(Backend.Room in, int type, Map<String, String> p) {
        int days = -1;
        StringBuilder dateTypes = new StringBuilder();
        for (JsonElement e : data.getAsJsonArray("dateTypes")) {
            JsonObject d = e.getAsJsonObject();
            dateTypes.append(dateTypes.length() == 0 ? "" : ",").append(d.get("id").getAsInt());
            if (d.get("id").getAsInt() == Backend.num(p, "date_type", 1)) {
                days = d.get("days").getAsInt();
            }
        }
        if (days < 0 || type < RANK_ROOMS || type > RANK_RECEIVED || (in != null && type == RANK_ROOMS)) {
            return Backend.fail(Backend.BAD, "榜单类型不正确");
        }
        long since = days == 0 ? 0 : System.currentTimeMillis() - days * DAY_MILLIS;
        Predicate<Given> counted = g -> g.time >= since && (in == null || g.room == in.id);
        Map<Integer, Integer> worth = new LinkedHashMap<>();
        for (Given g : given) {
            if (counted.test(g) && (type != RANK_ROOMS || backend.room(g.room).open)) {
                worth.merge(type == RANK_ROOMS ? g.room : type == RANK_SENT ? g.from : g.to, g.worth, Integer::sum);
            }
        }
        List<Map.Entry<Integer, Integer>> ranked = worth.entrySet().stream()
                .sorted(Map.Entry.<Integer, Integer>comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey()))
                .collect(Collectors.toList());
        int page = Math.max(1, Backend.num(p, "p", 1)), row = Backend.num(p, "row", 20);
        JsonArray list = new JsonArray();
        ranked.stream().skip((long) (page - 1) * row).limit(row).forEach(e -> list.add(entry(type, e.getKey(), e.getValue())));
        return Backend.ok("获取成功", Backend.obj("type", dateTypes.toString(),
                "total_money", String.valueOf(ranked.stream().mapToInt(Map.Entry::getValue).sum()), "data", list));
    }

    private JsonObject entry(int type, int id, int money) {
        if (type == RANK_ROOMS) {
            Backend.Room r = backend.room(id);
            Backend.User owner = backend.users.get(r.uid);
            return Backend.obj("chatroom_id", String.valueOf(r.id), "title", r.title, "cover", backend.url(r.cover),
                    "uid", String.valueOf(r.uid), "nickname", backend.nickname(r.uid),
                    "head", owner == null ? "" : backend.url(owner.head), "sex", "", "vip", "0", "money", String.valueOf(money));
        }
        Backend.User u = backend.users.get(id);
        Backend.Room own = backend.ownRoom(u);
        return Backend.obj("uid", String.valueOf(u.uid), "chatroom_id", own == null ? "0" : String.valueOf(own.id),
                "title", own == null ? "" : own.title, "cover", own == null ? "" : backend.url(own.cover),
                "nickname", u.nickname, "head", backend.url(u.head), "sex", String.valueOf(u.sex),
                "vip", String.valueOf(u.level), "money", String.valueOf(money));
    }
}
