// Stand-in for the app's backend server: chat orders, team invites, reports, blocking
package jobopen.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class ImApi {

    /**
     * A demand with its order, in the fields of the app's order records (getMyOrder, myDemand,
     * myPushOrder): one sent in a chat is taken by receiptuserid at once.
     */
    public static class Order {
        public int demandid;
        /** The publisher. */
        public int userid;
        /** The talent who takes it; 0 while nobody has. */
        public int receiptuserid;
        public String title = "";
        public String content = "";
        public String beizhu = "";
        /** 1 only third parties may take it, 2 anyone. */
        public int isthirdparty = 2;
        public double minprice;
        public double maxprice;
        public double ultimatelyprice;
        public int ultimatelyday;
        /** 0 under review, 1 published, 3 taken (in progress), 5 done, 6 cancelled. */
        public int status;
        /** While taken: 1 awaiting the talent's consent, 2 awaiting payment, 3 in work, 4 awaiting acceptance. */
        public int sts;
        public String addtime = "";
        public String endtime = "";
        /** When the talent took it. */
        public String ordertakingtime = "";
        /** A demand released in the hall: its level-2 category, the days the work takes, what it asks for. */
        public int classtwoid;
        public int startday;
        public int endday;
        public String certificate = "";
        public int communicationcount;
        /** The publisher's rating of the talent (1-5 stars, 0 not yet) and the talent's of the publisher. */
        public int personalstarclass;
        public String personalevaluation = "";
        public int enterprisestarclass;
        public String enterpriseevaluation = "";
    }

    /** A block: uid no longer sees toid's dynamics. */
    public static class Shield {
        public int id;
        public int uid;
        public int toid;
    }

    public final List<Order> orders = new ArrayList<>();
    public final List<Shield> shields = new ArrayList<>();
    /** Every report, as {uid, toid, content, img}. */
    public final List<Map<String, Object>> reports = new ArrayList<>();
    private int lastShieldId;

    private final Backend b;

    ImApi(Backend b) {
        this.b = b;
        // id = the other user, toid = me (absent in some callers)
        b.on("getSimpleInfo", r -> {
            Users.User user = b.users.byId(r.p("id"));
            if (user == null) {
                return Reply.envelope("201", "用户不存在", null);
            }
            int me = r.i("toid", 0);
            int open = 0;
            for (Order order : orders) {
                if (order.status == 3 && between(order, me, user.id)) {
                    open++;
                }
            }
            return Reply.ok(Reply.obj("img", user.img, "name", user.name,
                    "shield", shield(me, user.id) != null ? 1 : 0, "order", open));
        });
        b.on("sendIMOrder", r -> {
            Users.User publisher = b.users.byId(r.p("releaseuserid"));
            Users.User talent = b.users.byId(r.p("receiptuserid"));
            double price;
            int day;
            try {
                price = Double.parseDouble(r.p("price"));
                day = Integer.parseInt(r.p("day").trim());
            } catch (NumberFormatException e) {
                return Reply.envelope("201", "请完善您的订单信息！", null);
            }
            if (r.p("title").trim().isEmpty() || r.p("content").trim().isEmpty()) {
                return Reply.envelope("201", "请完善您的订单信息！", null);
            }
            if (publisher == null || talent == null || publisher == talent) {
                return Reply.envelope("201", "用户不存在", null);
            }
            Order order = add(publisher.id, r.p("title"), r.p("content"), r.p("beizhu"), r.i("is_thirdparty", 2), price, price);
            order.receiptuserid = talent.id;
            order.ultimatelyprice = price;
            order.ultimatelyday = day;
            order.status = 3;
            order.sts = 1;
            order.ordertakingtime = order.addtime;
            return Reply.ok(Reply.obj("title", order.title, "content", order.content,
                    "ultimatelyprice", order.ultimatelyprice, "userimg", publisher.img, "demandid", order.demandid));
        });
        // my published demands / the orders I took, in one status, a page at a time
        b.on("myPushOrder", r -> page(r, order -> order.userid == r.i("userid", -1)));
        b.on("myReceiveOrder", r -> page(r, order -> order.receiptuserid == r.i("userid", -1)));
        b.on("cancelIMOrder", r -> {
            Order order = order(r.i("demandid", -1));
            if (order == null || order.userid != r.i("userid", -1) || order.status != 3 || order.sts != 1) {
                return Reply.fail("201", "订单状态已改变");
            }
            order.status = 6;
            return Reply.ok("");
        });
        // type 111 agree, 999 refuse
        b.on("holdIMOrder", r -> {
            Order order = order(r.i("demandid", -1));
            if (order == null || order.receiptuserid != r.i("userid", -1) || order.status != 3 || order.sts != 1) {
                return Reply.fail("201", "订单状态已改变");
            }
            if (r.p("type").equals("111")) {
                order.sts = 2;
            } else if (r.p("type").equals("999")) {
                order.status = 6;
            } else {
                return Reply.fail("201", "参数错误");
            }
            return Reply.ok("");
        });
        // the talent hands in the work
        b.on("orderStatusDeliver", r -> {
            Order order = order(r.i("demandid", -1));
            if (order == null || order.receiptuserid != r.i("userid", -1) || order.status != 3 || order.sts != 3) {
                return Reply.fail("201", "订单状态已改变");
            }
            order.sts = 4;
            return Reply.ok("");
        });
        // the publisher accepts it
        b.on("orderStatusComplete", r -> {
            Order order = order(r.i("demandid", -1));
            if (order == null || order.userid != r.i("userid", -1) || order.status != 3 || order.sts != 4) {
                return Reply.fail("201", "订单状态已改变");
            }
            order.status = 5;
            order.endtime = Clock.now();
            // the payment held since weChatPay goes to the talent
            b.wallet.add(order.receiptuserid, WalletApi.MONEY, 1, order.ultimatelyprice, "任务收入");
            return Reply.ok("");
        });
        // uid invites toid into uid's team
        b.on("canIntoTeam", r -> {
            Users.User master = b.users.byId(r.p("uid"));
            Users.User user = b.users.byId(r.p("toid"));
            if (master == null || user == null) {
                return Reply.fail("201", "用户不存在");
            }
            if (master.apprenticeStatus != 1) {
                return Reply.fail("203", "收徒功能已关闭");
            }
            if (user.pid == master.id) {
                return Reply.fail("202", "对方已加入您的团队");
            }
            return Reply.ok("");
        });
        // uid asks what joining pid's team costs; a free team takes them in at once
        b.on("requestTeamPrice", r -> {
            Users.User user = b.users.byId(r.p("uid"));
            Users.User master = b.users.byId(r.p("pid"));
            if (user == null || master == null || master.apprenticeStatus != 1) {
                return Reply.fail("201", "对方已关闭收徒功能");
            }
            if (master.apprenticeMoney == 0) {
                user.pid = master.id;
            }
            return Reply.ok(master.apprenticeMoney);
        });
        // uid pays pid's fee from the balance and joins
        b.on("payTeam", r -> {
            Users.User user = b.users.byId(r.p("uid"));
            Users.User master = b.users.byId(r.p("pid"));
            if (user == null || master == null || master.apprenticeStatus != 1) {
                return Reply.fail("201", "对方已关闭收徒功能");
            }
            if (user.pid == master.id) {
                return Reply.fail("202", "您已加入该团队");
            }
            double price = master.apprenticeMoney;
            if (b.wallet.ledger(user.id).money < price) {
                return Reply.fail("201", "余额不足");
            }
            b.wallet.add(user.id, WalletApi.MONEY, 2, price, "加入团队");
            b.wallet.add(master.id, WalletApi.MONEY, 1, price, "收徒收入");
            user.pid = master.id;
            return Reply.ok("");
        });
        b.on("report", r -> {
            if (b.users.byId(r.p("toid")) == null) {
                return Reply.fail("201", "用户不存在");
            }
            if (r.p("content").trim().isEmpty() || r.p("content").length() > 200) {
                return Reply.fail("201", "请输入举报理由");
            }
            if (r.p("img").isEmpty()) {
                return Reply.fail("201", "请选择图片");
            }
            reports.add(Reply.obj("uid", r.i("uid", 0), "toid", r.i("toid", 0), "content", r.p("content"), "img", r.p("img")));
            return Reply.ok("");
        });
        // blocks toid, or lifts the block
        b.on("shield", r -> {
            Users.User user = b.users.byId(r.p("uid"));
            Users.User other = b.users.byId(r.p("toid"));
            if (user == null || other == null) {
                return Reply.fail("201", "用户不存在");
            }
            Shield shield = shield(user.id, other.id);
            if (shield != null) {
                shields.remove(shield);
                return Reply.envelope("200", "取消屏蔽成功", "");
            }
            shield = new Shield();
            shield.id = ++lastShieldId;
            shield.uid = user.id;
            shield.toid = other.id;
            shields.add(shield);
            return Reply.envelope("200", "屏蔽成功", "");
        });
        // the users uid blocked; id is the block's
        b.on("shieldingList", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Shield shield : shields) {
                Users.User other = b.users.byId(shield.toid);
                if (shield.uid == r.i("uid", -1) && other != null) {
                    list.add(Reply.obj("img", other.img, "name", other.name, "id", shield.id));
                }
            }
            return Reply.ok(list);
        });
        b.on("cancelShielding", r -> {
            for (Shield shield : shields) {
                if (shield.id == r.i("id", -1)) {
                    shields.remove(shield);
                    return Reply.ok("");
                }
            }
            return Reply.fail("201", "已取消屏蔽");
        });
    }

    /** A new demand of the publisher's, under review; sendIMOrder has it taken at once. */
    public Order add(int userid, String title, String content, String beizhu, int isthirdparty, double minprice, double maxprice) {
        Order order = new Order();
        order.demandid = orders.size() + 1;
        order.userid = userid;
        order.title = title;
        order.content = content;
        order.beizhu = beizhu;
        order.isthirdparty = isthirdparty;
        order.minprice = minprice;
        order.maxprice = maxprice;
        order.addtime = Clock.now();
        orders.add(order);
        return order;
    }

    public Order order(int demandid) {
        for (Order order : orders) {
            if (order.demandid == demandid) {
                return order;
            }
        }
        return null;
    }

    /**
     * An order as the lists show it, with its publisher's name and picture; plstatus tells whether
     * the viewer (its publisher or its talent) has evaluated it: 1 not yet, 2 done.
     */
    public Map<String, Object> record(Order order, int viewer) {
        Users.User user = b.users.byId(order.userid);
        Map<String, Object> record = Reply.obj("demandid", order.demandid, "userid", order.userid,
                "receiptuserid", order.receiptuserid, "title", order.title, "content", order.content,
                "minprice", order.minprice, "maxprice", order.maxprice, "ultimatelyprice", order.ultimatelyprice,
                "status", order.status, "sts", order.sts,
                "plstatus", (viewer == order.userid ? order.personalstarclass : order.enterprisestarclass) > 0 ? 2 : 1);
        record.put("userimg", user == null ? "" : user.img);
        record.put("username", user == null ? "" : user.name);
        record.put("memberstatus", user == null ? 0 : user.memberStatus);
        record.put("identity", user == null ? 0 : user.identity);
        return record;
    }

    private Object page(Req r, Predicate<Order> mine) {
        int page = Math.max(r.i("page", 1), 1);
        int size = Math.max(r.i("pagesize", 20), 1);
        List<Map<String, Object>> records = new ArrayList<>();
        int total = 0;
        for (int k = orders.size() - 1; k >= 0; k--) {
            Order order = orders.get(k);
            if (mine.test(order) && order.status == r.i("status", -1)) {
                if (total >= (page - 1) * size && total < page * size) {
                    records.add(record(order, r.i("userid", -1)));
                }
                total++;
            }
        }
        return Reply.ok(Reply.obj("records", records, "total", total, "size", size, "current", page));
    }

    private Shield shield(int uid, int toid) {
        for (Shield shield : shields) {
            if (shield.uid == uid && shield.toid == toid) {
                return shield;
            }
        }
        return null;
    }

    private static boolean between(Order order, int one, int other) {
        return order.userid == one && order.receiptuserid == other
                || order.userid == other && order.receiptuserid == one;
    }
}
