// Stand-in for the app's backend server: the registered users, shared by every area.
package jobopen.backend;

import java.util.ArrayList;
import java.util.List;

public class Users {

    /** A user; the public fields are the record the app reads (login's retvalue). */
    public static class User {
        public int id;
        public String tel = "";
        public String name = "";
        public String img = "";
        public int cityId;
        /** 0 talent, 1 enterprise */
        public int identity;
        public int type;
        public String label = "";
        public String profile = "";
        public String jobImg = "";
        public String quaName = "";
        public String quaImg = "";
        public String code = "";
        public String idCard = "";
        public int apprenticeStatus;
        public double apprenticeMoney;
        public String payPwd = "";
        public int integral;
        public int freeze;
        public String businessNum = "";
        public String businessName = "";
        public String school = "";
        public int pid;
        public int memberStatus;
        public String msgId = "";
        public String wx = "";
        public String addtime = "";
        /** The login password; not part of the record. */
        public transient String pwd = "";
    }

    public final List<User> all = new ArrayList<>();

    public User add(String tel, int identity) {
        User user = new User();
        user.id = all.size() + 1;
        user.tel = tel;
        user.code = String.valueOf(100000 + user.id);
        user.identity = identity;
        user.addtime = Clock.now();
        all.add(user);
        return user;
    }

    public User byId(int id) {
        for (User user : all) {
            if (user.id == id) {
                return user;
            }
        }
        return null;
    }

    public User byId(String id) {
        try {
            return byId(Integer.parseInt(id.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public User byTel(String tel) {
        for (User user : all) {
            if (user.tel.equals(tel)) {
                return user;
            }
        }
        return null;
    }
}
