// Local stand-in for the app's API server, the profile part: the city list (city), the city of a
// located place by name (getCity) and the edit of the signed-in user's profile (user/info/edit),
// which changes the Backend.User fields that user/info, user/{uid}/info and user/basicinfo read.
// The city list comes from data/city.json beside this file.
package stubserver;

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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ProfileEndpoints implements Backend.Endpoints {

    /** The longest nickname the edit keeps, as the app's editor allows. */
    static final int NICKNAME_LIMIT = 15, SIGN_LIMIT = 15, MAX_IMAGES = 6;

    private final Backend backend;
    private final JsonArray cities;

    ProfileEndpoints(Backend backend) {
        this.backend = backend;
        try (Reader in = new InputStreamReader(Files.newInputStream(new File(Backend.findDataDir(), "city.json").toPath()),
                StandardCharsets.UTF_8)) {
            cities = new JsonParser().parse(in).getAsJsonObject().getAsJsonArray("cities");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public Backend.Reply api(Backend.User me, String path, Map<String, String> p) {
        switch (path) {
            case "city":
                return Backend.ok("获取成功", cities);
            case "getCity": {
                JsonObject city = cityNamed(p.get("city"));
                return city == null ? Backend.fail(Backend.NOT_FOUND, "未匹配到城市") : Backend.ok("获取成功", city);
            }
            case "user/info/edit":
                return edit(me, p);
            default:
                return null;
        }
    }

    /** The city whose name, without 市, is the given name without 市. */
    private JsonObject cityNamed(String name) {
        if (name == null || name.trim().isEmpty()) {
            return null;
        }
        String wanted = name.replace("市", "").trim();
        for (JsonElement e : cities) {
            if (e.getAsJsonObject().get("name").getAsString().replace("市", "").equals(wanted)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject cityOf(int id) {
        for (JsonElement e : cities) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Nickname, sex, city id (0: none), sign, birthday (yyyy-MM-dd, or seconds), voice key and image keys
     * separated by commas; the first image is the avatar. A parameter left out keeps its value.
     */
    private Backend.Reply edit(Backend.User me, Map<String, String> p) {
        String nickname = p.get("nickname"), sign = p.get("sign"), birthday = p.get("birthday");
        if (nickname != null && nickname.trim().isEmpty()) {
            return Backend.fail(Backend.BAD, "昵称不能为空");
        }
        if (nickname != null && nickname.trim().length() > NICKNAME_LIMIT) {
            return Backend.fail(Backend.BAD, "昵称过长");
        }
        if (sign != null && sign.length() > SIGN_LIMIT) {
            return Backend.fail(Backend.BAD, "个性签名过长");
        }
        int sex = Backend.num(p, "sex", me.sex);
        if (sex != 1 && sex != 2) {
            return Backend.fail(Backend.BAD, "性别不能为空");
        }
        int cityId = Backend.num(p, "city", me.city_id);
        JsonObject city = cityOf(cityId);
        if (cityId != 0 && city == null) {
            return Backend.fail(Backend.BAD, "城市不存在");
        }
        String born = me.birthday;
        if (birthday != null && birthday.matches("-?\\d+")) {
            born = birthday;
        } else if (birthday != null && !birthday.isEmpty()) {
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
                format.setLenient(false);
                born = String.valueOf(format.parse(birthday).getTime() / 1000);
            } catch (ParseException e) {
                return Backend.fail(Backend.BAD, "生日格式不对");
            }
        }
        List<String> images = me.images;
        if (p.get("imgs") != null) {
            images = new ArrayList<>();
            for (String key : p.get("imgs").split(",")) {
                if (!key.trim().isEmpty()) {
                    images.add(key(key.trim()));
                }
            }
            if (images.size() > MAX_IMAGES) {
                return Backend.fail(Backend.BAD, "最多只能上传六张图片");
            }
        }
        if (nickname != null) {
            me.nickname = nickname.trim();
        }
        me.sex = sex;
        me.city_id = cityId;
        me.city_name = city == null ? "" : city.get("name").getAsString();
        if (sign != null) {
            me.sign = sign;
        }
        me.birthday = born;
        if (p.get("voice") != null) {
            me.voice = key(p.get("voice").trim());
        }
        me.images = images;
        if (!images.isEmpty()) {
            me.head = images.get(0);
        }
        return Backend.ok("保存成功", null);
    }

    /** A stored file's key, also when the app sends back its URL. */
    private String key(String sent) {
        String files = backend.base + "files/";
        return sent.startsWith(files) ? sent.substring(files.length()) : sent;
    }
}
