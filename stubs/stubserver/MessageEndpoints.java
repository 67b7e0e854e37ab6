// Local stand-in for the app's API server: the system messages of the signed-in user
// (message/record/{type}), kept in memory. A newly registered user finds the welcome notice of
// data/message.json beside this file; reading a page of notices marks them read, and the user's
// unread count (message/count, Backend.User.unread) drops by as many.
package stubserver;

import com.google.gson.JsonArray;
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
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class MessageEndpoints implements Backend.Endpoints {

    private static final Pattern RECORD = Pattern.compile("message/record/(\\d+)");

    private static final class Notice {
        int id, type;
        String title, content;
        long create_time;
        boolean read;
    }

    private final JsonObject data;
    /** The users of the reference data, who registered before the stand-in started: no welcome for them. */
    private final Set<Integer> seedUsers = new HashSet<>();
    private final Map<Integer, List<Notice>> notices = new HashMap<>();
    private int nextId = 1;

    MessageEndpoints(Backend backend) {
        try (Reader in = new InputStreamReader(Files.newInputStream(new File(Backend.findDataDir(), "message.json").toPath()),
                StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(in).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        seedUsers.addAll(backend.users.keySet());
    }

    @Override
    public Backend.Reply api(Backend.User me, String path, Map<String, String> p) {
        Matcher record = RECORD.matcher(path);
        if (!record.matches()) {
            return null;
        }
        return Backend.ok("获取成功", page(me, Integer.parseInt(record.group(1)),
                Math.max(1, Backend.num(p, "p", 1)), Backend.num(p, "row", 10)));
    }

    /** One page of the user's notices of a type, newest first, as they were before this read; they are read now. */
    private JsonArray page(Backend.User me, int type, int page, int row) {
        List<Notice> ofType = new ArrayList<>();
        List<Notice> all = notices(me);
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).type == type) {
                ofType.add(all.get(i));
            }
        }
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * row; i < Math.min(ofType.size(), page * row); i++) {
            Notice n = ofType.get(i);
            out.add(Backend.obj("id", n.id, "type", n.type, "title", n.title, "content", n.content,
                    "create_time", n.create_time, "is_read", n.read ? 1 : 0));
            if (!n.read) {
                n.read = true;
                me.unread = Math.max(0, me.unread - 1);
            }
        }
        return out;
    }

    /** The user's notices, oldest first; a user who registered here starts with the welcome notice. */
    private List<Notice> notices(Backend.User me) {
        List<Notice> list = notices.get(me.uid);
        if (list == null) {
            list = new ArrayList<>();
            if (!seedUsers.contains(me.uid)) {
                JsonObject welcome = data.getAsJsonObject("welcome");
                Notice n = new Notice();
                n.id = nextId++;
                n.type = welcome.get("type").getAsInt();
                n.title = welcome.get("title").getAsString();
                n.content = welcome.get("content").getAsString();
                n.create_time = System.currentTimeMillis() / 1000;
                list.add(n);
            }
            notices.put(me.uid, list);
        }
        return list;
    }
}
