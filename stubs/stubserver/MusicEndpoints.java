// Local stand-in for the background-music endpoints of the app's API server: the online songs
// (reference data in data/music.json, each song's file a short generated tone served under /files/),
// paging and search, download counts, and songs users upload (their file comes through the upload
// host first; a song is known by its file's MD5 digest, which the app sends, so the same song is taken once).
package stubserver;

import static stubserver.Backend.refuse;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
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
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class MusicEndpoints implements Backend.Endpoints {

    /** user/checkMusicByMd5 and user/userUploadMusic: the song is on the server already. */
    static final int MUSIC_EXISTS = 1201;
    /** user/userUploadMusic: the song's file never reached the upload host. */
    static final int NO_FILE = 1202;
    /** The generated songs: 8000 samples a second, 8 bits, one channel. */
    private static final int RATE = 8000;

    static final class Song {
        long id;
        int uid, tone, seconds, downloads;
        String title, desc = "", cover = "", src, md5;
        long size;
    }

    private final Backend backend;
    /** Newest first. */
    private final List<Song> songs = new ArrayList<>();
    private long nextId = 1;

    MusicEndpoints(Backend backend) {
        this.backend = backend;
        JsonObject data;
        try (Reader in = new InputStreamReader(Files.newInputStream(new File(Backend.findDataDir(), "music.json").toPath()),
                StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(in).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (Song s : new Gson().fromJson(data.get("songs"), Song[].class)) {
            byte[] file = tone(s.tone, s.seconds);
            backend.files.put(s.src, file);
            s.size = file.length;
            s.md5 = md5(file);
            songs.add(0, s);
            nextId = Math.max(nextId, s.id + 1);
        }
    }

    @Override
    public Backend.Reply api(Backend.User me, String path, Map<String, String> p) {
        switch (path) {
            case "user/musicList":
                return Backend.ok("获取成功", page(me, p.get("type"), p.get("keyword") == null ? "" : p.get("keyword").trim(),
                        Math.max(1, Backend.num(p, "p", 1)), Backend.num(p, "row", 10)));
            case "user/musicDownloads": {
                Song s = song(Backend.num(p, "id", 0));
                if (s == null) {
                    return refuse(Backend.NOT_FOUND, "歌曲不存在");
                }
                s.downloads++;
                return Backend.ok("已记录", Backend.obj("id", s.id, "downloads", s.downloads));
            }
            case "user/checkMusicByMd5": {
                String md5 = p.get("md5");
                if (md5 == null || md5.isEmpty()) {
                    return refuse(Backend.BAD, "歌曲文件为空");
                }
                return byMd5(md5) != null
                        ? refuse(MUSIC_EXISTS, "该歌曲已上传") : Backend.ok("可以上传", null);
            }
            case "user/userUploadMusic":
                return upload(me, p);
            default:
                return null;
        }
    }

    /** Type 1: the songs the user uploaded; any other type: all songs. Keywords match title or singer. */
    private JsonArray page(Backend.User me, String type, String keyword, int page, int row) {
        JsonArray out = new JsonArray();
        songs.stream().filter(s -> !"1".equals(type) || s.uid == me.uid)
                .filter(s -> keyword.isEmpty() || s.title.contains(keyword) || s.desc.contains(keyword))
                .skip((long) (page - 1) * row).limit(row).forEach(s -> out.add(json(s)));
        return out;
    }

    private Backend.Reply upload(Backend.User me, Map<String, String> p) {
        String title = p.get("title"), src = p.get("src"), md5 = p.get("md5");
        if (title == null || title.trim().isEmpty() || md5 == null || md5.isEmpty()) {
            return refuse(Backend.BAD, "歌曲信息不完整");
        }
        if (src == null || !backend.files.containsKey(src)) {
            return refuse(NO_FILE, "歌曲文件未上传");
        }
        if (byMd5(md5) != null) {
            return refuse(MUSIC_EXISTS, "该歌曲已上传");
        }
        Song s = new Song();
        s.id = nextId++;
        s.uid = me.uid;
        s.title = title.trim();
        s.desc = p.get("desc") == null ? "" : p.get("desc");
        s.cover = p.get("cover") == null ? "" : p.get("cover");
        s.src = src;
        s.md5 = md5;
        s.size = backend.files.get(src).length;
        songs.add(0, s);
        return Backend.ok("上传成功", json(s));
    }

    private JsonObject json(Song s) {
        return Backend.obj("id", s.id, "title", s.title, "desc", s.desc, "cover", backend.url(s.cover), "src", backend.url(s.src),
                "size", s.size, "size_str", String.format(Locale.ROOT, "%.2fM", s.size / 1048576.0),
                "nickname", backend.nickname(s.uid));
    }

    private Song song(long id) {
        return songs.stream().filter(s -> s.id == id).findFirst().orElse(null);
    }

    private Song byMd5(String md5) {
        return songs.stream().filter(s -> md5.equals(s.md5)).findFirst().orElse(null);
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A WAV file holding a sine tone of the given pitch and length. */
    static byte[] tone(int hertz, int seconds) {
        int samples = RATE * seconds;
        ByteArrayOutputStream out = new ByteArrayOutputStream(44 + samples);
        out.write('R');
        out.write('I');
        out.write('F');
        out.write('F');
        int32(out, 36 + samples);
        for (char c : "WAVEfmt ".toCharArray()) {
            out.write(c);
        }
        int32(out, 16);
        int16(out, 1); // PCM
        int16(out, 1); // one channel
        int32(out, RATE);
        int32(out, RATE); // bytes a second
        int16(out, 1); // bytes a frame
        int16(out, 8); // bits a sample
        for (char c : "data".toCharArray()) {
            out.write(c);
        }
        int32(out, samples);
        for (int i = 0; i < samples; i++) {
            out.write(128 + (int) Math.round(60 * Math.sin(2 * Math.PI * hertz * i / RATE)));
        }
        return out.toByteArray();
    }

    private static void int16(ByteArrayOutputStream out, int v) {
        out.write(v & 0xff);
        out.write((v >> 8) & 0xff);
    }

    private static void int32(ByteArrayOutputStream out, int v) {
        int16(out, v & 0xffff);
        int16(out, (v >> 16) & 0xffff);
    }
}
