/*
 * Models the reply for a page of phone orders or demands in three levels: the envelope, a page
 * object and its records. Each record joins the order's own data (id, booked time, minutes, price,
 * pay status, content, type, reason) with the expert's name, picture and badge and the caller's
 * name and picture. The envelope and page classes get Java's default public no-argument
 * constructor; the record class has only a fourteen-argument one.
 */
package com.open.job.jobopen.bean;

import java.util.List;

/**
 * Envelope for a page of phone orders or phone demands.
 */
public class PhoneOrderBean {
    /**
     * Typed Object so any JSON kind fits; under Gson a number arrives as a Double.
     */
    private Object errid;
    private String code;
    private String errdes;
    /**
     * An object here, so under Gson a string or array at retvalue makes parsing fail.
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
        /**
         * Null rather than empty when the page has no records key; check before looping.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * A phone order: the expert (username, userimg, and the badge from expertuseridentity and
         * expertusermember) and the caller (launchusername, launchuserimg).
         */
        public static class RecordsBean {
            private String userimg;
            /**
             * Kept as the server's text; no date parsing happens here.
             */
            private String subscribetime;
            private int orderid;
            /**
             * Whole minutes as an int; reads 0 when the key is missing.
             */
            private int minutes;
            /**
             * A double, so format or round it before showing; 0.1 + 0.2 would print
             * 0.30000000000000004.
             */
            private double price;
            /**
             * An int code whose values this class doesn't define; a missing key reads 0, the same
             * as a real code 0.
             */
            private int paystatus;
            private String content;
            private String username;
            private String launchusername;
            private String launchuserimg;
            /**
             * Only the expert's badge pair is here; the caller gets a name and picture but no
             * member or identity value.
             */
            private int expertusermember;
            private int expertuseridentity;
            /**
             * An unchecked int; like the other primitives it reads 0 when absent.
             */
            private int type;
            /**
             * Text that may be null when the reply omits it.
             */
            private String reason;

            /**
             * Arguments follow the field order exactly. Several ints sit side by side (orderid,
             * minutes; expertusermember, expertuseridentity, type), so two swapped arguments still
             * compile and silently mix values. Gson doesn't call it, since there is no no-argument
             * constructor, so it matters only for records built in code.
             */
            public RecordsBean(String userimg, String subscribetime, int orderid, int minutes, double price,
                               int paystatus, String content, String username, String launchusername,
                               String launchuserimg, int expertusermember, int expertuseridentity, int type,
                               String reason) {
                this.userimg = userimg;
                this.subscribetime = subscribetime;
                this.orderid = orderid;
                this.minutes = minutes;
                this.price = price;
                this.paystatus = paystatus;
                this.content = content;
                this.username = username;
                this.launchusername = launchusername;
                this.launchuserimg = launchuserimg;
                this.expertusermember = expertusermember;
                this.expertuseridentity = expertuseridentity;
                this.type = type;
                this.reason = reason;
            }

            public String getUserimg() {
                return userimg;
            }

            public void setUserimg(String userimg) {
                this.userimg = userimg;
            }

            public String getSubscribetime() {
                return subscribetime;
            }

            public void setSubscribetime(String subscribetime) {
                this.subscribetime = subscribetime;
            }

            public int getOrderid() {
                return orderid;
            }

            public void setOrderid(int orderid) {
                this.orderid = orderid;
            }

            public int getMinutes() {
                return minutes;
            }

            public void setMinutes(int minutes) {
                this.minutes = minutes;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public int getPaystatus() {
                return paystatus;
            }

            public void setPaystatus(int paystatus) {
                this.paystatus = paystatus;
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

            public String getLaunchusername() {
                return launchusername;
            }

            public void setLaunchusername(String launchusername) {
                this.launchusername = launchusername;
            }

            public String getLaunchuserimg() {
                return launchuserimg;
            }

            public void setLaunchuserimg(String launchuserimg) {
                this.launchuserimg = launchuserimg;
            }

            public int getExpertusermember() {
                return expertusermember;
            }

            public void setExpertusermember(int expertusermember) {
                this.expertusermember = expertusermember;
            }

            public int getExpertuseridentity() {
                return expertuseridentity;
            }

            public void setExpertuseridentity(int expertuseridentity) {
                this.expertuseridentity = expertuseridentity;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getReason() {
                return reason;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }
        }
    }
}
