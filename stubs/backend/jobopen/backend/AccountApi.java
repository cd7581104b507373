// Stand-in for the app's backend server: start and account: splash, SMS code, login, new-user profile, regions, industries, tags, upload
package jobopen.backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cn.jpush.android.api.PushService;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountApi {

    /** A province (type 1, pid 0) or a city (type 2, pid = its province). */
    public static class Region {
        public int id;
        public int pid;
        public int type;
        public String cityname;
    }

    public static class Industry {
        public int id;
        public String name;
        public int flag;
        public String addtime;
    }

    /** A skill tag: level 1 (type 1, pid 0) or level 2 (type 2, pid = its level-1 tag). */
    public static class Tag {
        public int id;
        public String classname;
        public int type;
        public int pid;
        public int rank;
        public String addtime;
        public int flag;
    }

    /** Seed data (stubs/data/account/). */
    public final List<Region> regions;
    public final List<Industry> industries;
    public final List<Tag> tags;

    /** The splash ad's picture; "" = none, the app shows its own. */
    public String splashImg = "";
    /** The last SMS code sent to each phone: the one login accepts. */
    public final Map<String, String> codes = new HashMap<>();
    /** Work years given in the new-user profile, by user id. */
    public final Map<Integer, String> workYears = new HashMap<>();

    private final SecureRandom random = new SecureRandom();

    AccountApi(Backend b) {
        regions = load("regions.json", new TypeToken<List<Region>>() { }.getType());
        industries = load("industries.json", new TypeToken<List<Industry>>() { }.getType());
        tags = load("tags.json", new TypeToken<List<Tag>>() { }.getType());

        b.on("getSplash", r -> Reply.ok(Reply.obj("id", 1, "img", splashImg, "addtime", "2019-06-01 10:00:00")));

        b.on("sendCode", r -> {
            String tel = r.p("mobile").trim();
            if (tel.isEmpty()) {
                return Reply.fail("201", "请输入手机号");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(tel, code);
            return Reply.ok(code);
        });

        // type is the identity chosen on the select screen (0 talent, 1 enterprise), pid an inviter's id
        b.on("login", r -> {
            String tel = r.p("tel").trim();
            if (tel.isEmpty()) {
                return Reply.fail("201", "请输入手机号");
            }
            if (!codes.containsKey(tel)) {
                return Reply.fail("201", "请先获取验证码");
            }
            if (!codes.get(tel).equals(r.p("yzm").trim())) {
                return Reply.fail("201", "验证码错误");
            }
            return signIn(b, tel, r);
        });

        b.on("pwdLogin", r -> {
            String tel = r.p("tel").trim();
            if (tel.isEmpty()) {
                return Reply.fail("201", "请输入手机号");
            }
            if (r.p("pwd").isEmpty()) {
                return Reply.fail("201", "请输入密码");
            }
            Users.User user = b.users.byTel(tel);
            if (user == null) {
                // A new phone registers with the password it came with.
                user = b.users.add(tel, r.i("type", 0));
                user.pwd = r.p("pwd");
            } else if (user.pwd.isEmpty()) {
                return Reply.fail("201", "尚未设置登录密码，请使用验证码登录");
            } else if (!user.pwd.equals(r.p("pwd"))) {
                return Reply.fail("201", "密码错误");
            }
            return signIn(b, tel, r);
        });

        b.on("submitInfo", r -> {
            Users.User user = b.users.byId(r.p("id"));
            if (user == null) {
                return Reply.fail("201", "用户不存在");
            }
            if (r.p("name").trim().isEmpty()) {
                return Reply.fail("201", "请输入姓名");
            }
            user.name = r.p("name").trim();
            user.img = r.p("img");
            user.cityId = r.i("city", 0);
            // type is the industry's id
            user.type = r.i("type", 0);
            user.label = r.p("label");
            user.jobImg = r.p("jobimg");
            workYears.put(user.id, r.p("workyear"));
            return Reply.ok(user);
        });

        b.on("getProvince", r -> {
            List<Region> list = new ArrayList<>();
            for (Region region : regions) {
                if (region.type == 1) {
                    list.add(region);
                }
            }
            return Reply.ok(list);
        });

        b.on("getCity", r -> {
            List<Region> list = new ArrayList<>();
            for (Region region : regions) {
                if (region.type == 2 && region.pid == r.i("id", -1)) {
                    list.add(region);
                }
            }
            return Reply.ok(list);
        });

        b.on("getIndustry", r -> Reply.ok(Reply.obj("records", industries)));

        // Each level-1 tag (clone) with its level-2 tags (listtwoclass: id, pid, classname).
        b.on("getAllTag", r -> {
            List<Object> list = new ArrayList<>();
            for (Tag one : tags) {
                if (one.type != 1) {
                    continue;
                }
                List<Object> two = new ArrayList<>();
                for (Tag tag : tags) {
                    if (tag.type == 2 && tag.pid == one.id) {
                        two.add(Reply.obj("id", tag.id, "pid", tag.pid, "classname", tag.classname));
                    }
                }
                list.add(Reply.obj("clone", one, "listtwoclass", two));
            }
            return Reply.ok(list);
        });

        // The device no longer gets the user's pushes.
        b.on("signout", r -> {
            Users.User user = b.users.byId(r.p("uid"));
            if (user == null) {
                return Reply.fail("201", "用户不存在");
            }
            user.msgId = "";
            return Reply.ok("");
        });
    }

    /**
     * A phone with a code or password accepted: a new phone is registered with the identity it
     * chose and answers 202 with its id until its profile is filled in; then 200 with its record.
     */
    private static Object signIn(Backend b, String tel, Req r) {
        Users.User user = b.users.byTel(tel);
        if (user == null) {
            user = b.users.add(tel, r.i("type", 0));
            user.pid = r.i("pid", 0);
        }
        if (!user.msgId.equals(r.p("msgid"))) {
            // A login on another device: the one it was logged in on is logged out.
            PushService.message(user.msgId, b.pushExtras(1));
        }
        user.msgId = r.p("msgid");
        if (user.name.isEmpty()) {
            return Reply.envelope("202", "新用户", user.id);
        }
        return Reply.ok(user);
    }

    private <T> T load(String file, Type type) {
        try (Reader in = new InputStreamReader(getClass().getResourceAsStream("/account/" + file), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, type);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
