/*
 * Holds a response whose nested RetvalueBean carries an int member_status and four strings; three
 * of its five names, member_end, member_status and member_star, also appear in IsMemberBean,
 * beside userimg and username. The two classes are separate types with no common parent, so code
 * handling both must read each through its own getters.
 */
package com.open.job.jobopen.bean.menu;

public class MemberInfoBean {
    private Object errid;
    private String code;
    private String errdes;
    private RetvalueBean retvalue;

    public Object getErrid() {
        return errid;
    }

    public void setErrid(Object errid) {
        this.errid = errid;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getErrdes() {
        return errdes;
    }

    public void setErrdes(String errdes) {
        this.errdes = errdes;
    }

    public RetvalueBean getRetvalue() {
        return retvalue;
    }

    public void setRetvalue(RetvalueBean retvalue) {
        this.retvalue = retvalue;
    }

    public static class RetvalueBean {
        /**
         * Kept as given, with no parsing or comparison against member_star.
         */
        private String member_end;
        private String userimg;
        private int member_status;
        private String member_star;
        private String username;

        /**
         * Parameter order is member_end, userimg, member_status, member_star, username; four are
         * Strings, so swapping userimg and username, for instance, compiles and stores each in the
         * other's field.
         */
        public RetvalueBean(String member_end, String userimg, int member_status, String member_star, String username) {
            this.member_end = member_end;
            this.userimg = userimg;
            this.member_status = member_status;
            this.member_star = member_star;
            this.username = username;
        }

        public String getMember_end() {
            return member_end;
        }

        public void setMember_end(String member_end) {
            this.member_end = member_end;
        }

        public String getUserimg() {
            return userimg;
        }

        public void setUserimg(String userimg) {
            this.userimg = userimg;
        }

        public int getMember_status() {
            return member_status;
        }

        /**
         * Stores any int, including zero or negatives, without checks.
         */
        public void setMember_status(int member_status) {
            this.member_status = member_status;
        }

        public String getMember_star() {
            return member_star;
        }

        public void setMember_star(String member_star) {
            this.member_star = member_star;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
