// Stand-in for the app's backend server: the menu, profile and settings
package jobopen.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The profile is the user's record (Users.User) plus what this area keeps: the menu's background
 * and the work cases. Verification is idCard (a person) or businessNum (an enterprise) being set.
 * The SMS codes checked here are the ones sendCode gave the user's phone (b.account.codes).
 */
public class ProfileApi {

    /** A work case shown on the profile (getUserInfo's example). */
    public static class Work {
        public int id;
        public int uid;
        public String title = "";
        public String url = "";
        public int flag;
        public String addtime = Clock.now();
    }

    /** ID-card numbers: 15 digits (old) or 18 (new). */
    private static final String ID_15 = "^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$";
    private static final String ID_18 = "^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9Xx])$";
    /** Unified social credit code (18) or the old 15-digit registration number. */
    private static final String ORG_CODE = "^([0-9A-HJ-NPQRTUWXY]{2}\\d{6}[0-9A-HJ-NPQRTUWXY]{10}|[1-9]\\d{14})$";

    /** The menu's background picture, by user id. */
    public final Map<Integer, String> backgrounds = new HashMap<>();
    /** Each user's work cases, in the order given. */
    public final Map<Integer, List<Work>> works = new HashMap<>();

    private final Backend b;
    private int lastWork;

    ProfileApi(Backend b) {
        this.b = b;

        b.on("getUserInfo", r -> {
            Users.User u = b.users.byId(r.p("id"));
            if (u == null) {
                return Reply.fail("201", "用户不存在");
            }
            return Reply.ok(info(u));
        });

        b.on("setBg", r -> {
            Users.User u = b.users.byId(r.p("uid"));
            if (u == null) {
                return Reply.fail("201", "用户不存在");
            }
            if (r.p("img").trim().isEmpty()) {
                return Reply.fail("201", "请选择照片");
            }
            backgrounds.put(u.id, r.p("img").trim());
            return Reply.ok("");
        });

        // Enterprises send "" for label, quaName, quaImg and data.
        b.on("editInfo", r -> {
            Users.User u = b.users.byId(r.p("id"));
            if (u == null) {
                return Reply.fail("201", "用户不存在");
            }
            if (r.p("name").trim().isEmpty()) {
                return Reply.fail("201", "请输入姓名");
            }
            if (r.p("img").trim().isEmpty()) {
                return Reply.fail("201", "请选择头像");
            }
            if (city(r.i("city", 0)) == null) {
                return Reply.fail("201", "请选择地区");
            }
            if (industry(r.i("type", 0)) == null) {
                return Reply.fail("201", "请选择行业");
            }
            if (u.identity == 0 && r.p("label").trim().isEmpty()) {
                return Reply.fail("201", "请选择技能标签");
            }
            // data: the whole list of work cases [{id, url, title}]; a new one has no id yet
            Work[] data = r.p("data").trim().isEmpty() ? new Work[0] : b.gson.fromJson(r.p("data"), Work[].class);
            List<Work> given = new ArrayList<>();
            for (Work work : data) {
                Work old = work(u.id, work.id);
                work.uid = u.id;
                if (old != null) {
                    work.addtime = old.addtime;
                } else {
                    work.id = ++lastWork;
                }
                given.add(work);
            }
            u.name = r.p("name").trim();
            u.img = r.p("img").trim();
            u.cityId = r.i("city", 0);
            u.type = r.i("type", 0);
            u.label = r.p("label").trim();
            u.profile = r.p("profile").trim();
            u.jobImg = r.p("jobImg").trim();
            u.quaName = r.p("quaName").trim();
            u.quaImg = r.p("quaImg").trim();
            works.put(u.id, given);
            return Reply.ok("");
        });

        // Real-name verification: the verified name becomes the user's name.
        b.on("certification", r -> {
            Users.User u = b.users.byId(r.p("uid"));
            if (u == null) {
                return Reply.fail("201", "用户不存在");
            }
            String name = r.p("name").trim();
            String identity = r.p("identity").trim();
            if (name.isEmpty()) {
                return Reply.fail("201", "请输入姓名");
            }
            if (!identity.matches(ID_15) && !identity.matches(ID_18)) {
                return Reply.fail("201", "请输入正确的身份证号");
            }
            u.name = name;
            u.idCard = identity;
            return Reply.ok("");
        });

        b.on("binding", r -> {
            Users.User u = b.users.byId(r.p("uid"));
            if (u == null) {
                return Reply.fail("201", "用户不存在");
            }
            String code = r.p("code").trim();
            if (!code.matches(ORG_CODE)) {
                return Reply.fail("201", "请输入正确的组织机构代码");
            }
            u.businessNum = code;
            return Reply.ok("");
        });

        // status 1 takes apprentices at the price money (empty: free); 0 takes none.
        b.on("setTeam", r -> {
            Users.User u = b.users.byId(r.p("id"));
            if (u == null) {
                return Reply.fail("201", "用户不存在");
            }
            int status = r.i("status", -1);
            if (status != 0 && status != 1) {
                return Reply.fail("201", "参数错误");
            }
            double money = 0;
            if (!r.p("money").trim().isEmpty()) {
                try {
                    money = Double.parseDouble(r.p("money").trim());
                } catch (NumberFormatException e) {
                    money = -1;
                }
                if (money < 0) {
                    return Reply.fail("201", "请输入正确的金额");
                }
            }
            u.apprenticeStatus = status;
            u.apprenticeMoney = money;
            return Reply.ok("");
        });

        b.on("payPwdSetting", r -> {
            Users.User u = b.users.byId(r.p("id"));
            if (u == null) {
                return Reply.fail("201", "用户不存在");
            }
            if (!codeOk(u, r.p("yzm"))) {
                return Reply.fail("201", "请输入正确的验证码");
            }
            // The withdrawal's password popup takes at least six digits.
            if (!r.p("paypwd").trim().matches("\\d{6,}")) {
                return Reply.fail("201", "请输入正确的支付密码");
            }
            u.payPwd = r.p("paypwd").trim();
            return Reply.ok("");
        });

        // The password pwdLogin then checks.
        b.on("loginPwd", r -> {
            Users.User u = b.users.byId(r.p("id"));
            if (u == null) {
                return Reply.fail("201", "用户不存在");
            }
            if (!codeOk(u, r.p("yzm"))) {
                return Reply.fail("201", "请输入正确的验证码");
            }
            if (r.p("pwd").trim().isEmpty()) {
                return Reply.fail("201", "请输入新登录密码");
            }
            u.pwd = r.p("pwd").trim();
            return Reply.ok("");
        });
    }

    /** "province city" of the user's city, or "". */
    public String address(Users.User u) {
        AccountApi.Region city = city(u.cityId);
        if (city == null) {
            return "";
        }
        AccountApi.Region province = region(city.pid);
        return (province == null ? "" : province.cityname + " ") + city.cityname;
    }

    /** The profile as getUserInfo answers it. */
    private Map<String, Object> info(Users.User u) {
        AccountApi.Industry industry = industry(u.type);
        String address = address(u);
        List<Map<String, Object>> label = new ArrayList<>();
        for (String id : u.label.split(",")) {
            for (AccountApi.Tag tag : b.account.tags) {
                if (String.valueOf(tag.id).equals(id.trim())) {
                    label.add(Reply.obj("classname", tag.classname, "id", tag.id));
                }
            }
        }
        int follow = 0;
        for (PeopleApi.Follow f : b.people.follows) {
            if (f.uid == u.id && f.type == 1) {
                follow++;
            }
        }
        int footprint = 0;
        for (PeopleApi.Foot f : b.people.foots) {
            if (f.uid == u.id) {
                footprint++;
            }
        }
        int team = 0;
        for (Users.User other : b.users.all) {
            if (other.pid == u.id) {
                team++;
            }
        }
        boolean verified = !u.idCard.isEmpty() || !u.businessNum.isEmpty();
        return Reply.obj("type", industry == null ? "" : industry.name, "typeid", u.type, "img", u.img,
                "code", u.code, "address", address, "profile", u.profile, "quaName", u.quaName, "team", team,
                "follow", follow, "jobImg", u.jobImg, "addressid", u.cityId, "footprint", footprint,
                "idcard", verified ? 1 : 0, "quaImg", u.quaImg, "name", u.name, "member", u.memberStatus,
                "tel", u.tel, "id", u.id, "bgp", backgrounds.getOrDefault(u.id, ""), "identity", u.identity,
                "integral", b.wallet.ledgers.containsKey(u.id) ? (int) b.wallet.ledgers.get(u.id).consume : 0, "label", label,
                "example", works.getOrDefault(u.id, new ArrayList<>()));
    }

    /** The code sendCode last gave the user's phone. */
    private boolean codeOk(Users.User u, String yzm) {
        String sent = b.account.codes.get(u.tel);
        return sent != null && sent.equals(yzm.trim());
    }

    private Work work(int uid, int id) {
        for (Work work : works.getOrDefault(uid, new ArrayList<>())) {
            if (work.id == id) {
                return work;
            }
        }
        return null;
    }

    private AccountApi.Region region(int id) {
        for (AccountApi.Region region : b.account.regions) {
            if (region.id == id) {
                return region;
            }
        }
        return null;
    }

    AccountApi.Region city(int id) {
        AccountApi.Region region = region(id);
        return region != null && region.type == 2 ? region : null;
    }

    private AccountApi.Industry industry(int id) {
        for (AccountApi.Industry industry : b.account.industries) {
            if (industry.id == id) {
                return industry;
            }
        }
        return null;
    }
}
