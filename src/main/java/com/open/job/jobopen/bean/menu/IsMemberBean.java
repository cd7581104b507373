/*
 * Holds a response whose nested RetvalueBean carries five values: an int member_status and four
 * strings. Values enter through the five-argument constructor or setters and leave through getters
 * with no parsing, so member_star and member_end stay exactly the strings given.
 */
package com.open.job.jobopen.bean.menu;

public class IsMemberBean {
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
         * Plain strings; this class neither parses them nor checks that member_end comes after
         * member_star.
         */
        private String member_end;
        private int member_status;
        private String member_star;
        private String equity;
        private String membername;

        /**
         * Argument order matches the field order; four of the five are Strings, so swapping any
         * two of them compiles, and only member_status is kept apart by its int type.
         */
        public RetvalueBean(String member_end, int member_status, String member_star, String equity, String membername) {
            this.member_end = member_end;
            this.member_status = member_status;
            this.member_star = member_star;
            this.equity = equity;
            this.membername = membername;
        }

        public String getMember_end() {
            return member_end;
        }

        public void setMember_end(String member_end) {
            this.member_end = member_end;
        }

        public int getMember_status() {
            return member_status;
        }

        /**
         * Any int is accepted, including zero and negatives; the class defines no set of allowed
         * values.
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

        public String getEquity() {
            return equity;
        }

        public void setEquity(String equity) {
            this.equity = equity;
        }

        public String getMembername() {
            return membername;
        }

        public void setMembername(String membername) {
            this.membername = membername;
        }
    }
}
