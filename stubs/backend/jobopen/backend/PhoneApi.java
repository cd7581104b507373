// Stand-in for the app's backend server: phone consultation
package jobopen.backend;

import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * An expert sets packages (a duration from the seed list at no less than its minimum price); a caller
 * books one and pays through WeChat or Alipay; the provider's notice (paid) puts the booking before the
 * expert, who agrees or refuses; the caller may cancel while it waits; once the call has taken place
 * (called) both sides may evaluate. A refused or cancelled booking is refunded to the caller's balance,
 * a completed one credited to the expert's.
 */
public class PhoneApi {

    /** A duration the platform offers, with its minimum price (seed data). */
    public static class Meal {
        public int id;
        public int minutes;
        public double price;
    }

    /** A package an expert offers: a meal's duration at the expert's price. */
    public static class Package {
        public int id;
        public int time;
        public double price;
        public transient int userid;
        public transient int payphoneid;
    }

    /** A booking. */
    public static class Order {
        public int orderid;
        public String ordercode = "";
        /** The expert. */
        public int userid;
        /** The caller. */
        public int launchuserid;
        public int payphoneuserid;
        public int minutes;
        public double price;
        /** 1 WeChat, 2 Alipay */
        public int paytype;
        public String content = "";
        /** yyyy-MM-dd HH:mm */
        public String subscribetime = "";
        /** 0 unpaid, 1 paid (waiting for the expert), 2 agreed, 3 done, 4 cancelled or refused. */
        public int paystatus;
        public String reason = "";
        /** The pay order handed to WeChat / Alipay. */
        public String payNo = "";
        /** The expert's rating of the caller. */
        public String enterpriseevaluation = "";
        public int enterprisestarclass;
        /** The caller's rating of the expert. */
        public String personalevaluation = "";
        public int personalstarclass;
    }

    public final List<Meal> meals;
    public final List<Package> packages = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    private int lastPackage;

    private final Backend b;

    PhoneApi(Backend b) {
        this.b = b;
        meals = b.gson.fromJson(new InputStreamReader(getClass().getResourceAsStream("/phone/meals.json"),
                StandardCharsets.UTF_8), new TypeToken<List<Meal>>() { }.getType());

        // 200: may book; 203: a booking is open, retvalue the number to call
        b.on("canSubscribe", r -> {
            Users.User me = b.users.byId(r.p("userid"));
            Users.User expert = b.users.byId(r.p("expertuserid"));
            if (me == null || expert == null) {
                return Reply.fail("201", "用户不存在");
            }
            if (me == expert) {
                return Reply.fail("201", "不能向自己咨询");
            }
            for (Order order : orders) {
                if (order.userid == expert.id && order.launchuserid == me.id
                        && (order.paystatus == 1 || order.paystatus == 2)) {
                    return Reply.envelope("203", "已预约", expert.tel);
                }
            }
            if (packagesOf(expert.id).isEmpty()) {
                return Reply.fail("201", "对方暂未开通电话咨询");
            }
            return Reply.ok("");
        });
        b.on("searchPayList", r -> Reply.ok(packagesOf(r.i("userid", -1))));
        b.on("subscribePhone", r -> {
            Users.User expert = b.users.byId(r.p("userid"));
            Users.User me = b.users.byId(r.p("launchuserid"));
            if (me == null || expert == null || me == expert) {
                return Reply.fail("201", "用户不存在");
            }
            if (r.p("content").length() < 15) {
                return Reply.fail("201", "咨询内容须大于15字");
            }
            long time = time(r.p("subscribetime"));
            if (time < 0 || time < System.currentTimeMillis() - 60_000) {
                return Reply.fail("201", "请选择咨询时间");
            }
            Package chosen = null;
            for (Package p : packagesOf(expert.id)) {
                if (p.id == r.i("payphoneuserid", -1)) {
                    chosen = p;
                }
            }
            if (chosen == null) {
                return Reply.fail("201", "请选择咨询套餐");
            }
            int paytype = r.i("paytype", 0);
            if (paytype != 1 && paytype != 2) {
                return Reply.fail("201", "请选择支付类型");
            }
            Order order = new Order();
            order.orderid = orders.size() + 1;
            order.ordercode = "DH" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + order.orderid;
            order.userid = expert.id;
            order.launchuserid = me.id;
            order.payphoneuserid = chosen.id;
            order.minutes = chosen.time;
            order.price = chosen.price;
            order.paytype = paytype;
            order.content = r.p("content");
            order.subscribetime = r.p("subscribetime");
            order.payNo = "ZX" + System.currentTimeMillis() + order.orderid;
            orders.add(order);
            // Both payment answers are built here without any call to WeChat or Alipay, so no real
            // payment can follow. The booking only leaves status 0 when paid() is called with its
            // payNo.
            if (paytype == 1) {
                // WeChat: the prepay order the app hands to WeChat
                String nonce = UUID.randomUUID().toString().replace("-", "");
                String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
                // The sign is a string hash of payNo, nonce and timestamp, and prepayid is this
                // booking's own payNo. WeChat Pay issues the prepay id itself and accepts only a
                // signature made over these fields with the merchant's key, so the real WeChat
                // client would reject this answer.
                return Reply.ok(Reply.obj("appid", "", "noncestr", nonce, "package", "Sign=WXPay", "partnerid", "",
                        "prepayid", order.payNo, "sign", Integer.toHexString((order.payNo + nonce + timestamp).hashCode()),
                        "timestamp", timestamp));
            }
            // Alipay: the order string the app hands to Alipay
            return Reply.ok(Reply.obj("paybody", "out_trade_no=" + order.payNo + "&total_amount="
                    + money(order.price).toPlainString() + "&subject=电话咨询"));
        });
        // status 1 waiting, 2 in progress, 3 done, 4 cancelled; the caller's bookings / the expert's
        b.on("phoneDemand", r -> page(r, order -> order.launchuserid == r.i("userid", -1), false));
        b.on("phoneOrder", r -> page(r, order -> order.userid == r.i("userid", -1), true));
        b.on("phoneCancel", r -> {
            Order order = order(r.i("orderid", -1));
            if (order == null || order.launchuserid != r.i("userid", -1)) {
                return Reply.fail("201", "订单不存在");
            }
            if (order.paystatus != 1) {
                return Reply.fail("201", "订单状态已改变");
            }
            close(order, "用户取消");
            b.dynamic.addSystem(order.userid, 3, "电话咨询", "用户已取消电话咨询预约");
            return Reply.ok("");
        });
        // type 1 agree, 2 refuse
        b.on("payphoneorder", r -> {
            Order order = order(r.i("orderid", -1));
            if (order == null) {
                return Reply.fail("201", "订单不存在");
            }
            if (order.paystatus != 1) {
                return Reply.fail("201", "订单状态已改变");
            }
            if (r.p("type").equals("1")) {
                order.paystatus = 2;
                b.dynamic.addSystem(order.launchuserid, 4, "电话咨询", "专家已同意您的电话咨询预约");
            } else if (r.p("type").equals("2")) {
                close(order, "专家拒绝");
                b.dynamic.addSystem(order.launchuserid, 4, "电话咨询", "专家已拒绝您的电话咨询预约，费用已退回余额");
            } else {
                return Reply.fail("201", "参数错误");
            }
            return Reply.ok("");
        });
        b.on("phoneOrderDetail", r -> {
            Order order = order(r.i("orderid", -1));
            if (order == null || order.paystatus == 0) {
                return Reply.fail("201", "订单不存在");
            }
            Users.User expert = b.users.byId(order.userid);
            Users.User caller = b.users.byId(order.launchuserid);
            return Reply.ok(Reply.obj("launchusername", caller.name, "reason", order.reason,
                    "enterprisestarclass", order.enterprisestarclass, "expertusermember", expert.memberStatus,
                    "orderid", order.orderid, "minutes", order.minutes, "expertuseridentity", expert.identity,
                    "enterpriseevaluation", order.enterpriseevaluation, "personalstarclass", order.personalstarclass,
                    "content", order.content, "launchuserimg", caller.img, "ordercode", order.ordercode,
                    "subscribetime", order.subscribetime, "trumpetphone", expert.tel, "expertuserimg", expert.img,
                    "price", order.price, "personalevaluation", order.personalevaluation, "paystatus", order.paystatus,
                    "launchusermember", caller.memberStatus, "paytype", order.paytype, "expertusername", expert.name,
                    "launchuseridentity", caller.identity));
        });
        // the expert rates the caller; the app sends it under the "personal" names
        b.on("ordercommentbyexpertuser", r -> {
            Order order = order(r.i("orderid", -1));
            Object refused = refuseComment(order, order == null || order.enterprisestarclass > 0, r);
            if (refused != null) {
                return refused;
            }
            order.enterpriseevaluation = r.p("personalevaluation").trim();
            order.enterprisestarclass = r.i("personalstarclass", 0);
            return Reply.ok("");
        });
        // the caller rates the expert
        b.on("ordercommentbylaunchuser", r -> {
            Order order = order(r.i("orderid", -1));
            Object refused = refuseComment(order, order == null || order.personalstarclass > 0, r);
            if (refused != null) {
                return refused;
            }
            order.personalevaluation = r.p("personalevaluation").trim();
            order.personalstarclass = r.i("personalstarclass", 0);
            return Reply.ok("");
        });
        // 400: not verified (real name or business), who may not offer paid calls
        b.on("checkPayPhone", r -> {
            Users.User user = b.users.byId(r.p("userid"));
            if (user == null) {
                return Reply.fail("201", "用户不存在");
            }
            if (user.idCard.isEmpty() && user.businessNum.isEmpty()) {
                return Reply.fail("400", "未达到条件");
            }
            return Reply.ok("");
        });
        b.on("phonePayList", r -> Reply.ok(meals));
        b.on("addPhonePay", r -> {
            Users.User user = b.users.byId(r.p("userid"));
            if (user == null) {
                return Reply.fail("300", "用户不存在");
            }
            Meal meal = null;
            for (Meal m : meals) {
                if (m.id == r.i("payphoneid", -1)) {
                    meal = m;
                }
            }
            if (meal == null) {
                return Reply.fail("300", "请选择您的咨询时长");
            }
            double price;
            try {
                price = Double.parseDouble(r.p("price").trim());
            } catch (NumberFormatException e) {
                return Reply.fail("300", "请您输入咨询价格");
            }
            if (price < meal.price) {
                return Reply.fail("300", "请您输入" + money(meal.price).stripTrailingZeros().toPlainString() + "元以上咨询价格");
            }
            Package p = new Package();
            p.id = ++lastPackage;
            p.userid = user.id;
            p.payphoneid = meal.id;
            p.time = meal.minutes;
            p.price = money(price).doubleValue();
            packages.add(p);
            return Reply.ok("");
        });
        b.on("deletePayList", r -> {
            for (Package p : packages) {
                if (p.id == r.i("payphoneuserid", -1)) {
                    packages.remove(p);
                    return Reply.ok("");
                }
            }
            return Reply.fail("201", "套餐不存在");
        });
    }

    /**
     * The payment provider's notice that a booking was paid (its asynchronous notification, which a
     * test sends in the provider's place): the booking goes to the expert.
     */
    public void paid(String payNo) {
        for (Order order : orders) {
            if (order.payNo.equals(payNo) && order.paystatus == 0) {
                order.paystatus = 1;
                b.dynamic.addSystem(order.userid, 3, "电话咨询", "您有新的电话咨询预约，请及时处理");
            }
        }
    }

    /**
     * The call platform's notice that the agreed call took place (a test sends it in the platform's
     * place): the booking is done and the expert is paid.
     */
    public void called(int orderid) {
        Order order = order(orderid);
        if (order != null && order.paystatus == 2) {
            order.paystatus = 3;
            b.wallet.add(order.userid, WalletApi.MONEY, 1, order.price, "电话咨询收入");
        }
    }

    public Order order(int orderid) {
        for (Order order : orders) {
            if (order.orderid == orderid) {
                return order;
            }
        }
        return null;
    }

    /** The expert's packages, in the order they were added. */
    public List<Package> packagesOf(int userid) {
        List<Package> list = new ArrayList<>();
        for (Package p : packages) {
            if (p.userid == userid) {
                list.add(p);
            }
        }
        return list;
    }

    /** Cancelled or refused: the price goes back to the caller's balance. */
    private void close(Order order, String reason) {
        order.paystatus = 4;
        order.reason = reason;
        b.wallet.add(order.launchuserid, WalletApi.MONEY, 1, order.price, "电话咨询退款");
    }

    private static Object refuseComment(Order order, boolean rated, Req r) {
        if (order == null) {
            return Reply.fail("201", "订单不存在");
        }
        if (order.paystatus != 3) {
            return Reply.fail("201", "订单未完成");
        }
        if (rated) {
            return Reply.fail("201", "已评价");
        }
        if (r.p("personalevaluation").trim().isEmpty()) {
            return Reply.fail("201", "请输入评价内容");
        }
        int star = r.i("personalstarclass", 0);
        if (star < 1 || star > 5) {
            return Reply.fail("201", "请选择星级");
        }
        return null;
    }

    /**
     * One page of one status, newest first. Both sides see the booking alike (as the detail shows it):
     * the expert's name, avatar and badge, the caller's name and avatar; type 1 when this side has
     * evaluated, 2 when not yet.
     */
    private Object page(Req r, Predicate<Order> mine, boolean expertSide) {
        int page = Math.max(r.i("page", 1), 1);
        int size = Math.max(r.i("pagesize", 10), 1);
        int status = r.i("status", -1);
        List<Map<String, Object>> records = new ArrayList<>();
        int total = 0;
        for (int k = orders.size() - 1; k >= 0; k--) {
            Order order = orders.get(k);
            if (order.paystatus == status && mine.test(order)) {
                if (total >= (page - 1) * size && total < page * size) {
                    Users.User expert = b.users.byId(order.userid);
                    Users.User caller = b.users.byId(order.launchuserid);
                    boolean rated = expertSide ? order.enterprisestarclass > 0 : order.personalstarclass > 0;
                    records.add(Reply.obj("userimg", expert.img, "subscribetime", order.subscribetime,
                            "orderid", order.orderid, "minutes", order.minutes, "price", order.price,
                            "content", order.content, "paystatus", order.paystatus, "username", expert.name,
                            "launchusername", caller.name, "launchuserimg", caller.img,
                            "expertusermember", expert.memberStatus, "expertuseridentity", expert.identity,
                            "type", rated ? 1 : 2, "reason", order.reason));
                }
                total++;
            }
        }
        return Reply.ok(Reply.obj("records", records, "total", total, "size", size, "current", page));
    }

    /** yyyy-MM-dd HH:mm as milliseconds, or -1. */
    private static long time(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(text.trim()).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    private static BigDecimal money(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP);
    }
}
