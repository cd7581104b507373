/*
 * Holds a server reply whose payload is one page wrapping a list of order rows, reached as
 * getRetvalue().getRecords().get(i). A row keeps its values exactly as given, alongside check, a
 * flag a list screen can toggle on the same object it shows. Two constructors differ only in
 * whether check is supplied, so rows built by the shorter one start unmarked. Nothing is computed:
 * the price range, the final price and the status codes are independent fields.
 */
package com.open.job.jobopen.bean.menu;

import java.util.List;

/**
 * Envelope for a page of my orders.
 */
public class MyOrderBean {
    /**
     * Object-typed, so any value or null fits; a reader checks its runtime type first.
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
     * One page; records holds its rows.
     */
    public static class RetvalueBean {
        private List<RecordsBean> records;

        /**
         * Hands out the held list itself, so toggling check on an element through it changes this
         * page; null until setRecords, since no constructor fills it.
         */
        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * One of my orders; sts is the progress step (1-4); plstatus 1 not rated yet, 2 rated.
         * check is the chat order lists' own selection mark, not sent by the server.
         */
        public static class RecordsBean {
            private String userimg;
            private double maxprice;
            private String title;
            private int memberstatus;
            /**
             * userid and receiptuserid are both int, so passing them to a constructor in each
             * other's place compiles without complaint.
             */
            private int userid;
            private String content;
            private int demandid;
            private int receiptuserid;
            /**
             * sts, plstatus and status are three separate ints; changing one through its setter
             * leaves the other two as they were.
             */
            private int sts;
            private double minprice;
            private int plstatus;
            private String username;
            private int status;
            /**
             * Stored apart from minprice and maxprice and never clamped to them, so 30.0 with a
             * range of 50.0 to 80.0 is kept as is.
             */
            private double ultimatelyprice;
            /**
             * Stays false when the 15-argument constructor is used and changes only through
             * setCheck or the 16-argument constructor; each row holds its own flag, so selecting
             * one row does not clear another.
             */
            private boolean check;
            private int identity;

            /**
             * Takes check between ultimatelyprice and identity; calling it with false gives the
             * same state as the shorter constructor, and with true the row starts selected.
             */
            public RecordsBean(String userimg, double maxprice, String title, int memberstatus, int userid,
                               String content, int demandid, int receiptuserid, int sts, double minprice,
                               int plstatus, String username, int status, double ultimatelyprice,
                               boolean check, int identity) {
                this.userimg = userimg;
                this.maxprice = maxprice;
                this.title = title;
                this.memberstatus = memberstatus;
                this.userid = userid;
                this.content = content;
                this.demandid = demandid;
                this.receiptuserid = receiptuserid;
                this.sts = sts;
                this.minprice = minprice;
                this.plstatus = plstatus;
                this.username = username;
                this.status = status;
                this.ultimatelyprice = ultimatelyprice;
                this.check = check;
                this.identity = identity;
            }

            /**
             * Same as the constructor above minus check, which keeps the field default of false;
             * for example ending the call with (…, 120.0, 2) stores ultimatelyprice 120.0 and
             * identity 2 with check false. The overloads cannot be confused, because only the
             * 16-argument one takes a boolean.
             */
            public RecordsBean(String userimg, double maxprice, String title, int memberstatus, int userid,
                               String content, int demandid, int receiptuserid, int sts, double minprice,
                               int plstatus, String username, int status, double ultimatelyprice,
                               int identity) {
                this.userimg = userimg;
                this.maxprice = maxprice;
                this.title = title;
                this.memberstatus = memberstatus;
                this.userid = userid;
                this.content = content;
                this.demandid = demandid;
                this.receiptuserid = receiptuserid;
                this.sts = sts;
                this.minprice = minprice;
                this.plstatus = plstatus;
                this.username = username;
                this.status = status;
                this.ultimatelyprice = ultimatelyprice;
                this.identity = identity;
            }

            public String getUserimg() {
                return userimg;
            }

            public void setUserimg(String userimg) {
                this.userimg = userimg;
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

            public int getSts() {
                return sts;
            }

            public void setSts(int sts) {
                this.sts = sts;
            }

            public double getMinprice() {
                return minprice;
            }

            public void setMinprice(double minprice) {
                this.minprice = minprice;
            }

            public int getPlstatus() {
                return plstatus;
            }

            public void setPlstatus(int plstatus) {
                this.plstatus = plstatus;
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

            public double getUltimatelyprice() {
                return ultimatelyprice;
            }

            public void setUltimatelyprice(double ultimatelyprice) {
                this.ultimatelyprice = ultimatelyprice;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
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
