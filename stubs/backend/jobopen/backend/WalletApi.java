// Stand-in for the app's backend server: wallet, membership and invitation
package jobopen.backend;

import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class WalletApi {

    /** Detail kinds (getEelmywithdrow's status): the balance in yuan, points, whale coins. */
    public static final int MONEY = 1, POINTS = 2, COINS = 3;

    /** A user's wallet: the balance, the frozen part, whale coins (gold), points (consume) and every movement. */
    public static class Ledger {
        public double money;
        public double freezemoney;
        public double gold;
        public double consume;
        /** Newest first. */
        public final List<Record> records = new ArrayList<>();
    }

    /** One movement as the details list it: type 1 in, 2 out; surplusprice is what is left after it. */
    public static class Record {
        public int id;
        public int userid;
        public String content;
        public int type;
        public double price;
        public double surplusprice;
        public String addtime;
        /** Which of the wallet's kinds it moved (MONEY, POINTS, COINS). */
        public transient int status;
    }

    /** A recharge order; the points are credited when the payment provider confirms it. */
    public static class Order {
        public String no;
        public int userid;
        /** 1 WeChat, 2 Alipay */
        public int type;
        public double price;
        public boolean paid;
    }

    /** A membership plan (seed data): viptype 1 VIP, 2 SVIP; type the audience, 1 enterprise, 2 talent. */
    public static class Plan {
        public int id;
        public String name;
        public double price;
        public String equity;
        public String addtime;
        public int rank;
        public int flag;
        public int day;
        public int type;
        public int viptype;
    }

    /** A user's current membership (its kind is Users.User.memberStatus). */
    public static class Membership {
        public String start;
        public String end;
    }

    /** What an invitation earned its inviter: type 4 a reward, 2 membership, 3 鲸享. */
    public static class Reward {
        public int uid;
        public int type;
        public String img = "";
        public String name = "";
        public String tel = "";
        public String content = "";
        public String addtime = Clock.now();
        public int integral;
        /** Membership days. */
        public int member;
        public double bonus;
    }

    public final Map<Integer, Ledger> ledgers = new HashMap<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<Plan> plans;
    public final Map<Integer, Membership> memberships = new HashMap<>();
    public final List<Reward> rewards = new ArrayList<>();

    private final Backend b;
    private int nextRecord = 1;

    WalletApi(Backend b) {
        this.b = b;
        plans = b.gson.fromJson(new InputStreamReader(getClass().getResourceAsStream("/wallet/plans.json"),
                StandardCharsets.UTF_8), new TypeToken<List<Plan>>() { }.getType());

        b.on("getMoney", r -> {
            Users.User user = b.users.byId(r.p("userid"));
            if (user == null) {
                return Reply.fail("201", "用户不存在");
            }
            Ledger ledger = ledger(user.id);
            // type 1: the user has passed real-name (or enterprise) verification
            int verified = user.idCard.isEmpty() && user.businessNum.isEmpty() ? 0 : 1;
            return Reply.ok(Reply.obj("money", ledger.money, "freezemoney", ledger.freezemoney, "gold", ledger.gold,
                    "consume", ledger.consume, "type", verified));
        });
        b.on("getEelmywithdrow", r -> {
            Users.User user = b.users.byId(r.p("userid"));
            if (user == null) {
                return Reply.fail("201", "用户不存在");
            }
            int status = r.i("status", MONEY);
            List<Record> kind = new ArrayList<>();
            for (Record record : ledger(user.id).records) {
                if (record.status == status) {
                    kind.add(record);
                }
            }
            int size = Math.max(1, r.i("pagesize", 10));
            int from = Math.min(kind.size(), (Math.max(1, r.i("page", 1)) - 1) * size);
            return Reply.ok(Reply.obj("records", kind.subList(from, Math.min(kind.size(), from + size))));
        });
        b.on("WithdrawalWeChat", r -> {
            if (r.p("openid").isEmpty()) {
                return Reply.fail("201", "请先绑定微信");
            }
            return withdraw(r, "提现到微信");
        });
        b.on("fromAlipay", r -> {
            if (r.p("payee_account").trim().isEmpty() || r.p("payee_real_name").trim().isEmpty()) {
                return Reply.fail("201", "请输入支付宝账号");
            }
            return withdraw(r, "提现到支付宝(" + r.p("payee_account").trim() + ")");
        });
        b.on("charge", r -> {
            Users.User user = b.users.byId(r.p("id"));
            if (user == null) {
                return Reply.fail("201", "用户不存在");
            }
            double price = amount(r.p("price"));
            int type = r.i("type", 0);
            if (price <= 0) {
                return Reply.fail("201", "请输入正确的金额");
            }
            if (type != 1 && type != 2) {
                return Reply.fail("201", "请选择支付方式");
            }
            Order order = new Order();
            order.no = "CZ" + System.currentTimeMillis() + orders.size();
            order.userid = user.id;
            order.type = type;
            order.price = price;
            orders.add(order);
            String total = money(price).toPlainString();
            // WeChat Pay gives an app a prepayid from its own unified-order call, a real appid and
            // partnerid, and a sign made with the merchant's key, but this stub sends the order
            // number as prepayid, empty ids and a hex String.hashCode as sign. For Alipay it sends
            // only out_trade_no, total_amount and subject, unsigned and outside biz_content, where
            // Alipay's app-pay order string also carries app_id, method, sign and sign_type.
            if (type == 1) {
                // WeChat: the prepay order the app hands to WeChat
                String nonce = UUID.randomUUID().toString().replace("-", "");
                String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
                return Reply.ok(Reply.obj("appid", "", "noncestr", nonce, "package", "Sign=WXPay", "partnerid", "",
                        "prepayid", order.no, "sign", Integer.toHexString((order.no + nonce + timestamp).hashCode()),
                        "timestamp", timestamp));
            }
            // Alipay: the order string the app hands to Alipay
            return Reply.ok(Reply.obj("paybody", "out_trade_no=" + order.no + "&total_amount=" + total + "&subject=积分充值"));
        });
        b.on("getMemberInfo", r -> {
            Users.User user = b.users.byId(r.p("userid"));
            if (user == null) {
                return Reply.fail("201", "用户不存在");
            }
            Membership membership = memberships.get(user.id);
            return Reply.ok(Reply.obj("member_end", membership == null ? "" : membership.end, "userimg", user.img,
                    "member_status", user.memberStatus, "member_star", membership == null ? "" : membership.start,
                    "username", user.name));
        });
        b.on("getMemberList", r -> {
            List<Plan> list = new ArrayList<>();
            for (Plan plan : plans) {
                if (plan.viptype == r.i("viptype", 0) && plan.type == r.i("identity", 0)) {
                    list.add(plan);
                }
            }
            return Reply.ok(list);
        });
        b.on("memberPay", r -> {
            Users.User user = b.users.byId(r.p("userid"));
            if (user == null) {
                return Reply.fail("201", "用户不存在");
            }
            Plan plan = null;
            for (Plan p : plans) {
                if (p.id == r.i("memberid", -1)) {
                    plan = p;
                }
            }
            if (plan == null) {
                return Reply.fail("201", "请选择会员类型");
            }
            // paytype 3: paid from the balance, the only way the app pays for a membership
            if (r.i("paytype", 0) != 3) {
                return Reply.fail("201", "不支持的支付方式");
            }
            Ledger ledger = ledger(user.id);
            if (ledger.money < plan.price) {
                return Reply.fail("201", "余额不足");
            }
            add(user.id, MONEY, 2, plan.price, "开通" + plan.name);
            Membership membership = memberships.get(user.id);
            long from = System.currentTimeMillis();
            if (membership == null || user.memberStatus != plan.viptype) {
                membership = new Membership();
                membership.start = Clock.now();
                memberships.put(user.id, membership);
            } else {
                from = Math.max(from, time(membership.end));
            }
            membership.end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(from + plan.day * 86_400_000L));
            user.memberStatus = plan.viptype;
            return Reply.ok("");
        });
        b.on("invitationData", r -> {
            Users.User user = b.users.byId(r.p("uid"));
            if (user == null) {
                return Reply.fail("201", "用户不存在");
            }
            int invited = 0;
            for (Users.User other : b.users.all) {
                if (other.pid == user.id) {
                    invited++;
                }
            }
            int integral = 0;
            int days = 0;
            double bonus = 0;
            for (Reward reward : rewards) {
                if (reward.uid == user.id) {
                    integral += reward.integral;
                    days += reward.member;
                    bonus += reward.bonus;
                }
            }
            return Reply.ok(Reply.obj("integral", integral, "member", days, "user", invited,
                    "profit", money(bonus).doubleValue(), "bonus", money(bonus).doubleValue()));
        });
        b.on("selinvitationrecord", r -> {
            Users.User user = b.users.byId(r.p("uid"));
            if (user == null) {
                return Reply.fail("201", "用户不存在");
            }
            int type = r.i("type", -1);
            List<Map<String, Object>> list = new ArrayList<>();
            if (type == 0) {
                // 邀请成功: the users who registered through this user's invitation
                for (Users.User other : b.users.all) {
                    if (other.pid == user.id) {
                        list.add(Reply.obj("img", other.img, "addtime", other.addtime, "name", other.name,
                                "tel", other.tel, "content", ""));
                    }
                }
            } else {
                for (Reward reward : rewards) {
                    if (reward.uid == user.id && reward.type == type) {
                        list.add(Reply.obj("img", reward.img, "addtime", reward.addtime, "name", reward.name,
                                "tel", reward.tel, "content", reward.content));
                    }
                }
            }
            return Reply.ok(list);
        });
    }

    /** The user's wallet, empty until something moves in it. */
    public Ledger ledger(int userid) {
        return ledgers.computeIfAbsent(userid, id -> new Ledger());
    }

    /** Moves an amount in or out (type 1 / 2) of one of the user's kinds, and records it. */
    public Record add(int userid, int status, int type, double price, String content) {
        Ledger ledger = ledger(userid);
        double signed = type == 1 ? price : -price;
        double left;
        if (status == MONEY) {
            left = ledger.money = money(ledger.money + signed).doubleValue();
        } else if (status == POINTS) {
            left = ledger.consume = money(ledger.consume + signed).doubleValue();
        } else {
            left = ledger.gold = money(ledger.gold + signed).doubleValue();
        }
        Record record = new Record();
        record.id = nextRecord++;
        record.userid = userid;
        record.content = content;
        record.type = type;
        record.price = money(price).doubleValue();
        record.surplusprice = left;
        record.addtime = Clock.now();
        record.status = status;
        ledger.records.add(0, record);
        return record;
    }

    /**
     * The payment provider's notice that an order was paid (its asynchronous notification, which a
     * test sends in the provider's place): the points are credited once.
     */
    public void paid(String orderNo) {
        for (Order order : orders) {
            if (order.no.equals(orderNo) && !order.paid) {
                order.paid = true;
                add(order.userid, POINTS, 1, order.price, "充值积分");
            }
        }
    }

    /** A withdrawal from the balance, checked against the user's pay password. */
    private Object withdraw(Req r, String content) {
        Users.User user = b.users.byId(r.p("userid"));
        if (user == null) {
            return Reply.fail("201", "用户不存在");
        }
        if (user.payPwd.isEmpty()) {
            return Reply.fail("201", "请先设置支付密码");
        }
        if (!user.payPwd.equals(r.p("password"))) {
            return Reply.fail("201", "支付密码错误");
        }
        double price = amount(r.p("price"));
        if (price < 1) {
            return Reply.fail("201", "最少提现1元");
        }
        if (price > ledger(user.id).money) {
            return Reply.fail("201", "余额不足");
        }
        add(user.id, MONEY, 2, price, content);
        return Reply.ok("");
    }

    /** The amount sent, or -1 when it is not a number. */
    private static double amount(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static BigDecimal money(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP);
    }

    private static long time(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
        } catch (Exception e) {
            return 0;
        }
    }
}
