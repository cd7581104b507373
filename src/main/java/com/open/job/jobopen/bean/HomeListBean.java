/*
 * Models the home cards reply as three nested levels: the envelope (code, errdes, retvalue), a
 * page object holding records, and one object per card. Each level is a static class with a public
 * no-argument constructor, so Gson can build every level on its own without an outer instance. The
 * classes only get and set; no value is checked.
 */
package com.open.job.jobopen.bean;

import java.util.List;

/**
 * Envelope for the home cards, parsed with Gson.
 */
public class HomeListBean {
    /**
     * Typed Object so any JSON kind fits; under Gson a number here parses as a Double.
     */
    private Object errid;
    private String code;
    private String errdes;
    /**
     * An object, not text as in CodeBean; a string or array at retvalue makes Gson fail to parse
     * the reply.
     */
    private RetvalueBean retvalue;

    public HomeListBean() {
    }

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
     * One page of cards.
     */
    public static class RetvalueBean {
        /**
         * Null, not an empty list, when the reply has no records key, so callers must check before
         * iterating.
         */
        private List<RecordsBean> records;

        public RetvalueBean() {
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * A card: idCard 0 not verified; member 0 none, 1 VIP, 2 SVIP; star the rating.
         */
        public static class RecordsBean {
            /**
             * Primitive fields read 0 when their key is missing, so a missing idCard or member
             * reads the same as not verified or none.
             */
            private int id;
            private String name;
            private String img;
            private String jobImg;
            private String businessName;
            private String label;
            private int idCard;
            private int member;
            /**
             * A float, so a half rating such as 4.5 parses; an int field would reject that value.
             */
            private float star;
            /**
             * An int with no range check; its values are not defined in this class.
             */
            private int follow;

            public RecordsBean() {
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

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getJobImg() {
                return jobImg;
            }

            public void setJobImg(String jobImg) {
                this.jobImg = jobImg;
            }

            public String getBusinessName() {
                return businessName;
            }

            public void setBusinessName(String businessName) {
                this.businessName = businessName;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public int getIdCard() {
                return idCard;
            }

            public void setIdCard(int idCard) {
                this.idCard = idCard;
            }

            public int getMember() {
                return member;
            }

            public void setMember(int member) {
                this.member = member;
            }

            public float getStar() {
                return star;
            }

            public void setStar(float star) {
                this.star = star;
            }

            public int getFollow() {
                return follow;
            }

            public void setFollow(int follow) {
                this.follow = follow;
            }
        }
    }
}
