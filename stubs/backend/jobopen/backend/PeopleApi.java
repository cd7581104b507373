// Stand-in for the app's backend server: profiles, follows, talent market, team, footprints
package jobopen.backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * follow and getFoot take the same kinds: type "1" a user, "2" a demand. The footprint lists
 * answer the row types the screens draw: 1 a person's demand, 2 a company's demand, 3 a person,
 * 4 a company. A team is the users whose pid is their master.
 */
public class PeopleApi {

    /** uid follows toid, a user (type 1) or a demand (type 2). */
    public static class Follow {
        public int id;
        public int uid;
        public int toid;
        public int type;
    }

    /** uid looked at toid, a user (type 1) or a demand (type 2); a later look replaces it. */
    public static class Foot {
        public int id;
        public int uid;
        public int toid;
        public int type;
        public String addtime = Clock.now();
    }

    public final List<Follow> follows = new ArrayList<>();
    public final List<Foot> foots = new ArrayList<>();
    /**
     * When each apprentice joined their master's team (User.pid), by the apprentice's id; one
     * who came with the invitation at sign-up joined then.
     */
    public final Map<Integer, String> paytime = new HashMap<>();

    private final Backend b;
    private int lastFollow;
    private int lastFoot;

    PeopleApi(Backend b) {
        this.b = b;
        b.on("follow", r -> {
            Users.User me = b.users.byId(r.p("uid"));
            if (me == null) {
                return Reply.fail("201", "请先登录");
            }
            int type = r.i("type", 0);
            int toid = r.i("toid", 0);
            if (type == 1) {
                if (b.users.byId(toid) == null) {
                    return Reply.fail("201", "用户不存在");
                }
                if (toid == me.id) {
                    return Reply.fail("201", "不能关注自己");
                }
            } else if (type != 2 || toid <= 0) {
                return Reply.fail("201", "参数错误");
            }
            Follow old = find(me.id, toid, type);
            if (old != null) {
                follows.remove(old);
                return Reply.envelope("200", "取消关注成功", "");
            }
            add(me.id, toid, type);
            return Reply.envelope("200", "关注成功", "");
        });
        b.on("followList", r -> {
            int me = r.i("id", 0);
            String type = r.p("type");
            List<Map<String, Object>> rows = new ArrayList<>();
            // Newest first. A row is about the other person: the screens open uid's page and
            // follow or unfollow toid, so both carry their id.
            for (int k = follows.size() - 1; k >= 0; k--) {
                Follow f = follows.get(k);
                if (type.equals("1") && f.type == 1 && f.uid == me) {
                    rows.add(followRow(f, b.users.byId(f.toid), find(f.toid, me, 1) != null));
                } else if (type.equals("2") && f.type == 1 && f.toid == me) {
                    rows.add(followRow(f, b.users.byId(f.uid), find(me, f.uid, 1) != null));
                } else if (type.equals("3") && f.type == 2 && f.uid == me) {
                    rows.add(demand(f.toid));
                }
            }
            return Reply.ok(rows);
        });
        b.on("getCount", r -> {
            int me = r.i("uid", 0);
            int followCount = 0;
            int demandCount = 0;
            for (Follow f : follows) {
                if (f.uid == me) {
                    if (f.type == 1) {
                        followCount++;
                    } else {
                        demandCount++;
                    }
                }
            }
            return Reply.ok(Reply.obj("followCount", followCount, "fansCount", fans(me), "demandCount", demandCount));
        });
        b.on("getPersonalDynamicsInfo", r -> {
            Users.User u = b.users.byId(r.p("id"));
            if (u == null) {
                return Reply.fail("201", "用户不存在");
            }
            return Reply.ok(Reply.obj("isfollow", find(r.i("uid", 0), u.id, 1) == null ? 0 : 1,
                    "img", u.img, "code", u.code, "address", b.profile.address(u), "profile", u.profile, "name", u.name,
                    "id", u.id, "follow", fans(u.id), "praise", good(u), "order", complete(u),
                    "bgp", b.profile.backgrounds.getOrDefault(u.id, ""),
                    "example", b.profile.works.getOrDefault(u.id, new ArrayList<>())));
        });
        b.on("getPersonalDynamics", r -> {
            List<DynamicApi.Dynamic> theirs = new ArrayList<>();
            for (DynamicApi.Dynamic d : b.dynamic.dynamics) {
                if (d.uid == r.i("id", 0)) {
                    theirs.add(d);
                }
            }
            return Reply.ok(b.dynamic.page(theirs, r.i("uid", 0), r.i("lastid", 0), r.i("pagesize", 10)));
        });
        b.on("getTalentMarket", r -> {
            String text = r.p("type").trim();
            String label = r.p("label").trim();
            List<String> shown = Arrays.asList(r.p("strid").split(","));
            List<Users.User> found = new ArrayList<>();
            for (Users.User u : b.users.all) {
                if (u.identity == 0 && !u.name.isEmpty() && u.id != r.i("id", 0)
                        && !shown.contains(String.valueOf(u.id))
                        && (text.isEmpty() || u.name.contains(text) || u.businessName.contains(text))
                        && (label.isEmpty() || Arrays.asList(u.label.split(",")).contains(label))) {
                    found.add(u);
                }
            }
            // good: by good reviews, num: by finished orders; 1 most first, 2 fewest first.
            Comparator<Users.User> good = Comparator.comparingInt(this::good);
            Comparator<Users.User> num = Comparator.comparingInt(this::complete);
            if (r.i("good", 0) != 0) {
                found.sort(r.i("good", 0) == 1 ? good.reversed() : good);
            } else if (r.i("num", 0) != 0) {
                found.sort(r.i("num", 0) == 1 ? num.reversed() : num);
            }
            List<Map<String, Object>> records = new ArrayList<>();
            for (Users.User u : found.subList(0, Math.min(r.i("pagesize", 10), found.size()))) {
                Map<String, Object> row = person(u);
                row.put("complete", row.get("order"));
                row.put("good", row.get("praise"));
                records.add(row);
            }
            return Reply.ok(Reply.obj("records", records));
        });
        b.on("myTeamList", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Users.User u : b.users.all) {
                if (u.pid != 0 && u.pid == r.i("uid", 0)) {
                    rows.add(Reply.obj("img", u.img, "name", u.name, "paytime", paytime.getOrDefault(u.id, u.addtime),
                            "id", u.id));
                }
            }
            return Reply.ok(rows);
        });
        b.on("getFoot", r -> {
            Users.User me = b.users.byId(r.p("uid"));
            int type = r.i("type", 0);
            int toid = r.i("id", 0);
            if (me == null) {
                return Reply.fail("201", "请先登录");
            }
            if (type == 1 ? b.users.byId(toid) == null : type != 2 || toid <= 0) {
                return Reply.fail("201", "参数错误");
            }
            foots.removeIf(f -> f.uid == me.id && f.toid == toid && f.type == type);
            Foot foot = new Foot();
            foot.id = ++lastFoot;
            foot.uid = me.id;
            foot.toid = toid;
            foot.type = type;
            foots.add(foot);
            return Reply.ok("");
        });
        // What I looked at: users and demands.
        b.on("getfootprintlist", r -> footprints(r, true));
        // Who looked at my page.
        b.on("whosawme", r -> footprints(r, false));
        b.on("isMember", r -> {
            Users.User u = b.users.byId(r.p("userid"));
            if (u == null) {
                return Reply.fail("201", "用户不存在");
            }
            // The plan bought and its end are the membership area's.
            return Reply.ok(Reply.obj("member_end", "", "member_status", u.memberStatus, "member_star", "",
                    "equity", "", "membername", ""));
        });
    }

    /** uid now follows toid. */
    public Follow add(int uid, int toid, int type) {
        Follow follow = new Follow();
        follow.id = ++lastFollow;
        follow.uid = uid;
        follow.toid = toid;
        follow.type = type;
        follows.add(follow);
        return follow;
    }

    private Follow find(int uid, int toid, int type) {
        for (Follow f : follows) {
            if (f.uid == uid && f.toid == toid && f.type == type) {
                return f;
            }
        }
        return null;
    }

    /** How many users follow this user. */
    private int fans(int id) {
        int n = 0;
        for (Follow f : follows) {
            if (f.type == 1 && f.toid == id) {
                n++;
            }
        }
        return n;
    }

    /** The done orders the user was a side of: demand orders (status 5) and phone consultations (paystatus 3). */
    private int complete(Users.User u) {
        int n = 0;
        for (ImApi.Order order : b.im.orders) {
            n += order.status == 5 && (order.userid == u.id || order.receiptuserid == u.id) ? 1 : 0;
        }
        for (PhoneApi.Order order : b.phone.orders) {
            n += order.paystatus == 3 && (order.userid == u.id || order.launchuserid == u.id) ? 1 : 0;
        }
        return n;
    }

    /**
     * The stars (1-5) the other side gave the user on done demand orders and phone consultations.
     * The stand-in's rule: a good review is a rating of 4 or 5 stars; the star is their average to
     * one decimal, 0 with none.
     */
    private List<Integer> ratings(Users.User u) {
        List<Integer> stars = new ArrayList<>();
        for (ImApi.Order order : b.im.orders) {
            stars.add(order.receiptuserid == u.id ? order.personalstarclass
                    : order.userid == u.id ? order.enterprisestarclass : 0);
        }
        for (PhoneApi.Order order : b.phone.orders) {
            stars.add(order.userid == u.id ? order.personalstarclass
                    : order.launchuserid == u.id ? order.enterprisestarclass : 0);
        }
        stars.removeIf(star -> star == 0);
        return stars;
    }

    private int good(Users.User u) {
        return (int) ratings(u).stream().filter(star -> star >= 4).count();
    }

    float star(Users.User u) {
        double average = ratings(u).stream().mapToInt(Integer::intValue).average().orElse(0);
        return Math.round(average * 10) / 10f;
    }

    private String city(Users.User u) {
        AccountApi.Region city = b.profile.city(u.cityId);
        return city == null ? "" : city.cityname;
    }

    private Map<String, Object> followRow(Follow f, Users.User other, boolean mutual) {
        return Reply.obj("fid", f.id, "toid", other.id, "uid", other.id, "img", other.img,
                "identity", other.identity, "name", other.name, "status", mutual ? 1 : 0);
    }

    /** A person as the talent market and the footprints show them. */
    private Map<String, Object> person(Users.User u) {
        return Reply.obj("business_name", u.businessName, "img", u.img, "city", city(u), "member_status", u.memberStatus,
                "name", u.name, "id", u.id, "label", HomeApi.tagNames(b, u.label), "follow", fans(u.id),
                "praise", good(u), "order", complete(u),
                "realname", u.idCard.isEmpty() ? 0 : 1, "identity", u.identity);
    }

    /** A demand (the demands area's record) with its publisher, in the rows' shape. */
    private Map<String, Object> demand(int id) {
        ImApi.Order demand = b.im.order(id);
        Users.User u = demand == null ? null : b.users.byId(demand.userid);
        if (u == null) {
            return Reply.obj("id", id);
        }
        Map<String, Object> row = person(u);
        row.putAll(Reply.obj("id", id, "industry", "", "title", demand.title, "content", demand.content,
                "minprice", demand.minprice, "maxprice", demand.maxprice));
        return row;
    }

    private Map<String, Object> footprints(Req r, boolean mine) {
        int me = r.i("uid", 0);
        int lastid = r.i("lastid", 0);
        List<Map<String, Object>> records = new ArrayList<>();
        // Newest first; a page starts after lastid.
        for (int k = foots.size() - 1; k >= 0 && records.size() < r.i("pagesize", 10); k--) {
            Foot f = foots.get(k);
            if (lastid > 0 && f.id >= lastid) {
                continue;
            }
            Object body;
            int type;
            if (mine && f.uid == me && f.type == 2) {
                // a person's demand (1) or a company's (2)
                ImApi.Order demand = b.im.order(f.toid);
                Users.User publisher = demand == null ? null : b.users.byId(demand.userid);
                body = demand(f.toid);
                type = publisher != null && publisher.identity == 1 ? 2 : 1;
            } else if (mine ? f.uid == me && f.type == 1 : f.toid == me && f.type == 1) {
                Users.User u = b.users.byId(mine ? f.toid : f.uid);
                Map<String, Object> row = person(u);
                // The rows share one shape with the demands' rows.
                row.putAll(Reply.obj("industry", "", "title", "", "content", "", "minprice", 0, "maxprice", 0));
                body = row;
                type = u.identity == 1 ? 4 : 3;
            } else {
                continue;
            }
            records.add(Reply.obj("uid", f.uid, "addtime", f.addtime, "id", f.id, "type", type,
                    "footprint_id", f.toid, "body", body));
        }
        return Reply.ok(Reply.obj("records", records));
    }
}
