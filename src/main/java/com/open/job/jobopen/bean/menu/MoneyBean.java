/*
 * Holds a response whose nested RetvalueBean carries four double amounts and an int type, built
 * through a five-argument constructor and read through getters. Nothing here sums, rounds or
 * relates the amounts; each getter returns the value last stored.
 */
package com.open.job.jobopen.bean.menu;

public class MoneyBean {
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
         * Binary doubles, so decimal amounts are approximations: 0.1 + 0.2 computed by a caller
         * yields 0.30000000000000004, and displaying such a sum needs explicit rounding.
         */
        private double money;
        private double freezemoney;
        private double gold;
        private double consume;
        private int type;

        /**
         * Arguments go money, freezemoney, gold, consume, then type; the first four are all
         * doubles, so a swapped pair compiles and lands in the wrong field, while an int passed
         * for any of them is widened silently, e.g. 5 becomes 5.0.
         */
        public RetvalueBean(double money, double freezemoney, double gold, double consume, int type) {
            this.money = money;
            this.freezemoney = freezemoney;
            this.gold = gold;
            this.consume = consume;
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public double getFreezemoney() {
            return freezemoney;
        }

        public void setFreezemoney(double freezemoney) {
            this.freezemoney = freezemoney;
        }

        public double getGold() {
            return gold;
        }

        public void setGold(double gold) {
            this.gold = gold;
        }

        public double getConsume() {
            return consume;
        }

        public void setConsume(double consume) {
            this.consume = consume;
        }
    }
}
