/*
 * Holds a server reply whose payload is a list of plan records; the SVIP subclass adds nothing, so
 * both replies share these fields and getters. Each record mixes values passed to its constructor
 * with one flag, check, that only its setter changes, so a screen can mark a plan and read the
 * mark back from the same object it shows.
 */
package com.open.job.jobopen.bean.menu;

import java.util.List;

/**
 * Envelope for the VIP plans (and, as MemberSVIPBean, the SVIP plans); retvalue is an array.
 */
public class MemberVIPBean {
    /**
     * Object rather than a fixed type, so any value, null included, can be stored; readers need an
     * instanceof test before treating it as a number or text.
     */
    private Object errid;
    private String code;
    private String errdes;
    private List<RetvalueBean> retvalue;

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

    /**
     * Returns the stored list itself, not a copy, so adding, removing or marking entries through
     * it changes this reply; it is null until setRetvalue runs.
     */
    public List<RetvalueBean> getRetvalue() {
        return retvalue;
    }

    public void setRetvalue(List<RetvalueBean> retvalue) {
        this.retvalue = retvalue;
    }

    /**
     * A plan; check is the screen's own selection mark, not sent by the server.
     */
    public static class RetvalueBean {
        private int id;
        private String name;
        private double price;
        private String equity;
        private String addtime;
        private int rank;
        private int flag;
        private int day;
        private int type;
        private int viptype;
        /**
         * Not among the constructor parameters, so every new record starts with check false;
         * setCheck(true) on one record leaves the others unchanged, so keeping a single plan
         * marked is up to the caller.
         */
        private boolean check;

        /**
         * Parameters are taken by position and seven of them are int, so passing (rank, flag)
         * swapped still compiles; nothing here checks ranges or that price is non-negative.
         */
        public RetvalueBean(int id, String name, double price, String equity, String addtime, int rank,
                            int flag, int day, int type, int viptype) {
            this.id = id;
            this.name = name;
            this.price = price;
            this.equity = equity;
            this.addtime = addtime;
            this.rank = rank;
            this.flag = flag;
            this.day = day;
            this.type = type;
            this.viptype = viptype;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getEquity() {
            return equity;
        }

        public void setEquity(String equity) {
            this.equity = equity;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getViptype() {
            return viptype;
        }

        public void setViptype(int viptype) {
            this.viptype = viptype;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
