/*
 * Holds one reply of the order hall or its search: the status fields, plus a RetvalueBean whose
 * records list carries the demands on the page. Each RecordsBean row joins a demand with its
 * poster. The demand side is demandid, title, content, status and the minprice to maxprice range.
 * The poster side is userid, username, userimg, identity and memberstatus, with receiptuserid
 * alongside. Both sides are read from the same row object through plain getters, and a setter's
 * value is what the next getter returns.
 */
package com.open.job.jobopen.bean.menu;

import java.util.List;

/**
 * Envelope for the order hall and its search.
 */
public class AllOrderBean {
    /**
     * Declared as Object, so any value type can be stored here; use instanceof before reading it
     * as a number or as text.
     */
    private Object errid;
    private String code;
    private String errdes;
    /**
     * Null until setRetvalue runs, so getRetvalue().getRecords() needs a null check at each step,
     * not just at the end.
     */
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
     * One page; records holds its rows.
     */
    public static class RetvalueBean {
        private List<RecordsBean> records;

        /**
         * Returns the stored list itself, not a copy, so adding or removing rows through the
         * returned list changes this page directly.
         */
        public List<RecordsBean> getRecords() {
            return records;
        }

        /**
         * Keeps the caller's list reference as given, so later changes the caller makes to that
         * same list show up in this page.
         */
        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * A demand in the order hall; identity (0, 1) and memberstatus (0 none) pick the poster's VIP badge.
         */
        public static class RecordsBean {
            private String userimg;
            private int demandid;
            private int receiptuserid;
            /**
             * Both bounds are doubles, so a whole price such as 200 reads back as 200.0 when
             * turned into text; format it before display if the decimal part is unwanted.
             */
            private double minprice;
            private double maxprice;
            private String title;
            private int memberstatus;
            private int userid;
            private String content;
            private String username;
            private int status;
            private int identity;

            /**
             * minprice and maxprice are doubles; the search presenter passes ints, which widen.
             */
            public RecordsBean(String userimg, int demandid, int receiptuserid, double minprice,
                               double maxprice, String title, int memberstatus, int userid, String content,
                               String username, int status, int identity) {
                // Assigns every field in parameter order. Twelve parameters of mixed types sit
                // side by side, and many of them are ints (demandid, receiptuserid, memberstatus,
                // userid, status, identity). Swapping two of those ints compiles without complaint
                // and lands a value in the wrong field. No no-arg constructor exists, so all
                // twelve values must be supplied together.
                this.userimg = userimg;
                this.demandid = demandid;
                this.receiptuserid = receiptuserid;
                this.minprice = minprice;
                this.maxprice = maxprice;
                this.title = title;
                this.memberstatus = memberstatus;
                this.userid = userid;
                this.content = content;
                this.username = username;
                this.status = status;
                this.identity = identity;
            }

            public String getUserimg() {
                return userimg;
            }

            public void setUserimg(String userimg) {
                this.userimg = userimg;
            }

            public int getDemandid() {
                return demandid;
            }

            public void setDemandid(int demandid) {
                this.demandid = demandid;
            }

            public int getReceiptuserid() {
                return receiptuserid;
            }

            public void setReceiptuserid(int receiptuserid) {
                this.receiptuserid = receiptuserid;
            }

            public double getMinprice() {
                return minprice;
            }

            public void setMinprice(double minprice) {
                this.minprice = minprice;
            }

            public double getMaxprice() {
                return maxprice;
            }

            public void setMaxprice(double maxprice) {
                this.maxprice = maxprice;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getMemberstatus() {
                return memberstatus;
            }

            public void setMemberstatus(int memberstatus) {
                this.memberstatus = memberstatus;
            }

            public int getUserid() {
                return userid;
            }

            public void setUserid(int userid) {
                this.userid = userid;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getIdentity() {
                return identity;
            }

            public void setIdentity(int identity) {
                this.identity = identity;
            }
        }
    }
}
