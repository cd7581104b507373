/*
 * Holds one server reply that carries a single totals record: the outer object pairs the reply
 * status fields with a nested record of three int counts and two double amounts. Both classes are
 * plain holders whose getters return what the matching setter or constructor last stored, with no
 * checks or conversion.
 */
package com.open.job.jobopen.bean.menu;

/**
 * Envelope for the invitation totals.
 */
public class InvitationDataBean {
    /**
     * Typed Object, so it holds whatever value is put in, of any type, including null; callers
     * must test its runtime type before using it as a number or text.
     */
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

    /**
     * Invitation totals: points, members and users invited, profit and bonus.
     */
    public static class RetvalueBean {
        private int integral;
        private int member;
        private int user;
        private double profit;
        private double bonus;

        /**
         * The only constructor, so there is no no-arg form; arguments go in by position, and since
         * the three counts are all int, a swapped pair such as (member, user) compiles without
         * error.
         */
        public RetvalueBean(int integral, int member, int user, double profit, double bonus) {
            this.integral = integral;
            this.member = member;
            this.user = user;
            this.profit = profit;
            this.bonus = bonus;
        }

        public int getIntegral() {
            return integral;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public int getMember() {
            return member;
        }

        public void setMember(int member) {
            this.member = member;
        }

        public int getUser() {
            return user;
        }

        public void setUser(int user) {
            this.user = user;
        }

        public double getProfit() {
            return profit;
        }

        public void setProfit(double profit) {
            this.profit = profit;
        }

        public double getBonus() {
            return bonus;
        }

        public void setBonus(double bonus) {
            this.bonus = bonus;
        }
    }
}
