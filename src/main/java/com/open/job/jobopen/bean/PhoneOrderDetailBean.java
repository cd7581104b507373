/*
 * Models the reply for one phone order's detail: the envelope plus a single object rather than a
 * page. That object holds the order's data (id, order code, booked time, minutes, price, pay
 * status and pay type, content, reason, a phone field), each side's name, picture, member and
 * identity values, and each side's star rating and text review. It has only a twenty-two-argument
 * constructor, while the envelope keeps Java's default public no-argument one; everything else is
 * plain getters and setters.
 */
package com.open.job.jobopen.bean;

/**
 * Envelope for a phone order's detail.
 */
public class PhoneOrderDetailBean {
    /**
     * Typed Object so any JSON kind fits; under Gson a number arrives as a Double.
     */
    private Object errid;
    private String code;
    private String errdes;
    /**
     * A single object, not a list or page; under Gson a string or array at retvalue makes parsing
     * fail.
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
     * A phone order's detail: who asked (launchuser), who answers (expertuser), and both ratings.
     */
    public static class RetvalueBean {
        private String launchusername;
        /**
         * Text that is null when the reply leaves it out.
         */
        private String reason;
        /**
         * Star ratings are ints here, unlike the float star on the home cards; a value like 4.5
         * fails to parse into these fields.
         */
        private int enterprisestarclass;
        private int expertusermember;
        /**
         * The numeric id; ordercode below is a separate text code, and nothing here ties the two.
         */
        private int orderid;
        /**
         * Whole minutes as an int; 0 when absent.
         */
        private int minutes;
        private int expertuseridentity;
        /**
         * Free text held next to the int enterprisestarclass; personalevaluation sits the same way
         * beside personalstarclass. Either may be null.
         */
        private String enterpriseevaluation;
        private int personalstarclass;
        private String content;
        private String launchuserimg;
        private String ordercode;
        /**
         * Kept as the server's text; no date is parsed here.
         */
        private String subscribetime;
        /**
         * Held as text and passed through unchanged; null when the key is absent.
         */
        private String trumpetphone;
        /**
         * The expert's picture; the caller's is launchuserimg. The expert's name is expertusername
         * here but username in PhoneOrderBean, so a list row's fields don't map one-to-one by
         * name.
         */
        private String expertuserimg;
        /**
         * A double, so round before showing; 0.1 + 0.2 would print 0.30000000000000004.
         */
        private double price;
        private String personalevaluation;
        /**
         * paystatus and paytype are int codes whose values aren't defined here; a missing key
         * reads 0, the same as a real code 0.
         */
        private int paystatus;
        /**
         * The caller's member and identity values, which PhoneOrderBean's records lack; here both
         * sides carry the full pair.
         */
        private int launchusermember;
        private int paytype;
        private String expertusername;
        /**
         * Reads 0 when absent, as do launchusermember and the other int fields.
         */
        private int launchuseridentity;

        /**
         * Arguments follow the field declaration order, which mixes the two sides' fields. Runs of
         * ints such as enterprisestarclass, expertusermember, orderid, minutes, expertuseridentity
         * accept a shifted or swapped argument without a compile error. Gson skips this
         * constructor, since there is no no-argument one, so it matters only when code builds a
         * detail by hand.
         */
        public RetvalueBean(String launchusername, String reason, int enterprisestarclass,
                            int expertusermember, int orderid, int minutes, int expertuseridentity,
                            String enterpriseevaluation, int personalstarclass, String content,
                            String launchuserimg, String ordercode, String subscribetime,
                            String trumpetphone, String expertuserimg, double price,
                            String personalevaluation, int paystatus, int launchusermember, int paytype,
                            String expertusername, int launchuseridentity) {
            this.launchusername = launchusername;
            this.reason = reason;
            this.enterprisestarclass = enterprisestarclass;
            this.expertusermember = expertusermember;
            this.orderid = orderid;
            this.minutes = minutes;
            this.expertuseridentity = expertuseridentity;
            this.enterpriseevaluation = enterpriseevaluation;
            this.personalstarclass = personalstarclass;
            this.content = content;
            this.launchuserimg = launchuserimg;
            this.ordercode = ordercode;
            this.subscribetime = subscribetime;
            this.trumpetphone = trumpetphone;
            this.expertuserimg = expertuserimg;
            this.price = price;
            this.personalevaluation = personalevaluation;
            this.paystatus = paystatus;
            this.launchusermember = launchusermember;
            this.paytype = paytype;
            this.expertusername = expertusername;
            this.launchuseridentity = launchuseridentity;
        }

        public String getLaunchusername() {
            return launchusername;
        }

        public void setLaunchusername(String launchusername) {
            this.launchusername = launchusername;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public int getEnterprisestarclass() {
            return enterprisestarclass;
        }

        public void setEnterprisestarclass(int enterprisestarclass) {
            this.enterprisestarclass = enterprisestarclass;
        }

        public int getExpertusermember() {
            return expertusermember;
        }

        public void setExpertusermember(int expertusermember) {
            this.expertusermember = expertusermember;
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

        public int getExpertuseridentity() {
            return expertuseridentity;
        }

        public void setExpertuseridentity(int expertuseridentity) {
            this.expertuseridentity = expertuseridentity;
        }

        public String getEnterpriseevaluation() {
            return enterpriseevaluation;
        }

        public void setEnterpriseevaluation(String enterpriseevaluation) {
            this.enterpriseevaluation = enterpriseevaluation;
        }

        public int getPersonalstarclass() {
            return personalstarclass;
        }

        public void setPersonalstarclass(int personalstarclass) {
            this.personalstarclass = personalstarclass;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getLaunchuserimg() {
            return launchuserimg;
        }

        public void setLaunchuserimg(String launchuserimg) {
            this.launchuserimg = launchuserimg;
        }

        public String getOrdercode() {
            return ordercode;
        }

        public void setOrdercode(String ordercode) {
            this.ordercode = ordercode;
        }

        public String getSubscribetime() {
            return subscribetime;
        }

        public void setSubscribetime(String subscribetime) {
            this.subscribetime = subscribetime;
        }

        public String getTrumpetphone() {
            return trumpetphone;
        }

        public void setTrumpetphone(String trumpetphone) {
            this.trumpetphone = trumpetphone;
        }

        public String getExpertuserimg() {
            return expertuserimg;
        }

        public void setExpertuserimg(String expertuserimg) {
            this.expertuserimg = expertuserimg;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getPersonalevaluation() {
            return personalevaluation;
        }

        public void setPersonalevaluation(String personalevaluation) {
            this.personalevaluation = personalevaluation;
        }

        public int getPaystatus() {
            return paystatus;
        }

        public void setPaystatus(int paystatus) {
            this.paystatus = paystatus;
        }

        public int getLaunchusermember() {
            return launchusermember;
        }

        public void setLaunchusermember(int launchusermember) {
            this.launchusermember = launchusermember;
        }

        public int getPaytype() {
            return paytype;
        }

        public void setPaytype(int paytype) {
            this.paytype = paytype;
        }

        public String getExpertusername() {
            return expertusername;
        }

        public void setExpertusername(String expertusername) {
            this.expertusername = expertusername;
        }

        public int getLaunchuseridentity() {
            return launchuseridentity;
        }

        public void setLaunchuseridentity(int launchuseridentity) {
            this.launchuseridentity = launchuseridentity;
        }
    }
}
