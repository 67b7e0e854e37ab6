// Local stand-in for the app's API server, the order area: a room member's card with the plays they
// offer, ordering a play and paying for it, and the order's way from paid to rated, answered from
// the stand-in's state; a player's own plays: the list, pausing, deleting, editing, pricing and
// publishing them. Reference data (game categories, the plays of seed users, cancel reasons,
// rating tags, the balances seed users start with, the services with their units and price steps,
// the tags of a play, the coupons seed users hold and a dispatched order between two seed users)
// comes from data/order.json beside this file.
// Paying by balance spends Backend.User.money; WeChat and Alipay orders stay unpaid here, since no
// payment service ever reports them paid. A refusal comes back under HTTP status 400 with its code
// and info in the envelope.
package stubserver;

import static stubserver.Backend.BAD;
import static stubserver.Backend.NOT_FOUND;
import static stubserver.Backend.num;
import static stubserver.Backend.obj;
import static stubserver.Backend.ok;
import static stubserver.Backend.refuse;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class OrderEndpoints implements Backend.Endpoints {

    /** Order states as the app's order screens name them. */
    static final int UNPAID = 1, WAITING = 2, ACCEPTED = 3, SERVING = 4, DONE = 5, CANCELLED = 9, RATED = 99;
    /** Pay types of adder/{id}/store/order. */
    static final int PAY_WECHAT = 1, PAY_ALIPAY = 2, PAY_BALANCE = 3;
    /** A refused payment, an order in a state that doesn't allow the action. */
    static final int NO_MONEY = 1101, WRONG_STATE = 1102, NOT_YOURS = 1103;

    private static final Pattern MEMBER_CARD = Pattern.compile("chatroom/(\\d+)/userinfo");
    private static final Pattern PLAY_ORDER = Pattern.compile("adder/(\\d+)/(order/info|store/order)");
    private static final Pattern ORDER = Pattern.compile("adder/order/(\\d+)(?:/(receive|cancel|complete|comment/tags|comment))?");
    private static final Pattern CHAT_ORDER = Pattern.compile("adderorder/chatindex/(\\d+)");
    private static final Pattern MY_ORDERS = Pattern.compile("adder/order/quiz/(\\d+)");
    private static final Pattern PLAY_COUPONS = Pattern.compile("adder/(\\d+)/order/packet");
    private static final Pattern DISPATCHED = Pattern.compile("adderorder/(\\d+)/(begin|complete|dralcomplete)");
    /** A dispatched order whose player has finished, waiting for the customer to confirm. */
    static final int PLAYER_DONE = 41;

    static final class Play {
        int id, uid, game_id;
        String service_title, price, units;
        boolean open;
        /** The play's service, unit and price step (of data/order.json services); its text, tag ids, cover key. */
        int service_id, unit_id, price_id, is_display_position = 1;
        String content = "", tags = "", cover = "";
        boolean deleted;
    }

    static final class Order {
        int id, uid, to_uid, play, nums, status, star;
        long begin_time, pay_time, cancel_time, close_time;
        int pay_type;
        BigDecimal total, paid;
        String remark = "", reason = "", tags = "";
    }

    static final class Coupon {
        int id, uid;
        BigDecimal price, limit_price;
        boolean spent;
    }

    private final Backend backend;
    private final JsonObject data;
    private final List<Play> plays = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Coupon> coupons = new ArrayList<>();
    /** Dispatched orders (adder_order_type 2): uid the customer, to_uid the player. */
    private final List<Order> dispatched = new ArrayList<>();
    private int nextOrder = 1;
    private static final String TUTORIAL_KEY = "order/publish_tutorial.html";

    OrderEndpoints(Backend backend) {
        this.backend = backend;
        try (Reader in = new InputStreamReader(Files.newInputStream(new File(Backend.findDataDir(), "order.json").toPath()),
                StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(in).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (JsonElement e : data.getAsJsonArray("plays")) {
            JsonObject o = e.getAsJsonObject();
            Play play = new Play();
            play.id = o.get("id").getAsInt();
            play.uid = o.get("uid").getAsInt();
            play.game_id = o.get("game_id").getAsInt();
            priceAt(play, o.get("price_id").getAsInt());
            play.content = o.get("content").getAsString();
            play.tags = o.get("tags").getAsString();
            play.cover = o.get("cover").getAsString();
            play.open = o.get("open").getAsBoolean();
            plays.add(play);
        }
        for (Map.Entry<String, JsonElement> balance : data.getAsJsonObject("balances").entrySet()) {
            Backend.User u = backend.users.get(Integer.valueOf(balance.getKey()));
            if (u != null) {
                u.money = balance.getValue().getAsDouble();
            }
        }
        for (JsonElement e : data.getAsJsonArray("coupons")) {
            JsonObject o = e.getAsJsonObject();
            Coupon coupon = new Coupon();
            coupon.id = o.get("id").getAsInt();
            coupon.uid = o.get("uid").getAsInt();
            coupon.price = o.get("price").getAsBigDecimal();
            coupon.limit_price = o.get("limit_price").getAsBigDecimal();
            coupons.add(coupon);
        }
        for (JsonElement e : data.getAsJsonArray("dispatched_orders")) {
            JsonObject o = e.getAsJsonObject();
            Order order = new Order();
            order.id = o.get("id").getAsInt();
            order.uid = o.get("uid").getAsInt();
            order.to_uid = o.get("to_uid").getAsInt();
            order.status = o.get("status").getAsInt();
            order.begin_time = now();
            dispatched.add(order);
        }
        backend.files.put(TUTORIAL_KEY, data.get("publish_tutorial").getAsString().getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public Backend.Reply api(Backend.User me, String path, Map<String, String> p) {
        Backend.Reply myPlays = myPlays(me, path, p);
        if (myPlays != null) {
            return myPlays;
        }
        Matcher m = MEMBER_CARD.matcher(path);
        if (m.matches()) {
            return memberCard(me, Integer.parseInt(m.group(1)), num(p, "uid", 0));
        }
        if ((m = PLAY_ORDER.matcher(path)).matches()) {
            Play play = play(Integer.parseInt(m.group(1)));
            if (play == null || !play.open) {
                return refuse(NOT_FOUND, "该服务已下架");
            }
            return m.group(2).equals("order/info") ? ok("获取成功", playForOrder(play)) : placeOrder(me, play, p);
        }
        if ((m = PLAY_COUPONS.matcher(path)).matches()) {
            Play play = play(Integer.parseInt(m.group(1)));
            if (play == null || !play.open) {
                return refuse(NOT_FOUND, "该服务已下架");
            }
            return ok("获取成功", couponsFor(me, new BigDecimal(play.price).multiply(BigDecimal.valueOf(num(p, "num", 1)))));
        }
        if ((m = DISPATCHED.matcher(path)).matches()) {
            int id = Integer.parseInt(m.group(1));
            Order order = dispatched(id);
            if (order == null || (order.uid != me.uid && order.to_uid != me.uid)) {
                return refuse(NOT_FOUND, "订单不存在");
            }
            return dispatchedStep(me, order, m.group(2));
        }
        if ((m = MY_ORDERS.matcher(path)).matches()) {
            return ok("获取成功", myOrders(me, Integer.parseInt(m.group(1)), num(p, "status", 0),
                    Math.max(1, num(p, "p", 1)), num(p, "row", 10)));
        }
        if ((m = CHAT_ORDER.matcher(path)).matches()) {
            return ok("获取成功", chatOrder(me, Integer.parseInt(m.group(1))));
        }
        if (path.equals("adder/order/creason")) {
            JsonArray reasons = new JsonArray();
            for (JsonElement text : data.getAsJsonArray("cancel_reasons")) {
                reasons.add(obj("text", text, "checked", false));
            }
            return ok("获取成功", reasons);
        }
        if ((m = ORDER.matcher(path)).matches()) {
            int id = Integer.parseInt(m.group(1));
            String action = m.group(2) == null ? "" : m.group(2);
            // A dispatched order is rated the way a standard one is; its other steps have their own paths.
            Order order = order(id) == null && action.startsWith("comment") ? dispatched(id) : order(id);
            if (order == null || (order.uid != me.uid && order.to_uid != me.uid)) {
                return refuse(NOT_FOUND, "订单不存在");
            }
            switch (action) {
                case "receive":
                    return receive(me, order);
                case "cancel":
                    return cancel(me, order, p.get("reason_id"), p.get("reason"));
                case "complete":
                    return complete(me, order);
                case "comment/tags":
                    return ok("获取成功", data.get("comment_tags"));
                case "comment":
                    return rate(me, order, p);
                default:
                    return ok("获取成功", detail(order));
            }
        }
        return null;
    }

    // ---- the member card and the play ----

    private Backend.Reply memberCard(Backend.User me, int roomId, int uid) {
        Backend.User u = backend.users.get(uid);
        if (backend.room(roomId) == null) {
            return refuse(NOT_FOUND, "房间不存在");
        }
        if (u == null) {
            return refuse(NOT_FOUND, "用户不存在");
        }
        JsonArray adder = new JsonArray();
        for (Play play : plays) {
            if (play.uid == uid && play.open) {
                adder.add(obj("id", play.id, "title", play.service_title));
            }
        }
        int follow = !me.follows.contains(uid) ? 0 : u.follows.contains(me.uid) ? 2 : 1;
        return ok("获取成功", obj("chatroom_id", roomId, "uid", u.uid, "nickname", u.nickname, "head", backend.url(u.head),
                "sex", u.sex, "age", age(u), "vip", u.level, "is_follow", follow, "is_gag", backend.room(roomId).gagged.contains(uid) ? 1 : 0, "adder", adder));
    }

    private JsonObject playForOrder(Play play) {
        Backend.User player = backend.users.get(play.uid);
        return obj("head", backend.url(player.head), "nickname", player.nickname, "sex", player.sex, "age", age(player),
                "service_titile", play.service_title, "price", play.price, "units", play.units);
    }

    /**
     * A buyer orders nums units of a play for a start time: by balance the total is taken from their
     * money at once and the order waits for the player; by WeChat or Alipay the order waits unpaid
     * for a payment that this stand-in never reports. A coupon (red_packet_id) of the buyer whose
     * minimum the total reaches takes its value off the amount paid and is spent.
     */
    private Backend.Reply placeOrder(Backend.User me, Play play, Map<String, String> p) {
        int nums = num(p, "num", 0), payType = num(p, "pay_type", 0);
        if (play.uid == me.uid) {
            return refuse(BAD, "不能给自己下单");
        }
        if (nums < 1) {
            return refuse(BAD, "请选择数量");
        }
        int couponId = num(p, "red_packet_id", 0);
        Coupon coupon = coupons.stream().filter(c -> c.id == couponId && c.uid == me.uid && !c.spent).findFirst().orElse(null);
        if (couponId != 0 && coupon == null) {
            return refuse(BAD, "红包不可用");
        }
        if (payType != PAY_WECHAT && payType != PAY_ALIPAY && payType != PAY_BALANCE) {
            return refuse(BAD, "请选择支付方式");
        }
        long begin;
        try {
            begin = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).parse(String.valueOf(p.get("begin_time"))).getTime() / 1000;
        } catch (ParseException e) {
            return refuse(BAD, "请选择开始时间");
        }
        if (begin < now() - 60) {
            return refuse(BAD, "开始时间已过，请重新选择");
        }
        BigDecimal total = new BigDecimal(play.price).multiply(BigDecimal.valueOf(nums));
        if (coupon != null && total.compareTo(coupon.limit_price) < 0) {
            return refuse(BAD, "未满" + money(coupon.limit_price) + "元，红包不可用");
        }
        BigDecimal paid = coupon == null ? total : total.subtract(coupon.price).max(BigDecimal.ZERO);
        if (payType == PAY_BALANCE && BigDecimal.valueOf(me.money).compareTo(paid) < 0) {
            return refuse(NO_MONEY, "余额不足，请选择其他支付方式");
        }
        Order order = new Order();
        order.id = nextOrder++;
        order.uid = me.uid;
        order.to_uid = play.uid;
        order.play = play.id;
        order.nums = nums;
        order.begin_time = begin;
        order.pay_type = payType;
        order.total = total;
        order.paid = paid;
        order.remark = p.get("message") == null ? "" : p.get("message");
        order.status = UNPAID;
        if (payType == PAY_BALANCE) {
            me.money = BigDecimal.valueOf(me.money).subtract(paid).doubleValue();
            order.pay_time = now();
            order.status = WAITING;
        }
        orders.add(order);
        if (coupon != null) {
            coupon.spent = true;
        }
        String amount = money(paid);
        return ok(payType == PAY_BALANCE ? "支付成功" : "下单成功", obj("id", order.id, "pay_type", String.valueOf(payType),
                "alipay_params", payType == PAY_ALIPAY ? "out_trade_no=" + number(order) + "&total_amount=" + amount : null,
                "weixin_params", payType == PAY_WECHAT ? obj("appid", "wxstandin", "partnerid", "standin",
                        "prepayid", number(order), "noncestr", Integer.toHexString(order.id), "timestamp", now(),
                        "package", "Sign=WXPay", "sign", "") : null));
    }

    // ---- the order's way: waiting → accepted → serving (from its start time) → done → rated ----

    private Backend.Reply receive(Backend.User me, Order order) {
        if (order.to_uid != me.uid) {
            return refuse(NOT_YOURS, "只有接单人可以接单");
        }
        if (status(order) != WAITING) {
            return refuse(WRONG_STATE, "订单当前不能接单");
        }
        order.status = ACCEPTED;
        return ok("接单成功", null);
    }

    /**
     * The buyer takes back an order before it is accepted, the player refuses it with reasons
     * (indexes into the cancel reasons); a paid total goes back to the buyer's balance.
     */
    private Backend.Reply cancel(Backend.User me, Order order, String reasonIds, String reason) {
        int status = status(order);
        if (status != UNPAID && status != WAITING || order.to_uid == me.uid && status == UNPAID) {
            return refuse(WRONG_STATE, "订单当前不能取消");
        }
        List<String> texts = new ArrayList<>();
        JsonArray known = data.getAsJsonArray("cancel_reasons");
        if (reasonIds != null && !reasonIds.isEmpty()) {
            for (String index : reasonIds.split(",")) {
                int i = Integer.parseInt(index.trim());
                if (i < 0 || i >= known.size()) {
                    return refuse(BAD, "取消原因不存在");
                }
                texts.add(known.get(i).getAsString());
            }
        }
        if (reason != null && !reason.trim().isEmpty()) {
            texts.add(reason.trim());
        }
        if (order.to_uid == me.uid && texts.isEmpty()) {
            return refuse(BAD, "请选择取消原因");
        }
        order.reason = String.join("；", texts);
        if (status == WAITING) {
            Backend.User buyer = backend.users.get(order.uid);
            buyer.money = BigDecimal.valueOf(buyer.money).add(order.paid).doubleValue();
        }
        order.status = CANCELLED;
        order.cancel_time = now();
        return ok("订单已取消", null);
    }

    private Backend.Reply complete(Backend.User me, Order order) {
        if (order.uid != me.uid) {
            return refuse(NOT_YOURS, "只有下单人可以完成订单");
        }
        if (status(order) != SERVING) {
            return refuse(WRONG_STATE, status(order) == ACCEPTED ? "服务尚未开始" : "订单当前不能完成");
        }
        order.status = DONE;
        order.close_time = now();
        return ok("订单已完成", null);
    }

    private Backend.Reply rate(Backend.User me, Order order, Map<String, String> p) {
        int star = num(p, "star", 0);
        if (order.uid != me.uid) {
            return refuse(NOT_YOURS, "只有下单人可以评价");
        }
        if ((dispatched.contains(order) ? order.status : status(order)) != DONE) {
            return refuse(WRONG_STATE, "订单当前不能评价");
        }
        if (star < 1 || star > 5) {
            return refuse(BAD, "请打分");
        }
        Set<String> tagIds = new HashSet<>();
        for (JsonElement tag : data.getAsJsonArray("comment_tags")) {
            tagIds.add(tag.getAsJsonObject().get("id").getAsString());
        }
        String tags = p.get("tags_id") == null ? "" : p.get("tags_id");
        for (String id : tags.split(",")) {
            if (!id.trim().isEmpty() && !tagIds.contains(id.trim())) {
                return refuse(BAD, "标签不存在");
            }
        }
        order.star = star;
        order.tags = tags;
        order.status = RATED;
        return ok("评价成功", null);
    }

    /** An accepted order is being served from its start time on. */
    private int status(Order order) {
        if (order.status == ACCEPTED && order.begin_time <= now()) {
            order.status = SERVING;
        }
        return order.status;
    }

    // ---- views of orders ----

    /** The order as OrderDetailData reads it: head, nickname… of the player, order_… of the buyer. */
    private JsonObject detail(Order order) {
        Play play = play(order.play);
        Backend.User player = backend.users.get(order.to_uid), buyer = backend.users.get(order.uid);
        return obj("id", order.id, "number", number(order), "status", status(order), "uid", order.uid, "to_uid", order.to_uid,
                "head", backend.url(player.head), "nickname", player.nickname, "sex", player.sex, "aga", age(player),
                "order_head", backend.url(buyer.head), "order_nickname", buyer.nickname, "order_sex", buyer.sex,
                "order_age", age(buyer), "service_title", play.open ? play.service_title : "已下架",
                "games_title", gameTitle(play.game_id), "begin_time", order.begin_time, "nums", order.nums,
                "units", play.units, "price", play.price, "order_payment_price", money(order.paid),
                "order_total_price", money(order.total), "remark", order.remark, "pay_time", order.pay_time);
    }

    /**
     * Type 1 the orders I placed, type 2 the paid orders placed with me, newest first; status 1
     * only those not finished yet, 2 only the finished ones.
     */
    private JsonArray myOrders(Backend.User me, int type, int filter, int page, int row) {
        List<JsonObject> found = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order order = orders.get(i);
            int status = status(order);
            boolean mine = type == 1 ? order.uid == me.uid : order.to_uid == me.uid && status != UNPAID;
            boolean open = Arrays.asList(UNPAID, WAITING, ACCEPTED, SERVING).contains(status);
            if (mine && (filter == 0 || filter == 1 && open || filter == 2 && (status == DONE || status == RATED))) {
                JsonObject o = detail(order);
                Backend.User other = backend.users.get(type == 1 ? order.to_uid : order.uid);
                o.addProperty("head", backend.url(other.head));
                o.addProperty("nickname", other.nickname);
                found.add(o);
            }
        }
        JsonArray out = new JsonArray();
        found.stream().skip((long) (page - 1) * row).limit(row).forEach(out::add);
        return out;
    }

    /**
     * The order bar of a one-to-one chat: the newest paid order between the two that is not closed
     * yet (either of them the buyer), shown with the other one's face; id 0 when there is none.
     * A dispatched order (type 2) shows until its buyer has rated it.
     */
    private JsonObject chatOrder(Backend.User me, int uid) {
        Backend.User other = backend.users.get(uid);
        List<Order> all = new ArrayList<>(dispatched);
        all.addAll(orders);
        for (int i = all.size() - 1; i >= 0; i--) {
            Order order = all.get(i);
            int type = dispatched.contains(order) ? 2 : 1;
            int status = type == 2 ? order.status : status(order);
            boolean between = order.uid == me.uid && order.to_uid == uid || order.uid == uid && order.to_uid == me.uid;
            if (between && (type == 2 ? status != RATED : status >= WAITING && status <= DONE)) {
                return obj("id", order.id, "uid", order.uid, "head", other == null ? "" : backend.url(other.head),
                        "nickname", other == null ? "" : other.nickname, "time", order.begin_time, "status", status,
                        "adder_order_type", type);
            }
        }
        return obj("id", 0, "uid", 0, "status", 0, "adder_order_type", 1);
    }

    // ---- my plays: the list, pausing, deleting, editing and pricing a play, publishing one in three steps ----

    private Backend.Reply myPlays(Backend.User me, String path, Map<String, String> p) {
        switch (path) {
            case "great/url":
                return ok("获取成功", obj("url", backend.url(TUTORIAL_KEY)));
            case "adder/useradder": {
                JsonArray list = new JsonArray();
                plays.stream().filter(play -> play.uid == me.uid && !play.deleted).forEach(play -> list.add(myPlay(play)));
                return ok("获取成功", list);
            }
            case "adder/addsercategory":
                return ok("获取成功", categories());
            case "adder/addsertwocategory":
                return ok("获取成功", services(me, num(p, "id", 0)));
            case "adder/addertag":
                return ok("获取成功", tags(num(p, "id", 0), ""));
            case "adder/releaseadder":
                return release(me, p);
            case "adder/stopadder":
            case "adder/beginadder":
            case "adder/deleteuseradder":
            case "adder/editinfo":
            case "adder/updateadder":
            case "adder/updateprice":
                break;
            default:
                return null;
        }
        Play play = play(num(p, p.containsKey("adderId") ? "adderId" : "id", 0));
        if (play == null || play.deleted || play.uid != me.uid) {
            return refuse(NOT_FOUND, "服务不存在");
        }
        switch (path) {
            case "adder/stopadder":
            case "adder/beginadder":
                play.open = path.equals("adder/beginadder");
                return ok(play.open ? "已开始接单" : "已停止接单", new JsonArray());
            case "adder/deleteuseradder":
                play.deleted = true;
                play.open = false;
                return ok("删除成功", new JsonArray());
            case "adder/editinfo":
                return ok("获取成功", obj("id", play.id, "game_id", play.game_id, "adder_game_id", play.service_id,
                        "content", play.content, "tags", play.tags, "tag", tags(categoryOf(play.game_id), play.tags),
                        "is_service_path", play.cover.isEmpty() ? 0 : 1, "is_display_position", play.is_display_position,
                        "service_path", play.cover, "image_path", backend.url(play.cover)));
            case "adder/updateadder": {
                Backend.Reply refused = describe(play, p, "tags");
                return refused != null ? refused : ok("修改成功", data.get("player_group"));
            }
            default: {
                JsonObject[] step = step(num(p, "priceId", 0));
                if (step == null || id(step[1]) != play.unit_id) {
                    return refuse(BAD, "价格不存在");
                }
                if (play.open) {
                    return refuse(WRONG_STATE, "请停止接单");
                }
                if (ordersDone(me.uid, 0) < step[2].get("limit_count").getAsInt()) {
                    return refuse(BAD, "未达到调价所需场次");
                }
                priceAt(play, id(step[2]));
                return ok("修改成功", new JsonArray());
            }
        }
    }

    /** A play as MyPlayData reads it: prices in fen, its unit's price steps, the titles of its tags. */
    private JsonObject myPlay(Play play) {
        JsonArray tags = new JsonArray();
        tags(categoryOf(play.game_id), play.tags).forEach(tag -> {
            if (tag.getAsJsonObject().get("is_select").getAsInt() == 1) {
                tags.add(tag);
            }
        });
        JsonObject[] step = step(play.price_id);
        double star = orders.stream().filter(o -> o.play == play.id && o.status == RATED).mapToInt(o -> o.star).average().orElse(0);
        return obj("id", play.id, "uid", play.uid, "title", play.service_title, "units", play.units,
                "price", step[2].get("price").getAsInt(), "adder_service_price_id", play.price_id,
                "different_price", steps(step[1], play.uid, play.price_id), "tags", tags, "star", star,
                "order_count", String.valueOf(ordersDone(play.uid, play.id)), "game_id", play.game_id,
                "adder_game_id", play.service_id, "adder_service_id", play.unit_id, "is_audit", 1,
                "service_path", backend.url(play.cover), "stop_order", play.open ? 0 : 1);
    }

    /** Step 1: the game categories with their games. */
    private JsonArray categories() {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("game_categories")) {
            JsonArray games = new JsonArray();
            for (JsonElement game : e.getAsJsonObject().getAsJsonArray("games")) {
                games.add(obj("id", game.getAsInt(), "title", gameTitle(game.getAsInt()),
                        "cover", backend.url("seed/game_" + game.getAsInt() + ".png"), "is_select", false));
            }
            out.add(obj("id", id(e.getAsJsonObject()), "title", e.getAsJsonObject().get("title").getAsString(),
                    "cover", backend.url("seed/category_" + id(e.getAsJsonObject()) + ".png"), "addServiceInfo", games));
        }
        return out;
    }

    /** Step 2: a game's services, each with its units and their price steps for this player. */
    private JsonArray services(Backend.User me, int gameId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("services")) {
            JsonObject service = e.getAsJsonObject();
            if (service.get("game_id").getAsInt() == gameId) {
                JsonArray units = new JsonArray();
                for (JsonElement unit : service.getAsJsonArray("units")) {
                    units.add(obj("id", id(unit.getAsJsonObject()), "title", unit.getAsJsonObject().get("title").getAsString(),
                            "selected", false, "price", steps(unit.getAsJsonObject(), me.uid, 0)));
                }
                out.add(obj("id", id(service), "title", service.get("title").getAsString(), "has_upload",
                        service.get("has_upload").getAsInt(), "cover", backend.url("seed/service_" + id(service) + ".png"),
                        "selected", false, "addServiceInfo", units));
            }
        }
        return out;
    }

    /** A unit's price steps, open to the player once they have done limit_count orders; the current one selected. */
    private JsonArray steps(JsonObject unit, int uid, int current) {
        int done = ordersDone(uid, 0);
        JsonArray out = new JsonArray();
        for (JsonElement e : unit.getAsJsonArray("prices")) {
            JsonObject step = e.getAsJsonObject();
            int limit = step.get("limit_count").getAsInt();
            out.add(obj("id", id(step), "price", step.get("price").getAsInt(), "units", unit.get("title").getAsString(),
                    "limit_count", limit, "is_satisfied", done >= limit ? 1 : 0, "selected", id(step) == current));
        }
        return out;
    }

    /** Step 3 and the editor: a category's tags, those among the comma-separated ids selected. */
    private JsonArray tags(int categoryId, String ids) {
        Set<String> chosen = new HashSet<>(Arrays.asList(ids.split(",")));
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("play_tags")) {
            JsonObject tag = e.getAsJsonObject();
            if (tag.get("category_id").getAsInt() == categoryId) {
                out.add(obj("id", id(tag), "title", tag.get("title").getAsString(),
                        "is_select", chosen.contains(String.valueOf(id(tag))) ? 1 : 0));
            }
        }
        return out;
    }

    /** A new play at a price step of a service of the game, taking orders at once (there is no reviewer). */
    private Backend.Reply release(Backend.User me, Map<String, String> p) {
        JsonObject[] step = step(num(p, "adder_service_price_id", 0));
        if (step == null || id(step[1]) != num(p, "adder_service_id", 0) || id(step[0]) != num(p, "adder_game_id", 0)
                || step[0].get("game_id").getAsInt() != num(p, "game_id", 0)) {
            return refuse(BAD, "请选择服务内容");
        }
        if (ordersDone(me.uid, 0) < step[2].get("limit_count").getAsInt()) {
            return refuse(BAD, "未达到该价格所需场次");
        }
        if (plays.stream().anyMatch(play -> play.uid == me.uid && !play.deleted && play.service_id == id(step[0]))) {
            return refuse(BAD, "你已发布过该服务");
        }
        if (step[0].get("has_upload").getAsInt() == 1 && (p.get("service_path") == null || p.get("service_path").isEmpty())) {
            return refuse(BAD, "请上传技能封面照");
        }
        Play play = new Play();
        play.id = plays.stream().mapToInt(o -> o.id).max().orElse(0) + 1;
        play.uid = me.uid;
        play.game_id = num(p, "game_id", 0);
        Backend.Reply refused = describe(play, p, "tag");
        if (refused != null) {
            return refused;
        }
        priceAt(play, id(step[2]));
        play.open = true;
        plays.add(play);
        return ok("发布成功", data.get("player_group"));
    }

    /** Sets a play's text, tags (up to five of its category), cover key and location flag from a request. */
    private Backend.Reply describe(Play play, Map<String, String> p, String tagsName) {
        String content = p.get("content") == null ? "" : p.get("content").trim();
        String tags = p.get(tagsName) == null ? "" : p.get(tagsName);
        String cover = p.get("service_path") == null ? "" : p.get("service_path");
        if (content.isEmpty()) {
            return refuse(BAD, "请输入描述内容");
        }
        Set<String> known = new HashSet<>();
        tags(categoryOf(play.game_id), "").forEach(tag -> known.add(tag.getAsJsonObject().get("id").getAsString()));
        List<String> chosen = tags.isEmpty() ? new ArrayList<>() : Arrays.asList(tags.split(","));
        if (chosen.size() > 5 || !known.containsAll(chosen)) {
            return refuse(BAD, "请选择五个以内的标签");
        }
        if (!cover.isEmpty() && backend.file(cover) == null) {
            return refuse(BAD, "封面不存在");
        }
        play.content = content;
        play.tags = tags;
        play.cover = cover;
        play.is_display_position = num(p, "is_display_position", 1);
        return null;
    }

    /** The service, unit and price step of a price step id, or null. */
    private JsonObject[] step(int priceId) {
        for (JsonElement service : data.getAsJsonArray("services")) {
            for (JsonElement unit : service.getAsJsonObject().getAsJsonArray("units")) {
                for (JsonElement step : unit.getAsJsonObject().getAsJsonArray("prices")) {
                    if (id(step.getAsJsonObject()) == priceId) {
                        return new JsonObject[]{service.getAsJsonObject(), unit.getAsJsonObject(), step.getAsJsonObject()};
                    }
                }
            }
        }
        return null;
    }

    /** Puts a play at a price step: its service, unit and price follow. */
    private void priceAt(Play play, int priceId) {
        JsonObject[] step = step(priceId);
        play.service_id = id(step[0]);
        play.unit_id = id(step[1]);
        play.price_id = priceId;
        play.service_title = step[0].get("title").getAsString();
        play.units = step[1].get("title").getAsString();
        play.price = money(BigDecimal.valueOf(step[2].get("price").getAsInt(), 2));
    }

    private int categoryOf(int gameId) {
        for (JsonElement e : data.getAsJsonArray("game_categories")) {
            for (JsonElement game : e.getAsJsonObject().getAsJsonArray("games")) {
                if (game.getAsInt() == gameId) {
                    return id(e.getAsJsonObject());
                }
            }
        }
        return 0;
    }

    /** The orders a player has done (of one play, or of all with 0). */
    private int ordersDone(int uid, int playId) {
        return (int) orders.stream().filter(o -> o.to_uid == uid && (playId == 0 || o.play == playId)
                && (status(o) == DONE || status(o) == RATED)).count();
    }

    private static int id(JsonObject o) {
        return o.get("id").getAsInt();
    }

    // ---- coupons and dispatched orders ----

    /** The buyer's unspent coupons, each usable when the order's total reaches its minimum. */
    private JsonArray couponsFor(Backend.User me, BigDecimal total) {
        JsonArray out = new JsonArray();
        for (Coupon c : coupons) {
            if (c.uid == me.uid && !c.spent) {
                out.add(obj("id", c.id, "price", money(c.price), "limit_price", money(c.limit_price),
                        "is_useful", total.compareTo(c.limit_price) >= 0 ? 1 : 0));
            }
        }
        return out;
    }

    /**
     * A dispatched order's way: assigned (3) → the customer is ready, begin → serving (4); the player
     * finishes, dralcomplete → 41; the customer completes it from 4 or 41 → done.
     */
    private Backend.Reply dispatchedStep(Backend.User me, Order order, String step) {
        boolean customer = order.uid == me.uid;
        if (step.equals("dralcomplete") == customer) {
            return refuse(NOT_YOURS, step.equals("dralcomplete") ? "只有接单人可以完成服务" : "只有老板可以操作");
        }
        switch (step) {
            case "begin":
                if (order.status != ACCEPTED) {
                    return refuse(WRONG_STATE, "订单当前不能开始");
                }
                order.status = SERVING;
                return ok("订单已开始", new JsonArray());
            case "dralcomplete":
                if (order.status != SERVING) {
                    return refuse(WRONG_STATE, "订单当前不能完成");
                }
                order.status = PLAYER_DONE;
                return ok("已完成服务，等待老板确认", new JsonArray());
            default:
                if (order.status != SERVING && order.status != PLAYER_DONE) {
                    return refuse(WRONG_STATE, "订单当前不能完成");
                }
                order.status = DONE;
                order.close_time = now();
                return ok("订单已完成", new JsonArray());
        }
    }

    // ---- helpers ----


    private Play play(int id) {
        return plays.stream().filter(play -> play.id == id).findFirst().orElse(null);
    }

    private Order order(int id) {
        return orders.stream().filter(order -> order.id == id).findFirst().orElse(null);
    }

    private Order dispatched(int id) {
        return dispatched.stream().filter(order -> order.id == id).findFirst().orElse(null);
    }

    private String gameTitle(int id) {
        for (JsonElement game : data.getAsJsonArray("games")) {
            if (game.getAsJsonObject().get("id").getAsInt() == id) {
                return game.getAsJsonObject().get("title").getAsString();
            }
        }
        return "";
    }

    private static String number(Order order) {
        return String.format(Locale.ROOT, "%08d", order.id);
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2).toPlainString();
    }

    private int age(Backend.User u) {
        return backend.userInfo(u).get("age").getAsInt();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
