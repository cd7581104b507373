// Stand-in for the app's backend server: dynamics, likes, comments, shares, system messages
package jobopen.backend;

import cn.jpush.android.api.PushService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DynamicApi {

    /** A dynamic as stored; what depends on the reader (name, avatar, counts, ispraise) is added by record(). */
    public static class Dynamic {
        public int id;
        public int uid;
        /** 1 text, 2 images, 3 video */
        public int type;
        public String content = "";
        public double price;
        public int status;
        public String addtime = "";
        /** Image URLs, or the one video URL. */
        public List<String> imgs = new ArrayList<>();
        /** The ids of the users who like it. */
        public final List<Integer> likers = new ArrayList<>();
        public final List<Comment> comments = new ArrayList<>();
    }

    /** A comment by uid1; a reply to uid2 when uid2 is not 0. */
    public static class Comment {
        public int uid1;
        public int uid2;
        public String content = "";
        public String addtime = "";
    }

    /** A system message for one user; type 2 a notice, 3 and 4 about phone orders. */
    public static class SystemMsg {
        public int id;
        public int uid;
        public int type;
        public String title = "";
        public String content = "";
        public String msg_id = "";
        public String addtime = "";
    }

    private final Backend b;

    /** Every dynamic, oldest first; lists show the newest first. */
    public final List<Dynamic> dynamics = new ArrayList<>();
    /** Every share reported, as {id (dynamic), uid}. */
    public final List<Map<String, Object>> shares = new ArrayList<>();
    /** System messages by user id, oldest first. */
    public final Map<Integer, List<SystemMsg>> system = new LinkedHashMap<>();
    private int lastSystemId;

    DynamicApi(Backend b) {
        this.b = b;
        b.on("getDynamicList", r -> Reply.ok(page(dynamics, r.i("id", 0), r.i("lastid", 0), r.i("pagesize", 10))));
        b.on("sendDynamic", r -> {
            Users.User user = b.users.byId(r.p("id"));
            if (user == null) {
                return Reply.fail("201", "用户不存在");
            }
            int type = r.i("type", 0);
            if (type < 1 || type > 3) {
                return Reply.fail("201", "动态类型错误");
            }
            List<String> imgs = new ArrayList<>();
            for (String img : r.p("imgs").split(",")) {
                if (!img.trim().isEmpty()) {
                    imgs.add(img.trim());
                }
            }
            if (r.p("content").trim().isEmpty() && imgs.isEmpty()) {
                return Reply.fail("201", "请输入内容或者添加图片视频");
            }
            Dynamic d = add(user.id, type, r.p("content"), imgs);
            d.price = r.i("price", 0);
            d.status = r.i("status", 0);
            return Reply.ok("");
        });
        b.on("dynamicsLike", r -> {
            Dynamic d = byId(r.i("id", 0));
            Users.User user = b.users.byId(r.p("uid"));
            if (d == null || user == null) {
                return Reply.fail("201", d == null ? "动态不存在" : "用户不存在");
            }
            if (d.likers.remove(Integer.valueOf(user.id))) {
                return Reply.envelope("200", "取消点赞成功", "");
            }
            d.likers.add(user.id);
            return Reply.envelope("200", "点赞成功", "");
        });
        b.on("dynamicsComment", r -> {
            Dynamic d = byId(r.i("id", 0));
            Users.User user = b.users.byId(r.p("uid"));
            if (d == null || user == null) {
                return Reply.fail("201", d == null ? "动态不存在" : "用户不存在");
            }
            if (r.p("content").trim().isEmpty()) {
                return Reply.fail("201", "请输入评论");
            }
            int toid = r.i("toid", 0);
            if (toid != 0 && b.users.byId(toid) == null) {
                return Reply.fail("201", "回复的用户不存在");
            }
            Comment c = new Comment();
            c.uid1 = user.id;
            c.uid2 = toid;
            c.content = r.p("content");
            c.addtime = Clock.now();
            d.comments.add(c);
            return Reply.envelope("200", "评论成功", "");
        });
        b.on("addShare", r -> {
            if (byId(r.i("id", 0)) == null) {
                return Reply.fail("201", "动态不存在");
            }
            shares.add(Reply.obj("id", r.i("id", 0), "uid", r.p("uid")));
            return Reply.ok("");
        });
        b.on("getSystem", r -> {
            List<SystemMsg> mine = new ArrayList<>(system.getOrDefault(r.i("uid", 0), new ArrayList<>()));
            List<SystemMsg> records = new ArrayList<>();
            int lastid = r.i("lastid", 0);
            for (int k = mine.size() - 1; k >= 0 && records.size() < r.i("pagesize", 10); k--) {
                if (lastid == 0 || mine.get(k).id < lastid) {
                    records.add(mine.get(k));
                }
            }
            return Reply.ok(Reply.obj("records", records));
        });
    }

    /** Stores a new dynamic of the user, now. */
    public Dynamic add(int uid, int type, String content, List<String> imgs) {
        Dynamic d = new Dynamic();
        d.id = dynamics.isEmpty() ? 1 : dynamics.get(dynamics.size() - 1).id + 1;
        d.uid = uid;
        d.type = type;
        d.content = content;
        d.imgs = new ArrayList<>(imgs);
        d.addtime = Clock.now();
        dynamics.add(d);
        return d;
    }

    /** Stores a system message for the user, now, and pushes it to the user's device as a notification. */
    public SystemMsg addSystem(int uid, int type, String title, String content) {
        SystemMsg m = new SystemMsg();
        m.id = ++lastSystemId;
        m.uid = uid;
        m.type = type;
        m.title = title;
        m.content = content;
        m.addtime = Clock.now();
        system.computeIfAbsent(uid, k -> new ArrayList<>()).add(m);
        Users.User user = b.users.byId(uid);
        if (user != null) {
            PushService.notification(user.msgId, title, content, b.pushExtras(type));
        }
        return m;
    }

    public Dynamic byId(int id) {
        for (Dynamic d : dynamics) {
            if (d.id == id) {
                return d;
            }
        }
        return null;
    }

    /**
     * One page of the given dynamics as the lists read it ({records: [...]}): the newest first,
     * those older than lastid (0: from the newest), as the viewer sees them.
     */
    public Map<String, Object> page(List<Dynamic> from, int viewer, int lastid, int pagesize) {
        List<Map<String, Object>> records = new ArrayList<>();
        for (int k = from.size() - 1; k >= 0 && records.size() < pagesize; k--) {
            if (lastid == 0 || from.get(k).id < lastid) {
                records.add(record(from.get(k), viewer));
            }
        }
        return Reply.obj("records", records);
    }

    /** A dynamic with its author, likers and comments, and whether the viewer likes it. */
    public Map<String, Object> record(Dynamic d, int viewer) {
        Users.User author = user(d.uid);
        List<Map<String, Object>> users = new ArrayList<>();
        for (int id : d.likers) {
            users.add(Reply.obj("name", user(id).name, "id", id));
        }
        List<Map<String, Object>> comment = new ArrayList<>();
        for (Comment c : d.comments) {
            // uid2 is a string in the reply; a comment on the dynamic itself is addressed to its author.
            comment.add(Reply.obj("uid2", String.valueOf(c.uid2 == 0 ? d.uid : c.uid2), "uid1", c.uid1,
                    "name2", c.uid2 == 0 ? "" : user(c.uid2).name, "name1", user(c.uid1).name, "content", c.content));
        }
        return Reply.obj("comment_num", d.comments.size(), "img", author.img, "type", d.type, "content", d.content,
                "uid", d.uid, "price", d.price, "addtime", d.addtime, "praise_num", d.likers.size(), "name", author.name,
                "id", d.id, "ispraise", d.likers.contains(viewer) ? 1 : 0, "status", d.status, "imgs", d.imgs,
                "users", users, "comment", comment);
    }

    /** The user, or an empty record for one no longer there. */
    private Users.User user(int id) {
        Users.User user = b.users.byId(id);
        return user == null ? new Users.User() : user;
    }
}
