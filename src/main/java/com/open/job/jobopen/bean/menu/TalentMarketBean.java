/*
 * Models a paged talent-market response in three nested levels: an envelope with errid, code and
 * errdes; a RetvalueBean holding one page's records; and RecordsBean rows describing a person with
 * a picture, name, city, business name, label and several int values. Values go in through setters
 * or the row constructor and come out unchanged, and nothing is validated or computed.
 */
package com.open.job.jobopen.bean.menu;

import java.util.List;

/**
 * Envelope for a page of the talent market.
 */
public class TalentMarketBean {
    /**
     * Declared as Object, so it keeps the value in whatever form it arrives; no conversion happens
     * here.
     */
    private Object errid;
    private String code;
    private String errdes;
    /**
     * Null until set, so check it before calling getRecords().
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
         * One page's rows, kept in the order given.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * A person in the talent market; realname 1 means verified.
         */
        public static class RecordsBean {
            /**
             * Besides name, the String fields are business_name, img, city and label; label is a
             * single String, not a list.
             */
            private String business_name;
            private String img;
            private String city;
            private int member_status;
            private String name;
            /**
             * A plain int with no range check.
             */
            private int id;
            private String label;
            /**
             * follow, complete and good are ints taken as given; none of these fields is derived
             * from another.
             */
            private int follow;
            private int complete;
            private int good;
            /**
             * Stored as an int, so values other than 0 and 1 are kept unchanged; test for exactly
             * 1 rather than treating any nonzero value as true.
             */
            private int realname;

            /**
             * Takes all eleven fields in declaration order. Runs of adjacent ints (follow,
             * complete, good, realname) and of Strings mean swapped arguments compile without
             * warning.
             */
            public RecordsBean(String business_name, String img, String city, int member_status, String name,
                               int id, String label, int follow, int complete, int good, int realname) {
                this.business_name = business_name;
                this.img = img;
                this.city = city;
                this.member_status = member_status;
                this.name = name;
                this.id = id;
                this.label = label;
                this.follow = follow;
                this.complete = complete;
                this.good = good;
                this.realname = realname;
            }

            public String getBusiness_name() {
                return business_name;
            }

            public void setBusiness_name(String business_name) {
                this.business_name = business_name;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public int getMember_status() {
                return member_status;
            }

            public void setMember_status(int member_status) {
                this.member_status = member_status;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public int getFollow() {
                return follow;
            }

            public void setFollow(int follow) {
                this.follow = follow;
            }

            public int getComplete() {
                return complete;
            }

            public void setComplete(int complete) {
                this.complete = complete;
            }

            public int getGood() {
                return good;
            }

            public void setGood(int good) {
                this.good = good;
            }

            public int getRealname() {
                return realname;
            }

            public void setRealname(int realname) {
                this.realname = realname;
            }
        }
    }
}
