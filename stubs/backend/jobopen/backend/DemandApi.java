// Stand-in for the app's backend server: demands and orders
package jobopen.backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * The demands are the chat orders' records (ImApi.Order): one released here starts under review
 * (status 0) until the platform publishes it (1); a taken one (3) goes through sts 1 awaiting the
 * talent, 2 awaiting payment, 3 in work, 4 awaiting acceptance, and ends done (5) or cancelled (6).
 */
public class DemandApi {

    /** A payment for a taken demand; it moves the demand on when the provider confirms it. */
    public static class PayOrder {
        public String no;
        public int demandid;
        public int userid;
        /** 1 WeChat, 2 Alipay */
        public int type;
        public double price;
        public boolean paid;
    }

    public final List<PayOrder> payments = new ArrayList<>();

    private final Backend b;

    DemandApi(Backend b) {
        this.b = b;
        b.on("sendRelease", r -> {
            Users.User user = b.users.byId(r.p("userid"));
            if (user == null) {
                return Reply.fail("201", "请先登录");
            }
            AccountApi.Tag two = tag(r.i("classtwoid", 0));
            if (two == null || two.type != 2) {
                return Reply.fail("201", "请选择二级分类");
            }
            String title = r.p("title").trim();
            if (title.isEmpty() || title.length() > 15) {
                return Reply.fail("201", "请输入标题");
            }
            if (r.p("content").trim().isEmpty() || r.p("content").length() > 500) {
                return Reply.fail("201", "请输入具体需求");
            }
            double min = amount(r.p("minprice"));
            double max = amount(r.p("maxprice"));
            if (min < 0) {
                return Reply.fail("201", "请输入最低金额");
            }
            if (max < 0) {
                return Reply.fail("201", "请输入最高金额");
            }
            int start = r.i("stratday", -1);
            int end = r.i("endday", -1);
            if (start < 0) {
                return Reply.fail("201", "请输入开始工作日");
            }
            if (end < 0) {
                return Reply.fail("201", "请输入结束工作日");
            }
            ImApi.Order demand = b.im.add(user.id, title, r.p("content").trim(), r.p("beizhu").trim(),
                    r.i("is_thirdparty", 2) == 1 ? 1 : 2, min, max);
            demand.classtwoid = two.id;
            demand.startday = start;
            demand.endday = end;
            demand.certificate = r.p("certificate").trim();
            demand.communicationcount = r.i("communicationcount", 0);
            return Reply.ok("");
        });
        // a demand to release again, with its categories' names
        b.on("releaseDemeandInfo", r -> {
            ImApi.Order demand = b.im.order(r.i("demandid", -1));
            if (demand == null) {
                return Reply.fail("201", "需求不存在");
            }
            AccountApi.Tag two = tag(demand.classtwoid);
            AccountApi.Tag one = two == null ? null : tag(two.pid);
            return Reply.ok(Reply.obj("cltwoname", two == null ? "" : two.classname,
                    "clonename", one == null ? "" : one.classname,
                    "demand", Reply.obj("id", demand.demandid, "classoneid", one == null ? 0 : one.id,
                            "classtwoid", demand.classtwoid, "title", demand.title, "content", demand.content,
                            "minprice", demand.minprice, "maxprice", demand.maxprice, "startday", demand.startday,
                            "endday", demand.endday, "beizhu", demand.beizhu, "isthirdparty", demand.isthirdparty,
                            "certificate", demand.certificate, "reason", "")));
        });
        // The published demands, newest first; every filter is optional ("" or 0 = any).
        b.on("allOrder", r -> {
            String title = r.p("title").trim();
            String date = r.p("addtime").trim();
            int city = r.i("addressid", 0);
            int one = r.i("classoneid", 0);
            int two = r.i("classtwoid", 0);
            double min = amount(r.p("minprice"));
            double max = amount(r.p("maxprice"));
            int start = r.i("startday", -1);
            int end = r.i("endday", -1);
            return page(r, demand -> {
                Users.User publisher = b.users.byId(demand.userid);
                AccountApi.Tag tag = tag(demand.classtwoid);
                return demand.status == 1
                        && demand.title.contains(title)
                        && demand.addtime.startsWith(date)
                        && (city == 0 || publisher != null && publisher.cityId == city)
                        && (one == 0 || tag != null && tag.pid == one)
                        && (two == 0 || demand.classtwoid == two)
                        && (min < 0 || demand.minprice >= min)
                        && (max < 0 || demand.maxprice <= max)
                        && (start < 0 || demand.startday >= start)
                        && (end < 0 || demand.endday <= end);
            }, r.i("userid", 0), false);
        });
        // the finished demands, newest first; name searches their titles and publishers
        b.on("successCase", r -> {
            String name = r.p("name").trim();
            return page(r, demand -> {
                Users.User publisher = b.users.byId(demand.userid);
                return demand.status == 5
                        && (demand.title.contains(name) || publisher != null && publisher.name.contains(name));
            }, 0, true);
        });
        b.on("getDetail", r -> {
            ImApi.Order demand = b.im.order(r.i("demandid", -1));
            if (demand == null) {
                return Reply.fail("201", "需求不存在");
            }
            int me = r.i("userid", 0);
            Users.User publisher = b.users.byId(demand.userid);
            Users.User talent = b.users.byId(demand.receiptuserid);
            List<Map<String, Object>> follow = new ArrayList<>();
            int followstatus = 0;
            for (PeopleApi.Follow f : b.people.follows) {
                Users.User fan = b.users.byId(f.uid);
                if (f.type == 2 && f.toid == demand.demandid && fan != null) {
                    follow.add(Reply.obj("uid", fan.id, "img", fan.img, "name", fan.name));
                    followstatus = f.uid == me ? 1 : followstatus;
                }
            }
            Map<String, Object> detail = Reply.obj("followstatus", followstatus, "title", demand.title,
                    "content", demand.content, "certificate", demand.certificate, "beizhu", demand.beizhu,
                    "minprice", demand.minprice, "maxprice", demand.maxprice, "startday", demand.startday,
                    "endday", demand.endday, "status", demand.status, "sts", demand.sts,
                    "ultimatelyprice", demand.ultimatelyprice, "ultimatelyday", demand.ultimatelyday,
                    "ordercode", talent == null ? "" : ordercode(demand), "ordertakingtime", demand.ordertakingtime,
                    "userid", demand.userid, "username", publisher == null ? "" : publisher.name,
                    "userimg", publisher == null ? "" : publisher.img,
                    "memberstatus", publisher == null ? 0 : publisher.memberStatus,
                    "identity", publisher == null ? 0 : publisher.identity,
                    "receiptusername", talent == null ? "" : talent.name, "receiptuserimg", talent == null ? "" : talent.img,
                    "personalstarclass", demand.personalstarclass, "personalevaluation", demand.personalevaluation,
                    "enterprisestarclass", demand.enterprisestarclass, "enterpriseevaluation", demand.enterpriseevaluation);
            detail.put("follow", follow);
            return Reply.ok(detail);
        });
        // The pay order for a demand awaiting payment: paytype 1 WeChat's prepay order, 2 Alipay's order string.
        b.on("weChatPay", r -> {
            ImApi.Order demand = b.im.order(r.i("demandid", -1));
            int type = r.i("paytype", 0);
            if (type != 1 && type != 2) {
                return Reply.fail("201", "请选择支付方式");
            }
            if (demand == null || demand.userid != r.i("userid", -1) || demand.status != 3 || demand.sts != 2) {
                return Reply.fail("201", "订单状态已改变");
            }
            PayOrder pay = new PayOrder();
            pay.no = "DD" + System.currentTimeMillis() + payments.size();
            pay.demandid = demand.demandid;
            pay.userid = demand.userid;
            pay.type = type;
            pay.price = demand.ultimatelyprice;
            payments.add(pay);
            if (type == 1) {
                String nonce = UUID.randomUUID().toString().replace("-", "");
                String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
                // In this stub appid and partnerid are empty and sign is a hex String hash code.
                // WeChat Pay's app pay request, by contrast, needs the app id, the merchant id and
                // a signature made with the merchant's key, which WeChat checks.
                return Reply.ok(Reply.obj("appid", "", "noncestr", nonce, "package", "Sign=WXPay", "partnerid", "",
                        "prepayid", pay.no, "sign", Integer.toHexString((pay.no + nonce + timestamp).hashCode()),
                        "timestamp", timestamp));
            }
            String total = BigDecimal.valueOf(pay.price).setScale(2, RoundingMode.HALF_UP).toPlainString();
            // This order string carries only the trade number, the amount and the subject, with no
            // signature. An Alipay app order string also carries the app id, the method and a
            // signature that Alipay checks.
            return Reply.ok(Reply.obj("paybody", "out_trade_no=" + pay.no + "&total_amount=" + total
                    + "&subject=" + demand.title));
        });
        // my demands in one status; price is the agreed one, plstatus whether I evaluated the talent
        b.on("myDemand", r -> page(r, demand -> demand.userid == r.i("userid", -1)
                && demand.status == r.i("status", -1), r.i("userid", -1), false));
        // the demands I took, in one status
        b.on("getMyOrder", r -> page(r, demand -> demand.receiptuserid == r.i("userid", -1)
                && demand.status == r.i("status", -1), r.i("userid", -1), false));
        // The publisher withdraws a demand, or either side cancels an order before the work is
        // handed in; a paid order's money goes back to the publisher's balance.
        b.on("cancelOrder", r -> {
            ImApi.Order demand = b.im.order(r.i("demandid", -1));
            int me = r.i("userid", -1);
            if (demand == null
                    || !(demand.userid == me && (demand.status == 0 || demand.status == 1)
                    || (demand.userid == me || demand.receiptuserid == me) && demand.status == 3 && demand.sts < 4)) {
                return Reply.fail("201", "订单状态已改变");
            }
            if (demand.status == 3 && demand.sts == 3) {
                b.wallet.add(demand.userid, WalletApi.MONEY, 1, demand.ultimatelyprice, "订单退款");
            }
            demand.status = 6;
            return Reply.ok("");
        });
        // the talent agrees to an order (type 111) or refuses it (999)
        b.on("orderAgreeorRefuse", r -> {
            ImApi.Order demand = b.im.order(r.i("demandid", -1));
            if (demand == null || demand.receiptuserid != r.i("userid", -1) || demand.status != 3 || demand.sts != 1) {
                return Reply.fail("201", "订单状态已改变");
            }
            if (r.p("type").equals("111")) {
                demand.sts = 2;
            } else if (r.p("type").equals("999")) {
                demand.status = 6;
            } else {
                return Reply.fail("201", "参数错误");
            }
            return Reply.ok("");
        });
        // the talent rates the publisher of a finished order
        b.on("evaluateOrder", r -> {
            ImApi.Order demand = b.im.order(r.i("demandid", -1));
            Object fault = evaluable(demand, demand == null ? 0 : demand.enterprisestarclass,
                    r.p("enterpriseevaluation"), r.i("enterprisestarclass", 0));
            if (fault != null) {
                return fault;
            }
            demand.enterprisestarclass = r.i("enterprisestarclass", 0);
            demand.enterpriseevaluation = r.p("enterpriseevaluation").trim();
            return Reply.ok("");
        });
        // the publisher rates the talent who did it
        b.on("evaluateDemand", r -> {
            ImApi.Order demand = b.im.order(r.i("demandid", -1));
            Object fault = evaluable(demand, demand == null ? 0 : demand.personalstarclass,
                    r.p("personalevaluation"), r.i("personalstarclass", 0));
            if (fault != null) {
                return fault;
            }
            demand.personalstarclass = r.i("personalstarclass", 0);
            demand.personalevaluation = r.p("personalevaluation").trim();
            return Reply.ok("");
        });
    }

    /**
     * The payment provider's notice that a pay order was paid (its asynchronous notification, which
     * a test sends in the provider's place): the demand goes into work once.
     */
    public void paid(String no) {
        for (PayOrder pay : payments) {
            ImApi.Order demand = b.im.order(pay.demandid);
            if (pay.no.equals(no) && !pay.paid) {
                pay.paid = true;
                if (demand != null && demand.status == 3 && demand.sts == 2) {
                    demand.sts = 3;
                }
            }
        }
    }

    /** Why a finished demand's side can't be rated, or null. */
    private static Object evaluable(ImApi.Order demand, int given, String text, int stars) {
        if (demand == null || demand.status != 5) {
            return Reply.fail("201", "订单状态已改变");
        }
        if (given > 0) {
            return Reply.fail("201", "已经评价");
        }
        if (text.trim().isEmpty()) {
            return Reply.fail("201", "请输入评价内容");
        }
        if (stars < 1 || stars > 5) {
            return Reply.fail("201", "请选择星级");
        }
        return null;
    }

    /** The demands that pass, newest first (released, or finished when byEnd), a page at a time, as the viewer sees them. */
    private Object page(Req r, Predicate<ImApi.Order> keep, int viewer, boolean byEnd) {
        List<ImApi.Order> found = new ArrayList<>();
        for (int k = b.im.orders.size() - 1; k >= 0; k--) {
            if (keep.test(b.im.orders.get(k))) {
                found.add(b.im.orders.get(k));
            }
        }
        if (byEnd) {
            found.sort((x, y) -> y.endtime.compareTo(x.endtime));
        }
        int page = Math.max(r.i("page", 1), 1);
        int size = Math.max(r.i("pagesize", 10), 1);
        List<Map<String, Object>> records = new ArrayList<>();
        for (ImApi.Order demand : found.subList(Math.min((page - 1) * size, found.size()), Math.min(page * size, found.size()))) {
            Map<String, Object> record = b.im.record(demand, viewer);
            record.put("price", demand.ultimatelyprice);
            record.put("endtime", demand.endtime);
            records.add(record);
        }
        return Reply.ok(Reply.obj("records", records, "total", found.size(), "size", size, "current", page));
    }

    /** The order's number, from when it was taken and its id. */
    private static String ordercode(ImApi.Order demand) {
        return demand.ordertakingtime.replaceAll("\\D", "") + String.format("%04d", demand.demandid);
    }

    private AccountApi.Tag tag(int id) {
        for (AccountApi.Tag tag : b.account.tags) {
            if (tag.id == id) {
                return tag;
            }
        }
        return null;
    }

    /** The amount sent, or -1 when it is empty or not a number. */
    private static double amount(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
