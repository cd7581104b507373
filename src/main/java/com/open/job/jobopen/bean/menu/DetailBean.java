/*
 * Holds a response whose nested RetvalueBean carries twenty-seven values in one record, including
 * a list of FollowBean entries that each hold a uid, img and name. The three levels nest as static
 * classes: DetailBean reaches RetvalueBean through retvalue, and RetvalueBean reaches its
 * FollowBean objects through the follow list. Everything enters through the all-argument
 * constructors or setters and leaves through getters, with no validation or copying, so the list a
 * caller passes in is the same list later handed back. Only the outer class can be created without
 * arguments.
 */
package com.open.job.jobopen.bean.menu;

import java.util.List;

public class DetailBean {
    /**
     * Object here, so any value type can be stored; readers must check its class before casting.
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
     * Static and built only through its twenty-seven-argument constructor, whose parameter order
     * differs from the order of the accessors below, so arguments must follow the constructor
     * list.
     */
    public static class RetvalueBean {
        private int followstatus;
        private String userimg;
        /**
         * maxprice and minprice are doubles but ultimatelyprice is an int, so a fractional amount
         * survives in the first two and cannot be stored in the third. Nothing here compares
         * minprice with maxprice; each is stored as given.
         */
        private double maxprice;
        private String ordertakingtime;
        private int startday;
        private String certificate;
        private String enterpriseevaluation;
        private String title;
        private String content;
        /**
         * sts and status are separate int fields with their own getters and setters; setting one
         * never changes the other.
         */
        private int sts;
        private double minprice;
        private String ordercode;
        private String receiptuserimg;
        private int endday;
        private int ultimatelyprice;
        private String personalevaluation;
        private String beizhu;
        private String receiptusername;
        private int ultimatelyday;
        private String username;
        private int status;
        private int memberstatus;
        private int personalstarclass;
        private int enterprisestarclass;
        private int userid;
        private int identity;
        /**
         * Holds the list reference passed in, which may be null or empty; no copy is made, so
         * later changes to that list by any holder show up through getFollow.
         */
        private List<FollowBean> follow;

        /**
         * Assigns each parameter to its matching field. Neighbours often share a type: endday and
         * ultimatelyprice are adjacent ints, so a call meant to pass 30 then 500 but written as
         * 500 then 30 compiles and stores 500 as endday. Passing null for follow leaves getFollow
         * returning null rather than an empty list.
         */
        public RetvalueBean(int followstatus, String userimg, double maxprice, String ordertakingtime, int startday,
                            String certificate, String enterpriseevaluation, String title, String content, int sts,
                            double minprice, String ordercode, String receiptuserimg, int endday, int ultimatelyprice,
                            String personalevaluation, String beizhu, String receiptusername, int ultimatelyday,
                            String username, int status, int memberstatus, int personalstarclass,
                            int enterprisestarclass, int userid, int identity, List<FollowBean> follow) {
            this.followstatus = followstatus;
            this.userimg = userimg;
            this.maxprice = maxprice;
            this.ordertakingtime = ordertakingtime;
            this.startday = startday;
            this.certificate = certificate;
            this.enterpriseevaluation = enterpriseevaluation;
            this.title = title;
            this.content = content;
            this.sts = sts;
            this.minprice = minprice;
            this.ordercode = ordercode;
            this.receiptuserimg = receiptuserimg;
            this.endday = endday;
            this.ultimatelyprice = ultimatelyprice;
            this.personalevaluation = personalevaluation;
            this.beizhu = beizhu;
            this.receiptusername = receiptusername;
            this.ultimatelyday = ultimatelyday;
            this.username = username;
            this.status = status;
            this.memberstatus = memberstatus;
            this.personalstarclass = personalstarclass;
            this.enterprisestarclass = enterprisestarclass;
            this.userid = userid;
            this.identity = identity;
            this.follow = follow;
        }

        /**
         * identity, userid and the two star-class fields come first among the accessors but last
         * in the constructor, so accessor order is no guide to argument order.
         */
        public int getIdentity() {
            return identity;
        }

        public void setIdentity(int identity) {
            this.identity = identity;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public int getPersonalstarclass() {
            return personalstarclass;
        }

        public void setPersonalstarclass(int personalstarclass) {
            this.personalstarclass = personalstarclass;
        }

        public int getEnterprisestarclass() {
            return enterprisestarclass;
        }

        public void setEnterprisestarclass(int enterprisestarclass) {
            this.enterprisestarclass = enterprisestarclass;
        }

        public int getMemberstatus() {
            return memberstatus;
        }

        public void setMemberstatus(int memberstatus) {
            this.memberstatus = memberstatus;
        }

        public int getFollowstatus() {
            return followstatus;
        }

        public void setFollowstatus(int followstatus) {
            this.followstatus = followstatus;
        }

        public String getUserimg() {
            return userimg;
        }

        public void setUserimg(String userimg) {
            this.userimg = userimg;
        }

        /**
         * Returns the double exactly as stored, e.g. 99.5 if constructed with 99.5; no rounding is
         * applied.
         */
        public double getMaxprice() {
            return maxprice;
        }

        public void setMaxprice(double maxprice) {
            this.maxprice = maxprice;
        }

        public String getOrdertakingtime() {
            return ordertakingtime;
        }

        public void setOrdertakingtime(String ordertakingtime) {
            this.ordertakingtime = ordertakingtime;
        }

        public int getStartday() {
            return startday;
        }

        public void setStartday(int startday) {
            this.startday = startday;
        }

        public String getCertificate() {
            return certificate;
        }

        public void setCertificate(String certificate) {
            this.certificate = certificate;
        }

        public String getEnterpriseevaluation() {
            return enterpriseevaluation;
        }

        public void setEnterpriseevaluation(String enterpriseevaluation) {
            this.enterpriseevaluation = enterpriseevaluation;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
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

        public String getOrdercode() {
            return ordercode;
        }

        public void setOrdercode(String ordercode) {
            this.ordercode = ordercode;
        }

        public String getReceiptuserimg() {
            return receiptuserimg;
        }

        public void setReceiptuserimg(String receiptuserimg) {
            this.receiptuserimg = receiptuserimg;
        }

        public int getEndday() {
            return endday;
        }

        public void setEndday(int endday) {
            this.endday = endday;
        }

        public int getUltimatelyprice() {
            return ultimatelyprice;
        }

        public void setUltimatelyprice(int ultimatelyprice) {
            this.ultimatelyprice = ultimatelyprice;
        }

        public String getPersonalevaluation() {
            return personalevaluation;
        }

        public void setPersonalevaluation(String personalevaluation) {
            this.personalevaluation = personalevaluation;
        }

        public String getBeizhu() {
            return beizhu;
        }

        public void setBeizhu(String beizhu) {
            this.beizhu = beizhu;
        }

        public String getReceiptusername() {
            return receiptusername;
        }

        public void setReceiptusername(String receiptusername) {
            this.receiptusername = receiptusername;
        }

        public int getUltimatelyday() {
            return ultimatelyday;
        }

        public void setUltimatelyday(int ultimatelyday) {
            this.ultimatelyday = ultimatelyday;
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

        /**
         * Returns the stored list itself, so adding or removing entries through the result changes
         * this bean's state; it returns null when null was passed in.
         */
        public List<FollowBean> getFollow() {
            return follow;
        }

        /**
         * Replaces the reference only; the old list is not cleared and the new one is not copied.
         */
        public void setFollow(List<FollowBean> follow) {
            this.follow = follow;
        }

        /**
         * Static, so entries can be made directly as new DetailBean.RetvalueBean.FollowBean(uid,
         * img, name) and put into a list before the RetvalueBean is built.
         */
        public static class FollowBean {
            private int uid;
            private String img;
            private String name;

            /**
             * Takes uid, img and name in that order; img and name are both Strings, so swapping
             * them compiles and stores each in the other's field.
             */
            public FollowBean(int uid, String img, String name) {
                this.uid = uid;
                this.img = img;
                this.name = name;
            }

            public int getUid() {
                return uid;
            }

            /**
             * Stores uid as given; nothing enforces that uids in one follow list are distinct, so
             * duplicates stay as separate entries.
             */
            public void setUid(int uid) {
                this.uid = uid;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
