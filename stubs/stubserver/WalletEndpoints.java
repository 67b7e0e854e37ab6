// Local stand-in for the app's API server, wallet part: recharge orders, diamond packages, currency
// exchange, the pay password and its reset by SMS, the Alipay account, the identity review and
// withdrawals, answered from the signed-in user's balances (Backend.User money, diamonds, charm, gold)
// and the wallet state kept here. Reference data comes from data/wallet.json beside this file.
// A recharge order is only created here: money comes in when the payment service reports the order
// paid to the server, and no payment service can be had, so no recharge is ever credited.
package stubserver;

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
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Dispatches each wallet path in api to a helper that checks the request against data/wallet.json
 * and the user's balances, then returns refuse or ok; paths it does not know return null.
 * Pay-password changes, Alipay binding and withdrawals check the password or the SMS code the
 * backend issued, and the Account and Order maps are kept only in memory.
 */
final class WalletEndpoints implements Backend.Endpoints {

    /** Identity review (audit as the withdraw screens read it): none submitted, approved. */
    static final int AUDIT_NONE = 0, AUDIT_APPROVED = 2;
    /** SMS code types: binding and changing the Alipay account, resetting the pay password. */
    static final int CODE_BIND = 4, CODE_CHANGE = 5, CODE_PAY_PASSWORD = 6;
    private static final String TERMS_KEY = "wallet/recharge_terms.html", RULES_KEY = "wallet/exchange_rules.html";

    /** What the wallet keeps beside a user's balances. */
    private static final class Account {
        String alipay = "";
        int audit = AUDIT_NONE;
        /** Set by a checked reset code; lets the next pay/password/set replace a set password. */
        boolean resetVerified;
        double withdrawnMoney, withdrawnCharmCash;
    }

    private static final class Order {
        int id, uid;
        String currency, channel, tradeNo;
        int money;
    }

    private final Backend backend;
    private final JsonObject data;
    private final Map<Integer, Account> accounts = new HashMap<>();
    private final Map<Integer, Order> orders = new HashMap<>();
    private int nextOrder = 1;

    WalletEndpoints(Backend backend) {
        this.backend = backend;
        try (Reader in = new InputStreamReader(Files.newInputStream(new File(Backend.findDataDir(), "wallet.json").toPath()),
                StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(in).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (JsonElement e : data.getAsJsonArray("openingBalances")) {
            Backend.User u = backend.users.get(e.getAsJsonObject().get("uid").getAsInt());
            if (u != null) {
                u.money = e.getAsJsonObject().get("money").getAsDouble();
                u.diamonds = e.getAsJsonObject().get("diamonds").getAsInt();
            }
        }
        backend.files.put(TERMS_KEY, data.get("rechargeTerms").getAsString().getBytes(StandardCharsets.UTF_8));
        backend.files.put(RULES_KEY, data.get("exchangeRules").getAsString().getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public Backend.Reply api(Backend.User me, String path, Map<String, String> p) {
        switch (path) {
            case "recharge/mine":
                return Backend.ok("获取成功", Backend.obj("money", money(me.money), "url", backend.url(TERMS_KEY)));
            case "recharge/money":
                return rechargeOrder(me, "money", p.get("money"), p.get("payment_type"));
            case "rechargediamond/data": {
                JsonArray packages = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("diamondPackages")) {
                    packages.add(Backend.obj("money", e.getAsInt(), "diamond", (int) (e.getAsInt() * rate("money_to_diamonds"))));
                }
                return Backend.ok("获取成功", Backend.obj("diamonds", me.diamonds,
                        "copy_writing", data.get("diamondCopyWriting").getAsString(), "recharge_data", packages));
            }
            case "recharge/diamond": {
                String money = p.get("money");
                for (JsonElement e : data.getAsJsonArray("diamondPackages")) {
                    if (e.getAsString().equals(money)) {
                        return rechargeOrder(me, "diamonds", money, p.get("payment_type"));
                    }
                }
                return refuse(Backend.BAD, "请选择充值金额");
            }
            case "user/currencyexchangerate": {
                String from = p.get("exchang_currency"), to = p.get("currency");
                if (!data.getAsJsonObject("rates").has(from + "_to_" + to)) {
                    return refuse(Backend.BAD, "不支持的兑换");
                }
                return Backend.ok("获取成功", Backend.obj("money", balanceText(me, from),
                        "rate", data.getAsJsonObject("rates").get(from + "_to_" + to).getAsString(), "url", backend.url(RULES_KEY)));
            }
            case "currency/exchang":
                return exchange(me, p.get("exchang_currency"), p.get("currency"), p.get("currency_number"), p.get("currency_str"));
            case "pay/password/set":
                return setPayPassword(me, p.get("password"));
            case "check/password":
                if (me.payPassword == null) {
                    return refuse(Backend.BAD, "请先设置支付密码");
                }
                return me.payPassword.equals(p.get("password")) ? Backend.ok("验证成功", null)
                        : refuse(Backend.WRONG_PASSWORD, "支付密码错误");
            case "check/password/code": {
                String mobile = p.get("mobile");
                if (mobile == null || !mobile.equals(me.mobile)) {
                    return refuse(Backend.BAD, "手机号与账号不符");
                }
                if (!codeMatches(me, CODE_PAY_PASSWORD, p.get("code"))) {
                    return refuse(Backend.WRONG_CODE, "验证码错误");
                }
                account(me).resetVerified = true;
                return Backend.ok("验证成功", null);
            }
            case "accountsendcode": {
                int type = Backend.num(p, "type", 0);
                if (type != CODE_BIND && type != CODE_CHANGE) {
                    return refuse(Backend.BAD, "验证码类型错误");
                }
                Map<String, String> send = new HashMap<>();
                send.put("mobile", me.mobile);
                send.put("type", String.valueOf(type));
                return backend.api("sms/send/code", send, null, null);
            }
            case "adder/bindaccount":
            case "adder/updateaccount":
                return saveAlipay(me, "adder/bindaccount".equals(path), p.get("code"), p.get("account"));
            case "adder/adderqualification":
                return submitReview(me, p);
            case "user/withdrawaldata": {
                String currency = p.get("currency");
                JsonObject rule = data.getAsJsonObject("withdraw").getAsJsonObject(currency == null ? "" : currency);
                if (rule == null) {
                    return refuse(Backend.BAD, "不支持的提现");
                }
                Account a = account(me);
                return Backend.ok("获取成功", Backend.obj("money", balanceText(me, currency),
                        "count_money", money("money".equals(currency) ? a.withdrawnMoney : a.withdrawnCharmCash),
                        "minwithdrawls", rule.get("min").getAsString(), "account", a.alipay, "audit", a.audit,
                        "text", rule.getAsJsonArray("text")));
            }
            case "user/withdrawals":
                return withdraw(me, p.get("currency"), p.get("charm_money_num"));
            default:
                return null;
        }
    }


    private Account account(Backend.User u) {
        return accounts.computeIfAbsent(u.uid, uid -> new Account());
    }

    /** An order of whole yuan through a payment channel, with the parameters that channel's SDK takes. */
    private Backend.Reply rechargeOrder(Backend.User me, String currency, String money, String channel) {
        BigDecimal amount = amount(money);
        JsonObject limits = data.getAsJsonObject("recharge");
        if (amount == null || amount.stripTrailingZeros().scale() > 0 || amount.intValue() < limits.get("min").getAsInt() || amount.intValue() > limits.get("max").getAsInt()) {
            return refuse(Backend.BAD, "充值金额需为" + limits.get("min").getAsInt() + "-" + limits.get("max").getAsInt() + "的整数");
        }
        if (!"alipay_app".equals(channel) && !"weixin_app".equals(channel)) {
            return refuse(Backend.BAD, "请选择支付方式");
        }
        Order o = new Order();
        o.id = nextOrder++;
        o.uid = me.uid;
        o.currency = currency;
        o.channel = channel;
        o.money = amount.intValue();
        o.tradeNo = String.format(Locale.ROOT, "R%d%06d", System.currentTimeMillis() / 1000, o.id);
        orders.put(o.id, o);
        String subject = "diamonds".equals(currency) ? "音符充值" : "余额充值";
        JsonObject weixin = data.getAsJsonObject("weixin");
        String nonce = UUID.randomUUID().toString().replace("-", "");
        // Real WeChat Pay app parameters carry a prepayid issued by WeChat's unified-order service
        // and a sign computed over the parameters with the merchant key. This stub makes up the
        // prepayid from the trade number and uses the first 16 characters of the nonce,
        // upper-cased, as the sign, so the WeChat SDK cannot complete such an order.
        return Backend.ok("下单成功", Backend.obj("id", o.id, "pay_type", channel,
                "alipay_params", alipayOrder(o, subject),
                "weixin_params", Backend.obj("appid", weixin.get("appid").getAsString(), "partnerid", weixin.get("partnerid").getAsString(),
                        "prepayid", "wx" + o.tradeNo, "noncestr", nonce, "timestamp", System.currentTimeMillis() / 1000,
                        "package", "Sign=WXPay", "sign", nonce.substring(0, 16).toUpperCase(Locale.ROOT))));
    }

    /** The order string the Alipay SDK's payV2 takes: app id, method, the order as biz_content. */
    private String alipayOrder(Order o, String subject) {
        JsonObject content = Backend.obj("out_trade_no", o.tradeNo, "total_amount", o.money + ".00", "subject", subject,
                "product_code", "QUICK_MSECURITY_PAY");
        // A real Alipay app-pay order string carries a sign field, an RSA2 signature of these
        // parameters made with the merchant's private key. This stub sends sign_type RSA2 but no
        // sign at all, so payV2 cannot complete the order.
        String[][] fields = {{"app_id", data.get("alipayAppId").getAsString()}, {"biz_content", content.toString()},
                {"charset", "utf-8"}, {"method", "alipay.trade.app.pay"}, {"sign_type", "RSA2"},
                {"timestamp", String.valueOf(System.currentTimeMillis() / 1000)}, {"version", "1.0"}};
        StringBuilder out = new StringBuilder();
        try {
            for (String[] field : fields) {
                out.append(out.length() == 0 ? "" : "&").append(field[0]).append('=').append(URLEncoder.encode(field[1], "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return out.toString();
    }

    /** currency_number of the source currency turns into the target at the rate of the pair. */
    private Backend.Reply exchange(Backend.User me, String from, String to, String number, String action) {
        String pair = from + "_to_" + to;
        if (!data.getAsJsonObject("rates").has(pair) || action != null && !action.equals(pair)) {
            return refuse(Backend.BAD, "不支持的兑换");
        }
        BigDecimal amount = amount(number);
        if (amount == null || amount.signum() <= 0 || amount.stripTrailingZeros().scale() > 0) {
            return refuse(Backend.BAD, "请输入正确的兑换数量");
        }
        if ("charm".equals(from) && amount.intValue() % 100 != 0) {
            return refuse(Backend.BAD, "魅力值请整百兑换");
        }
        if (balance(me, from) < amount.doubleValue()) {
            return refuse(Backend.BAD, "money".equals(from) ? "余额不足" : "魅力值不足");
        }
        double gained = amount.doubleValue() * rate(pair);
        change(me, from, -amount.doubleValue());
        change(me, to, gained);
        return Backend.ok("兑换成功", null);
    }

    private Backend.Reply setPayPassword(Backend.User me, String password) {
        if (password == null || !password.matches("\\d{6}")) {
            return refuse(Backend.BAD, "支付密码为6位数字");
        }
        Account a = account(me);
        if (me.payPassword != null && !a.resetVerified) {
            return refuse(Backend.BAD, "请先验证手机号");
        }
        a.resetVerified = false;
        me.payPassword = password;
        return Backend.ok("支付密码设置成功", null);
    }

    private Backend.Reply saveAlipay(Backend.User me, boolean bind, String code, String alipay) {
        Account a = account(me);
        if (bind != a.alipay.isEmpty()) {
            return refuse(Backend.BAD, bind ? "已绑定支付宝账号" : "尚未绑定支付宝账号");
        }
        if (alipay == null || alipay.trim().isEmpty()) {
            return refuse(Backend.BAD, "请填写支付宝账号");
        }
        if (!codeMatches(me, bind ? CODE_BIND : CODE_CHANGE, code)) {
            return refuse(Backend.WRONG_CODE, "验证码错误");
        }
        a.alipay = alipay.trim();
        return Backend.ok(bind ? "绑定成功" : "修改成功", null);
    }

    /** The review needs a name, a phone and the three photos; no one else looks at them here, so a complete one passes. */
    private Backend.Reply submitReview(Backend.User me, Map<String, String> p) {
        Account a = account(me);
        if (a.audit == AUDIT_APPROVED) {
            return refuse(Backend.BAD, "已通过认证");
        }
        for (String field : new String[]{"username", "mobile", "idcard_z", "idcard_f", "idcard"}) {
            String value = p.get(field);
            if (value == null || value.trim().isEmpty()) {
                return refuse(Backend.BAD, field.startsWith("idcard") ? "请上传身份证照片" : "请填写姓名和联系电话");
            }
        }
        a.audit = AUDIT_APPROVED;
        return Backend.ok("已提交审核", null);
    }

    /** Money in yuan or whole hundreds of charm, at least the minimum, to the approved user's bound Alipay account. */
    private Backend.Reply withdraw(Backend.User me, String currency, String number) {
        JsonObject rule = currency == null ? null : data.getAsJsonObject("withdraw").getAsJsonObject(currency);
        if (rule == null) {
            return refuse(Backend.BAD, "不支持的提现");
        }
        Account a = account(me);
        if (a.audit != AUDIT_APPROVED) {
            return refuse(Backend.BAD, "请先完成资质认证");
        }
        if (a.alipay.isEmpty()) {
            return refuse(Backend.BAD, "请先绑定支付宝账号");
        }
        BigDecimal amount = amount(number);
        if (amount == null || amount.stripTrailingZeros().scale() > 2
                || "charm".equals(currency) && (amount.stripTrailingZeros().scale() > 0 || amount.intValue() % 100 != 0)) {
            return refuse(Backend.BAD, "请输入正确的提现金额");
        }
        if (amount.doubleValue() < rule.get("min").getAsDouble()) {
            return refuse(Backend.BAD, "最低提现" + rule.get("min").getAsString());
        }
        if (balance(me, currency) < amount.doubleValue()) {
            return refuse(Backend.BAD, "money".equals(currency) ? "余额不足" : "魅力值不足");
        }
        change(me, currency, -amount.doubleValue());
        if ("money".equals(currency)) {
            a.withdrawnMoney += amount.doubleValue();
        } else {
            a.withdrawnCharmCash += amount.doubleValue() * rate("charm_to_money");
        }
        return Backend.ok("提现申请已提交", null);
    }

    /** The last code the SMS stand-in issued to the user's phone for the type. */
    private boolean codeMatches(Backend.User me, int type, String code) {
        String issued = me.mobile == null ? null : backend.codeFor(me.mobile, type);
        return issued != null && issued.equals(code);
    }

    private double rate(String pair) {
        return data.getAsJsonObject("rates").get(pair).getAsDouble();
    }

    private static double balance(Backend.User u, String currency) {
        switch (currency) {
            case "money":
                return u.money;
            case "diamonds":
                return u.diamonds;
            case "charm":
                return u.charm;
            case "gold":
                return u.gold;
            default:
                return 0;
        }
    }

    private static String balanceText(Backend.User u, String currency) {
        return "money".equals(currency) ? money(u.money) : String.valueOf((int) balance(u, currency));
    }

    /** Money is kept to the cent; the other currencies in whole units, a fraction of a gained unit dropped. */
    private static void change(Backend.User u, String currency, double by) {
        switch (currency) {
            case "money":
                u.money = Math.round((u.money + by) * 100) / 100.0;
                break;
            case "diamonds":
                u.diamonds += (int) Math.floor(by + 1e-9);
                break;
            case "charm":
                u.charm += (int) Math.floor(by + 1e-9);
                break;
            case "gold":
                u.gold += (int) Math.floor(by + 1e-9);
                break;
            default:
                throw new IllegalArgumentException(currency);
        }
    }

    private static BigDecimal amount(String number) {
        try {
            return number == null ? null : new BigDecimal(number.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }
}
